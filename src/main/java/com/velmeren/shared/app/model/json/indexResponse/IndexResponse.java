/*
 * Holds a JSON reply made of an untyped error value and a FilterCategory. Gson fills it through
 * the SerializedName keys, and it is carried between Android components as a Parcelable. Equality
 * and hashing both cover the two fields, and the parcel creator reads them back in the order
 * writeToParcel writes them.
 */
package com.velmeren.shared.app.model.json.indexResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.FilterCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class IndexResponse implements Parcelable {

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives. That value must also be
     * one that Parcel.writeValue can write, or writeToParcel throws.
     */
    @SerializedName("error")
    @Expose
    private Object error;
    @SerializedName("categories")
    @Expose
    private FilterCategory categories;

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public FilterCategory getCategories() {
        return categories;
    }

    public void setCategories(FilterCategory categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 17*37*37 = 23273, because each null append only
        // multiplies the running total by 37.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(error);
        builder.append(categories);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IndexResponse)) {
            return false;
        }
        IndexResponse rhs = ((IndexResponse) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(error, rhs.error);
        builder.append(categories, rhs.categories);
        return builder.isEquals();
    }

    public final static Parcelable.Creator<IndexResponse> CREATOR = new Creator<IndexResponse>() {


        public IndexResponse createFromParcel(Parcel in) {
            IndexResponse instance = new IndexResponse();
            // Must read in the same order writeToParcel writes: error first, then categories.
            // writeValue tags each value's type, so a null that was written comes back as null.
            instance.error = in.readValue(Object.class.getClassLoader());
            instance.categories = ((FilterCategory) in.readValue((FilterCategory.class.getClassLoader())));
            return instance;
        }

        public IndexResponse[] newArray(int size) {
            return (new IndexResponse[size]);
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(error);
        dest.writeValue(categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
