/*
 * Models a member's account profile as Gson reads it from JSON, and lets Android pass it between
 * components as a Parcelable. Each field maps to the JSON key in its SerializedName. Fields whose
 * JSON shape is loose are typed Object, so they keep whatever value Gson parsed. The terminal list
 * is the one piece guarded by the instance lock: the constructor, its getter and setter, and the
 * active-terminal methods all synchronize on this, while every other field is read and written
 * without locking. Parceling writes and reads the fields in one fixed order, and equals, hashCode
 * and toString take every field into account.
 */
package com.velmeren.shared.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.expert.Listings;
import com.velmeren.shared.app.model.promotion.Promotions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Instances start with an empty terminal list and are filled by Gson, by the setters, by setAll or
 * by CREATOR; nothing is validated, and any field may hold null.
 */
public class UserProfile implements Parcelable {
    /**
     * Every field carries Expose, so all of them take part when Gson is set to honour only exposed
     * fields; SerializedName fixes the JSON key, which must stay the same even if the Java field
     * is renamed.
     */
    @Expose
    @SerializedName("memberId")
    private String memberId;
    @Expose
    @SerializedName("memberTypeNo")
    private Integer memberTypeNo;
    @Expose
    @SerializedName("accountBalance")
    private Float accountBalance;
    @Expose
    @SerializedName("accountBalanceGreen")
    private Object accountBalanceGreen;
    @Expose
    @SerializedName("loggedin")
    private Boolean loggedin;
    @Expose
    @SerializedName("gratisCall")
    private Boolean gratisCall;
    @Expose
    @SerializedName("countNewMail")
    private Object countNewMail;
    @Expose
    @SerializedName("countTotalMail")
    private Object countTotalMail;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("nationalPhoneNumber")
    private String nationalPhoneNumber;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("birthdate")
    private Long birthdate;
    @Expose
    @SerializedName("sex")
    private String sex;
    @Expose
    @SerializedName("language")
    private Object language;
    @Expose
    @SerializedName("salutation")
    private Object salutation;
    @Expose
    @SerializedName("newsletterMarketing")
    private Object newsletterMarketing;
    @Expose
    @SerializedName("forwardQMail")
    private Object forwardQMail;
    @Expose
    @SerializedName("emailNotifications")
    private Object emailNotifications;
    @Expose
    @SerializedName("phoneOutboundMarketing")
    private Object phoneOutboundMarketing;
    @Expose
    @SerializedName("phoneOutboundService")
    private Object phoneOutboundService;
    @Expose
    @SerializedName("smsOutbound")
    private Object smsOutbound;
    @Expose
    @SerializedName("postOutbound")
    private Object postOutbound;
    @Expose
    @SerializedName("coopPhoneOutboundMarketing")
    private Object coopPhoneOutboundMarketing;
    @Expose
    @SerializedName("coopPhoneOutboundService")
    private Object coopPhoneOutboundService;
    @Expose
    @SerializedName("coopSmsOutbound")
    private Object coopSmsOutbound;
    @Expose
    @SerializedName("coopPostOutbound")
    private Object coopPostOutbound;
    @Expose
    @SerializedName("coopNewsletter")
    private Object coopNewsletter;
    @Expose
    @SerializedName("payment")
    private Object payment;
    /**
     * Filled from the JSON key terminal; the constructor sets an empty list, but Gson or
     * setTerminalList can replace it with another list or with null, which is why every terminal
     * method checks for null.
     */
    @Expose
    @SerializedName("terminal")
    private List<Terminal> terminalList;
    @Expose
    @SerializedName("addressData")
    private Address addressData;
    @Expose
    @SerializedName("memberProperties")
    private Object memberProperties;
    @Expose
    @SerializedName("memberParam")
    private Object memberParam;
    @Expose
    @SerializedName("promotions")
    private Promotions promotions;
    @Expose
    @SerializedName("changeData")
    private Object changeData;
    @Expose
    @SerializedName("changeError")
    private Object changeError;
    /**
     * Read from the JSON key favoriteListings but stored under the shorter name favorites; its
     * getter and setter use the JSON name.
     */
    @Expose
    @SerializedName("favoriteListings")
    private Listings favorites;
    @Expose
    @SerializedName("queuedConnections")
    private Object queuedConnections;
    @Expose
    @SerializedName("no")
    private Integer no;


