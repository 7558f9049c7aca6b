/*
 * Holds one parsed server reply made of many optional response sections, plus a separately
 * supplied list of Expert objects, and carries it between Android components as a Parcelable. The
 * annotated fields map to JSON keys for Gson. writeToParcel flattens every field in a fixed order,
 * and CREATOR rebuilds an instance by reading that same order back. The five generic list fields
 * are created empty by the no-arg constructor, and their accessors and the expert list's accessors
 * take the instance monitor, while the other fields are plain. equals and hashCode compare the
 * annotated fields through Apache Commons Lang builders.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.LoginResponse;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.favorites.FavoritesResponse;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.model.registration.RegistrationResponse;
import com.velmeren.shared.app.model.voucher.RedeemVoucherResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ExpertList implements Parcelable {
    /**
     * Static, so equals, hashCode, the parcel and the default reflectionToString output all leave
     * it out.
     */
    public static final String TAG = ExpertList.class.getSimpleName();

    @SerializedName("commonResponse")
    @Expose
    private CommonResponse commonResponse;
    /**
     * Declared as Object, so the value's runtime type depends on whoever set it, and writeToParcel
     * later needs that type to be one Parcel can marshal.
     */
    @SerializedName("commonSetting")
    @Expose
    private Object commonSetting;
    /**
     * The null initializer never survives construction: field initializers run before the
     * constructor body, which swaps in an empty list. The same holds for the other four generic
     * list fields.
     */
    @SerializedName("formFields")
    @Expose
    private List<Object> formFields = null;
    @SerializedName("memberData")
    @Expose
    private UserProfile memberData;
    @SerializedName("topAdvicer")
    @Expose
    private Object topAdvicer;
    @SerializedName("listingResponse")
    @Expose
    private List<Object> listingResponse = null;
    @SerializedName("categoryResponse")
    @Expose
    private List<CategoryResponse> categoryResponse = null;
    @SerializedName("indexResponse")
    @Expose
    private Object indexResponse;
    @SerializedName("joinResponse")
    @Expose
    private RegistrationResponse joinResponse;
    @SerializedName("loginResponse")
    @Expose
    private LoginResponse loginResponse;
    @SerializedName("connectionResponse")
    @Expose
    private Object connectionResponse;
    @SerializedName("queuedConnectionResponse")
    @Expose
    private Object queuedConnectionResponse;
    @SerializedName("ratingResponse")
    @Expose
    private Object ratingResponse;
    @SerializedName("sendPinResponse")
    @Expose
    private Object sendPinResponse;
    @SerializedName("paymentResponse")
    @Expose
    private PaymentResponse paymentResponse;
    @SerializedName("passwordForgottenResponse")
    @Expose
    private Object passwordForgottenResponse;
    @SerializedName("availabilityResponse")
    @Expose
    private Object availabilityResponse;
    @SerializedName("insertWebinarMemberResponse")
    @Expose
    private Object insertWebinarMemberResponse;
    @SerializedName("favoritesResponse")
    @Expose
    private FavoritesResponse favoritesResponse;
    @SerializedName("redeemVoucherResponse")
    @Expose
    private RedeemVoucherResponse redeemVoucherResponse;
    @SerializedName("settingsResponse")
    @Expose
    private List<Object> settingsResponse = null;
    @SerializedName("insertPurchaseOrderResponse")
    @Expose
    private Object insertPurchaseOrderResponse;
    @SerializedName("prepaymentResponse")
    @Expose
    private Object prepaymentResponse;
    @SerializedName("memberService")
    @Expose
    private Object memberService;
    @SerializedName("version")
    @Expose
    private Object version;
    @SerializedName("searchCompletion")
    @Expose
    private Object searchCompletion;
    @SerializedName("memberAccountResponse")
    @Expose
    private Object memberAccountResponse;
    @SerializedName("ucidinformation")
    @Expose
    private List<Object> ucidinformation = null;
    @SerializedName("tvprogramResponse")
    @Expose
    private Object tvprogramResponse;

    /**
     * Has no Gson annotations and is left out of equals and hashCode, so two lists with different
     * experts can compare equal.
     */
    private List<Expert> mExperts;

    /**
     * Pre-creates the five generic lists with capacity 4 because CREATOR fills them in place
     * through readList, which needs an existing list to append into. The block holds the same
     * monitor the list accessors use. Example: new ExpertList() has five empty lists, while
     * mExperts and every other field stay null.
     */
    public ExpertList() {
        synchronized (this) {
            this.formFields = new ArrayList<Object>(4);
            this.listingResponse = new ArrayList<Object>(4);
            this.categoryResponse = new ArrayList<CategoryResponse>(4);
            this.settingsResponse = new ArrayList<Object>(4);
            this.ucidinformation = new ArrayList<Object>(4);
        }
    }

    /**
     * Calls this() first so the generic lists exist, then keeps the caller's list by reference.
     * Later changes the caller makes to that list show up in getExperts and in the parcel.
     */
    public ExpertList(List<Expert> experts) {
        this();
        synchronized (this) {
            this.mExperts = experts;
        }
    }

    /**
     * @return The commonResponse
     */
    public CommonResponse getCommonResponse() {
        return commonResponse;
    }

    /**
     * @param commonResponse The commonResponse
     */
    public void setCommonResponse(CommonResponse commonResponse) {
        // This and the other non-list accessors take no lock, unlike the list accessors, so their
        // reads and writes are not ordered by the instance monitor.
        this.commonResponse = commonResponse;
    }

    /**
     * @return The commonSetting
     */
    public Object getCommonSetting() {
        return commonSetting;
    }

    /**
     * @param commonSetting The commonSetting
     */
    public void setCommonSetting(Object commonSetting) {
        this.commonSetting = commonSetting;
    }

    /**
     * @return The formFields
     */
    public List<Object> getFormFields() {
        // The lock covers only reading the reference. The returned list is the live field, so a
        // caller that adds to it changes this object, its parcel and its equals result without
        // holding any lock.
        synchronized (this) {
            return formFields;
        }
    }

    /**
     * @param formFields The formFields
     */
    public void setFormFields(List<Object> formFields) {
        // Stores the given list by reference. Passing null is not the same as passing an empty
        // list: an object with a null formFields and one with an empty formFields are unequal.
        synchronized (this) {
            this.formFields = formFields;
        }
    }

    /**
     * @return The memberData
     */
    public UserProfile getMemberData() {
        return memberData;
    }

    /**
     * @param memberData The memberData
     */
    public void setMemberData(UserProfile memberData) {
        this.memberData = memberData;
    }

    /**
     * @return The topAdvicer
     */
    public Object getTopAdvicer() {
        return topAdvicer;
    }

    /**
     * @param topAdvicer The topAdvicer
     */
    public void setTopAdvicer(Object topAdvicer) {
        this.topAdvicer = topAdvicer;
    }

    /**
     * @return The listingResponse
     */
    public List<Object> getListingResponse() {
        synchronized (this) {
            return listingResponse;
        }
    }

    /**
     * @param listingResponse The listingResponse
     */
    public void setListingResponse(List<Object> listingResponse) {
        synchronized (this) {
            this.listingResponse = listingResponse;
        }
    }

    /**
     * @return The categoryResponse
     */
    public List<CategoryResponse> getCategoryResponse() {
        // The only generic list typed with a model class; CREATOR reads its elements with
        // CategoryResponse's class loader rather than Object's.
        synchronized (this) {
            return categoryResponse;
        }
    }

    /**
     * @param categoryResponse The categoryResponse
     */
    public void setCategoryResponse(List<CategoryResponse> categoryResponse) {
        synchronized (this) {
            this.categoryResponse = categoryResponse;
        }
    }

    /**
     * @return The indexResponse
     */
    public Object getIndexResponse() {
        return indexResponse;
    }

    /**
     * @param indexResponse The indexResponse
     */
    public void setIndexResponse(Object indexResponse) {
        this.indexResponse = indexResponse;
    }

    /**
     * @return The joinResponse
     */
    public RegistrationResponse getJoinResponse() {
        return joinResponse;
    }

    /**
     * @param joinResponse The joinResponse
     */
    public void setJoinResponse(RegistrationResponse joinResponse) {
        this.joinResponse = joinResponse;
    }

    /**
     * @return The loginResponse
     */
    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    /**
     * @param loginResponse The loginResponse
     */
    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * @return The connectionResponse
     */
    public Object getConnectionResponse() {
        return connectionResponse;
    }

    /**
     * @param connectionResponse The connectionResponse
     */
    public void setConnectionResponse(Object connectionResponse) {
        this.connectionResponse = connectionResponse;
    }

    /**
     * @return The queuedConnectionResponse
     */
    public Object getQueuedConnectionResponse() {
        return queuedConnectionResponse;
    }

    /**
     * @param queuedConnectionResponse The queuedConnectionResponse
     */
    public void setQueuedConnectionResponse(Object queuedConnectionResponse) {
        this.queuedConnectionResponse = queuedConnectionResponse;
    }

    /**
     * @return The ratingResponse
     */
    public Object getRatingResponse() {
        return ratingResponse;
    }

    /**
     * @param ratingResponse The ratingResponse
     */
    public void setRatingResponse(Object ratingResponse) {
        this.ratingResponse = ratingResponse;
    }

    /**
     * @return The sendPinResponse
     */
    public Object getSendPinResponse() {
        return sendPinResponse;
    }

    /**
     * @param sendPinResponse The sendPinResponse
     */
    public void setSendPinResponse(Object sendPinResponse) {
        this.sendPinResponse = sendPinResponse;
    }

    /**
     * @return The paymentResponse
     */
    public PaymentResponse getPaymentResponse() {
        return paymentResponse;
    }

    /**
     * @param paymentResponse The paymentResponse
     */
    public void setPaymentResponse(PaymentResponse paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    /**
     * @return The passwordForgottenResponse
     */
    public Object getPasswordForgottenResponse() {
        return passwordForgottenResponse;
    }

    /**
     * @param passwordForgottenResponse The passwordForgottenResponse
     */
    public void setPasswordForgottenResponse(Object passwordForgottenResponse) {
        this.passwordForgottenResponse = passwordForgottenResponse;
    }

    /**
     * @return The availabilityResponse
     */
    public Object getAvailabilityResponse() {
        return availabilityResponse;
    }

    /**
     * @param availabilityResponse The availabilityResponse
     */
    public void setAvailabilityResponse(Object availabilityResponse) {
        this.availabilityResponse = availabilityResponse;
    }

    /**
     * @return The insertWebinarMemberResponse
     */
    public Object getInsertWebinarMemberResponse() {
        return insertWebinarMemberResponse;
    }

    /**
     * @param insertWebinarMemberResponse The insertWebinarMemberResponse
     */
    public void setInsertWebinarMemberResponse(Object insertWebinarMemberResponse) {
        this.insertWebinarMemberResponse = insertWebinarMemberResponse;
    }

    /**
     * @return The favoritesResponse
     */
    public FavoritesResponse getFavoritesResponse() {
        return favoritesResponse;
    }

    /**
     * @param favoritesResponse The favoritesResponse
     */
    public void setFavoritesResponse(FavoritesResponse favoritesResponse) {
        this.favoritesResponse = favoritesResponse;
    }

    /**
     * @return The redeemVoucherResponse
     */
    public RedeemVoucherResponse getRedeemVoucherResponse() {
        return redeemVoucherResponse;
    }

    /**
     * @param redeemVoucherResponse The redeemVoucherResponse
     */
    public void setRedeemVoucherResponse(RedeemVoucherResponse redeemVoucherResponse) {
        this.redeemVoucherResponse = redeemVoucherResponse;
    }

    /**
     * @return The settingsResponse
     */
    public List<Object> getSettingsResponse() {
        synchronized (this) {
            return settingsResponse;
        }
    }

    /**
     * @param settingsResponse The settingsResponse
     */
    public void setSettingsResponse(List<Object> settingsResponse) {
        synchronized (this) {
            this.settingsResponse = settingsResponse;
        }
    }

    /**
     * @return The insertPurchaseOrderResponse
     */
    public Object getInsertPurchaseOrderResponse() {
        return insertPurchaseOrderResponse;
    }

    /**
     * @param insertPurchaseOrderResponse The insertPurchaseOrderResponse
     */
    public void setInsertPurchaseOrderResponse(Object insertPurchaseOrderResponse) {
        this.insertPurchaseOrderResponse = insertPurchaseOrderResponse;
    }

    /**
     * @return The prepaymentResponse
     */
    public Object getPrepaymentResponse() {
        return prepaymentResponse;
    }

    /**
     * @param prepaymentResponse The prepaymentResponse
     */
    public void setPrepaymentResponse(Object prepaymentResponse) {
        this.prepaymentResponse = prepaymentResponse;
    }

    /**
     * @return The memberService
     */
    public Object getMemberService() {
        return memberService;
    }

    /**
     * @param memberService The memberService
     */
    public void setMemberService(Object memberService) {
        this.memberService = memberService;
    }

    /**
     * @return The version
     */
    public Object getVersion() {
        return version;
    }

    /**
     * @param version The version
     */
    public void setVersion(Object version) {
        this.version = version;
    }

    /**
     * @return The searchCompletion
     */
    public Object getSearchCompletion() {
        return searchCompletion;
    }

    /**
     * @param searchCompletion The searchCompletion
     */
    public void setSearchCompletion(Object searchCompletion) {
        this.searchCompletion = searchCompletion;
    }

    /**
     * @return The memberAccountResponse
     */
    public Object getMemberAccountResponse() {
        return memberAccountResponse;
    }

    /**
     * @param memberAccountResponse The memberAccountResponse
     */
    public void setMemberAccountResponse(Object memberAccountResponse) {
        this.memberAccountResponse = memberAccountResponse;
    }

    /**
     * @return The ucidinformation
     */
    public List<Object> getUcidinformation() {
        synchronized (this) {
            return ucidinformation;
        }
    }

    /**
     * @param ucidinformation The ucidinformation
     */
    public void setUcidinformation(List<Object> ucidinformation) {
        synchronized (this) {
            this.ucidinformation = ucidinformation;
        }
    }

    /**
     * @return The tvprogramResponse
     */
    public Object getTvprogramResponse() {
        return tvprogramResponse;
    }

    /**
     * @param tvprogramResponse The tvprogramResponse
     */
    public void setTvprogramResponse(Object tvprogramResponse) {
        this.tvprogramResponse = tvprogramResponse;
    }

    /**
     * @return Experts
     */
    public List<Expert> getExperts() {
        // Returns null until a list is set, unless the instance came from CREATOR, which always
        // installs a list.
        synchronized (this) {
            return mExperts;
        }
    }

    /**
     * @param experts The experts
     */
    public void setExperts(List<Expert> experts) {
        synchronized (this) {
            this.mExperts = experts;
        }
    }

    @Override
    public String toString() {
        // Reflection lists every instance field, mExperts included, so two equal objects can still
        // print differently. Fields are read directly, without the monitor.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same 29 fields in the same order as equals, so equal objects hash alike. The
        // list fields go through their synchronized getters. A list contributes its own hashCode,
        // so element order matters. Example: two fresh ExpertList() instances, holding only empty
        // lists and nulls, produce the same hash.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.commonResponse);
        builder.append(this.commonSetting);
        builder.append(this.getFormFields());
        builder.append(this.memberData);
        builder.append(this.topAdvicer);
        builder.append(this.getListingResponse());
        builder.append(this.getCategoryResponse());
        builder.append(this.indexResponse);
        builder.append(this.joinResponse);
        builder.append(this.loginResponse);
        builder.append(this.connectionResponse);
        builder.append(this.queuedConnectionResponse);
        builder.append(this.ratingResponse);
        builder.append(this.sendPinResponse);
        builder.append(this.paymentResponse);
        builder.append(this.passwordForgottenResponse);
        builder.append(this.availabilityResponse);
        builder.append(this.insertWebinarMemberResponse);
        builder.append(this.favoritesResponse);
        builder.append(this.redeemVoucherResponse);
        builder.append(this.getSettingsResponse());
        builder.append(this.insertPurchaseOrderResponse);
        builder.append(this.prepaymentResponse);
        builder.append(this.memberService);
        builder.append(this.version);
        builder.append(this.searchCompletion);
        builder.append(this.memberAccountResponse);
        builder.append(this.getUcidinformation());
        builder.append(this.tvprogramResponse);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails the instanceof test below and yields false; subclasses pass it.
        if (other == this) {
            return true;
        } else if (!(other instanceof ExpertList)) {
            return false;
        }
        ExpertList rhs = ((ExpertList) other);
        // EqualsBuilder stops comparing after the first mismatch. Lists are compared with
        // List.equals, element by element and in order.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.commonResponse, rhs.commonResponse);
        builder.append(this.commonSetting, rhs.commonSetting);
        // Each getter pair takes this object's monitor and then the other's in separate steps,
        // never holding both at once.
        builder.append(this.getFormFields(), rhs.getFormFields());
        builder.append(this.memberData, rhs.memberData);
        builder.append(this.topAdvicer, rhs.topAdvicer);
        builder.append(this.getListingResponse(), rhs.getListingResponse());
        builder.append(this.getCategoryResponse(), rhs.getCategoryResponse());
        builder.append(this.indexResponse, rhs.indexResponse);
        builder.append(this.joinResponse, rhs.joinResponse);
        builder.append(this.loginResponse, rhs.loginResponse);
        builder.append(this.connectionResponse, rhs.connectionResponse);
        builder.append(this.queuedConnectionResponse, rhs.queuedConnectionResponse);
        builder.append(this.ratingResponse, rhs.ratingResponse);
        builder.append(this.sendPinResponse, rhs.sendPinResponse);
        builder.append(this.paymentResponse, rhs.paymentResponse);
        builder.append(this.passwordForgottenResponse, rhs.passwordForgottenResponse);
        builder.append(this.availabilityResponse, rhs.availabilityResponse);
        builder.append(this.insertWebinarMemberResponse, rhs.insertWebinarMemberResponse);
        builder.append(this.favoritesResponse, rhs.favoritesResponse);
        builder.append(this.redeemVoucherResponse, rhs.redeemVoucherResponse);
        builder.append(this.getSettingsResponse(), rhs.getSettingsResponse());
        builder.append(this.insertPurchaseOrderResponse, rhs.insertPurchaseOrderResponse);
        builder.append(this.prepaymentResponse, rhs.prepaymentResponse);
        builder.append(this.memberService, rhs.memberService);
        builder.append(this.version, rhs.version);
        builder.append(this.searchCompletion, rhs.searchCompletion);
        builder.append(this.memberAccountResponse, rhs.memberAccountResponse);
        builder.append(this.getUcidinformation(), rhs.getUcidinformation());
        builder.append(this.tvprogramResponse, rhs.tvprogramResponse);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * The write order is the parcel format: CREATOR must read the fields in exactly this sequence,
     * so adding or moving a field means changing both places. writeValue tags each value with its
     * type so that readValue can rebuild it. The flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(commonResponse);
        dest.writeValue(commonSetting);
        // writeList stores the size and then each element through writeValue, so every element
        // must be a type Parcel can marshal.
        dest.writeList(getFormFields());
        dest.writeValue(memberData);
        dest.writeValue(topAdvicer);
        dest.writeList(getListingResponse());
        dest.writeList(getCategoryResponse());
        dest.writeValue(indexResponse);
        dest.writeValue(joinResponse);
        dest.writeValue(loginResponse);
        dest.writeValue(connectionResponse);
        dest.writeValue(queuedConnectionResponse);
        dest.writeValue(ratingResponse);
        dest.writeValue(sendPinResponse);
        dest.writeValue(paymentResponse);
        dest.writeValue(passwordForgottenResponse);
        dest.writeValue(availabilityResponse);
        dest.writeValue(insertWebinarMemberResponse);
        dest.writeValue(favoritesResponse);
        dest.writeValue(redeemVoucherResponse);
        dest.writeList(getSettingsResponse());
        dest.writeValue(insertPurchaseOrderResponse);
        dest.writeValue(prepaymentResponse);
        dest.writeValue(memberService);
        dest.writeValue(version);
        dest.writeValue(searchCompletion);
        dest.writeValue(memberAccountResponse);
        dest.writeList(getUcidinformation());
        dest.writeValue(tvprogramResponse);
        // Goes last, and it is the only field written here that equals and hashCode ignore.
        dest.writeList(getExperts());
    }

    /**
     * Assigns fields directly and fills the pre-created lists in place, so no setter runs.
     * mExperts is read into a new list, so a null list comes back empty.
     */
    public static final Parcelable.Creator<ExpertList> CREATOR = new Creator<ExpertList>() {
        @Override
        public ExpertList createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order exactly; any mismatch shifts every later
            // value onto the wrong field.
            ExpertList object = new ExpertList();
            // Each cast checks the rebuilt value's type, so a value of another type at this
            // position throws ClassCastException.
            object.commonResponse = ((CommonResponse) in.readValue((CommonResponse.class.getClassLoader())));
            object.commonSetting = (in.readValue((Object.class.getClassLoader())));
            // Fills the list returned by the getter, which is the field itself, so the parsed
            // elements land directly in the new object.
            in.readList(object.getFormFields(), (Object.class.getClassLoader()));
            object.memberData = ((UserProfile) in.readValue((UserProfile.class.getClassLoader())));
            object.topAdvicer = (in.readValue((Object.class.getClassLoader())));
            in.readList(object.getListingResponse(), (Object.class.getClassLoader()));
            in.readList(object.getCategoryResponse(), (CategoryResponse.class.getClassLoader()));
            object.indexResponse = (in.readValue((Object.class.getClassLoader())));
            object.joinResponse = ((RegistrationResponse) in.readValue((RegistrationResponse.class.getClassLoader())));
            object.loginResponse = ((LoginResponse) in.readValue((LoginResponse.class.getClassLoader())));
            object.connectionResponse = (in.readValue((Object.class.getClassLoader())));
            object.queuedConnectionResponse = (in.readValue((Object.class.getClassLoader())));
            object.ratingResponse = (in.readValue((Object.class.getClassLoader())));
            object.sendPinResponse = (in.readValue((Object.class.getClassLoader())));
            object.paymentResponse = ((PaymentResponse) in.readValue((PaymentResponse.class.getClassLoader())));
            object.passwordForgottenResponse = (in.readValue((Object.class.getClassLoader())));
            object.availabilityResponse = (in.readValue((Object.class.getClassLoader())));
            object.insertWebinarMemberResponse = (in.readValue((Object.class.getClassLoader())));
            object.favoritesResponse = ((FavoritesResponse) in.readValue((FavoritesResponse.class.getClassLoader())));
            object.redeemVoucherResponse = ((RedeemVoucherResponse) in.readValue((RedeemVoucherResponse.class.getClassLoader())));
            in.readList(object.getSettingsResponse(), (Object.class.getClassLoader()));
            object.insertPurchaseOrderResponse = (in.readValue((Object.class.getClassLoader())));
            object.prepaymentResponse = (in.readValue((Object.class.getClassLoader())));
            object.memberService = (in.readValue((Object.class.getClassLoader())));
            object.version = (in.readValue((Object.class.getClassLoader())));
            object.searchCompletion = (in.readValue((Object.class.getClassLoader())));
            object.memberAccountResponse = (in.readValue((Object.class.getClassLoader())));
            in.readList(object.getUcidinformation(), (Object.class.getClassLoader()));
            object.tvprogramResponse = (in.readValue((Object.class.getClassLoader())));
            // mExperts is the only list the constructor leaves null, hence the explicit allocation
            // before readList.
            object.mExperts = new ArrayList<>();
            in.readList(object.mExperts, Expert.class.getClassLoader());
            return object;
        }

        @Override
        public ExpertList[] newArray(int size) {
            // Lets Parcel build typed arrays of this class; every slot starts null.
            return new ExpertList[size];
        }
    };
}
