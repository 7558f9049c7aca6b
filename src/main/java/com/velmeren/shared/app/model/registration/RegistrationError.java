/*
 * Holds one nullable String per registration field, each naming a problem with that field, and
 * maps them to and from JSON through Gson annotations whose keys equal the Java field names. It
 * also flattens the values into an Android Parcel and rebuilds them from one. hashCode, equals,
 * writeToParcel and the CREATOR's createFromParcel each list the same 46 fields by hand in the
 * same fixed order, and the parcel pair must stay in step with each other. toString and
 * getErrorsAsString find the fields by reflection instead, so they pick up new fields without
 * edits. getErrorsAsString reduces the whole object to one message, the first non-null field it
 * meets.
 */
package com.velmeren.shared.app.model.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Plain mutable holder with only the implicit public no-argument constructor, which
 * createFromParcel relies on, and Gson can use it as well. Implementing Parcelable means the class
 * must provide writeToParcel, describeContents and a public static CREATOR. Android looks CREATOR
 * up by that exact name when it rebuilds an instance, so renaming it breaks unparcelling.
 */
public class RegistrationError implements Parcelable {

    @SerializedName("errorSalutation") @Expose private String errorSalutation;
    @SerializedName("errorFirstName") @Expose private String errorFirstName;
    @SerializedName("errorLastName") @Expose private String errorLastName;
    @SerializedName("errorAddress") @Expose private String errorAddress;
    @SerializedName("errorStreet") @Expose private String errorStreet;
    @SerializedName("errorHnr") @Expose private String errorHnr;
    @SerializedName("errorZip") @Expose private String errorZip;
    @SerializedName("errorCity") @Expose private String errorCity;
    @SerializedName("errorCountry") @Expose private String errorCountry;
    @SerializedName("errorCounty") @Expose private String errorCounty;
    @SerializedName("errorState") @Expose private String errorState;
    @SerializedName("errorPhonePrefix") @Expose private String errorPhonePrefix;
    @SerializedName("errorPhoneNumber") @Expose private String errorPhoneNumber;
    @SerializedName("errorPhonePrefixMobile") @Expose private String errorPhonePrefixMobile;
    @SerializedName("errorPhoneNumberMobile") @Expose private String errorPhoneNumberMobile;
    @SerializedName("errorPhoneActive") @Expose private String errorPhoneActive;
    @SerializedName("errorUseSameLine") @Expose private String errorUseSameLine;
    @SerializedName("errorEmail") @Expose private String errorEmail;
    @SerializedName("errorDateOfBirth") @Expose private String errorDateOfBirth;
    @SerializedName("errorSex") @Expose private String errorSex;
    @SerializedName("errorPassword") @Expose private String errorPassword;
    @SerializedName("errorPasswordRetyped") @Expose private String errorPasswordRetyped;
    @SerializedName("errorReferer") @Expose private String errorReferer;
    @SerializedName("errorCustomerReferrer") @Expose private String errorCustomerReferrer;
    @SerializedName("errorMemberId") @Expose private String errorMemberId;
    @SerializedName("errorMemberNo") @Expose private String errorMemberNo;
    @SerializedName("errorEmailNotifications") @Expose private String errorEmailNotifications;
    @SerializedName("errorEmailPartner") @Expose private String errorEmailPartner;
    @SerializedName("errorAcceptAGB") @Expose private String errorAcceptAGB;
    @SerializedName("errorRefererByExpertNo") @Expose private String errorRefererByExpertNo;
    @SerializedName("errorRefererByAffiliateNo") @Expose private String errorRefererByAffiliateNo;
    @SerializedName("errorPhoneOutboundMarketing") @Expose private String errorPhoneOutboundMarketing;
    @SerializedName("errorPhoneOutboundService") @Expose private String errorPhoneOutboundService;
    @SerializedName("errorSmsOutbound") @Expose private String errorSmsOutbound;
    @SerializedName("errorPostOutbound") @Expose private String errorPostOutbound;
    @SerializedName("errorCoopPhoneOutboundMarketing") @Expose private String errorCoopPhoneOutboundMarketing;
    @SerializedName("errorCoopPhoneOutboundService") @Expose private String errorCoopPhoneOutboundService;
    @SerializedName("errorCoopSmsOutbound") @Expose private String errorCoopSmsOutbound;
    @SerializedName("errorCoopPostOutbound") @Expose private String errorCoopPostOutbound;
    @SerializedName("errorPhoneHomeNumber") @Expose private String errorPhoneHomeNumber;
    @SerializedName("errorPhoneHomeActive") @Expose private String errorPhoneHomeActive;
    @SerializedName("errorPhoneOfficeNumber") @Expose private String errorPhoneOfficeNumber;
    @SerializedName("errorPhoneOfficeActive") @Expose private String errorPhoneOfficeActive;
    @SerializedName("errorPhoneMobileNumber") @Expose private String errorPhoneMobileNumber;
    @SerializedName("errorPhoneMobileActive") @Expose private String errorPhoneMobileActive;
    /**
     * Last of the 46 instance fields, and also the last entry in hashCode, equals, writeToParcel
     * and createFromParcel. A new field must be added to all four lists, and the two parcel lists
     * must use the same position. toString and getErrorsAsString need no edit because they
     * discover fields by reflection.
     */
    @SerializedName("errorNo") @Expose private String errorNo;

