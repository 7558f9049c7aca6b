/*
 * Keeps the app's per-user state on the device: the login session, API tokens, user profile,
 * translation dictionaries, cached expert lists, and counters and flags for push notifications,
 * rating and the quote of the day. Most values are stored in Hawk under the string keys declared
 * below. The username and password go through a SharedPreferences wrapper instead. Profile,
 * experts, country, locale, birthdate, promotions and horoscope go through CachedHawkValue
 * holders. Several setters write on an RxJava background scheduler and send failures to
 * Extensions.toCrashlyticsAndLogout, so a read right after such a setter can still return the old
 * value. All state is static and shared by every instance, and clear() wipes Hawk but keeps a
 * chosen set of keys.
 */
package com.velmeren.shared.app.model;

import com.velmeren.shared.Currency;
import com.velmeren.shared.Environment;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.SupportedCountry;
import com.velmeren.shared.SupportedLanguage;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.model.expert.Expert;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.promotion.Promotions;
import com.velmeren.shared.app.model.zodiac.ZodiacViv;
import com.velmeren.shared.app.network.AuthenticationException;
import com.velmeren.shared.app.network.localization.PhraseLanguage;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes;
import com.velmeren.shared.app.ui.magazine.VelmerenMessage;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;
import com.common.android.utils.storage.CachedHawkValue;
import com.orhanobut.hawk.Hawk;

import common.android.utils.helpers.FirebaseRemoteConfigUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Implements ILocalUser with instance methods that read and write the same static stores as the
 * static methods, so it makes no difference which instance is used or whether the static form is
 * called instead.
 */
public class LocalUser implements ILocalUser {

    /**
     * Each background write started below adds its subscription here, so callers that dispose this
     * container also drop any writes still pending.
     */
    public static CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These strings are the stored keys, so changing one makes values saved under the old string
     * unreachable; CURRENT_USER and CURRENT_PASSWORD are used with securePrefs, the others with
     * Hawk.
     */
    private static final String CURRENT_AUTH_SERVICE_LOGIN_TOKEN = "CURRENT_AUTH_SERVICE_LOGIN_TOKEN";
    private static final String CURRENT_MANDATOR_NO = "CURRENT_MANDATOR_NO";
    private static final String CURRENT_FIREBASE_TOKEN = "CURRENT_FIREBASE_TOKEN";
    private static final String CURRENT_GRAPHQL_TOKEN = "CURRENT_GRAPHQL_TOKEN";
    private static final String CURRENT_LOGIN_API_TOKEN = "CURRENT_LOGIN_API_TOKEN";
    private static final String USER_PROFILE = "USER_PROFILE";
    private static final String USER_LANGUAGE = "USER_LANGUAGE";
    private static final String DEFAULT_DICTIONARY = "LANGUAGE_DICTIONARY";
    private static final String USER_DICTIONARY = "USER_DICTIONARY";
    /**
     * The stored key string differs from the constant name, so the session counter lives under
     * this string and not under the name APP_SESSIONS.
     */
    private static final String APP_SESSIONS = "APP_STARTS";
    private static final String TUTORIAL_SHOW = "TUTORIAL_SHOW";
    private static final String LAST_SHOWN_DATE_QOTD = "LAST_SHOWN_DATE_QOTD";
    private static final String CONNECTION_PACKAGE_NO = "CONNECTION_PACKAGE_NO";
    private static final String BONUS_MINUTES = "BONUS_MINUTES";
    private static final String CURRENT_SESSION_ID = "CURRENT_SESSION_ID";
    private static final String CURRENT_PASSWORD = "CURRENT_PASSWORD";
    private static final String CURRENT_USER = "CURRENT_USER";
    private static final String USER_BIRTHDATE = "USER_BIRTHDATE";
    private static final String USER_COUNTRY = "USER_COUNTRY";
    private static final String USER_LOCALE = "USER_LOCALE";
    private static final String USER_PROMOTION = "USER_PROMOTION";
    private static final String EXPERT_LIST = "EXPERT_LIST";
    private static final String VIV_HOROSCOPE = "VIV_HOROSCOPE";
    private static final String PUSH_NOTIFICATIONS_ENABLED = "PUSH_NOTIFICATIONS_ENABLED";
    private static final String PUSH_NOTIFICATIONS_OPTION_HAS_BEEN_SHOWN = "PUSH_NOTIFICATIONS_OPTION_HAS_BEEN_SHOWN";
    private static final String USER_HAS_RATED = "USER_HAS_RATED";
    private static final String PUSH_NOTIFICATION_COUNTDOWN_ACCUMULATION_SECONDS = "PUSH_NOTIFICATION_COUNTDOWN_ACCUMULATION_SECONDS";
    /**
     * The currency is stored under this string, not under the constant's name.
     */
    private static final String CURRENCY = "USER_CURRENCY";
    /**
     * Used as a suffix and not as a whole key: a language name X gives the key
     * "X_LAST_UPDATE_TIME", so each language keeps its own update time.
     */
    private static final String LAST_UPDATE_TIME = "_LAST_UPDATE_TIME";
    private static final String ACCUMULATED_APP_START_FOR_PUSH_NOTIFICATIONS = "ACCUMULATED_APP_START_FOR_PUSH_NOTIFICATIONS";
    private static final String LAST_SHOWN_QOTD_IMG_NUM = "LAST_SHOWN_QOTD_IMG_NUM";
    private static final String FIRST_SUCCESSFUL_PURCHASE = "FIRST_SUCCESSFUL_PURCHASE";
    private static final String FACE_POSITIONS = "FACE_POSITIONS";

