/*
 * Maps eighteen JSON keys, three of them lists, onto fields through Gson annotations, with a
 * getter and setter per field, value equality and hashing over all of them, and a reflective
 * toString. It implements Android's Parcelable: writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds an instance by reading them back in that same order. The
 * constructor's empty lists serve both paths: Gson keeps them when a list key is absent, and
 * createFromParcel fills them in place.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DetailedExpert implements Parcelable {

    @SerializedName("expertId")
    @Expose
    private String expertId;
    @SerializedName("expertPhotoPath")
    @Expose
    private String expertPhotoPath;
    @SerializedName("sex")
    @Expose
    private String sex;
    @SerializedName("expertSign")
    @Expose
    private String expertSign;
    @SerializedName("expertKeyword")
    @Expose
    private String expertKeyword;
    @SerializedName("expertCode")
    @Expose
    private String expertCode;
    @SerializedName("expertMainCategory")
    @Expose
    private Object expertMainCategory;
    @SerializedName("expertTeam")
    @Expose
    private Object expertTeam;
    @SerializedName("expertTeamLogo")
    @Expose
    private Object expertTeamLogo;
    /**
     * The null initializer runs before the constructor body, which then replaces it with an empty
     * list, so a freshly constructed instance never holds null here.
     */
    @SerializedName("listingNo")
    @Expose
    private List<Object> listingNo = null;
    /**
     * Elements of the List<Object> fields follow Gson's Object mapping, so a JSON number such as
     * 12 is stored as the Double 12.0.
     */
    @SerializedName("partnerNo")
    @Expose
    private List<Object> partnerNo = null;
    @SerializedName("firstName")
    @Expose
    private Object firstName;
    @SerializedName("lastName")
    @Expose
    private Object lastName;
    @SerializedName("expertShopLink")
    @Expose
    private Object expertShopLink;
    @SerializedName("logoPath")
    @Expose
    private List<String> logoPath = null;
    @SerializedName("trueStory")
    @Expose
    private String trueStory;
    @SerializedName("psychicHistory")
    @Expose
    private String psychicHistory;
    @SerializedName("no")
    @Expose
    private Integer no;

    /**
     * Pre-creates the three lists because Parcel.readList in createFromParcel appends into an
     * existing list and cannot work on null. The 4 is only an initial capacity, not a size limit.
     * Gson also goes through this constructor, so a JSON document lacking a list key yields an
     * empty list, while an explicit null value replaces it with null.
     */
    public DetailedExpert() {
        listingNo = new ArrayList<>(4);
        partnerNo = new ArrayList<>(4);
        logoPath = new ArrayList<>(4);
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getExpertPhotoPath() {
        return expertPhotoPath;
    }

    public void setExpertPhotoPath(String expertPhotoPath) {
        this.expertPhotoPath = expertPhotoPath;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getExpertSign() {
        return expertSign;
    }

    public void setExpertSign(String expertSign) {
        this.expertSign = expertSign;
    }

    public String getExpertKeyword() {
        return expertKeyword;
    }

    public void setExpertKeyword(String expertKeyword) {
        this.expertKeyword = expertKeyword;
    }

    public String getExpertCode() {
        return expertCode;
    }

    public void setExpertCode(String expertCode) {
        this.expertCode = expertCode;
    }

    public Object getExpertMainCategory() {
        return expertMainCategory;
    }

    public void setExpertMainCategory(Object expertMainCategory) {
        this.expertMainCategory = expertMainCategory;
    }

    public Object getExpertTeam() {
        return expertTeam;
    }

    public void setExpertTeam(Object expertTeam) {
        this.expertTeam = expertTeam;
    }

    public Object getExpertTeamLogo() {
        return expertTeamLogo;
    }

    public void setExpertTeamLogo(Object expertTeamLogo) {
        this.expertTeamLogo = expertTeamLogo;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this object's
     * equals, hashCode and parcelled contents.
     */
    public List<Object> getListingNo() {
        return listingNo;
    }

    /**
     * Accepts null. writeList writes a null list as a negative length, readList then adds nothing,
     * and the rebuilt instance holds an empty list instead of null.
     */
    public void setListingNo(List<Object> listingNo) {
        this.listingNo = listingNo;
    }

    public List<Object> getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(List<Object> partnerNo) {
        this.partnerNo = partnerNo;
    }

    public Object getFirstName() {
        return firstName;
    }

    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    public Object getLastName() {
        return lastName;
    }

    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    public Object getExpertShopLink() {
        return expertShopLink;
    }

    public void setExpertShopLink(Object expertShopLink) {
        this.expertShopLink = expertShopLink;
    }

    public List<String> getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(List<String> logoPath) {
        this.logoPath = logoPath;
    }

    public String getTrueStory() {
        return trueStory;
    }

    public void setTrueStory(String trueStory) {
        this.trueStory = trueStory;
    }

    public String getPsychicHistory() {
        return psychicHistory;
    }

    public void setPsychicHistory(String psychicHistory) {
        this.psychicHistory = psychicHistory;
    }

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    @Override
    public String toString() {
        // Reflective, so new fields appear in the output without edits here, unlike hashCode,
        // equals and the Parcel methods.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Each append computes total*37 plus the field's hash, starting from 17, with null adding
        // 0; for example, a null expertId leaves 17*37 = 629 after the first append. A list
        // contributes List.hashCode, which depends on element order and is 1 for an empty list.
        // The field list must match equals.
        return new HashCodeBuilder().append(expertId).append(expertPhotoPath).append(sex).append(expertSign).append(expertKeyword).append(expertCode).append(expertMainCategory).append(expertTeam).append(expertTeamLogo).append(listingNo).append(partnerNo).append(firstName).append(lastName).append(expertShopLink).append(logoPath).append(trueStory).append(psychicHistory).append(no).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof rejects null, so equals(null) is false, while a subclass instance passes.
        if ((other instanceof DetailedExpert) == false) {
            return false;
        }
        DetailedExpert rhs = ((DetailedExpert) other);
        // Lists compare with List.equals, element by element and in order. So an empty list and a
        // null list are unequal, and the Double 12.0 that Gson yields differs from an Integer 12
        // added by hand.
        return new EqualsBuilder().append(expertId, rhs.expertId).append(expertPhotoPath, rhs.expertPhotoPath).append(sex, rhs.sex).append(expertSign, rhs.expertSign).append(expertKeyword, rhs.expertKeyword).append(expertCode, rhs.expertCode).append(expertMainCategory, rhs.expertMainCategory).append(expertTeam, rhs.expertTeam).append(expertTeamLogo, rhs.expertTeamLogo).append(listingNo, rhs.listingNo).append(partnerNo, rhs.partnerNo).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(expertShopLink, rhs.expertShopLink).append(logoPath, rhs.logoPath).append(trueStory, rhs.trueStory).append(psychicHistory, rhs.psychicHistory).append(no, rhs.no).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel loc, int i) {
        loc.writeValue(expertId);
        loc.writeValue(expertPhotoPath);
        loc.writeValue(sex);
        loc.writeValue(expertSign);
        loc.writeValue(expertKeyword);
        loc.writeValue(expertCode);
        loc.writeValue(expertMainCategory);
        loc.writeValue(expertTeam);
        loc.writeValue(expertTeamLogo);
        // Lists go through writeList, which writes the element count and then each element with a
        // type tag. The matching reads in createFromParcel must be readList calls at the same
        // positions.
        loc.writeList(listingNo);
        loc.writeList(partnerNo);
        loc.writeValue(firstName);
        loc.writeValue(lastName);
        loc.writeValue(expertShopLink);
        loc.writeList(logoPath);
        loc.writeValue(trueStory);
        loc.writeValue(psychicHistory);
        loc.writeValue(no);
    }

    /**
     * Must keep the name CREATOR, since Android finds it by that name when unparcelling.
     */
    public static final Creator<DetailedExpert> CREATOR = new Creator<DetailedExpert>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DetailedExpert createFromParcel(Parcel in) {
            // Using the public constructor here, rather than filling a bare instance, guarantees
            // that the three lists exist before readList writes into them.
            DetailedExpert instance = new DetailedExpert();
            instance.expertId = ((String) in.readValue((String.class.getClassLoader())));
            instance.expertPhotoPath = ((String) in.readValue((String.class.getClassLoader())));
            instance.sex = ((String) in.readValue((String.class.getClassLoader())));
            instance.expertSign = ((String) in.readValue((String.class.getClassLoader())));
            instance.expertKeyword = ((String) in.readValue((String.class.getClassLoader())));
            instance.expertCode = ((String) in.readValue((String.class.getClassLoader())));
            instance.expertMainCategory = in.readValue(Object.class.getClassLoader());
            instance.expertTeam = in.readValue(Object.class.getClassLoader());
            instance.expertTeamLogo = in.readValue(Object.class.getClassLoader());
            // readList adds elements to the list it is given instead of returning a new one, so
            // the result lands in the constructor's empty list. The Object class loader covers the
            // platform types that Gson puts in these lists.
            in.readList(instance.listingNo, (Object.class.getClassLoader()));
            in.readList(instance.partnerNo, (Object.class.getClassLoader()));
            instance.firstName = in.readValue(Object.class.getClassLoader());
            instance.lastName = in.readValue(Object.class.getClassLoader());
            instance.expertShopLink = in.readValue(Object.class.getClassLoader());
            in.readList(instance.logoPath, (String.class.getClassLoader()));
            instance.trueStory = ((String) in.readValue((String.class.getClassLoader())));
            instance.psychicHistory = ((String) in.readValue((String.class.getClassLoader())));
            instance.no = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public DetailedExpert[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel to fill.
            return (new DetailedExpert[size]);
        }

    };

}
