/*
 * Holds a category response parsed by Gson, made of an untyped categories value, a Listings object
 * and a prefix string. It passes between Android components as a Parcelable. writeToParcel and
 * CREATOR use the same three-field order, and equals and hashCode cover the same three fields.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class CategoryResponse implements Parcelable {

    /**
     * Typed Object, so Gson fills it with a List, Map, String, Double or Boolean, depending on the
     * JSON shape.
     */
    @Expose
    @SerializedName("categories")
    private Object categories;
    @Expose
    @SerializedName("listings")
    private Listings listings;
    @Expose
    @SerializedName("prefix")
    private String prefix;

    public Object getCategories() {
        return categories;
    }

    public void setCategories(Object categories) {
        this.categories = categories;
    }

    public Listings getListings() {
        return listings;
    }

    public void setListings(Listings listings) {
        this.listings = listings;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17, and each null append only multiplies the total by 37.
        // Example: with all three fields null the result is 17 * 37 * 37 * 37 = 861101.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(categories);
        builder.append(listings);
        builder.append(prefix);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!( other instanceof CategoryResponse)) {
            return false;
        }
        CategoryResponse rhs = (CategoryResponse) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(categories, rhs.categories);
        builder.append(listings, rhs.listings);
        builder.append(prefix, rhs.prefix);
        return builder.isEquals();
    }

    /**
     * writeValue can marshal listings only if its runtime type is one Parcel supports, such as
     * Parcelable or Serializable. Otherwise it throws when writing. The order must match
     * createFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(categories);
        dest.writeValue(listings);
        dest.writeValue(prefix);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryResponse> CREATOR = new Creator<CategoryResponse>() {

        @SuppressWarnings({
                "unchecked"
        })
        public CategoryResponse createFromParcel(Parcel in) {
            CategoryResponse instance = new CategoryResponse();
            instance.categories = in.readValue(Object.class.getClassLoader());
            // Passing the Listings class loader lets a Parcelable or Serializable Listings be
            // found and rebuilt. The cast holds because writeValue wrote this same value second.
            instance.listings = ((Listings) in.readValue(( Listings.class.getClassLoader())));
            instance.prefix = ((String) in.readValue(( String.class.getClassLoader())));
            return instance;
        }

        public CategoryResponse[] newArray(int size) {
            return (new CategoryResponse[size]);
        }

    };

}