    /**
     *
     * @return
     * The errorSalutation
     */
    public String getErrorSalutation() {
        // Returns the stored reference unchanged, so null means no message was received or set for
        // this field.
        return errorSalutation;
    }

    /**
     *
     * @param errorSalutation
     * The errorSalutation
     */
    public void setErrorSalutation(String errorSalutation) {
        // Setters store the value as given, with no checks or trimming. Passing null clears the
        // message, so getErrorsAsString skips the field. An empty string is not null, so
        // getErrorsAsString can return it as the result, an empty string that is indistinguishable
        // from its "nothing found" return.
        this.errorSalutation = errorSalutation;
    }

    /**
     *
     * @return
     * The errorFirstName
     */
    public String getErrorFirstName() {
        return errorFirstName;
    }

    /**
     *
     * @param errorFirstName
     * The errorFirstName
     */
    public void setErrorFirstName(String errorFirstName) {
        this.errorFirstName = errorFirstName;
    }

    /**
     *
     * @return
     * The errorLastName
     */
    public String getErrorLastName() {
        return errorLastName;
    }

    /**
     *
     * @param errorLastName
     * The errorLastName
     */
    public void setErrorLastName(String errorLastName) {
        this.errorLastName = errorLastName;
    }

    /**
     *
     * @return
     * The errorAddress
     */
    public String getErrorAddress() {
        return errorAddress;
    }

    /**
     *
     * @param errorAddress
     * The errorAddress
     */
    public void setErrorAddress(String errorAddress) {
        this.errorAddress = errorAddress;
    }

    /**
     *
     * @return
     * The errorStreet
     */
    public String getErrorStreet() {
        return errorStreet;
    }

    /**
     *
     * @param errorStreet
     * The errorStreet
     */
    public void setErrorStreet(String errorStreet) {
        this.errorStreet = errorStreet;
    }

    /**
     *
     * @return
     * The errorHnr
     */
    public String getErrorHnr() {
        return errorHnr;
    }

    /**
     *
     * @param errorHnr
     * The errorHnr
     */
    public void setErrorHnr(String errorHnr) {
        this.errorHnr = errorHnr;
    }

    /**
     *
     * @return
     * The errorZip
     */
    public String getErrorZip() {
        return errorZip;
    }

    /**
     *
     * @param errorZip
     * The errorZip
     */
    public void setErrorZip(String errorZip) {
        this.errorZip = errorZip;
    }

    /**
     *
     * @return
     * The errorCity
     */
    public String getErrorCity() {
        return errorCity;
    }

    /**
     *
     * @param errorCity
     * The errorCity
     */
    public void setErrorCity(String errorCity) {
        this.errorCity = errorCity;
    }

    /**
     *
     * @return
     * The errorCountry
     */
    public String getErrorCountry() {
        return errorCountry;
    }

    /**
     *
     * @param errorCountry
     * The errorCountry
     */
    public void setErrorCountry(String errorCountry) {
        this.errorCountry = errorCountry;
    }

    /**
     *
     * @return
     * The errorCounty
     */
    public String getErrorCounty() {
        return errorCounty;
    }

    /**
     *
     * @param errorCounty
     * The errorCounty
     */
    public void setErrorCounty(String errorCounty) {
        this.errorCounty = errorCounty;
    }

    /**
     *
     * @return
     * The errorState
     */
    public String getErrorState() {
        return errorState;
    }

    /**
     *
     * @param errorState
     * The errorState
     */
    public void setErrorState(String errorState) {
        this.errorState = errorState;
    }

    /**
     *
     * @return
     * The errorPhonePrefix
     */
    public String getErrorPhonePrefix() {
        return errorPhonePrefix;
    }

    /**
     *
     * @param errorPhonePrefix
     * The errorPhonePrefix
     */
    public void setErrorPhonePrefix(String errorPhonePrefix) {
        this.errorPhonePrefix = errorPhonePrefix;
    }