    /**
     * Name of the preferences store that holds the username and password, kept apart from the Hawk
     * data that clear() deletes.
     */
    private static final String sharedPreferencesId = "velmeren_credentials";
    /**
     * Built once, when the class first loads, from ContextHelper.getContext(); every credential
     * method checks both it and its preferences for null and silently skips the work when either
     * is missing.
     */
    private static SecureSharedPreferences securePrefs =
            new SecureSharedPreferences(ContextHelper.getContext(), sharedPreferencesId);

    /**
     * These public statics live only in memory: they are not persisted and clear() does not reset
     * them.
     */
    public static String expertDetailTitle = "";
    public static ContentItemForDetails currentExpert;
    public static String currentExpertListingNo;

    /**
     * Null until setVelmerenMessages or setVelmerenMessages2 runs; both setters and both getters
     * share this one reference.
     */
    private static ArrayList<VelmerenMessage> velmerenMessages;

    public static ActionTypes actionButton = ActionTypes.NONE;
    public static String actionListingNo;

    public static boolean showQOTD;
    public static boolean turnAllProductsOn = false;

    /**
     * In-memory copy of the login API token, returned by getLoginApiToken when the Hawk read gives
     * null.
     */
    private static String apiToken;
    private LocalUser() {
    }

    private final static String EXPERT_CONTENT_ITEM_LIST = "EXPERT_CONTENT_ITEM_LIST";
    private final static String FAVORITES_NEW = "FAVORITES_NEW";

    public static boolean appStartedByPushNotification;

    public static void initHawk() {
    }

    public static void initHawkWithEncryption() {
    }

    /**
     * Creates a new instance on every call; because all state is static, every instance sees the
     * same data.
     */
    public static LocalUser getInstance() {
        return new LocalUser();
    }

    private static final CachedHawkValue<ZodiacViv> cachedZodiacViv = new CachedHawkValue<>(VIV_HOROSCOPE);

