/*
 * Holds one payment server reply. Gson fills its seven exposed fields from the matching JSON keys,
 * and any of them may be null: card data, bank account data, a public key, insert-payment data and
 * two kinds of error. equals and hashCode walk the same seven fields, so two replies that match
 * field by field share a hash code. For passing between Android components, writeToParcel writes
 * the fields in a fixed order and CREATOR reads them back in that same order, so a new field must
 * be added at the same position in both.
 */
package com.velmeren.shared.app.model.json.paymentResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.errors.Error;
import com.velmeren.shared.app.model.errors.InsertPaymentError;
import com.velmeren.shared.app.model.payment.PaymentPublicKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Server response for payment requests.
 */
public class PaymentResponse implements Parcelable {

    /**
     * Last error received from server.
     */
    @SerializedName("error")
    @Expose
    private Error error;

    /**
     * Has no doc of its own, but it is handled like every other field: mapped from the JSON key
     * prefix, compared, hashed, and parcelled second in each sequence.
     */
    @SerializedName("prefix")
    @Expose
    private String prefix;

    /**
     * Payment CCard Data
     */
    @SerializedName("creditCardData")
    @Expose
    private CreditCardData creditCardData;

    /**
     * BankAccount Data
     */
    @SerializedName("bankAccountData")
    @Expose
    private BankAccountData bankAccountData;

    /**
     * Payment Public Key Data
     */
    @SerializedName("paymentPublicKey")
    @Expose
    private PaymentPublicKey paymentPublicKey;

    /**
     * InsertPaymentData
     */
    @SerializedName("insertPaymentData")
    @Expose
    private InsertPaymentData insertPaymentData;

    /**
     * InsertPayment Error
     */
    @SerializedName("insertPaymentError")
    @Expose
    private InsertPaymentError insertPaymentError;

    /**
     * Last error received from server.
     *
     * @return Error object with error details.
     */
    public Error getError() {
        return error;
    }

    /**
     * Set current error objekt.
     *
     * @param error Error object
     */
    public void setError(final Error error) {
        this.error = error;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public CreditCardData getCreditCardData() {
        return creditCardData;
    }

    public void setCreditCardData(CreditCardData creditCardData) {
        this.creditCardData = creditCardData;
    }

    public PaymentPublicKey getPaymentPublicKey() {
        return paymentPublicKey;
    }

    public void setPaymentPublicKey(PaymentPublicKey paymentPublicKey) {
        this.paymentPublicKey = paymentPublicKey;
    }

    public BankAccountData getBankAccountData() {
        return bankAccountData;
    }

    public void setBankAccountData(BankAccountData bankAccountData) {
        this.bankAccountData = bankAccountData;
    }

    public InsertPaymentData getInsertPaymentData() {
        return insertPaymentData;
    }

    public void setInsertPaymentData(InsertPaymentData insertPaymentData) {
        this.insertPaymentData = insertPaymentData;
    }

    public InsertPaymentError getInsertPaymentError() {
        return insertPaymentError;
    }

    public void setInsertPaymentError(InsertPaymentError insertPaymentError) {
        this.insertPaymentError = insertPaymentError;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Reflection reads every instance field, so a newly added field shows up here without any
        // change; nested objects print through their own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Feeds the same seven fields, in the same order, that equals compares, which keeps equal
     * objects on equal hash codes; HashCodeBuilder accepts null fields.
     */
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.error);
        builder.append(this.prefix);
        builder.append(this.creditCardData);
        builder.append(this.paymentPublicKey);
        builder.append(this.bankAccountData);
        builder.append(this.insertPaymentData);
        builder.append(this.insertPaymentError);

        return builder.toHashCode();

    }

    public boolean equals(final Object other) {
        // The identity shortcut skips the field walk; the instanceof test that follows also
        // returns false for null.
        if (other == this) {
            return true;
        }
        if (!(other instanceof PaymentResponse)) {
            return false;
        }

        PaymentResponse rhs = (PaymentResponse) other;

        EqualsBuilder builder = new EqualsBuilder();
        // EqualsBuilder treats two nulls as equal and calls equals on non-null pairs; once one
        // pair differs, later appends no longer compare.
        builder.append(this.error, rhs.error);
        builder.append(this.prefix, rhs.prefix);
        builder.append(this.creditCardData, rhs.creditCardData);
        builder.append(this.paymentPublicKey, rhs.paymentPublicKey);
        builder.append(this.bankAccountData, rhs.bankAccountData);
        builder.append(this.insertPaymentData, rhs.insertPaymentData);
        builder.append(this.insertPaymentError, rhs.insertPaymentError);

        return builder.isEquals();
    }


    // PARCELABLE ---------------------------------------------------------------------------------

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each value with a type tag, which lets nulls round-trip; each nested
        // type must be one writeValue can marshal, such as a Parcelable, or writing throws at
        // runtime.
        dest.writeValue(error);
        dest.writeValue(prefix);
        dest.writeValue(creditCardData);
        dest.writeValue(paymentPublicKey);
        dest.writeValue(bankAccountData);
        dest.writeValue(insertPaymentData);
        dest.writeValue(insertPaymentError);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PaymentResponse> CREATOR = new Parcelable.Creator<PaymentResponse>() {

        @Override
        public PaymentResponse createFromParcel(Parcel source) {
            PaymentResponse instance = new PaymentResponse();
            // Each readValue consumes the next tagged value, so the reads must follow the
            // writeToParcel order exactly; a mismatch yields wrong values or a ClassCastException.
            // The class loader passed in is used to load Parcelable classes named in the stream.
            instance.error = (Error) source.readValue(Error.class.getClassLoader());
            instance.prefix = (String) source.readValue(String.class.getClassLoader());
            instance.creditCardData = (CreditCardData) source.readValue(UserProfile.class.getClassLoader());
            instance.paymentPublicKey = (PaymentPublicKey) source.readValue(PaymentPublicKey.class.getClassLoader());
            instance.bankAccountData = (BankAccountData) source.readValue(BankAccountData.class.getClassLoader());
            instance.insertPaymentData = (InsertPaymentData) source.readValue(InsertPaymentData.class.getClassLoader());
            instance.insertPaymentError = (InsertPaymentError) source.readValue(InsertPaymentError.class.getClassLoader());

            return instance;
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            // Used by the platform to size arrays of this type; the entries start out null.
            return new PaymentResponse[size];
        }
    };
}