    /**
     *
     * @return
     * The errorPhoneNumber
     */
    public String getErrorPhoneNumber() {
        return errorPhoneNumber;
    }

    /**
     *
     * @param errorPhoneNumber
     * The errorPhoneNumber
     */
    public void setErrorPhoneNumber(String errorPhoneNumber) {
        this.errorPhoneNumber = errorPhoneNumber;
    }

    /**
     *
     * @return
     * The errorPhonePrefixMobile
     */
    public String getErrorPhonePrefixMobile() {
        return errorPhonePrefixMobile;
    }

    /**
     *
     * @param errorPhonePrefixMobile
     * The errorPhonePrefixMobile
     */
    public void setErrorPhonePrefixMobile(String errorPhonePrefixMobile) {
        this.errorPhonePrefixMobile = errorPhonePrefixMobile;
    }

    /**
     *
     * @return
     * The errorPhoneNumberMobile
     */
    public String getErrorPhoneNumberMobile() {
        return errorPhoneNumberMobile;
    }

    /**
     *
     * @param errorPhoneNumberMobile
     * The errorPhoneNumberMobile
     */
    public void setErrorPhoneNumberMobile(String errorPhoneNumberMobile) {
        this.errorPhoneNumberMobile = errorPhoneNumberMobile;
    }

    /**
     *
     * @return
     * The errorPhoneActive
     */
    public String getErrorPhoneActive() {
        return errorPhoneActive;
    }

    /**
     *
     * @param errorPhoneActive
     * The errorPhoneActive
     */
    public void setErrorPhoneActive(String errorPhoneActive) {
        this.errorPhoneActive = errorPhoneActive;
    }

    /**
     *
     * @return
     * The errorUseSameLine
     */
    public String getErrorUseSameLine() {
        return errorUseSameLine;
    }

    /**
     *
     * @param errorUseSameLine
     * The errorUseSameLine
     */
    public void setErrorUseSameLine(String errorUseSameLine) {
        this.errorUseSameLine = errorUseSameLine;
    }

    /**
     *
     * @return
     * The errorEmail
     */
    public String getErrorEmail() {
        return errorEmail;
    }

    /**
     *
     * @param errorEmail
     * The errorEmail
     */
    public void setErrorEmail(String errorEmail) {
        this.errorEmail = errorEmail;
    }

    /**
     *
     * @return
     * The errorDateOfBirth
     */
    public String getErrorDateOfBirth() {
        return errorDateOfBirth;
    }

    /**
     *
     * @param errorDateOfBirth
     * The errorDateOfBirth
     */
    public void setErrorDateOfBirth(String errorDateOfBirth) {
        this.errorDateOfBirth = errorDateOfBirth;
    }

    /**
     *
     * @return
     * The errorSex
     */
    public String getErrorSex() {
        return errorSex;
    }

    /**
     *
     * @param errorSex
     * The errorSex
     */
    public void setErrorSex(String errorSex) {
        this.errorSex = errorSex;
    }

    /**
     *
     * @return
     * The errorPassword
     */
    public String getErrorPassword() {
        return errorPassword;
    }

    /**
     *
     * @param errorPassword
     * The errorPassword
     */
    public void setErrorPassword(String errorPassword) {
        this.errorPassword = errorPassword;
    }

    /**
     *
     * @return
     * The errorPasswordRetyped
     */
    public String getErrorPasswordRetyped() {
        return errorPasswordRetyped;
    }

    /**
     *
     * @param errorPasswordRetyped
     * The errorPasswordRetyped
     */
    public void setErrorPasswordRetyped(String errorPasswordRetyped) {
        this.errorPasswordRetyped = errorPasswordRetyped;
    }

    /**
     *
     * @return
     * The errorReferer
     */
    public String getErrorReferer() {
        return errorReferer;
    }

    /**
     *
     * @param errorReferer
     * The errorReferer
     */
    public void setErrorReferer(String errorReferer) {
        this.errorReferer = errorReferer;
    }

    /**
     *
     * @return
     * The errorCustomerReferrer
     */
    public String getErrorCustomerReferrer() {
        return errorCustomerReferrer;
    }

    /**
     *
     * @param errorCustomerReferrer
     * The errorCustomerReferrer
     */
    public void setErrorCustomerReferrer(String errorCustomerReferrer) {
        this.errorCustomerReferrer = errorCustomerReferrer;
    }

    /**
     *
     * @return
     * The errorMemberId
     */
    public String getErrorMemberId() {
        return errorMemberId;
    }

    /**
     *
     * @param errorMemberId
     * The errorMemberId
     */
    public void setErrorMemberId(String errorMemberId) {
        this.errorMemberId = errorMemberId;
    }

