/*
 * Builds the parameter maps for a query-style REST endpoint and runs them through an RxJava 1
 * service and an RxJava 2 service. The results come back as profiles, expert lists, payment
 * results and callback queues. Each request names its operation in a "req" key and gets shared
 * parameters from addDefaultHeaders. Many public methods first check RequestProvider for a session
 * id; when there is none, they log in with the stored credentials, store the new id, and only then
 * send the real request. Callback variants deliver on the Android main thread after
 * checkForSessionErrors or checkForCommonErrors, while the Rx2 variants return the stream. Expert
 * responses are reshaped by formExperts and formPriceInternally, and authentication failures go
 * through onAuthError, which retries a stored login until a counter reaches five.
 */
package com.velmeren.shared.app.networking;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import br.com.zbra.androidlinq.Linq;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.Settings;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.Favorite;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.model.ForgottenPasswordResponse;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.LoginResponse;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.Suggestions;
import com.velmeren.shared.app.model.Terminal;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.account.Account;
import com.velmeren.shared.app.model.errors.Errors;
import com.velmeren.shared.app.model.expert.CallExpertResult;
import com.velmeren.shared.app.model.expert.CategoryResponse;
import com.velmeren.shared.app.model.expert.DetailedExpert;
import com.velmeren.shared.app.model.expert.Expert;
import com.velmeren.shared.app.model.expert.ExpertCallback;
import com.velmeren.shared.app.model.expert.ExpertDetails;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.ExpertList;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.model.product.Product;
import com.velmeren.shared.app.model.product.ProductTypes;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.model.registration.RegistrationError;
import com.velmeren.shared.app.model.registration.RegistrationResponse;
import com.velmeren.shared.app.model.voucher.RedeemVoucherResponse;
import com.velmeren.shared.app.model.voucher.Voucher;
import com.velmeren.shared.app.network.AuthenticationException;
import com.velmeren.shared.app.network.RequestProvider;
import com.velmeren.shared.app.network.error.BelrozoError;
import com.velmeren.shared.app.network.exceptions.GenericException;
import com.velmeren.shared.app.network.exceptions.InsertPaymentException;
import com.velmeren.shared.app.network.exceptions.RedeemVoucherException;
import com.velmeren.shared.app.network.exceptions.RegistrationException;
import com.velmeren.shared.app.network.favorite.FavoriteRequest;
import com.velmeren.shared.app.ui.chat.models.CreateChatRequest;
import com.velmeren.shared.app.ui.chat.models.CreateChatResponse;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertListFilter.FilterManagerAdapter;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.login.Session;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.payment.PaymentOptionsFragment;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.CollectionExtensions;
import com.common.android.utils.extensions.ToastExtensions;
import com.common.android.utils.interfaces.Command;
import com.common.android.utils.logging.Logger;

import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Request methods mostly come in two layers. Private builders fill a HashMap, call
 * addDefaultHeaders and return the raw service stream. Public wrappers add the session login step,
 * schedulers, response checks and extraction of one part of the model for the caller. Two lists
 * are kept across calls: mAllExperts per instance and mFavoriteExperts shared statically. Methods
 * that take a callback return the Subscription, so the caller can unsubscribe; the Rx2 methods
 * return cold streams that do nothing until subscribed.
 */
public class VelmerenApiRepo extends BaseLoginRepo implements IVelmerenApiRepo {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = "VelmerenApiRepo";

    /**
     * Read only in getFilterCategories, where it is passed to
     * FilterManagerAdapter.createFilterTree along with the categories from the index response.
     */
    private final IContextProvider contextProvider;
    public static volatile String googleAdId;

    /**
     * RxJava 1 service behind the callback-style methods. Most requests go through its generic
     * getModel with a flat parameter map; experts, favourites, promotions, profile and login have
     * their own service methods.
     */
    private final VelmerenRestService mRestService;
    @NotNull
    private final VelmerenRestServiceRX2 mRestServiceRX2;
    private final VelmerenAuthRepo mVelmerenAuthRepo;
    /**
     * Used for chat creation and for fetching files by path, returning the raw ResponseBody for
     * the caller to read.
     */
    private final VelmerenAttachmentRestServiceRX2 mAttachmentRestServiceRX2;
    /**
     * The unfiltered expert list, replaced with a new copy whenever getExperts or getExpertsRx2
     * runs with zero filters; filtered runs leave it alone. The isExpertInReaderList overloads
     * search it. The callback path assigns it on the main thread, while the Rx2 path assigns it
     * inside a map step that runs on the io scheduler. The field is volatile, so a reader on
     * another thread sees the newest list reference.
     */
    private volatile List<Expert> mAllExperts;
    /**
     * The field is read only for getFacePositions in the two expert-list pipelines; the other
     * LocalUser calls in this class go through static methods or a fresh getInstance call.
     */
    private ILocalUser localUser = LocalUser.getInstance();

    /**
     * Returns the shared list object itself, not a copy. getFavorites(FavoriteListCallback) clears
     * and refills that same object, so a holder of the returned reference sees later updates. A
     * new reference appears only when another repo is constructed.
     */
    public static List<Expert> getmFavoriteExperts() {
        return mFavoriteExperts;
    }

    /**
     * Static, so every repo instance and every caller of getmFavoriteExperts share one list. The
     * constructor assigns a fresh empty list, so creating a second repo replaces the contents
     * other code still points at.
     */
    private static List<Expert> mFavoriteExperts;

    /**
     * Compares expert numbers as strings, whatever their declared types, so an Integer 42 and a
     * String "42" both become "42" and match. Returns false until an unfiltered expert load has
     * filled mAllExperts. The whole matching list is built before the emptiness test, so a long
     * list is scanned to the end even after a match.
     */
    public boolean isExpertInReaderList(ExpertDetails expert) {
        return !Linq.stream(mAllExperts)
                .where(item -> String.valueOf(item.getExpertNo()).equals(String.valueOf(expert.getExpertNo())))
                .toList()
                .isEmpty();
    }

    /**
     * Same search as the ExpertDetails overload, but keyed on the listing number of each Expert
     * against the listing number of the new-model detail item.
     */
    public boolean isExpertInReaderList(ContentItemForDetails expert) {
        return !Linq.stream(mAllExperts)
                .where(item -> String.valueOf(item.getListingNo()).equals(String.valueOf(expert.getListingNo())))
                .toList()
                .isEmpty();
    }

    /**
     * Receives the result of getExperts(ExpertListCallback, ...). onExpertsLoaded gets a fresh
     * ExpertList built from the formed experts, not the server response object.
     */
    public interface ExpertListCallback {
        void onExpertsLoaded(ExpertList experts);

        void onExpertsFailedToLoad(Exception e);
    }

    /**
     * Receives the promotion list from getPromotions. On success the list is never null, because
     * formPromotions substitutes an empty list when any level is missing.
     */
    public interface PromotionsCallback {
        void onPromotionsLoaded(List<Promotion> promotions);

        void onPromotionsFailedToLoad(Exception e);
    }

    /**
     * Receives the formed favourites from getFavorites(FavoriteListCallback). The shared static
     * favourites list has already been refilled by the time onFavoriteLoaded runs.
     */
    public interface FavoriteListCallback {
        void onFavoriteLoaded(ExpertList experts);

        void onFavoriteFailedToLoad(Exception e);
    }

    public interface LoginCallback {
        void onLoginSuccess(String username, UserProfile profile);

        void onLoginFailed(Exception e);
    }

    /**
     * General result pair used by most callback methods here. Errors usually arrive wrapped once
     * more in a plain Exception, so the server-side cause is found through getCause(). Methods
     * that catch AuthenticationException call onAuthError instead of calling onError at all.
     */
    public interface Callback<T> {
        void onSuccess(T response);

        void onError(Exception e);
    }

    /**
     * Like Callback, but echoes back a value supplied with the request, such as the search text,
     * the NewUser or the analytics event id. This lets the receiver tell which request a reply
     * belongs to.
     */
    public interface Callback2<Q, T> {
        void onSuccess(Q param, T response);

        void onError(Q param, Exception e);
    }

    /**
     * Keeps the subscriptions of login(String, String, Command) and getMemberData(Command), which
     * return nothing to their callers.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * All arguments are stored as given. The constructor starts both expert lists empty, and
     * because mFavoriteExperts is static, that reset affects every instance.
     */
    public VelmerenApiRepo(
            VelmerenRestService restService,
            VelmerenRestServiceRX2 restServiceRX2,
            VelmerenAttachmentRestServiceRX2 attachmentRestServiceRX2,
            VelmerenAuthRepo velmerenAuthRepo,
            IContextProvider contextProvider
    ) {
        mRestService = restService;
        mRestServiceRX2 = restServiceRX2;
        mAttachmentRestServiceRX2 = attachmentRestServiceRX2;
        mVelmerenAuthRepo = velmerenAuthRepo;
        this.contextProvider = contextProvider;
        mSubscriptions = new CompositeSubscription();
        mAllExperts = new ArrayList<Expert>(4);
        mFavoriteExperts = new ArrayList<Expert>(4);
    }

    //********* REST REQUESTS **********
    //***CredentialUpdate***
    public Subscription doUpdateCredential(final UserProfile profile, final Callback<UserProfile> callback) {
        // When RequestProvider has no session id, the method logs in first and sends the update
        // only after storing the new id. loginInternal emits nothing when no username or password
        // is stored, so in that case the update is never sent and neither callback method is
        // called; the stream just completes.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        // The update observable is built only after this store, inside flatMap, so
                        // its parameter map is created once the new session id is in place.
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());

