/*
 * Wraps the Transaction list bound to the JSON key "income" and passes it between Android
 * components as a Parcelable. equals and hashCode follow List semantics, so two instances match
 * only with the same size, the same order and pairwise-equal Transactions. The constructor's empty
 * list is what createFromParcel appends into.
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

public class Income implements Parcelable {

    @SerializedName("income")
    @Expose
    private List<Transaction> income = null;

    /**
     * Allocated here so createFromParcel has a list to append to, and so JSON lacking "income"
     * still leaves an empty list after Gson calls this constructor.
     */
    public Income() {
        this.income = new ArrayList<>(4);
    }

    public List<Transaction> getIncome() {
        return income;
    }

    public void setIncome(List<Transaction> income) {
        this.income = income;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();

        builder.append(this.income);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // With instanceof, a subclass of Income can compare equal to a plain Income.
        if (!(obj instanceof Income)) {
            return false;
        }

        Income that = (Income) obj;

        EqualsBuilder builder = new EqualsBuilder();

        builder.append(this.income, that.income);
        return builder.isEquals();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each element is written with a type tag, so readList below can restore it as a
        // Transaction.
        parcel.writeList(this.income);
    }

    public static final Creator<Income> CREATOR = new Creator<Income>() {
        @Override
        public Income createFromParcel(Parcel in) {
            Income instance = new Income();
            // readList adds to instance.income rather than replacing it, which relies on the
            // constructor having created it.
            in.readList(instance.income, Transaction.class.getClassLoader());
            return instance;
        }

        @Override
        public Income[] newArray(int size) {
            return new Income[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