    /**
     *
     * @return
     * The errorMemberNo
     */
    public String getErrorMemberNo() {
        return errorMemberNo;
    }

    /**
     *
     * @param errorMemberNo
     * The errorMemberNo
     */
    public void setErrorMemberNo(String errorMemberNo) {
        this.errorMemberNo = errorMemberNo;
    }

    /**
     *
     * @return
     * The errorEmailNotifications
     */
    public String getErrorEmailNotifications() {
        return errorEmailNotifications;
    }

    /**
     *
     * @param errorEmailNotifications
     * The errorEmailNotifications
     */
    public void setErrorEmailNotifications(String errorEmailNotifications) {
        this.errorEmailNotifications = errorEmailNotifications;
    }

    /**
     *
     * @return
     * The errorEmailPartner
     */
    public String getErrorEmailPartner() {
        return errorEmailPartner;
    }

    /**
     *
     * @param errorEmailPartner
     * The errorEmailPartner
     */
    public void setErrorEmailPartner(String errorEmailPartner) {
        this.errorEmailPartner = errorEmailPartner;
    }

    /**
     *
     * @return
     * The errorAcceptAGB
     */
    public String getErrorAcceptAGB() {
        return errorAcceptAGB;
    }

    /**
     *
     * @param errorAcceptAGB
     * The errorAcceptAGB
     */
    public void setErrorAcceptAGB(String errorAcceptAGB) {
        this.errorAcceptAGB = errorAcceptAGB;
    }

    /**
     *
     * @return
     * The errorRefererByExpertNo
     */
    public String getErrorRefererByExpertNo() {
        return errorRefererByExpertNo;
    }

    /**
     *
     * @param errorRefererByExpertNo
     * The errorRefererByExpertNo
     */
    public void setErrorRefererByExpertNo(String errorRefererByExpertNo) {
        this.errorRefererByExpertNo = errorRefererByExpertNo;
    }

    /**
     *
     * @return
     * The errorRefererByAffiliateNo
     */
    public String getErrorRefererByAffiliateNo() {
        return errorRefererByAffiliateNo;
    }

    /**
     *
     * @param errorRefererByAffiliateNo
     * The errorRefererByAffiliateNo
     */
    public void setErrorRefererByAffiliateNo(String errorRefererByAffiliateNo) {
        this.errorRefererByAffiliateNo = errorRefererByAffiliateNo;
    }

    /**
     *
     * @return
     * The errorPhoneOutboundMarketing
     */
    public String getErrorPhoneOutboundMarketing() {
        return errorPhoneOutboundMarketing;
    }

    /**
     *
     * @param errorPhoneOutboundMarketing
     * The errorPhoneOutboundMarketing
     */
    public void setErrorPhoneOutboundMarketing(String errorPhoneOutboundMarketing) {
        this.errorPhoneOutboundMarketing = errorPhoneOutboundMarketing;
    }

    /**
     *
     * @return
     * The errorPhoneOutboundService
     */
    public String getErrorPhoneOutboundService() {
        return errorPhoneOutboundService;
    }

    /**
     *
     * @param errorPhoneOutboundService
     * The errorPhoneOutboundService
     */
    public void setErrorPhoneOutboundService(String errorPhoneOutboundService) {
        this.errorPhoneOutboundService = errorPhoneOutboundService;
    }

    /**
     *
     * @return
     * The errorSmsOutbound
     */
    public String getErrorSmsOutbound() {
        return errorSmsOutbound;
    }

    /**
     *
     * @param errorSmsOutbound
     * The errorSmsOutbound
     */
    public void setErrorSmsOutbound(String errorSmsOutbound) {
        this.errorSmsOutbound = errorSmsOutbound;
    }

    /**
     *
     * @return
     * The errorPostOutbound
     */
    public String getErrorPostOutbound() {
        return errorPostOutbound;
    }

    /**
     *
     * @param errorPostOutbound
     * The errorPostOutbound
     */
    public void setErrorPostOutbound(String errorPostOutbound) {
        this.errorPostOutbound = errorPostOutbound;
    }

    /**
     *
     * @return
     * The errorCoopPhoneOutboundMarketing
     */
    public String getErrorCoopPhoneOutboundMarketing() {
        return errorCoopPhoneOutboundMarketing;
    }

    /**
     *
     * @param errorCoopPhoneOutboundMarketing
     * The errorCoopPhoneOutboundMarketing
     */
    public void setErrorCoopPhoneOutboundMarketing(String errorCoopPhoneOutboundMarketing) {
        this.errorCoopPhoneOutboundMarketing = errorCoopPhoneOutboundMarketing;
    }

