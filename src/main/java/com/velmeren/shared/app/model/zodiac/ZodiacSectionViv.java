/*
 * Holds one titled text block of a zodiac sign, a headline and its content, read from JSON by Gson
 * and passed around as a Parcelable. It has getters but no setters, so its values come only from
 * Gson or from a parcel. Both fields are written and read in the order headline, content.
 */
package com.velmeren.shared.app.model.zodiac;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ZodiacSectionViv implements Parcelable {

    public static final Creator<ZodiacSectionViv> CREATOR = new Creator<ZodiacSectionViv>() {
        @SuppressWarnings({"unchecked"})
        public ZodiacSectionViv createFromParcel(Parcel parcel) {
            ZodiacSectionViv o = new ZodiacSectionViv();
            o.headline = ((String) parcel.readValue((String.class.getClassLoader())));
            o.content = ((String) parcel.readValue((Integer.class.getClassLoader())));
            return o;
        }

        public ZodiacSectionViv[] newArray(int size) {
            return (new ZodiacSectionViv[size]);
        }
    };
    /**
     * headline and content stay null when the JSON omits their keys, because no constructor sets
     * defaults.
     */
    @Expose
    @SerializedName("headline")
    private String headline;
    @Expose
    @SerializedName("content")
    private String content;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(headline);
        parcel.writeValue(content);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getHeadline() {
        return headline;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(headline);
        builder.append(content);

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ZodiacSectionViv == false) {
            return false;
        }
        ZodiacSectionViv rhs = ((ZodiacSectionViv) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(headline, rhs.headline);
        // Both texts are compared with String.equals, so any difference in case or whitespace
        // makes two sections unequal. Nulls on both sides still match.
        builder.append(content, rhs.content);

        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
