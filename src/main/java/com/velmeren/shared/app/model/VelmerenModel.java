/*
 * Holds one parsed service reply, whose JSON keys map onto the annotated fields through Gson; most
 * sections stay null unless the reply carries them. Each section has a plain getter and setter,
 * and the five list sections and the extra expert list are read and replaced under the instance's
 * own lock. As a Parcelable, writeToParcel writes the thirty annotated sections in one fixed
 * order, and CREATOR reads them back in that same order into a fresh instance whose lists the
 * no-argument constructor has already created. Equality and hashing cover the same thirty
 * sections, so the unannotated expert list affects neither.
 */
package com.velmeren.shared.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.account.Account;
import com.velmeren.shared.app.model.expert.CallExpertResult;
import com.velmeren.shared.app.model.expert.CategoryResponse;
import com.velmeren.shared.app.model.expert.CommonResponse;
import com.velmeren.shared.app.model.expert.Expert;
import com.velmeren.shared.app.model.expert.ExpertDetailsList;
import com.velmeren.shared.app.model.expert.QueuedConnectionResponse;
import com.velmeren.shared.app.model.favorites.FavoritesResponse;
import com.velmeren.shared.app.model.json.indexResponse.IndexResponse;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.model.json.version.Version;
import com.velmeren.shared.app.model.prepayment.PrePayment;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.registration.RegistrationResponse;
import com.velmeren.shared.app.model.voucher.RedeemVoucherResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A new annotated section has to be added to writeToParcel and createFromParcel at the same
 * position in both. Otherwise every later value is read back into the wrong field. It should also
 * be added to hashCode and equals, so they keep covering all parcelled sections.
 */
public class VelmerenModel implements Parcelable {

	@SerializedName("commonResponse")
	@Expose
	private CommonResponse commonResponse;
	/**
	 * Sections typed as Object receive whatever Gson builds for an untyped JSON value, such as a
	 * map, list, string, number or boolean. They are parcelled with writeValue, so at that point
	 * they must hold a type Parcel knows how to write.
	 */
	@SerializedName("commonSetting")
	@Expose
	private Object commonSetting;
	@SerializedName("formFields")
	@Expose
	private List<Object> formFields = null;
	@SerializedName("memberData")
	@Expose
	private UserProfile memberData;
	@SerializedName("expertData")
	@Expose
	private ExpertProfile expertData;
	@SerializedName("topAdvicer")
	@Expose
	private Object topAdvicer;
	@SerializedName("listingResponse")
	@Expose
	private List<ExpertDetailsList> listingResponse = null;
	@SerializedName("categoryResponse")
	@Expose
	private List<CategoryResponse> categoryResponse = null;
	@SerializedName("indexResponse")
	@Expose
	private IndexResponse indexResponse;
	@SerializedName("joinResponse")
	@Expose
	private RegistrationResponse joinResponse;
	@SerializedName("loginResponse")
	@Expose
	private LoginResponse loginResponse;
	@SerializedName("connectionResponse")
	@Expose
	private CallExpertResult connectionResponse;
	@SerializedName("queuedConnectionResponse")
	@Expose
	private QueuedConnectionResponse queuedConnectionResponse;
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
	private ForgottenPasswordResponse passwordForgottenResponse;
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
	private PrePayment prepaymentResponse;
	@SerializedName("memberService")
	@Expose
	private Object memberService;
	@SerializedName("version")
	@Expose
	private Version version;
	@SerializedName("searchCompletion")
	@Expose
	private Suggestions searchCompletion;

	@SerializedName("memberAccountResponse")
	@Expose
	private Account memberAccountResponse;

	@SerializedName("ucidinformation")
	@Expose
	private List<Object> ucidinformation = null;

	@SerializedName("tvprogramResponse")
	@Expose
	private Object tvprogramResponse;

	/**
	 * Carries no Gson annotations and is left out of equals, hashCode and the parcel. It is set
	 * only through the list constructor or setExperts, and a copy rebuilt from a parcel has it
	 * null. toString still prints it.
	 */
	private List<Expert> mExperts;



