/*
 * Holds one registration record as a flat set of fields that Gson reads from, or writes to, JSON
 * under the key named in each @SerializedName, and that Android can pass between components as a
 * Parcelable. The getters and setters only read and assign, with no checks or conversion. equals
 * and hashCode cover the same 55 fields in the same order, so instances that compare equal also
 * hash alike. writeToParcel and CREATOR.createFromParcel walk the fields in one shared order. A
 * field added, removed or moved in one of them must be mirrored in the other, or every later read
 * gets the wrong value.
 */
package com.velmeren.shared.app.model.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * No constructor is declared, so Gson and createFromParcel both build instances through the
 * implicit no-argument constructor, and every field starts as null until JSON, a setter or the
 * parcel fills it.
 */
public class Data implements Parcelable
{

    @SerializedName("salutation")
    @Expose
    private String salutation;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("street")
    @Expose
    private String street;
    /**
     * Kept as a String, so the value passes through JSON and the parcel exactly as text, whatever
     * characters it holds.
     */
    @SerializedName("hnr")
    @Expose
    private String hnr;
    /**
     * Declared Object, so Gson keeps whatever JSON type arrives. A string stays a String, any
     * number becomes a Double, true or false becomes a Boolean, an object becomes a LinkedTreeMap,
     * an array becomes an ArrayList, and null stays null. The same holds for every other Object
     * field below.
     */
    @SerializedName("address")
    @Expose
    private Object address;
    /**
     * As a String, a value such as 01234 keeps its leading zero, which a numeric type would drop.
     */
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Object like address, so a caller has to test the runtime type before using the value.
     */
    @SerializedName("county")
    @Expose
    private Object county;
    @SerializedName("state")
    @Expose
    private Object state;
    /**
     * Typed String, unlike the mobile prefix and number below. If the JSON carries a number here,
     * Gson reads it as its text, so 49 becomes "49" rather than failing.
     */
    @SerializedName("phonePrefix")
    @Expose
    private String phonePrefix;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * Object, so a JSON number arrives as a Double: 170 is held as 170.0 and is not equal to the
     * String "170" under equals.
     */
    @SerializedName("phonePrefixMobile")
    @Expose
    private Object phonePrefixMobile;
    @SerializedName("phoneNumberMobile")
    @Expose
    private Object phoneNumberMobile;
    /**
     * A JSON true lands here as Boolean.TRUE, but the text "true" lands as a String, and equals
     * treats the two as different.
     */
    @SerializedName("phoneActive")
    @Expose
    private Object phoneActive;
    /**
     * Object like the other phone flags, so its runtime type follows whatever the JSON sent.
     */
    @SerializedName("useSameLine")
    @Expose
    private Object useSameLine;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Boxed Long, so an absent or null JSON value stays null. A JSON number with a fraction, such
     * as 1.5, makes Gson throw a JsonSyntaxException during parsing instead of truncating it.
     */
    @SerializedName("dateOfBirth")
    @Expose
    private Long dateOfBirth;
    /**
     * Plain String with no check against any fixed set of values.
     */
    @SerializedName("sex")
    @Expose
    private String sex;
    /**
     * Held as a plain String. Like every other field, it is included in toString, hashCode, equals
     * and the parcel.
     */
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * No code in this class compares it with password, so any match check is left to callers.
     */
    @SerializedName("passwordRetyped")
    @Expose
    private String passwordRetyped;
    /**
     * Maps the JSON key "referer", a separate key from "referrer" further down. The two are
     * stored, compared and parcelled independently.
     */
    @SerializedName("referer")
    @Expose
    private String referer;
    /**
     * Object, so a numeric id arrives as a Double, for example 42 as 42.0.
     */
    @SerializedName("memberId")
    @Expose
    private Object memberId;
    @SerializedName("memberNo")
    @Expose
    private Object memberNo;
    /**
     * Both notification fields are Strings, so a JSON boolean is read as its text, "true" or
     * "false".
     */
    @SerializedName("notificationByEmail")
    @Expose
    private String notificationByEmail;
    @SerializedName("emailNotifications")
    @Expose
    private String emailNotifications;
    @SerializedName("emailPartner")
    @Expose
    private Object emailPartner;
    /**
     * A String, not a boolean, so Gson keeps whatever text the JSON carries, and a JSON true is
     * stored as the text "true".
     */
    @SerializedName("acceptAGB")
    @Expose
    private String acceptAGB;
    /**
     * Nothing in this class ties these three Strings to dateOfBirth. Each form is stored, compared
     * and parcelled on its own.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("birthmonth")
    @Expose
    private String birthmonth;
    @SerializedName("birthyear")
    @Expose
    private String birthyear;
    /**
     * Maps the key "referrer" and is typed Object, while referer above is a String.
     */
    @SerializedName("referrer")
    @Expose
    private Object referrer;
    /**
     * A String, while refererByEmail2 below is an Object, so the two can hold different runtime
     * types for similar JSON input.
     */
    @SerializedName("refererByEmail")
    @Expose
    private String refererByEmail;
    @SerializedName("refererByEmail2")
    @Expose
    private Object refererByEmail2;
    @SerializedName("customerReferrer")
    @Expose
    private Object customerReferrer;
    @SerializedName("refererByDescriptionText")
    @Expose
    private String refererByDescriptionText;
    @SerializedName("refererByCookie")
    @Expose
    private String refererByCookie;
    /**
     * Both number-named referer fields are Object, so numeric JSON values become Doubles.
     */
    @SerializedName("refererByAffiliateNo")
    @Expose
    private Object refererByAffiliateNo;
    @SerializedName("refererByExpertNo")
    @Expose
    private Object refererByExpertNo;
    /**
     * The outbound flags mix types: this one and postOutbound are Object, while
     * phoneOutboundService and smsOutbound are Strings. The same JSON true is therefore held as
     * Boolean.TRUE in one and "true" in another.
     */
    @SerializedName("phoneOutboundMarketing")
    @Expose
    private Object phoneOutboundMarketing;
    @SerializedName("phoneOutboundService")
    @Expose
    private String phoneOutboundService;
    @SerializedName("smsOutbound")
    @Expose
    private String smsOutbound;
    @SerializedName("postOutbound")
    @Expose
    private Object postOutbound;
    /**
     * All four coop flags are Object, so each holds whatever JSON type was sent.
     */
    @SerializedName("coopPhoneOutboundMarketing")
    @Expose
    private Object coopPhoneOutboundMarketing;
    @SerializedName("coopPhoneOutboundService")
    @Expose
    private Object coopPhoneOutboundService;
    @SerializedName("coopSmsOutbound")
    @Expose
    private Object coopSmsOutbound;
    @SerializedName("coopPostOutbound")
    @Expose
    private Object coopPostOutbound;
    /**
     * Number and active flag come in pairs for home, office and mobile, and all six are Object.
     * Nothing here checks that a flag is set only when its number is present.
     */
    @SerializedName("phoneHomeNumber")
    @Expose
    private Object phoneHomeNumber;
    @SerializedName("phoneHomeActive")
    @Expose
    private Object phoneHomeActive;
    @SerializedName("phoneOfficeNumber")
    @Expose
    private Object phoneOfficeNumber;
    @SerializedName("phoneOfficeActive")
    @Expose
    private Object phoneOfficeActive;
    @SerializedName("phoneMobileNumber")
    @Expose
    private Object phoneMobileNumber;
    @SerializedName("phoneMobileActive")
    @Expose
    private Object phoneMobileActive;
    /**
     * Object. A JSON object here becomes a LinkedTreeMap, which comes back from the parcel as a
     * HashMap. Map.equals still compares entries, so equals holds across the round trip.
     */
    @SerializedName("memberAddressOptional")
    @Expose
    private Object memberAddressOptional;

