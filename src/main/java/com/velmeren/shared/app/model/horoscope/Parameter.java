/*
 * Holds one entry from the parameter list of CommonResponse, as three JSON strings that Gson
 * fills, and parcels them so the list can be parceled. Its equals and hashCode use all three
 * strings, and CommonResponse relies on them when it compares or hashes its parameter list.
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
public class Parameter implements Parcelable {

    /**
     * Android looks up this field to rebuild each Parameter that CommonResponse reads with
     * readList.
     */
    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {

        @Override
        public Parameter createFromParcel(Parcel in) {
            Parameter instance = new Parameter();
            // The three strings are read in the same order that writeToParcel writes them. A null
            // written here reads back as null.
            instance.value = ((String) in.readValue((String.class.getClassLoader())));
            instance.var = ((String) in.readValue((String.class.getClassLoader())));
            instance.primaryInterface = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }

    };
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("var")
    @Expose
    private String var;
    @SerializedName("primaryInterface")
    @Expose
    private String primaryInterface;

    /**
     *
     * @return
     * The value
     */
    public String getValue() {
        return value;
    }

    /**
     *
     * @param value
     * The value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     *
     * @return
     * The var
     */
    public String getVar() {
        return var;
    }

    /**
     *
     * @param var
     * The var
     */
    public void setVar(String var) {
        this.var = var;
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
        // HashCodeBuilder starts at 17 and multiplies by 37 for each appended value, and a null
        // adds nothing after that multiplication. With all three fields null, the result is 17 ×
        // 37 × 37 × 37 = 861101.
        return new HashCodeBuilder().append(value).append(var).append(primaryInterface).toHashCode();
    }

    /**
     * Check object equality
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Parameter) == false) {
            return false;
        }
        Parameter rhs = ((Parameter) other);
        // Each string is compared with String.equals, and two nulls count as equal.
        return new EqualsBuilder().append(value, rhs.value).append(var, rhs.var).append(primaryInterface, rhs.primaryInterface).isEquals();
    }

    /**
     * Parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel exactly, because the Parcel stores only values,
        // not field names.
        dest.writeValue(value);
        dest.writeValue(var);
        dest.writeValue(primaryInterface);
    }

    /**
     * Parcelable
     * @return
     */
    @Override
    public int describeContents() {
        // Returning 0 reports that there are no file descriptors.
        return 0;
    }
}
