/*
 * Shows a full-screen prompt asking whether to allow push notifications, with the title bar hidden
 * and the menu locked. Opening the view marks the prompt as shown and resets the counted app
 * starts in LocalUser. Either button records the choice, starts push registration with Appboy, and
 * closes the screen through onBackPressed. Closing removes the current fragment, then either pops
 * the back stack or, when the stack is empty, selects the expert list tab.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.pushNotificationOptional;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.BottomBarTabs;
import com.velmeren.shared.app.base.GeneralBaseFragment;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.network.AppboyFirebaseInstanceIdService;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.appboy.Appboy;
import com.appboy.enums.NotificationSubscriptionType;
import com.common.android.utils.ContextHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import common.android.utils.analytics.Accengage;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import java.util.Objects;

public class PushNotificationOptionFragment extends BaseFragment {
    public static final String TAG = PushNotificationOptionFragment.class.getSimpleName();

    @BindView(R.id.push_notifications_options_title)
    TextView title;

    @BindView(R.id.push_notification_options_description)
    TextView description;

    @BindView(R.id.push_notification_options_description2)
    TextView description2;

    @BindView(R.id.splashscreenLogo)
    ImageView logo;

    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.no)
    TextView no;

    @Override
    protected int getLayout() {
        return R.layout.fragment_opt_push_notifications;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public boolean shouldLockMenu() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recorded as soon as the view exists, so the prompt counts as shown even if the user
        // leaves without choosing.
        LocalUser.usePushNotificationsDialogHasBeenShown(true);
        LocalUser.resetAccumulatedAppStartForPushNotifications();
    }

    @Override
    public void localize() {
        Localization.localizeWith(title, R.string.push_notifications_options_title);
        Localization.localizeWith(description, R.string.push_notification_options_description);
        Localization.localizeWith(description2, R.string.push_notification_options_description2);
        Localization.localizeWith(yes, R.string.appirator_button_rate);
        Localization.localizeWith(no, R.string.appirator_button_rate_later);
    }

    @OnClick(R.id.yes)
    void onYes() {
        // requireContext() throws IllegalStateException when the fragment is detached, so a late
        // click fails here before any preference is changed.
        enablePushNotifications(true, requireContext());
        onBackPressed();
    }

    @OnClick(R.id.no)
    void onNo() {
        enablePushNotifications(false, requireContext());
        // Declining also restarts the accumulated app-start count, after the choice has been
        // stored.
        LocalUser.resetAccumulatedAppStartForPushNotifications();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (getActivity() == null) {
            return;
        }
        // The result is cast to GeneralBaseFragment, so any other fragment type here would throw
        // ClassCastException.
        Fragment fragment = currentFragment();
        if (fragment != null) {
            remove((GeneralBaseFragment) fragment);
        }
        // The count is read after the removal: if entries remain, the host activity handles back;
        // if none remain, the expert list tab is selected.
        if (Objects.requireNonNull(getActivity()).getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Objects.requireNonNull(ContextHelper.getActivity()).onBackPressed();
        } else {
            selectBottomTab(BottomBarTabs.EXPERT_LIST);
        }
    }

    /**
     * Stores the choice in LocalUser and starts push registration on a worker thread. The
     * subscription type and analytics setting are then updated on the calling thread without
     * waiting for the token.
     */
    private void enablePushNotifications(boolean enable, Context context) {
        LocalUser.usePushNotifications(enable);

        // registers the Firebase token with Appboy on a background thread
        new AppboyFirebaseInstanceIdService();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Overwritten before use; if reading the resource throws, the outer catch prints
                // the trace and registration is skipped.
                String senderId = "";
                try {
                    senderId = getActivity().getString(R.string.firebase_sender_id);
                    try {
                        // FirebaseInstanceId.getToken blocks, which is why this runs off the main
                        // thread; the token fetched with scope FCM is handed to Appboy.
                        Appboy.getInstance(getActivity())
                                .registerAppboyPushMessages(FirebaseInstanceId.getInstance().getToken(senderId, "FCM"));
                    } catch (Exception e) {
                        Log.e(TAG, "Exception while automatically registering Firebase graphQlToken with Appboy.", e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

        // Runs immediately after the thread starts, so this update can happen before the token is
        // registered.
        Appboy.getInstance(getActivity())
                .getCurrentUser()
                .setPushNotificationSubscriptionType(NotificationSubscriptionType.SUBSCRIBED);
        Accengage.appboySetting(context);
    }

    @Override
    public void setFonts() {
        // The first branch uses separate heading, body and button fonts and sets both buttons to
        // 17sp; the other uses one medium font throughout and keeps the layout's text sizes.
        if (DebugMenu.isViversum()) {
            title.setTypeface(FontCache.MerriWeatherRegular.getFont());

            description.setTypeface(FontCache.OpenSansRegular.getFont());
            description2.setTypeface(FontCache.OpenSansRegular.getFont());

            yes.setTypeface(FontCache.OpenSansMedium.getFont());
            yes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            no.setTypeface(FontCache.OpenSansMedium.getFont());
            no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            title.setTypeface(FontCache.AutoSelectedFontMedium.getFont());

            description.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            description2.setTypeface(FontCache.AutoSelectedFontMedium.getFont());

            yes.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            no.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        }
    }
}
