/*
 * Holds a favorites page in the same shape as the expert listing JSON, but most fields are typed
 * Object, so whatever value the JSON parser produced is kept as it is. Gson fills the fields by
 * their JSON keys. writeToParcel flattens them in a fixed order, and CREATOR reads them back in
 * that order into a fresh instance. equals and hashCode use all ten fields, so two instances match
 * only when every field, including the ordered expert list, is equal.
 */
package com.velmeren.shared.app.model.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.expert.Expert;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Favorites implements Parcelable {

    @SerializedName("categoryId")
    @Expose
    private Object categoryId;
    @SerializedName("slogan")
    @Expose
    private Object slogan;
    @SerializedName("category")
    @Expose
    private Object category;
    @SerializedName("searchString")
    @Expose
    private Object searchString;
    @SerializedName("showGratis")
    @Expose
    private Object showGratis;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("startNo")
    @Expose
    private Object startNo;
    @SerializedName("pageSize")
    @Expose
    private Object pageSize;
    @SerializedName("listing")
    @Expose
    private List<Expert> listing = null;
    @SerializedName("prefix")
    @Expose
    private Object prefix;

    public Favorites() {
        // Starting non-null lets createFromParcel read straight into the list; this is a plain
        // ArrayList with no synchronization wrapper.
        listing = new ArrayList<>(4);
    }

    public Object getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }

    public Object getSlogan() {
        return slogan;
    }

    public void setSlogan(Object slogan) {
        this.slogan = slogan;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getSearchString() {
        return searchString;
    }

    public void setSearchString(Object searchString) {
        this.searchString = searchString;
    }

    public Object getShowGratis() {
        return showGratis;
    }

    public void setShowGratis(Object showGratis) {
        this.showGratis = showGratis;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Object getStartNo() {
        return startNo;
    }

    public void setStartNo(Object startNo) {
        this.startNo = startNo;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public List<Expert> getListing() {
        // Returns the stored list itself, so changes made by callers alter this object and its
        // equals and hashCode results.
        return listing;
    }

    public void setListing(List<Expert> listing) {
        // Stores the reference as given, null included. writeList writes a null list as a -1 size,
        // which comes back as an empty list, so a parcel round trip can turn null into empty and
        // change equals.
        this.listing = listing;
    }

    public Object getPrefix() {
        return prefix;
    }

    public void setPrefix(Object prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(categoryId);
        builder.append(slogan);
        builder.append(category);
        builder.append(searchString);
        builder.append(showGratis);
        builder.append(totalCount);
        builder.append(startNo);
        builder.append(pageSize);
        // List hash codes depend on element order as well as content.
        builder.append(listing);
        builder.append(prefix);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Favorites) == false) {
            return false;
        }
        Favorites rhs = ((Favorites) other);
        EqualsBuilder builder = new EqualsBuilder();
        // EqualsBuilder treats two nulls as equal and null against non-null as unequal; otherwise
        // it falls back to each value's own equals.
        builder.append(categoryId, rhs.categoryId);
        builder.append(slogan, rhs.slogan);
        builder.append(category, rhs.category);
        builder.append(searchString, rhs.searchString);
        builder.append(showGratis, rhs.showGratis);
        builder.append(totalCount, rhs.totalCount);
        builder.append(startNo, rhs.startNo);
        builder.append(pageSize, rhs.pageSize);
        builder.append(listing, rhs.listing);
        builder.append(prefix, rhs.prefix);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Object field must hold a type writeValue supports, such as null, a boxed primitive,
        // a String, a Map, a List or a Parcelable, or the write throws.
        dest.writeValue(categoryId);
        dest.writeValue(slogan);
        dest.writeValue(category);
        dest.writeValue(searchString);
        dest.writeValue(showGratis);
        dest.writeValue(totalCount);
        dest.writeValue(startNo);
        dest.writeValue(pageSize);
        dest.writeList(listing);
        dest.writeValue(prefix);
    }

    public static final Parcelable.Creator<Favorites> CREATOR = new Parcelable.Creator<Favorites>() {

        @Override
        public Favorites createFromParcel(Parcel in) {
            Favorites instance = new Favorites();
            // Reads follow the write order field for field; each value comes back as the type
            // writeValue tagged it with.
            instance.categoryId = in.readValue(Object.class.getClassLoader());
            instance.slogan = in.readValue(Object.class.getClassLoader());
            instance.category = in.readValue(Object.class.getClassLoader());
            instance.searchString = in.readValue(Object.class.getClassLoader());
            instance.showGratis = in.readValue(Object.class.getClassLoader());
            // totalCount is the one field cast on read, to Integer, matching its declared type.
            instance.totalCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.startNo = in.readValue(Object.class.getClassLoader());
            instance.pageSize = in.readValue(Object.class.getClassLoader());
            // Appends the parceled experts into the empty list made by the constructor; Expert's
            // class loader resolves the element class.
            in.readList(instance.listing, (Expert.class.getClassLoader()));
            instance.prefix = in.readValue(Object.class.getClassLoader());
            return instance;
        }

        @Override
        public Favorites[] newArray(int size) {
            return (new Favorites[size]);
        }

    };

}
