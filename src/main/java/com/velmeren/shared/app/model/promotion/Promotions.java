/*
 * Wraps the list of promotions found under the JSON key "promotion" and parcels it as one list.
 * The field starts as an empty list, which createFromParcel fills in place, so a parcelled
 * instance comes back with the same elements in the same order. equals and hashCode depend only on
 * that list.
 */
package com.velmeren.shared.app.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Promotions implements Parcelable {
    @SerializedName("promotion")
    @Expose
    List<Promotion> promotion = new ArrayList<>(4);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(promotion);
    }

    public static final Parcelable.Creator<Promotions> CREATOR = new Creator<Promotions>() {
        @SuppressWarnings({ "unchecked" })
        public Promotions createFromParcel(Parcel in) {
            Promotions instance = new Promotions();
            // Appends into the list created by the field initializer, using Promotion's class
            // loader so that its CREATOR can rebuild each element.
            in.readList(instance.promotion, (Promotion.class.getClassLoader()));
            return instance;
        }

        public Promotions[] newArray(int size) {
            return (new Promotions[size]);
        }

    };

    public List<Promotion> getPromotionList(){
        return promotion;
    }

    /**
     * Stores the given list without copying it and returns this, so the call can be chained.
     */
    public Promotions setPromotions(List<Promotion> promotion){
        this.promotion = promotion;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(promotion).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Promotions)) {
            return false;
        }
        Promotions rhs = ((Promotions) other);
        return new EqualsBuilder().append(promotion, rhs.promotion).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
