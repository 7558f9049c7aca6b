/*
 * Holds one callback record read from JSON through Gson and passed between Android components as a
 * Parcelable. Twenty-three annotated fields are mapped to JSON keys, compared in equals and
 * hashCode, and written to and read from a Parcel in one fixed order. The three unannotated fields
 * (expert, facePosition, expertName) take part in none of these. The expiry is kept as a raw
 * string and becomes a Date, and then display text, only when it is read. A Parcel round trip
 * therefore keeps the annotated data but resets the three extra fields.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ExpertCallback implements Parcelable {

    public static final String TAG = ExpertCallback.class.getSimpleName();

    /**
     * List item for the expert this callback belongs to; it is never parceled or compared, so an
     * object rebuilt from a Parcel has it null again.
     */
    private ContentItemForList expert;
    /**
     * Starts at -1.001f; createFromParcel builds the object with the no-argument constructor, so
     * an unparceled copy always holds this starting value whatever was set before.
     */
    private Float facePosition = -1.001f;
    /**
     * Display name kept beside the record; like expert, it is not parceled and not part of
     * equality or hashing.
     */
    private String expertName;

    @SerializedName("memberNo")
    @Expose
    private String memberNo;
    @SerializedName("listingNo")
    @Expose
    private String listingNo;
    @SerializedName("expertNo")
    @Expose
    private String expertNo;
    @SerializedName("expertId")
    @Expose
    private String expertId;
    @SerializedName("expertPhotoPath")
    @Expose
    private String expertPhotoPath;
    @SerializedName("listingId")
    @Expose
    private String listingId;
    @SerializedName("memberPhoneNumber")
    @Expose
    private String memberPhoneNumber;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("commission")
    @Expose
    private String commission;
    @SerializedName("validFrom")
    @Expose
    private String validFrom;
    @SerializedName("validTo")
    @Expose
    private String validTo;
    /**
     * The Object-typed fields (processedAt, processedReason, connectionNo, connectionCode,
     * connectionPackageNo, prefix) keep whatever runtime type Gson produced from the JSON value,
     * and they can be parceled only if Parcel.writeValue accepts that type.
     */
    @SerializedName("processedAt")
    @Expose
    private Object processedAt;
    @SerializedName("processedReason")
    @Expose
    private Object processedReason;
    @SerializedName("connectionNo")
    @Expose
    private Object connectionNo;
    @SerializedName("positionInQueue")
    @Expose
    private Integer positionInQueue;
    @SerializedName("productTypeParentGroup")
    @Expose
    private Integer productTypeParentGroup;
    @SerializedName("connectionCode")
    @Expose
    private Object connectionCode;
    @SerializedName("connectionType")
    @Expose
    private String connectionType;
    @SerializedName("connectionPackageNo")
    @Expose
    private Object connectionPackageNo;
    @SerializedName("hourFrom")
    @Expose
    private String hourFrom;
    @SerializedName("hourTo")
    @Expose
    private String hourTo;
    @SerializedName("no")
    @Expose
    private Integer no;
    @SerializedName("prefix")
    @Expose
    private Object prefix;


    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getListingNo() {
        return listingNo;
    }

    public void setListingNo(String listingNo) {
        this.listingNo = listingNo;
    }

    public String getExpertNo() {
        return expertNo;
    }

    public void setExpertNo(String expertNo) {
        this.expertNo = expertNo;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getExpertPhotoPath() {
        return expertPhotoPath;
    }

    public void setExpertPhotoPath(String expertPhotoPath) {
        this.expertPhotoPath = expertPhotoPath;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getMemberPhoneNumber() {
        return memberPhoneNumber;
    }

    public void setMemberPhoneNumber(String memberPhoneNumber) {
        this.memberPhoneNumber = memberPhoneNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * Parses the raw validTo string through ViewHelper.parseDate on every call, so the stored
     * field stays a string, which is what equals, hashCode and the Parcel use, while callers get a
     * Date; getValidToString treats a null result as no date.
     */
    public Date getValidTo() {
        return ViewHelper.parseDate( validTo );
    }

    /**
     * The time the callback is valid until, as a short date and time for display; empty without one.
     */
    public String getValidToString() {
        Date date = getValidTo();
        return date == null ? "" : java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).format(date);
    }

    /**
     * Takes the raw string form that getValidTo parses later; nothing is parsed or checked here,
     * and the string is stored as given.
     */
    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public Object getProcessedAt() {
        return processedAt;
    }

    public void setProcessedAt(Object processedAt) {
        this.processedAt = processedAt;
    }

    public Object getProcessedReason() {
        return processedReason;
    }

    public void setProcessedReason(Object processedReason) {
        this.processedReason = processedReason;
    }

    public Object getConnectionNo() {
        return connectionNo;
    }

    public void setConnectionNo(Object connectionNo) {
        this.connectionNo = connectionNo;
    }

    public Integer getPositionInQueue() {
        return positionInQueue;
    }

    public void setPositionInQueue(Integer positionInQueue) {
        this.positionInQueue = positionInQueue;
    }

    public Integer getProductTypeParentGroup() {
        return productTypeParentGroup;
    }

    public void setProductTypeParentGroup(Integer productTypeParentGroup) {
        this.productTypeParentGroup = productTypeParentGroup;
    }

    public Object getConnectionCode() {
        return connectionCode;
    }

    public void setConnectionCode(Object connectionCode) {
        this.connectionCode = connectionCode;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public Object getConnectionPackageNo() {
        return connectionPackageNo;
    }

    public void setConnectionPackageNo(Object connectionPackageNo) {
        this.connectionPackageNo = connectionPackageNo;
    }

    public String getHourFrom() {
        return hourFrom;
    }

    public void setHourFrom(String hourFrom) {
        this.hourFrom = hourFrom;
    }

    public String getHourTo() {
        return hourTo;
    }

    public void setHourTo(String hourTo) {
        this.hourTo = hourTo;
    }

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    public Object getPrefix() {
        return prefix;
    }

    public void setPrefix(Object prefix) {
        this.prefix = prefix;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setExpert(ContentItemForList expert) {
        this.expert = expert;
    }

    public ContentItemForList getExpert(){
        return this.expert;
    }

    public Float getFacePosition() {
        return facePosition;
    }

    public void setFacePosition(Float facePosition) {
        this.facePosition = facePosition;
    }

    /**
     * Reflection-built text lists every instance field, including the three unparceled ones and
     * the nested expert item, but not the static TAG and CREATOR.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses exactly the 23 fields that equals compares, so equal objects get equal hash codes;
        // validTo is hashed as its raw string, and expert, facePosition and expertName are left
        // out.
        return new HashCodeBuilder().append(memberNo).append(listingNo).append(expertNo).append(expertId).append(expertPhotoPath).append(listingId).append(memberPhoneNumber).append(price).append(commission).append(validFrom).append(validTo).append(processedAt).append(processedReason).append(connectionNo).append(positionInQueue).append(productTypeParentGroup).append(connectionCode).append(connectionType).append(connectionPackageNo).append(hourFrom).append(hourTo).append(no).append(prefix).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true before any field is compared.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if ((other instanceof ExpertCallback) == false) {
            return false;
        }
        ExpertCallback rhs = ((ExpertCallback) other);
        // Compares the 23 annotated fields pair by pair, with null handled for each pair, so two
        // callbacks that differ only in expert, facePosition or expertName are equal.
        return new EqualsBuilder().append(memberNo, rhs.memberNo).append(listingNo, rhs.listingNo).append(expertNo, rhs.expertNo).append(expertId, rhs.expertId).append(expertPhotoPath, rhs.expertPhotoPath).append(listingId, rhs.listingId).append(memberPhoneNumber, rhs.memberPhoneNumber).append(price, rhs.price).append(commission, rhs.commission).append(validFrom, rhs.validFrom).append(validTo, rhs.validTo).append(processedAt, rhs.processedAt).append(processedReason, rhs.processedReason).append(connectionNo, rhs.connectionNo).append(positionInQueue, rhs.positionInQueue).append(productTypeParentGroup, rhs.productTypeParentGroup).append(connectionCode, rhs.connectionCode).append(connectionType, rhs.connectionType).append(connectionPackageNo, rhs.connectionPackageNo).append(hourFrom, rhs.hourFrom).append(hourTo, rhs.hourTo).append(no, rhs.no).append(prefix, rhs.prefix).isEquals();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue records a type tag before each value, so null fields survive the round trip;
        // the 23 writes must stay in exactly the order createFromParcel reads them, or values land
        // in the wrong fields or fail their casts.
        dest.writeValue( memberNo );
        dest.writeValue( listingNo );
        dest.writeValue( expertNo );
        dest.writeValue( expertId );
        dest.writeValue( expertPhotoPath );
        dest.writeValue( listingId );
        dest.writeValue( memberPhoneNumber );
        dest.writeValue( price );
        dest.writeValue( commission );
        dest.writeValue( validFrom );
        dest.writeValue( validTo );
        dest.writeValue( processedAt );
        dest.writeValue( processedReason );
        dest.writeValue( connectionNo );
        dest.writeValue( positionInQueue );
        dest.writeValue( productTypeParentGroup );
        dest.writeValue( connectionCode );
        dest.writeValue( connectionType );
        dest.writeValue( connectionPackageNo );
        dest.writeValue( hourFrom );
        dest.writeValue( hourTo );
        dest.writeValue( no );
        dest.writeValue( prefix );

    }


    public static final Parcelable.Creator<ExpertCallback> CREATOR = new Parcelable.Creator<ExpertCallback>() {
        @Override
        public ExpertCallback createFromParcel(Parcel in) {
            // The no-argument constructor runs the field initializers, so facePosition comes back
            // as -1.001f and expert and expertName as null.
            ExpertCallback expertCallback = new ExpertCallback();
            // These reads mirror writeToParcel one for one, and String and Integer need no class
            // loader to be rebuilt; if the order were changed, the casts would either throw
            // ClassCastException or silently swap values of the same type.
            expertCallback.memberNo = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.listingNo = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.expertNo = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.expertId = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.expertPhotoPath = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.listingId = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.memberPhoneNumber = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.price = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.commission = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.validFrom = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.validTo = (String) in.readValue( String.class.getClassLoader() );
            // Object fields are assigned without a cast and take back whatever type writeValue
            // recorded for them.
            expertCallback.processedAt = in.readValue(Object.class.getClassLoader());
            expertCallback.processedReason = in.readValue(Object.class.getClassLoader());
            expertCallback.connectionNo = in.readValue(Object.class.getClassLoader());
            expertCallback.positionInQueue = (Integer) in.readValue( Integer.class.getClassLoader() );
            expertCallback.productTypeParentGroup = (Integer) in.readValue( Integer.class.getClassLoader() );
            expertCallback.connectionCode = in.readValue(Object.class.getClassLoader());
            expertCallback.connectionType = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.connectionPackageNo = in.readValue(Object.class.getClassLoader());
            expertCallback.hourFrom = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.hourTo = (String) in.readValue( String.class.getClassLoader() );
            expertCallback.no = (Integer) in.readValue( Integer.class.getClassLoader() );
            expertCallback.prefix = in.readValue(Object.class.getClassLoader());
            return expertCallback;
        }

        @Override
        public ExpertCallback[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires for reading typed arrays.
            return new ExpertCallback[size];
        }
    };
}
