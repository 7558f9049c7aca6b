/*
 * Fetches horoscopes and a quote of the day through VelmerenHoroscopeRestService. Private builders
 * fill a form-style map with the shared fields from addDefaultHeaders, a product id and, for
 * horoscopes, either a sign number or a formatted birthday. Public overloads subscribe on a new
 * thread and deliver to the Android main thread. They turn the response into a Horoscope or
 * QuoteOfTheDay before calling the caller's callback. The Command-based overload keeps its
 * subscription in mSubscriptions until the request ends.
 */
package com.velmeren.shared.app.networking;

import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.model.QuoteOfTheDay;
import com.velmeren.shared.app.model.horoscope.Horoscope;
import com.velmeren.shared.app.model.horoscope.HoroscopeResponse;
import com.velmeren.shared.app.model.horoscope.Topic;
import com.velmeren.shared.app.network.horoscope.HoroscopeRequest;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.horoscope.Zodiac;
import com.common.android.utils.interfaces.Command;
import com.common.android.utils.logging.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VelmerenHoroscopeApiRepo {
    private final static String TAG = VelmerenHoroscopeApiRepo.class.getSimpleName();

    /**
     * Chosen once when the class loads (the Hawk setting BASE_URL_HOROSCOPE, else the brand's
     * host). Toggling the DebugMenu flag afterwards has no effect until the process restarts.
     */
    public static final String HOROSCOPE_URL = com.orhanobut.hawk.Hawk.get("BASE_URL_HOROSCOPE", DebugMenu.isViversum() ? "https://api.horoscope-service.example/" : "https://content.horoscope-partner.example/");

    private final VelmerenHoroscopeRestService mRestService;

    /**
     * Holds subscriptions started by the Command-based getHoroscope. Each one is removed, which
     * under CompositeSubscription.remove also unsubscribes it, once its request succeeds or fails.
     */
    private CompositeSubscription mSubscriptions;

    public VelmerenHoroscopeApiRepo(VelmerenHoroscopeRestService restService) {
        mRestService = restService;
        mSubscriptions = new CompositeSubscription();
    }

    private String getHoroscopeUrl() {
        return HOROSCOPE_URL + "getfreecontent";
    }

    private String getHoroscopeUrlViv() {
        return HOROSCOPE_URL + "json/horoscopeDayFormal";
    }

    /**
     * Horoscope by sign: the shared fields, the horoscope product id, and signno, which is the
     * zodiac's server position or 0 when zodiac is null.
     */
    private Observable<HoroscopeResponse> getHoroscope(Zodiac zodiac, int taskCode) {
        Map<String, String> body = new HashMap<>(4);
        addDefaultHeaders(body, taskCode);
        addHoroscopeProduct(body);
        body.put("signno", String.valueOf(zodiac != null ? zodiac.getServerPosition() : 0));

        return mRestService.getHoroscope(body);
    }

    /**
     * Same as the sign request, but it sends the birthday, formatted by HoroscopeRequest, under
     * date instead of signno.
     */
    private Observable<HoroscopeResponse> getHoroscope(long birthday, int taskCode) {
        final Map<String, String> body = new HashMap<>(4);

        addDefaultHeaders(body, taskCode);
        addHoroscopeProduct(body);
        body.put("date", HoroscopeRequest.getFormattedBirthdayString(birthday));
        return mRestService.getHoroscope(body);
    }


    /**
     * Uses the same rest call as the horoscopes. Only the quote product id and the absence of
     * signno or date set it apart, and the answer still arrives as a HoroscopeResponse.
     */
    private Observable<HoroscopeResponse> getQuoteOfTheDay(int taskCode) {
        HashMap<String, String> body = new HashMap<>(4);
        addDefaultHeaders(body, taskCode);
        addQuoteOfTheDayProduct(body);
        return mRestService.getHoroscope(body);
    }

    public Subscription getHoroscope(final Zodiac zodiacId, int taskCode, final VelmerenApiRepo.Callback2<Zodiac, Horoscope> callback) {

        // subscribeOn runs the request on a fresh thread, while observeOn moves every subscriber
        // callback, and so the caller's callback, onto the Android main thread.
        return getHoroscope(zodiacId, taskCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<HoroscopeResponse>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(TAG, "onErrorGeneral");
                        e.printStackTrace();
                        // The Throwable is wrapped in an Exception to fit the callback type, and
                        // zodiacId is handed back so a caller with several pending signs can tell
                        // which one failed.
                        callback.onError(zodiacId, new Exception(e));
                    }

                    @Override
                    public void onNext(HoroscopeResponse horoscopeResponse) {
                        Logger.d(TAG, "onNext");
                        callback.onSuccess(zodiacId, formHoroscope(horoscopeResponse.getHoroscope()));
                    }
                });
    }

    public Subscription getHoroscope(long birthday, int taskCode, final VelmerenApiRepo.Callback<Horoscope> callback) {

        return getHoroscope(birthday, taskCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<HoroscopeResponse>() {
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
                    public void onNext(HoroscopeResponse horoscopeResponse) {
                        Logger.d(TAG, "onNext");
                        // A response with no horoscope is reported as an error instead of being
                        // passed to formHoroscope, which would dereference it.
                        if (horoscopeResponse.getHoroscope() == null) {
                            callback.onError(new Exception("Invalid horoscope"));
                        } else
                            callback.onSuccess(formHoroscope(horoscopeResponse.getHoroscope()));
                    }
                });
    }

    public Subscription getQuoteOfTheDay(int taskCode, final VelmerenApiRepo.Callback<QuoteOfTheDay> callback) {

        return getQuoteOfTheDay(taskCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<HoroscopeResponse>() {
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
                    public void onNext(HoroscopeResponse horoscopeResponse) {
                        Logger.d(TAG, "onNext");
                        callback.onSuccess(formQOD(horoscopeResponse.getHoroscope()));
                    }
                });
    }

    /**
     * Adapts a Command to the callback interface. Success runs the command, but errors are only
     * printed, so the command never runs for a failed request.
     */
    private VelmerenApiRepo.Callback<Horoscope> createVelmerenApiCallback(final Command<Horoscope> responseHandler) {
        return new VelmerenApiRepo.Callback<Horoscope>() {
            @Override
            public void onSuccess(Horoscope product) {
                responseHandler.execute(product);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        };
    }

    ///////////////////////////////////////
    //                                   //
    //           Data manipulations      //
    //                                   //
    ///////////////////////////////////////

    public void getHoroscope(long birthday, Command<Horoscope> outHoroscope) {
        // A one-slot array lets the anonymous callback, which needs a final reference, reach the
        // subscription that is assigned only after getHoroscope returns.
        final Subscription[] s = new Subscription[1];
        final VelmerenApiRepo.Callback<Horoscope> callback = createVelmerenApiCallback(outHoroscope);
        // The task code is fixed at 0 here. Each outcome forwards to the adapted callback and then
        // drops this request's subscription from mSubscriptions.
        s[0] = getHoroscope(birthday, 0, new VelmerenApiRepo.Callback<Horoscope>() {
            @Override
            public void onSuccess(Horoscope product) {
                callback.onSuccess(product);
                releaseSubscription(s[0]);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
                releaseSubscription(s[0]);
            }
        });
        // Added after the call returns, so the request stays tracked until one of the callbacks
        // above releases it on the main thread.
        mSubscriptions.add(s[0]);
    }

    private void releaseSubscription(Subscription s) {
        // The null guard covers a callback that fires before s[0] has been assigned.
        if (s != null) {
            mSubscriptions.remove(s);
        }
    }


    /**
     * Copies the first topic's stars and text onto the horoscope itself and sets its id from the
     * sign, then returns the same mutated object. An empty topic list throws
     * IndexOutOfBoundsException.
     */
    private Horoscope formHoroscope(Horoscope horoscope) {
        List<Topic> topics = horoscope.getTopics();
        horoscope.setStars(topics.get(0).getStars());
        horoscope.setText(topics.get(0).getText());
        horoscope.setId(horoscope.getSign().getId());
        return horoscope;
    }

    /**
     * Builds the quote from fixed topic positions: the image of topic 6 and the texts of topics 0
     * and 2, plus the validity window. A response with fewer than seven topics throws
     * IndexOutOfBoundsException.
     */
    private QuoteOfTheDay formQOD(Horoscope horoscope) {
        List<Topic> topics = horoscope.getTopics();
        String imageUrl = topics.get(6).getImage();
        String quoteLine1 = topics.get(0).getText();
        String quoteLine2 = topics.get(2).getText();
        return new QuoteOfTheDay(imageUrl, quoteLine1, quoteLine2, horoscope.getValidfrom(), horoscope.getValidto());
    }

    ///////////////////////////////////////
    //                                   //
    //         Queries creation          //
    //                                   //
    ///////////////////////////////////////

    private void addDefaultHeaders(Map<String, String> body, int taskCode) {
        // Fields sent with every request: the partner id, the key, the language from IEnvironment
        // and a fixed UTC time zone.
        body.put("partnerid", "16");
        body.put("secretkey", "YOUR_SECRET_KEY");
        body.put("language", IEnvironment.getFapcasLanguage());
        body.put("timezone", "UTC");
    }

    /**
     * Both horoscope requests use this product id, and the quote request uses the one from
     * addQuoteOfTheDayProduct. Any later put under "productid" would replace it.
     */
    private void addHoroscopeProduct(Map<String, String> body) {
        body.put("productid", "101");
    }

    private void addQuoteOfTheDayProduct(Map<String, String> body) {
        body.put("productid", "123");
    }
}