    /**
     *
     * @return
     * The errorCoopPhoneOutboundService
     */
    public String getErrorCoopPhoneOutboundService() {
        return errorCoopPhoneOutboundService;
    }

    /**
     *
     * @param errorCoopPhoneOutboundService
     * The errorCoopPhoneOutboundService
     */
    public void setErrorCoopPhoneOutboundService(String errorCoopPhoneOutboundService) {
        this.errorCoopPhoneOutboundService = errorCoopPhoneOutboundService;
    }

    /**
     *
     * @return
     * The errorCoopSmsOutbound
     */
    public String getErrorCoopSmsOutbound() {
        return errorCoopSmsOutbound;
    }

    /**
     *
     * @param errorCoopSmsOutbound
     * The errorCoopSmsOutbound
     */
    public void setErrorCoopSmsOutbound(String errorCoopSmsOutbound) {
        this.errorCoopSmsOutbound = errorCoopSmsOutbound;
    }

    /**
     *
     * @return
     * The errorCoopPostOutbound
     */
    public String getErrorCoopPostOutbound() {
        return errorCoopPostOutbound;
    }

    /**
     *
     * @param errorCoopPostOutbound
     * The errorCoopPostOutbound
     */
    public void setErrorCoopPostOutbound(String errorCoopPostOutbound) {
        this.errorCoopPostOutbound = errorCoopPostOutbound;
    }

    /**
     *
     * @return
     * The errorPhoneHomeNumber
     */
    public String getErrorPhoneHomeNumber() {
        return errorPhoneHomeNumber;
    }

    /**
     *
     * @param errorPhoneHomeNumber
     * The errorPhoneHomeNumber
     */
    public void setErrorPhoneHomeNumber(String errorPhoneHomeNumber) {
        this.errorPhoneHomeNumber = errorPhoneHomeNumber;
    }

    /**
     *
     * @return
     * The errorPhoneHomeActive
     */
    public String getErrorPhoneHomeActive() {
        return errorPhoneHomeActive;
    }

    /**
     *
     * @param errorPhoneHomeActive
     * The errorPhoneHomeActive
     */
    public void setErrorPhoneHomeActive(String errorPhoneHomeActive) {
        this.errorPhoneHomeActive = errorPhoneHomeActive;
    }

    /**
     *
     * @return
     * The errorPhoneOfficeNumber
     */
    public String getErrorPhoneOfficeNumber() {
        return errorPhoneOfficeNumber;
    }

    /**
     *
     * @param errorPhoneOfficeNumber
     * The errorPhoneOfficeNumber
     */
    public void setErrorPhoneOfficeNumber(String errorPhoneOfficeNumber) {
        this.errorPhoneOfficeNumber = errorPhoneOfficeNumber;
    }

    /**
     *
     * @return
     * The errorPhoneOfficeActive
     */
    public String getErrorPhoneOfficeActive() {
        return errorPhoneOfficeActive;
    }

    /**
     *
     * @param errorPhoneOfficeActive
     * The errorPhoneOfficeActive
     */
    public void setErrorPhoneOfficeActive(String errorPhoneOfficeActive) {
        this.errorPhoneOfficeActive = errorPhoneOfficeActive;
    }

    /**
     *
     * @return
     * The errorPhoneMobileNumber
     */
    public String getErrorPhoneMobileNumber() {
        return errorPhoneMobileNumber;
    }

    /**
     *
     * @param errorPhoneMobileNumber
     * The errorPhoneMobileNumber
     */
    public void setErrorPhoneMobileNumber(String errorPhoneMobileNumber) {
        this.errorPhoneMobileNumber = errorPhoneMobileNumber;
    }

    /**
     *
     * @return
     * The errorPhoneMobileActive
     */
    public String getErrorPhoneMobileActive() {
        return errorPhoneMobileActive;
    }

    /**
     *
     * @param errorPhoneMobileActive
     * The errorPhoneMobileActive
     */
    public void setErrorPhoneMobileActive(String errorPhoneMobileActive) {
        this.errorPhoneMobileActive = errorPhoneMobileActive;
    }

    /**
     *
     * @return
     * The errorNo
     */
    public String getErrorNo() {
        return errorNo;
    }

    /**
     *
     * @param errorNo
     * The errorNo
     */
    public void setErrorNo(String errorNo) {
        // Like every other setter, this one only assigns. Nothing here updates a cached hash or
        // message, because hashCode and getErrorsAsString recompute from the fields on each call.
        this.errorNo = errorNo;
    }