    /**
     * Returns at once, and the write runs later on an io thread. The set-then-invalidate pair here
     * is the same one every CachedHawkValue setter in this class uses. A failure is not thrown to
     * the caller but passed to toCrashlyticsAndLogout.
     */
    public static void setCachedHoroscopeViv(ZodiacViv horoscopeViv) {
        disposables.add(
                Completable.create(emitter -> {
                    cachedZodiacViv.set(horoscopeViv);
                    cachedZodiacViv.invalidate();
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> {
                        }, error -> {
                            Extensions.toCrashlyticsAndLogout(error);
                        })

        );
    }

    public static ZodiacViv getCachedHoroscopeViv() {
        return cachedZodiacViv.get();
    }

    /**
     * Each holder is bound to one Hawk key, so it persists through Hawk; clear() calls
     * Hawk.deleteAll and removes these values as well.
     */
    private static final CachedHawkValue<List<Expert>> cachedExperts = new CachedHawkValue<>(EXPERT_LIST);
    private static final CachedHawkValue<List<ContentItemForList>> cachedExpertContentItems = new CachedHawkValue<>(EXPERT_CONTENT_ITEM_LIST);
    private static final CachedHawkValue<SupportedCountry> cachedCountry = new CachedHawkValue<>(USER_COUNTRY);
    private static final CachedHawkValue<Long> cachedBirtdate = new CachedHawkValue<>(USER_BIRTHDATE);
    private static final CachedHawkValue<UserProfile> cachedUsedProfile = new CachedHawkValue<>(USER_PROFILE);
    private static final CachedHawkValue<Promotions> cachedPromotionList = new CachedHawkValue<>(USER_PROMOTION);
    private static final CachedHawkValue<Locale> cachedLocale = new CachedHawkValue<>(USER_LOCALE);

    /**
     * Asynchronous like setCachedHoroscopeViv; clear() passes null here to drop the cached list.
     */
    public static void setCachedExperts(List<Expert> expertResponse) {
        disposables.add(
                Completable.create(emitter -> {
                    cachedExperts.set(expertResponse);
                    cachedExperts.invalidate();
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> {
                        }, error -> {
                            Extensions.toCrashlyticsAndLogout(error);
                        })
        );
    }

    @Override
    public void setCachedExpertContentItems(List<ContentItemForList> expertsForList) {
        cachedExpertContentItems.set(expertsForList);
        cachedExpertContentItems.invalidate();
    }

    /**
     * A missing list becomes an empty one, so the Observable always emits exactly one non-null
     * list and then completes.
     */
    public static Observable<List<Expert>> getCachedExperts() {
        List<Expert> expertResponse = cachedExperts.get();
        if (expertResponse == null) expertResponse = new ArrayList<>();
        return Observable.just(expertResponse);
    }

    @NotNull
    @Override
    public List<ContentItemForList> getCachedExpertContentItems() {
        List<ContentItemForList> expertResponse = cachedExpertContentItems.get();
        if (expertResponse == null) expertResponse = new ArrayList<>();
        return expertResponse;
    }

    @NotNull
    @Override
    public ContentItemForList getCachedExpertContentItem(@NotNull String backendListingId) {
        // Falls back to an empty list, so ExpertExtensions.first never receives null; what it
        // returns when no item matches backendListingId is decided there.
        List<ContentItemForList> expertResponse = cachedExpertContentItems.get();
        if (expertResponse == null) expertResponse = new ArrayList<>();
        return ExpertExtensions.first(expertResponse, backendListingId);
    }

    public static void setUserPromotions(Promotions promotions) {
        disposables.add(
                Completable.create(emitter -> {
                    cachedPromotionList.set(promotions);
                    cachedPromotionList.invalidate();
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> {
                        }, error -> {
                            Extensions.toCrashlyticsAndLogout(error);
                        })
        );
    }

    /**
     * Written directly to Hawk on the calling thread; clear() passes null.
     */
    public static void setSessionId(String sessionId) {
        Hawk.put(CURRENT_SESSION_ID, sessionId);
    }

    public static Promotions getUserPromotions() {
        return cachedPromotionList.get();
    }

    public static String getSessionId() {
        return Hawk.get(CURRENT_SESSION_ID);
    }

    /**
     * Writes both keys through one editor and uses apply(), which updates the in-memory
     * preferences at once and writes to disk later. Per the Android SharedPreferences contract,
     * putting null removes a key, so clear() uses setUser(null, null) to remove both credentials.
     * Errors are reported to toCrashlyticsAndLogout, not thrown.
     */
    public static void setUser(String user, String password) {
        Logger.d("LocalUser setUser", "Username: " + user);
        try {
            if (securePrefs != null && securePrefs.preferences != null) {
                securePrefs.preferences.edit().putString(CURRENT_USER, user)
                        .putString(CURRENT_PASSWORD, password)
                        .apply();
            }
        } catch (Exception e) {
            Extensions.toCrashlyticsAndLogout(e);
        }
    }

    /**
     * Returns null in three cases: the store is missing, nothing is stored, or reading throws.
     * isInGuestMode treats all three as a guest.
     */
    public static String getUsername() {
        try {
            if (securePrefs != null && securePrefs.preferences != null) {
                return securePrefs.preferences.getString(CURRENT_USER, null);
            }
        } catch (Exception e) {
            Extensions.toCrashlyticsAndLogout(e);
        }

        return null;
    }

    /**
     * Same null rules as getUsername, applied to the password key.
     */
    public static String getPassword() {
        try {
            if (securePrefs != null && securePrefs.preferences != null) {
                return securePrefs.preferences.getString(CURRENT_PASSWORD, null);
            }
        } catch (Exception e) {
            Extensions.toCrashlyticsAndLogout(e);
        }

        return null;
    }

    /**
     * Changes only the password; the stored username stays as it was.
     */
    public static void setPassword(String pw) {
        try {
            if (securePrefs != null && securePrefs.preferences != null) {
                securePrefs.preferences.edit().putString(CURRENT_PASSWORD, pw).apply();
            }
        } catch (Exception e) {
            Extensions.toCrashlyticsAndLogout(e);
        }
    }


    public static void setFireBaseToken(String token){
        Hawk.put(CURRENT_FIREBASE_TOKEN, token);
    }

    public static void setMandatorNo(int mandatorNo){
        Hawk.put(CURRENT_MANDATOR_NO, mandatorNo);
    }

    public static void setGraphQLToken(String token) {
        Hawk.put(CURRENT_GRAPHQL_TOKEN, token);
    }

    /**
     * Writes the token to Hawk and to the static field, so getLoginApiToken can still return it
     * even if the Hawk read gives null.
     */
    public static void setLoginApiToken(String token) {
        Hawk.put(CURRENT_LOGIN_API_TOKEN, token);
        LocalUser.apiToken = token;
    }

    /**
     * A null token is ignored, so the token stored earlier stays; clear() removes it only through
     * Hawk.deleteAll.
     */
    public static void setAuthLoginToken(String token) {
        if (token == null) {
            return;
        }
        Hawk.put(CURRENT_AUTH_SERVICE_LOGIN_TOKEN, token);
    }

    /**
     * Uses Schedulers.single(), not io, so profile writes run one at a time on one thread in the
     * order they were requested. The lock on the holder also orders them against setUserProfile2,
     * which does the same. Readers do not take this lock.
     */
    public static void setUserProfile(UserProfile userProfile) {
        disposables.add(
                Completable.create(emitter -> {
                    synchronized (cachedUsedProfile) {
                        cachedUsedProfile.set(userProfile);
                        cachedUsedProfile.invalidate();
                    }
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.single())
                        .subscribe(() -> {
                        }, error -> {
                            Extensions.toCrashlyticsAndLogout(error);
                        }));
    }

    /**
     * Example: "DE" is lower-cased to "de" and looked up by enum name. An unknown name makes
     * valueOf throw; the error is reported and the default language is kept. A null argument
     * stores the default without reporting anything, so a language is always written.
     */
    public static void setUserLanguage(String userLanguage) {
        SupportedLanguage supportedLanguage = SupportedLanguage.getDefault();
        if (userLanguage != null) {
            try {
                supportedLanguage = SupportedLanguage.valueOf(userLanguage.toLowerCase());
            } catch (Exception e) {
                e.printStackTrace();
                Extensions.toCrashlyticsAndLogout(e);
            }
        }

        Hawk.put(USER_LANGUAGE, supportedLanguage);
    }

    public static SupportedLanguage getUserLanguage() {
        // Returns the default language when nothing has been stored, never null.
        return Hawk.get(USER_LANGUAGE, SupportedLanguage.getDefault());
    }

    /**
     * Saves the phraseapp dictionary with the selected language. If selected language is
     * default language, it will save these value as default too.
     *
     * @param newDictionary selected language phraseapp language dictionary.
     */
    public static void setPhraseAppDictionary(final Map<String, String> newDictionary) {
        // A null map returns before anything is scheduled, so the stored dictionaries stay as they
        // were.
        if (newDictionary == null) {
            return;
        }

        initHawk();

        disposables.add(
                Completable.create(emitter -> {

                    // The copy is taken when the background task runs, not at call time, so
                    // changes the caller makes to the map before then are included.
                    Map<String, String> dictionary = new HashMap<>(newDictionary);

                    // The languages are compared with ==. The default dictionary is overwritten
                    // only when the user's language is the default language; the user dictionary
                    // is written in every case.
                    if ((Environment.getUsersPhraseappLanguage() == Environment.getPhraseAppDefaultLanguage())) {
                        Hawk.put(DEFAULT_DICTIONARY, dictionary);
                    }
                    Hawk.put(USER_DICTIONARY, dictionary);

                    initHawkWithEncryption();
                    emitter.onComplete();

                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> {
                        }, error -> {
                            Extensions.toCrashlyticsAndLogout(error);
                        })
        );
    }

    /**
     * Returns a new empty map when no user dictionary is stored, so callers never get null.
     */
    public static Map<String, String> getPhraseAppDictionary() {
        initHawk();
        Map<String, String> ud = Hawk.get(USER_DICTIONARY, new HashMap<>());
        initHawkWithEncryption();
        return ud;
    }

    /**
     * Returns a new empty map when no default dictionary is stored; clear() relies on this to pass
     * a non-null map to setPhraseAppDefaultDictionary.
     */
    public static Map<String, String> getPhraseAppDefaultDictionary() {
        initHawk();
        Map<String, String> ud = Hawk.get(DEFAULT_DICTIONARY, new HashMap<>());
        initHawkWithEncryption();
        return ud;
    }

    /**
     * The write is scheduled only when Hawk.isBuilt() is true; otherwise the dictionary is dropped
     * without any report. A null map makes the HashMap copy throw inside the task, and that error
     * goes to toCrashlyticsAndLogout.
     */
    public static void setPhraseAppDefaultDictionary(Map<String, String> newDefaultDictionary) {

        initHawk();

        if (Hawk.isBuilt()) {
            disposables.add(
                    Completable.create(emitter -> {
                        Hawk.put(DEFAULT_DICTIONARY, new HashMap<>(newDefaultDictionary));
                        initHawkWithEncryption();
                        emitter.onComplete();
                    })
                            .subscribeOn(Schedulers.io())
                            .subscribe(() -> {
                            }, error -> {
                                Extensions.toCrashlyticsAndLogout(error);
                            })
            );
        }
    }

    /**
     * Null when no mandator number was ever stored.
     */
    public static Integer getMandatorNo() {
        return Hawk.get(CURRENT_MANDATOR_NO);
    }

    public static String getFirebaseToken() {
        return Hawk.get(CURRENT_FIREBASE_TOKEN);
    }

    /**
     * Reads Hawk first, then the remote config key "gql_token_android". Any non-null result is
     * written back to Hawk on every call, even when it came from Hawk, so a remote value read once
     * is kept from then on. Returns null when neither source has a token.
     */
    public static String getGraphQLToken() {
        String storedToken = Hawk.get(CURRENT_GRAPHQL_TOKEN);
        if (storedToken == null) {
            storedToken = FirebaseRemoteConfigUtil.getString("gql_token_android");
        }
        if (storedToken != null) {
            setGraphQLToken(storedToken);
        }
        return storedToken;
    }

    public static String getLoginApiToken() {
        String storedToken = Hawk.get(CURRENT_LOGIN_API_TOKEN);
        return storedToken != null ? storedToken : apiToken;
    }


    public static String getAuthLoginToken() {
        return Hawk.get(CURRENT_AUTH_SERVICE_LOGIN_TOKEN);
    }

    public static UserProfile getUserProfile() {
        return cachedUsedProfile.get();
    }

    /**
     * The read and the write are two separate Hawk calls, so two callers running at the same time
     * can both read 5 and both store 6.
     */
    public static void incrementSessionsCounter() {
        Hawk.put(APP_SESSIONS, getSessionCounter() + 1);
    }

    public static int getSessionCounter() {
        return Hawk.get(APP_SESSIONS, 0);
    }

    /**
     * The order is needed: every value to keep is read before Hawk.deleteAll and written back
     * after it. The kept values are the default dictionary, the current language's update time,
     * the quote-of-the-day date and image number, the debug base URL, both push-notification flags
     * and the accumulated start count. Everything else in Hawk is lost, for example the session
     * counter, rating flag, currency, language, tutorial flag and the first-purchase flag.
     */
    public static void clear() {

        Map<String, String> defaultDictionary = getPhraseAppDefaultDictionary();
        Long shownQotd = getLastShownDateForQotd();
        PhraseLanguage currentLanguage = Environment.getUsersPhraseappLanguage();
        // Only the current language's update time is kept; the times stored for other languages
        // are deleted.
        String lastUpdateTime = getPhraseAppLastUpdateTime(currentLanguage.name());
        String apiBaseUrl = DebugMenu.getBaseUrl();
        Long lastShownQotdImageNumber = getLastShownQotdImagNum();
        final boolean hasShownPushNotificationOption = usePushNotificationsDialogHasBeenShown();
        final boolean hasUsePushNotifications = usePushNotifications();
        final int accumulatedStarts = getAccumulatedAppStartForPushNotifications();

        Hawk.deleteAll();

        // This restore is itself asynchronous and only happens when Hawk is built, so right after
        // clear() returns the default dictionary may still read as empty.
        setPhraseAppDefaultDictionary(defaultDictionary);
        setPhraseAppLastUpdateTime(currentLanguage.name(), lastUpdateTime);
        setLastShownDateForQotd(shownQotd);
        DebugMenu.setApiBaseUrl(apiBaseUrl);
        setLastShownQotdImagNum(lastShownQotdImageNumber);
        usePushNotificationsDialogHasBeenShown(hasShownPushNotificationOption);
        usePushNotifications(hasUsePushNotifications);
        setAccumulatedAppStartForPushNotifications(accumulatedStarts);

        // The profile is marked logged out right away, because the null write below runs later on
        // a background thread. Until it runs, getUserProfile() may still return the old profile.
        setCachedExperts(null);
        if (getUserProfile() != null) {
            getUserProfile().setLoggedin(false);
        }
        // Removes both credentials from the preferences store, so isInGuestMode returns true from
        // here on.
        setUser(null, null);
        setUserProfile(null);
        // Clears both the Hawk entry and the in-memory copy, so getLoginApiToken falls back to
        // nothing.
        setLoginApiToken(null);
        setSessionId(null);
    }

    /**
     * Only the stored username is checked; the profile's logged-in flag is not consulted here.
     */
    public static boolean isInGuestMode() {
        return (getUsername() == null);
    }

    /**
     * Returns true when the qoutd has been shown today once
     */
    public static boolean quoteOfTheDayHasBeenShowToday() {

        final Long lastShownDate = getLastShownDateForQotd();

        // The stored default of 0 means the quote was never shown, so the date check is skipped.
        if (lastShownDate.compareTo(0L) == 0) {
            return false;
        }

        // The year and day-of-year are compared, computed with a Calendar in
        // IEnvironment.getLocale().
        Calendar last = Calendar.getInstance(IEnvironment.getLocale());
        last.setTimeInMillis(lastShownDate);
        Calendar now = Calendar.getInstance(IEnvironment.getLocale());
        // Example: shown at 23:50 and checked at 00:10 the next day gives two different
        // DAY_OF_YEAR values and so false; shown on 31 December and checked on 1 January fails on
        // YEAR.
        return last.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns the day of the month, 1 to 31, for the timestamp in the JVM's default time zone.
     */
    public static int getDayFromTimestamp(long timestamp) {
        Calendar cal = Calendar.getInstance(IEnvironment.getLocale());
        cal.setTimeInMillis(timestamp);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static void setLastShownDateForQotd(final Long l) {
        Hawk.put(LAST_SHOWN_DATE_QOTD, l);
    }

    /**
     * Records the current time in epoch milliseconds, which quoteOfTheDayHasBeenShowToday compares
     * with today.
     */
    public static void setLastShownDateForQotd() {
        setLastShownDateForQotd(System.currentTimeMillis());
    }

    public static Long getLastShownDateForQotd() {
        return Hawk.get(LAST_SHOWN_DATE_QOTD, 0L);
    }

    /**
     * Each product gets its own key: productNo "42" is stored under "CONNECTION_PACKAGE_NO_42",
     * and the int overload with 42 uses the same key.
     */
    public static void setSelectedConnectionPackageNo(String productNo, Integer loginPackageNo) {
        Hawk.put(CONNECTION_PACKAGE_NO + "_" + productNo, loginPackageNo);
    }

    public static void setSelectedConnectionPackageNo(int productNo, Integer loginPackageNo) {
        setSelectedConnectionPackageNo(String.valueOf(productNo), loginPackageNo);
    }

    public static Integer getSelectedConnectionPackageNo(String productNo) {
        // Null when no package has been chosen for this product.
        return Hawk.get(CONNECTION_PACKAGE_NO + "_" + productNo, null);
    }

    public static void setSelectedBonusMinutes(Integer bonusMinutes) {
        Hawk.put(BONUS_MINUTES, bonusMinutes);
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public static Integer getSelectedBonusMinutes() {
        return Hawk.get(BONUS_MINUTES, 0);
    }

    public static Integer getSelectedConnectionPackageNo(int productNo) {
        return getSelectedConnectionPackageNo(String.valueOf(productNo));
    }

    /**
     * The counter is stored under the simple class name of AuthenticationException as its key.
     */
    public static void resetAuthenticationErrorCounter() {
        Hawk.put(AuthenticationException.class.getSimpleName(), 0);
    }

    public static void incrementAuthenticationErrorCounter() {
        final String className = AuthenticationException.class.getSimpleName();
        // Read-then-write, starting from 0 when nothing is stored: the first call stores 1.
        Hawk.put(className, Hawk.get(className, 0) + 1);
    }

    public static int getAuthenticationErrorCounter() {
        return Hawk.get(AuthenticationException.class.getSimpleName(), 0);
    }

    public static void setLocale(Locale locale) {
        cachedLocale.set(locale);
        cachedLocale.invalidate();
    }

    /**
     * When no locale is cached, one is built from IEnvironment.getFapcasLanguage() and stored, and
     * an equal new Locale is returned, so the result is never null.
     */
    public static Locale getLocal() {
        Locale locale = cachedLocale.get();
        if (null == locale) {
            setLocale(new Locale(IEnvironment.getFapcasLanguage()));
            locale = new Locale(IEnvironment.getFapcasLanguage());
        }
        return locale;
    }

    /**
     * When no country is cached, the default country is stored and returned, so later reads find a
     * stored value.
     */
    public static SupportedCountry getCountry() {

        SupportedCountry supportedCountry = cachedCountry.get();
        if (null == supportedCountry) {
            setCountry(SupportedCountry.getDefaultCountry());
            supportedCountry = SupportedCountry.getDefaultCountry();
        }
        return supportedCountry;
    }

    /**
     * Returns 0L, never null; when nothing is stored, 0L is also written so that later reads find
     * it.
     */
    public static Long getBirthdate() {
        Long date = cachedBirtdate.get();
        if (null == date) {
            setBirthDate(0L);
            date = 0L;
        }
        return date;
    }

    public static void setBirthDate(Long milisecDate) {
        cachedBirtdate.set(milisecDate);
        cachedBirtdate.invalidate();
    }

    public static void setCountry(SupportedCountry country) {
        cachedCountry.set(country);
        cachedCountry.invalidate();
    }

    /**
     * The label is upper-cased before lookup. A label that makes valueOfLabel throw is reported
     * and replaced by the default country. A null argument leaves the stored country unchanged,
     * but the holder is still invalidated.
     */
    public static void setCountry(String country) {
        SupportedCountry newCountry;
        if (country != null) {
            try {
                newCountry = SupportedCountry.valueOfLabel(country.toUpperCase());
                cachedCountry.set(newCountry);
            } catch (Exception e) {
                Extensions.toCrashlyticsAndLogout(e);
                cachedCountry.set(SupportedCountry.getDefaultCountry());
            }
        }
        cachedCountry.invalidate();
    }


    public static boolean usePushNotifications() {

        // Defaults to false, so push notifications count as off until usePushNotifications(true)
        // or resetPushNotifications runs.
        return Hawk.get(PUSH_NOTIFICATIONS_ENABLED, false);
    }

    public static boolean showAvatar() {
        // True only when the remote config value for "customer_avatar" is exactly 1.
        return FirebaseRemoteConfigUtil.getLong("customer_avatar") == 1L;
    }

    public static void usePushNotifications(boolean newValue) {

        Hawk.put(PUSH_NOTIFICATIONS_ENABLED, newValue);
    }

    public static boolean usePushNotificationsDialogHasBeenShown() {
        return Hawk.get(PUSH_NOTIFICATIONS_OPTION_HAS_BEEN_SHOWN, false);
    }

    public static void usePushNotificationsDialogHasBeenShown(boolean hasBeenShownOpt) {
        Hawk.put(PUSH_NOTIFICATIONS_OPTION_HAS_BEEN_SHOWN, hasBeenShownOpt);
    }

    public static void setHasRatedApp(boolean hasRatedApp) {
        Hawk.put(USER_HAS_RATED, hasRatedApp);
    }

    public static boolean hasRatedApp() {
        return Hawk.get(USER_HAS_RATED, false);
    }

    public static Long getAccumulatePushNotificationCountDown() {
        return Hawk.get(PUSH_NOTIFICATION_COUNTDOWN_ACCUMULATION_SECONDS, 0L);
    }

    /**
     * Adds to the stored total, starting from 0: a stored 30 plus an argument of 45 stores 75.
     */
    public static void accumulatePushNotificationCountDown(Long countDownSeconds) {
        Hawk.put(PUSH_NOTIFICATION_COUNTDOWN_ACCUMULATION_SECONDS, getAccumulatePushNotificationCountDown() + countDownSeconds);
    }

    /**
     * Restores the starting state: the accumulated countdown is 0, notifications are on, and the
     * opt-in dialog is marked as not yet shown.
     */
    public static void resetPushNotifications() {
        Hawk.put(PUSH_NOTIFICATION_COUNTDOWN_ACCUMULATION_SECONDS, 0L);
        usePushNotifications(true);
        usePushNotificationsDialogHasBeenShown(false);
    }

    public static Currency getCurrency() {
        // Falls back to Environment.getDefaultCurrency() when no currency is stored.
        return Hawk.get(CURRENCY, Environment.getDefaultCurrency());
    }

    public static void setCurrency(String currencyString) {
        // Stores whatever Currency.byAbbreviation returns for the string.
        Hawk.put(CURRENCY, Currency.byAbbreviation(currencyString));
    }

    public static void resetAccumulatedAppStartForPushNotifications() {
        setAccumulatedAppStartForPushNotifications(0);
    }

    /**
     * Private; it is written only by the reset and increment methods here and by clear() when it
     * restores the value.
     */
    private static void setAccumulatedAppStartForPushNotifications(int appStarts) {
        Hawk.put(ACCUMULATED_APP_START_FOR_PUSH_NOTIFICATIONS, appStarts);
    }

    public static int getAccumulatedAppStartForPushNotifications() {
        return Hawk.get(ACCUMULATED_APP_START_FOR_PUSH_NOTIFICATIONS, 0);
    }

    /**
     * Read-then-write, starting from 0 when nothing is stored.
     */
    public static void incrementAccumulatedAppStartsForPushNotifications() {
        setAccumulatedAppStartForPushNotifications(getAccumulatedAppStartForPushNotifications() + 1);
    }

    /**
     * Assigns the public static field of the same name, exactly as a direct write to it would.
     */
    public static void appStartedByPushNotification(boolean startedByPushNotification) {
        appStartedByPushNotification = startedByPushNotification;
    }

    public static String getPhraseAppLastUpdateTime(String language) {
        // Returns an empty string, not null, when no update time is stored for that language.
        return Hawk.get(language + LAST_UPDATE_TIME, "");
    }

    public static void setPhraseAppLastUpdateTime(String language, String lastUpdate) {
        Hawk.put(language + LAST_UPDATE_TIME, lastUpdate);
    }

    public static Long getLastShownQotdImagNum() {
        return Hawk.get(LAST_SHOWN_QOTD_IMG_NUM, 0L);
    }

    public static void setLastShownQotdImagNum(Long l) {
        Hawk.put(LAST_SHOWN_QOTD_IMG_NUM, l);
    }

    public static ArrayList<VelmerenMessage> getVelmerenMessages() {
        return velmerenMessages;
    }

    public static void setVelmerenMessages(ArrayList<VelmerenMessage> messages) {
        velmerenMessages = messages;
    }

    /**
     * A one-shot check: the first call returns true and stores false, and every later call returns
     * false. clear() does not keep this key, so after clear() the next call returns true again.
     */
    public static boolean isFirstFirstSuccessfulPurchase() {
        boolean isFirst = Hawk.get(FIRST_SUCCESSFUL_PURCHASE, true);
        if (isFirst) {
            Hawk.put(FIRST_SUCCESSFUL_PURCHASE, false);
        }
        return isFirst;
    }

    @Override
    public synchronized void setFacePositions(@NotNull List<? extends Map<String,?>> list) {
        Hawk.put(FACE_POSITIONS,list);
    }

    @Override
    public synchronized List<Map<String, Object>> getFacePositions() {
        // Returns a new empty list when nothing is stored.
        return Hawk.get(FACE_POSITIONS, new ArrayList<>());
    }

    @NotNull
    @Override
    public Observable<List<Map<String, Object>>> getFacePositionsRx() {
        // Observable.just reads the value when this method is called, not on subscription; a null
        // read becomes an empty list.
        return Observable.just(getFacePositions()==null ? new ArrayList<>() : getFacePositions());
    }

    @Override
    public synchronized void setCachedFavoritsNew(@NotNull List<ContentItemForList> list) {
        Hawk.put(FAVORITES_NEW, list);
    }

    @NotNull
    @Override
    public synchronized List<ContentItemForList> getCachedFavoritsNewNoObservable() {
        // Returns a new empty list when no favorites are stored.
        return Hawk.get(FAVORITES_NEW, new ArrayList<>());
    }

    @NotNull
    @Override
    public synchronized Observable<List<ContentItemForList>> getCachedFavoritsNew() {
        // The list is read when this method is called, so subscribing to the returned Observable
        // later still emits that earlier snapshot.
        return Observable.just(getCachedFavoritsNewNoObservable());
    }

    @NotNull
    @Override
    public synchronized rx.Observable<List<ContentItemForList>> getCachedFavoritsNewRx1() {
        // RxJava 1 form of getCachedFavoritsNew, with the same eager read.
        return rx.Observable.just(getCachedFavoritsNewNoObservable());
    }

    @NotNull
    @Override
    public boolean isLoggedIn() {
        // False when no profile is cached; otherwise the profile's own flag. clear() sets that
        // flag to false before the asynchronous null write removes the profile.
        return getUserProfile() == null ? false : getUserProfile().getLoggedin();
    }

    @NotNull
    @Override
    public Single<Boolean> isLoggedInRx() {
        // Because of defer, the check runs on each subscription, so a Single created once and
        // subscribed later still reports the current state.
        return Single.defer(() -> Single.just(isLoggedIn()));
    }

    @Override
    public Terminal getActiveTerminal() {
        // Null when no profile is cached.
        return getUserProfile() == null ? null : getUserProfile().getActiveTerminal();
    }

    @Override
    public String getUserName() {
        // Unlike the static getUsername, this returns "" when nothing is stored, does not catch
        // exceptions, and returns null only when the store itself is missing.
        if (securePrefs != null && securePrefs.preferences != null) {
            return securePrefs.preferences.getString(CURRENT_USER, "");
        }
        return null;
    }

    @Override
    public String getPass() {
        // Same rules as getUserName, applied to the password key.
        if (securePrefs != null && securePrefs.preferences != null) {
            return securePrefs.preferences.getString(CURRENT_PASSWORD, "");
        }
        return null;
    }

    @Override
    public UserProfile getUserProfile2() {
        return cachedUsedProfile.get();
    }

    @Override
    public void setUserProfile2(UserProfile userProfile) {
        disposables.add(
                Completable.create(emitter -> {
                    synchronized (cachedUsedProfile) {
                        cachedUsedProfile.set(userProfile);
                        cachedUsedProfile.invalidate();
                    }
                    emitter.onComplete();
                })
                        .subscribeOn(Schedulers.single())
                        .subscribe(() -> {
                        }, error -> {
                            Extensions.toCrashlyticsAndLogout(error);
                        }));
    }

    @Override
    public void setCurrency2(@NotNull String currencyString) {
        // Same write as the static setCurrency.
        Hawk.put(CURRENCY, Currency.byAbbreviation(currencyString));
    }

    @Override
    public ArrayList<VelmerenMessage> getVelmerenMessages2() {
        return velmerenMessages;
    }

    @Override
    public void setVelmerenMessages2(ArrayList<VelmerenMessage> messages) {
        velmerenMessages = messages;
    }

    @Override
    public boolean isTutorialScreenShown() {
        // Defaults to false. It is set to true by setTutorialScreenShown, and no method here sets
        // it back to false; only clear() removes it through Hawk.deleteAll.
        return Hawk.get(TUTORIAL_SHOW, false);
    }

    @Override
    public void setTutorialScreenShown() {
        Hawk.put(TUTORIAL_SHOW, true);
    }
}
