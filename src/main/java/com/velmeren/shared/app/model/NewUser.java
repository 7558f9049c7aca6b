/*
 * Collects a new user's registration data step by step and keeps it in persistent caches. Each
 * step produces a StepData subtype. updateNewUserWith merges that step into the matching section
 * object of a NewUser, lets null values keep what was stored, and then writes the whole object
 * back to the cache. updateNewUserCache starts that merge from the cached object or from a fresh
 * one. A separate flat set of fields with getters and setters is filled by
 * createTestNewUserWithStepData, which builds a fully populated user and then overlays one step's
 * non-null values.
 */
package com.velmeren.shared.app.model;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.RegistrationCountry;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.common.android.utils.storage.CachedHawkValue;

import common.android.utils.localization.Localization;

import java.text.ParseException;
import java.util.Date;

public class NewUser {

    private static final String NEW_USER_DATA = "NEW_USER_DATA";
    private static final String LIST_OF_PAGES = "LIST_OF_PAGES";
    /**
     * Both caches are static, so every caller of these methods reads and writes one shared stored
     * registration.
     */
    private static final CachedHawkValue<NewUser> cachedNewUser = new CachedHawkValue<>(NEW_USER_DATA);
    /**
     * Stored and returned as given; this class never reads the array's elements.
     */
    private static final CachedHawkValue<Boolean[]> cachedListOfPages = new CachedHawkValue<>(LIST_OF_PAGES);

    /**
     * Flat profile fields, package-private and filled through the setters below. updateNewUserWith
     * never touches them; it writes only the three section objects.
     */
    Salutation salutation;
    Sex sex;
    String accountOwnerFirstName;
    String accountOwnerLastName;
    String accountOwnerStreet;
    String accountOwnerHnr;
    String accountOwnerZipCode;
    String accountOwnerCity;
    RegistrationCountry country;
    String phoneAccessCode;
    String phoneNumber;
    Date dateOfBirth;
    String passWord;
    boolean emailNotifications;
    boolean smsOutbound;
    boolean phoneOutboundService;
    boolean postOutbound;
    boolean accept_agb;
    String email;
    boolean emailOptin;
    String referredByCookie;
    String memberId;
    /**
     * Section objects built up by updateNewUserWith. Each starts null and is set to the first
     * instance of its type that is merged in. That instance is kept by reference, so later merges
     * write into the same object.
     */
    public PersonalDetails personalDetails;
    public ContactDetails contactDetails;
    public AccountDetails accountDetails;

    /**
     * Replaces the whole stored user, and the set is followed by invalidate on the same cache.
     * updateNewUserWith calls this at the end of every merge with non-null data.
     */
    public static void setCachedNewUser(NewUser newUser) {
        cachedNewUser.set(newUser);
        cachedNewUser.invalidate();
    }

    /**
     * Callers should expect null here: updateNewUserCache checks for it and falls back to a new
     * NewUser.
     */
    public static NewUser getCachedNewUser() {
        return cachedNewUser.get();
    }

    /**
     * Uses the same set-then-invalidate sequence as setCachedNewUser, applied to the page array.
     */
    public static void setCachedListOfPages(Boolean[] listOfPages) {
        cachedListOfPages.set(listOfPages);
        cachedListOfPages.invalidate();
    }

    public static Boolean[] getCachedListOfPages() {
        return cachedListOfPages.get();
    }

    /**
     * The salutation code in abbreviation equals the constant's own name for both values.
     */
    public enum Salutation {
        mr("mr"),
        mrs("mrs");

        public final String abbreviation;

        Salutation(String abr) {
            this.abbreviation = abr;
        }
    }

    /**
     * The sex code in abreviation is one letter: female is f and male is m.
     */
    public enum Sex {
        female("f"),
        male("m");
        public final String abreviation;

        Sex(String abr) {
            this.abreviation = abr;
        }
    }