    /**
     * 
     * @return
     *     The salutation
     */
    public String getSalutation() {
        return salutation;
    }

    /**
     * 
     * @param salutation
     *     The salutation
     */
    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    /**
     * 
     * @return
     *     The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * 
     * @param firstName
     *     The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * 
     * @return
     *     The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * 
     * @param lastName
     *     The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * 
     * @return
     *     The street
     */
    public String getStreet() {
        return street;
    }

    /**
     * 
     * @param street
     *     The street
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * 
     * @return
     *     The hnr
     */
    public String getHnr() {
        return hnr;
    }

    /**
     * 
     * @param hnr
     *     The hnr
     */
    public void setHnr(String hnr) {
        this.hnr = hnr;
    }

    /**
     * 
     * @return
     *     The address
     */
    public Object getAddress() {
        // Returns the value exactly as Gson, a setter or the parcel left it, so its runtime type
        // varies.
        return address;
    }

    /**
     * 
     * @param address
     *     The address
     */
    public void setAddress(Object address) {
        // Accepts any object. writeToParcel later throws a RuntimeException if the value is of a
        // type Parcel.writeValue cannot write, such as a class that is neither Parcelable nor
        // Serializable.
        this.address = address;
    }

    /**
     * 
     * @return
     *     The zip
     */
    public String getZip() {
        return zip;
    }

    /**
     * 
     * @param zip
     *     The zip
     */
    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * 
     * @return
     *     The city
     */
    public String getCity() {
        return city;
    }

