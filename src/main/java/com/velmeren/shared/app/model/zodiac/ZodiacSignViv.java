/*
 * Describes a zodiac sign: an id, a name, a date range kept as strings, and the list of
 * ZodiacSectionViv entries that Gson reads from the JSON key section. The no-arg constructor gives
 * every new instance an empty list. Gson also goes through that constructor, so a JSON object
 * without section leaves an empty list rather than null. The CREATOR reads name, id, dateFrom and
 * dateTo in that order, then appends the parcelled sections into the list.
 */
package com.velmeren.shared.app.model.zodiac;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ZodiacSignViv implements Parcelable {

    public static final Creator<ZodiacSignViv> CREATOR = new Creator<ZodiacSignViv>() {
        @SuppressWarnings({"unchecked"})
        public ZodiacSignViv createFromParcel(Parcel parcel) {
            ZodiacSignViv o = new ZodiacSignViv();
            o.name = ((String) parcel.readValue((String.class.getClassLoader())));
            o.id = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
            o.dateFrom = ((String) parcel.readValue((String.class.getClassLoader())));
            o.dateTo = ((String) parcel.readValue((String.class.getClassLoader())));
            // readList appends into an existing list rather than creating one, so this line
            // depends on the constructor having allocated zodiacSectionVivList. The class loader
            // given resolves the class of each section element.
            parcel.readList(o.zodiacSectionVivList, (ZodiacSignViv.class.getClassLoader()));
            return o;
        }

        public ZodiacSignViv[] newArray(int size) {
            return (new ZodiacSignViv[size]);
        }
    };
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("dateFrom")
    private String dateFrom;
    @Expose
    @SerializedName("dateTo")
    private String dateTo;
    /**
     * The null initializer runs before the constructor body, which then replaces it with an empty
     * list.
     */
    @Expose
    @SerializedName("section")
    private List<ZodiacSectionViv> zodiacSectionVivList = null;

    public ZodiacSignViv() {
        // A capacity of 3 is only the starting size; the ArrayList grows if more sections arrive.
        zodiacSectionVivList = new ArrayList<>(3);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public List<ZodiacSectionViv> getZodiacSectionVivList() {
        return zodiacSectionVivList;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(name);
        builder.append(id);
        builder.append(dateFrom);
        builder.append(dateTo);
        // The list's own hashCode combines the hashes of its sections in order, so the same
        // sections in a different order give a different hash and also fail equals.
        builder.append(zodiacSectionVivList);

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ZodiacSignViv == false) {
            return false;
        }
        ZodiacSignViv rhs = ((ZodiacSignViv) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(name, rhs.name);
        builder.append(id, rhs.id);
        builder.append(dateFrom, rhs.dateFrom);
        builder.append(dateTo, rhs.dateTo);
        builder.append(zodiacSectionVivList, rhs.zodiacSectionVivList);

        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(name);
        parcel.writeValue(id);
        parcel.writeValue(dateFrom);
        parcel.writeValue(dateTo);
        // writeList writes the list size, then each section through writeValue, which pairs with
        // readList in the CREATOR.
        parcel.writeList(zodiacSectionVivList);
    }
}
