/*
 * Holds the server's reply to a call request, filled by Gson from the JSON keys on each field, and
 * passes it between Android components as a Parcelable. Many fields are typed Object, so Gson's
 * default mapping fills them with whatever shape the JSON has, such as a String, Double, List or
 * Map. Every field has a wrapper or reference type, so each one is null when its key is absent.
 * equals and hashCode cover all twenty-three fields, and writeToParcel and CREATOR share one field
 * order that must stay aligned.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class CallExpertResult implements Parcelable {

    /**
     * Nothing in this class inspects this value. Callers decide what a non-null error means.
     */
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("listingNo")
    private Integer listingNo;
    @Expose
    @SerializedName("expertNo")
    private Integer expertNo;
    @Expose
    @SerializedName("memberNo")
    private Integer memberNo;
    @Expose
    @SerializedName("memberPhone")
    private String memberPhone;
    /**
     * Typed Object, so a JSON number arrives as a Double and a JSON object as a Gson map. The same
     * holds for every Object field below.
     */
    @Expose
    @SerializedName("memberNationalPhone")
    private Object memberNationalPhone;
    @Expose
    @SerializedName("rating")
    private Object rating;
    @Expose
    @SerializedName("conditionNo")
    private Integer conditionNo;
    @Expose
    @SerializedName("conditionMsg")
    private String conditionMsg;
    /**
     * The Boolean wrapper has three states, with null when the key is absent, so unboxing it to
     * boolean needs a null check first. The same applies to generateRating.
     */
    @Expose
    @SerializedName("openConnection")
    private Boolean openConnection;
    @Expose
    @SerializedName("generateRating")
    private Boolean generateRating;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("connectionCost")
    private Object connectionCost;
    @Expose
    @SerializedName("connectionCurrency")
    private Object connectionCurrency;
    @Expose
    @SerializedName("connectionCode")
    private Object connectionCode;
    @Expose
    @SerializedName("connectionQueue")
    private Object connectionQueue;
    @Expose
    @SerializedName("timedBooked")
    private Object timedBooked;
    @Expose
    @SerializedName("timedStart")
    private Object timedStart;
    @Expose
    @SerializedName("timedEnd")
    private Object timedEnd;
    @Expose
    @SerializedName("timedDuration")
    private Object timedDuration;
    /**
     * Typed Long rather than Integer, so a JSON number above Integer.MAX_VALUE still fits.
     */
    @Expose
    @SerializedName("no")
    private Long no;
    @Expose
    @SerializedName("prefix")
    private Object prefix;

    /**
     * The getters and setters below are plain field access with no validation. The setters let
     * code build or change a result without going through JSON.
     */
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Integer getListingNo() {
        return listingNo;
    }

    public void setListingNo(Integer listingNo) {
        this.listingNo = listingNo;
    }

    public Integer getExpertNo() {
        return expertNo;
    }

    public void setExpertNo(Integer expertNo) {
        this.expertNo = expertNo;
    }

    public Integer getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(Integer memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public Object getMemberNationalPhone() {
        return memberNationalPhone;
    }

    public void setMemberNationalPhone(Object memberNationalPhone) {
        this.memberNationalPhone = memberNationalPhone;
    }

    public Object getRating() {
        return rating;
    }

    public void setRating(Object rating) {
        this.rating = rating;
    }

    public Integer getConditionNo() {
        return conditionNo;
    }

    public void setConditionNo(Integer conditionNo) {
        this.conditionNo = conditionNo;
    }

    public String getConditionMsg() {
        return conditionMsg;
    }

    public void setConditionMsg(String conditionMsg) {
        this.conditionMsg = conditionMsg;
    }

    public Boolean getOpenConnection() {
        return openConnection;
    }

    public void setOpenConnection(Boolean openConnection) {
        this.openConnection = openConnection;
    }

    public Boolean getGenerateRating() {
        return generateRating;
    }

    public void setGenerateRating(Boolean generateRating) {
        this.generateRating = generateRating;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getConnectionCost() {
        return connectionCost;
    }

    public void setConnectionCost(Object connectionCost) {
        this.connectionCost = connectionCost;
    }

    public Object getConnectionCurrency() {
        return connectionCurrency;
    }

    public void setConnectionCurrency(Object connectionCurrency) {
        this.connectionCurrency = connectionCurrency;
    }

    public Object getConnectionCode() {
        return connectionCode;
    }

    public void setConnectionCode(Object connectionCode) {
        this.connectionCode = connectionCode;
    }

    public Object getConnectionQueue() {
        return connectionQueue;
    }

    public void setConnectionQueue(Object connectionQueue) {
        this.connectionQueue = connectionQueue;
    }

    public Object getTimedBooked() {
        return timedBooked;
    }

    public void setTimedBooked(Object timedBooked) {
        this.timedBooked = timedBooked;
    }

    public Object getTimedStart() {
        return timedStart;
    }

    public void setTimedStart(Object timedStart) {
        this.timedStart = timedStart;
    }

    public Object getTimedEnd() {
        return timedEnd;
    }

    public void setTimedEnd(Object timedEnd) {
        this.timedEnd = timedEnd;
    }

    public Object getTimedDuration() {
        return timedDuration;
    }

    public void setTimedDuration(Object timedDuration) {
        this.timedDuration = timedDuration;
    }

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public Object getPrefix() {
        return prefix;
    }

    public void setPrefix(Object prefix) {
        this.prefix = prefix;
    }

    /**
     * Every instance field is listed by reflection, and the Object fields print through their own
     * toString.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * HashCodeBuilder starts from 17 and, on each append, multiplies the running total by 37 and
     * adds the value's hashCode, or adds nothing for null. The order of appends therefore changes
     * the result. Keep this field list identical to the one in equals.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(error);
        builder.append(listingNo);
        builder.append(expertNo);
        builder.append(memberNo);
        builder.append(memberPhone);
        builder.append(memberNationalPhone);
        builder.append(rating);
        builder.append(conditionNo);
        builder.append(conditionMsg);
        builder.append(openConnection);
        builder.append(generateRating);
        builder.append(duration);
        builder.append(status);
        builder.append(connectionCost);
        builder.append(connectionCurrency);
        builder.append(connectionCode);
        builder.append(connectionQueue);
        builder.append(timedBooked);
        builder.append(timedStart);
        builder.append(timedEnd);
        builder.append(timedDuration);
        builder.append(no);
        builder.append(prefix);
        return builder.toHashCode();
    }

    /**
     * instanceof lets subclasses compare equal. Object fields compare through their own equals, so
     * two maps with the same entries are equal even when their map classes differ.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!( other instanceof  CallExpertResult)) {
            return false;
        }
        CallExpertResult rhs = (CallExpertResult) other;
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(error, rhs.error);
        builder.append(listingNo, rhs.listingNo);
        builder.append(expertNo, rhs.expertNo);
        builder.append(memberNo, rhs.memberNo);
        builder.append(memberPhone, rhs.memberPhone);
        builder.append(memberNationalPhone, rhs.memberNationalPhone);
        builder.append(rating, rhs.rating);
        builder.append(conditionNo, rhs.conditionNo);
        builder.append(conditionMsg, rhs.conditionMsg);
        builder.append(openConnection, rhs.openConnection);
        builder.append(generateRating, rhs.generateRating);
        builder.append(duration, rhs.duration);
        builder.append(status, rhs.status);
        builder.append(connectionCost, rhs.connectionCost);
        builder.append(connectionCurrency, rhs.connectionCurrency);
        builder.append(connectionCode, rhs.connectionCode);
        builder.append(connectionQueue, rhs.connectionQueue);
        builder.append(timedBooked, rhs.timedBooked);
        builder.append(timedStart, rhs.timedStart);
        builder.append(timedEnd, rhs.timedEnd);
        builder.append(timedDuration, rhs.timedDuration);
        builder.append(no, rhs.no);
        builder.append(prefix, rhs.prefix);
        return builder.isEquals();
    }

    /**
     * writeValue tags each value with its runtime type, which lets nulls and the varying shapes of
     * the Object fields round trip. It throws a RuntimeException for a value whose type it cannot
     * marshal. The order here must match createFromParcel exactly.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(error);
        dest.writeValue(listingNo);
        dest.writeValue(expertNo);
        dest.writeValue(memberNo);
        dest.writeValue(memberPhone);
        dest.writeValue(memberNationalPhone);
        dest.writeValue(rating);
        dest.writeValue(conditionNo);
        dest.writeValue(conditionMsg);
        dest.writeValue(openConnection);
        dest.writeValue(generateRating);
        dest.writeValue(duration);
        dest.writeValue(status);
        dest.writeValue(connectionCost);
        dest.writeValue(connectionCurrency);
        dest.writeValue(connectionCode);
        dest.writeValue(connectionQueue);
        dest.writeValue(timedBooked);
        dest.writeValue(timedStart);
        dest.writeValue(timedEnd);
        dest.writeValue(timedDuration);
        dest.writeValue(no);
        dest.writeValue(prefix);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Each cast depends on
     * the type tag written for that field.
     */
    public static final Creator<CallExpertResult> CREATOR = new Creator<CallExpertResult>() {

        @SuppressWarnings({
                "unchecked"
        })
        public CallExpertResult createFromParcel(Parcel in) {
            CallExpertResult instance = new CallExpertResult();
            instance.error = ((String) in.readValue(( String.class.getClassLoader())));
            instance.listingNo = ((Integer) in.readValue(( Integer.class.getClassLoader())));
            instance.expertNo = ((Integer) in.readValue(( Integer.class.getClassLoader())));
            instance.memberNo = ((Integer) in.readValue(( Integer.class.getClassLoader())));
            instance.memberPhone = ((String) in.readValue(( String.class.getClassLoader())));
            // Object fields take readValue's result without a cast. A Map comes back as a HashMap,
            // so a Gson map loses its own class, though equals still holds because maps compare by
            // entries.
            instance.memberNationalPhone = in.readValue(Object.class.getClassLoader());
            instance.rating = in.readValue(Object.class.getClassLoader());
            instance.conditionNo = ((Integer) in.readValue(( Integer.class.getClassLoader())));
            instance.conditionMsg = ((String) in.readValue(( String.class.getClassLoader())));
            instance.openConnection = ((Boolean) in.readValue(( Boolean.class.getClassLoader())));
            instance.generateRating = ((Boolean) in.readValue(( Boolean.class.getClassLoader())));
            instance.duration = ((String) in.readValue(( String.class.getClassLoader())));
            instance.status = ((String) in.readValue(( String.class.getClassLoader())));
            instance.connectionCost = in.readValue(Object.class.getClassLoader());
            instance.connectionCurrency = in.readValue(Object.class.getClassLoader());
            instance.connectionCode = in.readValue(Object.class.getClassLoader());
            instance.connectionQueue = in.readValue(Object.class.getClassLoader());
            instance.timedBooked = in.readValue(Object.class.getClassLoader());
            instance.timedStart = in.readValue(Object.class.getClassLoader());
            instance.timedEnd = in.readValue(Object.class.getClassLoader());
            instance.timedDuration = in.readValue(Object.class.getClassLoader());
            // The cast to Long holds because writeValue tagged no as a Long. The class loader
            // argument matters only for Parcelable or Serializable values, not for boxed numbers.
            instance.no = ((Long) in.readValue(( Integer.class.getClassLoader())));
            instance.prefix = in.readValue(Object.class.getClassLoader());
            return instance;
        }

        // Parcelable requires this for typed arrays, and each element starts as null.
        public CallExpertResult[] newArray(int size) {
            return (new CallExpertResult[size]);
        }

    };

}
