/*
 * Models a category tree for filtering, filled by Gson from the fields marked @Expose and passed
 * between Android components as a Parcelable. Each node keeps its children in childCategory and a
 * parent link set through setParent. getRootParent follows parent links to the node that has none,
 * and that root holds the one selected leaf for the whole tree, so select, unselect and
 * getRootSelected all work through it. Lookups by number or id test the node first and then search
 * its subtree depth first. Equality, hashing and parcelling cover only the nine server fields;
 * parent, selection and display flags stay local to the instance.
 */
package com.velmeren.shared.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FilterCategory implements Parcelable {
 public static final String    TAG     = FilterCategory.class.getSimpleName();
  /**
   * Static slot shared by every instance; it starts null and nothing in this class assigns it.
   */
  public static FilterCategory Default;
  @SerializedName("categoryId")
  @Expose
  private String            categoryId;
  @SerializedName("parentCategoryNo")
  @Expose
  private Integer           parentCategoryNo;
  @SerializedName("childCategory")
  @Expose
  private List<FilterCategory> childCategory     = new ArrayList<FilterCategory>(4);
  @SerializedName("slogan")
  @Expose
  private Object            slogan;
  @SerializedName("activ")
  @Expose
  private Object            activ;
  @SerializedName("imagePath")
  @Expose
  private Object            imagePath;
  @SerializedName("listingCount")
  @Expose
  private Integer           listingCount;
  @SerializedName("description")
  @Expose
  private Object            description;
  @SerializedName("no")
  @Expose
  private Integer           no;
  /**
   * The fields from here on carry no Gson annotations and are not written to the Parcel, so they
   * are lost when an instance is parcelled and rebuilt; selected matters on the root node.
   */
  private FilterCategory       selected;
  private boolean           flag;
  private boolean useCheckbox;
  private boolean showTitle;
  private FilterCategory       parent;

  public FilterCategory() {
    super();
  }

  public FilterCategory(String categoryId) {
    this();
    this.categoryId = categoryId;
  }

  public FilterCategory(String categoryId, boolean useCheckbox) {
    this(categoryId);
    this.useCheckbox = useCheckbox;
  }

  /**
   * @return The categoryId
   */
  public String getCategoryId() {
    return categoryId;
  }

  /**
   * @param categoryId The categoryId
   */
  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  /**
   * @return The parentCategoryNo
   */
  public Integer getParentCategoryNo() {
    return parentCategoryNo;
  }

  /**
   * @param parentCategoryNo The parentCategoryNo
   */
  public void setParentCategoryNo(Integer parentCategoryNo) {
    this.parentCategoryNo = parentCategoryNo;
  }

  /**
   * @return The childCategory
   */
  public List<FilterCategory> getChildCategory() {
    return childCategory;
  }

  /**
   * @param childCategory The childCategory
   */
  public void setChildCategory(List<FilterCategory> childCategory) {
    this.childCategory = childCategory;
  }

  /**
   * @return The slogan
   */
  public Object getSlogan() {
    return slogan;
  }

  /**
   * @param slogan The slogan
   */
  public void setSlogan(Object slogan) {
    this.slogan = slogan;
  }

  /**
   * @return The activ
   */
  public Object getActiv() {
    return activ;
  }

  /**
   * @param activ The activ
   */
  public void setActiv(Object activ) {
    this.activ = activ;
  }

  /**
   * @return The imagePath
   */
  public Object getImagePath() {
    return imagePath;
  }

  /**
   * @param imagePath The imagePath
   */
  public void setImagePath(Object imagePath) {
    this.imagePath = imagePath;
  }

  /**
   * @return The listingCount
   */
  public Integer getListingCount() {
    return listingCount;
  }

  /**
   * @param listingCount The listingCount
   */
  public void setListingCount(Integer listingCount) {
    this.listingCount = listingCount;
  }

  /**
   * @return The description
   */
  public Object getDescription() {
    return description;
  }

  /**
   * @param description The description
   */
  public void setDescription(Object description) {
    this.description = description;
  }

  /**
   * @return The no
   */
  public Integer getNo() {
    return no;
  }

  /**
   * @param no The no
   */
  public void setNo(Integer no) {
    this.no = no;
  }

  /**
   * String concatenation turns an unset number into the text "null" instead of throwing, so no=12
   * gives "12" and no=null gives "null".
   */
  public String getCategoryNo() {
    return no + "";
  }

  /**
   * Integer.parseInt throws NumberFormatException for text such as "abc"; returning this lets
   * calls be chained.
   */
  public FilterCategory setCategoryNo(String value) {
    this.no = Integer.parseInt(value);
    return this;
  }

  public FilterCategory getSelected() {
    return selected;
  }

  public void setSelected(FilterCategory category) {
    this.selected = category;
  }

  public boolean isLeaf() {
    return getChildCategory().isEmpty();
  }

  /**
   * Only a leaf, meaning a node with an empty child list, can become the tree's selection; on a
   * branch node this does nothing. The choice is stored on the root and replaces any earlier
   * selected leaf.
   */
  public void select() {
    if (isLeaf()) {
      getRootParent().setSelected(this);
    }
  }

  /**
   * Stores caller, which may be null, as the root's selection; the node this runs on is used only
   * to find the root.
   */
  public void unselect(FilterCategory caller) {
    getRootParent().setSelected(caller);
  }

  public FilterCategory getRootSelected() {
    return getRootParent().getSelected();
  }

  /**
   * True goes through select, so it reaches the root and only for leaves; false clears only this
   * node's own selected field, which is the tree's selection only when this node is the root.
   */
  public void select(boolean on) {
    if (on) {
      select();
    } else {
      setSelected(null);
    }
  }

  public boolean hasParent() {
    return parent != null;
  }

  /**
   * List.remove(Object) drops the first child that is equal by equals, which compares content
   * rather than identity.
   */
  public void removeChild(FilterCategory child) {
    if (child == null) {
      return;
    }
    childCategory.remove(child);
  }

  /**
   * Null children are skipped, and the child's parent link is not set here.
   */
  public FilterCategory addCategory(FilterCategory child) {
    if (child != null) {
      childCategory.add(child);
    }
    return this;
  }

  public boolean useCheckbox() {
    return useCheckbox;
  }

  public FilterCategory useCheckbox(boolean useCheckbox) {
    this.useCheckbox = useCheckbox;
    return this;
  }

  /**
   * Pre-order search: this node is tested first, then each child subtree in list order, and the
   * first match wins. With no=7 on a child, searching "7" returns that child; with no match it
   * returns null.
   */
  public FilterCategory getChildCategoryByCategoryNo(String categoryNo) {
    if (getCategoryNo().equalsIgnoreCase(categoryNo)) {
      return this;
    }
    for (FilterCategory category : getChildCategory()) {
      FilterCategory res = category.getChildCategoryByCategoryNo(categoryNo);
      if (res != null) {
        return res;
      }
    }
    return null;
  }

  /**
   * Same search order as the number lookup, but it compares categoryId; every node visited must
   * have a non-null categoryId or the call throws NullPointerException.
   */
  public FilterCategory getChildCategoryByCategoryId(String categoryNo) {
    if (getCategoryId().equalsIgnoreCase(categoryNo)) {
      return this;
    }
    for (FilterCategory category : getChildCategory()) {
      FilterCategory res = category.getChildCategoryByCategoryId(categoryNo);
      if(res != null){
        return res;
      }
    }
    return null;
  }

  /**
   * Inserts at index n and shifts later children; n must lie between 0 and the list size or
   * List.add throws IndexOutOfBoundsException, and unlike the one-argument overload a null is
   * inserted.
   */
  public void addCategory(FilterCategory category, int n) {
    childCategory.add(n, category);
  }

  public boolean showTitle(){
    return showTitle;
  }

  public FilterCategory showTitle(boolean show) {
    this.showTitle = show;
    return this;
  }

  /**
   * Out-of-range indices, negatives included, return quietly instead of throwing.
   */
  public void removeChild(int n) {
    if(childCategory.size()<=n || n<0){
      return;
    }
    try{
      childCategory.remove(n);
    }catch(Exception ex){
      //ignore
    }
  }

  public FilterCategory getParent() {
    return parent;
  }

  public FilterCategory getRootParent() {
    return parent == null ? this : parent.getRootParent();
  }

  /**
   * A node never becomes its own parent. The same parent is passed to each child and on down
   * through their children, so every descendant points straight at the given node rather than at
   * its immediate container.
   */
  public FilterCategory setParent(FilterCategory parent) {
    if(this != parent){
      this.parent = parent;
    }
    for (FilterCategory category : getChildCategory()) {
      category.setParent(parent);
    }
    return this;
  }

  public boolean isFlag() {
    return flag;
  }

  public FilterCategory setIsFlagFilter(boolean on) {
    this.flag = on;
    return this;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public int hashCode() {
    // Hashes the nine serialized fields, including the whole child list, so the cost grows with
    // subtree size; local state is left out, matching equals.
    HashCodeBuilder hcb = new HashCodeBuilder();
    hcb.append(categoryId).append(parentCategoryNo).append(childCategory).append(slogan).append(activ).append(imagePath)
        .append(listingCount).append(description).append(no);
    return hcb.toHashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if ((other instanceof FilterCategory) == false) {
      return false;
    }
    FilterCategory rhs = ((FilterCategory) other);
    // Two nodes are equal when all nine serialized fields match, with child lists compared element
    // by element and so recursively.
    EqualsBuilder eb = new EqualsBuilder();
    eb.append(categoryId, rhs.categoryId).append(parentCategoryNo, rhs.parentCategoryNo)
        .append(childCategory, rhs.childCategory).append(slogan, rhs.slogan).append(activ, rhs.activ)
        .append(imagePath, rhs.imagePath).append(listingCount, rhs.listingCount).append(description, rhs.description)
        .append(no, rhs.no);
    return eb.isEquals();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel values carry no field names, so this write order must match the read order in CREATOR
    // exactly.
    dest.writeValue(categoryId);
    dest.writeValue(parentCategoryNo);
    dest.writeList(childCategory);
    dest.writeValue(slogan);
    dest.writeValue(activ);
    dest.writeValue(imagePath);
    dest.writeValue(listingCount);
    dest.writeValue(description);
    dest.writeValue(no);
  }

  public static final Parcelable.Creator<FilterCategory> CREATOR = new Creator<FilterCategory>() {

    @Override
    public FilterCategory createFromParcel(Parcel source) {
      FilterCategory instance = new FilterCategory();
      instance.categoryId = (String) source.readValue(String.class.getClassLoader());
      instance.parentCategoryNo = (Integer) source.readValue(Integer.class.getClassLoader());
      // readList appends to the empty list made by the field initializer; children are rebuilt
      // through this same CREATOR, and their parent links are not restored.
      source.readList(instance.childCategory, FilterCategory.class.getClassLoader());
      instance.slogan = source.readValue(Object.class.getClassLoader());
      instance.activ = source.readValue(Object.class.getClassLoader());
      instance.imagePath = source.readValue(Object.class.getClassLoader());
      instance.listingCount = (Integer) source.readValue(Integer.class.getClassLoader());
      instance.description = source.readValue(Object.class.getClassLoader());
      instance.no = (Integer) source.readValue(Integer.class.getClassLoader());
      return instance;
    }

    @Override
    public FilterCategory[] newArray(int size) {
      return new FilterCategory[size];
    }
  };
}
