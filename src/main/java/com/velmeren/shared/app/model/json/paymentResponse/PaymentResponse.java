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
     * Has no Javadoc, but equals, hashCode and the parcel all include this field like the others.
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
        // Reflection lists every field, including the card and bank account data.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hashes the same seven fields that equals compares, so equal responses hash alike. A new
     * field must be added here, in equals and in both parcel methods.
     */
    public int hashCode() {
        HashCodeBuilder localBuilder = new HashCodeBuilder();
        localBuilder.append(this.error);
        localBuilder.append(this.prefix);
        localBuilder.append(this.creditCardData);
        localBuilder.append(this.paymentPublicKey);
        localBuilder.append(this.bankAccountData);
        localBuilder.append(this.insertPaymentData);
        localBuilder.append(this.insertPaymentError);

        return localBuilder.toHashCode();

    }

    public boolean equals(final Object paramObject) {
        if (paramObject == this) {
            return true;
        }
        // Uses instanceof, so a subclass instance can compare equal to a plain PaymentResponse.
        if (!(paramObject instanceof PaymentResponse)) {
            return false;
        }

        PaymentResponse temp = (PaymentResponse) paramObject;

        EqualsBuilder localEqualsBuilder = new EqualsBuilder();
        localEqualsBuilder.append(this.error, temp.error);
        localEqualsBuilder.append(this.prefix, temp.prefix);
        localEqualsBuilder.append(this.creditCardData, temp.creditCardData);
        localEqualsBuilder.append(this.paymentPublicKey, temp.paymentPublicKey);
        localEqualsBuilder.append(this.bankAccountData, temp.bankAccountData);
        localEqualsBuilder.append(this.insertPaymentData, temp.insertPaymentData);
        localEqualsBuilder.append(this.insertPaymentError, temp.insertPaymentError);

        return localEqualsBuilder.isEquals();
    }


    // PARCELABLE ---------------------------------------------------------------------------------

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back strictly in sequence, so this order must match createFromParcel
        // exactly. writeValue stores a type tag with each value, so null fields survive the round
        // trip.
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
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PaymentResponse> CREATOR = new Parcelable.Creator<PaymentResponse>() {

        @Override
        public PaymentResponse createFromParcel(Parcel source) {
            PaymentResponse aux = new PaymentResponse();
            // Reads in the same order writeToParcel wrote; swapping two lines would cast a value
            // to the wrong type.
            aux.error = (Error) source.readValue(Error.class.getClassLoader());
            aux.prefix = (String) source.readValue(String.class.getClassLoader());
            aux.creditCardData = (CreditCardData) source.readValue(UserProfile.class.getClassLoader());
            aux.paymentPublicKey = (PaymentPublicKey) source.readValue(PaymentPublicKey.class.getClassLoader());
            aux.bankAccountData = (BankAccountData) source.readValue(BankAccountData.class.getClassLoader());
            aux.insertPaymentData = (InsertPaymentData) source.readValue(InsertPaymentData.class.getClassLoader());
            aux.insertPaymentError = (InsertPaymentError) source.readValue(InsertPaymentError.class.getClassLoader());

            return aux;
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
}