	/**
	 * Pre-creates the five list sections because createFromParcel fills them in place with
	 * readList, which appends into the list it is handed. With a null list that read would throw a
	 * NullPointerException. Capacity 4 is only the starting size; the lists grow as elements are
	 * added.
	 */
	public VelmerenModel() {
		formFields = new ArrayList<Object>(4);
		listingResponse = new ArrayList<ExpertDetailsList>(4);
		categoryResponse = new ArrayList<CategoryResponse>(4);
		settingsResponse = new ArrayList<Object>(4);
		ucidinformation = new ArrayList<Object>(4);
	}

	/**
	 * Calls this() first so the list sections exist, then stores the given list by reference under
	 * the same lock that getExperts and setExperts take. A thread that later takes that lock sees
	 * the stored reference. The list is not copied, so later changes by the caller show through
	 * getExperts.
	 */
	public VelmerenModel(List<Expert> experts)
	{
		this();
		synchronized (this) {
			this.mExperts = experts;
		}
	}

	public CommonResponse getCommonResponse() {
		return commonResponse;
	}

	public void setCommonResponse(CommonResponse commonResponse) {
		this.commonResponse = commonResponse;
	}

	public Object getCommonSetting() {
		return commonSetting;
	}

	public void setCommonSetting(Object commonSetting) {
		this.commonSetting = commonSetting;
	}

	/**
	 * The lock covers only reading the field. The live list itself is returned, so callers who add
	 * to it or iterate it do so outside any lock and must coordinate among themselves.
	 * createFromParcel fills the list returned here.
	 */
	public List<Object> getFormFields() {
		synchronized (this) {
			return this.formFields;
		}
	}

	/**
	 * Swaps the reference only; code still holding the previous list keeps working on that old
	 * list.
	 */
	public void setFormFields(List<Object> formFields) {
		synchronized (this) {
			this.formFields = formFields;
		}
	}

	public UserProfile getMemberData() {
		return memberData;
	}

	public void setMemberData(UserProfile memberData) {
		this.memberData = memberData;
	}

	public void setExpertData(ExpertProfile expertData) {
		this.expertData = expertData;
	}

	public ExpertProfile getExpertData() {
		return expertData;
	}

	public Object getTopAdvicer() {
		return topAdvicer;
	}

	public void setTopAdvicer(Object topAdvicer) {
		this.topAdvicer = topAdvicer;
	}

	/**
	 * Same pattern as the form fields: a locked read of the reference, returning the stored list
	 * itself rather than a copy.
	 */
	public List<ExpertDetailsList> getListingResponse() {
		synchronized (this) {
			return listingResponse;
		}
	}

	/**
	 * Passing null here leaves the section null, and a later createFromParcel on such an instance
	 * would have nowhere to append. Rebuilt instances are unaffected, because they always start
	 * from the no-argument constructor.
	 */
	public void setListingResponse(List<ExpertDetailsList> listingResponse) {
		synchronized (this) {
			this.listingResponse = listingResponse;
		}

	}

	public List<CategoryResponse> getCategoryResponse() {
		synchronized (this) {
			return categoryResponse;
		}
	}

	public void setCategoryResponse(List<CategoryResponse> categoryResponse) {
		synchronized (this) {
			this.categoryResponse = categoryResponse;
		}
	}

	public IndexResponse getIndexResponse() {
		return indexResponse;
	}

	public void setIndexResponse(IndexResponse indexResponse) {
		this.indexResponse = indexResponse;
	}

	public RegistrationResponse getJoinResponse() {
		return joinResponse;
	}

	public void setJoinResponse(RegistrationResponse joinResponse) {
		this.joinResponse = joinResponse;
	}

	public LoginResponse getLoginResponse() {
		return loginResponse;
	}

	public void setLoginResponse(LoginResponse loginResponse) {
		this.loginResponse = loginResponse;
	}

	public CallExpertResult getConnectionResponse() {
		return connectionResponse;
	}

	public void setConnectionResponse(CallExpertResult connectionResponse) {
		this.connectionResponse = connectionResponse;
	}

	public QueuedConnectionResponse getQueuedConnectionResponse() {
		return queuedConnectionResponse;
	}

	public void setQueuedConnectionResponse(QueuedConnectionResponse queuedConnectionResponse) {
		this.queuedConnectionResponse = queuedConnectionResponse;
	}

	public Object getRatingResponse() {
		return ratingResponse;
	}

	public void setRatingResponse(Object ratingResponse) {
		this.ratingResponse = ratingResponse;
	}