    /**
     * 
     * @param city
     *     The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 
     * @return
     *     The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * 
     * @param country
     *     The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 
     * @return
     *     The county
     */
    public Object getCounty() {
        return county;
    }

    /**
     * 
     * @param county
     *     The county
     */
    public void setCounty(Object county) {
        this.county = county;
    }

    /**
     * 
     * @return
     *     The state
     */
    public Object getState() {
        return state;
    }

    /**
     * 
     * @param state
     *     The state
     */
    public void setState(Object state) {
        this.state = state;
    }

    /**
     * 
     * @return
     *     The phonePrefix
     */
    public String getPhonePrefix() {
        return phonePrefix;
    }

    /**
     * 
     * @param phonePrefix
     *     The phonePrefix
     */
    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    /**
     * 
     * @return
     *     The phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 
     * @param phoneNumber
     *     The phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 
     * @return
     *     The phonePrefixMobile
     */
    public Object getPhonePrefixMobile() {
        // May be a String, a Double or null, depending on what the JSON carried.
        return phonePrefixMobile;
    }

    /**
     * 
     * @param phonePrefixMobile
     *     The phonePrefixMobile
     */
    public void setPhonePrefixMobile(Object phonePrefixMobile) {
        this.phonePrefixMobile = phonePrefixMobile;
    }

    /**
     * 
     * @return
     *     The phoneNumberMobile
     */
    public Object getPhoneNumberMobile() {
        return phoneNumberMobile;
    }

    /**
     * 
     * @param phoneNumberMobile
     *     The phoneNumberMobile
     */
    public void setPhoneNumberMobile(Object phoneNumberMobile) {
        this.phoneNumberMobile = phoneNumberMobile;
    }

    /**
     * 
     * @return
     *     The phoneActive
     */
    public Object getPhoneActive() {
        // A cast to Boolean throws ClassCastException when the JSON carried the text form instead
        // of a boolean.
        return phoneActive;
    }

    /**
     * 
     * @param phoneActive
     *     The phoneActive
     */
    public void setPhoneActive(Object phoneActive) {
        this.phoneActive = phoneActive;
    }

    /**
     * 
     * @return
     *     The useSameLine
     */
    public Object getUseSameLine() {
        return useSameLine;
    }

    /**
     * 
     * @param useSameLine
     *     The useSameLine
     */
    public void setUseSameLine(Object useSameLine) {
        this.useSameLine = useSameLine;
    }

    /**
     * 
     * @return
     *     The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @param email
     *     The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 
     * @return
     *     The dateOfBirth
     */
    public Long getDateOfBirth() {
        // May be null. Unboxing it straight into a long throws NullPointerException.
        return dateOfBirth;
    }

