/*
 * Holds one horoscope topic as Gson maps it from JSON and passes it through an Android Parcel.
 * CREATOR rebuilds an instance by setting the private fields directly, in the order writeToParcel
 * writes them, so the two methods must change together. equals and hashCode are built over the
 * same four fields. Two topics with matching values, nulls included, are therefore equal and hash
 * alike.
 */
package com.velmeren.shared.app.model.horoscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One topic of a horoscope as mapped by Gson: its name, its text, its star rating and its image.
 */
public class Topic implements Parcelable {

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {

        @Override
        public Topic createFromParcel(Parcel in) {
            Topic instance = new Topic();
            // readValue returns null where null was written, so a missing field stays null after
            // the round trip.
            instance.topicname = ((String) in.readValue((String.class.getClassLoader())));
            instance.text = ((String) in.readValue((String.class.getClassLoader())));
            // stars is read as a boxed Integer and never unboxed, so a null rating survives.
            instance.stars = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.image = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }

    };
    @SerializedName("topicname")
    @Expose
    private String topicname;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("stars")
    @Expose
    private Integer stars;
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * @return The topic name, the title shown above the text
     */
    public String getTopicname() {
        return topicname;
    }

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }

    /**
     * @return The stars
     */
    public Integer getStars() {
        return stars;
    }

    /**
     * @return The image URL
     */
    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        // Reflection lists every instance field with its value, so a field added later appears
        // here without changing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(topicname).append(text).append(stars).append(image).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same reference skips the field comparison.
        if (other == this) {
            return true;
        }
        // null fails instanceof, so equals(null) is false.
        if (!(other instanceof Topic)) {
            return false;
        }
        Topic rhs = ((Topic) other);
        // Fields are compared pairwise, and two nulls count as equal.
        return new EqualsBuilder().append(topicname, rhs.topicname).append(text, rhs.text).append(stars, rhs.stars).append(image, rhs.image).isEquals();
    }

    /**
     * Write order is topicname, text, stars, image; createFromParcel reads in the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(topicname);
        dest.writeValue(text);
        dest.writeValue(stars);
        dest.writeValue(image);
    }

    public int describeContents() {
        return 0;
    }
}