                        return updateCredential(profile);
                    }
                }) :
                updateCredential(profile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        // Wraps the error once more, so the callback sees the original exception
                        // as the cause.
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        try {
                            // Throws on any error field in the response, and the catch below
                            // routes the throw to onError, giving the callback a single failure
                            // path. A session that is marked not logged in does not throw here;
                            // checkForSessionErrors starts onAuthError and returns normally, so
                            // onSuccess still runs.
                            checkForSessionErrors(velmerenResponse);
                            callback.onSuccess(velmerenResponse.getMemberData());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Sends a memberupdate that changes only the email. The stored password goes into both
     * Password and PasswordRetyped, so the password stays as it is. Only the email is read from
     * the profile.
     */
    private Observable<VelmerenModel> updateCredential(UserProfile profile) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "memberupdate");

        String password = LocalUser.getPassword();
        params.put("Password", password);
        params.put("PasswordRetyped", password);
        params.put("Email", profile.getEmail());
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    //***Update Profile***
    public Subscription doUpdate(UserProfile profile, final Callback<UserProfile> callback) {
        // Same login-then-request flow as doUpdateCredential, but sends the full name, address and
        // email through updateUserProfile. The callback receives the member data block of the
        // reply.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());

                        return updateUserProfile(profile);
                    }
                }) :
                updateUserProfile(profile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(velmerenResponse);
                            callback.onSuccess(velmerenResponse.getMemberData());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Builds a full memberupdate from the profile. getAddressData() must not be null. On the
     * direct path the NullPointerException is thrown from doUpdate itself; after a login it
     * reaches the subscriber's onError.
     */
    private Observable<VelmerenModel> updateUserProfile(UserProfile profile) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "memberupdate");
        // Any casing of "female" maps to "mrs"; every other value, including null, maps to "mr".
        // For example "Female" gives "mrs", and "male" or null give "mr".
        params.put("Salutation",
                profile.getSex() != null && profile.getSex().equalsIgnoreCase("female") ? "mrs" : "mr");
        params.put("FirstName", profile.getFirstName());
        params.put("LastName", profile.getLastName());

        String password = LocalUser.getPassword();
        params.put("Password", password);
        params.put("PasswordRetyped", password);
        params.put("Email", profile.getEmail());
        params.put("Street", profile.getAddressData().getStreet());
        params.put("HouseNumber", profile.getAddressData().getHouseNumber());
        params.put("ZipCode", profile.getAddressData().getZipCode());
        params.put("City", profile.getAddressData().getCity());

        addDefaultHeaders(params);

        return mRestService.getModel(params);
    }

    public Subscription doUpdateEmailSettings(UserProfile profile, final Callback<UserProfile> callback) {
        // Same login-then-request flow, sending only the three notification settings; the reply's
        // member data goes to the callback.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());

                        return updateEmailSettings(profile);
                    }
                }) :
                updateEmailSettings(profile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(velmerenResponse);
                            callback.onSuccess(velmerenResponse.getMemberData());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Each of the three getters must return a non-null value, because toString is called on it; a
     * true value is sent as the text "true".
     */
    private Observable<VelmerenModel> updateEmailSettings(UserProfile profile) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "memberupdate");
        params.put("NewsletterMarketing", profile.getNewsletterMarketing().toString());
        params.put("ForwardQMail", profile.getForwardQMail().toString());
        params.put("EmailNotifications", profile.getEmailNotifications().toString());
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * Builds a query string that starts with "?" and always ends with "output=JSON". Parameter
     * order follows HashMap iteration, which is not fixed. Names are URL-encoded but values are
     * appended as given, so the caller must pass values that are already safe for a URL. For
     * example {req=category} gives "?req=category&output=JSON".
     */
    public static String getEncodedParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("");
        sb.append("?");
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                String name = param.getKey();
                String value = param.getValue();
                // Any key containing "filter_flag" is written as plain "filter_flag". This lets a
                // map carry several flags under distinct keys, such as "filter_flag1" and
                // "filter_flag2", that come out as repeated filter_flag entries.
                if (name.contains("filter_flag")) {
                    name = "filter_flag";
                }

                sb.append(URLEncoder.encode(name, "UTF-8"));
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
            sb.append("output=JSON");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Builds the category request behind getExperts(ExpertListCallback, ...). Parameters are added
     * in this order: page size, the default parameters, then categories and filters.
     * addCategoryAndFilter may add prefixed sub-requests to the map and fills flags with
     * filter_flag values, which the service receives as a separate list.
     */
    private Observable<ExpertList> getExperts(FilterCategory... filters) {
        Map<String, String> params = new HashMap<String, String>(4);
        List<String> flags = new ArrayList<String>();
        params.put("req", "category");

        // Guest users have no account country, so the country chosen by getCountryCode is sent
        // instead.
        if (LocalUser.isInGuestMode()) {
            params.put("set_country_by_flag", getCountryCode());
        }
        addPageSize(params, "");
        addDefaultHeaders(params);
        addCategoryAndFilter(params, flags, filters);

        return mRestService.getExperts(params, flags);
    }

    /**
     * Picks a country code from the first configured locale on Android N and later, or from the
     * legacy locale field before N. An empty result falls back to the JVM default locale. DE maps
     * to IE; US, AU, IE, UK and CA are kept in upper case; anything else becomes UK. For example
     * "fr" gives "UK", "de" gives "IE" and "ca" gives "CA". A "GB" locale also becomes "UK",
     * because GB is not in the kept list.
     */
    private String getCountryCode() {
        String cc = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cc = ContextHelper.getContext().getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            cc = ContextHelper.getContext().getResources().getConfiguration().locale.getCountry();
        }
        if (cc.length() == 0) {
            cc = Locale.getDefault().getCountry().toUpperCase();
        }
        if (cc.equalsIgnoreCase("DE")) {
            cc = "IE";
        } else if (cc.equalsIgnoreCase("US") || cc.equalsIgnoreCase("AU") || cc.equalsIgnoreCase("IE") || cc.equalsIgnoreCase("UK") || cc.equalsIgnoreCase("CA")) {
            return cc.toUpperCase();
        } else {
            cc = "UK";
        }
        return cc.toUpperCase();
    }

    /**
     * Sends the login request with pagesize 0. The map step saves the mandator number and API
     * token only when the reply carries a non-empty token, so a reply without one keeps the values
     * stored earlier. getCommonResponse() must not be null. The trailing flatMap wraps each model
     * in Observable.just and passes it on unchanged.
     */
    private Observable<VelmerenModel> getLogin(String login, String password) {
        Map<String, String> params = new HashMap<>(4);
        params.put("req", "login");
        params.put("pagesize", "0");
        params.put("username", login);
        params.put("password", password);
        addDefaultHeaders(params);
        return mRestService
                .login(params)
                .map(loginModel -> {
                    String apiToken = loginModel.getCommonResponse().getApiToken();
                    if (apiToken != null && !apiToken.isEmpty()) {
                        LocalUser.setMandatorNo(loginModel.getCommonResponse().getMandator());
                        LocalUser.setLoginApiToken(apiToken);
                    }
                    return loginModel;
                })
                .flatMap(loginModel -> Observable.just(loginModel));
    }

    @NotNull
    private io.reactivex.Observable<VelmerenModel> getLoginRx2(String login, String password) {
        Map<String, String> params = new HashMap<>(4);
        params.put("req", "login");
        params.put("pagesize", "0");
        params.put("username", login);
        params.put("password", password);
        addDefaultHeaders(params);
        return mRestServiceRX2
                .login(params)
                .map(loginModel -> {
                    String apiToken = loginModel.getCommonResponse().getApiToken();
                    if (apiToken != null && !apiToken.isEmpty()) {
                        LocalUser.setMandatorNo(loginModel.getCommonResponse().getMandator());
                        LocalUser.setLoginApiToken(apiToken);
                    }
                    return loginModel;
                });
    }

    @NotNull
    private Observable<? extends VelmerenModel> getAuthToken(String password, VelmerenModel loginModel) {
        try {
            String clientId = "webapp";
            Map<String, String> params = new HashMap<>();
            params.put("grant_type", "password");
            if (LocalUser.getUserProfile() != null && LocalUser.getUserProfile().getEmail() != null)
                params.put("username", LocalUser.getUserProfile().getEmail());
            params.put("password", password);
            params.put("scope", "openid");
            params.put("client_id", clientId);

            return Observable.zip(
                    Observable.just(loginModel),
                    mVelmerenAuthRepo.getAuthToken(params),
                    (model, authToken) -> {
                        LocalUser.setAuthLoginToken(authToken.getAccessToken());
                        return model;
                    }
            );
        } catch (Exception e) {
            return Observable.just(loginModel);
        }
    }

    /**
     * memberData request with pagesize 0 and no ResponseGroup. It differs from getProfile, which
     * asks for the AccountBalanceYes group and sets no page size.
     */
    private Observable<VelmerenModel> getMemberData() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "memberData");
        params.put("pagesize", "0");
        addDefaultHeaders(params);
        return mRestService.getProfile(params);
    }

    /**
     * memberData request that asks for the account balance group; getProfile(Callback) uses it
     * after any needed login.
     */
    private Observable<VelmerenModel> getProfile() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "memberData");
        params.put("ResponseGroup", "AccountBalanceYes");
        addDefaultHeaders(params);
        return mRestService.getProfile(params);
    }

    /**
     * RxJava 2 twin of getProfile, used by getProfileRx2 when a session id is already present.
     */
    private io.reactivex.Observable<VelmerenModel> getProfileInternalRx2() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "memberData");
        params.put("ResponseGroup", "AccountBalanceYes");
        addDefaultHeaders(params);
        return mRestServiceRX2.getProfile(params);
    }

    /**
     * Uses the enum constant's name as the parameter key, so UpdateType.addExpertNo sends
     * "addExpertNo" set to the expert number. Adding an UpdateType constant therefore changes the
     * request key the server receives.
     */
    private Observable<VelmerenModel> getUpdateFavorite(Favorite favorite, FavoriteRequest.UpdateType updateType) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "favorites");
        params.put(updateType.name(), favorite.getExpertNo());
        addDefaultHeaders(params);
        return mRestService.updateFavorites(params);
    }

    /**
     * searchcompletion request carrying the raw search text; it is sent without the session login
     * step.
     */
    private Observable<VelmerenModel> getSuggestions(String suggestion) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "searchcompletion");
        params.put("searchtext", suggestion);
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * listing request for one expert, asking for up to 100 entries, for the given product parent
     * group. Guest users also get the derived country code. Unlike the callback overload below,
     * this returns the raw model without schedulers or checks.
     */
    public Observable<VelmerenModel> getExpertDetails(String epertId, int productTypeParentGroup) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "listing");
        params.put("listingno", epertId);
        if (LocalUser.isInGuestMode()) {
            params.put("set_country_by_flag", getCountryCode());
        }
        params.put("ProductTypeParentGroup", String.valueOf(productTypeParentGroup));
        params.put("pagesize", "100");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * RxJava 2 twin of getExpertDetails with identical parameters, returned as a Single.
     */
    private Single<VelmerenModel> getExpertDetailsObservableRX2(String expertId, int productTypeParentgroup) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "listing");
        params.put("listingno", expertId);
        if (LocalUser.isInGuestMode()) {
            params.put("set_country_by_flag", getCountryCode());
        }
        params.put("ProductTypeParentGroup", String.valueOf(productTypeParentgroup));
        params.put("pagesize", "100");
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params);
    }

    private io.reactivex.Observable<ResponseBody> getLoadFileObservableRX2(String pathToFile) {
        Map<String, String> params = new HashMap<String, String>(4);
        addDefaultHeaders(params);
        return mAttachmentRestServiceRX2.getLoadFile(pathToFile);
    }

    /**
     * Error fields are checked inside the map, so an error response ends the stream with the
     * thrown exception instead of emitting a list. Only subscribeOn is set, so the caller receives
     * items on the io thread unless it adds its own observeOn.
     */
    @NotNull
    @Override
    public io.reactivex.Observable<ExpertList> getFavoritesObservableRX2() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "favorites");
        addDefaultHeaders(params);
        return mRestServiceRX2.getFavoritesRX2(params)
                .map(expertList -> {
                    checkForCommonErrors(expertList);
                    return expertList;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Raw favourites stream with no scheduler and no error checks; the subscriber must add both.
     */
    public Observable<ExpertList> getFavoritesObservable() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "favorites");
        addDefaultHeaders(params);
        return mRestService.getFavorites(params);
    }

    /**
     * Passes the request straight to the attachment service; no session login, scheduler or error
     * check is added.
     */
    public io.reactivex.Observable<CreateChatResponse> getCreateChatObservableRX2(CreateChatRequest createChatRequest) {
        return mAttachmentRestServiceRX2.createChat(createChatRequest);
    }

    /**
     * listcallback request that returns the member's queued callback connections.
     */
    private Observable<VelmerenModel> getExpertCallbackList() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "listcallback");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    private Single<VelmerenModel> getExpertCallbackListRx2() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "listcallback");
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params);
    }

    /**
     * insertcallback request. bonus_minutes and message_for_expert are sent only when
     * DebugMenu.isViversum() is true. A productTypeChildGroup of 0 means no package, so
     * connectionpackageno is left out. The parent group key is spelled product_type_parentgroup
     * here, while getCallExpert uses producttypeparentgroup; each request keeps its own spelling.
     */
    private Observable<VelmerenModel> getInsertExpertCallback(int bonusMinutes, String listingNo, int productTypeParentGroup, int accountBonusServiceNo, int accountConnectionNo, int productTypeChildGroup, String messageForExpert) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "insertcallback");
        params.put("listingno", listingNo);
        params.put("product_type_parentgroup", String.valueOf(productTypeParentGroup));
        if (DebugMenu.isViversum()) {
            params.put("bonus_minutes", String.valueOf(bonusMinutes));
            params.put("message_for_expert", messageForExpert);
        }
        if (productTypeChildGroup != 0) {
            params.put("connectionpackageno", String.valueOf(productTypeChildGroup));
        }
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * deletecallback request; the caller's accountServiceNo is sent under the key
     * queued_connection_no.
     */
    private Observable<VelmerenModel> getDeleteExpertCallback(String accountServiceNo) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "deletecallback");
        params.put("queued_connection_no", accountServiceNo);
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * call request for an immediate connection. As in getInsertExpertCallback, bonus minutes
     * depend on DebugMenu.isViversum(), and a connection package number of 0 means no package.
     */
    private Observable<VelmerenModel> getCallExpert(int bonusMinutes, String listingNo, int productTypeParentGroup, int connectionPackageNo) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "call");
        if (DebugMenu.isViversum()) {
            params.put("bonus_minutes", String.valueOf(bonusMinutes));
        }
        params.put("listingno", listingNo);
        params.put("producttypeparentgroup", String.valueOf(productTypeParentGroup));
        if (connectionPackageNo != 0) {
            params.put("connectionpackageno", String.valueOf(connectionPackageNo));
        }
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * passwordforgotten request carrying only the email; it is sent without a session login.
     */
    private Observable<VelmerenModel> getForgotPwd(String email) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "passwordforgotten");
        params.put("email", email);
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * Full registration request. Salutation, sex and country must be non-null, since their fields
     * or names are read directly. Calendar.MONTH is zero-based, hence the +1: a birth date of 15
     * March 1990 sends birthday 15, birthmonth 3 and birthyear 1990. Calendar.getInstance uses the
     * device's default time zone. The single email opt-in flag drives emailNotifications,
     * phoneOutboundService and smsOutbound together.
     */
    private Observable<VelmerenModel> getRegistrationRequest(NewUser newUser) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "jointhin");
        addDefaultHeaders(params);
        params.put("salutation", newUser.getSalutation().abbreviation);
        params.put("sex", newUser.getSex().abreviation);
        params.put("accountOwnerFirstName", newUser.getAccountOwnerFirstName());
        params.put("accountOwnerLastName", newUser.getAccountOwnerLastName());
        params.put("accountOwnerStreet", newUser.getAccountOwnerStreet());
        params.put("accountOwnerHnr", newUser.getAccountOwnerHnr());
        params.put("accountOwnerZipCode", newUser.getAccountOwnerZipCode());
        params.put("accountOwnerCity", newUser.getAccountOwnerCity());
        params.put("country", newUser.getCountry().name());
        params.put("phoneNumber", newUser.getPhoneNumber());
        Calendar c = Calendar.getInstance();
        if (newUser.getDateOfBirth() != null) {
            c.setTime(newUser.getDateOfBirth());
            params.put("birthday", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            params.put("birthmonth", String.valueOf(c.get(Calendar.MONTH) + 1));
            params.put("birthyear", String.valueOf(c.get(Calendar.YEAR)));
        }
        params.put("passWord", newUser.getPassword());
        params.put("passWord_retyped", newUser.getPassword());
        params.put("referredByCookie", newUser.getReferredByCookie());
        // Sent as "yes" or "no" from the user's choice. getValidationRequest always sends "yes"
        // for the same key.
        params.put("accept_agb", newUser.isAccepting_agb() ? "yes" : "no");
        params.put("email", newUser.getEmail());
        params.put("emailNotifications", newUser.getEmailOptin() ? "yes" : "no");
        params.put("phoneOutboundService", newUser.getEmailOptin() ? "yes" : "no");
        params.put("smsOutbound", newUser.getEmailOptin() ? "yes" : "no");
        return mRestService.getModel(params);
    }

    /**
     * redeemvoucher request; checkForSessionErrors turns voucher errors in the reply into
     * RedeemVoucherException.
     */
    private Observable<VelmerenModel> getRedeemVoucherRequest(String code) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "redeemvoucher");
        params.put("code", code);
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * getaccountdata request; the int is sent as its plain decimal text, so its format must be the
     * one the server expects for yearmonth.
     */
    private Observable<VelmerenModel> getAccountTransactionsRequest(int yearmonth) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "getaccountdata");
        params.put("yearmonth", String.valueOf(yearmonth));
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * RxJava 2 twin of getAccountTransactionsRequest, returned as a Single.
     */
    private Single<VelmerenModel> getAccountTransactionsRequestRx2(int yearmonth) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "getaccountdata");
        params.put("yearmonth", String.valueOf(yearmonth));
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params);
    }

    /**
     * getpaymentdata request, public so callers can combine it with their own streams; no session
     * login or checks are added.
     */
    public Observable<VelmerenModel> getPaymentData() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "getpaymentdata");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * RxJava 2 twin of getPaymentData, returned as a Single without schedulers.
     */
    public Single<VelmerenModel> getPaymentDataRx2() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "getpaymentdata");
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params);
    }

    /**
     * getpaymentpublickey request; the public-key result is read from the reply's payment
     * response.
     */
    private Observable<VelmerenModel> getPaymentPublicKey() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "getpaymentpublickey");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    private Single<VelmerenModel> getPaymentPublicKeyRx2() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "getpaymentpublickey");
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params);
    }

    /**
     * The card data is encrypted on the client before this call and is sent unchanged as one
     * parameter.
     */
    private Single<VelmerenModel> insertCreditCardRx2(String creditCardClientSideEncryptedData) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "insertcreditcard");
        params.put("creditCardClientSideEncryptedData", creditCardClientSideEncryptedData);
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params);
    }

    private Observable<VelmerenModel> insertCreditCard(String creditCardClientSideEncryptedData) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "insertcreditcard");
        params.put("creditCardClientSideEncryptedData", creditCardClientSideEncryptedData);
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    @SuppressWarnings("SameParameterValue")
    private Observable<VelmerenModel> setBankAccountAsPaymentMethod() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "setbankaccountactiv");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * Converted with toObservable so it can be returned from the flatMap that follows
     * loginInternalRx2.
     */
    private io.reactivex.Observable<VelmerenModel> setBankAsPaymentMethodRx2() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "setbankaccountactiv");
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params).toObservable();
    }

    /**
     * Switches the active payment method to the stored credit card.
     */
    private Observable<VelmerenModel> setCreditCardAsPaymentMethod() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "setcreditcardactiv");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    private io.reactivex.Observable<VelmerenModel> setCardAsPaymentMethodRx2() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "setcreditcardactiv");
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params).toObservable();
    }

    /**
     * Bank account insert for the case where the member owns the account, so no owner name or
     * address is sent.
     */
    private Observable<VelmerenModel> insertDebitCard(String accountIban, String accountBic, String accountIsMemberOwner) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "insertbankaccount");
        params.put("accountIban", accountIban);
        params.put("accountBic", accountBic);
        params.put("accountIsMemberOwner", accountIsMemberOwner);
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    @SuppressWarnings("SameParameterValue")
    private Observable<VelmerenModel> insertDebitCard(String accountIban, String accountBic, String accountIsMemberOwner,
                                                    String accountOwnerFirstName, String accountOwnerLastName,
                                                    String accountOwnerStreet, String accountOwnerStreetNr,
                                                    String accountOwnerZipCode, String accountOwnerCity,
                                                    String accountOwnerCountry) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "insertbankaccount");
        params.put("accountIban", accountIban);
        params.put("accountBic", accountBic);
        params.put("accountIsMemberOwner", accountIsMemberOwner);

        params.put("accountOwnerFirstName", accountOwnerFirstName);
        params.put("accountOwnerLastName", accountOwnerLastName);
        params.put("accountOwnerStreet", accountOwnerStreet);
        params.put("accountOwnerStreetNr", accountOwnerStreetNr);
        params.put("accountOwnerZipCode", accountOwnerZipCode);
        params.put("accountOwnerCity", accountOwnerCity);
        params.put("accountOwnerCountry", accountOwnerCountry);

        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * RxJava 2 form of the three-field bank account insert.
     */
    private Single<VelmerenModel> insertDebitCardRx2(String accountIban, String accountBic, String accountIsMemberOwner) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "insertbankaccount");
        params.put("accountIban", accountIban);
        params.put("accountBic", accountBic);
        params.put("accountIsMemberOwner", accountIsMemberOwner);
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params);
    }

    /**
     * RxJava 2 form of the bank account insert that includes the owner's name and address.
     */
    private Single<VelmerenModel> insertDebitCardRx2(String accountIban, String accountBic, String accountIsMemberOwner,
                                                   String accountOwnerFirstName, String accountOwnerLastName,
                                                   String accountOwnerStreet, String accountOwnerStreetNr,
                                                   String accountOwnerZipCode, String accountOwnerCity,
                                                   String accountOwnerCountry) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "insertbankaccount");
        params.put("accountIban", accountIban);
        params.put("accountBic", accountBic);
        params.put("accountIsMemberOwner", accountIsMemberOwner);

        params.put("accountOwnerFirstName", accountOwnerFirstName);
        params.put("accountOwnerLastName", accountOwnerLastName);
        params.put("accountOwnerStreet", accountOwnerStreet);
        params.put("accountOwnerStreetNr", accountOwnerStreetNr);
        params.put("accountOwnerZipCode", accountOwnerZipCode);
        params.put("accountOwnerCity", accountOwnerCity);
        params.put("accountOwnerCountry", accountOwnerCountry);

        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params);
    }

    /**
     * memberupdate that changes only which phone terminal is active, using the terminal's active
     * name.
     */
    private Observable<VelmerenModel> changeActiveTerminal(Terminal terminal) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "memberupdate");
        params.put("phoneactive", terminal.getTerminalActiveName());
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * Stores the number under the key the number type provides and makes that same type the active
     * phone in the same request.
     */
    private Observable<VelmerenModel> updateTerminal(Terminal.PhoneNumberType number, String value) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "memberupdate");
        params.put(number.getNumberName(), value);
        params.put("phoneactive", number.getActiveName());
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * version request tagged with system=android; getVersion(Callback) sends it without logging
     * in.
     */
    private Observable<VelmerenModel> getVersion() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "version");
        params.put("system", "android");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * index request with the category tree response group and pagesize 0; getFilterCategories
     * turns its categories into a filter tree.
     */
    private Observable<VelmerenModel> getFilterCategories() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "index");
        params.put("pagesize", "0");
        params.put("ResponseGroup", "CategoryTreeYes");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    //********* MODEL WRAPPER ********
    public Subscription getExperts(final ExpertListCallback callback, final FilterCategory... filters) {
        // The first map replaces the first category's experts with a list that carries face
        // positions, and caches that list in LocalUser. Only index 0 of getCategoryResponse() is
        // touched, so an empty category list throws IndexOutOfBoundsException, which reaches
        // onError. Both map steps run on the io scheduler, before delivery moves to the main
        // thread.
        return getExperts(filters)
                .subscribeOn(Schedulers.io())
                .map(el -> {
                    List<Expert> execpts = el.getCategoryResponse().get(0).getListings().getExperts();
                    execpts = ExpertExtensions.putFacePositionsToExpertListOldModel(execpts,
                            localUser.getFacePositions());
                    LocalUser.setCachedExperts(execpts);
                    el.getCategoryResponse().get(0).getListings().setExperts(execpts);
                    return el;
                })
                .map(expertList -> {
                    // When DebugMenu.isCircle() is true, the list is ordered ascending by call
                    // availability, and a null list is replaced by an empty one so later code can
                    // iterate it.
                    if (DebugMenu.isCircle()) {
                        // Sort by callAvailibility
                        if (expertList.getExperts() != null) {
                            expertList.setExperts(Linq.stream(expertList.getExperts()).orderBy(Expert::getCallAvailability).toList());
                        } else {
                            expertList.setExperts(new ArrayList<>());
                        }
                    }
                    return expertList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExpertList>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onExpertsFailedToLoad(new Exception(e));
                    }

                    @Override
                    public void onNext(ExpertList experts) {
                        try {
                            // Error fields are checked only here, after both map steps, so those
                            // steps have already run on an error response. A failed check ends
                            // processing through onError without touching mAllExperts.
                            checkForCommonErrors(experts);
                        } catch (Exception e) {
                            onError(e);
                            return;
                        }
                        List<Expert> formed = formExperts(experts);
                        // Only an unfiltered load refreshes mAllExperts, so the
                        // isExpertInReaderList checks always compare against the full list and
                        // never a filtered subset.
                        if (filters.length == 0) {
                            mAllExperts = new ArrayList<Expert>(formed);
                        }
                        callback.onExpertsLoaded(new ExpertList(formed));
                    }
                });
    }

    @NotNull
    @Override
    public io.reactivex.Observable<ExpertList> getExpertsRx2(@NotNull FilterCategory... filters) {
        Map<String, String> params = new HashMap<String, String>(4);
        List<String> flags = new ArrayList<String>();
        params.put("req", "category");

        if (LocalUser.isInGuestMode()) {
            params.put("set_country_by_flag", getCountryCode());
        }
        addPageSize(params, "");
        addDefaultHeaders(params);
        addCategoryAndFilter(params, flags, filters);

        return mRestServiceRX2.getExperts(params, flags)
                .map(el -> {
                    List<Expert> execpts = el.getCategoryResponse().get(0).getListings().getExperts();
                    execpts = ExpertExtensions.putFacePositionsToExpertListOldModel(execpts,
                            localUser.getFacePositions());
                    LocalUser.setCachedExperts(execpts);
                    el.getCategoryResponse().get(0).getListings().setExperts(execpts);
                    return el;
                })
                .map((final ExpertList el) -> {
                    if (DebugMenu.isCircle()) {
                        // Sort by callAvailibility
                        if (el.getExperts() != null) {
                            el.setExperts(Linq.stream(el.getExperts()).orderBy(Expert::getCallAvailability).toList());
                        } else {
                            el.setExperts(new ArrayList<>());
                        }
                    }
                    return el;
                })
                .map(experts -> {
                    try {
                        checkForCommonErrors(experts);
                    } catch (Exception e) {
                        RxJavaPlugins.onError(e);
                    }
                    List<Expert> formed = formExperts(experts);
                    if (filters.length == 0) {
                        mAllExperts = new ArrayList<Expert>(formed);
                    }
                    return new ExpertList(formed);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Observable<ExpertList> getExpertsWithGenderRx2(String gender, FilterCategory... filters) {
        Map<String, String> params = new HashMap<String, String>(4);
        List<String> flags = new ArrayList<String>();
        params.put("req", "category");

        if (gender != null) {
            params.put("filter_flag", gender);
        }

        if (LocalUser.isInGuestMode()) {
            params.put("set_country_by_flag", getCountryCode());
        }
        addPageSize(params, "");
        addDefaultHeaders(params);
        addCategoryAndFilter(params, flags, filters);

        return mRestServiceRX2.getExperts(params, flags)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The error check runs before the shared list is cleared, so a failed response leaves the
     * previous favourites in place. On success the static list's contents are replaced in place,
     * and the callback gets a new ExpertList built from the same formed experts.
     */
    public Subscription getFavorites(final FavoriteListCallback callback) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "favorites");
        addDefaultHeaders(params);
        return mRestService.getFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExpertList>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "getFavorites onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "getFavorites onErrorGeneral");
                        e.printStackTrace();
                        callback.onFavoriteFailedToLoad(new Exception(e));
                    }

                    @Override
                    public void onNext(ExpertList experts) {
                        Logger.d(TAG, "getFavorites onNext");
                        try {
                            checkForCommonErrors(experts);
                            List<Expert> formed = formExperts(experts);
                            Logger.d(TAG, "getFavorites number of experts " + formed.size());
                            mFavoriteExperts.clear();
                            mFavoriteExperts.addAll(formed);
                            callback.onFavoriteLoaded(new ExpertList(formed));
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Raw favourites stream with schedulers set but no error check and no update of the shared
     * favourites list.
     */
    public Observable getFavorites() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "favorites");
        addDefaultHeaders(params);
        return mRestService
                .getFavorites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Subscription getPromotions(final PromotionsCallback callback) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "getpromotions");
        addDefaultHeaders(params);
        // cache() replays the single result to later subscribers of this chain, but each call to
        // getPromotions builds a new request. Promotions are read from the member data block, and
        // formPromotions returns an empty list when any level is missing.
        return mRestService.getPromotions(params).cache().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ExpertList>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "onErrorGeneral");
                e.printStackTrace();
                callback.onPromotionsFailedToLoad(new Exception(e));
            }

            @Override
            public void onNext(ExpertList experts) {
                Logger.d(TAG, "onNext");
                try {
                    checkForCommonErrors(experts);
                    List<Promotion> promotions = formPromotions(experts);
                    callback.onPromotionsLoaded(promotions);
                } catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

    @Override
    public Subscription getProfile(final Callback<UserProfile> callback) {
        // Same login-then-request flow; the callback receives the member data of the
        // balance-including profile request.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(loginModel -> {
                    RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                    return getProfile();
                }) :
                getProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike most handlers here, this logs only the wrapped message and prints
                        // no stack trace before calling the callback.
                        Exception e2 = new Exception(e);
                        Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                        callback.onError(e2);
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        try {
                            checkForSessionErrors(velmerenResponse);
                            callback.onSuccess(formProfile(velmerenResponse));
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    @NotNull
    @Override
    public io.reactivex.Observable<UserProfile> getProfileRx2() {
        return (TextUtils.isEmpty(RequestProvider.getSessionId())
                ? loginInternalRx2()
                : getProfileInternalRx2()).doOnNext(model -> {
            try {
                checkForSessionErrors(model);
            } catch (Exception e) {
                RxJavaPlugins.onError(e);
            }
        }).flatMap((model1) -> {
            UserProfile formed = formProfile(model1);
            return io.reactivex.Observable.just(formed);
        });
    }

    @Override
    public Subscription updateFavorite(Favorite favorite, FavoriteRequest.UpdateType updateType, final Callback<VelmerenModel> callback) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getUpdateFavorite(favorite, updateType);
                    }
                }) :
                getUpdateFavorite(favorite, updateType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Exception e2 = new Exception(e);
                        Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                        callback.onError(e2);
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        try {
                            checkForSessionErrors(velmerenResponse);
                            callback.onSuccess(velmerenResponse);
                            // The add_favorite analytics event is tracked only for additions, and
                            // only after the checks pass and the callback returns without
                            // throwing.
                            if (updateType == FavoriteRequest.UpdateType.addExpertNo) {
                                EventTracker.getInstance().trackFirebaseEvent("add_favorite", null);
                            }
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    public Subscription getSuggestions(final String suggestion, final Callback2<String, Suggestions> callback) {
        // Any failure, including a server error thrown by checkForCommonErrors in onNext, also
        // shows the no-connection toast before the callback runs. The search text is passed back
        // with both results.
        return getSuggestions(suggestion).cache().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VelmerenModel>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Exception e2 = new Exception(e);
                Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                ToastExtensions.toast(Localization.getString(R.string.error_no_connection_body));
                callback.onError(suggestion, e2);
            }

            @Override
            public void onNext(VelmerenModel velmerenResponse) {
                try {
                    checkForCommonErrors(velmerenResponse);
                    callback.onSuccess(suggestion, velmerenResponse.getSearchCompletion());
                } catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

    @Override
    public Subscription getExpertDetails(String eppertId, int productTypeParentGroup, final Callback<ExpertDetails> callback) {
        return getExpertDetails(eppertId, productTypeParentGroup)
                .flatMap(model -> {
                    if (LocalUser.getUserProfile() != null) {
                        if (LocalUser.getUserProfile().getLoggedin()) {
                            return Observable.zip(
                                    Observable.just(model),
                                    LocalUser.getInstance().getCachedFavoritsNewRx1(),
                                    (velmerenModel2, contentItemForLists) -> {
                                        // AtomicBoolean serves only as a mutable holder that the
                                        // lambda may write, since a captured local boolean would
                                        // have to be effectively final.
                                        final AtomicBoolean isFav = new AtomicBoolean(false);
                                        final ExpertDetails expert = velmerenModel2.getListingResponse().get(0).getListing();
                                        if (contentItemForLists != null && !contentItemForLists.isEmpty()) {
                                            for (ContentItemForList item : contentItemForLists) {
                                                // The listing number is compared as text. For
                                                // example, listing 123 matches a favourite whose
                                                // listing number is "123", and the loop keeps
                                                // scanning after a match without changing the
                                                // result.
                                                if (item.getListingNo().equals(String.valueOf(expert.getListingNo()))) {
                                                    isFav.set(true);
                                                }
                                            }
                                        } else {
                                            isFav.set(false);
                                        }
                                        expert.setIsFavorite(isFav.get());
                                        return velmerenModel2;
                                    }
                            );
                        } else {//guest mode
                            ExpertDetails expert = model.getListingResponse().get(0).getListing();
                            expert.setIsFavorite(false);
                            return Observable.just(model);
                        }
                    } else {//guest mode
                        ExpertDetails expert = model.getListingResponse().get(0).getListing();
                        expert.setIsFavorite(false);
                        return Observable.just(model);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Exception e2 = new Exception(e);
                        Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                        callback.onError(e2);
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        try {
                            // The error check runs after the favourite marking, so that step has
                            // already read get(0) of the listing response.
                            checkForCommonErrors(velmerenResponse);
                            ExpertDetails expert = formExpert(velmerenResponse);
                            callback.onSuccess(expert);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    @Override
    public Single<ExpertDetails> getExpertDetailsRX2(String expertId, int productTypeParentGroup) {
        return getExpertDetailsObservableRX2(expertId, productTypeParentGroup)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map((model) -> formExpert(model))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Adds only the schedulers, io for the download and the main thread for delivery; the caller
     * must read and close the ResponseBody.
     */
    public io.reactivex.Observable<ResponseBody> getLoadFile(String pathToFile) {
        return getLoadFileObservableRX2(pathToFile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Subscription getCallbackList(final Callback<List<ExpertCallback>> callback) {
        // Same login-then-request flow; the callback receives the queued connection list from the
        // reply.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getExpertCallbackList();
                    }
                }) :
                getExpertCallbackList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An AuthenticationException, for example from a not-logged-in error
                        // message, starts the re-login in onAuthError, and the callback is not
                        // called at all for that request.
                        if (e instanceof AuthenticationException) {
                            onAuthError();
                        } else {
                            Exception e2 = new Exception(e);
                            Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                            callback.onError(e2);
                        }
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        try {
                            checkForSessionErrors(velmerenResponse);
                            List<ExpertCallback> experts = velmerenResponse.getQueuedConnectionResponse().getQueuedConnection();
                            callback.onSuccess(experts);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    @NotNull
    @Override
    public Single<List<ExpertCallback>> getCallbackListRx2() {
        // After a fresh login the session id is stored before the list request is sent. doOnError
        // starts a re-login for authentication failures but still lets the error reach the
        // subscriber. A failed session check goes to RxJavaPlugins' global handler while the list
        // is still emitted. No scheduler is set.
        return (TextUtils.isEmpty(RequestProvider.getSessionId())
                ? Single.fromObservable(loginInternalRx2()).flatMap(model -> {
            RequestProvider.setSessionId(model.getCommonResponse().getSessionId());
            return getExpertCallbackListRx2();
        })
                : getExpertCallbackListRx2())
                .doOnError(throwable -> {
            if (throwable instanceof AuthenticationException) {
                onAuthError();
            }
        }).flatMap(model-> {
            try {
                checkForSessionErrors(model);
            } catch (Exception e) {
                RxJavaPlugins.onError(e);
            }
            List<ExpertCallback> expertCallback = model.getQueuedConnectionResponse().getQueuedConnection();
            return Single.just(expertCallback);
        });
    }

    public Subscription insertCallback(int bonusMinutes, String listingNo, int productTypeParentGroup, int accountBonusServiceNo, int accountConnectionNo, int productTypeChildGroup, String messageForExpert, final Callback<List<ExpertCallback>> callback) {
        // Same login-then-request flow; the reply carries the updated queue, which the callback
        // receives.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());

                        return getInsertExpertCallback(bonusMinutes, listingNo, productTypeParentGroup, accountBonusServiceNo,
                                accountConnectionNo, productTypeChildGroup, messageForExpert
                        );
                    }
                }) :
                getInsertExpertCallback(bonusMinutes, listingNo, productTypeParentGroup, accountBonusServiceNo,
                        accountConnectionNo, productTypeChildGroup, messageForExpert)

        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof AuthenticationException) {
                            onAuthError();
                        } else {
                            Exception e2 = new Exception(e);
                            Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                            callback.onError(e2);
                        }
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        try {
                            checkForSessionErrors(velmerenResponse);
                            List<ExpertCallback> experts = velmerenResponse.getQueuedConnectionResponse().getQueuedConnection();
                            callback.onSuccess(experts);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    public Subscription deleteCallback(String accountServiceNo, final Callback<List<ExpertCallback>> callback) {
        // Same login-then-request flow; the callback receives the queue remaining after the
        // deletion.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getDeleteExpertCallback(accountServiceNo);
                    }
                }) :
                getDeleteExpertCallback(accountServiceNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof AuthenticationException) {
                            onAuthError();
                        } else {
                            Exception e2 = new Exception(e);
                            Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                            callback.onError(e2);
                        }
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        try {
                            checkForSessionErrors(velmerenResponse);
                            List<ExpertCallback> experts = velmerenResponse.getQueuedConnectionResponse().getQueuedConnection();
                            callback.onSuccess(experts);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    public Subscription callExpert(int bonusMinutes, String listingNo, int productTypeParentGroup, int productTypeChildGroup, final Callback<CallExpertResult> callback) {
        // Same login-then-request flow as the other wrappers. A non-null error in the connection
        // response is turned into an exception whose message starts with "Call Expert error: ",
        // and it goes to the callback's onError.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getCallExpert(bonusMinutes, listingNo, productTypeParentGroup, productTypeChildGroup);
                    }
                }) :
                getCallExpert(bonusMinutes, listingNo, productTypeParentGroup, productTypeChildGroup))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof AuthenticationException) {
                            onAuthError();
                        } else {
                            Exception e2 = new Exception(e);
                            Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                            callback.onError(e2);
                        }
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        try {
                            checkForSessionErrors(velmerenResponse);
                            if (velmerenResponse.getConnectionResponse().getError() != null) {
                                throw new Exception("Call Expert error: " + velmerenResponse.getConnectionResponse().getError());
                            }
                            callback.onSuccess(velmerenResponse.getConnectionResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    public Observable<VelmerenModel> callExpert(int bonusMinutes, String listingNo, int productTypeParentGroup, int productTypeChildGroup) {
        // Stream form of callExpert. doOnError and doOnNext only add side effects: the subscriber
        // still receives the original error or value. Check failures and non-authentication errors
        // are also reported through RxJavaPlugins.onError. Nothing is sent until the caller
        // subscribes.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getCallExpert(bonusMinutes, listingNo, productTypeParentGroup, productTypeChildGroup);
                    }
                }) :
                getCallExpert(bonusMinutes, listingNo, productTypeParentGroup, productTypeChildGroup))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    if (throwable instanceof AuthenticationException) {
                        onAuthError();
                    } else {
                        Exception e2 = new Exception(throwable);
                        Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                        RxJavaPlugins.onError(e2);
                    }

                })
                .doOnNext(velmerenResponse -> {
                    try {
                        checkForSessionErrors(velmerenResponse);
                        if (velmerenResponse.getConnectionResponse().getError() != null) {
                            throw new Exception("Call Expert error: " + velmerenResponse.getConnectionResponse().getError());
                        }
                    } catch (Exception e) {
                        RxJavaPlugins.onError(e);
                    }
                });
    }

    public Subscription doForgotRequest(String email, final Callback<ForgottenPasswordResponse> callback) {
        // Sent without the session login step, since a user who forgot the password has no
        // session. Only the common error checks run.
        return getForgotPwd(email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VelmerenModel>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "onErrorGeneral");
                e.printStackTrace();
                callback.onError(new Exception(e));
            }

            @Override
            public void onNext(VelmerenModel forgotResult) {
                Logger.d(TAG, "onNext");
                try {
                    checkForCommonErrors(forgotResult);
                    callback.onSuccess(forgotResult.getPasswordForgottenResponse());
                } catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

    public Subscription doRegister(final NewUser nu, final Callback2<NewUser, VelmerenModel> callback) {
        // Registration runs without the session login step. The NewUser is passed back with both
        // the success and error results.
        return getRegistrationRequest(nu).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VelmerenModel>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "onErrorGeneral");
                e.printStackTrace();
                callback.onError(nu, new Exception(e));
            }

            @Override
            public void onNext(VelmerenModel registrationResult) {
                Logger.d(TAG, "onNext");
                try {
                    checkForCommonErrors(registrationResult);
                    callback.onSuccess(nu, registrationResult);
                } catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

    public Observable<VelmerenModel> doRegisterValidation(NewUser nu) {
        // Turns every non-null validation reply into a RegistrationException. It carries the field
        // errors when validateRegisterErrors finds them, and otherwise the message "Unexpected
        // Registration Error" with an empty RegistrationError. Only a null reply is passed through
        // by Observable.just. Callers read field errors from the exception.
        return getValidationRequest(nu).flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
            @Override
            public Observable<VelmerenModel> call(VelmerenModel velmerenResponse) {
                if (velmerenResponse != null) {
                    RegistrationError clientErrors = validateRegisterErrors(velmerenResponse.getJoinResponse());
                    try {
                        if (clientErrors != null) {
                            return Observable.error(new RegistrationException(clientErrors.getErrorsAsString(), clientErrors));
                        }
                        return Observable.error(new RegistrationException("Unexpected Registration Error", new RegistrationError()));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        return Observable.error(e);
                    }
                }
                return Observable.just(velmerenResponse);
            }
        });
    }

    /**
     * Sends only the fields that are set, so a partly filled form can be checked. accept_agb is
     * always "yes" here, and the three notification flags still follow the email opt-in.
     */
    private Observable<VelmerenModel> getValidationRequest(NewUser nu) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "jointhin");
        if (nu.getSalutation() != null)
            params.put("salutation", nu.getSalutation().abbreviation);
        if (nu.getSex() != null)
            params.put("sex", nu.getSex().abreviation);
        if (nu.getAccountOwnerFirstName() != null)
            params.put("accountOwnerFirstName", nu.getAccountOwnerFirstName());
        if (nu.getAccountOwnerLastName() != null)
            params.put("accountOwnerLastName", nu.getAccountOwnerLastName());
        if (nu.getAccountOwnerStreet() != null)
            params.put("accountOwnerStreet", nu.getAccountOwnerStreet());
        if (nu.getAccountOwnerHnr() != null)
            params.put("accountOwnerHnr", nu.getAccountOwnerHnr());
        if (nu.getAccountOwnerZipCode() != null)
            params.put("accountOwnerZipCode", nu.getAccountOwnerZipCode());
        if (nu.getAccountOwnerCity() != null)
            params.put("accountOwnerCity", nu.getAccountOwnerCity());
        if (nu.getCountry() != null)
            params.put("country", nu.getCountry().name());
        if (nu.getPhoneNumber() != null)
            params.put("phoneNumber", nu.getPhoneNumber());
        if (nu.getDateOfBirth() != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(nu.getDateOfBirth());
            params.put("birthday", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            params.put("birthmonth", String.valueOf(c.get(Calendar.MONTH) + 1));
            params.put("birthyear", String.valueOf(c.get(Calendar.YEAR)));
        }
        if (nu.getPassword() != null) {
            params.put("passWord", nu.getPassword());
            params.put("passWord_retyped", nu.getPassword());
        }
        if (nu.getReferredByCookie() != null)
            params.put("referredByCookie", nu.getReferredByCookie());
        params.put("accept_agb", "yes");
        if (nu.getEmail() != null)
            params.put("email", nu.getEmail());

        params.put("emailNotifications", nu.getEmailOptin() ? "yes" : "no");
        params.put("phoneOutboundService", nu.getEmailOptin() ? "yes" : "no");
        params.put("smsOutbound", nu.getEmailOptin() ? "yes" : "no");
        addDefaultHeaders(params);
        return mRestService.getModel(params);
    }

    /**
     * Returns the join data's RegistrationError only when the top-level error number is non-zero,
     * join data and its error exist, and the error text is neither empty nor "0". In every other
     * case it returns null. An IllegalAccessException from getErrorsAsString is logged and also
     * gives null.
     */
    private RegistrationError validateRegisterErrors(RegistrationResponse regResponse) {
        RegistrationError regError = null;
        //Try get error from response. If any exists return it
        if (regResponse != null && regResponse.getError() != null && regResponse.getError().getErrorNo() != 0) {
            if (regResponse.getJoinData() == null) {
                return regError;
            }
            if (regResponse.getJoinData().getError() == null) {
                return regError;
            }

            String changeErrorString;
            try {
                changeErrorString = regResponse.getJoinData().getError().getErrorsAsString();
                Logger.d(TAG, "changeErrorString = " + changeErrorString);
                if (!TextUtils.isEmpty(changeErrorString) && !changeErrorString.equalsIgnoreCase("0")) {
                    regError = regResponse.getJoinData().getError();
                    if (regError != null && changeErrorString.length() > 0) {
                        return regError;
                    }
                }
            } catch (IllegalAccessException e) {
                Logger.d(TAG, "changeErrorString = ERROR");
                e.printStackTrace();
            }

        }

        return null;
    }

    public Subscription redeemVoucher(String code, final Callback<Voucher> callback) {
        // Same login-then-request flow. Voucher errors arrive as RedeemVoucherException through
        // checkForSessionErrors, and the voucher itself goes to the callback.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getRedeemVoucherRequest(code);
                    }
                }) :
                getRedeemVoucherRequest(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel voucherResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(voucherResult);
                            callback.onSuccess(voucherResult.getRedeemVoucherResponse().getVoucher());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    public Subscription getAccountTransactions(int dateCode, final Callback<Account> callback) {
        // Same login-then-request flow; the callback receives the member account block for the
        // requested month code.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getAccountTransactionsRequest(dateCode);
                    }
                }) :
                getAccountTransactionsRequest(dateCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel accountResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(accountResult);
                            callback.onSuccess(accountResult.getMemberAccountResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    @NotNull
    @Override
    public io.reactivex.Observable<Account> getAccountTransactions(int dateCode) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternalRx2().flatMap(model -> {
            RequestProvider.setSessionId(model.getCommonResponse().getSessionId());
            return getAccountTransactionsRequestRx2(dateCode).toObservable();
        })
                : getAccountTransactionsRequestRx2(dateCode).toObservable())
                .flatMap((model) -> {
                    try {
                        checkForSessionErrors(model);
                    } catch (Exception e) {
                        RxJavaPlugins.onError(e);
                    }
                    Account accountTransactions = model.getMemberAccountResponse();
                    return io.reactivex.Observable.just(accountTransactions);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Subscription getPaymentData(final int gaEventName, final Callback2<Integer, PaymentResponse> callback) {
        // Same login-then-request flow. gaEventName is not sent to the server; it is passed back
        // unchanged with both the success and error results.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getPaymentData();
                    }
                }) :
                getPaymentData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(gaEventName, new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel paymentResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(paymentResult);
                            callback.onSuccess(gaEventName, paymentResult.getPaymentResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    public Subscription getPaymentPublicKey(final Callback<PaymentResponse> callback) {
        // Same login-then-request flow; the callback receives the payment response carrying the
        // public key.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getPaymentPublicKey();
                    }
                }) :
                getPaymentPublicKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel paymentResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(paymentResult);
                            callback.onSuccess(paymentResult.getPaymentResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * doOnNext comes after observeOn, so the session check runs on the main thread. RxJava 2
     * doOnNext accepts a throwing consumer, so a failed check ends the stream with that exception,
     * unlike the variants that report to RxJavaPlugins.
     */
    public io.reactivex.Observable<VelmerenModel> fetchPaymentPublicKeyRx2() {
        return (TextUtils.isEmpty(RequestProvider.getSessionId())
                ? loginInternalRx2().flatMap(model -> {
                    RequestProvider.setSessionId(model.getCommonResponse().getSessionId());
                    return getPaymentPublicKeyRx2().toObservable();
                })
                : getPaymentPublicKeyRx2().toObservable())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(model -> checkForSessionErrors(model));
    }

    public Subscription insertCreditCard(String creditCardClientSideEncryptedData, final Callback<PaymentResponse> callback) {
        // Decides whether to log in by checking LocalUser.getSessionId(), where the other wrappers
        // check RequestProvider.getSessionId(). After a login the new id is still stored in
        // RequestProvider.
        return (TextUtils.isEmpty(LocalUser.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return insertCreditCard(creditCardClientSideEncryptedData);
                    }
                }) :
                insertCreditCard(creditCardClientSideEncryptedData)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel paymentResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(paymentResult);
                            callback.onSuccess(paymentResult.getPaymentResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }


    /**
     * The session check sits before the scheduler operators, so it runs on the io thread, and a
     * failed check ends the stream with that exception.
     */
    public io.reactivex.Observable<VelmerenModel> saveCreditCard(String creditCardClientSideEncryptedData) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternalRx2().flatMap(model -> {
                    RequestProvider.setSessionId(model.getCommonResponse().getSessionId());
                    return insertCreditCardRx2(creditCardClientSideEncryptedData).toObservable();
                }) :
                insertCreditCardRx2(creditCardClientSideEncryptedData).toObservable())
                .doOnNext(model -> checkForSessionErrors(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Subscription setBankAccountAsPaymentMethod(final Callback<PaymentResponse> paymentResponseCallback) {
        // Same login-then-request flow; the callback receives the payment response after the bank
        // account is made the active method.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return setBankAccountAsPaymentMethod();
                    }
                }) :
                setBankAccountAsPaymentMethod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        paymentResponseCallback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel paymentResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(paymentResult);
                            paymentResponseCallback.onSuccess(paymentResult.getPaymentResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }



    /**
     * Stream form; a failed session check, run on the main thread after observeOn, ends the stream
     * with that exception.
     */
    public io.reactivex.Observable<VelmerenModel> setBankAccountAsPaymentMethodRx2() {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternalRx2().flatMap(model -> {
                    RequestProvider.setSessionId(model.getCommonResponse().getSessionId());
                    return setBankAsPaymentMethodRx2();
                }) :
                setBankAsPaymentMethodRx2())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(model -> checkForSessionErrors(model));
    }

    public Subscription setCreditCardAsPaymentMethod(final Callback<PaymentResponse> paymentResponseCallback) {
        // Same login-then-request flow; the callback receives the payment response after the
        // credit card is made the active method.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return setCreditCardAsPaymentMethod();
                    }
                }) :
                setCreditCardAsPaymentMethod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        paymentResponseCallback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel paymentResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(paymentResult);
                            paymentResponseCallback.onSuccess(paymentResult.getPaymentResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Stream form; a failed session check ends the stream with the thrown exception.
     */
    public io.reactivex.Observable<VelmerenModel> setCreditCardAsPaymentMethodRx2() {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternalRx2().flatMap(model -> {
                    RequestProvider.setSessionId(model.getCommonResponse().getSessionId());
                    return setCardAsPaymentMethodRx2();
                }) :
                setCardAsPaymentMethodRx2())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(model -> checkForSessionErrors(model));
    }


    /**
     * Same login-then-request flow for an account the member owns; payment errors in the reply
     * arrive as InsertPaymentException.
     */
    public Subscription insertDebitCard(String accountIban, String accountBic,
                                        String accountIsMemberOwner, final Callback<PaymentResponse> callback) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return insertDebitCard(accountIban, accountBic, accountIsMemberOwner);
                    }
                }) :
                insertDebitCard(accountIban, accountBic, accountIsMemberOwner))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel paymentResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(paymentResult);
                            callback.onSuccess(paymentResult.getPaymentResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Same flow for an account held by someone else; the owner's name and address go to the
     * ten-argument insertDebitCard.
     */
    public Subscription insertDebitCard(String accountIban, String accountBic, String accountIsMemberOwner,
                                        String accountOwnerFirstName, String accountOwnerLastName, String accountOwnerStreet,
                                        String accountOwnerStreetNr, String accountOwnerZipCode, String accountOwnerCity, String accountOwnerCountry,
                                        final Callback<PaymentResponse> callback) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return insertDebitCard(accountIban, accountBic, accountIsMemberOwner, accountOwnerFirstName, accountOwnerLastName,
                                accountOwnerStreet, accountOwnerStreetNr, accountOwnerZipCode, accountOwnerCity, accountOwnerCountry);
                    }
                }) :
                insertDebitCard(accountIban, accountBic, accountIsMemberOwner, accountOwnerFirstName, accountOwnerLastName, accountOwnerStreet,
                        accountOwnerStreetNr, accountOwnerZipCode, accountOwnerCity, accountOwnerCountry))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel paymentResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(paymentResult);
                            callback.onSuccess(paymentResult.getPaymentResponse());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Stream form of the member-owned bank account insert. The session check runs on the io
     * thread, and a failure ends the stream.
     */
    public io.reactivex.Observable<VelmerenModel> saveBankCredentialsOwner(String iban, String bic, String isOwner) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternalRx2().flatMap(model -> {
                    RequestProvider.setSessionId(model.getCommonResponse().getSessionId());
                    return insertDebitCardRx2(iban, bic, isOwner).toObservable();
                }) :
                insertDebitCardRx2(iban, bic, isOwner).toObservable())
                .doOnNext(model -> checkForSessionErrors(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Stream form of the bank account insert with owner details; the same argument list is passed
     * on both the login and the direct path.
     */
    public io.reactivex.Observable<VelmerenModel> saveBankCredentialsNotOwner(String accountIban, String accountBic,
                                                                            String accountIsMemberOwner,
                                                                            String accountOwnerFirstName,
                                                                            String accountOwnerLastName,
                                                                            String accountOwnerStreet,
                                                                            String accountOwnerStreetNr,
                                                                            String accountOwnerZipCode,
                                                                            String accountOwnerCity,
                                                                            String accountOwnerCountry) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternalRx2().flatMap(model -> {
                    RequestProvider.setSessionId(model.getCommonResponse().getSessionId());
                    return insertDebitCardRx2(accountIban,
                            accountBic,
                            accountIsMemberOwner,
                            accountOwnerFirstName,
                            accountOwnerLastName,
                            accountOwnerStreet,
                            accountOwnerStreetNr,
                            accountOwnerZipCode,
                            accountOwnerCity,
                            accountOwnerCountry).toObservable();
                }) :
                insertDebitCardRx2(accountIban,
                        accountBic,
                        accountIsMemberOwner,
                        accountOwnerFirstName,
                        accountOwnerLastName,
                        accountOwnerStreet,
                        accountOwnerStreetNr,
                        accountOwnerZipCode,
                        accountOwnerCity,
                        accountOwnerCountry).toObservable())
                .doOnNext(model -> checkForSessionErrors(model))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Subscription changeActiveTerminal(Terminal terminal, Callback<UserProfile> callback) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return changeActiveTerminal(terminal);
                    }
                }) :
                changeActiveTerminal(terminal))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel updateResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(updateResult);
                            callback.onSuccess(updateResult.getMemberData());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    @Override
    public Subscription updateTerminal(Terminal.PhoneNumberType number, String value, Callback<UserProfile> callback) {
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return updateTerminal(number, value);
                    }
                }) :
                updateTerminal(number, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        callback.onError(new Exception(e));
                    }

                    @Override
                    public void onNext(VelmerenModel updateResult) {
                        Logger.d(TAG, "onNext");
                        try {
                            checkForSessionErrors(updateResult);
                            callback.onSuccess(updateResult.getMemberData());
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    public Subscription getVersion(final Callback<VelmerenModel> callback) {
        // Sent without logging in; the callback receives the whole reply model after the common
        // error checks.
        return getVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VelmerenModel>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "onErrorGeneral");
                e.printStackTrace();
                callback.onError(new Exception(e));
            }

            @Override
            public void onNext(VelmerenModel versionResult) {
                Logger.d(TAG, "onNext");
                try {
                    checkForCommonErrors(versionResult);
                    callback.onSuccess(versionResult);
                } catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

    public Subscription getFilterCategories(final Callback<FilterCategory> callback) {
        // Sent without logging in. The categories from the index response are turned into a filter
        // tree before the callback runs.
        return getFilterCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VelmerenModel>() {
            @Override
            public void onCompleted() {
                Logger.d(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "onErrorGeneral");
                e.printStackTrace();
                callback.onError(new Exception(e));
            }

            @Override
            public void onNext(VelmerenModel filtersResult) {
                Logger.d(TAG, "onNext");
                try {
                    checkForCommonErrors(filtersResult);
                    callback.onSuccess(FilterManagerAdapter
                            .createFilterTree(filtersResult.getIndexResponse().getCategories(), contextProvider)
                    );
                } catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

    @NotNull
    public Single<VelmerenModel> getFilterCategoriesRx2() {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("req", "index");
        params.put("pagesize", "0");
        params.put("ResponseGroup", "CategoryTreeYes");
        addDefaultHeaders(params);
        return mRestServiceRX2.getModel(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    //********* UTILS **********
    //*** AUTH ON API ***
    private Observable<VelmerenModel> loginInternal() {
        String username = LocalUser.getUsername();
        String password = LocalUser.getPassword();
        if (username != null && password != null) {
            return getLogin(username, password);
        }
        return Observable.empty();
    }

    @NotNull
    private io.reactivex.Observable<VelmerenModel> loginInternalRx2() {
        String username = LocalUser.getUsername();
        String password = LocalUser.getPassword();
        if (username != null && password != null) {
            return getLoginRx2(username, password);
        }
        return io.reactivex.Observable.empty();
    }

    /**
     * Stricter than the Observable overloads: both credentials must be non-empty, otherwise a
     * login dialog is created and the command is not run.
     */
    private void loginInternal(final Command<VelmerenModel> callback) {
        String username = LocalUser.getUsername();
        String password = LocalUser.getPassword();
        if (username != null && !TextUtils.isEmpty(username) && password != null && !TextUtils.isEmpty(password)) {
            login(username, password, callback);
        } else {
            DialogFactory.createLoginDialog(null, null, null);
        }
    }

    /**
     * Login with a Command. Failures are only logged, so the callback hears about success alone.
     * Null replies are ignored, and the session id is stored only when the reply has a common
     * response. The subscription is kept in mSubscriptions.
     */
    public void login(String username, String password, final Command<VelmerenModel> callback) {
        if (username != null && password != null) {
            Subscription subscription = getLogin(username, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VelmerenModel>() {
                @Override
                public void onCompleted() {
                    Logger.d(TAG, "login() onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    NetworkError error = new NetworkError(e);
                    Logger.d(TAG, "login() onErrorGeneral " + error.getAppErrorMessage());
                }

                @Override
                public void onNext(VelmerenModel loginResponse) {
                    if (loginResponse != null) {
                        try {
                            checkForSessionErrors(loginResponse);
                            if (loginResponse.getCommonResponse() != null) {
                                RequestProvider.setSessionId(loginResponse.getCommonResponse().getSessionId());
                            }
                            callback.execute(loginResponse);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                }
            });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    @NotNull
    public Subscription login(String username, String password, final Callback<UserProfile> callback) {
        if (username != null && password != null) {
            return getLogin(username, password)
                    .subscribeOn(Schedulers.io())
                    .map(loginModel -> {
                        // This runs after getLogin's own map and stores the mandator and token
                        // again with the same empty-token check, so a response without a token
                        // keeps the values stored before.
                        String apiToken = loginModel.getCommonResponse().getApiToken();
                        if (apiToken != null && !apiToken.isEmpty()) {
                            LocalUser.setMandatorNo(loginModel.getCommonResponse().getMandator());
                            LocalUser.setLoginApiToken(apiToken);
                        }
                        return loginModel;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<VelmerenModel>() {
                        @Override
                        public void onCompleted() {
                            Logger.d(TAG, "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Exception e2 = new Exception(e);
                            // new Exception(e) takes e.toString() as its message, so the text
                            // compared here has the form "class name: message". A cause of
                            // IllegalStateException with that exact text therefore produces
                            // exactly this string, and such errors are dropped without calling the
                            // callback.
                            if (!e2.getMessage().equalsIgnoreCase("java.lang.IllegalStateException: GoogleApiClient is not connected yet.")) {
                                Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                                callback.onError(e2);
                            }
                        }

                        @Override
                        public void onNext(VelmerenModel velmerenResponse) {
                            try {
                                checkForSessionErrors(velmerenResponse);
                                RequestProvider.setSessionId(velmerenResponse.getCommonResponse().getSessionId());
                                callback.onSuccess(formProfile(velmerenResponse));
                            } catch (Exception e) {
                                Exception e2 = new Exception(e);
                                // Here the same text triggers an application restart from the
                                // current activity instead of the error path.
                                if (!e2.getMessage().equalsIgnoreCase("java.lang.IllegalStateException: GoogleApiClient is not connected yet.")) {
                                    onError(e);
                                } else {
                                    Extensions.restartApplication(ContextHelper.getActivity());
                                }
                            }
                        }
                    });
        }
        return Subscriptions.empty();
    }

    //*** RESPONSE FACTORY ***
    private Callback<VelmerenModel> createVelmerenApiCallback(final Command<Command<VelmerenModel>> request, final Command<VelmerenModel> responseHandler) {
        return new Callback<VelmerenModel>() {
            @Override
            public void onSuccess(VelmerenModel response) {

                String errorCode = response.getCommonResponse().getError().getErrorCode();
                // Any code other than "0" is passed to BelrozoError.from together with the
                // application context, and the reply still continues to the message check below.
                if (!errorCode.equals("0")) {
                    BelrozoError.from(ContextHelper.getContext(), response.getCommonResponse().getError().getErrorCode());
                }
                String errorMessage = response.getCommonResponse().getError().getErrorMessage();
                if (errorMessage.equalsIgnoreCase("API_ERROR_NOTLOGGEDIN") ||
                        errorMessage.equalsIgnoreCase("API_ERROR_LOGGINERROR")) {
                    loginInternal(new Command<VelmerenModel>() {
                        @Override
                        public void execute(VelmerenModel value) {
                            //try to perform a command again with a new auth token
                            request.execute(responseHandler);
                        }
                    });
                } else {
                    responseHandler.execute(response);
                }
            }

            @Override
            public void onError(final Exception e) {
                // Dialogs are posted to the main thread whatever thread calls onError. Nothing is
                // shown when no activity is current. The current activity must be a
                // GeneralBaseActivity, because it is cast without a check.
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (ContextHelper.getActivity() == null) {
                        return;
                    }
                    Fragment f = ((GeneralBaseActivity) ContextHelper.getActivity()).currentFragment();
                    // When the payment options screen is showing, its loading spinner is hidden
                    // and a generic error dialog appears; every other screen gets a dialog built
                    // from the error message.
                    if (f != null && f.getClass().getCanonicalName() != null && f.getClass().getCanonicalName().equals(PaymentOptionsFragment.class.getCanonicalName())) {
                        ((PaymentOptionsFragment) f).hideLoadingSpinner();
                        DialogFactory.createErrorDialog().show();
                    } else {
                        DialogFactory.createCommonResponseErrorDialog(new Exception(e.getMessage())).show();
                        Logger.e(TAG, e.getMessage());
                    }
                });
            }
        };
    }

    public void getMemberData(final Command<UserProfile> callback) {
        // The retry command simply calls this method again, so each retry builds a new wrapper and
        // adds a new subscription to mSubscriptions. The command receives only the member data
        // block.
        Subscription subscription = getMemberData(createVelmerenApiCallback(value -> getMemberData(callback), velmerenResponse -> {
            UserProfile profile = velmerenResponse.getMemberData();
            callback.execute(profile);
        }));
        mSubscriptions.add(subscription);
    }

    public Subscription getMemberData(final Callback<VelmerenModel> callback) {
        // Same login-then-request flow; it sends the memberData request with pagesize 0.
        return (TextUtils.isEmpty(RequestProvider.getSessionId()) ?
                loginInternal().flatMap(new Func1<VelmerenModel, Observable<VelmerenModel>>() {
                    @Override
                    public Observable<VelmerenModel> call(VelmerenModel loginModel) {
                        RequestProvider.setSessionId(loginModel.getCommonResponse().getSessionId());
                        return getMemberData();
                    }
                }) :
                getMemberData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VelmerenModel>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Exception e2 = new Exception(e);
                        Logger.d(TAG, "onErrorGeneral " + e2.getMessage());
                        callback.onError(e2);
                    }

                    @Override
                    public void onNext(VelmerenModel velmerenResponse) {
                        // No error checks run here. The wrapper from createVelmerenApiCallback
                        // inspects the error code and message itself, and a checkForSessionErrors
                        // call here would throw before it could re-login.
                        callback.onSuccess(velmerenResponse);
                    }
                });
    }


    //***REQUEST PROVIDER***
    private void addCategoryAndFilter(Map<String, String> params, List<String> flags, FilterCategory... filters) {
        // A null array means no filter was chosen, so the default category id from resources is
        // used. Calling a varargs method without filters gives an empty array, not null; in that
        // case neither a category key nor any flag is added.
        if (filters == null) {
            params.put("category", ContextHelper.getContext().getString(R.string.velmeren_default_category_id));
        } else {
            addFilterFlags(params, flags, "", filters);
            addCategories(params, flags, filters);
        }
    }

    /**
     * Returns at once when DebugMenu.isViversum() is true. The first non-flag filter fills
     * "category"; each further one becomes a sub-request keyed by its category number plus a dot.
     * For example, categories 10 and 20 give category=10, 20.req=category, 20.category=20 and
     * 20.pagesize. Each sub-request adds the flag filters again, so flags can hold the same value
     * more than once.
     */
    private void addCategories(Map<String, String> params, List<String> flags, FilterCategory... filters) {
        if (DebugMenu.isViversum()) return;
        for (FilterCategory filter : filters) {
            if (filter != null && !filter.isFlag()) {
                if (!params.containsKey("category")) {
                    params.put("category", filter.getCategoryNo());
                } else {
                    String prefix = filter.getCategoryNo() + ".";
                    params.put(prefix + "req", "category");
                    if (!TextUtils.isEmpty(filter.getCategoryNo())) {
                        params.put(prefix + "category", filter.getCategoryNo());
                    }
                    addPageSize(params, prefix);
                    addFilterFlags(params, flags, prefix, filters);
                }
            }
        }
    }

    /**
     * Flag filters whose key is filter_flag, in any casing, go to the flags list as repeated
     * values. Other keys go into the map with the prefix, for example "20." plus the key. Filters
     * for which getFilterUrlParam returns null are skipped.
     */
    private void addFilterFlags(Map<String, String> params, List<String> flags, String prefix, FilterCategory... filters) {
        for (FilterCategory filter : filters) {
            if (filter != null && filter.isFlag()) {
                Pair<String, String> pair = FilterManagerAdapter.getFilterUrlParam(filter);
                if (pair != null) {
                    String key = pair.first;
                    String value = pair.second;
                    if (key.equalsIgnoreCase("filter_flag")) {
                        flags.add(value);
                    } else {
                        params.put(prefix + key, value);
                    }
                }
            }
        }
    }

    /**
     * The page size is always Settings.EXPERT_LIST_MAX; the prefix keeps each sub-request's page
     * size separate from the main one.
     */
    private void addPageSize(Map<String, String> params, String prefix) {
        params.put(prefix + "pagesize", String.valueOf(Settings.EXPERT_LIST_MAX));
    }

    //*** RESPONSE FORMER ***
    private ExpertDetails formExpert(VelmerenModel velmerenResponse) {
        ExpertDetails expert = velmerenResponse.getListingResponse().get(0).getListing();

        DetailedExpert od = expert.getExpert();
        addRatings(expert);
        expert.setImageUrl(od.getExpertPhotoPath());
        expert.setExpertNo(od.getNo());
        expert.setExpertId(od.getExpertId());
        expert.setExpertSign(od.getExpertSign());
        expert.setExpertCode(od.getExpertCode());
        expert.setSex(od.getSex());
        Product product = expert.getProduct().get(0);
        expert.setAvailability(product.getCallAvailability());
        addPrice(expert, product);
        expert.setProductTypeParentGroup(getProductTypeParentGroup(product));

        if (velmerenResponse.getPrepaymentResponse() != null){
            expert.setPrePayment( velmerenResponse.getPrepaymentResponse());
        }

        return expert;
    }

    /**
     * Packs the five rating counts in order, with null counts as 0. For example, null, 2, null, 5
     * and 7 give [0, 2, 0, 5, 7].
     */
    private static void addRatings(ExpertDetails expert) {
        int[] ratings = new int[]{
                expert.getRatings1Count() == null ? 0 : expert.getRatings1Count(),
                expert.getRatings2Count() == null ? 0 : expert.getRatings2Count(),
                expert.getRatings3Count() == null ? 0 : expert.getRatings3Count(),
                expert.getRatings4Count() == null ? 0 : expert.getRatings4Count(),
                expert.getRatings5Count() == null ? 0 : expert.getRatings5Count()
        };
        expert.setRatingsCounts(ratings);
    }

    /**
     * Sets the expert's prices from the given product first. Then the call, chat, free and
     * free-chat products, where present, get their derived prices written back by
     * formExpertSetPrice. A call product also overrides availability and parent group, though
     * formExpert sets the parent group again afterwards.
     */
    private void addPrice(ExpertDetails expert, Product product) {
        float strikeThroughPriceMobile = getStrikeThroughPriceMobile(product);
        float strikeThroughPriceStationary = getStrikeThroughPriceStationary(product);
        float priceMobile = getPriceMobile(product);
        float priceStationary = getPriceStationary(product);

        expert.setPrices(priceMobile, strikeThroughPriceMobile, strikeThroughPriceStationary, priceStationary, product);

        Product productCall = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_CALL, expert.getProduct());
        if (productCall != null) {
            formExpertSetPrice(expert, productCall);
            expert.setProductTypeParentGroup(getProductTypeParentGroup(productCall));
            expert.setAvailability(productCall.getCallAvailability());
        }
        Product productChat = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_CHAT, expert.getProduct());
        if (productChat != null) {
            formExpertSetPrice(expert, productChat);
        }
        Product productGratis = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_GRATIS, expert.getProduct());
        if (productGratis != null) {
            formExpertSetPrice(expert, productGratis);
        }
        Product productFreeChat = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_GRATISCHAT, expert.getProduct());
        if (productFreeChat != null) {
            formExpertSetPrice(expert, productFreeChat);
        }
    }

    /**
     * Derives prices for each expert's call, chat, free and free-chat products, copies call
     * availability and parent group from the call product, and sets the dummy id to the listing
     * number as text. One category result returns its list as it is. With several, only experts
     * present in every result survive, as decided by CollectionExtensions.intersect. A null
     * category list gives an empty list; an empty, non-null one reaches expertLists.get(0) and
     * throws IndexOutOfBoundsException.
     */
    public List<Expert> formExperts(ExpertList expertList) {
        List<List<Expert>> expertLists = new ArrayList<>();
        List<CategoryResponse> categories = expertList.getCategoryResponse();

        if (categories != null) {
            for (CategoryResponse category : categories) {
                List<Expert> experts = category.getListings().getExperts();
                for (Expert expert : experts) {
                    Product product = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_CALL, expert.getProduct());
                    if (product != null) {
                        formExpertSetPrice(expert, product);
                        expert.setProductTypeParentGroup(getProductTypeParentGroup(product));
                        expert.setCallAvailability(product.getCallAvailability());
                    }
                    Product productChat = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_CHAT, expert.getProduct());
                    if (productChat != null) {
                        formExpertSetPrice(expert, productChat);
                    }
                    Product productGratis = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_GRATIS, expert.getProduct());
                    if (productGratis != null) {
                        formExpertSetPrice(expert, productGratis);
                    }
                    Product productFreeChat = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_GRATISCHAT, expert.getProduct());
                    if (productFreeChat != null) {
                        formExpertSetPrice(expert, productFreeChat);
                    }
                    expert.setDummyId("" + expert.getListingNo());
                }
                expertLists.add(experts);
            }
        } else {
            return new ArrayList<>(0);
        }
        if (expertLists.size() == 1) {
            return expertLists.get(0);
        } else {
            // only experts present in every category result are kept
            List<Expert> intersectedExperts = expertLists.get(0);
            for (int i = 1; i < expertLists.size(); i++) {
                intersectedExperts = new ArrayList<>(CollectionExtensions.intersect(intersectedExperts, expertLists.get(i)));
            }
            return intersectedExperts;
        }
    }

    private void formExpertSetPrice(Expert expert, Product product) {
        formPriceInternally(expert, null, product);
    }

    private void formExpertSetPrice(ExpertDetails expert, Product product) {
        formPriceInternally(null, expert, product);
    }

    /**
     * Computes a product's four prices with fallbacks and writes them back onto the product.
     * Pricing changes only when DebugMenu.isCircle() is true. If the parent group's first
     * character is "2" and a FixedRateMinutes promotion exists, the call product's prices are
     * shown. For example, with group 21, own price 2.99 and call price 1.99, the strike-through
     * becomes 2.99 and the price 1.99.
     */
    private void formPriceInternally(Expert expertExpertShort, ExpertDetails expertExpertDetails, Product product) {
        float strikeThroughPriceMobile = getStrikeThroughPriceMobile(product);
        float strikeThroughPriceStationary = getStrikeThroughPriceStationary(product);
        float priceMobile = getPriceMobile(product);
        float priceStationary = getPriceStationary(product);
        int productTypeParentGroup = getProductTypeParentGroup(product);

        //FixedRateMinutes
        if (DebugMenu.isCircle()) {
            // The check looks at the first character of the number as text, so 2, 21 and 250 all
            // qualify; a negative group starts with "-" and never does.
            if (String.valueOf(productTypeParentGroup).substring(0, 1).equals("2")) {
                if (Promotion.checkForGlobalSpecificPromotionExisting(Promotion.Type.FixedRateMinutes)) {
                    Product callProduct;
                    if (expertExpertShort == null) {
                        callProduct = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_CALL, expertExpertDetails.getProduct());
                    } else {
                        callProduct = ViewHelper.getSpecificProduc(ProductTypes.PRODUCT_CALL, expertExpertShort.getProduct());
                    }
                    if (callProduct == null) {
                        // Without a call product the method returns before writing anything, so
                        // the product keeps the prices it already had.
                        return;
                    }
                    // the product's own prices become the strike-through prices, the call prices are shown instead
                    float callPriceMobile = getPriceMobile(callProduct);
                    float callPriceStationary = getPriceStationary(callProduct);
                    strikeThroughPriceMobile = priceMobile;
                    strikeThroughPriceStationary = priceStationary;
                    priceStationary = callPriceStationary;
                    priceMobile = callPriceMobile;
                }
            } else if (expertExpertShort == null) {
                expertExpertDetails.setPrices(priceMobile, strikeThroughPriceMobile, strikeThroughPriceStationary, priceStationary, product);
            } else {
                expertExpertShort.setPrices(priceMobile, strikeThroughPriceMobile, priceStationary, strikeThroughPriceStationary, product);
            }
        }
        product.setStrikeThroughPriceMobile(strikeThroughPriceMobile);
        product.setStrikeThroughPriceStationary(strikeThroughPriceStationary);
        product.setPriceMobile(priceMobile);
        product.setPriceStationary(priceStationary);
    }

    /**
     * Falls back from the mobile strike-through price to the stationary one, and returns -1 when
     * neither exists. For example, mobile null and stationary 3.49 give 3.49.
     */
    private static float getStrikeThroughPriceMobile(Product product) {
        Float priceStationary = product.getStrikeThroughPriceStationary();
        Float priceMobile = product.getStrikeThroughPriceMobile();
        if (priceMobile != null) {
            return priceMobile;
        } else if (priceStationary != null) {
            return priceStationary;
        } else {
            return -1f;
        }
    }

    /**
     * Mirror of the mobile version: the stationary price first, then mobile, else -1.
     */
    public static float getStrikeThroughPriceStationary(Product product) {
        Float priceStationary = product.getStrikeThroughPriceStationary();
        Float priceMobile = product.getStrikeThroughPriceMobile();
        if (priceStationary != null) {
            return priceStationary;
        } else if (priceMobile != null) {
            return priceMobile;
        } else {
            return -1f;
        }
    }

    /**
     * When DebugMenu.isViversum() is true, a zero mobile price is replaced by the normal price. A
     * null mobile price falls back to the stationary price; if that is also null, unboxing to the
     * float return type throws NullPointerException.
     */
    public static float getPriceMobile(Product product) {
        Float priceMobile = product.getPriceMobile();
        if (DebugMenu.isViversum() && priceMobile != null && priceMobile == 0.0f
                && product.getPriceMobileNormal() != null) {
            priceMobile = product.getPriceMobileNormalDouble().floatValue();
        }
        if (priceMobile == null) {
            return product.getPriceStationary();
        }
        return priceMobile;
    }

    /**
     * When DebugMenu.isViversum() is true, a zero stationary price is replaced by the stationary
     * normal price. A null stationary price throws NullPointerException when unboxed to the float
     * return type.
     */
    public static float getPriceStationary(Product product) {
        Float priceStationary = product.getPriceStationary();
        if (DebugMenu.isViversum() && priceStationary != null && priceStationary == 0.0f
                && product.getPriceMobileNormal() != null) {
            priceStationary = product.getPriceStationaryNormalDouble().floatValue();
        }
        return priceStationary;
    }

    public static int getProductTypeParentGroup(Product product) {
        return product.getProductTypeParentGroup();
    }

    /**
     * Returns an empty list whenever member data, its promotions block or the inner list is
     * missing, so callers never get null.
     */
    private List<Promotion> formPromotions(ExpertList expertList) {
        if (expertList.getMemberData() == null) return new ArrayList<Promotion>();

        if (expertList.getMemberData().getPromotions() == null)
            return new ArrayList<Promotion>();

        List<Promotion> promotionList = expertList.getMemberData().getPromotions().getPromotionList();

        if (promotionList == null) return new ArrayList<Promotion>();

        return promotionList;
    }

    /**
     * The profile is the reply's member data block, so any null checks are left to the caller.
     */
    private UserProfile formProfile(VelmerenModel m) {
        return m.getMemberData();
    }

    //*** ERROR HANDLER ***
    private void checkForSessionErrors(VelmerenModel response) throws Exception {
        checkForJoinResponseError(response.getJoinResponse());
        checkForLoginResponseError(response.getLoginResponse());
        checkForInsertPaymentError(response.getPaymentResponse());
        checkForRedeemVoucherError(response.getRedeemVoucherResponse());
        checkForMemberDataChangeError(response.getMemberData());
        checkErrorNo(response.getCommonResponse().getError());
        try {
            checkSessionIsValid(response.getMemberData());
        } catch (AuthenticationException e) {
            onAuthError();
        }
    }

    /**
     * Unlike checkForSessionErrors, this skips the login check and the session validity check, so
     * guest replies without a logged-in member pass.
     */
    private void checkForCommonErrors(ExpertList response) throws Exception {
        checkForJoinResponseError(response.getJoinResponse());
        checkForInsertPaymentError(response.getPaymentResponse());
        checkForRedeemVoucherError(response.getRedeemVoucherResponse());
        checkForMemberDataChangeError(response.getMemberData());
        checkErrorNo(response.getCommonResponse().getError());
    }

    /**
     * Same checks as the ExpertList overload, applied to a full model; also used for replies sent
     * without a session, such as version and suggestions.
     */
    private void checkForCommonErrors(VelmerenModel response) throws Exception {
        checkForJoinResponseError(response.getJoinResponse());
        checkForInsertPaymentError(response.getPaymentResponse());
        checkForRedeemVoucherError(response.getRedeemVoucherResponse());
        checkForMemberDataChangeError(response.getMemberData());
        checkErrorNo(response.getCommonResponse().getError());
    }

    /**
     * Error numbers 0 and 1022 pass. For any other number, an empty message gives a
     * GenericException that includes the error code, and the two not-logged-in messages give
     * AuthenticationException. The PIN-required message gives AuthenticationException named after
     * PIN_ENTER_1002, and any other message gives GenericException. For example, number 5 with an
     * empty message gives "Some error occurred. Error code: " followed by the code.
     */
    private void checkErrorNo(com.velmeren.shared.app.model.errors.Error error) throws Exception {
        int errorNo = error.getErrorNo();
        if (errorNo != 0 &&
                errorNo != 1022
        ) {//error. Throw and deliver exception
            error.toString();
            String errorMessage = error.getErrorMessage();
            if (TextUtils.isEmpty(errorMessage)) {
                throw new GenericException("Some error occurred. Error code: " + error.getErrorCode(), error);
            }
            // Both not-logged-in messages become AuthenticationException. The callback-based
            // methods getCallbackList, insertCallback, deleteCallback and callExpert catch that
            // type and trigger onAuthError() instead of reporting to the caller.
            if (errorMessage.equalsIgnoreCase("API_ERROR_NOTLOGGEDIN") ||
                    errorMessage.equalsIgnoreCase("API_ERROR_LOGGINERROR")) {
                throw new AuthenticationException("Not Logged in");
            } else if (errorMessage.equalsIgnoreCase("API_ERROR_LOGGIN_PIN_REQUIRED")) {
                throw new AuthenticationException(Errors.PIN_ENTER_1002.name());
            }
            throw new GenericException("Some error occurred", error);
        }
    }

    /**
     * Throws RedeemVoucherException only when the error number is non-zero and the joined error
     * text is neither empty nor "0"; otherwise the reply passes.
     */
    private void checkForRedeemVoucherError(RedeemVoucherResponse redeemVoucherResponse) throws Exception {
        if (redeemVoucherResponse != null && redeemVoucherResponse.getError() != null && redeemVoucherResponse.getError().getErrorNo() != 0) {
            String changeErrorString;

            if (redeemVoucherResponse.getError() == null) {
                return;
            }

            changeErrorString = redeemVoucherResponse.getError().getErrorsAsString();
            if (!TextUtils.isEmpty(changeErrorString) && !changeErrorString.equalsIgnoreCase("0")) {
                throw new RedeemVoucherException(changeErrorString, redeemVoucherResponse.getError());
            }
        }
    }

    /**
     * The non-zero number is read from the general error, while the thrown details come from the
     * insert payment error. A reply without those details passes even when its number is non-zero.
     */
    private void checkForInsertPaymentError(PaymentResponse paymentResponse) throws Exception {
        if (paymentResponse != null && paymentResponse.getError() != null && paymentResponse.getError().getErrorNo() != 0) {
            String changeErrorString;

            if (paymentResponse.getInsertPaymentError() == null) {
                return;
            }

            changeErrorString = paymentResponse.getInsertPaymentError().getErrorsAsString();
            if (!TextUtils.isEmpty(changeErrorString) && !changeErrorString.equalsIgnoreCase("0")) {
                throw new InsertPaymentException(changeErrorString, paymentResponse.getInsertPaymentError());
            }
        }
    }

    private void checkForMemberDataChangeError(UserProfile memberData) throws Exception {
    }

    /**
     * Throws RegistrationException carrying the join data's field errors when the join error
     * number is non-zero and the field error text is neither empty nor "0". Missing join data or
     * field errors let the reply pass.
     */
    private void checkForJoinResponseError(RegistrationResponse registrationResponse) throws Exception {
        if (registrationResponse != null && registrationResponse.getError() != null && registrationResponse.getError().getErrorNo() != 0) {
            String changeErrorString;
            RegistrationError clientErrors;

            if (registrationResponse.getJoinData() == null) {
                return;
            }
            if (registrationResponse.getJoinData().getError() == null) {
                return;
            }

            changeErrorString = registrationResponse.getJoinData().getError().getErrorsAsString();
            if (!TextUtils.isEmpty(changeErrorString) && !changeErrorString.equalsIgnoreCase("0")) {
                clientErrors = registrationResponse.getJoinData().getError();
                throw new RegistrationException(changeErrorString, clientErrors);
            }
        }
    }

    /**
     * Any non-zero login error whose code is neither empty nor "0" is reported as the
     * PIN_ENTER_1002 authentication error, whichever code was actually returned.
     */
    private void checkForLoginResponseError(LoginResponse loginResponse) throws Exception {
        if (loginResponse != null && loginResponse.getError() != null && loginResponse.getError().getErrorNo() != 0) {
            String changeErrorString;

            changeErrorString = loginResponse.getError().getErrorCode();
            if (!TextUtils.isEmpty(changeErrorString) && !changeErrorString.equalsIgnoreCase("0")) {
                throw new AuthenticationException(Errors.PIN_ENTER_1002.name());
            }
        }
    }


    /**
     * A null logged-in flag and a false one both throw AuthenticationException, with different
     * messages. The profile itself must be non-null.
     */
    private void checkSessionIsValid(UserProfile profile) throws AuthenticationException {
        if (profile.getLoggedin() == null) {
            throw new AuthenticationException("No session object");
        } else if (!profile.getLoggedin()) {
            throw new AuthenticationException("Not Logged in");
        } else {
            Logger.d(TAG, "logged in");
        }
    }

    /**
     * Each failed stored login calls this method again. Starting from a counter of 3, the first
     * failure raises it to 4, the retry raises it to 5, and the next call switches to guest mode.
     * A successful login resets the counter to zero.
     */
    private void onAuthError() {
        Logger.d(TAG, "onAuthError");
        //try to relogin
        if (LocalUser.getAuthenticationErrorCounter() >= 5) {
            Session.instance.activateGuestMode();
        } else {
            LocalUser.incrementAuthenticationErrorCounter();
            Session.instance.loginWithStoredUser(new Callback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile response) {
                    LocalUser.resetAuthenticationErrorCounter();
                }

                @Override
                public void onError(Exception e) {
                    onAuthError();
                }
            });
        }
    }

    private void showModalLogin() {
        FragmentProvider.showModalLogin((username, password, profile) -> LocalUser.resetAuthenticationErrorCounter());
    }
}
