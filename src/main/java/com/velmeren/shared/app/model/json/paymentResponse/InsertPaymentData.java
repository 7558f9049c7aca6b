/*
 * Holds the payment type the server reports for the member, as Gson maps it, and carries it
 * through an Android Parcel. This single field is the whole state. equals, hashCode, toString and
 * the Parcel pair all use only paymentType. CREATOR sets it straight from the one value that
 * writeToParcel writes.
 */
package com.velmeren.shared.app.model.json.paymentResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Gson model of the member's current payment: its type as the raw JSON String ("creditcard",
 * "directdebitingsystem" or "nopayment").
 */
public class InsertPaymentData implements Parcelable {

    /**
     * The type is kept as plain text, so a value other than the three known ones is stored as it
     * comes.
     */
    @SerializedName("paymentType")
    @Expose
    private String paymentType;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("paymentType", paymentType).toString();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(paymentType).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // null fails instanceof, so equals(null) is false. Two instances whose paymentType is null
        // are equal.
        if (!(other instanceof InsertPaymentData)) {
            return false;
        }
        InsertPaymentData rhs = ((InsertPaymentData) other);
        return new EqualsBuilder().append(paymentType, rhs.paymentType).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value, so a null type is written and read back as null.
        dest.writeValue(paymentType);
    }

    public static final Parcelable.Creator<InsertPaymentData> CREATOR = new Parcelable.Creator<InsertPaymentData>() {

        @Override
        public InsertPaymentData createFromParcel(Parcel source) {
            InsertPaymentData instance = new InsertPaymentData();
            instance.paymentType = ((String) source.readValue(String.class.getClassLoader()));
            return instance;
        }

        @Override
        public InsertPaymentData[] newArray(int size) {
            return new InsertPaymentData[size];
        }
    };
}
