/*
 * Holds one phone entry that Gson fills from the JSON keys active, number, terminalNo and
 * chargeType, and that Android can pass between components as a Parcelable. CREATOR and
 * writeToParcel must agree on field order: isDefault, number, id, type, each handled with
 * writeValue and readValue so that a null field survives the round trip. Equality and the hash
 * code cover all four fields, so two entries match only when every field matches, nulls included.
 * getNumberFormatted changes the number only on the way out and leaves the stored number as
 * received.
 */
package com.velmeren.shared.app.model.readerApp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Phone implements Parcelable {

    @SerializedName("active")
    @Expose
    private Boolean isDefault;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("terminalNo")
    @Expose
    private String id;
    @SerializedName("chargeType")
    @Expose
    private String type;

    public static final Creator<Phone> CREATOR = new Creator<Phone>() {
        @Override
        public Phone createFromParcel(Parcel in) {
            Phone phone = new Phone();
            // Reads in the same order writeToParcel writes; swapping any two of these lines would
            // put, for example, the number into id.
            phone.isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
            phone.number = (String) in.readValue(String.class.getClassLoader());
            phone.id = (String) in.readValue(String.class.getClassLoader());
            phone.type = (String) in.readValue(String.class.getClassLoader());
            return phone;
        }

        @Override
        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };

    /**
     * @return default value boolean
     */
    public Boolean getIsDefault() {
        return isDefault;
    }

    /**
     * @param isDefault if phone should be default value
     */
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * @return phone number value
     */
    public String getNumber() {
        return number;
    }

    /**
     * @return phone number value. If number starts with 00, replaced them with a + at first position.
     */
    public String getNumberFormatted() {
        // Example: "0049123" becomes "+49123"; "+49123", "049123" and null come back unchanged,
        // and "00" alone becomes "+".
        return number != null && number.startsWith("00") ? "+" + number.substring(2) : number;
    }

    /**
     * @param number phone number value
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * @return phone id value
     */
    public String getId() {
        return id;
    }

    /**
     * @param id phone id value
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Every field is appended, the same set equals compares, so equal objects always get equal
        // hashes.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(isDefault);
        builder.append(number);
        builder.append(id);
        builder.append(type);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Phone)) {
            return false;
        }
        Phone rhs = ((Phone) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(isDefault, rhs.isDefault);
        builder.append(number, rhs.number);
        builder.append(id, rhs.id);
        builder.append(type, rhs.type);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract that CREATOR.createFromParcel reads back.
        dest.writeValue(isDefault);
        dest.writeValue(number);
        dest.writeValue(id);
        dest.writeValue(type);
    }
}
