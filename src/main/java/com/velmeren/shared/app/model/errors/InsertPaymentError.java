/*
 * Holds per-field validation messages from a payment add or change response, and carries them
 * between Android components as a Parcelable. Gson fills it from the JSON names on each field.
 * Each message field is a String that stays null when the response names no error for it, and no
 * is the only int. equals and hashCode walk the same sixteen fields in the same order, and
 * writeToParcel and CREATOR share one field order that must stay aligned. getErrorsAsString uses
 * reflection to reduce the object to a single message.
 */
package com.velmeren.shared.app.model.errors;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Class contains possible validation errors that can occur during add/change of payment.
 *
 */
public class InsertPaymentError implements Parcelable {

    @Expose
    @SerializedName("no")
    private int no;

    /**
     * This message field and the ones after it stay null unless the response names an error for
     * them, and getErrorsAsString relies on that to skip them.
     */
    @Expose
    @SerializedName("errorAccountNumber")
    private String errorAccountNumber;

    @Expose
    @SerializedName("errorAccountOwnerName")
    private String errorAccountOwnerName;

    @Expose
    @SerializedName("errorAccountBankCode")
    private String errorAccountBankCode;

    @Expose
    @SerializedName("errorAccountBankName")
    private String errorAccountBankName;

    @Expose
    @SerializedName("errorCardNo")
    private String errorCardNo;

    @Expose
    @SerializedName("errorCardType")
    private String errorCardType;

    @Expose
    @SerializedName("errorCardOwnerName")
    private String errorCardOwnerName;

    @Expose
    @SerializedName("errorCardCompany")
    private String errorCardCompany;

    @Expose
    @SerializedName("errorCardExpirationMonth")
    private String errorCardExpirationMonth;

    @Expose
    @SerializedName("errorCardExpirationYear")
    private String errorCardExpirationYear;

    @Expose
    @SerializedName("errorCardIssuerNo")
    private String errorCardIssuerNo;

    @Expose
    @SerializedName("errorCardValidationCode")
    private String errorCardValidationCode;

    @Expose
    @SerializedName("errorPaymentType")
    private String errorPaymentType;

    @Expose
    @SerializedName("errorAccountIBAN")
    private String errorAccountIBAN;

    @Expose
    @SerializedName("errorAccountBIC")
    private String errorAccountBIC;

    public int getNo() {
        return no;
    }

    public String getErrorAccountNumber() {
        return errorAccountNumber;
    }

    public String getErrorAccountOwnerName() {
        return errorAccountOwnerName;
    }

    public String getErrorAccountBankCode() {
        return errorAccountBankCode;
    }

    public String getErrorAccountBankName() {
        return errorAccountBankName;
    }

    public String getErrorCardNo() {
        return errorCardNo;
    }

    public String getErrorCardType() {
        return errorCardType;
    }

    public String getErrorCardOwnerName() {
        return errorCardOwnerName;
    }

    public String getErrorCardCompany() {
        return errorCardCompany;
    }

    public String getErrorCardExpirationMonth() {
        return errorCardExpirationMonth;
    }

    public String getErrorCardExpirationYear() {
        return errorCardExpirationYear;
    }

    public String getErrorCardIssuerNo() {
        return errorCardIssuerNo;
    }

    public String getErrorCardValidationCode() {
        return errorCardValidationCode;
    }

    public String getErrorPaymentType() {
        return errorPaymentType;
    }

    public String getErrorAccountIBAN() {
        return errorAccountIBAN;
    }

    public String getErrorAccountBIC() {
        return errorAccountBIC;
    }

