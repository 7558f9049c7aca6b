/*
 * Wraps the list of Transaction entries bound to the JSON key "cost" and carries it between
 * Android components as a Parcelable. Equality and hashing depend only on that list, and so on
 * Transaction's own equals and hashCode. The no-arg constructor always allocates an empty list,
 * and createFromParcel fills that list in place.
 */
package com.velmeren.shared.app.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Cost implements Parcelable {

    @SerializedName("cost")
    @Expose
    private List<Transaction> cost = null;

    /**
     * Gson uses this constructor, so JSON without a "cost" key leaves an empty list here rather
     * than null.
     */
    public Cost() {
        this.cost = new ArrayList<>(4);
    }

    public List<Transaction> getCost() {
        return cost;
    }

    public void setCost(List<Transaction> cost) {
        this.cost = cost;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();

        builder.append(this.cost);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Uses instanceof, so a subclass instance holding an equal list also compares equal.
        if (!(obj instanceof Cost)) {
            return false;
        }

        Cost that = (Cost) obj;

        EqualsBuilder builder = new EqualsBuilder();

        builder.append(this.cost, that.cost);
        return builder.isEquals();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        
        // Writes the size, then each Transaction through its own writeToParcel.
        parcel.writeList(this.cost);
    }

    public static final Creator<Cost> CREATOR = new Creator<Cost>() {
        @Override
        public Cost createFromParcel(Parcel in) {
            Cost instance = new Cost();
            
            // readList appends into the list the constructor allocated, so that list must exist
            // before this call. Elements come back in the order they were written.
            in.readList(instance.cost, Transaction.class.getClassLoader());
            return instance;
        }

        @Override
        public Cost[] newArray(int size) {
            return new Cost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
