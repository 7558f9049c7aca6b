/*
 * Models one account transaction as Gson parses it from JSON keys matching each field:
 * identifiers, product and expert references, timestamps, prices and two ledger amounts. It also
 * carries an expertListData object that has no JSON mapping and is set only through its setter or
 * from a Parcel. Every instance field is a reference type, so a key absent from the JSON leaves
 * null. equals, hashCode and toString cover every instance field. The Parcelable code writes all
 * 29 fields and reads them back in the same sequence, so both lists must change together. Only
 * getHaben and getSoll replace null with a value.
 */
package com.velmeren.shared.app.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Transaction implements Parcelable {

    /**
     * Static, so reflectionToString leaves it out. It resolves to the simple class name.
     */
    public static final String TAG = Transaction.class.getSimpleName();

    @SerializedName("sequenceNo")
    @Expose
    private Long sequenceNo;
    @SerializedName("sessionNo")
    @Expose
    private Long sessionNo;
    @SerializedName("transactionNo")
    @Expose
    private Long transactionNo;
    @SerializedName("operationNo")
    @Expose
    private Integer operationNo;
    @SerializedName("operation")
    @Expose
    private String operation;
    @SerializedName("productTypeNo")
    @Expose
    private Long productTypeNo;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("productTypeParentGroup")
    @Expose
    private Integer productTypeParentGroup;
    @SerializedName("expertNo")
    @Expose
    private Integer expertNo;
    /**
     * getExpertName derives its text from this value.
     */
    @SerializedName("expertId")
    @Expose
    private String expertId;
    @SerializedName("memberNo")
    @Expose
    private Integer memberNo;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("startDateTimeInt")
    @Expose
    private Long startDateTimeInt;
    /** When the entry stops being offered again, in epoch milliseconds; null when it does not. */
    @SerializedName("expiryDateTimeInt")
    @Expose
    private Long expiryDateTimeInt;
    @SerializedName("yearMonth")
    @Expose
    private Integer yearMonth;
    @SerializedName("is0900")
    @Expose
    private String is0900;
    @SerializedName("isGratis")
    @Expose
    private String isGratis;
    @SerializedName("price")
    @Expose
    private Float price;
    @SerializedName("minutePrice")
    @Expose
    private Float minutePrice;
    @SerializedName("connectedByOperatorValueFee")
    @Expose
    private Float connectedByOperatorValueFee;
    @SerializedName("durationMin")
    @Expose
    private Integer durationMin;
    @SerializedName("haben")
    @Expose
    private Float haben;
    @SerializedName("customerPaid")
    @Expose
    private Float customerPaid;
    @SerializedName("foreignCurrencyCode")
    @Expose
    private String foreignCurrencyCode;
    @SerializedName("connectionPoints")
    @Expose
    private Integer connectionPoints;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives, such as a String, a Double for any
     * number, or a map for an object. Callers must check the runtime type.
     */
    @SerializedName("rating")
    @Expose
    private Object rating;
    @SerializedName("ratingDateTime")
    @Expose
    private Object ratingDateTime;
    @SerializedName("soll")
    @Expose
    private Float soll;


    private ContentItemForList expertListData;

    public Long getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Long sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public Long getSessionNo() {
        return sessionNo;
    }

    public void setSessionNo(Long sessionNo) {
        this.sessionNo = sessionNo;
    }

    public Long getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(Long transactionNo) {
        this.transactionNo = transactionNo;
    }

    public Integer getOperationNo() {
        return operationNo;
    }

    public void setOperationNo(Integer operationNo) {
        this.operationNo = operationNo;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public Long getProductTypeNo() {
        return productTypeNo;
    }

    public void setProductTypeNo(Long productTypeNo) {
        this.productTypeNo = productTypeNo;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Integer getProductTypeParentGroup() {
        return productTypeParentGroup;
    }

    public void setProductTypeParentGroup(Integer productTypeParentGroup) {
        this.productTypeParentGroup = productTypeParentGroup;
    }

    public Integer getExpertNo() {
        return expertNo;
    }

    public void setExpertNo(Integer expertNo) {
        this.expertNo = expertNo;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public Integer getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(Integer memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Long getStartDateTimeInt() {
        return startDateTimeInt;
    }

    public void setStartDateTimeInt(Long startDateTimeInt) {
        this.startDateTimeInt = startDateTimeInt;
    }

    public Long getExpiryDateTimeInt() {
        return expiryDateTimeInt;
    }

    public void setExpiryDateTimeInt(Long expiryDateTimeInt) {
        this.expiryDateTimeInt = expiryDateTimeInt;
    }

    public Integer getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(Integer yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getIs0900() {
        return is0900;
    }

    public void setIs0900(String is0900) {
        this.is0900 = is0900;
    }

    public String getIsGratis() {
        return isGratis;
    }

    public void setIsGratis(String isGratis) {
        this.isGratis = isGratis;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getMinutePrice() {
        return minutePrice;
    }

    public void setMinutePrice(Float minutePrice) {
        this.minutePrice = minutePrice;
    }

    public Float getConnectedByOperatorValueFee() {
        return connectedByOperatorValueFee;
    }

    public void setConnectedByOperatorValueFee(Float connectedByOperatorValueFee) {
        this.connectedByOperatorValueFee = connectedByOperatorValueFee;
    }

    public Integer getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(Integer durationMin) {
        this.durationMin = durationMin;
    }

    public Float getHaben() {
        // Returns 0.0f when haben is null: the int 0 is widened to float and then boxed. equals,
        // hashCode and the Parcel use the raw field, so a null haben and an explicit 0 still
        // differ there.
        return haben != null ? haben : 0;
    }

    public void setHaben(Float haben) {
        this.haben = haben;
    }

    public Float getCustomerPaid() {
        return customerPaid;
    }

    public void setCustomerPaid(Float customerPaid) {
        this.customerPaid = customerPaid;
    }

    public String getForeignCurrencyCode() {
        return foreignCurrencyCode;
    }

    public void setForeignCurrencyCode(String foreignCurrencyCode) {
        this.foreignCurrencyCode = foreignCurrencyCode;
    }

    public Integer getConnectionPoints() {
        return connectionPoints;
    }

    public void setConnectionPoints(Integer connectionPoints) {
        this.connectionPoints = connectionPoints;
    }

    public Object getRating() {
        return rating;
    }

    public void setRating(Object rating) {
        this.rating = rating;
    }

    public Object getRatingDateTime() {
        return ratingDateTime;
    }

    public void setRatingDateTime(Object ratingDateTime) {
        this.ratingDateTime = ratingDateTime;
    }

    public Float getSoll() {
        // Applies the same null-to-0.0f rule as getHaben, here to soll.
        return soll != null ? soll : 0;
    }

    public void setSoll(Float soll) {
        this.soll = soll;
    }

    public String getExpertName() {
        // Returns null when expertId is null. Otherwise every underscore becomes a space, so
        // "ab_cd_ef" becomes "ab cd ef".
        return getExpertId() == null ? getExpertId() : getExpertId().replace('_', ' ');
    }

    public ContentItemForList getExpertListData() {
        // Null until setExpertListData runs or a Parcel supplies a value, since no JSON key maps
        // here.
        return expertListData;
    }

    public void setExpertListData(ContentItemForList expertListData) {
        this.expertListData = expertListData;
    }

    @Override
    public String toString() {
        // Lists every non-static field by name, including expertListData through its own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and folds in each value with multiplier 37, so append order
        // changes the number. The set of fields must match the set equals compares.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.sequenceNo);
        builder.append(this.sessionNo);
        builder.append(this.transactionNo);
        builder.append(this.operationNo);
        builder.append(this.operation);
        builder.append(this.productTypeNo);
        builder.append(this.product);
        builder.append(this.productTypeParentGroup);
        builder.append(this.expertNo);
        builder.append(this.expertId);
        builder.append(this.memberNo);
        builder.append(this.memberId);
        builder.append(this.startDateTimeInt);
        builder.append(this.expiryDateTimeInt);
        builder.append(this.yearMonth);
        builder.append(this.is0900);
        builder.append(this.isGratis);
        builder.append(this.price);
        builder.append(this.minutePrice);
        builder.append(this.connectedByOperatorValueFee);
        builder.append(this.durationMin);
        builder.append(this.haben);
        builder.append(this.customerPaid);
        builder.append(this.foreignCurrencyCode);
        builder.append(this.connectionPoints);
        builder.append(this.rating);
        builder.append(this.ratingDateTime);
        builder.append(this.soll);
        // Uses ContentItemForList.hashCode, so attaching a different expertListData object can
        // change this hash even when every JSON field matches.
        builder.append(this.expertListData);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Uses instanceof, so a subclass instance can compare equal to a Transaction.
        if (!(obj instanceof Transaction)) {
            return false;
        }

        Transaction that = (Transaction) obj;

        EqualsBuilder builder = new EqualsBuilder();

        // Each pair is compared with equals, and two nulls count as equal. Once a pair differs,
        // later appends are skipped and isEquals stays false.
        builder.append(this.sequenceNo, that.sequenceNo);
        builder.append(this.sessionNo, that.sessionNo);
        builder.append(this.transactionNo, that.transactionNo);
        builder.append(this.operationNo, that.operationNo);
        builder.append(this.operation, that.operation);
        builder.append(this.productTypeNo, that.productTypeNo);
        builder.append(this.product, that.product);
        builder.append(this.productTypeParentGroup, that.productTypeParentGroup);
        builder.append(this.expertNo, that.expertNo);
        builder.append(this.expertId, that.expertId);
        builder.append(this.memberNo, that.memberNo);
        builder.append(this.memberId, that.memberId);
        builder.append(this.startDateTimeInt, that.startDateTimeInt);
        builder.append(this.expiryDateTimeInt, that.expiryDateTimeInt);
        builder.append(this.yearMonth, that.yearMonth);
        builder.append(this.is0900, that.is0900);
        builder.append(this.isGratis, that.isGratis);
        // Float fields compare through Float.equals, so NaN equals NaN, and 0.0f differs from
        // -0.0f.
        builder.append(this.price, that.price);
        builder.append(this.minutePrice, that.minutePrice);
        builder.append(this.connectedByOperatorValueFee, that.connectedByOperatorValueFee);
        builder.append(this.durationMin, that.durationMin);
        builder.append(this.haben, that.haben);
        builder.append(this.customerPaid, that.customerPaid);
        builder.append(this.foreignCurrencyCode, that.foreignCurrencyCode);
        builder.append(this.connectionPoints, that.connectionPoints);
        builder.append(this.rating, that.rating);
        builder.append(this.ratingDateTime, that.ratingDateTime);
        builder.append(this.soll, that.soll);
        // Equality here depends on ContentItemForList.equals, so two separately built but
        // identical list items count as equal only if that class compares by value.
        builder.append(this.expertListData, that.expertListData);
        return builder.isEquals();
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // writeValue stores a type tag before each value, or a null tag, which lets
        // createFromParcel restore nulls. This order is the wire format and must match the reads
        // one for one.
        parcel.writeValue(sequenceNo);
        parcel.writeValue(sessionNo);
        parcel.writeValue(transactionNo);
        parcel.writeValue(operationNo);
        parcel.writeValue(operation);
        parcel.writeValue(productTypeNo);
        parcel.writeValue(product);
        parcel.writeValue(productTypeParentGroup);
        parcel.writeValue(expertNo);
        parcel.writeValue(expertId);
        parcel.writeValue(memberNo);
        parcel.writeValue(memberId);
        parcel.writeValue(startDateTimeInt);
        parcel.writeValue(expiryDateTimeInt);
        parcel.writeValue(yearMonth);
        parcel.writeValue(is0900);
        parcel.writeValue(isGratis);
        parcel.writeValue(price);
        parcel.writeValue(minutePrice);
        parcel.writeValue(connectedByOperatorValueFee);
        parcel.writeValue(durationMin);
        parcel.writeValue(haben);
        parcel.writeValue(customerPaid);
        parcel.writeValue(foreignCurrencyCode);
        parcel.writeValue(connectionPoints);
        // Passes through the same tag dispatch, so rating and ratingDateTime must hold types
        // writeValue accepts, such as String, boxed numbers, Map or List. Any other type makes
        // writeValue throw.
        parcel.writeValue(rating);
        parcel.writeValue(ratingDateTime);
        parcel.writeValue(soll);
        // Succeeds only if ContentItemForList is a type writeValue can tag, such as Parcelable or
        // Serializable. A null is written as a null tag.
        parcel.writeValue(expertListData);
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            // Starts from the implicit no-arg constructor, so any field not assigned below stays
            // null.
            Transaction instance = new Transaction();

            // readValue rebuilds each object from its stored tag, so the loader argument matters
            // only for class-based values such as Parcelable ones, not for the boxed numbers and
            // Strings read here. Each cast must match what was written at the same position, or a
            // ClassCastException is thrown.
            instance.sequenceNo = (Long)in.readValue(Long.class.getClassLoader());
            instance.sessionNo = (Long)in.readValue(Integer.class.getClassLoader());
            instance.transactionNo = (Long)in.readValue(Long.class.getClassLoader());
            instance.operationNo = (Integer)in.readValue(Integer.class.getClassLoader());
            instance.operation = (String)in.readValue(String.class.getClassLoader());
            instance.productTypeNo = (Long)in.readValue(Long.class.getClassLoader());
            instance.product = (String)in.readValue(String.class.getClassLoader());
            instance.productTypeParentGroup = (Integer)in.readValue(Integer.class.getClassLoader());
            instance.expertNo = (Integer)in.readValue(Integer.class.getClassLoader());
            instance.expertId = (String)in.readValue(String.class.getClassLoader());
            instance.memberNo = (Integer)in.readValue(Integer.class.getClassLoader());
            instance.memberId = (String)in.readValue(String.class.getClassLoader());
            instance.startDateTimeInt = (Long)in.readValue(Integer.class.getClassLoader());
            instance.expiryDateTimeInt = (Long)in.readValue(Long.class.getClassLoader());
            instance.yearMonth = (Integer)in.readValue(Integer.class.getClassLoader());
            instance.is0900 = (String)in.readValue(String.class.getClassLoader());
            instance.isGratis = (String)in.readValue(String.class.getClassLoader());
            instance.price = (Float)in.readValue(Float.class.getClassLoader());
            instance.minutePrice = (Float)in.readValue(Float.class.getClassLoader());
            instance.connectedByOperatorValueFee = (Float)in.readValue(Float.class.getClassLoader());
            instance.durationMin = (Integer)in.readValue(Integer.class.getClassLoader());
            instance.haben = (Float)in.readValue(Float.class.getClassLoader());
            instance.customerPaid = (Float)in.readValue(Float.class.getClassLoader());
            instance.foreignCurrencyCode = (String)in.readValue(String.class.getClassLoader());
            instance.connectionPoints = (Integer)in.readValue(Integer.class.getClassLoader());
            // No cast, because the field is Object, so whatever type was written comes back.
            instance.rating = in.readValue(Object.class.getClassLoader());
            instance.ratingDateTime = in.readValue(Object.class.getClassLoader());
            instance.soll = (Float)in.readValue(Float.class.getClassLoader());
            // Read last because writeToParcel writes expertListData last.
            instance.expertListData = (ContentItemForList)in.readValue(ContentItemForList.class.getClassLoader());


            return instance;
        }

        @Override
        public Transaction[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new Transaction[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }
}
