/*
 * Holds one expert listing as decoded from JSON through Gson's SerializedName and Expose
 * annotations, plus client-side state such as prices, availability, prepayment and favorite or
 * notification progress flags that callers fill in through setters. Instances move between Android
 * components as a Parcelable: writeToParcel writes a fixed sequence of fields and CREATOR reads
 * them back in exactly that sequence, so the two must always be changed together. equals and
 * hashCode compare the same field set that the parcel carries. Several getters replace null with a
 * default, and setPrices raises the strike-through prices to meet a fixed-price promotion fee
 * before copying prices onto a product.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velmeren.shared.app.model.prepayment.PrePayment;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.AdviceArea;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.AdviceMethod;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.Rating;
import com.velmeren.shared.app.model.product.Product;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Mutable model; the no-arg constructor is the only constructor and guarantees the five list
 * fields start as empty, non-null lists.
 */
public class ExpertDetails implements Parcelable {

    /**
     * Rebuilds an instance field by field in the same order writeToParcel wrote them, because a
     * Parcel is a flat stream with no field names. If a field is inserted at different positions
     * in the two methods, every later read picks up its neighbour's value and the casts below
     * throw ClassCastException.
     */
    public final static Parcelable.Creator<ExpertDetails> CREATOR = new Creator<ExpertDetails>() {

        @SuppressWarnings({
                "unchecked"
        })
        public ExpertDetails createFromParcel(Parcel in) {
            // The no-arg constructor runs first so the list fields already exist; the readList
            // calls below fill those lists rather than creating new ones.
            ExpertDetails instance = new ExpertDetails();
            // readValue pairs with writeValue, which stores a type tag before each value and can
            // store null, so boxed fields such as Long, Integer and Boolean come back as null when
            // they were null on the writing side.
            instance.expert = ((DetailedExpert) in.readValue((DetailedExpert.class.getClassLoader())));
            instance.listingId = ((String) in.readValue((String.class.getClassLoader())));
            instance.description = ((String) in.readValue((String.class.getClassLoader())));
            instance.shortDescription = ((String) in.readValue((String.class.getClassLoader())));
            instance.actualAdvice = ((String) in.readValue((String.class.getClassLoader())));
            instance.actualAdviceTimestamp = ((Long) in.readValue((Long.class.getClassLoader())));
            // readList appends the stored elements to the list passed in, which here is the empty
            // ArrayList made by the constructor; the class loader lets the platform resolve the
            // element classes.
            in.readList(instance.adviceMethod, (AdviceMethod.class.getClassLoader()));
            in.readList(instance.adviceArea, (AdviceArea.class.getClassLoader()));
            in.readList(instance.product, (Product.class.getClassLoader()));
            instance.stars = ((String) in.readValue((String.class.getClassLoader())));
            // Fields declared as Object come back as whatever runtime type writeValue recorded for
            // them, so callers must check the type before casting.
            instance.countChats = in.readValue(Object.class.getClassLoader());
            instance.countCalls = in.readValue(Object.class.getClassLoader());
            instance.countRatings = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.callsInQueue = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ratings1Count = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ratings2Count = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ratings3Count = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ratings4Count = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ratings5Count = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.countCommentedRatings = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.countSuccessfullConnections = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ratingAverage = ((Float) in.readValue((Float.class.getClassLoader())));
            instance.ratingPercent = ((Float) in.readValue((Float.class.getClassLoader())));
            instance.percentageRatingAverage = in.readValue(Object.class.getClassLoader());
            in.readList(instance.ratingList, (Rating.class.getClassLoader()));
            instance.mainCategoryNo = ((String) in.readValue((String.class.getClassLoader())));
            instance.mainCategory = in.readValue(Object.class.getClassLoader());
            instance.commentPageSize = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.audioAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.audioProfile = ((String) in.readValue((String.class.getClassLoader())));
            instance.audioProfileDuration = ((String) in.readValue((String.class.getClassLoader())));
            instance.videoProfile = ((String) in.readValue((String.class.getClassLoader())));
            instance.videoAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            // The language list is typed List<Object>, so each element is restored as the type it
            // was written with.
            in.readList(instance.language, (Object.class.getClassLoader()));
            instance.searchEngineDenied = in.readValue(Object.class.getClassLoader());
            instance.languages = ((String) in.readValue((String.class.getClassLoader())));
            instance.scheduleTimeTable = in.readValue(Object.class.getClassLoader());
            instance.isFavorite = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.hasNotification = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.no = ((Integer) in.readValue((Integer.class.getClassLoader())));
            // Fields outside this stream keep their constructor or initializer values: sex,
            // imageUrl, interview and expertId are null, the prices are 0, facePosition is 0.0f,
            // and isNotificationActionFinished is true. With expertId null, getExpertName on a
            // restored copy returns "".
            return instance;
        }

        // Required by the Parcelable contract so the platform can allocate typed arrays of this
        // class.
        public ExpertDetails[] newArray(int size) {
            return (new ExpertDetails[size]);
        }

    };

