/*
 * Holds the join part of a registration result: a type string, a registration-specific error and a
 * Data payload. Gson fills these from JSON keys of the same names, and the object moves between
 * Android components as a Parcelable. writeToParcel and the CREATOR must handle the three fields
 * in the same order, because a Parcel is read back by position.
 */
package com.velmeren.shared.app.model.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class JoinData implements Parcelable {

    /**
     * Rebuilds the object through the no-arg constructor and plain field assignment. Each
     * readValue consumes one tagged value in the order writeToParcel wrote them: joinType, error,
     * data.
     */
    public static final Creator<JoinData> CREATOR = new Creator<JoinData>() {
        @SuppressWarnings({"unchecked"})
        public JoinData createFromParcel(Parcel parcel) {
            JoinData o = new JoinData();
            o.joinType = ((String) parcel.readValue((String.class.getClassLoader())));
            o.error = ((RegistrationError) parcel.readValue((RegistrationError.class.getClassLoader())));
            // The class loader passed to readValue is used when the stored value names a class
            // that must be loaded, as nested objects such as error and data may.
            o.data = ((Data) parcel.readValue((Data.class.getClassLoader())));
            return o;
        }

        public JoinData[] newArray(int size) {
            return (new JoinData[size]);
        }
    };
    @Expose
    @SerializedName("joinType")
    private String joinType;
    @Expose
    @SerializedName("error")
    private RegistrationError error;
    @Expose
    @SerializedName("data")
    private Data data;

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public RegistrationError getError() {
        return error;
    }

    public void setError(RegistrationError error) {
        this.error = error;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(joinType);
        builder.append(error);
        builder.append(data);

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof test also returns false for null, so equals(null) is false without a
        // separate check.
        if (other instanceof JoinData == false) {
            return false;
        }
        JoinData rhs = ((JoinData) other);
        EqualsBuilder builder = new EqualsBuilder();
        // Each field is compared with its own equals, and two nulls count as equal. These are the
        // same three fields hashed in hashCode, so equal objects get equal hashes.
        builder.append(joinType, rhs.joinType);
        builder.append(error, rhs.error);
        builder.append(data, rhs.data);

        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(joinType);
        parcel.writeValue(error);
        parcel.writeValue(data);
    }
}
