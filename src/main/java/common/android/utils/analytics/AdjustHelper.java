/*
 * Wires the Adjust attribution SDK into the app and mirrors selected events to Appboy as custom
 * events. initAdjust must run once with the Application. It configures Adjust and copies each
 * attribution change into a Hawk-backed cache and into the current Appboy user's attribution data.
 * It also registers lifecycle callbacks that feed Adjust with resume, pause and deep-link data.
 * The track methods resolve event tokens from string resources and send them through
 * trackEventWithTokenGeneral, which also logs an Appboy event when the token matches one of five
 * screen-visit resources; brand-specific URLs are picked from DebugMenu flags.
 */
package common.android.utils.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.appboy.models.outgoing.AttributionData;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.logging.Logger;
import com.common.android.utils.storage.CachedHawkValue;

import java.util.Date;

/**
 * Has no instance fields and all of its state is static, so any instance behaves the same.
 */
public class AdjustHelper implements IAdjustHelper {
    private final static String TAG = AdjustHelper.class.getSimpleName();

    /**
     * Holds the callback object that initAdjust creates; each initAdjust call replaces it and
     * registers a new one with the Application.
     */
    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * Persisted under the key ADJUST_ATTRIBUTION and written from the attribution-changed listener
     * set up in initAdjust.
     */
    private static final CachedHawkValue<AdjustAttribution> cachedAdjustAttribution = new CachedHawkValue<>("ADJUST_ATTRIBUTION");

    public static void setCachedAdjustAttribution(AdjustAttribution attr) {
        cachedAdjustAttribution.set(attr);

        cachedAdjustAttribution.invalidate();
    }

    public static String getDefaultURL() {
        // Brand checks run in order: isBelrozo wins over isCircle, and any other brand gets the
        // last URL.
        if (DebugMenu.isBelrozo()) {
            return "https://www.brandone-app.example";
        } else if (DebugMenu.isCircle()) {
            return "https://www.brandtwo-app.example/";
        } else {
            return "https://www.brandthree.example";
        }
    }

    /**
     * Adjust tracker links for the reader screen, chosen in the same three-way brand order as
     * getDefaultURL.
     */
    public static String getReaderDeeplinkAndroid() {
        if (DebugMenu.isBelrozo()) {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_1?deep_link=brandone://reader/";
        } else if (DebugMenu.isCircle()) {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_2?deep_link=brandtwo://reader/";
        } else {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_3?deep_link=brandthree://reader/";
        }
    }

    public static String getReaderDeeplinkIOS() {
        // Only isBelrozo is checked here, so every other brand, including isCircle, gets the
        // second link.
        if (DebugMenu.isBelrozo()) {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_4?deep_link=brandone://reader/";
        } else {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_5?deep_link=brandtwo://reader/";
        }
    }

    /**
     * Two-way choice: only isBelrozo gets the first link, and every other brand, isCircle
     * included, gets the second.
     */
    public static String getHoroscopeDeeplinkAndroid() {
        if (DebugMenu.isBelrozo()) {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_6?deep_link=brandone://zodiac";
        } else {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_7?deep_link=brandtwo://zodiac";
        }
    }

    /**
     * Same two-way brand split as getHoroscopeDeeplinkAndroid, with its own pair of tracker links.
     */
    public static String getHoroscopeDeeplinkIOS() {
        if (DebugMenu.isBelrozo()) {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_8?deep_link=brandone://zodiac";
        } else {
            return "https://app.adjust.com/ADJUST_TRACKER_TOKEN_9?deep_link=brandtwo://zodiac";
        }
    }