    /**
     * Runs for Gson, which uses a no-argument constructor when one exists, and for
     * createFromParcel, which needs the list made here because readList fills an existing list
     * rather than creating one.
     */
    public UserProfile() {
        // Writing the field under the lock matches the other terminal methods, so a thread that
        // later reads it under the same lock sees this list.
        synchronized (this) {
            terminalList = new ArrayList<>(4);
        }
    }

    //методы получения/установки значений данных профиля
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer getMemberTypeNo() {
        return memberTypeNo;
    }

    public void setMemberTypeNo(Integer memberTypeNo) {
        this.memberTypeNo = memberTypeNo;
    }

    public Float getAccountBalance() {
        // A missing balance reads as 0 (boxed to 0.0f), so this getter cannot tell missing from
        // zero; for example null gives 0.0 and a stored 12.5f gives 12.5, and
        // getAccountBalanceBool tells the two cases apart.
        return (accountBalance != null) ? accountBalance : 0;
    }

    public boolean getAccountBalanceBool() {
        // True for any stored value, including 0.0f; false only when the balance was never set or
        // was set to null.
        return accountBalance != null;
    }

    public void setAccountBalance(Float accountBalance) {
        this.accountBalance = accountBalance;
    }

    public Object getAccountBalanceGreen() {
        return accountBalanceGreen;
    }

    public void setAccountBalanceGreen(Object accountBalanceGreen) {
        this.accountBalanceGreen = accountBalanceGreen;
    }

    public Boolean getLoggedin() {
        return loggedin;
    }

    public void setLoggedin(Boolean loggedin) {
        this.loggedin = loggedin;
    }

    public Boolean getGratisCall() {
        return gratisCall;
    }

    public void setGratisCall(Boolean gratisCall) {
        this.gratisCall = gratisCall;
    }

    public Object getCountNewMail() {
        return countNewMail;
    }

    public void setCountNewMail(Object countNewMail) {
        this.countNewMail = countNewMail;
    }

    public Object getCountTotalMail() {
        return countTotalMail;
    }

