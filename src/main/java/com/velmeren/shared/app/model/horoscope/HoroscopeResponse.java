/*
 * Wraps one Horoscope and one CommonResponse, which Gson fills from the "horoscope" and
 * "commonResponse" keys, and parcels them as nested Parcelables. There is no explicit constructor,
 * so every field stays null until Gson, a setter or CREATOR assigns it. equals and hashCode
 * delegate to the nested objects, so this object's identity depends on their full contents.
 */
package com.velmeren.shared.app.model.horoscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class HoroscopeResponse implements Parcelable {

    /**
     * Reads the three values back in the same order that writeToParcel writes them.
     */
    public static final Creator<HoroscopeResponse> CREATOR = new Creator<HoroscopeResponse>() {

        @Override
        public HoroscopeResponse createFromParcel(Parcel in) {
            HoroscopeResponse instance = new HoroscopeResponse();
            instance.primaryInterface = ((String) in.readValue((String.class.getClassLoader())));
            // writeValue recorded the nested object's class name, and readValue uses this loader
            // to locate Horoscope.CREATOR. A null horoscope is read back as null.
            instance.horoscope = ((Horoscope) in.readValue((Horoscope.class.getClassLoader())));
            instance.commonResponse = ((CommonResponse) in.readValue((CommonResponse.class.getClassLoader())));
            return instance;
        }

        @Override
        public HoroscopeResponse[] newArray(int size) {
            return new HoroscopeResponse[size];
        }

    };
    @SerializedName("primaryInterface")
    @Expose
    private String primaryInterface;
    @SerializedName("horoscope")
    @Expose
    private Horoscope horoscope;
    @SerializedName("commonResponse")
    @Expose
    private CommonResponse commonResponse;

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
     * The horoscope
     */
    public Horoscope getHoroscope() {
        return horoscope;
    }

    /**
     *
     * @param horoscope
     * The horoscope
     */
    public void setHoroscope(Horoscope horoscope) {
        this.horoscope = horoscope;
    }

    /**
     *
     * @return
     * The commonResponse
     */
    public CommonResponse getCommonResponse() {
        return commonResponse;
    }

    /**
     *
     * @param commonResponse
     * The commonResponse
     */
    public void setCommonResponse(CommonResponse commonResponse) {
        this.commonResponse = commonResponse;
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
        // A change inside the nested Horoscope or CommonResponse changes this hash as well.
        return new HashCodeBuilder().append(primaryInterface).append(horoscope).append(commonResponse).toHashCode();
    }

    /**
     * Check object equality
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof HoroscopeResponse) == false) {
            return false;
        }
        HoroscopeResponse rhs = ((HoroscopeResponse) other);
        // The nested equals methods decide the result, so for example two wrappers are equal only
        // when their CommonResponse parameter lists match in order.
        return new EqualsBuilder().append(primaryInterface, rhs.primaryInterface).append(horoscope, rhs.horoscope).append(commonResponse, rhs.commonResponse).isEquals();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested objects are written through their own writeToParcel calls, and this order
        // must match CREATOR.
        dest.writeValue(primaryInterface);
        dest.writeValue(horoscope);
        dest.writeValue(commonResponse);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
