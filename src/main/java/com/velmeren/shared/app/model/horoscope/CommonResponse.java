/*
 * Holds the shared status block of a server reply: Gson fills the fields from the JSON keys named
 * in @SerializedName, and Android moves the object between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel are a matched pair that write and read the nine
 * fields in one fixed order. equals and hashCode use those same nine fields, so objects that
 * compare equal also hash equal. The Parameter list is parceled element by element, so it depends
 * on Parameter being Parcelable too.
 */
package com.velmeren.shared.app.model.horoscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Gson and CREATOR both build instances through the no-arg constructor and then assign fields
 * directly, so none of the fields is set at construction except the empty parameter list.
 */
@SuppressWarnings("unused")
public class CommonResponse implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances. A Parcel stores no field
     * names, so each value is assigned purely by its position in the stream.
     */
    public static final Creator<CommonResponse> CREATOR = new Creator<CommonResponse>() {

        @Override
        public CommonResponse createFromParcel(Parcel in) {
            CommonResponse instance = new CommonResponse();
            // readList appends into the list that the constructor created, so that list must be
            // non-null here. The Parameter class loader lets each element's CREATOR be found.
            in.readList(instance.parameter, (Parameter.class.getClassLoader()));
            instance.sessionId = ((String) in.readValue((String.class.getClassLoader())));
            // errorMessage is declared as Object, so it comes back as whatever runtime type
            // writeValue recorded for it.
            instance.errorMessage = in.readValue(Object.class.getClassLoader());
            instance.primaryInterface = ((String) in.readValue((String.class.getClassLoader())));
            // If writeValue was given null, it wrote a null marker, so a missing errorNo comes
            // back as null rather than 0.
            instance.errorNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.milliSecondsToGenerate = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.xmlschemaVersion = ((String) in.readValue((String.class.getClassLoader())));
            instance.requestCountThisDay = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.canonicalTag = in.readValue(Object.class.getClassLoader());
            return instance;
        }

        @Override
        public CommonResponse[] newArray(int size) {
            return new CommonResponse[size];
        }
    };
    /**
     * When the JSON has no "parameter" key, Gson leaves the empty list from the constructor in
     * place.
     */
    @SerializedName("parameter")
    @Expose
    private List<Parameter> parameter = null;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    /**
     * Because this field is an Object, Gson picks its Java type at runtime from the JSON value,
     * such as a string, number, boolean, map or list.
     */
    @SerializedName("errorMessage")
    @Expose
    private Object errorMessage;
    @SerializedName("primaryInterface")
    @Expose
    private String primaryInterface;
    @SerializedName("errorNo")
    @Expose
    private Integer errorNo;
    @SerializedName("milliSecondsToGenerate")
    @Expose
    private Integer milliSecondsToGenerate;
    @SerializedName("xmlschemaVersion")
    @Expose
    private String xmlschemaVersion;
    @SerializedName("requestCountThisDay")
    @Expose
    private Integer requestCountThisDay;
    @SerializedName("canonicalTag")
    @Expose
    private Object canonicalTag;

    /**
     * Constructor
     *
     */
    public CommonResponse() {
        // The 4 is only the initial capacity, so the list starts with size 0.
        parameter = new ArrayList<Parameter>(4);
    }

    /**
     *
     * @return
     * The parameter
     */
    public List<Parameter> getParameter() {
        // Returns the live list rather than a copy, so anything a caller adds or removes changes
        // this object and its equals and hashCode results.
        return parameter;
    }

    /**
     *
     * @param parameter
     * The parameter
     */
    public void setParameter(List<Parameter> parameter) {
        this.parameter = parameter;
    }

    /**
     *
     * @return
     * The sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     *
     * @param sessionId
     * The sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     *
     * @return
     * The errorMessage
     */
    public Object getErrorMessage() {
        return errorMessage;
    }

    /**
     *
     * @param errorMessage
     * The errorMessage
     */
    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     *
     * @return
     * The primaryInterface
     */
    public String getPrimaryInterface() {
        return primaryInterface;
    }

    /**
     *
     * @param primaryInterface
     * The primaryInterface
     */
    public void setPrimaryInterface(String primaryInterface) {
        this.primaryInterface = primaryInterface;
    }

    /**
     *
     * @return
     * The errorNo
     */
    public Integer getErrorNo() {
        return errorNo;
    }

    /**
     *
     * @param errorNo
     * The errorNo
     */
    public void setErrorNo(Integer errorNo) {
        this.errorNo = errorNo;
    }

    /**
     *
     * @return
     * The milliSecondsToGenerate
     */
    public Integer getMilliSecondsToGenerate() {
        return milliSecondsToGenerate;
    }

    /**
     *
     * @param milliSecondsToGenerate
     * The milliSecondsToGenerate
     */
    public void setMilliSecondsToGenerate(Integer milliSecondsToGenerate) {
        this.milliSecondsToGenerate = milliSecondsToGenerate;
    }

    /**
     *
     * @return
     * The xmlschemaVersion
     */
    public String getXmlschemaVersion() {
        return xmlschemaVersion;
    }

    /**
     *
     * @param xmlschemaVersion
     * The xmlschemaVersion
     */
    public void setXmlschemaVersion(String xmlschemaVersion) {
        this.xmlschemaVersion = xmlschemaVersion;
    }

    /**
     *
     * @return
     * The requestCountThisDay
     */
    public Integer getRequestCountThisDay() {
        return requestCountThisDay;
    }

    /**
     *
     * @param requestCountThisDay
     * The requestCountThisDay
     */
    public void setRequestCountThisDay(Integer requestCountThisDay) {
        this.requestCountThisDay = requestCountThisDay;
    }

    /**
     *
     * @return
     * The canonicalTag
     */
    public Object getCanonicalTag() {
        return canonicalTag;
    }

    /**
     *
     * @param canonicalTag
     * The canonicalTag
     */
    public void setCanonicalTag(Object canonicalTag) {
        this.canonicalTag = canonicalTag;
    }

    /**
     * Creates a String representation of the object
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Check hash code
     */
    @Override
    public int hashCode() {
        // Appends the same fields in the same order that equals compares, which keeps the hash
        // consistent with equality. The list contributes through the hashCode of each Parameter.
        return new HashCodeBuilder().append(parameter).append(sessionId).append(errorMessage).append(primaryInterface).append(errorNo).append(milliSecondsToGenerate).append(xmlschemaVersion).append(requestCountThisDay).append(canonicalTag).toHashCode();
    }

    /**
     * Check object equality
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here before any cast is
        // attempted.
        if ((other instanceof CommonResponse) == false) {
            return false;
        }
        CommonResponse rhs = ((CommonResponse) other);
        // EqualsBuilder treats two nulls as equal and otherwise calls equals. The parameter lists
        // therefore match only when they hold equal Parameter entries in the same order.
        return new EqualsBuilder().append(parameter, rhs.parameter).append(sessionId, rhs.sessionId).append(errorMessage, rhs.errorMessage).append(primaryInterface, rhs.primaryInterface).append(errorNo, rhs.errorNo).append(milliSecondsToGenerate, rhs.milliSecondsToGenerate).append(xmlschemaVersion, rhs.xmlschemaVersion).append(requestCountThisDay, rhs.requestCountThisDay).append(canonicalTag, rhs.canonicalTag).isEquals();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in CREATOR exactly. A new field has to go
        // into the same position in both methods, or every later value is read into the wrong
        // field.
        dest.writeList(parameter);
        dest.writeValue(sessionId);
        // Parcel.writeValue throws for types it cannot marshal, so the Object fields must hold
        // something it supports, including any nested values.
        dest.writeValue(errorMessage);
        dest.writeValue(primaryInterface);
        dest.writeValue(errorNo);
        dest.writeValue(milliSecondsToGenerate);
        dest.writeValue(xmlschemaVersion);
        dest.writeValue(requestCountThisDay);
        dest.writeValue(canonicalTag);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parceled content carries no file descriptors.
        return 0;
    }
}