    /**
     * 
     * @param dateOfBirth
     *     The dateOfBirth
     */
    public void setDateOfBirth(Long dateOfBirth) {
        // Null is accepted and is written to the parcel as a null value, which reads back as null.
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * 
     * @return
     *     The sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * 
     * @param sex
     *     The sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 
     * @return
     *     The password
     */
    public String getPassword() {
        // Returns the stored text unchanged.
        return password;
    }

    /**
     * 
     * @param password
     *     The password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 
     * @return
     *     The passwordRetyped
     */
    public String getPasswordRetyped() {
        return passwordRetyped;
    }

    /**
     * 
     * @param passwordRetyped
     *     The passwordRetyped
     */
    public void setPasswordRetyped(String passwordRetyped) {
        this.passwordRetyped = passwordRetyped;
    }

    /**
     * 
     * @return
     *     The referer
     */
    public String getReferer() {
        return referer;
    }

    /**
     * 
     * @param referer
     *     The referer
     */
    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * 
     * @return
     *     The memberId
     */
    public Object getMemberId() {
        // A JSON number comes back as a Double here, so converting it to an integer is up to the
        // caller.
        return memberId;
    }

    /**
     * 
     * @param memberId
     *     The memberId
     */
    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    /**
     * 
     * @return
     *     The memberNo
     */
    public Object getMemberNo() {
        return memberNo;
    }

    /**
     * 
     * @param memberNo
     *     The memberNo
     */
    public void setMemberNo(Object memberNo) {
        this.memberNo = memberNo;
    }

    /**
     * 
     * @return
     *     The notificationByEmail
     */
    public String getNotificationByEmail() {
        return notificationByEmail;
    }

    /**
     * 
     * @param notificationByEmail
     *     The notificationByEmail
     */
    public void setNotificationByEmail(String notificationByEmail) {
        this.notificationByEmail = notificationByEmail;
    }

    /**
     * 
     * @return
     *     The emailNotifications
     */
    public String getEmailNotifications() {
        return emailNotifications;
    }

    /**
     * 
     * @param emailNotifications
     *     The emailNotifications
     */
    public void setEmailNotifications(String emailNotifications) {
        this.emailNotifications = emailNotifications;
    }

    /**
     * 
     * @return
     *     The emailPartner
     */
    public Object getEmailPartner() {
        return emailPartner;
    }

    /**
     * 
     * @param emailPartner
     *     The emailPartner
     */
    public void setEmailPartner(Object emailPartner) {
        this.emailPartner = emailPartner;
    }

    /**
     * 
     * @return
     *     The acceptAGB
     */
    public String getAcceptAGB() {
        return acceptAGB;
    }

    /**
     * 
     * @param acceptAGB
     *     The acceptAGB
     */
    public void setAcceptAGB(String acceptAGB) {
        this.acceptAGB = acceptAGB;
    }

    /**
     * 
     * @return
     *     The birthday
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 
     * @param birthday
     *     The birthday
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 
     * @return
     *     The birthmonth
     */
    public String getBirthmonth() {
        return birthmonth;
    }

    /**
     * 
     * @param birthmonth
     *     The birthmonth
     */
    public void setBirthmonth(String birthmonth) {
        this.birthmonth = birthmonth;
    }

    /**
     * 
     * @return
     *     The birthyear
     */
    public String getBirthyear() {
        return birthyear;
    }

    /**
     * 
     * @param birthyear
     *     The birthyear
     */
    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    /**
     * 
     * @return
     *     The referrer
     */
    public Object getReferrer() {
        return referrer;
    }

    /**
     * 
     * @param referrer
     *     The referrer
     */
    public void setReferrer(Object referrer) {
        this.referrer = referrer;
    }

    /**
     * 
     * @return
     *     The refererByEmail
     */
    public String getRefererByEmail() {
        return refererByEmail;
    }

    /**
     * 
     * @param refererByEmail
     *     The refererByEmail
     */
    public void setRefererByEmail(String refererByEmail) {
        this.refererByEmail = refererByEmail;
    }

    /**
     * 
     * @return
     *     The refererByEmail2
     */
    public Object getRefererByEmail2() {
        return refererByEmail2;
    }

    /**
     * 
     * @param refererByEmail2
     *     The refererByEmail2
     */
    public void setRefererByEmail2(Object refererByEmail2) {
        this.refererByEmail2 = refererByEmail2;
    }

    /**
     * 
     * @return
     *     The customerReferrer
     */
    public Object getCustomerReferrer() {
        return customerReferrer;
    }

    /**
     * 
     * @param customerReferrer
     *     The customerReferrer
     */
    public void setCustomerReferrer(Object customerReferrer) {
        this.customerReferrer = customerReferrer;
    }

    /**
     * 
     * @return
     *     The refererByDescriptionText
     */
    public String getRefererByDescriptionText() {
        return refererByDescriptionText;
    }

    /**
     * 
     * @param refererByDescriptionText
     *     The refererByDescriptionText
     */
    public void setRefererByDescriptionText(String refererByDescriptionText) {
        this.refererByDescriptionText = refererByDescriptionText;
    }

    /**
     * 
     * @return
     *     The refererByCookie
     */
    public String getRefererByCookie() {
        return refererByCookie;
    }

    /**
     * 
     * @param refererByCookie
     *     The refererByCookie
     */
    public void setRefererByCookie(String refererByCookie) {
        this.refererByCookie = refererByCookie;
    }

    /**
     * 
     * @return
     *     The refererByAffiliateNo
     */
    public Object getRefererByAffiliateNo() {
        return refererByAffiliateNo;
    }

    /**
     * 
     * @param refererByAffiliateNo
     *     The refererByAffiliateNo
     */
    public void setRefererByAffiliateNo(Object refererByAffiliateNo) {
        this.refererByAffiliateNo = refererByAffiliateNo;
    }

    /**
     * 
     * @return
     *     The refererByExpertNo
     */
    public Object getRefererByExpertNo() {
        return refererByExpertNo;
    }

    /**
     * 
     * @param refererByExpertNo
     *     The refererByExpertNo
     */
    public void setRefererByExpertNo(Object refererByExpertNo) {
        this.refererByExpertNo = refererByExpertNo;
    }

    /**
     * 
     * @return
     *     The phoneOutboundMarketing
     */
    public Object getPhoneOutboundMarketing() {
        return phoneOutboundMarketing;
    }

    /**
     * 
     * @param phoneOutboundMarketing
     *     The phoneOutboundMarketing
     */
    public void setPhoneOutboundMarketing(Object phoneOutboundMarketing) {
        this.phoneOutboundMarketing = phoneOutboundMarketing;
    }

    /**
     * 
     * @return
     *     The phoneOutboundService
     */
    public String getPhoneOutboundService() {
        return phoneOutboundService;
    }

    /**
     * 
     * @param phoneOutboundService
     *     The phoneOutboundService
     */
    public void setPhoneOutboundService(String phoneOutboundService) {
        this.phoneOutboundService = phoneOutboundService;
    }

    /**
     * 
     * @return
     *     The smsOutbound
     */
    public String getSmsOutbound() {
        return smsOutbound;
    }

    /**
     * 
     * @param smsOutbound
     *     The smsOutbound
     */
    public void setSmsOutbound(String smsOutbound) {
        this.smsOutbound = smsOutbound;
    }

    /**
     * 
     * @return
     *     The postOutbound
     */
    public Object getPostOutbound() {
        return postOutbound;
    }

    /**
     * 
     * @param postOutbound
     *     The postOutbound
     */
    public void setPostOutbound(Object postOutbound) {
        this.postOutbound = postOutbound;
    }

    /**
     * 
     * @return
     *     The coopPhoneOutboundMarketing
     */
    public Object getCoopPhoneOutboundMarketing() {
        return coopPhoneOutboundMarketing;
    }

    /**
     * 
     * @param coopPhoneOutboundMarketing
     *     The coopPhoneOutboundMarketing
     */
    public void setCoopPhoneOutboundMarketing(Object coopPhoneOutboundMarketing) {
        this.coopPhoneOutboundMarketing = coopPhoneOutboundMarketing;
    }

    /**
     * 
     * @return
     *     The coopPhoneOutboundService
     */
    public Object getCoopPhoneOutboundService() {
        return coopPhoneOutboundService;
    }

    /**
     * 
     * @param coopPhoneOutboundService
     *     The coopPhoneOutboundService
     */
    public void setCoopPhoneOutboundService(Object coopPhoneOutboundService) {
        this.coopPhoneOutboundService = coopPhoneOutboundService;
    }

    /**
     * 
     * @return
     *     The coopSmsOutbound
     */
    public Object getCoopSmsOutbound() {
        return coopSmsOutbound;
    }

    /**
     * 
     * @param coopSmsOutbound
     *     The coopSmsOutbound
     */
    public void setCoopSmsOutbound(Object coopSmsOutbound) {
        this.coopSmsOutbound = coopSmsOutbound;
    }

    /**
     * 
     * @return
     *     The coopPostOutbound
     */
    public Object getCoopPostOutbound() {
        return coopPostOutbound;
    }

    /**
     * 
     * @param coopPostOutbound
     *     The coopPostOutbound
     */
    public void setCoopPostOutbound(Object coopPostOutbound) {
        this.coopPostOutbound = coopPostOutbound;
    }

    /**
     * 
     * @return
     *     The phoneHomeNumber
     */
    public Object getPhoneHomeNumber() {
        return phoneHomeNumber;
    }

    /**
     * 
     * @param phoneHomeNumber
     *     The phoneHomeNumber
     */
    public void setPhoneHomeNumber(Object phoneHomeNumber) {
        this.phoneHomeNumber = phoneHomeNumber;
    }

    /**
     * 
     * @return
     *     The phoneHomeActive
     */
    public Object getPhoneHomeActive() {
        return phoneHomeActive;
    }

    /**
     * 
     * @param phoneHomeActive
     *     The phoneHomeActive
     */
    public void setPhoneHomeActive(Object phoneHomeActive) {
        this.phoneHomeActive = phoneHomeActive;
    }

    /**
     * 
     * @return
     *     The phoneOfficeNumber
     */
    public Object getPhoneOfficeNumber() {
        return phoneOfficeNumber;
    }

    /**
     * 
     * @param phoneOfficeNumber
     *     The phoneOfficeNumber
     */
    public void setPhoneOfficeNumber(Object phoneOfficeNumber) {
        this.phoneOfficeNumber = phoneOfficeNumber;
    }

    /**
     * 
     * @return
     *     The phoneOfficeActive
     */
    public Object getPhoneOfficeActive() {
        return phoneOfficeActive;
    }

    /**
     * 
     * @param phoneOfficeActive
     *     The phoneOfficeActive
     */
    public void setPhoneOfficeActive(Object phoneOfficeActive) {
        this.phoneOfficeActive = phoneOfficeActive;
    }

    /**
     * 
     * @return
     *     The phoneMobileNumber
     */
    public Object getPhoneMobileNumber() {
        return phoneMobileNumber;
    }

    /**
     * 
     * @param phoneMobileNumber
     *     The phoneMobileNumber
     */
    public void setPhoneMobileNumber(Object phoneMobileNumber) {
        this.phoneMobileNumber = phoneMobileNumber;
    }

    /**
     * 
     * @return
     *     The phoneMobileActive
     */
    public Object getPhoneMobileActive() {
        return phoneMobileActive;
    }

    /**
     * 
     * @param phoneMobileActive
     *     The phoneMobileActive
     */
    public void setPhoneMobileActive(Object phoneMobileActive) {
        this.phoneMobileActive = phoneMobileActive;
    }

    /**
     * 
     * @return
     *     The memberAddressOptional
     */
    public Object getMemberAddressOptional() {
        // A JSON object here comes back as a Map, a LinkedTreeMap after parsing or a HashMap after
        // a parcel round trip, so callers should depend only on the Map interface.
        return memberAddressOptional;
    }

    /**
     * 
     * @param memberAddressOptional
     *     The memberAddressOptional
     */
    public void setMemberAddressOptional(Object memberAddressOptional) {
        this.memberAddressOptional = memberAddressOptional;
    }

    @Override
    public String toString() {
        // Uses reflection to list every field as name=value after the class name and identity
        // hash, with null shown as <null>. The output therefore grows with each field added and
        // includes password and passwordRetyped.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and, for each field in turn, multiplies the running total
        // by 37 and adds that field's hashCode, or adds 0 for null. An all-null instance therefore
        // hashes to 17 times 37 to the 55th power, wrapped to 32 bits. The field order must stay
        // the same as in equals.
        return new HashCodeBuilder().append(salutation).append(firstName).append(lastName).append(street).append(hnr).append(address).append(zip).append(city).append(country).append(county).append(state).append(phonePrefix).append(phoneNumber).append(phonePrefixMobile).append(phoneNumberMobile).append(phoneActive).append(useSameLine).append(email).append(dateOfBirth).append(sex).append(password).append(passwordRetyped).append(referer).append(memberId).append(memberNo).append(notificationByEmail).append(emailNotifications).append(emailPartner).append(acceptAGB).append(birthday).append(birthmonth).append(birthyear).append(referrer).append(refererByEmail).append(refererByEmail2).append(customerReferrer).append(refererByDescriptionText).append(refererByCookie).append(refererByAffiliateNo).append(refererByExpertNo).append(phoneOutboundMarketing).append(phoneOutboundService).append(smsOutbound).append(postOutbound).append(coopPhoneOutboundMarketing).append(coopPhoneOutboundService).append(coopSmsOutbound).append(coopPostOutbound).append(phoneHomeNumber).append(phoneHomeActive).append(phoneOfficeNumber).append(phoneOfficeActive).append(phoneMobileNumber).append(phoneMobileActive).append(memberAddressOptional).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut, which skips the field-by-field comparison when both references are
        // the same object.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. Subclass instances
        // pass this check.
        if ((other instanceof Data) == false) {
            return false;
        }
        // The cast cannot fail, because the instanceof check above has already passed.
        Data rhs = ((Data) other);
        // EqualsBuilder compares each pair null-safely, treating two nulls as equal, and stops
        // testing further pairs once one differs. Object fields compare by their runtime types, so
        // a Double 1.0 and a String "1" are unequal.
        return new EqualsBuilder().append(salutation, rhs.salutation).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(street, rhs.street).append(hnr, rhs.hnr).append(address, rhs.address).append(zip, rhs.zip).append(city, rhs.city).append(country, rhs.country).append(county, rhs.county).append(state, rhs.state).append(phonePrefix, rhs.phonePrefix).append(phoneNumber, rhs.phoneNumber).append(phonePrefixMobile, rhs.phonePrefixMobile).append(phoneNumberMobile, rhs.phoneNumberMobile).append(phoneActive, rhs.phoneActive).append(useSameLine, rhs.useSameLine).append(email, rhs.email).append(dateOfBirth, rhs.dateOfBirth).append(sex, rhs.sex).append(password, rhs.password).append(passwordRetyped, rhs.passwordRetyped).append(referer, rhs.referer).append(memberId, rhs.memberId).append(memberNo, rhs.memberNo).append(notificationByEmail, rhs.notificationByEmail).append(emailNotifications, rhs.emailNotifications).append(emailPartner, rhs.emailPartner).append(acceptAGB, rhs.acceptAGB).append(birthday, rhs.birthday).append(birthmonth, rhs.birthmonth).append(birthyear, rhs.birthyear).append(referrer, rhs.referrer).append(refererByEmail, rhs.refererByEmail).append(refererByEmail2, rhs.refererByEmail2).append(customerReferrer, rhs.customerReferrer).append(refererByDescriptionText, rhs.refererByDescriptionText).append(refererByCookie, rhs.refererByCookie).append(refererByAffiliateNo, rhs.refererByAffiliateNo).append(refererByExpertNo, rhs.refererByExpertNo).append(phoneOutboundMarketing, rhs.phoneOutboundMarketing).append(phoneOutboundService, rhs.phoneOutboundService).append(smsOutbound, rhs.smsOutbound).append(postOutbound, rhs.postOutbound).append(coopPhoneOutboundMarketing, rhs.coopPhoneOutboundMarketing).append(coopPhoneOutboundService, rhs.coopPhoneOutboundService).append(coopSmsOutbound, rhs.coopSmsOutbound).append(coopPostOutbound, rhs.coopPostOutbound).append(phoneHomeNumber, rhs.phoneHomeNumber).append(phoneHomeActive, rhs.phoneHomeActive).append(phoneOfficeNumber, rhs.phoneOfficeNumber).append(phoneOfficeActive, rhs.phoneOfficeActive).append(phoneMobileNumber, rhs.phoneMobileNumber).append(phoneMobileActive, rhs.phoneMobileActive).append(memberAddressOptional, rhs.memberAddressOptional).isEquals();
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, null included, so each field reads back
        // as the type it had when written. flags is not used.
        dest.writeValue(salutation);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(street);
        dest.writeValue(hnr);
        // For Object fields, the tag records the runtime type: a Double stays a Double, a Map is
        // written as a map, and a List as a list.
        dest.writeValue(address);
        dest.writeValue(zip);
        dest.writeValue(city);
        dest.writeValue(country);
        dest.writeValue(county);
        dest.writeValue(state);
        dest.writeValue(phonePrefix);
        dest.writeValue(phoneNumber);
        dest.writeValue(phonePrefixMobile);
        dest.writeValue(phoneNumberMobile);
        dest.writeValue(phoneActive);
        dest.writeValue(useSameLine);
        dest.writeValue(email);
        // Written as a Long, or as a null tag when unset, matching the Long cast in
        // createFromParcel.
        dest.writeValue(dateOfBirth);
        dest.writeValue(sex);
        dest.writeValue(password);
        dest.writeValue(passwordRetyped);
        dest.writeValue(referer);
        dest.writeValue(memberId);
        dest.writeValue(memberNo);
        dest.writeValue(notificationByEmail);
        dest.writeValue(emailNotifications);
        dest.writeValue(emailPartner);
        dest.writeValue(acceptAGB);
        dest.writeValue(birthday);
        dest.writeValue(birthmonth);
        dest.writeValue(birthyear);
        dest.writeValue(referrer);
        dest.writeValue(refererByEmail);
        dest.writeValue(refererByEmail2);
        dest.writeValue(customerReferrer);
        dest.writeValue(refererByDescriptionText);
        dest.writeValue(refererByCookie);
        dest.writeValue(refererByAffiliateNo);
        dest.writeValue(refererByExpertNo);
        dest.writeValue(phoneOutboundMarketing);
        dest.writeValue(phoneOutboundService);
        dest.writeValue(smsOutbound);
        dest.writeValue(postOutbound);
        dest.writeValue(coopPhoneOutboundMarketing);
        dest.writeValue(coopPhoneOutboundService);
        dest.writeValue(coopSmsOutbound);
        dest.writeValue(coopPostOutbound);
        dest.writeValue(phoneHomeNumber);
        dest.writeValue(phoneHomeActive);
        dest.writeValue(phoneOfficeNumber);
        dest.writeValue(phoneOfficeActive);
        dest.writeValue(phoneMobileNumber);
        dest.writeValue(phoneMobileActive);
        // This last write pairs with the last read in createFromParcel; the 55 writes and 55 reads
        // must line up one for one.
        dest.writeValue(memberAddressOptional);
    }

    /**
     * Android finds this field by reflection under the exact name CREATOR, so it must stay public,
     * static and named this way for unparceling to work.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {


        @Override
        public Data createFromParcel(Parcel in) {
            // Fields are assigned directly instead of through the setters, in the same order
            // writeToParcel wrote them.
            Data instance = new Data();
            // String.class.getClassLoader() is the boot loader, which is enough for platform
            // types. If the write and read orders drift, this cast throws ClassCastException as
            // soon as a non-String value appears at this position.
            instance.salutation = ((String) in.readValue((String.class.getClassLoader())));
            instance.firstName = ((String) in.readValue((String.class.getClassLoader())));
            instance.lastName = ((String) in.readValue((String.class.getClassLoader())));
            instance.street = ((String) in.readValue((String.class.getClassLoader())));
            instance.hnr = ((String) in.readValue((String.class.getClassLoader())));
            // No cast is applied, so the field takes whatever type the stored tag names, for
            // example a Double or a HashMap.
            instance.address = in.readValue(Object.class.getClassLoader());
            instance.zip = ((String) in.readValue((String.class.getClassLoader())));
            instance.city = ((String) in.readValue((String.class.getClassLoader())));
            instance.country = ((String) in.readValue((String.class.getClassLoader())));
            instance.county = in.readValue(Object.class.getClassLoader());
            instance.state = in.readValue(Object.class.getClassLoader());
            instance.phonePrefix = ((String) in.readValue((String.class.getClassLoader())));
            instance.phoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.phonePrefixMobile = in.readValue(Object.class.getClassLoader());
            instance.phoneNumberMobile = in.readValue(Object.class.getClassLoader());
            instance.phoneActive = in.readValue(Object.class.getClassLoader());
            instance.useSameLine = in.readValue(Object.class.getClassLoader());
            instance.email = ((String) in.readValue((String.class.getClassLoader())));
            // The cast matches the Long written for dateOfBirth; a null tag reads as null and the
            // cast passes.
            instance.dateOfBirth = ((Long) in.readValue((Long.class.getClassLoader())));
            instance.sex = ((String) in.readValue((String.class.getClassLoader())));
            instance.password = ((String) in.readValue((String.class.getClassLoader())));
            instance.passwordRetyped = ((String) in.readValue((String.class.getClassLoader())));
            instance.referer = ((String) in.readValue((String.class.getClassLoader())));
            instance.memberId = in.readValue(Object.class.getClassLoader());
            instance.memberNo = in.readValue(Object.class.getClassLoader());
            instance.notificationByEmail = ((String) in.readValue((String.class.getClassLoader())));
            instance.emailNotifications = ((String) in.readValue((String.class.getClassLoader())));
            instance.emailPartner = in.readValue(Object.class.getClassLoader());
            instance.acceptAGB = ((String) in.readValue((String.class.getClassLoader())));
            instance.birthday = ((String) in.readValue((String.class.getClassLoader())));
            instance.birthmonth = ((String) in.readValue((String.class.getClassLoader())));
            instance.birthyear = ((String) in.readValue((String.class.getClassLoader())));
            instance.referrer = in.readValue(Object.class.getClassLoader());
            instance.refererByEmail = ((String) in.readValue((String.class.getClassLoader())));
            instance.refererByEmail2 = in.readValue(Object.class.getClassLoader());
            instance.customerReferrer = in.readValue(Object.class.getClassLoader());
            instance.refererByDescriptionText = ((String) in.readValue((String.class.getClassLoader())));
            instance.refererByCookie = ((String) in.readValue((String.class.getClassLoader())));
            instance.refererByAffiliateNo = in.readValue(Object.class.getClassLoader());
            instance.refererByExpertNo = in.readValue(Object.class.getClassLoader());
            instance.phoneOutboundMarketing = in.readValue(Object.class.getClassLoader());
            instance.phoneOutboundService = ((String) in.readValue((String.class.getClassLoader())));
            instance.smsOutbound = ((String) in.readValue((String.class.getClassLoader())));
            instance.postOutbound = in.readValue(Object.class.getClassLoader());
            instance.coopPhoneOutboundMarketing = in.readValue(Object.class.getClassLoader());
            instance.coopPhoneOutboundService = in.readValue(Object.class.getClassLoader());
            instance.coopSmsOutbound = in.readValue(Object.class.getClassLoader());
            instance.coopPostOutbound = in.readValue(Object.class.getClassLoader());
            instance.phoneHomeNumber = in.readValue(Object.class.getClassLoader());
            instance.phoneHomeActive = in.readValue(Object.class.getClassLoader());
            instance.phoneOfficeNumber = in.readValue(Object.class.getClassLoader());
            instance.phoneOfficeActive = in.readValue(Object.class.getClassLoader());
            instance.phoneMobileNumber = in.readValue(Object.class.getClassLoader());
            instance.phoneMobileActive = in.readValue(Object.class.getClassLoader());
            // The last read, so the order above must mirror writeToParcel exactly.
            instance.memberAddressOptional = in.readValue(Object.class.getClassLoader());
            return instance;
        }

        @Override
        public Data[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the platform fills it
            // as it reads elements.
            return new Data[size];
        }

    };

}
