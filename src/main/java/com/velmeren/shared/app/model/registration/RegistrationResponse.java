/*
 * Models the top-level registration reply: a generic error, a JoinData block and an untyped prefix
 * value, mapped by Gson from the keys error, joinData and prefix. Instances pass between
 * components through a Parcel, and writeToParcel and the CREATOR walk the same field order: error,
 * joinData, prefix. JoinData carries its own parcel logic, so one writeValue call per field
 * parcels the whole nested tree.
 */
package com.velmeren.shared.app.model.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class RegistrationResponse implements Parcelable {

    public static final Creator<RegistrationResponse> CREATOR = new Creator<RegistrationResponse>() {
        @SuppressWarnings({"unchecked"})
        public RegistrationResponse createFromParcel(Parcel parcel) {
            RegistrationResponse o = new RegistrationResponse();
            // Error is spelled with its full package name because the simple name Error would
            // resolve to java.lang.Error, which every Java file imports implicitly.
            o.error = ((com.velmeren.shared.app.model.errors.Error) parcel.readValue((com.velmeren.shared.app.model.errors.Error.class.getClassLoader())));
            o.joinData = ((JoinData) parcel.readValue((JoinData.class.getClassLoader())));
            // Object's class loader is enough here as long as prefix holds only platform types,
            // such as strings, numbers, maps or lists, which readValue decodes from its type tag.
            o.prefix = parcel.readValue(Object.class.getClassLoader());
            return o;
        }

        public RegistrationResponse[] newArray(int size) {
            return (new RegistrationResponse[size]);
        }
    };
    @Expose
    @SerializedName("error")
    private com.velmeren.shared.app.model.errors.Error error;
    @Expose
    @SerializedName("joinData")
    private JoinData joinData;
    /**
     * Declared as Object, so Gson fills it with a String, Double, Boolean, list or map, depending
     * on the JSON value. It stays null when the key is absent.
     */
    @Expose
    @SerializedName("prefix")
    private Object prefix;

    public com.velmeren.shared.app.model.errors.Error getError() {
        return error;
    }

    public void setError(com.velmeren.shared.app.model.errors.Error error) {
        this.error = error;
    }

    public JoinData getJoinData() {
        return joinData;
    }

    public void setJoinData(JoinData joinData) {
        this.joinData = joinData;
    }

    public Object getPrefix() {
        return prefix;
    }

    public void setPrefix(Object prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(error);
        builder.append(joinData);
        builder.append(prefix);

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RegistrationResponse == false) {
            return false;
        }
        RegistrationResponse rhs = ((RegistrationResponse) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(error, rhs.error);
        builder.append(joinData, rhs.joinData);
        // prefix is compared with the equals of whatever runtime type it holds, so a Double 1.0
        // and an Integer 1 make two responses unequal.
        builder.append(prefix, rhs.prefix);

        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(error);
        parcel.writeValue(joinData);
        parcel.writeValue(prefix);
    }
}
