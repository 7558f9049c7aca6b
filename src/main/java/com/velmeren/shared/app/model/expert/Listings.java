/*
 * Holds one page of expert results read from JSON and passes it between Android components as a
 * Parcelable. Gson maps each field from its JSON key. writeToParcel writes the ten fields in a
 * fixed order, and CREATOR reads them back in that same order, so the two must be changed
 * together. The constructors and setters store the expert list inside a
 * Collections.synchronizedList wrapper. getExperts, setListings, equals, hashCode and toString all
 * lock this object.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Listings implements Parcelable {

    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("slogan")
    @Expose
    private String slogan;
    @SerializedName("category")
    @Expose
    private Integer category;
    @SerializedName("searchString")
    @Expose
    private Object searchString;
    @SerializedName("showGratis")
    @Expose
    private Boolean showGratis;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("startNo")
    @Expose
    private Integer startNo;
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;
    /**
     * Starts as an empty synchronized list, so a default-built instance has a list that readList
     * can append to; this includes the instance CREATOR fills.
     */
    @SerializedName("listing")
    @Expose
    private List<Expert> listing = Collections.synchronizedList(new ArrayList<>(4));

    @SerializedName("prefix")
    @Expose
    private String prefix;

    /**
     * No args constructor for use in serialization
     */
    public Listings() {
    }

    /**
     * @param listing The listing
     */
    public Listings(List<Expert> listing) {
        this();
        // A null argument is replaced with an empty list, so getExperts does not return null after
        // this constructor.
        if (listing == null) {
            this.listing = Collections.synchronizedList(new ArrayList<Expert>());
        } else {
            // The wrapper is backed by the caller's list rather than a copy, so changes made
            // through either reference show in both; only calls that go through the wrapper are
            // synchronized.
            this.listing = Collections.synchronizedList(listing);
        }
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
     * @return The slogan
     */
    public String getSlogan() {
        return slogan;
    }

    /**
     * @param slogan The slogan
     */
    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    /**
     * @return The category
     */
    public Integer getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * @return The searchString
     */
    public Object getSearchString() {
        return searchString;
    }

    /**
     * @param searchString The searchString
     */
    public void setSearchString(Object searchString) {
        this.searchString = searchString;
    }

    /**
     * @return The showGratis
     */
    public Boolean getShowGratis() {
        return showGratis;
    }

    /**
     * @param showGratis The showGratis
     */
    public void setShowGratis(Boolean showGratis) {
        this.showGratis = showGratis;
    }

    /**
     * @return The totalCount
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * @param totalCount The totalCount
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * @return The startNo
     */
    public Integer getStartNo() {
        return startNo;
    }

    /**
     * @param startNo The startNo
     */
    public void setStartNo(Integer startNo) {
        this.startNo = startNo;
    }

    /**
     * @return The pageSize
     */
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * @param pageSize The pageSize
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return The listing
     */
    public synchronized List<Expert> getExperts() {
        // Returns the live synchronized wrapper, not a copy. The wrapper syncs single calls only,
        // so callers that iterate it should hold the list's own lock; the method lock here guards
        // only the field read.
        return listing;
    }

    /**
     * @param listing The listing
     */
    private synchronized void setListings(List<Expert> listing) {
        // Uses the same null-to-empty rule as the list constructor, so after setExperts(null)
        // getExperts returns an empty list.
        if (listing == null) {
            this.listing = Collections.synchronizedList(new ArrayList<Expert>());
        } else {
            this.listing = Collections.synchronizedList(listing);
        }
    }

    /**
     * @param listing The listing
     */
    public void setExperts(List<Expert> listing) {
        // Forwards to the private synchronized setter, so the field swap happens under this
        // object's lock.
        this.setListings(listing);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public synchronized String toString() {
        // Reflection-based, so fields added later appear in the output without further changes
        // here.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public synchronized int hashCode() {
        // Uses the same ten fields as equals, so equal objects give equal hash codes; the expert
        // list contributes through its own element-by-element hashCode.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(categoryId);
        builder.append(slogan);
        builder.append(category);
        builder.append(searchString);
        builder.append(showGratis);
        builder.append(totalCount);
        builder.append(startNo);
        builder.append(pageSize);
        builder.append(getExperts());
        builder.append(prefix);
        return builder.toHashCode();
    }

    @Override
    public synchronized boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if ((other instanceof Listings) == false) {
            return false;
        }
        Listings rhs = ((Listings) other);
        EqualsBuilder builder = new EqualsBuilder();
        // Each pair matches when both are null or when lhs.equals(rhs) holds; for the expert list
        // this means the same elements in the same order.
        builder.append(categoryId, rhs.categoryId);
        builder.append(slogan, rhs.slogan);
        builder.append(category, rhs.category);
        builder.append(searchString, rhs.searchString);
        builder.append(showGratis, rhs.showGratis);
        builder.append(totalCount, rhs.totalCount);
        builder.append(startNo, rhs.startNo);
        builder.append(pageSize, rhs.pageSize);
        builder.append(getExperts(), rhs.getExperts());
        builder.append(prefix, rhs.prefix);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue tags each value with its type and accepts null, so the nullable boxed fields
        // round-trip as null.
        dest.writeValue(categoryId);
        dest.writeValue(slogan);
        dest.writeValue(category);
        // searchString is declared Object, so at runtime it must hold a type writeValue supports,
        // or the write throws.
        dest.writeValue(searchString);
        dest.writeValue(showGratis);
        dest.writeValue(totalCount);
        dest.writeValue(startNo);
        dest.writeValue(pageSize);
        // writeList writes the size, then each element through writeValue, so every Expert must be
        // a type Parcel can write.
        dest.writeList(getExperts());
        dest.writeValue(prefix);
    }

    public static final Parcelable.Creator<Listings> CREATOR = new Parcelable.Creator<Listings>() {

        @Override
        public Listings createFromParcel(Parcel in) {
            Listings instance = new Listings();
            // Reads mirror the writeToParcel order exactly; a mismatch would shift every later
            // value and make these casts fail.
            instance.categoryId = ((String) in.readValue((String.class.getClassLoader())));
            instance.slogan = ((String) in.readValue((String.class.getClassLoader())));
            instance.category = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.searchString = in.readValue(Object.class.getClassLoader());
            instance.showGratis = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.totalCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.startNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.pageSize = ((Integer) in.readValue((Integer.class.getClassLoader())));
            // readList appends into the empty list the no-arg constructor created, leaving the
            // parceled experts in their original order; Expert's class loader is needed to rebuild
            // them.
            in.readList(instance.getExperts(), Expert.class.getClassLoader());
            instance.prefix = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public Listings[] newArray(int size) {
            // Only allocates the array; every element starts as null.
            return (new Listings[size]);
        }

    };
}