	public Object getSendPinResponse() {
		return sendPinResponse;
	}

	public void setSendPinResponse(Object sendPinResponse) {
		this.sendPinResponse = sendPinResponse;
	}

	public PaymentResponse getPaymentResponse() {
		return paymentResponse;
	}

	public void setPaymentResponse(PaymentResponse paymentResponse) {
		this.paymentResponse = paymentResponse;
	}

	public ForgottenPasswordResponse getPasswordForgottenResponse() {
		return passwordForgottenResponse;
	}

	public void setPasswordForgottenResponse(ForgottenPasswordResponse passwordForgottenResponse) {
		this.passwordForgottenResponse = passwordForgottenResponse;
	}

	public Object getAvailabilityResponse() {
		return availabilityResponse;
	}

	public void setAvailabilityResponse(Object availabilityResponse) {
		this.availabilityResponse = availabilityResponse;
	}

	public Object getInsertWebinarMemberResponse() {
		return insertWebinarMemberResponse;
	}

	public void setInsertWebinarMemberResponse(Object insertWebinarMemberResponse) {
		this.insertWebinarMemberResponse = insertWebinarMemberResponse;
	}

	public FavoritesResponse getFavoritesResponse() {
		return favoritesResponse;
	}

	public void setFavoritesResponse(FavoritesResponse favoritesResponse)
	{
		this.favoritesResponse = favoritesResponse;
	}

	public RedeemVoucherResponse getRedeemVoucherResponse() {
		return redeemVoucherResponse;
	}

	public void setRedeemVoucherResponse(RedeemVoucherResponse redeemVoucherResponse) {
		this.redeemVoucherResponse = redeemVoucherResponse;
	}

	/**
	 * Locked read of the reference only; the returned list is shared with every other caller.
	 */
	public List<Object> getSettingsResponse() {
		synchronized (this) {
			return settingsResponse;
		}
	}

	public void setSettingsResponse(List<Object> settingsResponse) {
		synchronized (this) {
			this.settingsResponse = settingsResponse;
		}
	}

	public Object getInsertPurchaseOrderResponse() {
		return insertPurchaseOrderResponse;
	}

	public void setInsertPurchaseOrderResponse(Object insertPurchaseOrderResponse) {
		this.insertPurchaseOrderResponse = insertPurchaseOrderResponse;
	}

	public PrePayment getPrepaymentResponse() {
		return prepaymentResponse;
	}

	public void setPrepaymentResponse(PrePayment prepaymentResponse) {
		this.prepaymentResponse = prepaymentResponse;
	}

	public Object getMemberService() {
		return memberService;
	}

	public void setMemberService(Object memberService) {
		this.memberService = memberService;
	}

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	public Suggestions getSearchCompletion() {
		return searchCompletion;
	}

	public void setSearchCompletion(Suggestions searchCompletion) {
		this.searchCompletion = searchCompletion;
	}

	public Account getMemberAccountResponse() {
		return memberAccountResponse;
	}

	public void setMemberAccountResponse(Account memberAccountResponse) {
		this.memberAccountResponse = memberAccountResponse;
	}

	/**
	 * Like the other list getters, this is used by hashCode, equals, writeToParcel and
	 * createFromParcel, so each of those takes the lock once for this section.
	 */
	public List<Object> getUcidinformation() {
		synchronized (this) {
			return ucidinformation;
		}
	}

	public void setUcidinformation(List<Object> ucidinformation) {
		synchronized (this) {
			this.ucidinformation = ucidinformation;
		}
	}

	public Object getTvprogramResponse() {
		return tvprogramResponse;
	}

	public void setTvprogramResponse(Object tvprogramResponse) {
		this.tvprogramResponse = tvprogramResponse;
	}

	/**
	 * Returns null for instances made with the no-argument constructor or rebuilt from a parcel,
	 * until setExperts is called.
	 */
	public List<Expert> getExperts() {
		synchronized (this) {
			return this.mExperts;
		}

	}


	public void setExperts(List<Expert> experts) {
		synchronized (this) {
			this.mExperts = experts;
		}
	}



