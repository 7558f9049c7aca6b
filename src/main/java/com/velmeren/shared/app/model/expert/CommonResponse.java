/*
 * Maps sixteen JSON keys onto private fields through Gson annotations, with a getter and setter
 * for each. It defines value equality, hashing and a reflective string form over all of them. It
 * also implements Android's Parcelable: writeToParcel flattens the fields into a Parcel and
 * CREATOR.createFromParcel rebuilds an instance. The two Parcel methods share nothing but the
 * stream, so they stay compatible only while they visit the fields in the same order with matching
 * read and write calls.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.errors.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Adding a field means updating five places in step: the annotated declaration, hashCode, equals,
 * writeToParcel and createFromParcel. toString picks up new fields by itself through reflection.
 */
public class CommonResponse implements Parcelable{

    /**
     * SerializedName fixes the JSON key independently of the Java name. Expose matters only when
     * the Gson instance is built to exclude fields without it; otherwise every non-transient field
     * here is mapped anyway.
     */
    @SerializedName("error")
    @Expose
    private Error error;
    /**
     * Fields typed Object hold whatever Gson's default Object handling yields for the JSON value.
     * That is a String, a Double for any number (so 5 arrives as 5.0), a Boolean, an ArrayList, a
     * LinkedTreeMap for a nested object, or null.
     */
    @SerializedName("requestCountThisDay")
    @Expose
    private Object requestCountThisDay;
    /**
     * Gson reads this as an int, so a JSON value such as 12.5, or one beyond the int range, makes
     * parsing fail with a syntax exception instead of being rounded. A missing or null key leaves
     * the field null.
     */
    @SerializedName("milliSecondsToGenerate")
    @Expose
    private Integer milliSecondsToGenerate;
    @SerializedName("mandator")
    @Expose
    private Integer mandator;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("apiToken")
    @Expose
    private String apiToken;
    @SerializedName("cookieAMN")
    @Expose
    private String cookieAMN;
    @SerializedName("callCenterPhoneNumber")
    @Expose
    private Object callCenterPhoneNumber;
    @SerializedName("customerCarePhoneNumber")
    @Expose
    private Object customerCarePhoneNumber;
    @SerializedName("customerServiceEmail")
    @Expose
    private Object customerServiceEmail;
    @SerializedName("priceDescription")
    @Expose
    private Object priceDescription;
    @SerializedName("canonicalTag")
    @Expose
    private Object canonicalTag;
    @SerializedName("referer")
    @Expose
    private String referer;
    @SerializedName("sentParameters")
    @Expose
    private Object sentParameters;
    @SerializedName("xmlschemaVersion")
    @Expose
    private String xmlschemaVersion;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Object getRequestCountThisDay() {
        return requestCountThisDay;
    }

    public void setRequestCountThisDay(Object requestCountThisDay) {
        this.requestCountThisDay = requestCountThisDay;
    }

    public Integer getMilliSecondsToGenerate() {
        return milliSecondsToGenerate;
    }

    public void setMilliSecondsToGenerate(Integer milliSecondsToGenerate) {
        this.milliSecondsToGenerate = milliSecondsToGenerate;
    }

    public Integer getMandator() {
        return mandator;
    }