    /**
     * The output is built by reflection over the declared instance fields, so a new field shows up
     * here with no change to this method.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * HashCodeBuilder starts from 17 and multiplies by 37 on each append. An int adds its value,
     * and a null string adds nothing. Example: with no = 0 and every message null, the result is
     * 17 multiplied by 37 sixteen times. Any field added here must also be added to equals, and
     * the other way round.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(no);
        builder.append(errorAccountNumber);
        builder.append(errorAccountOwnerName);
        builder.append(errorAccountBankCode);
        builder.append(errorAccountBankName);
        builder.append(errorCardNo);
        builder.append(errorCardType);
        builder.append(errorCardOwnerName);
        builder.append(errorCardCompany);
        builder.append(errorCardExpirationMonth);
        builder.append(errorCardExpirationYear);
        builder.append(errorCardIssuerNo);
        builder.append(errorCardValidationCode);
        builder.append(errorPaymentType);
        builder.append(errorAccountIBAN);
        builder.append(errorAccountBIC);
        return builder.toHashCode();
    }

    /**
     * instanceof lets a subclass instance compare equal when all sixteen fields match, and a null
     * field equals only null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!( other instanceof InsertPaymentError)) {
            return false;
        }
        InsertPaymentError rhs = (InsertPaymentError) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(no, rhs.no);
        builder.append(errorAccountNumber, rhs.errorAccountNumber);
        builder.append(errorAccountOwnerName, rhs.errorAccountOwnerName);
        builder.append(errorAccountBankCode, rhs.errorAccountBankCode);
        builder.append(errorAccountBankName, rhs.errorAccountBankName);
        builder.append(errorCardNo, rhs.errorCardNo);
        builder.append(errorCardType, rhs.errorCardType);
        builder.append(errorCardOwnerName, rhs.errorCardOwnerName);
        builder.append(errorCardCompany, rhs.errorCardCompany);
        builder.append(errorCardExpirationMonth, rhs.errorCardExpirationMonth);
        builder.append(errorCardExpirationYear, rhs.errorCardExpirationYear);
        builder.append(errorCardIssuerNo, rhs.errorCardIssuerNo);
        builder.append(errorCardValidationCode, rhs.errorCardValidationCode);
        builder.append(errorPaymentType, rhs.errorPaymentType);
        builder.append(errorAccountIBAN, rhs.errorAccountIBAN);
        builder.append(errorAccountBIC, rhs.errorAccountBIC);
        return builder.isEquals();
    }

    /**
     * writeValue writes a type tag before each value, so null strings survive the round trip. The
     * write order here must match the read order in createFromParcel field by field, or values
     * land in the wrong fields or a cast fails.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(no);
        dest.writeValue(errorAccountNumber);
        dest.writeValue(errorAccountOwnerName);
        dest.writeValue(errorAccountBankCode);
        dest.writeValue(errorAccountBankName);
        dest.writeValue(errorCardNo);
        dest.writeValue(errorCardType);
        dest.writeValue(errorCardOwnerName);
        dest.writeValue(errorCardCompany);
        dest.writeValue(errorCardExpirationMonth);
        dest.writeValue(errorCardExpirationYear);
        dest.writeValue(errorCardIssuerNo);
        dest.writeValue(errorCardValidationCode);
        dest.writeValue(errorPaymentType);
        dest.writeValue(errorAccountIBAN);
        dest.writeValue(errorAccountBIC);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an instance by reading values back in the order writeToParcel wrote them.
     */
    public static final Creator<InsertPaymentError> CREATOR = new Creator<InsertPaymentError>() {
        @SuppressWarnings({
                "unchecked"
        })
        public InsertPaymentError createFromParcel(Parcel in) {
            InsertPaymentError instance = new InsertPaymentError();
            // The int was boxed when written, so readValue returns an Integer that unboxes here.
            // It is never null, because a primitive cannot be written as null.
            instance.no = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.errorAccountNumber = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorAccountOwnerName = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorAccountBankCode = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorAccountBankName = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorCardNo = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorCardType = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorCardOwnerName = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorCardCompany = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorCardExpirationMonth = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorCardExpirationYear = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorCardIssuerNo = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorCardValidationCode = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorPaymentType = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorAccountIBAN = ((String) in.readValue(String.class.getClassLoader()));
            instance.errorAccountBIC = ((String) in.readValue(String.class.getClassLoader()));
            return instance;
        }

        // Parcelable requires this for typed arrays, and each element starts as null.
        public InsertPaymentError[] newArray(int size) {
            return (new InsertPaymentError[size]);
        }

    };

    /**
     * Cycles over the error fields and returns the first found error.
     *
     * @return first error that occurred during request as string
     * @throws IllegalAccessException if a field cannot be read
     */
    public String getErrorsAsString() throws IllegalAccessException {
        // field.get reads these private fields without setAccessible, because the calling code
        // belongs to this class. Only String fields pass the type check, so the static CREATOR and
        // the int no are skipped. Which field counts as first follows the order of the array that
        // getDeclaredFields returns. Example: with errorCardNo = "invalid" and every other message
        // null, the loop returns "invalid".
        for (Field field : InsertPaymentError.class.getDeclaredFields()) {
            // only the String fields hold error messages
            if (field.getType() == String.class && field.get(this) != null) {
                return field.get(this).toString();
            }
        }
        // An empty string, not null, tells the caller that no message field was set.
        return "";
    }
}
