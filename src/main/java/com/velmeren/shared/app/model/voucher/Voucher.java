/*
 * Describes a voucher as returned by the server: a code, a description, an integer useTo, and
 * value, type and fee held as untyped Object so they take whatever JSON type arrives. Gson fills
 * the fields through the annotated keys, and the class parcels itself field by field. The six
 * writes in writeToParcel and the six reads in the CREATOR must therefore keep one order: value,
 * type, description, fee, useTo, code. equals, hashCode and toString cover the same six fields.
 */
package com.velmeren.shared.app.model.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Voucher implements Parcelable {

    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @SuppressWarnings({"unchecked"})
        public Voucher createFromParcel(Parcel parcel) {
            Voucher o = new Voucher();
            // Untyped fields are read with Object's loader and come back as the type writeValue
            // tagged. For example, a Gson-parsed Double 5.0 in value returns as Double 5.0.
            o.value = parcel.readValue(Object.class.getClassLoader());
            o.type = parcel.readValue(Object.class.getClassLoader());
            o.description = ((String) parcel.readValue((String.class.getClassLoader())));
            o.fee = parcel.readValue(Object.class.getClassLoader());
            // useTo is a boxed Integer, so a missing JSON key or a parcelled null stays null
            // instead of becoming 0. Callers that unbox it must check for null first.
            o.useTo = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
            o.code = ((String) parcel.readValue((String.class.getClassLoader())));
            return o;
        }

        public Voucher[] newArray(int size) {
            return (new Voucher[size]);
        }
    };
    @Expose
    @SerializedName("value")
    private Object value;
    @Expose
    @SerializedName("type")
    private Object type;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("fee")
    private Object fee;
    @Expose
    @SerializedName("useTo")
    private Integer useTo;
    @Expose
    @SerializedName("code")
    private String code;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getFee() {
        return fee;
    }

    public void setFee(Object fee) {
        this.fee = fee;
    }

    public Integer getUseTo() {
        return useTo;
    }

    public void setUseTo(Integer useTo) {
        this.useTo = useTo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(value);
        builder.append(type);
        builder.append(description);
        builder.append(fee);
        builder.append(useTo);
        builder.append(code);

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof Voucher == false) {
            return false;
        }
        Voucher rhs = ((Voucher) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(value, rhs.value);
        builder.append(type, rhs.type);
        builder.append(description, rhs.description);
        // fee is compared by the equals of its runtime type. Gson yields a Double for any JSON
        // number, so a fee set by hand to Integer 2 is not equal to one parsed from the JSON value
        // 2.
        builder.append(fee, rhs.fee);
        builder.append(useTo, rhs.useTo);
        builder.append(code, rhs.code);

        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(value);
        parcel.writeValue(type);
        parcel.writeValue(description);
        parcel.writeValue(fee);
        // writeValue tags null as its own type, so a null useTo or code survives the round trip as
        // null.
        parcel.writeValue(useTo);
        parcel.writeValue(code);
    }
}