    public static void initAdjust(Application context) {
        // The app token comes from resources and the environment is fixed to production, so events
        // from every build type are reported to production.
        String appToken = context.getString(R.string.adjust_token);
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(context, appToken, environment);

        // Runs whenever Adjust reports new attribution. The value is cached first, then its
        // network, campaign, adgroup and creative are copied into the current Appboy user's
        // attribution data.
        config.setOnAttributionChangedListener(attribution -> {
            AdjustHelper.setCachedAdjustAttribution(attribution);

            AttributionData appboyAttribution = new AttributionData(attribution.network, attribution.campaign, attribution.adgroup, attribution.creative);
            Appboy.getInstance(context).getCurrentUser().setAttributionData(appboyAttribution);
        });
        // Background sending lets queued events go out while the app is paused, and
        // LogLevel.ASSERT keeps SDK logging to its minimum.
        config.setSendInBackground(true);
        config.setLogLevel(LogLevel.ASSERT);
        // Configures the SDK before the lifecycle callbacks below start calling Adjust.onResume,
        // onPause and appWillOpenUrl.
        Adjust.onCreate(config);

        activityLifecycleCallbacks = createActivityLifecycleCallbacks();
        context.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // The Google advertising ID arrives asynchronously and is only logged, not stored.
        Adjust.getGoogleAdId(context, googleAdId -> Logger.v(TAG, "[initAdjust] onGoogleAdIdRead=" + googleAdId));
    }

