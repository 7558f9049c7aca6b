/*
 * Holds one bank account record as 26 text fields, each bound by Gson to the JSON key of the same
 * name and copied one by one into and out of an Android Parcel. Equality, hashing, the parcel
 * writer and the parcel reader all walk the fields in declaration order. The two parcel methods
 * must keep that order identical, because a Parcel carries values by position, not by name. No
 * method checks, parses or derives any value, so each getter returns what Gson, a setter or the
 * parcel last stored.
 */
package com.velmeren.shared.app.model.json.paymentResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class BankAccountData implements Parcelable {

    /**
     * Every field is a String, so values such as active stay raw text here. Gson's String adapter
     * also accepts a JSON number or boolean and keeps its textual form, and a missing key leaves
     * the field null.
     */
    @SerializedName("active")
    @Expose
    private String active;
    /**
     * accountNumber and accountNo are bound to two different JSON keys and are stored and compared
     * independently; nothing here keeps them in step.
     */
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    /**
     * validFrom is kept as raw text with no date parsing, so two values naming the same day in
     * different formats are unequal.
     */
    @SerializedName("validFrom")
    @Expose
    private String validFrom;
    @SerializedName("accountFirstEnteredBy")
    @Expose
    private String accountFirstEnteredBy;
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    /**
     * The encrypted variants sit beside their plain counterparts as separate strings. This class
     * never fills one from the other, so each comes only from JSON, a setter or a parcel.
     */
    @SerializedName("accountNumberEncrypted")
    @Expose
    private String accountNumberEncrypted;
    @SerializedName("accountBankName")
    @Expose
    private String accountBankName;
    /**
     * Expose only matters to a Gson instance built with excludeFieldsWithoutExposeAnnotation;
     * every field carries it, so such an instance reads and writes all 26.
     */
    @SerializedName("accountIsMemberOwner")
    @Expose
    private String accountIsMemberOwner;
    /**
     * The owner address, contact and name fields below are independent strings with no format
     * check, so an empty string and null count as different values for equals.
     */
    @SerializedName("accountOwnerStreet")
    @Expose
    private String accountOwnerStreet;
    @SerializedName("accountOwnerStreetNr")
    @Expose
    private String accountOwnerStreetNr;
    @SerializedName("accountOwnerCity")
    @Expose
    private String accountOwnerCity;
    @SerializedName("accountOwnerCountry")
    @Expose
    private String accountOwnerCountry;
    @SerializedName("accountOwnerEmail")
    @Expose
    private String accountOwnerEmail;
    @SerializedName("accountOwnerMobileNumber")
    @Expose
    private String accountOwnerMobileNumber;
    @SerializedName("accountOwnerFaxNumber")
    @Expose
    private String accountOwnerFaxNumber;
    @SerializedName("accountChangedBy")
    @Expose
    private String accountChangedBy;
    @SerializedName("accountBankCode")
    @Expose
    private String accountBankCode;
    /**
     * SerializedName pins each JSON key, so renaming a Java field changes neither the wire name
     * nor the parcel layout. The layout depends only on the order of the writeValue and readValue
     * calls.
     */
    @SerializedName("accountIBAN")
    @Expose
    private String accountIBAN;
    @SerializedName("accountIBANEncrypted")
    @Expose
    private String accountIBANEncrypted;
    @SerializedName("accountBIC")
    @Expose
    private String accountBIC;
    @SerializedName("accountOwnerFirstName")
    @Expose
    private String accountOwnerFirstName;
    @SerializedName("accountOwnerLastName")
    @Expose
    private String accountOwnerLastName;
    @SerializedName("accountOwnerZipCode")
    @Expose
    private String accountOwnerZipCode;
    @SerializedName("debitAdviceMandat")
    @Expose
    private String debitAdviceMandat;
    /**
     * accountType and convertBankAccount are plain strings too; no code here interprets their
     * values, so any codes the JSON uses pass through unchanged.
     */
    @SerializedName("accountType")
    @Expose
    private String accountType;
    @SerializedName("convertBankAccount")
    @Expose
    private String convertBankAccount;

    /**
     * The getters and setters below pass references straight through with no validation. Since
     * String is immutable, sharing the reference cannot let a caller change the stored value.
     */
    public String getActive() {
        return active;
    }

    /**
     * Stores text, not a boolean; because comparison uses String.equals, "true" and "TRUE" count
     * as different values.
     */
    public void setActive(String active) {
        this.active = active;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Changing accountNumber does not update accountNumberEncrypted or accountNo; each must be set
     * on its own.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getAccountFirstEnteredBy() {
        return accountFirstEnteredBy;
    }

    public void setAccountFirstEnteredBy(String accountFirstEnteredBy) {
        this.accountFirstEnteredBy = accountFirstEnteredBy;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountNumberEncrypted() {
        return accountNumberEncrypted;
    }

    public void setAccountNumberEncrypted(String accountNumberEncrypted) {
        this.accountNumberEncrypted = accountNumberEncrypted;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    public String getAccountIsMemberOwner() {
        return accountIsMemberOwner;
    }

    public void setAccountIsMemberOwner(String accountIsMemberOwner) {
        this.accountIsMemberOwner = accountIsMemberOwner;
    }

    public String getAccountOwnerStreet() {
        return accountOwnerStreet;
    }

    public void setAccountOwnerStreet(String accountOwnerStreet) {
        this.accountOwnerStreet = accountOwnerStreet;
    }

    public String getAccountOwnerStreetNr() {
        return accountOwnerStreetNr;
    }

    public void setAccountOwnerStreetNr(String accountOwnerStreetNr) {
        this.accountOwnerStreetNr = accountOwnerStreetNr;
    }

    public String getAccountOwnerCity() {
        return accountOwnerCity;
    }

    public void setAccountOwnerCity(String accountOwnerCity) {
        this.accountOwnerCity = accountOwnerCity;
    }

    public String getAccountOwnerCountry() {
        return accountOwnerCountry;
    }

    public void setAccountOwnerCountry(String accountOwnerCountry) {
        this.accountOwnerCountry = accountOwnerCountry;
    }

    public String getAccountOwnerEmail() {
        return accountOwnerEmail;
    }

    public void setAccountOwnerEmail(String accountOwnerEmail) {
        this.accountOwnerEmail = accountOwnerEmail;
    }

    public String getAccountOwnerMobileNumber() {
        return accountOwnerMobileNumber;
    }

    public void setAccountOwnerMobileNumber(String accountOwnerMobileNumber) {
        this.accountOwnerMobileNumber = accountOwnerMobileNumber;
    }

    public String getAccountOwnerFaxNumber() {
        return accountOwnerFaxNumber;
    }

    public void setAccountOwnerFaxNumber(String accountOwnerFaxNumber) {
        this.accountOwnerFaxNumber = accountOwnerFaxNumber;
    }

    public String getAccountChangedBy() {
        return accountChangedBy;
    }

    public void setAccountChangedBy(String accountChangedBy) {
        this.accountChangedBy = accountChangedBy;
    }

    public String getAccountBankCode() {
        return accountBankCode;
    }

    public void setAccountBankCode(String accountBankCode) {
        this.accountBankCode = accountBankCode;
    }

    public String getAccountIBAN() {
        return accountIBAN;
    }

    public void setAccountIBAN(String accountIBAN) {
        this.accountIBAN = accountIBAN;
    }

    public String getAccountIBANEncrypted() {
        return accountIBANEncrypted;
    }

    public void setAccountIBANEncrypted(String accountIBANEncrypted) {
        this.accountIBANEncrypted = accountIBANEncrypted;
    }

    public String getAccountBIC() {
        return accountBIC;
    }

    public void setAccountBIC(String accountBIC) {
        this.accountBIC = accountBIC;
    }

    public String getAccountOwnerFirstName() {
        return accountOwnerFirstName;
    }

    public void setAccountOwnerFirstName(String accountOwnerFirstName) {
        this.accountOwnerFirstName = accountOwnerFirstName;
    }

    /**
     * The equality, hash and parcel methods read the fields directly, not through these getters,
     * so a subclass that overrides a getter does not change what is compared or parcelled.
     */
    public String getAccountOwnerLastName() {
        return accountOwnerLastName;
    }

    public void setAccountOwnerLastName(String accountOwnerLastName) {
        this.accountOwnerLastName = accountOwnerLastName;
    }

    public String getAccountOwnerZipCode() {
        return accountOwnerZipCode;
    }

    public void setAccountOwnerZipCode(String accountOwnerZipCode) {
        this.accountOwnerZipCode = accountOwnerZipCode;
    }

    public String getDebitAdviceMandat() {
        return debitAdviceMandat;
    }

    public void setDebitAdviceMandat(String debitAdviceMandat) {
        this.debitAdviceMandat = debitAdviceMandat;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getConvertBankAccount() {
        return convertBankAccount;
    }

    public void setConvertBankAccount(String convertBankAccount) {
        this.convertBankAccount = convertBankAccount;
    }

    @Override
    public String toString() {
        // reflectionToString lists every non-static field with its value, so a newly added field
        // appears automatically, while CREATOR, being static, does not.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Starting from 17, each append multiplies the running total by 37 and adds the field's
        // hashCode, with a null adding 0. So null and "" hash alike, since "".hashCode() is 0,
        // though equals tells them apart. Any field appended here must also be compared in equals,
        // or equal objects could hash differently.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(active);
        builder.append(accountNumber);
        builder.append(validFrom);
        builder.append(accountFirstEnteredBy);
        builder.append(accountNo);
        builder.append(accountNumberEncrypted);
        builder.append(accountBankName);
        builder.append(accountIsMemberOwner);
        builder.append(accountOwnerStreet);
        builder.append(accountOwnerStreetNr);
        builder.append(accountOwnerCity);
        builder.append(accountOwnerCountry);
        builder.append(accountOwnerEmail);
        builder.append(accountOwnerMobileNumber);
        builder.append(accountOwnerFaxNumber);
        builder.append(accountChangedBy);
        builder.append(accountBankCode);
        builder.append(accountIBAN);
        builder.append(accountIBANEncrypted);
        builder.append(accountBIC);
        builder.append(accountOwnerFirstName);
        builder.append(accountOwnerLastName);
        builder.append(accountOwnerZipCode);
        builder.append(debitAdviceMandat);
        builder.append(accountType);
        builder.append(convertBankAccount);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Uses instanceof, so an instance of a subclass can equal a BankAccountData when all 26
        // fields match.
        if (!(other instanceof BankAccountData)) {
            return false;
        }
        BankAccountData rhs = ((BankAccountData) other);
        // EqualsBuilder compares each pair with equals, treats two nulls as equal, and skips the
        // remaining comparisons once one pair differs.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(active, rhs.active);
        builder.append(accountNumber, rhs.accountNumber);
        builder.append(validFrom, rhs.validFrom);
        builder.append(accountFirstEnteredBy, rhs.accountFirstEnteredBy);
        builder.append(accountNo, rhs.accountNo);
        builder.append(accountNumberEncrypted, rhs.accountNumberEncrypted);
        builder.append(accountBankName, rhs.accountBankName);
        builder.append(accountIsMemberOwner, rhs.accountIsMemberOwner);
        builder.append(accountOwnerStreet, rhs.accountOwnerStreet);
        builder.append(accountOwnerStreetNr, rhs.accountOwnerStreetNr);
        builder.append(accountOwnerCity, rhs.accountOwnerCity);
        builder.append(accountOwnerCountry, rhs.accountOwnerCountry);
        builder.append(accountOwnerEmail, rhs.accountOwnerEmail);
        builder.append(accountOwnerMobileNumber, rhs.accountOwnerMobileNumber);
        builder.append(accountOwnerFaxNumber, rhs.accountOwnerFaxNumber);
        builder.append(accountChangedBy, rhs.accountChangedBy);
        builder.append(accountBankCode, rhs.accountBankCode);
        builder.append(accountIBAN, rhs.accountIBAN);
        builder.append(accountIBANEncrypted, rhs.accountIBANEncrypted);
        builder.append(accountBIC, rhs.accountBIC);
        builder.append(accountOwnerFirstName, rhs.accountOwnerFirstName);
        builder.append(accountOwnerLastName, rhs.accountOwnerLastName);
        builder.append(accountOwnerZipCode, rhs.accountOwnerZipCode);
        builder.append(debitAdviceMandat, rhs.debitAdviceMandat);
        builder.append(accountType, rhs.accountType);
        builder.append(convertBankAccount, rhs.convertBankAccount);
        return builder.isEquals();
    }

    public final static Parcelable.Creator<BankAccountData> CREATOR = new Creator<BankAccountData>() {


        // Reads the 26 values in exactly the order writeToParcel writes them, with accountIBAN the
        // 18th value both ways. A parcel holds no names, so if the writer alone dropped
        // accountIBANEncrypted, the 19th value read would be accountBIC's text and every later
        // field would shift by one.
        public BankAccountData createFromParcel(Parcel in) {
            BankAccountData instance = new BankAccountData();
            // Each cast holds because the writer only puts a String or null in each slot;
            // readValue returns null for a written null, and casting null to String succeeds.
            instance.active = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.validFrom = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountFirstEnteredBy = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountNo = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountNumberEncrypted = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountBankName = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountIsMemberOwner = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerStreet = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerStreetNr = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerCity = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerCountry = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerEmail = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerMobileNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerFaxNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountChangedBy = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountBankCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountIBAN = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountIBANEncrypted = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountBIC = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerFirstName = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerLastName = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountOwnerZipCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.debitAdviceMandat = ((String) in.readValue((String.class.getClassLoader())));
            instance.accountType = ((String) in.readValue((String.class.getClassLoader())));
            instance.convertBankAccount = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Supplies an array for the platform to fill when it reads a typed array from a parcel;
        // the slots start as null.
        public BankAccountData[] newArray(int size) {
            return (new BankAccountData[size]);
        }

    };

    @Override
    public int describeContents() {
        // 0 declares that the parcelled content holds no file descriptors, which fits because only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so a null field is recorded as null and
        // read back as null rather than as an empty string.
        dest.writeValue(active);
        dest.writeValue(accountNumber);
        dest.writeValue(validFrom);
        dest.writeValue(accountFirstEnteredBy);
        dest.writeValue(accountNo);
        dest.writeValue(accountNumberEncrypted);
        dest.writeValue(accountBankName);
        dest.writeValue(accountIsMemberOwner);
        dest.writeValue(accountOwnerStreet);
        dest.writeValue(accountOwnerStreetNr);
        dest.writeValue(accountOwnerCity);
        dest.writeValue(accountOwnerCountry);
        dest.writeValue(accountOwnerEmail);
        dest.writeValue(accountOwnerMobileNumber);
        dest.writeValue(accountOwnerFaxNumber);
        dest.writeValue(accountChangedBy);
        dest.writeValue(accountBankCode);
        dest.writeValue(accountIBAN);
        dest.writeValue(accountIBANEncrypted);
        dest.writeValue(accountBIC);
        dest.writeValue(accountOwnerFirstName);
        dest.writeValue(accountOwnerLastName);
        dest.writeValue(accountOwnerZipCode);
        dest.writeValue(debitAdviceMandat);
        dest.writeValue(accountType);
        dest.writeValue(convertBankAccount);
    }

}