    @Override
    public String toString() {
        // ToStringBuilder.reflectionToString reads the instance fields through reflection, so the
        // output lists every field, including nulls, without the hand-kept list that hashCode and
        // equals need. Static fields such as CREATOR are left out by the builder's default
        // settings.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // A default HashCodeBuilder starts its total at 17 and, for each append, multiplies by 37
        // and adds the value's hashCode, or 0 for null, with int overflow simply wrapping. For
        // example, an object with only errorSalutation set to a string with hash h starts with
        // 17*37 + h after the first append. Each of the 45 later null appends then multiplies that
        // running total by 37 again.
        HashCodeBuilder builder = new HashCodeBuilder();
        // The append order matters: the same values in different fields give different totals.
        // This list names exactly the fields equals compares, which keeps the rule that equal
        // objects have equal hash codes. A field added to equals but not here, or the reverse,
        // breaks that rule for hash-based collections.
        builder.append(errorSalutation);
        builder.append(errorFirstName);
        builder.append(errorLastName);
        builder.append(errorAddress);
        builder.append(errorStreet);
        builder.append(errorHnr);
        builder.append(errorZip);
        builder.append(errorCity);
        builder.append(errorCountry);
        builder.append(errorCounty);
        builder.append(errorState);
        builder.append(errorPhonePrefix);
        builder.append(errorPhoneNumber);
        builder.append(errorPhonePrefixMobile);
        builder.append(errorPhoneNumberMobile);
        builder.append(errorPhoneActive);
        builder.append(errorUseSameLine);
        builder.append(errorEmail);
        builder.append(errorDateOfBirth);
        builder.append(errorSex);
        builder.append(errorPassword);
        builder.append(errorPasswordRetyped);
        builder.append(errorReferer);
        builder.append(errorCustomerReferrer);
        builder.append(errorMemberId);
        builder.append(errorMemberNo);
        builder.append(errorEmailNotifications);
        builder.append(errorEmailPartner);
        builder.append(errorAcceptAGB);
        builder.append(errorRefererByExpertNo);
        builder.append(errorRefererByAffiliateNo);
        builder.append(errorPhoneOutboundMarketing);
        builder.append(errorPhoneOutboundService);
        builder.append(errorSmsOutbound);
        builder.append(errorPostOutbound);
        builder.append(errorCoopPhoneOutboundMarketing);
        builder.append(errorCoopPhoneOutboundService);
        builder.append(errorCoopSmsOutbound);
        builder.append(errorCoopPostOutbound);
        builder.append(errorPhoneHomeNumber);
        builder.append(errorPhoneHomeActive);
        builder.append(errorPhoneOfficeNumber);
        builder.append(errorPhoneOfficeActive);
        builder.append(errorPhoneMobileNumber);
        builder.append(errorPhoneMobileActive);
        builder.append(errorNo);
        // Because the result depends on mutable fields, changing any message after the object is
        // stored in a HashSet or used as a HashMap key leaves it filed under its old hash.
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut: an object always equals itself, so the 46 comparisons are skipped.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so this single test also handles equals(null) by returning
        // false. Subclass instances pass the test and are compared on these fields only.
        if ((other instanceof RegistrationError) == false) {
            return false;
        }
        RegistrationError rhs = ((RegistrationError) other);
        // EqualsBuilder compares each pair with the value's own equals, and two nulls count as
        // equal. Once one pair differs, the builder stays false and skips the remaining
        // comparisons. So two objects are equal only when all 46 fields match, null for null and
        // text for text.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(errorSalutation, rhs.errorSalutation);
        builder.append(errorFirstName, rhs.errorFirstName);
        builder.append(errorLastName, rhs.errorLastName);
        builder.append(errorAddress, rhs.errorAddress);
        builder.append(errorStreet, rhs.errorStreet);
        builder.append(errorHnr, rhs.errorHnr);
        builder.append(errorZip, rhs.errorZip);
        builder.append(errorCity, rhs.errorCity);
        builder.append(errorCountry, rhs.errorCountry);
        builder.append(errorCounty, rhs.errorCounty);
        builder.append(errorState, rhs.errorState);
        builder.append(errorPhonePrefix, rhs.errorPhonePrefix);
        builder.append(errorPhoneNumber, rhs.errorPhoneNumber);
        builder.append(errorPhonePrefixMobile, rhs.errorPhonePrefixMobile);
        builder.append(errorPhoneNumberMobile, rhs.errorPhoneNumberMobile);
        builder.append(errorPhoneActive, rhs.errorPhoneActive);
        builder.append(errorUseSameLine, rhs.errorUseSameLine);
        builder.append(errorEmail, rhs.errorEmail);
        builder.append(errorDateOfBirth, rhs.errorDateOfBirth);
        builder.append(errorSex, rhs.errorSex);
        builder.append(errorPassword, rhs.errorPassword);
        builder.append(errorPasswordRetyped, rhs.errorPasswordRetyped);
        builder.append(errorReferer, rhs.errorReferer);
        builder.append(errorCustomerReferrer, rhs.errorCustomerReferrer);
        builder.append(errorMemberId, rhs.errorMemberId);
        builder.append(errorMemberNo, rhs.errorMemberNo);
        builder.append(errorEmailNotifications, rhs.errorEmailNotifications);
        builder.append(errorEmailPartner, rhs.errorEmailPartner);
        builder.append(errorAcceptAGB, rhs.errorAcceptAGB);
        builder.append(errorRefererByExpertNo, rhs.errorRefererByExpertNo);
        builder.append(errorRefererByAffiliateNo, rhs.errorRefererByAffiliateNo);
        builder.append(errorPhoneOutboundMarketing, rhs.errorPhoneOutboundMarketing);
        builder.append(errorPhoneOutboundService, rhs.errorPhoneOutboundService);
        builder.append(errorSmsOutbound, rhs.errorSmsOutbound);
        builder.append(errorPostOutbound, rhs.errorPostOutbound);
        builder.append(errorCoopPhoneOutboundMarketing, rhs.errorCoopPhoneOutboundMarketing);
        builder.append(errorCoopPhoneOutboundService, rhs.errorCoopPhoneOutboundService);
        builder.append(errorCoopSmsOutbound, rhs.errorCoopSmsOutbound);
        builder.append(errorCoopPostOutbound, rhs.errorCoopPostOutbound);
        builder.append(errorPhoneHomeNumber, rhs.errorPhoneHomeNumber);
        builder.append(errorPhoneHomeActive, rhs.errorPhoneHomeActive);
        builder.append(errorPhoneOfficeNumber, rhs.errorPhoneOfficeNumber);
        builder.append(errorPhoneOfficeActive, rhs.errorPhoneOfficeActive);
        builder.append(errorPhoneMobileNumber, rhs.errorPhoneMobileNumber);
        builder.append(errorPhoneMobileActive, rhs.errorPhoneMobileActive);
        builder.append(errorNo, rhs.errorNo);
        // The field list above must match the list in hashCode exactly, for the reason given
        // there.
        return builder.isEquals();
    }