    public void setCountTotalMail(Object countTotalMail) {
        this.countTotalMail = countTotalMail;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNationalPhoneNumber() {
        return nationalPhoneNumber;
    }

    public void setNationalPhoneNumber(String nationalPhoneNumber) {
        this.nationalPhoneNumber = nationalPhoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Long birthdate) {
        this.birthdate = birthdate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public Object getSalutation() {
        return salutation;
    }

    public void setSalutation(Object salutation) {
        this.salutation = salutation;
    }

    public Object getEmailNotifications() {
        return emailNotifications;
    }

    public boolean getEmailNotificationsBool() {
        // Turns the loosely typed JSON value into a flag: null gives false, and otherwise the
        // value's text is lowercased, trimmed and searched for 1, true or yes anywhere in it.
        if (emailNotifications == null) {
            return false;
        }
        String result = emailNotifications.toString().toLowerCase().trim();
        // Gson parses a JSON number in an Object field as a Double, so 1 becomes "1.0" and gives
        // true while 0 becomes "0.0" and gives false; Boolean.TRUE gives "true" and " Yes" gives
        // "yes". The match is by substring, so "10" or "21" also count as true, while "no",
        // "false" and an empty string give false.
        return result.contains("1") || result.contains("true") || result.contains("yes");
    }

    public void setEmailNotifications(Object emailNotifications) {
        this.emailNotifications = emailNotifications;
    }

    public Object getForwardQMail() {
        return forwardQMail;
    }

    public boolean getForwardQMailBool() {
        // Same conversion as getEmailNotificationsBool: null gives false, and text containing 1,
        // true or yes gives true.
        if (forwardQMail == null) {
            return false;
        }
        String result = forwardQMail.toString().toLowerCase().trim();
        return result.contains("1") || result.contains("true") || result.contains("yes");
    }

    public void setForwardQMail(Object forwardQMail) {
        this.forwardQMail = forwardQMail;
    }

    public Object getNewsletterMarketing() {
        return newsletterMarketing;
    }

    public boolean getNewsletterMarketingBool() {
        // Same substring test as the other flag helpers, so a parsed 1.0 or "YES" gives true and
        // 0.0 or null gives false.
        if (newsletterMarketing == null) {
            return false;
        }
        String result = newsletterMarketing.toString().toLowerCase().trim();
        return result.contains("1") || result.contains("true") || result.contains("yes");
    }

    public void setNewsletterMarketing(Object newsletterMarketing) {
        this.newsletterMarketing = newsletterMarketing;
    }

    public Object getPhoneOutboundMarketing() {
        return phoneOutboundMarketing;
    }

    public void setPhoneOutboundMarketing(Object phoneOutboundMarketing) {
        this.phoneOutboundMarketing = phoneOutboundMarketing;
    }

    public Object getPhoneOutboundService() {
        return phoneOutboundService;
    }

    public void setPhoneOutboundService(Object phoneOutboundService) {
        this.phoneOutboundService = phoneOutboundService;
    }

    public Object getSmsOutbound() {
        return smsOutbound;
    }

    public void setSmsOutbound(Object smsOutbound) {
        this.smsOutbound = smsOutbound;
    }

    public Object getPostOutbound() {
        return postOutbound;
    }

    public void setPostOutbound(Object postOutbound) {
        this.postOutbound = postOutbound;
    }

    public Object getCoopPhoneOutboundMarketing() {
        return coopPhoneOutboundMarketing;
    }

    public void setCoopPhoneOutboundMarketing(Object coopPhoneOutboundMarketing) {
        this.coopPhoneOutboundMarketing = coopPhoneOutboundMarketing;
    }

    public Object getCoopPhoneOutboundService() {
        return coopPhoneOutboundService;
    }

    public void setCoopPhoneOutboundService(Object coopPhoneOutboundService) {
        this.coopPhoneOutboundService = coopPhoneOutboundService;
    }

    public Object getCoopSmsOutbound() {
        return coopSmsOutbound;
    }

    public void setCoopSmsOutbound(Object coopSmsOutbound) {
        this.coopSmsOutbound = coopSmsOutbound;
    }

    public Object getCoopPostOutbound() {
        return coopPostOutbound;
    }

    public void setCoopPostOutbound(Object coopPostOutbound) {
        this.coopPostOutbound = coopPostOutbound;
    }

    public Object getCoopNewsletter() {
        return coopNewsletter;
    }

    public void setCoopNewsletter(Object coopNewsletter) {
        this.coopNewsletter = coopNewsletter;
    }

    public Object getPayment() {
        return payment;
    }

    public void setPayment(Object payment) {
        this.payment = payment;
    }

    public List<Terminal> getTerminalList() {
        // Returns the live list, not a copy; the lock covers only the read of the reference, so
        // callers that iterate or change the list while other threads do the same must synchronize
        // on this profile themselves.
        synchronized (this) {
            return terminalList;
        }
    }

    public void setTerminalList(List<Terminal> terminalList) {
        // Stores the caller's list itself, so later changes through either reference are seen by
        // both; null is accepted, and getActiveTerminal then returns null.
        synchronized (this) {
            this.terminalList = terminalList;
        }
    }

    public Address getAddressData() {
        return addressData;
    }

    public void setAddressData(Address addressData) {
        this.addressData = addressData;
    }

    public Object getMemberProperties() {
        return memberProperties;
    }

    public void setMemberProperties(Object memberProperties) {
        this.memberProperties = memberProperties;
    }

    public Object getMemberParam() {
        return memberParam;
    }

    public void setMemberParam(Object memberParam) {
        this.memberParam = memberParam;
    }

    public Promotions getPromotions() {
        return promotions;
    }

    public void setPromotions(Promotions promotions) {
        this.promotions = promotions;
    }

    public Object getChangeData() {
        return changeData;
    }

    public void setChangeData(Object changeData) {
        this.changeData = changeData;
    }

    public Object getChangeError() {
        return changeError;
    }

    public void setChangeError(Object changeError) {
        this.changeError = changeError;
    }

    public Listings getFavoriteListings() {
        return favorites;
    }

    public void setFavoriteListings(Listings favoriteListings) {
        this.favorites = favoriteListings;
    }

    public Object getQueuedConnections() {
        return queuedConnections;
    }

    public void setQueuedConnections(Object queuedConnections) {
        this.queuedConnections = queuedConnections;
    }

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    //метод для получения активного терминала; без активного - первый из списка
    public Terminal getActiveTerminal() {
        // Holding the lock across the whole scan keeps setTerminalList from swapping the list
        // mid-loop; the nested getTerminalList calls take the same monitor again, which Java's
        // reentrant locks allow.
        synchronized (this) {
            if (getTerminalList() == null) {
                return null;
            }
            // Scans in list order and returns the first terminal flagged active, so if several are
            // flagged the earliest wins; elements are dereferenced without a null check, so the
            // list must hold no nulls.
            for (Terminal t : getTerminalList()) {
                if (t.isActive()) {
                    return t;
                }
            }
            // With no flagged terminal, a list [A, B] yields A and an empty list yields null.
            return !getTerminalList().isEmpty() ? getTerminalList().get(0) : null;
        }
    }

    //установка активного терминала по типу номера телефона
    public void setActiveTerminal(Terminal.PhoneNumberType type) {
        synchronized (this) {
            // A null type or a missing terminal list returns at once and leaves every active flag as
            // it was.
            if (type == null || getTerminalList() == null) {
                return; //do nothing
            }
            for (Terminal t : getTerminalList()) {
                // Maps each terminal's charge terminal type to a PhoneNumberType; a terminal whose
                // type maps to null is always switched off.
                Terminal.PhoneNumberType newType = Terminal.PhoneNumberType.getByChargeTerminalType(t.getChargeTerminalType());
                // Every terminal is rewritten, not just the matches: if the types map to [X, Y, X]
                // and X is requested, the flags become [true, false, true], and getActiveTerminal
                // then returns the first of them.
                t.isActive(newType != null && newType.equals(type));
            }
        }
    }

    //установка активного терминала
    public void setActiveTerminal(Terminal activeTerminal) {
        synchronized (this) {
            // A null argument or a missing list leaves every flag untouched.
            if (activeTerminal == null || getTerminalList() == null) {
                return; //do nothing
            }
            for (Terminal t : getTerminalList()) {
                // Matching is by phone number, not by object identity, so a copy of a stored
                // terminal, such as one rebuilt from a parcel, still selects it; every terminal
                // with that number becomes active and all others inactive. Each stored terminal
                // needs a non-null number because equals is called on it, while a null number on
                // the argument simply turns every terminal off.
                t.isActive(t.getPhoneNumber().equals(activeTerminal.getPhoneNumber()));
            }
        }
    }

    //метод для копирования части данных из одного профиля пользователя в другой
    public void setAll(UserProfile profile) {
        // Copies only no, memberId, email, both names, the balance, the terminal list, favorites,
        // birthdate and sex; every other field of this profile keeps its value, and a null profile
        // throws NullPointerException here.
        this.no = profile.no;
        this.memberId = profile.memberId;
        this.email = profile.email;
        this.firstName = profile.firstName;
        this.lastName = profile.lastName;
        this.accountBalance = profile.accountBalance;
        // The list is shared, not copied, so both profiles then hold the same list and flag
        // changes made through one show in the other; profile's getter takes profile's own lock
        // while this profile's lock is held.
        synchronized (this) {
            this.setTerminalList(profile.getTerminalList());
        }
        // favorites is also shared by reference, so changes to that Listings object are seen by
        // both profiles.
        this.favorites = profile.favorites;
        this.birthdate = profile.birthdate;
        this.sex = profile.sex;
    }

    //методы Apache toString, hashCode, equals
    @Override
    public String toString() {
        // Reflection prints every field with its value, including names, email and phone numbers,
        // so this text carries personal data wherever it ends up.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends every field in the same order that equals compares them, so equal profiles get
        // equal hashes; because all fields can change, a profile changed after it is put in a
        // HashSet or used as a HashMap key can no longer be found there.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(memberId);
        builder.append(memberTypeNo);
        builder.append(accountBalance);
        builder.append(accountBalanceGreen);
        builder.append(loggedin);
        builder.append(gratisCall);
        builder.append(countNewMail);
        builder.append(countTotalMail);
        builder.append(firstName);
        builder.append(lastName);
        builder.append(phoneNumber);
        builder.append(nationalPhoneNumber);
        builder.append(email);
        builder.append(country);
        builder.append(currency);
        builder.append(birthdate);
        builder.append(sex);
        builder.append(language);
        builder.append(salutation);
        builder.append(newsletterMarketing);
        builder.append(forwardQMail);
        builder.append(emailNotifications);
        builder.append(phoneOutboundMarketing);
        builder.append(phoneOutboundService);
        builder.append(smsOutbound);
        builder.append(postOutbound);
        builder.append(coopPhoneOutboundMarketing);
        builder.append(coopPhoneOutboundService);
        builder.append(coopSmsOutbound);
        builder.append(coopPostOutbound);
        builder.append(coopNewsletter);
        builder.append(payment);
        // A List's hashCode combines its elements' hashes in order, so reordering the terminals
        // changes this result.
        builder.append(getTerminalList());
        builder.append(addressData);
        builder.append(memberProperties);
        builder.append(memberParam);
        builder.append(promotions);
        builder.append(changeData);
        builder.append(changeError);
        builder.append(favorites);
        builder.append(queuedConnections);
        builder.append(no);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same-reference shortcut comes first; the instanceof test then rejects null and
        // accepts subclasses.
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserProfile)) {
            return false;
        }
        UserProfile rhs = ((UserProfile) other);
        EqualsBuilder builder = new EqualsBuilder();
        // Each pair is compared with equals after a null check, so two null fields count as equal;
        // boxed Float uses Float.equals, which treats NaN as equal to NaN and 0.0f as different
        // from -0.0f.
        builder.append(memberId, rhs.memberId);
        builder.append(memberTypeNo, rhs.memberTypeNo);
        builder.append(accountBalance, rhs.accountBalance);
        builder.append(accountBalanceGreen, rhs.accountBalanceGreen);
        builder.append(loggedin, rhs.loggedin);
        builder.append(gratisCall, rhs.gratisCall);
        builder.append(countNewMail, rhs.countNewMail);
        builder.append(countTotalMail, rhs.countTotalMail);
        builder.append(firstName, rhs.firstName);
        builder.append(lastName, rhs.lastName);
        builder.append(phoneNumber, rhs.phoneNumber);
        builder.append(nationalPhoneNumber, rhs.nationalPhoneNumber);
        builder.append(email, rhs.email);
        builder.append(country, rhs.country);
        builder.append(currency, rhs.currency);
        builder.append(birthdate, rhs.birthdate);
        builder.append(sex, rhs.sex);
        builder.append(language, rhs.language);
        builder.append(salutation, rhs.salutation);
        builder.append(newsletterMarketing, rhs.newsletterMarketing);
        builder.append(forwardQMail, rhs.forwardQMail);
        builder.append(emailNotifications, rhs.emailNotifications);
        builder.append(phoneOutboundMarketing, rhs.phoneOutboundMarketing);
        builder.append(phoneOutboundService, rhs.phoneOutboundService);
        builder.append(smsOutbound, rhs.smsOutbound);
        builder.append(postOutbound, rhs.postOutbound);
        builder.append(coopPhoneOutboundMarketing, rhs.coopPhoneOutboundMarketing);
        builder.append(coopPhoneOutboundService, rhs.coopPhoneOutboundService);
        builder.append(coopSmsOutbound, rhs.coopSmsOutbound);
        builder.append(coopPostOutbound, rhs.coopPostOutbound);
        builder.append(coopNewsletter, rhs.coopNewsletter);
        builder.append(payment, rhs.payment);
        // Two terminal lists are equal only when they hold equal elements in the same order.
        builder.append(getTerminalList(), rhs.getTerminalList());
        builder.append(addressData, rhs.addressData);
        builder.append(memberProperties, rhs.memberProperties);
        builder.append(memberParam, rhs.memberParam);
        builder.append(promotions, rhs.promotions);
        builder.append(changeData, rhs.changeData);
        builder.append(changeError, rhs.changeError);
        builder.append(favorites, rhs.favorites);
        builder.append(queuedConnections, rhs.queuedConnections);
        builder.append(no, rhs.no);
        return builder.isEquals();
    }

