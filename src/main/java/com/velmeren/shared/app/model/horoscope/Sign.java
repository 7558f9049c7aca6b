/*
 * Models the sign attached to a Horoscope: a name, an id, a start and end month and day, and a few
 * further JSON values that Gson fills. It is Parcelable so that Horoscope can write it with
 * writeValue and read it back through this CREATOR. equals and hashCode compare all nine fields in
 * one shared order.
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
public class Sign implements Parcelable {

    /**
     * Reads the nine values in the order writeToParcel writes them.
     */
    public static final Creator<Sign> CREATOR = new Creator<Sign>() {

        @Override
        public Sign createFromParcel(Parcel in) {
            Sign instance = new Sign();
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            // language is declared as Object here, so it is read with a generic loader and comes
            // back as whatever type was written.
            instance.language = in.readValue(Object.class.getClassLoader());
            // The Integer casts keep nulls as null, so an absent id stays null rather than 0.
            instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.primaryInterface = ((String) in.readValue((String.class.getClassLoader())));
            instance.endmonth = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.endday = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.childgender = ((String) in.readValue((String.class.getClassLoader())));
            instance.startday = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.startmonth = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        @Override
        public Sign[] newArray(int size) {
            return new Sign[size];
        }

    };
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Unlike Horoscope.language, this field is an Object, so Gson chooses its runtime type from
     * the JSON value.
     */
    @SerializedName("language")
    @Expose
    private Object language;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("primaryInterface")
    @Expose
    private String primaryInterface;
    /**
     * No code here checks the start and end values or keeps them in any range; each one holds
     * whatever the JSON or a setter supplied.
     */
    @SerializedName("endmonth")
    @Expose
    private Integer endmonth;
    @SerializedName("endday")
    @Expose
    private Integer endday;
    @SerializedName("childgender")
    @Expose
    private String childgender;
    @SerializedName("startday")
    @Expose
    private Integer startday;
    @SerializedName("startmonth")
    @Expose
    private Integer startmonth;

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The language
     */
    public Object getLanguage() {
        return language;
    }

    /**
     *
     * @param language
     * The language
     */
    public void setLanguage(Object language) {
        this.language = language;
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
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
     *
     * @return
     * The endmonth
     */
    public Integer getEndmonth() {
        return endmonth;
    }

    /**
     *
     * @param endmonth
     * The endmonth
     */
    public void setEndmonth(Integer endmonth) {
        this.endmonth = endmonth;
    }

    /**
     *
     * @return
     * The endday
     */
    public Integer getEndday() {
        return endday;
    }

    /**
     *
     * @param endday
     * The endday
     */
    public void setEndday(Integer endday) {
        this.endday = endday;
    }

    /**
     *
     * @return
     * The childgender
     */
    public String getChildgender() {
        return childgender;
    }

    /**
     *
     * @param childgender
     * The childgender
     */
    public void setChildgender(String childgender) {
        this.childgender = childgender;
    }

    /**
     *
     * @return
     * The startday
     */
    public Integer getStartday() {
        return startday;
    }

    /**
     *
     * @param startday
     * The startday
     */
    public void setStartday(Integer startday) {
        this.startday = startday;
    }

    /**
     *
     * @return
     * The startmonth
     */
    public Integer getStartmonth() {
        return startmonth;
    }

    /**
     *
     * @param startmonth
     * The startmonth
     */
    public void setStartmonth(Integer startmonth) {
        this.startmonth = startmonth;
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
        // The fields are appended in the same order as equals, so equal signs hash equally.
        return new HashCodeBuilder().append(name).append(language).append(id).append(primaryInterface).append(endmonth).append(endday).append(childgender).append(startday).append(startmonth).toHashCode();
    }

    /**
     * Check object equality
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Sign) == false) {
            return false;
        }
        Sign rhs = ((Sign) other);
        // Two nulls count as equal. The Object language is compared with its own equals method.
        return new EqualsBuilder().append(name, rhs.name).append(language, rhs.language).append(id, rhs.id).append(primaryInterface, rhs.primaryInterface).append(endmonth, rhs.endmonth).append(endday, rhs.endday).append(childgender, rhs.childgender).append(startday, rhs.startday).append(startmonth, rhs.startmonth).isEquals();
    }

    /**
     * Parceable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror createFromParcel. Inserting a field in only one of the two
        // methods shifts every value after it.
        dest.writeValue(name);
        // Parcel.writeValue throws if language holds a type it cannot marshal.
        dest.writeValue(language);
        dest.writeValue(id);
        dest.writeValue(primaryInterface);
        dest.writeValue(endmonth);
        dest.writeValue(endday);
        dest.writeValue(childgender);
        dest.writeValue(startday);
        dest.writeValue(startmonth);
    }

    /**
     * Parceable
     * @return
     */
    @Override
    public int describeContents() {
        // Returning 0 reports that there are no file descriptors.
        return 0;
    }
}
