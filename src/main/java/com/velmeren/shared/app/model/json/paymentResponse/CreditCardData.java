package com.velmeren.shared.app.model.json.paymentResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Holds payment card details as five strings and one Integer, bound by Gson to the JSON keys of
 * the same names and moved through an Android Parcel field by field. The creator is declared
 * before the fields and fills them directly, which works because they are package-private.
 * writeToParcel and createFromParcel must list the six fields in the same order. Equality and
 * hashing cover all six.
 */
public class CreditCardData implements Parcelable {

    public final static Parcelable.Creator<CreditCardData> CREATOR = new Creator<CreditCardData>() {


        @Override
        public CreditCardData createFromParcel(Parcel in) {
            CreditCardData instance = new CreditCardData();
            // Reads in writeToParcel's order, cardCompany first and cardValidationCode sixth.
            // Because cardIssuerNo is the only Integer, a shift that moves it onto a String slot
            // throws ClassCastException instead of silently swapping strings.
            instance.cardCompany = ((String) in.readValue((String.class.getClassLoader())));
            instance.cardNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.cardExpirationMonth = ((String) in.readValue((String.class.getClassLoader())));
            instance.cardExpirationYear = ((String) in.readValue((String.class.getClassLoader())));
            // The class loader is passed, but readValue decides the type from the written tag; a
            // written null comes back as null, so cardIssuerNo is not defaulted to 0.
            instance.cardIssuerNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.cardValidationCode = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public CreditCardData[] newArray(int size) {
            return (new CreditCardData[size]);
        }

    };
    @SerializedName("cardCompany")
    @Expose
    String cardCompany;
    @SerializedName("cardNumber")
    @Expose
    String cardNumber;
    /**
     * Month and year are kept as text with no range check, so a value such as "03" keeps its
     * leading zero, and "3" counts as a different value for equals.
     */
    @SerializedName("cardExpirationMonth")
    @Expose
    String cardExpirationMonth;
    @SerializedName("cardExpirationYear")
    @Expose
    String cardExpirationYear;
    /**
     * Integer rather than int keeps a missing JSON key as null; unboxing getCardIssuerNo() into an
     * int throws NullPointerException in that case.
     */
    @SerializedName("cardIssuerNo")
    @Expose
    Integer cardIssuerNo;
    @SerializedName("cardValidationCode")
    @Expose
    String cardValidationCode;

    public String getCardCompany() {
        return cardCompany;
    }

    public void setCardCompany(String cardCompany) {
        this.cardCompany = cardCompany;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public void setCardExpirationMonth(String cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public void setCardExpirationYear(String cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }

    public Integer getCardIssuerNo() {
        return cardIssuerNo;
    }

    public void setCardIssuerNo(Integer cardIssuerNo) {
        this.cardIssuerNo = cardIssuerNo;
    }

    public String getCardValidationCode() {
        return cardValidationCode;
    }

    public void setCardValidationCode(String cardValidationCode) {
        this.cardValidationCode = cardValidationCode;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(cardCompany);
        builder.append(cardNumber);
        builder.append(cardExpirationMonth);
        builder.append(cardExpirationYear);
        builder.append(cardIssuerNo);
        builder.append(cardValidationCode);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CreditCardData)) {
            return false;
        }
        CreditCardData rhs = ((CreditCardData) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(cardCompany, rhs.cardCompany);
        builder.append(cardNumber, rhs.cardNumber);
        builder.append(cardExpirationMonth, rhs.cardExpirationMonth);
        builder.append(cardExpirationYear, rhs.cardExpirationYear);
        builder.append(cardIssuerNo, rhs.cardIssuerNo);
        builder.append(cardValidationCode, rhs.cardValidationCode);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cardCompany);
        dest.writeValue(cardNumber);
        dest.writeValue(cardExpirationMonth);
        dest.writeValue(cardExpirationYear);
        dest.writeValue(cardIssuerNo);
        dest.writeValue(cardValidationCode);
    }

}