	public static final String TAG = ExpertDetails.class.getSimpleName();
	
    /**
     * Nested expert object, parcelled as one value through writeValue and readValue.
     */
    @SerializedName("expert")
    @Expose
    private DetailedExpert expert;
    /**
     * Listing meta information. E.g.:
     * <p/>
     * 106
     *
     */
    @SerializedName("listingId")
    @Expose
    private String listingId;
    /**
     * Description of listing. E.g.:
     * <p/>
     * Some description
     *
     */
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Additional info about the expert. E.g.:
     * <p/>
     * Experte für Frauenprobleme
     *
     */
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    /**
     * Actual advice state. E.g.:
     * <p/>
     * online
     *
     */
    @SerializedName("actualAdvice")
    @Expose
    private String actualAdvice;
    /**
     * Boxed so a missing JSON key stays null; only a getter exists, so outside JSON and the parcel
     * this field can't be changed.
     */
    @SerializedName("actualAdviceTimestamp")
    @Expose
    private Long actualAdviceTimestamp;
    /**
     * List of advice methods of this expert.
     *
     */
    @SerializedName("adviceMethod")
    @Expose
    private List<AdviceMethod> adviceMethod = null;
    /**
     * List of advice areas of this expert.
     *
     */
    @SerializedName("adviceArea")
    @Expose
    private List<AdviceArea> adviceArea = null;
    /**
     * List of products of this expert
     *
     */
    @SerializedName("product")
    @Expose
    private List<Product> product = null;
    /**
     * Decoded from JSON, but not written to the parcel and not part of equals or hashCode.
     */
    @SerializedName("sex")
    @Expose
    private String sex;
    @SerializedName("stars")
    @Expose
    private String stars;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives here, and writeValue must be able
     * to marshal that runtime type when the object is parcelled.
     */
    @SerializedName("countChats")
    @Expose
    private Object countChats;
    @SerializedName("countCalls")
    @Expose
    private Object countCalls;
    /**
     * Nullable count; unlike callsInQueue, its getter passes null through unchanged.
     */
    @SerializedName("countRatings")
    @Expose
    private Integer countRatings;
    @SerializedName("callsInQueue")
    @Expose
    private Integer callsInQueue;
    /**
     * The five ratingsNCount fields hold one count each for ratings 1 to 5; they are separate from
     * the int array in ratingsCounts, which has its own setter.
     */
    @SerializedName("ratings1Count")
    @Expose
    private Integer ratings1Count;
    @SerializedName("ratings2Count")
    @Expose
    private Integer ratings2Count;
    @SerializedName("ratings3Count")
    @Expose
    private Integer ratings3Count;
    @SerializedName("ratings4Count")
    @Expose
    private Integer ratings4Count;
    @SerializedName("ratings5Count")
    @Expose
    private Integer ratings5Count;
    @SerializedName("countCommentedRatings")
    @Expose
    private Integer countCommentedRatings;
    @SerializedName("countSuccessfullConnections")
    @Expose
    private Integer countSuccessfullConnections;
    /**
     * Boxed floats stay null when the key is missing, so callers must check for null before
     * unboxing.
     */
    @SerializedName("ratingAverage")
    @Expose
    private Float ratingAverage;
    @SerializedName("ratingPercent")
    @Expose
    private Float ratingPercent;
    @SerializedName("percentageRatingAverage")
    @Expose
    private Object percentageRatingAverage;
    /**
     * List of ratings of this expert
     *
     */
    @SerializedName("ratingList")
    @Expose
    private List<Rating> ratingList = null;
    @SerializedName("mainCategoryNo")
    @Expose
    private String mainCategoryNo;
    @SerializedName("mainCategory")
    @Expose
    private Object mainCategory;
    @SerializedName("commentPageSize")
    @Expose
    private Integer commentPageSize;
    @SerializedName("audioAvailable")
    @Expose
    private Boolean audioAvailable;
    @SerializedName("audioProfile")
    @Expose
    private String audioProfile;
    @SerializedName("audioProfileDuration")
    @Expose
    private String audioProfileDuration;
    @SerializedName("videoProfile")
    @Expose
    private String videoProfile;
    @SerializedName("videoAvailable")
    @Expose
    private Boolean videoAvailable;
    /**
     * Raw language list kept beside the languages string; the two are stored and parcelled
     * independently.
     */
    @SerializedName("language")
    @Expose
    private List<Object> language = null;
    /**
     * Expert's languages
     *
     */
    @SerializedName("languages")
    @Expose
    private String languages;
    @SerializedName("searchEngineDenied")
    @Expose
    private Object searchEngineDenied;
    @SerializedName("scheduleTimeTable")
    @Expose
    private Object scheduleTimeTable;
    /**
     * Boxed and possibly null after decoding; getIsFavorite reports null as false, but equals
     * still tells null and false apart.
     */
    @SerializedName("isFavorite")
    @Expose
    private Boolean isFavorite;
    @SerializedName("hasNotification")
    @Expose
    private Boolean hasNotification;
    /**
     * Nullable number; getListingNo turns null into 0.
     */
    @SerializedName("no")
    @Expose
    private Integer no;