    /**
     * called when creating new Object from the passed in Parcel
     *
     * code for CREATOR field which is used for custom parsing all elements of the Parcelable class.
     */
    public static final Creator<RegistrationError> CREATOR = new Creator<RegistrationError>() {

        // Rebuilds an instance by reading the values back in exactly the order writeToParcel wrote
        // them. Parcel values carry no field names, only their sequence, so a dropped, added or
        // swapped line on either side shifts every later value into the wrong field. Fields are
        // assigned directly rather than through setters, which is possible because the anonymous
        // class sits inside RegistrationError.
        public RegistrationError createFromParcel(Parcel parcel) {
            RegistrationError registrationError = new RegistrationError();

            // readValue first reads the type tag that writeValue stored. A null written on the
            // other side comes back as null, and a string comes back as a String, which makes the
            // cast hold. The class loader argument is only used for values that need class
            // loading, which plain strings do not.
            registrationError.errorSalutation = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorFirstName = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorLastName = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorAddress = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorStreet = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorHnr = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorZip = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorCity = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorCountry = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorCounty = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorState = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhonePrefix = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneNumber = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhonePrefixMobile = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneNumberMobile = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneActive = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorUseSameLine = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorEmail = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorDateOfBirth = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorSex = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPassword = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPasswordRetyped = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorReferer = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorCustomerReferrer = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorMemberId = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorMemberNo = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorEmailNotifications = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorEmailPartner = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorAcceptAGB = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorRefererByExpertNo = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorRefererByAffiliateNo = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneOutboundMarketing = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneOutboundService = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorSmsOutbound = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPostOutbound = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorCoopPhoneOutboundMarketing = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorCoopPhoneOutboundService = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorCoopSmsOutbound = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorCoopPostOutbound = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneHomeNumber = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneHomeActive = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneOfficeNumber = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneOfficeActive = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneMobileNumber = (String) parcel.readValue(String.class.getClassLoader());
            registrationError.errorPhoneMobileActive = (String) parcel.readValue(String.class.getClassLoader());
            // The 46th and final read pairs with the final writeValue of errorNo. After it the
            // parcel's read position is just past this object's data, where a caller reading
            // further values expects it.
            registrationError.errorNo = (String) parcel.readValue(String.class.getClassLoader());

            // The object is complete only after every read above has run. Nothing else is done
            // with it here, so it reaches the caller as a plain copy of the parcelled values.
            return registrationError;
        }

        // Android calls this when it reads an array of this type from a Parcel. The array starts
        // with every slot null, and the caller fills it element by element using createFromParcel.
        public RegistrationError[] newArray(int size) {
            return (new RegistrationError[size]);
        }

    };