    public void setMandator(Integer mandator) {
        this.mandator = mandator;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getCookieAMN() {
        return cookieAMN;
    }

    public void setCookieAMN(String cookieAMN) {
        this.cookieAMN = cookieAMN;
    }

    public Object getCallCenterPhoneNumber() {
        return callCenterPhoneNumber;
    }

    public void setCallCenterPhoneNumber(Object callCenterPhoneNumber) {
        this.callCenterPhoneNumber = callCenterPhoneNumber;
    }

    public Object getCustomerCarePhoneNumber() {
        return customerCarePhoneNumber;
    }

    public void setCustomerCarePhoneNumber(Object customerCarePhoneNumber) {
        this.customerCarePhoneNumber = customerCarePhoneNumber;
    }

    public Object getCustomerServiceEmail() {
        return customerServiceEmail;
    }

    public void setCustomerServiceEmail(Object customerServiceEmail) {
        this.customerServiceEmail = customerServiceEmail;
    }

    public Object getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(Object priceDescription) {
        this.priceDescription = priceDescription;
    }

    public Object getCanonicalTag() {
        return canonicalTag;
    }

    public void setCanonicalTag(Object canonicalTag) {
        this.canonicalTag = canonicalTag;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public Object getSentParameters() {
        return sentParameters;
    }

    public void setSentParameters(Object sentParameters) {
        this.sentParameters = sentParameters;
    }

    public String getXmlschemaVersion() {
        return xmlschemaVersion;
    }

    public void setXmlschemaVersion(String xmlschemaVersion) {
        this.xmlschemaVersion = xmlschemaVersion;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, so its output follows the declarations and needs no
        // upkeep, unlike hashCode and equals.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17, and each append multiplies the running total by 37 and
        // adds the field's hashCode, with null adding 0 and int overflow wrapping. For example, a
        // null error gives 17*37 = 629, and a requestCountThisDay whose hashCode is 5 then gives
        // 629*37+5 = 23278. This field list must stay identical to the one in equals so that equal
        // objects hash alike.
        return new HashCodeBuilder().append(error).append(requestCountThisDay).append(milliSecondsToGenerate).append(mandator).append(language).append(sessionId).append(apiToken).append(cookieAMN).append(callCenterPhoneNumber).append(customerCarePhoneNumber).append(customerServiceEmail).append(priceDescription).append(canonicalTag).append(referer).append(sentParameters).append(xmlschemaVersion).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here, while an instance of a
        // subclass passes this check.
        if ((other instanceof CommonResponse) == false) {
            return false;
        }
        CommonResponse rhs = ((CommonResponse) other);
        // EqualsBuilder compares each pair with equals, treats two nulls as equal, and skips the
        // remaining pairs once one differs. Object fields compare by their runtime types, so a
        // Double 5.0 from Gson is not equal to an Integer 5 set through a setter.
        return new EqualsBuilder().append(error, rhs.error).append(requestCountThisDay, rhs.requestCountThisDay).append(milliSecondsToGenerate, rhs.milliSecondsToGenerate).append(mandator, rhs.mandator).append(language, rhs.language).append(sessionId, rhs.sessionId).append(apiToken, rhs.apiToken).append(cookieAMN, rhs.cookieAMN).append(callCenterPhoneNumber, rhs.callCenterPhoneNumber).append(customerCarePhoneNumber, rhs.customerCarePhoneNumber).append(customerServiceEmail, rhs.customerServiceEmail).append(priceDescription, rhs.priceDescription).append(canonicalTag, rhs.canonicalTag).append(referer, rhs.referer).append(sentParameters, rhs.sentParameters).append(xmlschemaVersion, rhs.xmlschemaVersion).isEquals();
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel loc, int i) {
        // Each writeValue records a type tag before the value, which lets null and the mixed
        // runtime types of the Object fields round-trip. The error object must be of a type Parcel
        // can marshal, such as Parcelable or Serializable, or this call throws.
        loc.writeValue(error);
        loc.writeValue(requestCountThisDay);
        loc.writeValue(milliSecondsToGenerate);
        loc.writeValue(mandator);
        loc.writeValue(language);
        loc.writeValue(sessionId);
        loc.writeValue(apiToken);
        loc.writeValue(cookieAMN);
        loc.writeValue(callCenterPhoneNumber);
        loc.writeValue(customerCarePhoneNumber);
        loc.writeValue(customerServiceEmail);
        loc.writeValue(priceDescription);
        loc.writeValue(canonicalTag);
        loc.writeValue(referer);
        loc.writeValue(sentParameters);
        loc.writeValue(xmlschemaVersion);
    }

    /**
     * Android locates this public static field by the exact name CREATOR when unparcelling, so it
     * must not be renamed.
     */
    public static final Creator<CommonResponse> CREATOR = new Creator<CommonResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CommonResponse createFromParcel(Parcel in) {
            CommonResponse instance = new CommonResponse();
            instance.error = ((Error) in.readValue((Error.class.getClassLoader())));
            // The class loader of Object sees only platform classes, which covers the Strings,
            // numbers, Booleans, lists and maps Gson produces. A map is read back as a HashMap
            // rather than the LinkedTreeMap that was written, which still compares equal through
            // Map equality.
            instance.requestCountThisDay = in.readValue(Object.class.getClassLoader());
            instance.milliSecondsToGenerate = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.mandator = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.language = ((String) in.readValue((String.class.getClassLoader())));
            instance.sessionId = ((String) in.readValue((String.class.getClassLoader())));
            instance.apiToken = ((String) in.readValue((String.class.getClassLoader())));
            instance.cookieAMN = ((String) in.readValue((String.class.getClassLoader())));
            instance.callCenterPhoneNumber = in.readValue(Object.class.getClassLoader());
            instance.customerCarePhoneNumber = in.readValue(Object.class.getClassLoader());
            instance.customerServiceEmail = in.readValue(Object.class.getClassLoader());
            instance.priceDescription = in.readValue(Object.class.getClassLoader());
            instance.canonicalTag = in.readValue(Object.class.getClassLoader());
            instance.referer = ((String) in.readValue((String.class.getClassLoader())));
            instance.sentParameters = in.readValue(Object.class.getClassLoader());
            instance.xmlschemaVersion = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public CommonResponse[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel to fill.
            return (new CommonResponse[size]);
        }

    };

}
