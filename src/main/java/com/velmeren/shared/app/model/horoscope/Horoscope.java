/*
 * Models one horoscope entry. Gson fills the JSON fields, including a nested Sign and a list of
 * Topic, and the entry is passed between Android components as a Parcelable. Three further fields
 * (id, stars and text) are held only in memory and are set through their own setters. Those three
 * fields are not written to the parcel and play no part in equals or hashCode, so they affect only
 * toString and the caller that set them.
 */
package com.velmeren.shared.app.model.horoscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * CREATOR relies on the no-arg constructor to create the empty topic list before readList fills
 * it.
 */
@SuppressWarnings("unused")
public class Horoscope implements Parcelable {

    /**
     * Rebuilds an instance by reading values back in exactly the order writeToParcel wrote them.
     */
    public static final Creator<Horoscope> CREATOR = new Creator<Horoscope>() {

        @Override
        public Horoscope createFromParcel(Parcel in) {
            Horoscope instance = new Horoscope();
            instance.language = ((String) in.readValue((String.class.getClassLoader())));
            instance.type = ((String) in.readValue((String.class.getClassLoader())));
            // writeValue stored the Sign as a Parcelable together with its class name, and
            // readValue uses this class loader to find Sign.CREATOR.
            instance.sign = ((Sign) in.readValue((Sign.class.getClassLoader())));
            // readList appends into the list made by the constructor, so after unparceling the
            // list holds only the parceled topics.
            in.readList(instance.topic, (Topic.class.getClassLoader()));
            instance.url = ((String) in.readValue((String.class.getClassLoader())));
            instance.primaryInterface = ((String) in.readValue((String.class.getClassLoader())));
            // The Long casts match the Long fields written below. A null written by writeValue
            // reads back as null.
            instance.validto = ((Long) in.readValue((Long.class.getClassLoader())));
            instance.validfrom = ((Long) in.readValue((Long.class.getClassLoader())));
            instance.decade = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        @Override
        public Horoscope[] newArray(int size) {
            return new Horoscope[size];
        }
    };
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("sign")
    @Expose
    private Sign sign;
    /**
     * Replaced by Gson when the "topic" key is present; otherwise the constructor's empty list
     * remains.
     */
    @SerializedName("topic")
    @Expose
    private List<Topic> topic = null;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("primaryInterface")
    @Expose
    private String primaryInterface;
    @SerializedName("validto")
    @Expose
    private Long validto;
    @SerializedName("validfrom")
    @Expose
    private Long validfrom;
    @SerializedName("decade")
    @Expose
    private Integer decade;
    /*
     * Non JSON containers
     *
     * */
    private Integer mId;
    /**
     * mId, mStars and mTxt carry no Gson annotations and are left out of writeToParcel, equals and
     * hashCode. A parceled copy therefore has all three as null, and its getters report 0 for id
     * and stars.
     */
    private Integer mStars;
    private String mTxt;

    /**
     * Constructor
     */
    public Horoscope() {
        // The 4 sets only the initial capacity; the list starts empty.
        topic = new ArrayList<Topic>(4);
    }

    /**
     * @return The language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @param language The language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The sign
     */
    public Sign getSign() {
        return sign;
    }

    /**
     * @param sign The sign
     */
    public void setSign(Sign sign) {
        this.sign = sign;
    }

    /**
     * @return The topic
     */
    public List<Topic> getTopics() {
        // Returns the live list, so changes made by a caller also change equals and hashCode.
        return topic;
    }

    /**
     * @param topic The topic
     */
    public void setTopics(List<Topic> topic) {
        this.topic = topic;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return The primaryInterface
     */
    public String getPrimaryInterface() {
        return primaryInterface;
    }

    /**
     * @param primaryInterface The primaryInterface
     */
    public void setPrimaryInterface(String primaryInterface) {
        this.primaryInterface = primaryInterface;
    }

    /**
     * @return The validto
     */
    public Long getValidto() {
        return validto;
    }

    /**
     * @param validto The validto
     */
    public void setValidto(Long validto) {
        this.validto = validto;
    }

    /**
     * @return The validfrom
     */
    public Long getValidfrom() {
        return validfrom;
    }

    /**
     * @param validfrom The validfrom
     */
    public void setValidfrom(Long validfrom) {
        this.validfrom = validfrom;
    }

    /**
     * @return The decade
     */
    public Integer getDecade() {
        return decade;
    }

    /**
     * @param decade The decade
     */
    public void setDecade(Integer decade) {
        this.decade = decade;
    }

    /**
     * @param stars The Integer value to set
     */
    public void setStars(Integer stars) {
        mStars = stars;
    }

    /**
     * @return The stars, or 0 if not set
     */
    public int getStars() {
        // Unboxes with 0 as the fallback, so new Horoscope().getStars() and setStars(null) both
        // give 0, which cannot be told apart from a stored 0.
        return mStars == null ? 0 : mStars;
    }

    /**
     * @param text The String text to set
     */
    public void setText(String text) {
        mTxt = text;
    }

    /**
     * @return String
     */
    public String getText() {
        return mTxt;
    }

    /**
     * @return The id, or 0 if not set
     */
    public int getId() {
        // Uses the same null-to-0 fallback as getStars, so an unset id reads as 0.
        return mId == null ? 0 : mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    /**
     * Creates a String representation of the object
     */
    @Override
    public String toString() {
        // The reflection-based string includes mId, mStars and mTxt, even though equals ignores
        // them.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Check hash code
     */
    @Override
    public int hashCode() {
        // Uses only the nine JSON fields, in the same order as equals, so two entries that differ
        // only in id, stars or text hash the same.
        return new HashCodeBuilder().append(language).append(type).append(sign).append(topic).append(url).append(primaryInterface).append(validto).append(validfrom).append(decade).toHashCode();
    }

    /**
     * Check object equality
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Horoscope) == false) {
            return false;
        }
        Horoscope rhs = ((Horoscope) other);
        // The nested Sign and the Topic list are compared through their own equals methods.
        return new EqualsBuilder().append(language, rhs.language).append(type, rhs.type).append(sign, rhs.sign).append(topic, rhs.topic).append(url, rhs.url).append(primaryInterface, rhs.primaryInterface).append(validto, rhs.validto).append(validfrom, rhs.validfrom).append(decade, rhs.decade).isEquals();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror createFromParcel field for field, including the position of
        // the list written with writeList.
        dest.writeValue(language);
        dest.writeValue(type);
        dest.writeValue(sign);
        dest.writeList(topic);
        dest.writeValue(url);
        dest.writeValue(primaryInterface);
        dest.writeValue(validto);
        dest.writeValue(validfrom);
        dest.writeValue(decade);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that there are no file descriptors in the parceled content.
        return 0;
    }
}