    /**
     * No Gson annotations and not parcelled, so it only holds what setImageUrl stored on this
     * instance.
     */
    private String imageUrl;
    /**
     * Defaults to 0.0f when absent from JSON; not parcelled and not part of equality.
     */
    @SerializedName("facePosition")
    @Expose
    private float facePosition = 0.0f;
    @SerializedName("interview")
    @Expose
    private String interview;

    /**
     * Each qualification is a map of string keys to string values, exactly as decoded; not
     * parcelled.
     */
    @SerializedName("expertQualifications")
    @Expose
    private List<Map<String, String>> expertQualifications;

    /**
     * These identity fields carry no Gson annotations and are not parcelled; expertId feeds
     * getExpertName.
     */
    private int expertNo;
    private String expertId;
    private String expertSign;
    private String expertCode;

    /**
     * Plain int with a default of 0, set only through its setter.
     */
    private int productTypeParentGroup;

    public DetailedExpert getExpert() {
		return expert;
	}

	public void setExpert(DetailedExpert expert) {
		this.expert = expert;
	}

	public String getListingId() {
		return listingId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShortDescription() {
        // Falls back to listingId when the short description is null or "", so a listing without
        // one shows its id, for example "106", and the result is null only if both are missing.
        return TextUtils.isEmpty(shortDescription) ? listingId : shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getActualAdvice() {
		return actualAdvice;
	}

    public Long getActualAdviceTimestamp() {
        return actualAdviceTimestamp;
    }

	public void setActualAdvice(String actualAdvice) {
		this.actualAdvice = actualAdvice;
	}

	public List<AdviceMethod> getAdviceMethod() {
		return adviceMethod;
	}

	public void setAdviceMethod(List<AdviceMethod> adviceMethod) {
		this.adviceMethod = adviceMethod;
	}

	public List<AdviceArea> getAdviceArea() {
		return adviceArea;
	}

	public void setAdviceArea(List<AdviceArea> adviceArea) {
		this.adviceArea = adviceArea;
	}

	public List<Product> getProduct() {
		return product;
	}

	public void setProduct(List<Product> product) {
		this.product = product;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStars() {
		return stars;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public Object getCountChats() {
		return countChats;
	}

	public void setCountChats(Object countChats) {
		this.countChats = countChats;
	}

	public Object getCountCalls() {
		return countCalls;
	}

	public void setCountCalls(Object countCalls) {
		this.countCalls = countCalls;
	}

	public Integer getCountRatings() {
		return countRatings;
	}

	public void setCountRatings(Integer countRatings) {
		this.countRatings = countRatings;
	}

	public Integer getCallsInQueue() {
		// Maps null to 0 so callers can compare or unbox without a null check.
		return callsInQueue != null ? callsInQueue : 0;
	}

	public void setCallsInQueue(Integer callsInQueue) {
		this.callsInQueue = callsInQueue;
	}

	public Integer getRatings1Count() {
		return ratings1Count;
	}

	public void setRatings1Count(Integer ratings1Count) {
		this.ratings1Count = ratings1Count;
	}

	public Integer getRatings2Count() {
		return ratings2Count;
	}

	public void setRatings2Count(Integer ratings2Count) {
		this.ratings2Count = ratings2Count;
	}

	public Integer getRatings3Count() {
		return ratings3Count;
	}

	public void setRatings3Count(Integer ratings3Count) {
		this.ratings3Count = ratings3Count;
	}

	public Integer getRatings4Count() {
		return ratings4Count;
	}

	public void setRatings4Count(Integer ratings4Count) {
		this.ratings4Count = ratings4Count;
	}

	public Integer getRatings5Count() {
		return ratings5Count;
	}

	public void setRatings5Count(Integer ratings5Count) {
		this.ratings5Count = ratings5Count;
	}

	public Integer getCountCommentedRatings() {
		return countCommentedRatings;
	}

	public void setCountCommentedRatings(Integer countCommentedRatings) {
		this.countCommentedRatings = countCommentedRatings;
	}

	public Integer getCountSuccessfullConnections() {
		return countSuccessfullConnections;
	}

	public void setCountSuccessfullConnections(Integer countSuccessfullConnections) {
		this.countSuccessfullConnections = countSuccessfullConnections;
	}

	public Float getRatingAverage() {
		return ratingAverage;
	}

	public void setRatingAverage(Float ratingAverage) {
		this.ratingAverage = ratingAverage;
	}

	public Float getRatingPercent() {
		return ratingPercent;
	}

	public void setRatingPercent(Float ratingPercent) {
		this.ratingPercent = ratingPercent;
	}

	public Object getPercentageRatingAverage() {
		return percentageRatingAverage;
	}

	public void setPercentageRatingAverage(Object percentageRatingAverage) {
		this.percentageRatingAverage = percentageRatingAverage;
	}

	public List<Rating> getRatingList() {
		return ratingList;
	}

	public void setRatingList(List<Rating> ratingList) {
		this.ratingList = ratingList;
	}

	public String getMainCategoryNo() {
		return mainCategoryNo;
	}

	public void setMainCategoryNo(String mainCategoryNo) {
		this.mainCategoryNo = mainCategoryNo;
	}

	public Object getMainCategory() {
		return mainCategory;
	}

	public void setMainCategory(Object mainCategory) {
		this.mainCategory = mainCategory;
	}

	public Integer getCommentPageSize() {
		return commentPageSize;
	}

	public void setCommentPageSize(Integer commentPageSize) {
		this.commentPageSize = commentPageSize;
	}

	public Boolean getAudioAvailable() {
		return audioAvailable;
	}

	public void setAudioAvailable(Boolean audioAvailable) {
		this.audioAvailable = audioAvailable;
	}

	public String getAudioProfile() {
		return audioProfile;
	}

	public void setAudioProfile(String audioProfile) {
		this.audioProfile = audioProfile;
	}

	public String getAudioProfileDuration() {
		return audioProfileDuration;
	}

	public void setAudioProfileDuration(String audioProfileDuration) {
		this.audioProfileDuration = audioProfileDuration;
	}

	public String getVideoProfile() {
		return videoProfile;
	}

	public void setVideoProfile(String videoProfile) {
		this.videoProfile = videoProfile;
	}

	public Boolean getVideoAvailable() {
		return videoAvailable;
	}

	public void setVideoAvailable(Boolean videoAvailable) {
		this.videoAvailable = videoAvailable;
	}

	public List<Object> getLanguage() {
		return language;
	}

	public void setLanguage(List<Object> language) {
		this.language = language;
	}

	public Object getSearchEngineDenied() {
		return searchEngineDenied;
	}

	public void setSearchEngineDenied(Object searchEngineDenied) {
		this.searchEngineDenied = searchEngineDenied;
	}

	public String getLanguages() {
		return languages;
	}

	public void setLanguages(String languages) {
		this.languages = languages;
	}

	public Object getScheduleTimeTable() {
		return scheduleTimeTable;
	}

	public void setScheduleTimeTable(Object scheduleTimeTable) {
		this.scheduleTimeTable = scheduleTimeTable;
	}

	public Boolean getIsFavorite() {
		// Maps null to false; the setter below takes a primitive, so once set the field is never
		// null again until the object is decoded or unparcelled anew.
		return isFavorite!=null ? isFavorite : false;
	}

	public void setIsFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public Boolean hasNotification() {
		// Null counts as false; the field stays null only when JSON or the parcel left it null or
		// null was passed to the setter.
		return hasNotification == null ? false : hasNotification;
	}

	public void setHasNotification(Boolean hasNotificationsForAdvice) {
		hasNotification = hasNotificationsForAdvice;
	}
	
	public Integer getNo() {
		return no;
	}
	
	public void setNo(final Integer no) {
		this.no = no;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getExpertNo() {
		return expertNo;
	}

	public void setExpertNo(int expertNo) {
		this.expertNo = expertNo;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}
	
	public void setExpertSign(final String expertSign) {
		this.expertSign = expertSign;
	}

	public String getExpertSign() {
		return expertSign;
	}
	
	public void setExpertCode(String expertCode) {
		this.expertCode = expertCode;
	}

	public String getExpertCode() {
		return expertCode;
	}
	
	/**
	 * Starts false, while the notification flag below starts true; neither is parcelled or
	 * compared, so a restored copy resets them to these defaults.
	 */
	private boolean isFavoriteActionFinished;
	
	private boolean isNotificationActionFinished = true;
	
	/**
	 * The four price fields are written together by setPrices; only the non-strike-through prices
	 * also have single setters.
	 */
	private float priceStationary;
	
	private float strikeThroughPriceStationary;
	
	private float strikeThroughPriceMobile;
	
	private float priceMobile;

    /**
     * Not parcelled and not part of equality.
     */
    private PrePayment prePayment;
	private CallAvailability availability;

    /**
     * Array of counts supplied by callers; nothing here ties it to ratings1Count through
     * ratings5Count.
     */
    private int[] ratingsCounts;

	public void setRatingsCounts(int[] ratingsCounts) {
		this.ratingsCounts = ratingsCounts;
	}

	public int[] getRatingsCounts(){
		return ratingsCounts;
	}

    public CallAvailability getAvailability() {
		return availability;
	}

	public void setAvailability(CallAvailability availability) {
		this.availability = availability;
	}

    public int getProductTypeParentGroup() {
        return productTypeParentGroup;
    }

    public void setProductTypeParentGroup(int productTypeParentGroup) {
        this.productTypeParentGroup = productTypeParentGroup;
    }

    public PrePayment getPrePayment() {
		return prePayment;
	}

	public void setPrePayment(PrePayment prePayment) {
		this.prePayment = prePayment;
	}

	/**
	 * Assignments in the body run after the field initializers, so the "= null" on the list fields
	 * is replaced and the lists are never null after construction; Parcel readList relies on that.
	 */
	public ExpertDetails() {
		super();
		adviceMethod = new ArrayList<>(4);
		adviceArea = new ArrayList<>(4);
		product = new ArrayList<>(4);
		ratingList = new ArrayList<>(4);
		language = new ArrayList<>(4);
	}

	/**
	 * Stores the four prices, then, when DebugMenu.isViversum() is true, lets the first
	 * fixed-price promotion raise each strike-through price to at least the promotion fee.
	 * currentProduct, if given, receives the four parameter values as passed, so the raised
	 * strike-through values land only on this object's fields.
	 */
	public void setPrices(final float priceMobile, final float strikeThroughPriceMobile,
			final float strikeThroughPriceStationary, final float priceStationary, Product currentProduct) {

		this.strikeThroughPriceMobile = strikeThroughPriceMobile; 
		this.strikeThroughPriceStationary = strikeThroughPriceStationary;
		this.priceMobile = priceMobile;
		this.priceStationary = priceStationary;

        // Outside this mode the four prices are kept exactly as passed.
        if (DebugMenu.isViversum()) {
			// The first fixed-price promotion raises the strike-through prices to at least its fee
			final ArrayList<Promotion> promotions = ViewHelper.getPromotions(this);
			if (promotions.size() > 0) {
				// Promotions come from ViewHelper.getPromotions for this object; other types are
				// skipped, and the break ends the loop after the first fixed-price one.
				for (final Promotion promotion : promotions) {
					if (promotion.getPromotionType() != Promotion.Type.FixedPrice) {
						continue;
					}
					// Each strike-through price becomes the larger of itself and the fee: with a
					// mobile strike-through of 1.99 and a fee of 2.49 the field becomes 2.49,
					// while 2.99 stays 2.99.
					this.strikeThroughPriceMobile = strikeThroughPriceMobile < promotion.getPromotionFee() ? promotion.getPromotionFee() : strikeThroughPriceMobile;
					this.strikeThroughPriceStationary = strikeThroughPriceStationary < promotion.getPromotionFee() ? promotion.getPromotionFee() : strikeThroughPriceStationary;
					break;
				}
			}
		}
		// A null product skips the copy and only updates this object's fields.
		if (currentProduct != null) {
			currentProduct.setStrikeThroughPriceMobile(strikeThroughPriceMobile);
			currentProduct.setStrikeThroughPriceStationary(strikeThroughPriceStationary);
            currentProduct.setPriceMobile(priceMobile);
			currentProduct.setPriceStationary(priceStationary);
		}
	}

	public float getPriceStationary() {
		return priceStationary;
	}

	public float getStrikeThroughPriceStationary() {
		return strikeThroughPriceStationary;
	}

	public float getStrikeThroughPriceMobile() {
		return strikeThroughPriceMobile;
	}

	public float getPriceMobile() {
		return priceMobile;
	}

	public void setPriceMobile(float priceMobile) {
		this.priceMobile = priceMobile;
	}

	public void setPriceStationary(float priceStationary) {
		this.priceStationary = priceStationary;
	}
	
    public String getExpertName() {
        // Builds a display name from expertId by turning every underscore into a space, so
        // "Anna_Maria" becomes "Anna Maria"; a null or empty id gives "" rather than null.
        return TextUtils.isEmpty(getExpertId()) ? "" : getExpertId().replace('_', ' ');
    }

    public String getExpertId() {
        return expertId;
    }

    public int getListingNo() {
        // Returns the listing number as a primitive, with 0 standing in when it is null.
        int listingNo = 0;
        if (getNo() != null) {
            listingNo = getNo();
        }
        return listingNo;
    }
    
    /**
     * Records whether a favorite action has completed; the value lives only on this instance.
     */
    public void setFavoriteActionDone(final boolean isActionFavoriteFinished) {
    	isFavoriteActionFinished = isActionFavoriteFinished;
    }
    
    public boolean isFavoriteActionFinished() {
    	return isFavoriteActionFinished;
    }
	
    /**
     * Counterpart for the notification action, whose flag starts true.
     */
    public void setNotificationActionDone(final boolean isActionNotificationFinished) {
    	isNotificationActionFinished = isActionNotificationFinished;
    }
    
    public boolean isNotificationActionFinished() {
    	return isNotificationActionFinished;
    }

    public float getFacePosition() {
        return facePosition;
    }

    public void setFacePosition(float facePosition) {
        this.facePosition = facePosition;
    }

    public String getInterview() {
        return interview;
    }

    public void setInterview(String interview) {
        this.interview = interview;
    }

	public List<Map<String, String>> getExpertQualifications() {
		return expertQualifications;
	}

	public void setExpertQualifications(final List<Map<String, String>> expertQualifications) {
		this.expertQualifications = expertQualifications;
	}
    /**
     * Decoded from JSON but not parcelled and not compared.
     */
    @SerializedName("q2Seminars")
    @Expose
    private List<Q2Seminar> q2Seminars;

    public List<Q2Seminar> getQ2Seminars() {
        return q2Seminars;
    }

    public void setQ2Seminars(List<Q2Seminar> q2Seminars) {
        this.q2Seminars = q2Seminars;
    }

    @Override
    public String toString() {
        // Reflection covers every field, including those outside the parcel and outside equals, so
        // the output lists more than equality uses.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields, in the same order, that writeToParcel writes, which keeps it
        // consistent with equals; changing a listed field changes the hash, so don't mutate an
        // instance while it is a HashMap key or in a HashSet.
        return new HashCodeBuilder()
                .append(expert)
                .append(listingId)
                .append(description)
                .append(shortDescription)
                .append(actualAdvice)
                .append(actualAdviceTimestamp)
                .append(adviceMethod)
                .append(adviceArea)
                .append(product)
                .append(stars)
                .append(countChats)
                .append(countCalls)
                .append(countRatings)
                .append(callsInQueue)
                .append(ratings1Count)
                .append(ratings2Count)
                .append(ratings3Count)
                .append(ratings4Count)
                .append(ratings5Count)
                .append(countCommentedRatings)
                .append(countSuccessfullConnections)
                .append(ratingAverage)
                .append(ratingPercent)
                .append(percentageRatingAverage)
                .append(ratingList)
                .append(mainCategoryNo)
                .append(mainCategory)
                .append(commentPageSize)
                .append(audioAvailable)
                .append(audioProfile)
                .append(audioProfileDuration)
                .append(videoProfile)
                .append(videoAvailable)
                .append(language)
                .append(searchEngineDenied)
                .append(languages)
                .append(scheduleTimeTable)
                .append(isFavorite)
                .append(hasNotification)
                .append(no)
                .toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Same instance is trivially equal; the instanceof check also returns false for null.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExpertDetails)) {
            return false;
        }
        ExpertDetails rhs = ((ExpertDetails) o);
        // Compares fields with their own equals, so two objects that differ only in prices,
        // expertId, sex or other fields missing from this list are equal, while isFavorite null
        // and false are not.
        return new EqualsBuilder()
                .append(expert, rhs.expert)
                .append(listingId, rhs.listingId)
                .append(description, rhs.description)
                .append(shortDescription, rhs.shortDescription)
                .append(actualAdvice, rhs.actualAdvice)
                .append(actualAdviceTimestamp, rhs.actualAdviceTimestamp)
                .append(adviceMethod, rhs.adviceMethod)
                .append(adviceArea, rhs.adviceArea)
                .append(product, rhs.product)
                .append(stars, rhs.stars)
                .append(countChats, rhs.countChats)
                .append(countCalls, rhs.countCalls)
                .append(countRatings, rhs.countRatings)
                .append(callsInQueue, rhs.callsInQueue)
                .append(ratings1Count, rhs.ratings1Count)
                .append(ratings2Count, rhs.ratings2Count)
                .append(ratings3Count, rhs.ratings3Count)
                .append(ratings4Count, rhs.ratings4Count)
                .append(ratings5Count, rhs.ratings5Count)
                .append(countCommentedRatings, rhs.countCommentedRatings)
                .append(countSuccessfullConnections, rhs.countSuccessfullConnections)
                .append(ratingAverage, rhs.ratingAverage)
                .append(ratingPercent, rhs.ratingPercent)
                .append(percentageRatingAverage, rhs.percentageRatingAverage)
                .append(ratingList, rhs.ratingList)
                .append(mainCategoryNo, rhs.mainCategoryNo)
                .append(mainCategory, rhs.mainCategory)
                .append(commentPageSize, rhs.commentPageSize)
                .append(audioAvailable, rhs.audioAvailable)
                .append(audioProfile, rhs.audioProfile)
                .append(audioProfileDuration, rhs.audioProfileDuration)
                .append(videoProfile, rhs.videoProfile)
                .append(videoAvailable, rhs.videoAvailable)
                .append(language, rhs.language)
                .append(searchEngineDenied, rhs.searchEngineDenied)
                .append(languages, rhs.languages)
                .append(scheduleTimeTable, rhs.scheduleTimeTable)
                .append(isFavorite, rhs.isFavorite)
                .append(hasNotification, rhs.hasNotification)
                .append(no, rhs.no)
                .isEquals();
    }

    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order here is the read order in CREATOR; writeValue stores a type tag with each
     * value, so nullable boxed fields and Object-typed fields survive the trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(expert);
        dest.writeValue(listingId);
        dest.writeValue(description);
        dest.writeValue(shortDescription);
        dest.writeValue(actualAdvice);
        dest.writeValue(actualAdviceTimestamp);
        // writeList writes the size followed by each element with writeValue, so every element
        // type must be one the Parcel can marshal.
        dest.writeList(adviceMethod);
        dest.writeList(adviceArea);
        dest.writeList(product);
        dest.writeValue(stars);
        dest.writeValue(countChats);
        dest.writeValue(countCalls);
        dest.writeValue(countRatings);
        dest.writeValue(callsInQueue);
        dest.writeValue(ratings1Count);
        dest.writeValue(ratings2Count);
        dest.writeValue(ratings3Count);
        dest.writeValue(ratings4Count);
        dest.writeValue(ratings5Count);
        dest.writeValue(countCommentedRatings);
        dest.writeValue(countSuccessfullConnections);
        dest.writeValue(ratingAverage);
        dest.writeValue(ratingPercent);
        dest.writeValue(percentageRatingAverage);
        dest.writeList(ratingList);
        dest.writeValue(mainCategoryNo);
        dest.writeValue(mainCategory);
        dest.writeValue(commentPageSize);
        dest.writeValue(audioAvailable);
        dest.writeValue(audioProfile);
        dest.writeValue(audioProfileDuration);
        dest.writeValue(videoProfile);
        dest.writeValue(videoAvailable);
        dest.writeList(language);
        dest.writeValue(searchEngineDenied);
        dest.writeValue(languages);
        dest.writeValue(scheduleTimeTable);
        dest.writeValue(isFavorite);
        dest.writeValue(hasNotification);
        dest.writeValue(no);
    }

	public void setProductsPrices(Expert refreshingExpert) {
        // Copies the four prices position by position from refreshingExpert's products onto this
        // object's products. It expects both lists to describe the same products in the same
        // order; if this list is shorter than the refreshing one, get(i) throws
        // IndexOutOfBoundsException, and extra entries on this side are left unchanged.
        for (int i = 0; i < refreshingExpert.getProduct().size(); i++) {
            this.product.get(i).setPriceMobile(refreshingExpert.getProduct().get(i).getPriceMobile());
            this.product.get(i).setStrikeThroughPriceMobile(refreshingExpert.getProduct().get(i).getStrikeThroughPriceMobile());
            this.product.get(i).setPriceStationary(refreshingExpert.getProduct().get(i).getPriceStationary());
            this.product.get(i).setStrikeThroughPriceStationary(refreshingExpert.getProduct().get(i).getStrikeThroughPriceStationary());
        }
	}
}