    /**
     * Reads the adid from Adjust's current attribution and returns null when Adjust has no
     * attribution yet.
     */
    public static String getAdId() {
        String adId = null;
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) {
            adId = attr.adid;
        }
        return adId;
    }

    /**
     * Only three callbacks do work. Created forwards the launching intent's URI to Adjust so
     * deep-link opens are attributed, and resumed and paused drive Adjust session tracking; the
     * other callbacks are empty but required by the interface.
     */
    private static Application.ActivityLifecycleCallbacks createActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // getData is null for ordinary launches, so only intents that carry a URI are
                // reported.
                Uri data = activity.getIntent().getData();
                if (data != null) {
                    Adjust.appWillOpenUrl(data);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityDestroyed(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityStarted(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) { }
        };
    }

    /**
     * Sends the bare token with no callback parameter and no Appboy mirroring, unlike
     * trackEventWithToken.
     */
    public static void trackEvent(String token) {
        Adjust.trackEvent(new AdjustEvent(token));

        Logger.v(TAG, token);
    }

    /**
     * This method and trackEventWithTokenNoneStatic both delegate to trackEventWithTokenGeneral on
     * a fresh instance, which behaves the same as any other instance because the class keeps no
     * instance state.
     */
    public static void trackEventWithToken(String adjustTokenId) {
        AdjustHelper adjustHelper = new AdjustHelper();
        adjustHelper.trackEventWithTokenGeneral(adjustTokenId);
    }

    @Override
    public void trackEventWithTokenNoneStatic(String adjustTokenId) {
        AdjustHelper adjustHelper = new AdjustHelper();
        adjustHelper.trackEventWithTokenGeneral(adjustTokenId);
    }

    /**
     * Sends the Adjust event with the token also attached as callback parameter Token. It then
     * compares the token case-insensitively to five screen-visit resource strings and logs each
     * matching Appboy event. The checks are independent ifs, so if two resources held the same
     * value, both Appboy events would fire. Example: a token equal to ScreenVisit_Horoscope
     * produces one Adjust event plus the Appboy event ScreenVisit with the property Horoscope
     * viewed.
     */
    private void trackEventWithTokenGeneral(String adjustTokenId) {
        Logger.v(TAG, "[trackEventWithToken] " + adjustTokenId);
        AdjustEvent adjustEvent = new AdjustEvent(adjustTokenId);
        adjustEvent.addCallbackParameter("Token", adjustTokenId);
        Adjust.trackEvent(adjustEvent);

        if (adjustTokenId.equalsIgnoreCase(ResourceExtensions.getString(R.string.ScreenVisit_ReaderList))) {
            appBoyEventTrack("ScreenVisit", "Advisor List view");
        }
        if (adjustTokenId.equalsIgnoreCase(ResourceExtensions.getString(R.string.ScreenVisit_ReaderProfile))) {
            appBoyEventTrack("ScreenVisit", "Advisor Profile view");
        }

        if (adjustTokenId.equalsIgnoreCase(ResourceExtensions.getString(R.string.ScreenVisit_Horoscope))) {
            appBoyEventTrack("ScreenVisit", "Horoscope viewed");
        }

        if (adjustTokenId.equalsIgnoreCase(ResourceExtensions.getString(R.string.ScreenVisit_PaymentChangeIBAN))) {
            appBoyEventTrack("PaymentData", "Bank account");
        }

        if (adjustTokenId.equalsIgnoreCase(ResourceExtensions.getString(R.string.ScreenVisit_PaymentChangeCC))) {
            appBoyEventTrack("PaymentData", "Bank card account");
        }
    }

    /**
     * Always sends the expertCallFragmentBeraterAnrufen token through trackEvent first, then
     * branches on the profile's getGratisCall flag.
     */
    public static void trackExpertCall() {
        trackEvent(ContextHelper.getContext().getString(R.string.expertCallFragmentBeraterAnrufen));

        if (LocalUser.getUserProfile().getGratisCall()) {
            trackFreeCall();
        } else {
            trackPaidCall();
        }
    }

    /**
     * Paid chats send chatDuration itself as the Adjust token, and free chats are routed to
     * trackFreeChat.
     */
    public static void trackChat(boolean isPaid, String chatDuration) {
        if (isPaid) {
            trackPaidChat(chatDuration);
        } else {
            trackFreeChat("");
        }
    }

    /**
     * Returns without tracking when no user profile is loaded; otherwise it picks the free or paid
     * chat token by getGratisCall.
     */
    public static void trackExpertChat(Context context) {
        if (LocalUser.getUserProfile() == null)
            return;

        if (LocalUser.getUserProfile().getGratisCall()) {
            trackEventWithToken(context.getString(R.string.Chat_free_successfully_initiated));
        } else {
            trackEventWithToken(context.getString(R.string.Chat_paid_successfully_initiated));
        }
    }

    /**
     * Sends two Adjust events, the regular and the unique free-call token, followed by one Appboy
     * Call event.
     */
    private static void trackFreeCall() {
        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.adjust_callback_free_call));
        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.adjust_callback_free_call_unique));
        appBoyEventTrack("Call", "Free Call initiated");
    }

    /**
     * Sends three Adjust events: the paid-call token, its unique variant and the shared
     * expertPaidChatOrCall token, followed by the Appboy Call event.
     */
    private static void trackPaidCall() {

        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.adjust_callback_paid_call));
        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.adjust_callback_paid_call_unique));


        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.expertPaidChatOrCall));

        appBoyEventTrack("Call", "Paid Call initiated");

    }

    /**
     * The string is passed straight through as the Adjust token, so callers must pass a token
     * value.
     */
    private static void trackPaidChat(String chatDuration) {
        AdjustHelper.trackEventWithToken(chatDuration);
    }

    public static void trackRedeemVoucher() {
        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.adjust_callback_redeem_voucher));
        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.adjust_callback_redeem_voucher_unique));
        appBoyEventTrack("Voucher", "Redeem voucher code");
    }

    public static void trackRegistration() {
        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.adjust_callback_registration));
        AdjustHelper.trackEventWithToken(ContextHelper.getContext().getString(R.string.adjust_callback_registration_unique));
        appBoyEventTrack("Registration", "Registration successful");
    }

    public static void trackFirstStart() {
        appBoyEventTrack("Application", "First launch");
    }

    /**
     * Logs the Appboy event first, then passes the current Appboy user to
     * Accengage.trackPolicyAccepted.
     */
    public static void trackPolicyAccepted(Context context) {
        appBoyEventTrack("Privacy Updates Accepted", "Privacy Policy");
        Accengage.trackPolicyAccepted(Appboy.getInstance(context).getCurrentUser());
    }

    public static void trackPolicyReviewed(Context context) {
        appBoyEventTrack("Privacy Updates Reviewed", "Privacy Policy");
        Accengage.trackPolicyReviewed(Appboy.getInstance(context).getCurrentUser());
    }

    /**
     * Each Appboy custom event carries one property, keyed by the label, whose value is the
     * current time. For example, appBoyEventTrack("Voucher", "Redeem voucher code") logs the event
     * Voucher with the property Redeem voucher code set to now. The Appboy instance is fetched
     * through ContextHelper.getContext.
     */
    private static void appBoyEventTrack(String eventName, String label) {
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty(label, new Date(System.currentTimeMillis()));
        Appboy.getInstance(ContextHelper.getContext()).logCustomEvent(eventName, properties);
    }

    private static void trackFreeChat(String chatDuration) {
    }
}