	/**
	 * reflectionToString walks every non-static field of this class, mExperts included. It reads
	 * the list fields directly rather than through the locked getters.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Mixes the thirty annotated sections into one value, so two instances that equals reports as
	 * equal also get the same hash. List sections go through their locked getters, and mExperts is
	 * left out. For example, two models that differ only in their expert lists hash alike and
	 * compare equal. A list contributes its own hashCode, so its element order matters.
	 */
	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(commonResponse);
		builder.append(commonSetting);
		builder.append(getFormFields());
		builder.append(memberData);
		builder.append(expertData);
		builder.append(topAdvicer);
		builder.append(getListingResponse());
		builder.append(getCategoryResponse());
		builder.append(indexResponse);
		builder.append(joinResponse);
		builder.append(loginResponse);
		builder.append(connectionResponse);
		builder.append(queuedConnectionResponse);
		builder.append(ratingResponse);
		builder.append(sendPinResponse);
		builder.append(paymentResponse);
		builder.append(passwordForgottenResponse);
		builder.append(availabilityResponse);
		builder.append(insertWebinarMemberResponse);
		builder.append(favoritesResponse);
		builder.append(redeemVoucherResponse);
		builder.append(getSettingsResponse());
		builder.append(insertPurchaseOrderResponse);
		builder.append(prepaymentResponse);
		builder.append(memberService);
		builder.append(version);
		builder.append(searchCompletion);
		builder.append(memberAccountResponse);
		builder.append(getUcidinformation());
		builder.append(tvprogramResponse);
		return builder.toHashCode();
	}

	/**
	 * Identity short-circuits first. The instanceof check rejects null and unrelated types but
	 * admits subclasses, comparing only the fields declared here. The other instance's private
	 * fields are read directly, which Java allows within the same class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (!(obj instanceof VelmerenModel))
			return false;

		VelmerenModel other = (VelmerenModel) obj;

		EqualsBuilder builder = new EqualsBuilder();

		// Each append compares with the values' own equals, and a null matches only another null.
		// Once one pair differs, the later appends skip their comparisons and isEquals stays
		// false.
		builder.append(commonResponse, other.commonResponse);
		builder.append(commonSetting, other.commonSetting);
		// Both sides go through the getters, so each read takes that instance's lock separately.
		// The two locks are never held together.
		builder.append(getFormFields(), other.getFormFields());
		builder.append(memberData, other.memberData);
		builder.append(expertData, other.expertData);
		builder.append(topAdvicer, other.topAdvicer);
		builder.append(getListingResponse(), other.getListingResponse());
		builder.append(getCategoryResponse(), other.getCategoryResponse());
		builder.append(indexResponse, other.indexResponse);
		builder.append(joinResponse, other.joinResponse);
		builder.append(loginResponse, other.loginResponse);
		builder.append(connectionResponse, other.connectionResponse);
		builder.append(queuedConnectionResponse, other.queuedConnectionResponse);
		builder.append(ratingResponse, other.ratingResponse);
		builder.append(sendPinResponse, other.sendPinResponse);
		builder.append(paymentResponse, other.paymentResponse);
		builder.append(passwordForgottenResponse, other.passwordForgottenResponse);
		builder.append(availabilityResponse, other.availabilityResponse);
		builder.append(insertWebinarMemberResponse, other.insertWebinarMemberResponse);
		builder.append(favoritesResponse, other.favoritesResponse);
		builder.append(redeemVoucherResponse, other.redeemVoucherResponse);
		builder.append(getSettingsResponse(), other.getSettingsResponse());
		builder.append(insertPurchaseOrderResponse, other.insertPurchaseOrderResponse);
		builder.append(prepaymentResponse, other.prepaymentResponse);
		builder.append(memberService, other.memberService);
		builder.append(version, other.version);
		builder.append(searchCompletion, other.searchCompletion);
		builder.append(memberAccountResponse, other.memberAccountResponse);
		builder.append(getUcidinformation(), other.getUcidinformation());
		builder.append(tvprogramResponse, other.tvprogramResponse);

		return builder.isEquals();
	}

	/**
	 * Zero declares that the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeValue writes a type tag before each value so readValue can rebuild it, and writeList
	 * writes the element count and then each element the same way. The order here is the wire
	 * format and must match createFromParcel line for line. The flags argument is not used, and
	 * mExperts is not written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(commonResponse);
		dest.writeValue(commonSetting);
		// Lists use writeList so the reader can append into the instance's existing list instead
		// of assigning a new one.
		dest.writeList(getFormFields());
		dest.writeValue(memberData);
		dest.writeValue(expertData);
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
	}

	/**
	 * Android finds this static field by the name CREATOR when it rebuilds the object from a
	 * parcel.
	 */
	public static final Creator<VelmerenModel> CREATOR = new Creator<VelmerenModel>() {

		@SuppressWarnings({
				"unchecked"
		})
		public VelmerenModel createFromParcel(Parcel in) {
			// Must use the no-argument constructor, which supplies the empty lists that the
			// readList calls below append into.
			VelmerenModel instance = new VelmerenModel();
			// Each cast depends on the parcel order. If writeToParcel and this method fall out of
			// step, a read returns a value of another type and the cast throws ClassCastException.
			// The class loader of the expected type is passed so readValue can locate Parcelable
			// classes.
			instance.commonResponse = ((CommonResponse) in.readValue((CommonResponse.class.getClassLoader())));
			instance.commonSetting = in.readValue(Object.class.getClassLoader());
			// Fills the list returned by the getter in place; that list's reference never changes,
			// so no setter call follows.
			in.readList(instance.getFormFields(), (Object.class.getClassLoader()));
			instance.memberData = ((UserProfile) in.readValue((UserProfile.class.getClassLoader())));
			instance.expertData = ((ExpertProfile) in.readValue((ExpertProfile.class.getClassLoader())));
			instance.topAdvicer = in.readValue(Object.class.getClassLoader());
			in.readList(instance.getListingResponse(), (ExpertDetailsList.class.getClassLoader()));
			in.readList(instance.getCategoryResponse(), (CategoryResponse.class.getClassLoader()));
			instance.indexResponse = ((IndexResponse) in.readValue((IndexResponse.class.getClassLoader())));
			instance.joinResponse = ((RegistrationResponse) in.readValue((RegistrationResponse.class.getClassLoader())));
			instance.loginResponse = ((LoginResponse) in.readValue((LoginResponse.class.getClassLoader())));
			instance.connectionResponse = ((CallExpertResult) in.readValue((CallExpertResult.class.getClassLoader())));
			instance.queuedConnectionResponse = ((QueuedConnectionResponse) in.readValue((QueuedConnectionResponse.class.getClassLoader())));
			instance.ratingResponse = in.readValue(Object.class.getClassLoader());
			instance.sendPinResponse = in.readValue(Object.class.getClassLoader());
			instance.paymentResponse = ((PaymentResponse) in.readValue((PaymentResponse.class.getClassLoader())));
			instance.passwordForgottenResponse = ((ForgottenPasswordResponse) in.readValue((ForgottenPasswordResponse.class.getClassLoader())));
			instance.availabilityResponse = in.readValue(Object.class.getClassLoader());
			instance.insertWebinarMemberResponse = in.readValue(Object.class.getClassLoader());
			instance.favoritesResponse = ((FavoritesResponse) in.readValue((FavoritesResponse.class.getClassLoader())));
			instance.redeemVoucherResponse = ((RedeemVoucherResponse) in.readValue((RedeemVoucherResponse.class.getClassLoader())));
			// The settings list is read at the same position it was written, between the voucher
			// section and the purchase-order section.
			in.readList(instance.getSettingsResponse(), (Object.class.getClassLoader()));
			instance.insertPurchaseOrderResponse = in.readValue(Object.class.getClassLoader());
			instance.prepaymentResponse = ((PrePayment) in.readValue((PrePayment.class.getClassLoader())));
			instance.memberService = in.readValue(Object.class.getClassLoader());
			instance.version = ((Version) in.readValue((Version.class.getClassLoader())));
			instance.searchCompletion = ((Suggestions) in.readValue((Suggestions.class.getClassLoader())));
			instance.memberAccountResponse = ((Account) in.readValue((Account.class.getClassLoader())));
			in.readList(instance.getUcidinformation(), (Object.class.getClassLoader()));
			instance.tvprogramResponse = in.readValue(Object.class.getClassLoader());
			return instance;
		}

		// Returns an array of the requested size with every slot null; Parcel fills it when
		// reading typed arrays.
		public VelmerenModel[] newArray(int size) {
			return (new VelmerenModel[size]);
		}

	};

}
