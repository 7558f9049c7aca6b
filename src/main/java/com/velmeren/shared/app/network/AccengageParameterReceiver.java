package com.velmeren.shared.app.network;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.velmeren.shared.app.Settings;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.favorites.FavoritesFragment;
import com.velmeren.shared.app.ui.horoscope.HoroscopeFragment;
import com.velmeren.shared.app.ui.lastCalls.LastCallsFragment;
import com.velmeren.shared.app.ui.myBelrozo.MyVelmerenFragment;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserListFragment;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserTabsEnum;
import com.velmeren.shared.app.ui.myBelrozo.settings.pushNotificationOptional.PushNotificationOptionFragment;
import com.velmeren.shared.app.ui.myBelrozo.voucher.RedeemVoucherFragment;
import com.velmeren.shared.app.ui.popularExperts.PopularExpertsListFragment;
import com.velmeren.shared.app.ui.promotion.PromotionListFragment;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;

import common.android.utils.localization.Localization;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens the screen a deep link or the custom parameters of a push message name.
 * A deep link has the form {@code scheme://<type>/<listingNo>}, for example
 * {@code brandone://reader/1234}; its query parameters (such as {@code url} of a weblink) are
 * passed on. Push parameters carry the type under "custom" and the expert under "listingNo". The
 * types are those of {@link Settings.VelmerenDeepLink}; each opens on the current activity.
 */
public class AccengageParameterReceiver {

    /**
     * Also a flag in the arguments of the expert details: the expert they carry came from a
     * push message.
     */
    public static final String TAG = AccengageParameterReceiver.class.getSimpleName();

    private static final String KEY_TYPE = "custom";
    private static final String KEY_LISTING_NO = "listingNo";
    private static final String KEY_URL = "url";

    private AccengageParameterReceiver() {
    }

    public static void handleUrlSchemes(Intent intent, ApplicationComponent component) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri == null || uri.getHost() == null)
            return;

        Logger.v(TAG, "[handleUrlSchemes] " + uri);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, uri.getHost());
        if (uri.getLastPathSegment() != null)
            bundle.putString(KEY_LISTING_NO, uri.getLastPathSegment());
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames())
                bundle.putString(name, uri.getQueryParameter(name));
        }
        // MainActivity hands its intent on at each splash and after it: the link opens once.
        intent.setData(null);
        // Posted, so the screen opens over the one the activity shows once it is set up.
        new Handler(Looper.getMainLooper()).post(() -> handlePushCustomParameters(bundle, component));
    }

    public static void handlePushCustomParameters(Bundle bundle, ApplicationComponent component) {
        if (bundle == null)
            return;

        Activity activity = ContextHelper.getActivity();
        if (!(activity instanceof GeneralBaseActivity))
            return;
        GeneralBaseActivity baseActivity = (GeneralBaseActivity) activity;

        Settings.VelmerenDeepLink deepLink = Settings.VelmerenDeepLink.byType(bundle.getString(KEY_TYPE));
        Logger.v(TAG, "[handlePushCustomParameters] " + deepLink + " " + bundle);

        switch (deepLink) {
            case EXPERTDETAIL:
            case READER:
                showExpertDetails(baseActivity, bundle.getString(KEY_LISTING_NO));
                break;
            case ZODIAC:
                // The horoscope is a root screen: it clears the back stack when attached.
                baseActivity.changeFragment(new HoroscopeFragment());
                break;
            case FAVORITE:
                baseActivity.changeFragment(new FavoritesFragment());
                break;
            case PROMOTIONS:
                baseActivity.changeFragmentByAddingToBackstack(new PromotionListFragment());
                break;
            case EXPERTS:
            // The filter screen reports its result to the expert list, so it opens from there.
            case FILTER:
            case READERLIST:
                baseActivity.changeFragment(new ExpertListFragment());
                break;
            case VOUCHER:
                baseActivity.changeFragmentByAddingToBackstack(new RedeemVoucherFragment());
                break;
            case CALLBACKS:
                baseActivity.changeFragmentByAddingToBackstack(activityList(ActivityOfUserTabsEnum.CALLBACKS));
                break;
            case CHATLIST:
                baseActivity.changeFragmentByAddingToBackstack(activityList(ActivityOfUserTabsEnum.CHATS));
                break;
            case CALLLIST:
                baseActivity.changeFragmentByAddingToBackstack(new LastCallsFragment());
                break;
            case GRATIS:
                baseActivity.changeFragmentByAddingToBackstack(new PopularExpertsListFragment());
                break;
            case NOTIFICATIONS:
                // A root screen like the horoscope: it clears the back stack when attached.
                baseActivity.changeFragment(component.magazineCenterFragment());
                break;
            case PUSHAPPROVAL:
                FragmentProvider.showPushNotificationOptInOutDialog();
                break;
            case OPTIN:
                baseActivity.changeFragmentByAddingToBackstack(new PushNotificationOptionFragment());
                break;
            case PROFILE:
                // A root screen too: it pops the whole back stack when attached, so it takes none.
                baseActivity.changeFragment(MyVelmerenFragment.getInstance());
                break;
            case MAIL:
                FragmentProvider.showQmailFragment();
                break;
            case WEBLINK:
                showWebLink(baseActivity, bundle.getString(KEY_URL));
                break;
            case UNKNOWN:
            default:
                break;
        }
    }

    /**
     * A listing number that is missing or not a number opens nothing.
     */
    private static void showExpertDetails(GeneralBaseActivity activity, String listingNoText) {
        if (TextUtils.isEmpty(listingNoText) || !TextUtils.isDigitsOnly(listingNoText))
            return;

        int listingNo = Integer.parseInt(listingNoText);
        FragmentProvider.showExpertDetailsPagerFragment(activity, listingNo,
                new ArrayList<>(Collections.singletonList(listingNo)), "",
                new ArrayList<>(Collections.singletonList("")));
    }

    private static Fragment activityList(ActivityOfUserTabsEnum tab) {
        Bundle args = new Bundle();
        args.putParcelable("TAB", tab);
        args.putString("title", Localization.getString(tab.getTitleResource()));
        return ActivityOfUserListFragment.Companion.newInstance(args);
    }

    private static void showWebLink(Activity activity, String url) {
        if (TextUtils.isEmpty(url))
            return;

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.v(TAG, "[showWebLink] no activity for " + url);
        }
    }
}
