/*
 * Wraps one ExpertDetails listing together with an untyped prefix value, mapped from the JSON keys
 * listing and prefix, and passes between Android components as a Parcelable; both fields take part
 * in equality, hashing and parceling.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ExpertDetailsList implements Parcelable {

    @SerializedName("listing")
    @Expose
    private ExpertDetails listing;
    @SerializedName("prefix")
    @Expose
    private Object prefix;

    public ExpertDetails getListing() {
        return listing;
    }

    public void setListing(ExpertDetails listing) {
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
        // Hashes the same two fields that equals compares, so the result depends on the nested
        // listing's own hashCode.
        return new HashCodeBuilder().append(listing).append(prefix).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ExpertDetailsList) == false) {
            return false;
        }
        ExpertDetailsList rhs = ((ExpertDetailsList) other);
        return new EqualsBuilder().append(listing, rhs.listing).append(prefix, rhs.prefix).isEquals();
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The listing is written first and the prefix second, and createFromParcel reads them back
        // in that order; writeValue accepts the listing only if ExpertDetails is a type Parcel can
        // marshal, such as a Parcelable.
        dest.writeValue( listing );
        dest.writeValue( prefix );
    }


    public static final Parcelable.Creator<ExpertDetailsList> CREATOR = new Parcelable.Creator<ExpertDetailsList>() {
        @Override
        public ExpertDetailsList createFromParcel(Parcel in) {
            ExpertDetailsList instance = new ExpertDetailsList();
            // Passing the class loader of ExpertDetails lets readValue find the listing's class by
            // name when it was written as a Parcelable or Serializable; a null listing comes back
            // as null.
            instance.listing = (ExpertDetails) in.readValue(ExpertDetails.class.getClassLoader());
            instance.prefix= in.readValue(Object.class.getClassLoader());
            return instance;
        }

        @Override
        public ExpertDetailsList[] newArray(int size) {
            return new ExpertDetailsList[size];
        }
    };
}
