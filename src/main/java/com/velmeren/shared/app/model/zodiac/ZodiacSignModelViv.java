/*
 * Wraps a single ZodiacSignViv under the JSON key zodiacSign and exposes its id, name, date range
 * and section list directly, so callers need not unwrap the nested object. Parcelling, equality,
 * hashing and toString all go through that one field.
 */
package com.velmeren.shared.app.model.zodiac;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ZodiacSignModelViv implements Parcelable {

    public static final Creator<ZodiacSignModelViv> CREATOR = new Creator<ZodiacSignModelViv>() {
        @SuppressWarnings({"unchecked"})
        public ZodiacSignModelViv createFromParcel(Parcel parcel) {
            ZodiacSignModelViv o = new ZodiacSignModelViv();
            // readValue restores the nested sign through its own CREATOR, which also rebuilds that
            // sign's section list.
            o.zodiacSign = ((ZodiacSignViv) parcel.readValue((ZodiacSignViv.class.getClassLoader())));
            return o;
        }

        public ZodiacSignModelViv[] newArray(int size) {
            return (new ZodiacSignModelViv[size]);
        }
    };
    @Expose
    @SerializedName("zodiacSign")
    private ZodiacSignViv zodiacSign;

    public ZodiacSignViv getZodiacSign() {
        return zodiacSign;
    }

    public void setZodiacSign(ZodiacSignViv zodiacSign) {
        this.zodiacSign = zodiacSign;
    }

    /**
     * Each delegating getter dereferences zodiacSign without a check. It throws
     * NullPointerException if the JSON lacked zodiacSign or no sign was set.
     */
    public Integer getId() {
        return zodiacSign.getId();
    }

    public String getName() {
        return zodiacSign.getName();
    }

    public String getDateFrom() {
        return zodiacSign.getDateFrom();
    }

    public String getDateTo() {
        return zodiacSign.getDateTo();
    }

    /**
     * Returns the nested object's own list rather than a copy, so changes made through it alter
     * the wrapped sign.
     */
    public List<ZodiacSectionViv> getZodiacSectionVivList() {
        return zodiacSign.getZodiacSectionVivList();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // The hash rests entirely on the wrapped sign, so two wrappers around equal signs hash
        // alike.
        builder.append(zodiacSign);

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ZodiacSignModelViv == false) {
            return false;
        }
        ZodiacSignModelViv rhs = ((ZodiacSignModelViv) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(zodiacSign, rhs.zodiacSign);

        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(zodiacSign);
    }
}
