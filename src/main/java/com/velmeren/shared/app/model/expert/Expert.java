/*
 * Holds one expert listing entry as a Gson-mapped model that Android can also pass as a
 * Parcelable. The @Expose fields are filled from JSON, and all of them except facePosition are
 * written to a Parcel by writeToParcel and read back in the same order by CREATOR. The same 22
 * fields make up equals and hashCode. The non-annotated fields (content, promotion, prices,
 * favorite and notification flags, availability, banners) are view state set through setters; they
 * are not parceled or compared, so a parcel round trip drops them. expertFromExpertDetail builds a
 * fresh instance from an ExpertDetails object.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.ExpertListingsQuery;
import com.velmeren.shared.app.model.product.Product;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Expert implements Parcelable
{
  public static final String TAG = Expert.class.getSimpleName();

  private ExpertListingsQuery.Content content;

  @Expose
  @SerializedName("listingNo")
  private Integer listingNo;

  @Expose
  @SerializedName("listingId")
  private String listingId;
  /**
   * Gson reads either "expertId" or "expertID" from incoming JSON into this field, but always
   * writes it back under "expertId". The value also backs getExpertName and setExpertName.
   */
  @Expose
  @SerializedName(value = "expertId", alternate = "expertID")
  private String expertId;
  /**
   * The "= null" initializer runs before the constructor body, which then replaces it with an
   * empty list, so a freshly built Expert never starts with a null product list.
   */
  @Expose
  @SerializedName("product")
  private List<Product> product = null;
  @Expose
  @SerializedName("count")
  private Integer count;
  /**
   * Typed as Object because the JSON shape is not fixed. Parcel.writeValue accepts only types
   * Parcel knows how to marshal and throws for anything else, so whatever is stored here must stay
   * parcel-compatible.
   */
  @Expose
  @SerializedName("callsInQueue")
  private Object callsInQueue;
  @Expose
  @SerializedName("stars")
  private String stars;
  @Expose
  @SerializedName("expertPhotoPath")
  private String expertPhotoPath;
  @Expose
  @SerializedName("expertCode")
  private String expertCode;
  @Expose
  @SerializedName("expertKeyword")
  private String expertKeyword;
  @Expose
  @SerializedName("shortDescription")
  private String shortDescription;
  @Expose
  @SerializedName("partnerNo")
  private List<Integer> partnerNo = null;
  @Expose
  @SerializedName("ratingAverage")
  private Float ratingAverage;
  @Expose
  @SerializedName("ratingPercent")
  private Float ratingPercent;
  @Expose
  @SerializedName("mainCategoryNo")
  private String mainCategoryNo;
  @Expose
  @SerializedName("mainCategory")
  private Object mainCategory;
  @Expose
  @SerializedName("audioAvailable")
  private Boolean audioAvailable;
  @Expose
  @SerializedName("audioProfile")
  private String audioProfile;
  @Expose
  @SerializedName("videoAvailable")
  private Boolean videoAvailable;
  @Expose
  @SerializedName("logoPath")
  private List<String> logoPath = null;
  @Expose
  @SerializedName("languages")
  private String languages;

  @Expose
  @SerializedName("expertNo")
  private Integer expertNo;

  private Promotion promotion;
  /**
   * Three-state flag: null means not yet known, while true and false come from setHasNotification,
   * for example from expertFromExpertDetail.
   */
  private Boolean hasNotification = null;
  private boolean useExpertNameRowView;
  private CallAvailability callAvailability;
  /**
   * The four price fields are filled together by the four-argument setPrices, or one at a time by
   * their individual setters.
   */
  private float strikeThroughPriceMobile;
  private float strikeThroughPriceStationary;
  private float priceMobile;
  private float priceStationary;

  private int no;

  private int productTypeParentGroup;

  public List<PromoBanerModel> getPromoBanerModels() {
    return promoBanerModels;
  }

  public void setPromoBanerModels(List<PromoBanerModel> promoBanerModels) {
    this.promoBanerModels = promoBanerModels;
  }

  private List<PromoBanerModel> promoBanerModels;

  public ExpertListingsQuery.Content getContent() {
    return content;
  }

  public void setContent(ExpertListingsQuery.Content content) {
    this.content = content;
  }

  public boolean isGratis() {
    return isGratis;
  }

  public void setGratis(boolean gratis) {
    isGratis = gratis;
  }

  private boolean isGratis = false;
  /**
   * Exposed to Gson, but writeToParcel skips it, so after a parcel round trip it falls back to
   * 0.0f. It is also left out of equals and hashCode.
   */
  @Expose
  @SerializedName("facePosition")
  private float facePosition = 0.0f;

  /**
   * Gson can use this no-arg constructor, and CREATOR relies on it: readList appends into these
   * lists, so they must be non-null before reading. The capacity of 4 is only an initial size.
   */
  public Expert() {
    product = new ArrayList<>(4);
    partnerNo = new ArrayList<>(4);
    logoPath = new ArrayList<>(4);
  }

  /**
   * @return The listingNo
   */
  public Integer getListingNo() {
    return listingNo;
  }

  /**
   * @param listingNo The listingNo
   */
  public void setListingNo(Integer listingNo) {
    this.listingNo = listingNo;
  }

  /**
   * @return The listingId
   */
  public String getListingId() {
    return listingId;
  }

  /**
   * @param listingId The listingId
   */
  public void setListingId(String listingId) {
    this.listingId = listingId;
  }

  /**
   * @return The expertNo
   */
  public Integer getExpertNo() {
    // A null expertNo is reported as 0, but equals, hashCode and the parcel use the raw field. Two
    // experts with null and 0 therefore give the same getExpertNo yet are not equal.
    return expertNo != null ? expertNo : 0;
  }

  /**
   * @param expertNo The expertNo
   */
  public void setExpertNo(Integer expertNo) {
    this.expertNo = expertNo;
  }


  /**
   * @return The expertId
   */
  public String getExpertId() {
    return expertId;
  }

  /**
   * @param expertId The expertId
   */
  public void setExpertId(String expertId) {
    this.expertId = expertId;
  }

  /**
   * @return The product
   */
  public List<Product> getProduct() {
    // The lock on this only covers reading the reference. The caller gets the same list object,
    // not a copy, so later changes to its contents are not guarded by this lock.
    synchronized(this) {
      return product;
    }
  }

  /**
   * @param product The product
   */
  public void setProduct(List<Product> product) {
    // Stores the caller's list as is. If null is stored, writeToParcel writes an empty-list
    // marker, and createFromParcel then leaves the new instance with its empty list, so null comes
    // back as an empty list.
    synchronized (this) {
      this.product = product;
    }
  }

  /**
   * @return The count
   */
  public Integer getCount() {
    return count;
  }

  /**
   * @param count The count
   */
  public void setCount(Integer count) {
    this.count = count;
  }

  /**
   * @return The callsInQueue
   */
  public Object getCallsInQueue() {
    return callsInQueue;
  }

  /**
   * @param callsInQueue The callsInQueue
   */
  public void setCallsInQueue(Object callsInQueue) {
    this.callsInQueue = callsInQueue;
  }

  /**
   * @return The stars
   */
  public String getStars() {
    return stars;
  }

  /**
   * @param stars The stars
   */
  public void setStars(String stars) {
    this.stars = stars;
  }

  /**
   * @return The expertPhotoPath
   */
  public String getExpertPhotoPath() {
    return expertPhotoPath;
  }

  /**
   * @param expertPhotoPath The expertPhotoPath
   */
  public void setExpertPhotoPath(String expertPhotoPath) {
    this.expertPhotoPath = expertPhotoPath;
  }

  /**
   * @return The expertCode
   */
  public String getExpertCode() {
    return expertCode;
  }

  /**
   * @param expertCode The expertCode
   */
  public void setExpertCode(String expertCode) {
    this.expertCode = expertCode;
  }

  /**
   * @return The expertKeyword
   */
  public String getExpertKeyword() {
    return expertKeyword;
  }

  /**
   * @param expertKeyword The expertKeyword
   */
  public void setExpertKeyword(String expertKeyword) {
    this.expertKeyword = expertKeyword;
  }

  /**
   * @return The shortDescription
   */
  public String getShortDescription() {
    return shortDescription;
  }

  /**
   * @param shortDescription The shortDescription
   */
  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  /**
   * @return The partnerNo
   */
  public List<Integer> getPartnerNo() {
    // Same locking as getProduct; only the reference swap is guarded, and the list itself is
    // shared with the caller.
    synchronized (this) {
      return partnerNo;
    }
  }

  /**
   * @param partnerNo The partnerNo
   */
  public void setPartnerNo(List<Integer> partnerNo) {
    synchronized (this) {
      this.partnerNo = partnerNo;
    }
  }

  /**
   * @return The ratingAverage
   */
  public float getRatingAverage() {
    // Unboxes to a primitive, so a missing rating reads as 0f. equals and hashCode still see the
    // raw Float, including null.
    return ratingAverage != null ? ratingAverage : 0f;
  }

  /**
   * @param ratingAverage The ratingAverage
   */
  public void setRatingAverage(Float ratingAverage) {
    this.ratingAverage = ratingAverage;
  }

  /**
   * @return The ratingPercent
   */
  public Float getRatingPercent() {
    return ratingPercent;
  }

  /**
   * @param ratingPercent The ratingPercent
   */
  public void setRatingPercent(Float ratingPercent) {
    this.ratingPercent = ratingPercent;
  }

  /**
   * @return The mainCategoryNo
   */
  public String getMainCategoryNo() {
    return mainCategoryNo;
  }

  /**
   * @param mainCategoryNo The mainCategoryNo
   */
  public void setMainCategoryNo(String mainCategoryNo) {
    this.mainCategoryNo = mainCategoryNo;
  }

  /**
   * @return The mainCategory
   */
  public Object getMainCategory() {
    return mainCategory;
  }

  /**
   * @param mainCategory The mainCategory
   */
  public void setMainCategory(Object mainCategory) {
    this.mainCategory = mainCategory;
  }

  /**
   * @return The audioAvailable
   */
  public Boolean getAudioAvailable() {
    return audioAvailable;
  }

  /**
   * @param audioAvailable The audioAvailable
   */
  public void setAudioAvailable(Boolean audioAvailable) {
    this.audioAvailable = audioAvailable;
  }

  /**
   * @return The audioProfile
   */
  public String getAudioProfile() {
    return audioProfile;
  }

  /**
   * @param audioProfile The audioProfile
   */
  public void setAudioProfile(String audioProfile) {
    this.audioProfile = audioProfile;
  }

  /**
   * @return The videoAvailable
   */
  public Boolean getVideoAvailable() {
    return videoAvailable;
  }

  /**
   * @param videoAvailable The videoAvailable
   */
  public void setVideoAvailable(Boolean videoAvailable) {
    this.videoAvailable = videoAvailable;
  }

  /**
   * @return The logoPath
   */
  public List<String> getLogoPath() {
    // Same reference-only locking as the other list getters; equals, hashCode and writeToParcel go
    // through these getters, so they take the lock too.
    synchronized (this) {
      return logoPath;
    }
  }

  /**
   * @param logoPath The logoPath
   */
  public void setLogoPath(List<String> logoPath) {
    synchronized (this) {
      this.logoPath = logoPath;
    }
  }

  /**
   * @return The languages
   */
  public String getLanguages() {
    return languages;
  }

  /**
   * @param languages The languages
   */
  public void setLanguages(String languages) {
    this.languages = languages;
  }

  public int getProductTypeParentGroup() {
    return productTypeParentGroup;
  }


  public void setProductTypeParentGroup(int productTypeParentGroup) {
    this.productTypeParentGroup = productTypeParentGroup;
  }

  public float getStrikeThroughPriceStationary() {
    return strikeThroughPriceStationary;
  }

  public void setStrikeThroughPriceStationary(float strikeThroughPriceStationary) {
    this.strikeThroughPriceStationary = strikeThroughPriceStationary;
  }

  public float getPriceStationary() {
    return priceStationary;
  }

  public void setPriceStationary(float priceStationary) {
    this.priceStationary = priceStationary;
  }

  public float getPriceMobile() {
    return priceMobile;
  }

  public void setPriceMobile(float priceMobile) {
    this.priceMobile = priceMobile;
  }

  public CallAvailability getCallAvailability() {
    return callAvailability;
  }

  public void setCallAvailability(CallAvailability callAvailability) {
    this.callAvailability = callAvailability;
  }

  public int getNo() {
    return no;
  }

  public void setNo(int no) {
    this.no = no;
  }

  public String getExpertName() {
    // Derives the display name from expertId by turning each underscore into a space. For example,
    // "Star_Reader" becomes "Star Reader", and a null id gives "" rather than null.
    return getExpertId() == null ? "" : getExpertId().replace('_', ' ');
  }

  public void setExpertName(String expertName) {
    // Writes straight into expertId with no reverse conversion. After setExpertName("Star
    // Reader"), getExpertId returns "Star Reader" with the space, not the underscore form.
    this.expertId = expertName;
  }

  /**
   * Alias of expertPhotoPath; setImageURL and setExpertPhotoPath write the same field.
   */
  public String getImageURL() {
    return expertPhotoPath;
  }

  public void setImageURL(String imageURL) {
    this.expertPhotoPath = imageURL;
  }

  private boolean isFavorite;

  public boolean isFavorite() {
    return isFavorite;
  }

  public void setFavorite(boolean favorite) {
    isFavorite = favorite;
  }

  public Boolean hasNotification() {
    return hasNotification;
  }

  public void setHasNotification(Boolean hasNotification) {
    this.hasNotification = hasNotification;
  }

  /**
   * The argument order (mobile, mobile strike-through, stationary, stationary strike-through)
   * differs from the assignment order below, so callers must follow the parameter list, not the
   * field layout.
   */
  public void setPrices(float priceMobile, float strikeThroughPriceMobile, float priceStationary, float strikeThroughPriceStationary) {
    this.strikeThroughPriceMobile = strikeThroughPriceMobile;
    this.strikeThroughPriceStationary = strikeThroughPriceStationary;
    this.priceMobile = priceMobile;
    this.priceStationary = priceStationary;
  }

  /* Sets the prices on the given product instead of on this expert. */
  public void setPrices(float priceMobile, float strikeThroughPriceMobile, float priceStationary, float strikeThroughPriceStationary, Product product) {
    // Only the passed Product changes; a null product throws a NullPointerException on the first
    // call.
    product.setStrikeThroughPriceMobile(strikeThroughPriceMobile);
    product.setStrikeThroughPriceStationary(strikeThroughPriceStationary);
    product.setPriceMobile(priceMobile);
    product.setPriceStationary(priceStationary);
  }

  public void useExpertNameRowView(boolean useExpertNameRowView) {
    this.useExpertNameRowView = useExpertNameRowView;
  }

  public Promotion getPromotion() {
    return promotion;
  }

  public void setPromotion(Promotion promotion) {
    this.promotion = promotion;
  }

  private String mDummyId;

  public void setDummyId(String mDummyId) {
    this.mDummyId = mDummyId;
  }

  public String getDummyId() {
    return mDummyId;
  }

  public float getFacePosition() {
    return facePosition;
  }

  public void setFacePosition(float facePosition) {
    this.facePosition = facePosition;
  }

  @Override
  public String toString() {
    // Reflection includes every field, the non-exposed view state as well, so the output is wider
    // than what equals compares.
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public int hashCode() {
    // Appends exactly the fields that equals compares, so equal objects always hash alike. The
    // list fields go through their synchronized getters, and their hash depends on the lists'
    // current contents.
    HashCodeBuilder builder = new HashCodeBuilder();
    builder.append(listingNo);
    builder.append(listingId);
    builder.append(expertNo);
    builder.append(expertId);
    builder.append(getProduct());
    builder.append(count);
    builder.append(callsInQueue);
    builder.append(stars);
    builder.append(expertPhotoPath);
    builder.append(expertCode);
    builder.append(expertKeyword);
    builder.append(shortDescription);
    builder.append(getPartnerNo());
    builder.append(ratingAverage);
    builder.append(ratingPercent);
    builder.append(mainCategoryNo);
    builder.append(mainCategory);
    builder.append(audioAvailable);
    builder.append(audioProfile);
    builder.append(videoAvailable);
    builder.append(getLogoPath());
    builder.append(languages);
    return builder.toHashCode();
  }

  @Override
  public boolean equals(Object obj) {
    // The reference check returns quickly for the same object; instanceof also makes a null
    // argument return false, and it admits subclasses.
    if(obj == this) return true;
    if(!(obj instanceof Expert)) return false;
    Expert rhs = (Expert) obj;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(listingNo, rhs.listingNo);
    builder.append(listingId, rhs.listingId);
    builder.append(expertNo, rhs.expertNo);
    builder.append(expertId, rhs.expertId);
    // Lists are compared element by element by EqualsBuilder, so two experts holding different
    // list objects with equal contents are equal.
    builder.append(getProduct(), rhs.getProduct());
    builder.append(count, rhs.count);
    builder.append(callsInQueue, rhs.callsInQueue);
    builder.append(stars, rhs.stars);
    builder.append(expertPhotoPath, rhs.expertPhotoPath);
    builder.append(expertCode, rhs.expertCode);
    builder.append(expertKeyword, rhs.expertKeyword);
    builder.append(shortDescription, rhs.shortDescription);
    builder.append(getPartnerNo(), rhs.getPartnerNo());
    builder.append(ratingAverage, rhs.ratingAverage);
    builder.append(ratingPercent, rhs.ratingPercent);
    builder.append(mainCategoryNo, rhs.mainCategoryNo);
    builder.append(mainCategory, rhs.mainCategory);
    builder.append(audioAvailable, rhs.audioAvailable);
    builder.append(audioProfile, rhs.audioProfile);
    builder.append(videoAvailable, rhs.videoAvailable);
    builder.append(getLogoPath(), rhs.getLogoPath());
    builder.append(languages, rhs.languages);
    return builder.isEquals();
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them; any field added to one side
   * must be added to the other at the same position, or every later value is read into the wrong
   * field.
   */
  public static final Parcelable.Creator<Expert> CREATOR = new Parcelable.Creator<Expert>() {


    @SuppressWarnings({
        "unchecked"
    })
    public Expert createFromParcel(Parcel in) {
      // The constructor supplies the three empty lists that the readList calls below fill.
      Expert instance = new Expert();
      instance.listingNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
      instance.listingId = ((String) in.readValue((String.class.getClassLoader())));
      instance.expertNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
      instance.expertId = ((String) in.readValue((String.class.getClassLoader())));
      // readList appends into the instance's existing list rather than replacing it, which is why
      // the list must already exist.
      in.readList(instance.getProduct(), (Product.class.getClassLoader()));
      instance.count = ((Integer) in.readValue((Integer.class.getClassLoader())));
      // Comes back as whatever type Parcel recorded when writing, so callers of getCallsInQueue
      // must check the type.
      instance.callsInQueue = in.readValue(Object.class.getClassLoader());
      instance.stars = ((String) in.readValue((String.class.getClassLoader())));
      instance.expertPhotoPath = ((String) in.readValue((String.class.getClassLoader())));
      instance.expertCode = ((String) in.readValue((String.class.getClassLoader())));
      instance.expertKeyword = ((String) in.readValue((String.class.getClassLoader())));
      instance.shortDescription = ((String) in.readValue((String.class.getClassLoader())));
      in.readList(instance.getPartnerNo(), (java.lang.Integer.class.getClassLoader()));
      instance.ratingAverage = ((Float) in.readValue((Float.class.getClassLoader())));
      instance.ratingPercent = ((Float) in.readValue((Float.class.getClassLoader())));
      instance.mainCategoryNo = ((String) in.readValue((String.class.getClassLoader())));
      instance.mainCategory = in.readValue(Object.class.getClassLoader());
      instance.audioAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
      instance.audioProfile = ((String) in.readValue((String.class.getClassLoader())));
      instance.videoAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
      // The last list read, followed by languages; facePosition and all view-state fields stay at
      // their constructor defaults.
      in.readList(instance.getLogoPath(), (String.class.getClassLoader()));
      instance.languages = ((String) in.readValue((String.class.getClassLoader())));
      return instance;
    }

    // Required by Parcelable.Creator so Android can build typed arrays of experts.
    public Expert[] newArray(int size) {
      return (new Expert[size]);
    }

  };

  /**
   * The flags argument is ignored; the output is the same for every flag value. The three lists
   * use writeList, which stores a length and then each element, matching the readList calls in
   * CREATOR.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(listingNo);
    dest.writeValue(listingId);
    dest.writeValue(expertNo);
    dest.writeValue(expertId);
    dest.writeList(getProduct());
    dest.writeValue(count);
    dest.writeValue(callsInQueue);
    dest.writeValue(stars);
    dest.writeValue(expertPhotoPath);
    dest.writeValue(expertCode);
    dest.writeValue(expertKeyword);
    dest.writeValue(shortDescription);
    dest.writeList(getPartnerNo());
    dest.writeValue(ratingAverage);
    dest.writeValue(ratingPercent);
    dest.writeValue(mainCategoryNo);
    dest.writeValue(mainCategory);
    dest.writeValue(audioAvailable);
    dest.writeValue(audioProfile);
    dest.writeValue(videoAvailable);
    dest.writeList(getLogoPath());
    dest.writeValue(languages);
  }

  /**
   * 0 because no field holds a file descriptor.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Does not read or change this instance; it always returns a new Expert. A null details gives a
   * default Expert with empty lists. count, expertKeyword, partnerNo, logoPath and facePosition
   * are not copied and keep their defaults.
   */
  public Expert expertFromExpertDetail(ExpertDetails details) {
    Expert expert = new Expert();
    if(details != null) {
      expert.setListingNo(details.getListingNo());
      expert.setListingId(details.getListingId());
      expert.setExpertNo(details.getExpertNo());
      expert.setExpertId(details.getExpertId());
      // setProduct stores the list it is given, so the new expert shares the list returned by
      // details instead of holding its own copy.
      expert.setProduct(details.getProduct());
      expert.setCallsInQueue(details.getCallsInQueue());
      expert.setStars(details.getStars());
      // The detail's image URL fills expertPhotoPath, which is the same field that getImageURL
      // reads.
      expert.setExpertPhotoPath(details.getImageUrl());
      expert.setExpertCode(details.getExpertCode());
      expert.setShortDescription(details.getShortDescription());
      expert.setRatingAverage(details.getRatingAverage());
      expert.setRatingPercent(details.getRatingPercent());
      expert.setMainCategoryNo(details.getMainCategoryNo());
      expert.setMainCategory(details.getMainCategory());
      expert.setAudioAvailable(details.getAudioAvailable());
      expert.setAudioProfile(details.getAudioProfile());
      expert.setVideoAvailable(details.getVideoAvailable());
      expert.setLanguages(details.getLanguages());
      expert.setFavorite(details.getIsFavorite());
      expert.setHasNotification(details.hasNotification());
      // Fills the four non-parceled price fields in the mobile, mobile strike-through, stationary,
      // stationary strike-through order that setPrices expects.
      expert.setPrices(details.getPriceMobile(),
              details.getStrikeThroughPriceMobile(),
              details.getPriceStationary(),
              details.getStrikeThroughPriceStationary());
      // The availability is set last; like the prices and flags, it is lost if the result is
      // parceled and restored.
      expert.setCallAvailability(details.getAvailability());
    }
    return expert;
  }
}