    /**
     * Writes all 46 fields in a fixed order with writeValue, which stores a type tag before each
     * value and so can record null. That tag is what lets createFromParcel restore a null field as
     * null. The flags argument is not consulted. The order here is the contract that
     * createFromParcel reads back, so both lists change together or not at all.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.errorSalutation);
        parcel.writeValue(this.errorFirstName);
        parcel.writeValue(this.errorLastName);
        parcel.writeValue(this.errorAddress);
        parcel.writeValue(this.errorStreet);
        parcel.writeValue(this.errorHnr);
        parcel.writeValue(this.errorZip);
        parcel.writeValue(this.errorCity);
        parcel.writeValue(this.errorCountry);
        parcel.writeValue(this.errorCounty);
        parcel.writeValue(this.errorState);
        parcel.writeValue(this.errorPhonePrefix);
        parcel.writeValue(this.errorPhoneNumber);
        parcel.writeValue(this.errorPhonePrefixMobile);
        parcel.writeValue(this.errorPhoneNumberMobile);
        parcel.writeValue(this.errorPhoneActive);
        parcel.writeValue(this.errorUseSameLine);
        parcel.writeValue(this.errorEmail);
        parcel.writeValue(this.errorDateOfBirth);
        parcel.writeValue(this.errorSex);
        parcel.writeValue(this.errorPassword);
        parcel.writeValue(this.errorPasswordRetyped);
        parcel.writeValue(this.errorReferer);
        parcel.writeValue(this.errorCustomerReferrer);
        parcel.writeValue(this.errorMemberId);
        parcel.writeValue(this.errorMemberNo);
        parcel.writeValue(this.errorEmailNotifications);
        parcel.writeValue(this.errorEmailPartner);
        parcel.writeValue(this.errorAcceptAGB);
        parcel.writeValue(this.errorRefererByExpertNo);
        parcel.writeValue(this.errorRefererByAffiliateNo);
        parcel.writeValue(this.errorPhoneOutboundMarketing);
        parcel.writeValue(this.errorPhoneOutboundService);
        parcel.writeValue(this.errorSmsOutbound);
        parcel.writeValue(this.errorPostOutbound);
        parcel.writeValue(this.errorCoopPhoneOutboundMarketing);
        parcel.writeValue(this.errorCoopPhoneOutboundService);
        parcel.writeValue(this.errorCoopSmsOutbound);
        parcel.writeValue(this.errorCoopPostOutbound);
        parcel.writeValue(this.errorPhoneHomeNumber);
        parcel.writeValue(this.errorPhoneHomeActive);
        parcel.writeValue(this.errorPhoneOfficeNumber);
        parcel.writeValue(this.errorPhoneOfficeActive);
        parcel.writeValue(this.errorPhoneMobileNumber);
        parcel.writeValue(this.errorPhoneMobileActive);
        // Last write, matching the last read in createFromParcel. Adding a field after this line
        // needs a matching read after errorNo there.
        parcel.writeValue(this.errorNo);
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcelled contents hold no special objects such as file
        // descriptors. That holds because every field written is a String.
        return 0;
    }

    /**
     * Returns the first non-null error message, or an empty string if there is none.
     */
    public String getErrorsAsString() throws IllegalAccessException {
        // Walks the fields returned by getDeclaredFields rather than a hand-written list, so new
        // fields are covered without edits here. "First" means first in that array's order. The
        // Java API does not specify the order, so which message wins when several are set follows
        // that array, not necessarily the declaration order above. Private fields can be read
        // without setAccessible because the reading code belongs to the declaring class itself.
        // IllegalAccessException is a checked exception of Field.get, so callers must handle it.
        for (Field field : RegistrationError.class.getDeclaredFields()) {
            // static fields such as CREATOR are not error messages
            if (Modifier.isStatic(field.getModifiers()))
                continue;
            // A field counts as a message only when it is non-null, and the loop stops at the
            // first one. Every instance field is a String, so toString returns that text
            // unchanged. For example, with every field null except errorEmail, the loop returns
            // errorEmail's text. The value is read twice, once for the test and once for the
            // result, which matters only if another thread changes it in between.
            if (field.get(this) != null)
                return field.get(this).toString();
        }

        // Reached when every instance field is null, for example on a freshly constructed object.
        // The empty string is returned in place of null, so callers can use the result without a
        // null check. They cannot, however, tell "no message" from a field that holds an empty
        // string.
        return "";
    }

}
