/*
 * Describes one promotion as decoded by Gson from JSON and passed between Android components as a
 * Parcelable. Most values stay as raw strings and are interpreted only when read. getPromotionType
 * maps the type string to the Type enum, and getPromotionFee parses the fee into a float; both
 * fall back to a default on bad input instead of throwing. Two static helpers check whether a
 * promotion of a given type exists, either in the current LocalUser profile or among the
 * promotions ViewHelper returns for an expert. writeToParcel and CREATOR handle all twelve fields
 * in the same order.
 */
package com.velmeren.shared.app.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Promotion implements Parcelable {
    @Expose
    @SerializedName("expertNo")
    int expertNo;

    @Expose
    @SerializedName("discount")
    String discount;

    /**
     * Kept as a raw string so that an unrecognised type in JSON does not break decoding; it is
     * compared against Type names exactly.
     */
    @Expose
    @SerializedName("promotionType")
    String promotionType;

    @Expose
    @SerializedName("productGroup")
    String productGroup;

    @Expose
    @SerializedName("promotionMinutes")
    int promotionMinutes;

    @Expose
    @SerializedName("promotionFee")
    String promotionFee;

    @Expose
    @SerializedName("minimumCredit")
    Double minimumCredit;

    @Expose
    @SerializedName("promotionCategory")
    String promotionCategory;

    @Expose
    @SerializedName("gratisSwitch")
    String gratisSwitch;

    @Expose
    @SerializedName("validFromDateTime")
    String validFromDateTime;

    @Expose
    @SerializedName("imageUrl")
    String imageUrl;

    @Expose
    @SerializedName("validToDateTime")
    String validToDateTime;

    /**
     * Writes the int fields boxed as Integer; the sequence must match the reads in CREATOR field
     * for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(expertNo);
        dest.writeValue(discount);
        dest.writeValue(promotionType);
        dest.writeValue(productGroup);
        dest.writeValue(promotionMinutes);
        dest.writeValue(promotionFee);
        dest.writeValue(minimumCredit);
        dest.writeValue(promotionCategory);
        dest.writeValue(gratisSwitch);
        dest.writeValue(validFromDateTime);
        dest.writeValue(imageUrl);
        dest.writeValue(validToDateTime);
    }

    public void setExpertNo(int expertNo) {
        this.expertNo = expertNo;
    }

    public int getExpertNo() {
        return expertNo;
    }

    public int getPromotionMinutes() {
        return promotionMinutes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getValidToDateTime() {
        return validToDateTime;
    }

    /**
     * For example, "HalfPrice" gives HalfPrice, while null, "halfprice" or "" give Invalid,
     * because valueOf is case-sensitive; unknown names print a stack trace before falling back.
     */
    public Promotion.Type getPromotionType() {
        if (promotionType == null) {
            return Promotion.Type.Invalid;
        }
        try {
            return Promotion.Type.valueOf(promotionType);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            return Promotion.Type.Invalid;
        }
    }

    /**
     * Stores the constant's name(), so getPromotionType returns the same constant again; a null
     * argument throws NullPointerException.
     */
    public void setPromotionType(Promotion.Type promotionType) {
        this.promotionType = promotionType.name();
    }

    public void setPromotionMinutes(int promotionMinutes){
        this.promotionMinutes = promotionMinutes;
    }

    public void setPromotionFee(String promotionFee){
        this.promotionFee = promotionFee;
    }

    /**
     * "2.5" gives 2.5f, while null or unparsable text such as "abc" gives 0 after printing the
     * stack trace, so a return of 0 does not tell a zero fee apart from a missing one.
     */
    public float getPromotionFee(){
        if (this.promotionFee == null) {
            return 0;
        }

        try {
            return Float.valueOf(this.promotionFee);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public void setMinimumCredit(Double minimumCredit){
        this.minimumCredit = minimumCredit;
    }

    public Double getMinimumCredit(){
        return this.minimumCredit;
    }

    public static final Parcelable.Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @SuppressWarnings({"unchecked"})
        public Promotion createFromParcel(Parcel in) {
            Promotion instance = new Promotion();
            // The (int) cast unboxes the Integer written by writeToParcel; because expertNo is a
            // primitive, a boxed value is always present here.
            instance.expertNo = ((int) in.readValue((Integer.class.getClassLoader())));
            instance.discount = ((String) in.readValue((String.class.getClassLoader())));
            instance.promotionType = ((String) in.readValue((String.class.getClassLoader())));
            instance.productGroup = ((String) in.readValue((String.class.getClassLoader())));
            instance.promotionMinutes = ((int) in.readValue((Integer.class.getClassLoader())));
            instance.promotionFee = ((String) in.readValue((String.class.getClassLoader())));
            instance.minimumCredit = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.promotionCategory = ((String) in.readValue((String.class.getClassLoader())));
            instance.gratisSwitch = ((String) in.readValue((String.class.getClassLoader())));
            instance.validFromDateTime = ((String) in.readValue((String.class.getClassLoader())));
            instance.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.validToDateTime = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Promotion[] newArray(int size) {
            return (new Promotion[size]);
        }

    };

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(expertNo).append(discount).append(promotionType).append(productGroup).append(promotionMinutes).append(promotionFee).append(minimumCredit).append(promotionCategory).append(gratisSwitch).append(validFromDateTime).append(imageUrl).append(validToDateTime).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Promotion)) {
            return false;
        }
        Promotion rhs = ((Promotion) other);
        return new EqualsBuilder().append(expertNo, rhs.expertNo).append(discount, rhs.discount).append(promotionType, rhs.promotionType).append(productGroup, rhs.productGroup).append(promotionMinutes, rhs.promotionMinutes).append(promotionFee, rhs.promotionFee).append(minimumCredit, rhs.minimumCredit).append(promotionCategory, rhs.promotionCategory).append(gratisSwitch, rhs.gratisSwitch).append(validFromDateTime, rhs.validFromDateTime).append(imageUrl, rhs.imageUrl).append(validToDateTime, rhs.validToDateTime).isEquals();
    }

    /**
     * Constants are matched by their exact names, including the lower-case ones such as
     * rec_gratis, so renaming a constant changes which JSON strings are recognised.
     */
    public enum Type {
        Invalid,
        HalfPrice,
        FixedPrice,
        FreeCall,
        FreeMinutes,
        FixedRateMinutes,
        PromotionMinutes,
        invitation,
        invitation_unusable,
        discount,
        discount_unusable,
        rec_gratis,
        DoubleMinutes,
        BonusMinutes,
        PromotionalCredit,
        HpaHomepage,
        IntroPromotion,
        MobileB,
    }


    /**
     * Returns false when the profile, its promotions or the list is null; otherwise it returns
     * true if any promotion's raw type string equals type.name(). Every promotion in the list
     * needs a non-null promotionType, since the filter calls equals on it.
     */
    public static boolean checkForGlobalSpecificPromotionExisting(Promotion.Type type) {
        if (LocalUser.getUserProfile() == null || LocalUser.getUserProfile().getPromotions() == null || LocalUser.getUserProfile().getPromotions().getPromotionList() == null) {
            return false;
        }

        return StreamSupport.stream(LocalUser.getUserProfile().getPromotions().getPromotionList()).filter(
                (p)-> p.promotionType.equals(type.name())
        ).count() > 0;
    }

    /**
     * Applies the same name match as the global check, but to the promotions ViewHelper returns
     * for the given expert.
     */
    public static boolean checkForExpertSpecificPromotionExisting(ContentItemForDetails expert, Promotion.Type type) {
        return StreamSupport.stream(ViewHelper.getPromotions(expert)).filter(
                (p)-> p.promotionType.equals(type.name())
        ).count() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