    //простейшие методы для интерфейса Parcelable
    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value, so nulls and boxed numbers come back as
        // they were; createFromParcel must read in exactly this order, so a field added here needs
        // the same position there.
        dest.writeValue(memberId);
        dest.writeValue(memberTypeNo);
        dest.writeValue(accountBalance);
        // Object fields hold whatever Gson parsed (strings, Doubles, Booleans, lists or maps),
        // which writeValue can write; a value of a type Parcel cannot handle makes writeValue
        // throw a RuntimeException.
        dest.writeValue(accountBalanceGreen);
        dest.writeValue(loggedin);
        dest.writeValue(gratisCall);
        dest.writeValue(countNewMail);
        dest.writeValue(countTotalMail);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(phoneNumber);
        dest.writeValue(nationalPhoneNumber);
        dest.writeValue(email);
        dest.writeValue(country);
        dest.writeValue(currency);
        dest.writeValue(birthdate);
        dest.writeValue(sex);
        dest.writeValue(language);
        dest.writeValue(salutation);
        dest.writeValue(newsletterMarketing);
        dest.writeValue(forwardQMail);
        dest.writeValue(emailNotifications);
        dest.writeValue(phoneOutboundMarketing);
        dest.writeValue(phoneOutboundService);
        dest.writeValue(smsOutbound);
        dest.writeValue(postOutbound);
        dest.writeValue(coopPhoneOutboundMarketing);
        dest.writeValue(coopPhoneOutboundService);
        dest.writeValue(coopSmsOutbound);
        dest.writeValue(coopPostOutbound);
        dest.writeValue(coopNewsletter);
        dest.writeValue(payment);
        // writeList writes the size and then each element through writeValue; the reader pairs it
        // with readList into the constructor's list, not with readValue.
        dest.writeList(getTerminalList());
        dest.writeValue(addressData);
        dest.writeValue(memberProperties);
        dest.writeValue(memberParam);
        dest.writeValue(promotions);
        dest.writeValue(changeData);
        dest.writeValue(changeError);
        dest.writeValue(favorites);
        dest.writeValue(queuedConnections);
        dest.writeValue(no);
    }

    /**
     * Android finds this field by its exact name CREATOR when it rebuilds profiles from a parcel,
     * so the name and the public static modifiers must stay.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @SuppressWarnings({
                "unchecked"
        })
        public UserProfile createFromParcel(Parcel in) {
            // Starting from the no-argument constructor provides the empty terminal list that
            // readList fills below.
            UserProfile instance = new UserProfile();
            instance.memberId = ((String) in.readValue((String.class.getClassLoader())));
            instance.memberTypeNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
            // Strings, boxed numbers and Booleans are built-in parcel types, so the class loader
            // passed does not matter for them; each cast throws ClassCastException if this read
            // order and the write order drift apart.
            instance.accountBalance = ((Float) in.readValue((Object.class.getClassLoader())));
            instance.accountBalanceGreen = in.readValue(Object.class.getClassLoader());
            instance.loggedin = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.gratisCall = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.countNewMail = in.readValue(Object.class.getClassLoader());
            instance.countTotalMail = in.readValue(Object.class.getClassLoader());
            instance.firstName = ((String) in.readValue((String.class.getClassLoader())));
            instance.lastName = ((String) in.readValue((String.class.getClassLoader())));
            instance.phoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.nationalPhoneNumber = ((String) in.readValue((String.class.getClassLoader())));
            instance.email = ((String) in.readValue((String.class.getClassLoader())));
            instance.country = ((String) in.readValue((String.class.getClassLoader())));
            instance.currency = ((String) in.readValue((String.class.getClassLoader())));
            instance.birthdate = ((Long) in.readValue((Object.class.getClassLoader())));
            instance.sex = ((String) in.readValue((String.class.getClassLoader())));
            instance.language = in.readValue(Object.class.getClassLoader());
            instance.salutation = in.readValue(Object.class.getClassLoader());
            instance.newsletterMarketing = in.readValue(Object.class.getClassLoader());
            instance.forwardQMail = in.readValue(Object.class.getClassLoader());
            instance.emailNotifications = in.readValue(Object.class.getClassLoader());
            instance.phoneOutboundMarketing = in.readValue(Object.class.getClassLoader());
            instance.phoneOutboundService = in.readValue(Object.class.getClassLoader());
            instance.smsOutbound = in.readValue(Object.class.getClassLoader());
            instance.postOutbound = in.readValue(Object.class.getClassLoader());
            instance.coopPhoneOutboundMarketing = in.readValue(Object.class.getClassLoader());
            instance.coopPhoneOutboundService = in.readValue(Object.class.getClassLoader());
            instance.coopSmsOutbound = in.readValue(Object.class.getClassLoader());
            instance.coopPostOutbound = in.readValue(Object.class.getClassLoader());
            instance.coopNewsletter = in.readValue(Object.class.getClassLoader());
            instance.payment = in.readValue(Object.class.getClassLoader());
            // readList appends to the list that already exists instead of assigning a new one, so
            // it relies on the constructor's list; Terminal's class loader lets the parcel find
            // the element class.
            in.readList(instance.getTerminalList(), (Terminal.class.getClassLoader()));
            // Address, Promotions and Listings each pass their own class loader so the parcel can
            // locate their classes when reading them back.
            instance.addressData = ((Address) in.readValue((Address.class.getClassLoader())));
            instance.memberProperties = in.readValue(Object.class.getClassLoader());
            instance.memberParam = in.readValue(Object.class.getClassLoader());
            instance.promotions = ((Promotions) in.readValue((Promotions.class.getClassLoader())));
            instance.changeData = in.readValue(Object.class.getClassLoader());
            instance.changeError = in.readValue(Object.class.getClassLoader());
            instance.favorites = ((Listings) in.readValue((Listings.class.getClassLoader())));
            instance.queuedConnections = in.readValue(Object.class.getClassLoader());
            instance.no = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        // Android calls this to make an array of the requested size, with every slot starting as
        // null, which it then fills.
        public UserProfile[] newArray(int size) {
            return (new UserProfile[size]);
        }
    };

}