    /**
     * Builds a NewUser with fixed preset values in the flat fields, then overlays non-null values
     * from one step's data. Unlike updateNewUserWith, it fills no section objects and does not
     * touch the cache. Example: a ContactDetails with only the city set replaces the preset city
     * and keeps every other preset.
     */
    public static NewUser createTestNewUserWithStepData(StepData data) {
        NewUser newUser = new NewUser();
        newUser.setSalutation(Salutation.mr);
        newUser.setSex(Sex.male);
        newUser.setAccountOwnerFirstName("TestFirstName");
        newUser.setAccountOwnerLastName("TestLastName");
        newUser.setAccountOwnerStreet("Teststr");
        newUser.setAccountOwnerHnr("1");
        newUser.setAccountOwnerZipCode("12345");
        newUser.setAccountOwnerCity("Teststadt");
        newUser.setCountry(RegistrationCountry.DE);
        newUser.setPhoneNumber("0301234567");
        // If parsing fails, the stack trace is printed and dateOfBirth stays null; the rest of the
        // user is still built.
        try {
            Date testDate = DatePickerFragment.DateFormat.DDMMYYYY.parse("01.01.1998");
            newUser.setDateOfBirth(testDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        newUser.setPassWord("123456");
        // The referral value comes from a string resource, so it follows the app's localization.
        newUser.setReferredByCookie(Localization.getString(R.string.referred_by_cookie));
        newUser.setEmailNotifications(true);
        newUser.setAccept_agb(true);
        newUser.setEmail("test@registration.example");
        newUser.setEmailOptin(true);

        // The three step types are sibling subclasses of StepData, so at most one of these blocks
        // runs. Plain StepData, AccountNull or null data matches none of them, and the presets
        // stay.
        if (data instanceof ContactDetails) {
            ContactDetails contactDetails = (ContactDetails) data;
            newUser.setAccountOwnerFirstName(contactDetails.accountOwnerFirstName != null ? contactDetails.accountOwnerFirstName : newUser.getAccountOwnerFirstName());
            newUser.setAccountOwnerLastName(contactDetails.accountOwnerLastName != null ? contactDetails.accountOwnerLastName : newUser.getAccountOwnerLastName());
            newUser.setSalutation(contactDetails.salutation != null ? contactDetails.salutation : newUser.getSalutation());
            newUser.setSex(contactDetails.sex != null ? contactDetails.sex : newUser.getSex());
            newUser.setAccountOwnerStreet(contactDetails.accountOwnerStreet != null ? contactDetails.accountOwnerStreet : newUser.getAccountOwnerStreet());
            newUser.setAccountOwnerHnr(contactDetails.accountOwnerHnr != null ? contactDetails.accountOwnerHnr : newUser.getAccountOwnerHnr());
            newUser.setAccountOwnerZipCode(contactDetails.accountOwnerZipCode != null ? contactDetails.accountOwnerZipCode : newUser.getAccountOwnerZipCode());
            newUser.setAccountOwnerCity(contactDetails.accountOwnerCity != null ? contactDetails.accountOwnerCity : newUser.getAccountOwnerCity());
            newUser.setCountry(contactDetails.country != null ? contactDetails.country : newUser.getCountry());
        }
        // Only the phone number and birth date are taken from this step.
        if (data instanceof PersonalDetails) {
            PersonalDetails personalDetails = (PersonalDetails) data;
            newUser.setPhoneNumber(personalDetails.phoneNumber != null ? personalDetails.phoneNumber : newUser.getPhoneNumber());
            newUser.setDateOfBirth(personalDetails.dateOfBirth != null ? personalDetails.dateOfBirth : newUser.getDateOfBirth());
        }
        // Only the email is taken from this step; the preset password is kept.
        if (data instanceof AccountDetails) {
            AccountDetails accountDetails = (AccountDetails) data;
            newUser.setEmail(accountDetails.email != null ? accountDetails.email : newUser.getEmail());
        }
        return newUser;
    }

    /**
     * Loads the stored user, or a new empty one if none is stored, and merges data into it. The
     * result is stored inside updateNewUserWith, so the return value is not needed here. When data
     * is null, nothing is stored.
     */
    public static void updateNewUserCache(StepData data) {
        NewUser cachedNewUser = getCachedNewUser();
        cachedNewUser = cachedNewUser != null ? cachedNewUser : new NewUser();
        updateNewUserWith(data, cachedNewUser);
    }

    /**
     * Merges one step into newUser field by field, and a null incoming value keeps the current
     * one. With null data it returns newUser unchanged and without caching. Otherwise it always
     * caches, even for StepData types that match no branch. Example: stored contact street A and
     * city B, merged with incoming street C and city null, gives street C and city B.
     */
    public static NewUser updateNewUserWith(StepData data, NewUser newUser) {
        if (data == null) {
            return newUser;
        }
        if (data instanceof AccountDetails) {
            AccountDetails accountDetails = (AccountDetails) data;
            // On the first step of this type, the incoming object itself becomes the section, so
            // the caller's instance is shared from then on.
            if (newUser.accountDetails == null) {
                newUser.accountDetails = accountDetails;
            } else {
                newUser.accountDetails.email = accountDetails.email != null ? accountDetails.email : newUser.accountDetails.email;
                newUser.accountDetails.passWord = accountDetails.passWord != null ? accountDetails.passWord : newUser.accountDetails.passWord;
            }
        }
        if (data instanceof ContactDetails) {
            ContactDetails contactDetails = (ContactDetails) data;
            if (newUser.contactDetails == null) {
                newUser.contactDetails = contactDetails;
            } else {
                newUser.contactDetails.accountOwnerFirstName = contactDetails.accountOwnerFirstName != null ? contactDetails.accountOwnerFirstName : newUser.contactDetails.accountOwnerFirstName;
                newUser.contactDetails.accountOwnerLastName = contactDetails.accountOwnerLastName != null ? contactDetails.accountOwnerLastName : newUser.contactDetails.accountOwnerLastName;
                newUser.contactDetails.salutation = contactDetails.salutation != null ? contactDetails.salutation : newUser.contactDetails.salutation;
                newUser.contactDetails.sex = contactDetails.sex != null ? contactDetails.sex : newUser.contactDetails.sex;
                newUser.contactDetails.accountOwnerStreet = contactDetails.accountOwnerStreet != null ? contactDetails.accountOwnerStreet : newUser.contactDetails.accountOwnerStreet;
                newUser.contactDetails.accountOwnerHnr = contactDetails.accountOwnerHnr != null ? contactDetails.accountOwnerHnr : newUser.contactDetails.accountOwnerHnr;
                newUser.contactDetails.accountOwnerZipCode = contactDetails.accountOwnerZipCode != null ? contactDetails.accountOwnerZipCode : newUser.contactDetails.accountOwnerZipCode;
                newUser.contactDetails.accountOwnerCity = contactDetails.accountOwnerCity != null ? contactDetails.accountOwnerCity : newUser.contactDetails.accountOwnerCity;
                newUser.contactDetails.country = contactDetails.country != null ? contactDetails.country : newUser.contactDetails.country;
            }
        }
        if (data instanceof PersonalDetails) {
            PersonalDetails personalDetails = (PersonalDetails) data;
            if (newUser.personalDetails == null) {
                newUser.personalDetails = personalDetails;
            } else {
                newUser.personalDetails.phoneNumber = personalDetails.phoneNumber != null ? personalDetails.phoneNumber : newUser.personalDetails.phoneNumber;
                newUser.personalDetails.dateOfBirth = personalDetails.dateOfBirth != null ? personalDetails.dateOfBirth : newUser.personalDetails.dateOfBirth;
                // emailOptin is a primitive boolean with no null state, so it is always
                // overwritten, even with the default false.
                newUser.personalDetails.emailOptin = personalDetails.emailOptin;
            }
        }
        setCachedNewUser(newUser);
        return newUser;
    }

    /**
     * Base type for registration step payloads; stepNo is carried but never read in this class.
     */
    public static class StepData {
        public int stepNo;
    }

    public static class ContactDetails extends StepData{
        public Salutation salutation;
        public Sex sex;
        public String accountOwnerFirstName;
        public String accountOwnerLastName;
        public String accountOwnerStreet;
        public String accountOwnerHnr;
        public String accountOwnerZipCode;
        public String accountOwnerCity;
        public RegistrationCountry country;
    }

    public static class AccountDetails extends StepData {
        public String email;
        public String passWord;
    }

    public static class PersonalDetails extends StepData {
        public String phoneNumber;
        public Date dateOfBirth;
        public boolean emailOptin;
    }

    /**
     * Carries no fields. Passed to updateNewUserWith, it matches no branch, so the merge only
     * stores the current user again.
     */
    public static class AccountNull extends StepData {

    }

    public Salutation getSalutation() {
        return salutation;
    }

    public void setSalutation(Salutation salutation) {
        this.salutation = salutation;
    }

    public Sex getSex() {
        return sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public String getAccountOwnerFirstName() {
        return accountOwnerFirstName;
    }

    public void setAccountOwnerFirstName(String accountOwnerFirstName) {
        this.accountOwnerFirstName = accountOwnerFirstName;
    }

    public String getAccountOwnerLastName() {
        return accountOwnerLastName;
    }

    public void setAccountOwnerLastName(String accountOwnerLastName) {
        this.accountOwnerLastName = accountOwnerLastName;
    }

    public String getAccountOwnerStreet() {
        return accountOwnerStreet;
    }

    public void setAccountOwnerStreet(String accountOwnerStreet) {
        this.accountOwnerStreet = accountOwnerStreet;
    }

    public String getAccountOwnerHnr() {
        return accountOwnerHnr;
    }

    public void setAccountOwnerHnr(String accountOwnerHnr) {
        this.accountOwnerHnr = accountOwnerHnr;
    }

    public String getAccountOwnerZipCode() {
        return accountOwnerZipCode;
    }

    public void setAccountOwnerZipCode(String accountOwnerZipCode) {
        this.accountOwnerZipCode = accountOwnerZipCode;
    }

    public String getAccountOwnerCity() {
        return accountOwnerCity;
    }

    public void setAccountOwnerCity(String accountOwnerCity) {
        this.accountOwnerCity = accountOwnerCity;
    }

    public RegistrationCountry getCountry() {
        return country;
    }

    public void setCountry(RegistrationCountry country) {
        this.country = country;
    }

    public String getPhoneAccessCode() {
        return phoneAccessCode;
    }

    public void setPhoneAccessCode(String phoneAccessCode) {
        this.phoneAccessCode = phoneAccessCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public  String getPassword() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getReferredByCookie() {
        return referredByCookie;
    }

    public void setReferredByCookie(String referredByCookie) {
        this.referredByCookie = referredByCookie;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isEmailNotifications() {
        return emailNotifications;
    }

    public void setEmailNotifications(boolean emailNotifications) {
        this.emailNotifications = emailNotifications;
    }

    public boolean isSmsOutbound() {
        return smsOutbound;
    }

    public void setSmsOutbound(boolean smsOutbound) {
        this.smsOutbound = smsOutbound;
    }

    public boolean isPhoneOutboundService() {
        return phoneOutboundService;
    }

    public void setPhoneOutboundService(boolean phoneOutboundService) {
        this.phoneOutboundService = phoneOutboundService;
    }

    public boolean isPostOutbound() {
        return postOutbound;
    }

    public void setPostOutbound(boolean postOutbound) {
        this.postOutbound = postOutbound;
    }

    public boolean isAccepting_agb() {
        return accept_agb;
    }

    public void setAccept_agb(boolean accept_agb) {
        this.accept_agb = accept_agb;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailOptin(boolean emailOptin) {
        this.emailOptin = emailOptin;
    }

    public boolean getEmailOptin() {
        return emailOptin;
    }

}
