/*
 * Hosts every screen of the app in one fragment container and keeps that container in step with
 * the activity lifecycle, deep links, app shortcuts, the home-screen widget and network changes.
 * onCreate reads stored preferences, the remote tracking switches and a favorites deep link.
 * addInitialFragment then picks the first screen, onTabSelected switches between the cached tab
 * fragments, and onBackPressed decides per screen whether to pop, redirect or ask to exit. Every
 * change to the container goes through changeFragment, addFragment, their back-stack variants or
 * remove. Each of these posts its work to mainHandler and commits only while isTransactionSafe is
 * true, which onPostResume sets and onPause clears along with any posted work.
 */
package com.velmeren.shared.app.base;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.AutoTransition;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.Settings;
import com.velmeren.shared.app.appwidget.VelmerenAppWidget;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.network.AccengageParameterReceiver;
import com.velmeren.shared.app.network.error_handling.ErrorCodesType;
import com.velmeren.shared.app.presenters.MainPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.bestmatch.questions.BestmatchFragment;
import com.velmeren.shared.app.ui.chat.ChatFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.drawer.DummyDrawer;
import com.velmeren.shared.app.ui.drawer.IDrawer;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment;
import com.velmeren.shared.app.ui.expertDetails.ExpertDetailsPagerFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.favorites.FavoritesFragment;
import com.velmeren.shared.app.ui.horoscope.HoroscopeFragment;
import com.velmeren.shared.app.ui.login.LoginFragment;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment;
import com.velmeren.shared.app.ui.mainMenu.MainMenuFactory;
import com.velmeren.shared.app.ui.myBelrozo.MyVelmerenFragment;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserListFragment;
import com.velmeren.shared.app.ui.myBelrozo.settings.pushNotificationOptional.PushNotificationOptionFragment;
import com.velmeren.shared.app.ui.myBelrozo.voucher.RedeemVoucherFragment;
import com.velmeren.shared.app.ui.onBoarding.OnBoardingFragment;
import com.velmeren.shared.app.ui.privacyPolicy.PrivacyPolicyFragment;
import com.velmeren.shared.app.ui.promotion.PromotionListFragment;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerFragment;
import com.velmeren.shared.app.ui.rating.AppRaterDialogViewHolder;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.velmeren.shared.app.ui.splashScreen.SplashScreenFragment;
import com.velmeren.shared.app.ui.tutorial.TutorialWizardFragment;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.bumptech.glide.Glide;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.logging.Logger;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zplesac.connectionbuddy.interfaces.ConnectivityChangeListener;
import com.zplesac.connectionbuddy.models.ConnectivityState;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.CustomInAppMessageManagerListener;
import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.helpers.FirebaseRemoteConfigUtil;
import common.android.utils.helpers.SearchBarHelperExpertList;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.components.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.Objects;

import java8.util.stream.StreamSupport;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class GeneralBaseActivity extends AppCompatActivity {
    /**
     * Used as the channel id and also as the channel's visible name and description in
     * createNotificationChannel.
     */
    public static String CHANNEL_ID = "CHANNEL_ID_FOR_PUSH_NOTIFICATION";
    /**
     * Static, so it is shared by all instances of this activity; each onCreate reassigns it before
     * onResume reads the "firstrun" flag.
     */
    protected static SharedPreferences prefs = null;
    private static final String TAG = GeneralBaseActivity.class.getSimpleName();

    @BindView(R.id.bottom_view)
    LinearLayoutCompat bottomView;
    @BindView(R.id.fragment_container)
    FragmentContainerView fragmentContainer;

    /**
     * True only between onPostResume and onPause. The posted fragment transactions commit only
     * while it is true, so a change requested outside that window is built but never committed.
     */
    private boolean isTransactionSafe;
    /**
     * Cancels input events still queued on the content view once state is saved, so a late tap
     * cannot start a fragment change after the state has been written.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        View v = findViewById(android.R.id.content);
        if (v != null)
            v.cancelPendingInputEvents();
    }

    /**
     * Released in onDestroy; clearSearch treats a null drawer as "nothing to clear".
     */
    protected IDrawer drawer;
    protected MainPresenter presenter;
    /**
     * Target of the last onTabSelected call; the debounce timer reads it when it finishes, so a
     * later tap overwrites what an earlier pending timer would show.
     */
    protected BaseFragment fragment;
    protected DebugMenu debugMenu;
    /**
     * True from onResumeFragments until onPause; refreshScreen reloads the current screen only
     * while it is set.
     */
    protected boolean isVisible = false;
    /**
     * Set in onCreate when the launch URI points at favorites, and consumed by the next
     * onTabSelected, which then opens a new FavoritesFragment whatever tab was requested.
     */
    protected boolean mFavoritesDeeplink = false;
    /**
     * Debounce timer for tab changes; each onTabSelected cancels the previous one before starting
     * a new one.
     */
    protected CountDownTimer mCountDownTimer = null;

    public MagazineCenterFragment getmNotificationCenterFragment() {
        return mMagazineCenterFragment;
    }

    /**
     * Tab fragments are cached in these fields so that reselecting a tab reuses the same instance,
     * which changeFragment then only shows if it is still added.
     */
    protected MagazineCenterFragment mMagazineCenterFragment;
    protected FavoritesFragment mFavoritesFragment;
    protected QmailListFragment mQmailFragment;
    protected ExpertListFragment mExpertListFragment;
    protected HoroscopeFragment mHoroscopeFragment;
    protected MyVelmerenFragment mMyVelmerenFragment;
    protected LoginFragment mLoginFragment;
    /**
     * Starts true so the first tap switches at once; onTabSelected clears it and the 500 ms timer
     * sets it again.
     */
    protected boolean tabBarIsReady = true;

    /**
     * Marks the screen visible and opens the widget-selected expert once fragments are resumed;
     * any exception here is printed and swallowed so resuming continues.
     */
    @Override
    protected void onResumeFragments() {
        try {
            super.onResumeFragments();
            isVisible = true;
            showDetailedFragmentIfAppStartedByAppwidget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("de.belrozo.app", Context.MODE_PRIVATE);

        updateFirebaseToken();

        createNotificationChannel();
        // A launch URI containing "://favorites" is turned into the flag and the intent data is
        // replaced with an empty URI, so the favorites link is not read from the intent again.
        if (getIntent().getData() != null && getIntent().getData().toString().contains("://favorites")) {
            mFavoritesDeeplink = true;
            getIntent().setData(Uri.parse(""));
        }

        // Routes in-app messages through the custom listener bound to this activity; each new
        // activity re-registers its own.
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(new CustomInAppMessageManagerListener(this));

        //Make sure that Adjust SDK is enabled or disabled based on remote config
        Adjust.setEnabled(FirebaseRemoteConfigUtil.getBoolean("track_adjust"));
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(FirebaseRemoteConfigUtil.getBoolean("track_crashlytics"));
    }


    @Override
    protected void onStart() {
        super.onStart();
        debugMenu = new DebugMenu(this);
    }

    /**
     * Subscribes to the event bus here and disposes it in onPause, so bus events reach only the
     * resumed activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        subscribeBus();

        // The flag defaults to true, so the first-start events fire only once per install, after
        // which the flag is stored as false.
        if (prefs.getBoolean("firstrun", true)) {
            prefs.edit().putBoolean("firstrun", false).apply();

            AdjustHelper.trackFirstStart();
            EventTracker.getInstance().trackFirebaseEvent("first_app_start", null);
        }

        // presenter may be unset in this class; the relogin call is skipped while it is null.
        if (presenter != null) {
            presenter.relogin();
        }

        setStatusBarColor();
    }

    /**
     * Fragment commits are allowed only from here on, after the activity has fully resumed.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        isTransactionSafe = true;
    }

    /**
     * Clears the visibility and commit flags and drops every posted runnable, so queued fragment
     * changes from this session are discarded rather than run while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        autoUnsubBus();

        isVisible = false;
        isTransactionSafe = false;
        if (mainHandler != null) {
            // A null token makes the handler remove all of its pending callbacks and messages, not
            // one specific runnable.
            mainHandler.removeCallbacksAndMessages(null );
        }
    }

    /**
     * Pauses the image loads tied to this activity while it is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared LocalUser disposables whenever any instance is destroyed; clear()
        // keeps them usable for the next activity of the process (dispose() would drop its writes).
        LocalUser.disposables.clear();
        if (drawer != null) {
            drawer.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Intent actions of the home-screen shortcuts; isAppStartedFromShortcuts matches exactly these
     * four, and selectFragmentDueToClickedShortcut maps each one to a screen.
     */
    private static final String DAILY_HOROSCOPE = "com.velmeren.shared.app.HoroscopeFragment";
    private static final String MY_FAVORITES = "com.velmeren.shared.app.FavoritesFragment";
    private static final String RECOMMENDATION = "com.velmeren.shared.app.SendEmail";
    private static final String SEARCH_READERS = "com.velmeren.shared.app.ExpertListFragment";

    /**
     * Reflects only the last connectivity event; it stays false until the first event arrives.
     */
    public boolean getInternetConnected() {
        return mInternetConnected;
    }

    protected boolean mInternetConnected;

    @BindView(R.id.rootLayout)
    View mRootView;
    Snackbar mConnectivitySnackBar;

    /**
     * Each event updates mInternetConnected and the offline snackbar. Any state other than
     * CONNECTED counts as offline, and reconnecting dismisses the bar and reloads the current
     * screen.
     */
    protected ConnectivityChangeListener createConnectionChangeListener() {
        return event -> {
            Logger.v(TAG, "[NetworkStatus] " + event.getState() + " " + event.getStrength() + " " + event.getType());
            // Created once on the first event and reused afterwards, so mRootView must already be
            // bound when the listener first fires.
            if (mConnectivitySnackBar == null) {
                mConnectivitySnackBar = Snackbar.make(mRootView,
                        Localization.getString(R.string.error_no_connection_body),
                        Snackbar.LENGTH_INDEFINITE);
            }
            if (event.getState() != ConnectivityState.CONNECTED) {
                mInternetConnected = false;
                mConnectivitySnackBar.show();
            } else {
                mInternetConnected = true;
                if(mConnectivitySnackBar.isShown()) {
                    mConnectivitySnackBar.dismiss();
                }
                refreshScreen();
            }
        };
    }

    /**
     * Detaching and re-attaching the top fragment in one transaction rebuilds its view so it loads
     * again. The chat screen is skipped, as is any call while the activity is not visible.
     */
    private void refreshScreen() {
        BaseFragment currentScreen = (BaseFragment) currentFragment();
        if (currentScreen != null) {
            if (!(currentScreen instanceof ChatFragment) && isVisible) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.detach(currentScreen);
                transaction.attach(currentScreen);
                transaction.commit();
            }
        }
    }

    /**
     * The widget leaves the clicked listing number in a static field. It is matched against the
     * cached favorites, and the result is null when no favorite has that number. The expert pager
     * opens with the full favorites list, and the field is cleared afterwards so the widget click
     * is handled once.
     */
    private void showDetailedFragmentIfAppStartedByAppwidget() {
        if (VelmerenAppWidget.Companion.getSClickedListingNo() != null) {
            List<ContentItemForList> favorites = LocalUser.getInstance().getCachedFavoritsNewNoObservable();
            ContentItemForList favorite = StreamSupport.stream(favorites)
                    .filter((fav) -> Objects.equals(fav.getListingNo(), VelmerenAppWidget.Companion.getSClickedListingNo()))
                    .findFirst().orElse(null);
            // An expert pager already on top is closed first, so the new one replaces it instead
            // of stacking on it.
            if (currentFragment() instanceof ExpertDetailsPagerFragment) {
                onBackPressed();
            }
            FragmentProvider.showExpertDetailsPagerFragmentFromFav(this, favorite, null, new ExpertListings(favorites.size(), Boolean.TRUE, favorites), null);
            VelmerenAppWidget.Companion.setSClickedListingNo(null);
        }
    }

    protected ApplicationComponent getApplicationComponent() {
        return VelmerenApplication.getApplicationComponent();
    }

    protected ILocalUser localUser;

    /**
     * Pops once per back-stack entry counted at the start, ignoring pops refused after state save,
     * and then removes every fragment still attached, one transaction each.
     */
    public void clearStack() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                try {
                    getSupportFragmentManager().popBackStackImmediate();
                } catch (IllegalStateException ignored) {}
            }
        }

        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The token is fetched asynchronously and stored in LocalUser. Binding the listener to this
     * activity removes it when the activity stops, so a late result is not delivered.
     */
    public void updateFirebaseToken() {
        FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnSuccessListener(this, instanceIdResult -> LocalUser.setFireBaseToken(instanceIdResult.getToken()));
    }

    /**
     * Set true when back is handled on the chat-exit dialog or the Qmail viewer, and false for all
     * other paths, so subclasses can tell whether this method consumed the press.
     */
    protected boolean mBreakOnBackPressedMethod = false;

    /**
     * Order matters. The chat and Qmail screens are handled first for every build. Every other
     * rule applies only when DebugMenu.isReaderapp() is false; when it is true, nothing more
     * happens here.
     */
    @Override
    public void onBackPressed() {
        DeviceExtensions.hideKeyboard();
        // A chat with more than one adapter item that is not finished asks for confirmation; back
        // runs only from the dialog's OK action. Shorter or finished chats go back at once.
        if (currentFragment() instanceof ChatFragment) {
            if (((ChatFragment)currentFragment()).getMAdapter().getItemCount() > 1 &&
                    !((ChatFragment)currentFragment()).getMChatFinished()) {
                DialogFactory.createAlertDialog(
                                Localization.getString(R.string.chat_flow_end_message_text),
                                Localization.getString(R.string.chat_flow_end_message_title),
                                () -> {
                                    mBreakOnBackPressedMethod = false;
                                    super.onBackPressed();
                                }
                        )
                        .setOkText(Localization.getString(R.string.chat_flow_end_button_yes))
                        .setCancelText(Localization.getString(R.string.chat_flow_end_button_cancel))

                        .show();
                mBreakOnBackPressedMethod = true;
            } else {
                mBreakOnBackPressedMethod = false;
                super.onBackPressed();
            }
            return;

        } else if (currentFragment() instanceof QmailViewerFragment) {
            // The Qmail viewer always leaves through the default back handling and reports the
            // press as consumed.
            mBreakOnBackPressedMethod = true;
            super.onBackPressed();
            return;
        }

        mBreakOnBackPressedMethod = false;

        if (!DebugMenu.isReaderapp()) {
            if (mBreakOnBackPressedMethod) return;
            // From favorites, and from a detail screen with an empty back stack, back goes to the
            // experts tab instead of leaving the screen.
            if (currentFragment() instanceof FavoritesFragment) {
                onTabSelected(BottomBarTabs.EXPERT_LIST.getType());
                return;
            }

            if (currentFragment() instanceof DetailedExpertFragment &&
                    getSupportFragmentManager().getBackStackEntryCount() < 1) {
                onTabSelected(BottomBarTabs.EXPERT_LIST.getType());
                return;
            }

            // With a back stack, the top fragment first discards its pending edits and then is
            // popped. Login, registration and expert-pager screens get their own handling first,
            // and a pop refused after state save is ignored.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                try {
                    BaseFragment currentFragment = (BaseFragment) currentFragment();
                    if (currentFragment != null) {
                        currentFragment.cancelChanges();
                        if (currentFragment.getClass() == LoginFragment.class) {
                            ((LoginFragment) currentFragment).backPressed();

                            try {
                                getSupportFragmentManager().popBackStackImmediate();
                            } catch (IllegalStateException ignored) {}
                        } else if (currentFragment instanceof RegistrationViewPagerBaseFragment) {
                            // Registration goes back by popping for a guest or when no expert is
                            // selected; otherwise it returns to the selected expert.
                            RegistrationViewPagerBaseFragment fragment = (RegistrationViewPagerBaseFragment) currentFragment;

                            if (LocalUser.isInGuestMode()) {
                                try {
                                    fragment.popBackStackImmediate();
                                } catch (IllegalStateException ignored) {}
                            } else if (LocalUser.currentExpert != null) {
                                fragment.goExpert();
                            } else {
                                try {
                                    fragment.popBackStackImmediate();
                                } catch (IllegalStateException ignored) {}
                            }
                        } else if (currentFragment instanceof ExpertDetailsPagerFragment || currentFragment instanceof BestmatchFragment) {
                            // Popping an expert pager or best-match screen can uncover the splash
                            // screen; in that case the splash is removed synchronously and the
                            // experts tab is shown instead.
                            try {
                                getSupportFragmentManager().popBackStackImmediate();
                            } catch (IllegalStateException ignored) {}
                            if (currentFragment() instanceof SplashScreenFragment) {
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.remove(currentFragment());
                                transaction.commitNowAllowingStateLoss();
                                onTabSelected(BottomBarTabs.EXPERT_LIST.getType());
                            }
                            return;
                        } else {
                            try {
                                getSupportFragmentManager().popBackStackImmediate();
                            } catch (IllegalStateException ignored) {}
                        }
                    } else {
                        try {
                            getSupportFragmentManager().popBackStackImmediate();
                        } catch (IllegalStateException ignored) {}
                    }
                } catch (Exception e) {
                    logCrashlyticsAndPrintStacktrace(e);
                }
                printBackStack();
            } else {
                // Empty back stack: the root screen either redirects or asks whether to exit.
                BaseFragment currentFragment = (BaseFragment) currentFragment();

                if (currentFragment == null) {
                    try {
                        getSupportFragmentManager().popBackStackImmediate();
                    } catch (IllegalStateException ignored) {}
                    return;
                }

                // These screens can be the root after a deep link, so back opens the expert list
                // on top of them instead of offering to exit.
                if (currentFragment.getClass() == PushNotificationOptionFragment.class ||
                        currentFragment.getClass() == PromotionListFragment.class ||
                        currentFragment.getClass() == RedeemVoucherFragment.class ||
                        currentFragment.getClass() == ActivityOfUserListFragment.class ||
                        currentFragment.getClass() == DetailedExpertFragment.class) {
                    changeFragmentByAddingToBackstack(new ExpertListFragment());
                } else {
                    // OK dismisses the dialog and calls onExit; cancel only dismisses it.
                    CustomDialog dialog = DialogFactory.showExitDialog();
                    dialog.setOkClickListener(v -> {
                        dialog.dismiss();
                        onExit();
                    })
                            .setCancelClickListener(v -> dialog.dismiss()).show();
                }
            }
        }
    }

    /**
     * An active search in the expert list is cleared instead of closing the app, so exiting with a
     * search typed takes two confirmations.
     */
    protected void onExit() {
        if (!clearSearch()) {
            finish();
        }
    }

    /**
     * Returns true only when a drawer exists, the top fragment implements the search helper and
     * its query is not empty; only then is the query cleared.
     */
    protected boolean clearSearch() {
        if (drawer == null) {
            return false;
        }
        Fragment currentTopFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (currentTopFragment == null) {
            return false;
        }

        if (!(currentTopFragment instanceof SearchBarHelperExpertList)) {
            return false;
        }
        SearchBarHelperExpertList searchfragment = (SearchBarHelperExpertList) currentTopFragment;

        if (searchfragment.isQueryEmpty()) {
            return false;
        }

        searchfragment.clearSearch();
        return true;
    }


    public boolean isFavoritesDeeplink() {
        return mFavoritesDeeplink;
    }

    public void setFavoritesDeeplink(boolean b) {
        mFavoritesDeeplink = b;
    }

    /**
     * On older platforms no channel is created. Importance is the default level.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = CHANNEL_ID;
            String description = CHANNEL_ID;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Maps a bottom-bar id to its cached fragment; any unknown id falls back to login. The first
     * tap switches at once and closes the gate. Every tap also restarts a 500 ms timer that
     * reopens the gate and shows the latest selection. For example, taps on experts and then
     * profile 200 ms apart show experts immediately and profile 500 ms after the second tap.
     */
    public void onTabSelected(int itemId) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        switch (itemId) {
            case R.id.action_readers:
                fragment = getExpertListFragment();
                break;
            case R.id.action_profile:
                fragment = getMyVelmerenFragment();
                break;
            case R.id.action_qmail:
                fragment = getQmailListFragment();
                break;
            case R.id.action_notification:
                fragment = getNotificationFragment();
                break;
            case R.id.action_favorites:
                fragment = getFavoritesFragment();
                break;
            case R.id.action_horoscope:
                fragment = getHoroscopeFragment();
                break;
            default:
                fragment = getLogInFragment();
                break;
        }

        // Interval equals duration, so onTick does nothing useful and only onFinish matters.
        mCountDownTimer = new CountDownTimer(500, 500) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                tabBarIsReady = true;
                try {
                    if (mFavoritesDeeplink) {
                        changeFragment(new FavoritesFragment());
                    } else {
                        changeFragment(fragment);
                    }
                } catch (IllegalStateException e) {
                    logCrashlyticsAndPrintStacktrace(e);
                }
            }
        }.start();

        if (tabBarIsReady) {
            tabBarIsReady = false;
            try {
                // The deep-link flag is consumed here. A still-added cached favorites fragment is
                // removed first, and a new FavoritesFragment is shown in its place.
                if (mFavoritesDeeplink) {
                    mFavoritesDeeplink = false;
                    fragment = getFavoritesFragment();
                    if (fragment.isAdded()) {
                        remove(fragment);
                    }
                    fragment = new FavoritesFragment();
                    changeFragment(fragment);
                } else {
                    changeFragment(fragment);
                }
            } catch (IllegalStateException e) {
                logCrashlyticsAndPrintStacktrace(e);
            }
        }
    }

    private void logCrashlyticsAndPrintStacktrace(Exception e) {
        Extensions.toCrashlyticsAndLogout(e);
    }

    /**
     * Each tab getter creates its fragment on first use and returns the same instance afterwards.
     */
    public BaseFragment getLogInFragment() {
        if (mLoginFragment == null) {
            mLoginFragment = new LoginFragment();
        }
        return mLoginFragment;
    }

    protected BaseFragment getFavoritesFragment() {
        if (mFavoritesFragment == null) {
            mFavoritesFragment = new FavoritesFragment();
        }
        return mFavoritesFragment;
    }

    protected BaseFragment getQmailListFragment() {
        if (mQmailFragment == null) {
            mQmailFragment = new QmailListFragment();
        }
        return mQmailFragment;
    }

    protected BaseFragment getExpertListFragment() {
        if (mExpertListFragment == null) {
            mExpertListFragment = new ExpertListFragment();
        }
        return mExpertListFragment;
    }

    protected BaseFragment getHoroscopeFragment() {
        if (mHoroscopeFragment == null) {
            mHoroscopeFragment = new HoroscopeFragment();
        }
        return mHoroscopeFragment;
    }

    protected BaseFragment getMyVelmerenFragment() {
        if (mMyVelmerenFragment == null) {
            // The profile tab takes its instance from MyVelmerenFragment.getInstance() instead of
            // a constructor.
            mMyVelmerenFragment = MyVelmerenFragment.getInstance();
        }
        return mMyVelmerenFragment;
    }

    /**
     * Unlike the other getters, nothing is created here; it returns whatever the field holds,
     * which is null unless something assigns it.
     */
    protected BaseFragment getNotificationFragment() {
        return mMagazineCenterFragment;
    }

    /**
     * Returns null when the drawer is missing or of another type.
     */
    public DummyDrawer getDummyDrawer() {
        if (drawer instanceof DummyDrawer) {
            return (DummyDrawer) drawer;
        } else {
            return null;
        }
    }

    /**
     * Chooses the first screen. Launch data goes to the URL-scheme handler and ends here. A push
     * "link" extra is turned into an expert-detail deep link, and the method goes on. Otherwise
     * the first matching rule wins: shortcut, privacy consent, tutorial, onboarding, quote of the
     * day, expert list.
     */
    public void addInitialFragment() {
        Intent intent = getIntent();
        Logger.v(TAG, "[Intent]" + intent);
        if (intent.getData() != null) {
            AccengageParameterReceiver.handleUrlSchemes(intent, getApplicationComponent());
            return;
        } else if (intent.getExtras() != null) {
            // The listing number is the last path segment of the link. For example,
            // "x/experts/123" gives "123"; a trailing slash is ignored because split drops
            // trailing empty parts.
            String link = intent.getExtras().getString("link");
            if (link != null) {
                Bundle bundle = new Bundle();
                bundle.putString("custom", Settings.VelmerenDeepLink.EXPERTDETAIL.getType());
                String[] split = link.split("/");
                bundle.putString("listingNo", "" + split[split.length - 1]);
                AccengageParameterReceiver.handlePushCustomParameters(bundle, getApplicationComponent());
            }
        }

        // The rating prompt and session count run only after the privacy policy was accepted.
        if (PrivacyPolicyFragment.isAccepted(ContextHelper.getActivity())) {
            iniAppRating(ContextHelper.getActivity());
        }

        BaseFragment fragment;

        // Queued, not immediate; it runs after this method returns.
        popBackStack();

        //getIntent().getAction() != null            not null -> if open application from app shortcuts on homescreen
        //isAppStartedFromShortcuts(action_constant) true -> open from wanted short-cut
        //getIntent().getAction() equal wanted shortcut            && true

        if (getIntent() != null && getIntent().getAction() != null && isAppStartedFromShortcuts(getIntent().getAction())) {
            // A shortcut action takes priority over all other start rules; a null result means the
            // shortcut already finished the activity.
            fragment = selectFragmentDueToClickedShortcut(getIntent().getAction());

            // null means the shortcut needs no fragment
            if (fragment == null) {
                return;
            }
        } else if (!PrivacyPolicyFragment.isAccepted(this) && !LocalUser.isInGuestMode()) {
            // Guests skip the privacy screen even if it was never accepted.
            fragment = new PrivacyPolicyFragment();
        } else if (!localUser.isTutorialScreenShown()) {
            fragment = new TutorialWizardFragment();
            // Marked as shown as soon as it is chosen, so the tutorial appears on one start only.
            localUser.setTutorialScreenShown();
        } else if (LocalUser.getUsername() == null) {
            fragment = new OnBoardingFragment();
        } else
            if (!LocalUser.quoteOfTheDayHasBeenShowToday() &&
                    !LocalUser.appStartedByPushNotification &&
                    LocalUser.showQOTD &&
                    !DebugMenu.isViversum()) {
            // The quote of the day appears at most once per day. It is skipped when the app was
            // opened by a push, when showQOTD is off, or when DebugMenu.isViversum() is true.
            fragment = new QuoteOfTheDayFragment();
        } else
            {
                fragment = new ExpertListFragment();
        }
        changeFragment(fragment);
    }

    /**
     * The switch falls through, so the four shortcut actions return true and any other action
     * returns false.
     */
    private boolean isAppStartedFromShortcuts(String action) {
        switch (action) {
            case MY_FAVORITES:
            case SEARCH_READERS:
            case RECOMMENDATION:
            case DAILY_HOROSCOPE:
                return true;
        }

        return false;
    }

    /**
     * Favorites needs a login; otherwise login opens with an explanatory dialog. The
     * recommendation shortcut sends the mail, finishes the activity and returns null.
     */
    private BaseFragment selectFragmentDueToClickedShortcut(String action) {
        BaseFragment fragment = null;
        switch (action) {
            case MY_FAVORITES:
                if (localUser.isLoggedIn()) {
                    fragment = new FavoritesFragment();
                } else {
                    fragment = new LoginFragment();
                    DialogFactory.createSuccessDialog(
                            Localization.getString(R.string.err1001),
                            Localization.getString(R.string.favorites_title),
                            this)
                            .show();
                }
                break;
            case SEARCH_READERS:
                fragment = new ExpertListFragment();
                break;
            case RECOMMENDATION:
                MainMenuFactory.sendRecommendMail();
                finish();
                return null;
            case DAILY_HOROSCOPE:
                fragment = new HoroscopeFragment();
                break;
        }

        // A "link" extra on a shortcut intent becomes the intent data for later handling.
        String url = getIntent().getStringExtra("link");
        if (url != null && !url.isEmpty()) {
            getIntent().setData(Uri.parse(url));
        }

        // Every branch that reaches here creates a new fragment, which is never added yet, so the
        // old stack is always cleared before the shortcut screen is shown.
        if (!fragment.isAdded()) {
            clearStack();
        }

        return fragment;
    }

    /**
     * The count includes the current session. The prompt appears on session 5 and on every
     * multiple of 10, only while the app is unrated. For example, a stored count of 9 gives
     * session 10 and a prompt, and a count of 14 gives 15 and no prompt. The stored counter is
     * incremented every time.
     */
    private static void iniAppRating(Activity context) {

        int sessions = LocalUser.getSessionCounter() + 1;
        Logger.v("Sessions", "Amount of sessions: " + sessions);

        if (!LocalUser.hasRatedApp() &&
                (sessions == 5 ||
                        (sessions % 10) == 0)) {
            new AppRaterDialogViewHolder().rateApp(context);
        }
        LocalUser.incrementSessionsCounter();
    }

    /**
     * Animates the next layout change of the bottom bar and of the container over 200 ms, each
     * only if its view is bound.
     */
    private void makeTransitionAnimation() {
        TransitionSet transition = new AutoTransition();
        transition.setDuration(200);
        if (bottomView != null) {
            TransitionManager.beginDelayedTransition(bottomView, transition);
        }
        if (fragmentContainer != null) {
            TransitionManager.beginDelayedTransition(fragmentContainer, transition);
        }
    }

    /**
     * Every fragment shown through the helpers below fades in and out.
     */
    private void addFragmentAnimation(Fragment fragment){
        fragment.setEnterTransition(new Fade());
        fragment.setExitTransition(new Fade());
    }

    /**
     * All helper transactions target this container, and each fragment is tagged with its simple
     * class name.
     */
    private final int FRAGMENT_CONTAINER = R.id.fragment_container;

    /**
     * Runs later on the main looper. An already added fragment is only shown. Otherwise, if the
     * back stack has an entry named after its class, it pops back to that entry; if not, it
     * replaces the container contents without a back-stack entry and commits synchronously.
     */
    public void changeFragment(Fragment fragment) {
        if (mainHandler == null)
            mainHandler = new Handler(getMainLooper());
        try {
            mainHandler.removeCallbacks(null);
            Runnable r = () -> {
                addFragmentAnimation(fragment);
                String tag = fragment.getClass().getSimpleName();
                boolean fragmentPopped = false;
                FragmentManager fragmentManager = getSupportFragmentManager();

                if (fragment.isAdded()) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.show(fragment);
                    ft.commitNowAllowingStateLoss();
                } else {
                    try {
                        // Flag 0 pops the entries above the named one and keeps that entry; the
                        // result is false when no entry with that tag exists.
                        fragmentPopped = fragmentManager.popBackStackImmediate(tag, 0);
                    } catch (IllegalStateException ise) {
                        Logger.e(TAG, "changeFragment() popBackStackImmediate CATCH. Exception: " + ise);
                    }
                    if (!fragmentPopped) { //fragment not in back stack, create it.
                        // Rechecked because the pop may have just re-added this instance.
                        if (fragment.isAdded()) {
                            return;
                        }
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.replace(FRAGMENT_CONTAINER, fragment, tag);
                        // Skipped during a configuration change or outside the resumed window, and
                        // the built transaction is then not applied at all.
                        if (!isChangingConfigurations() && isTransactionSafe) {
                            ft.commitNowAllowingStateLoss();
                        }
                    }
                }
            };
            mainHandler.post(r);
        } catch (Exception e) {
            logCrashlyticsAndPrintStacktrace(e);
            Logger.e(TAG, "changeFragment() main CATCH. Exception: " + e);
        }
    }

    /**
     * Same pop-or-replace rule as changeFragment, but with no shortcut for an already added
     * instance. The replace is recorded on the back stack under the class tag, so back returns to
     * the previous screen, and the commit is asynchronous.
     */
    public void changeFragmentByAddingToBackstack(Fragment fragment) {
        if (mainHandler == null)
            mainHandler = new Handler(getMainLooper());
        try {
            mainHandler.removeCallbacks(null);
            Runnable r = () -> {
                addFragmentAnimation(fragment);
                String tag = fragment.getClass().getSimpleName();
                boolean fragmentPopped = false;
                FragmentManager fragmentManager = getSupportFragmentManager();
                try {
                    fragmentPopped = fragmentManager.popBackStackImmediate(tag, 0);
                } catch (IllegalStateException ise) {
                    Logger.e(TAG, "changeFragmentByAddingToBackstack() popBackStackImmediate CATCH. Exception: " + ise);
                }
                if (!fragmentPopped) { //fragment not in back stack, create it.
                    if (fragment.isAdded()) {
                        return;
                    }
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(FRAGMENT_CONTAINER, fragment, tag);
                    ft.addToBackStack(tag);
                    if (!isChangingConfigurations() && isTransactionSafe) {
                        ft.commitAllowingStateLoss();
                    }
                }
            };
            mainHandler.post(r);
        } catch (Exception e) {
            logCrashlyticsAndPrintStacktrace(e);
            Logger.e(TAG, "changeFragmentByAddingToBackstack() main CATCH. Exception: " + e);
        }
    }

    /**
     * Like changeFragment but uses add, so earlier fragments stay in the container underneath the
     * new one.
     */
    public void addFragment(Fragment fragment) {
        if (mainHandler == null)
            mainHandler = new Handler(getMainLooper());
        try {
            mainHandler.removeCallbacks(null);
            Runnable r = () -> {
                addFragmentAnimation(fragment);
                String tag = fragment.getClass().getSimpleName();
                boolean fragmentPopped = false;
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragment.isAdded()) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.show(fragment);
                    ft.commitNowAllowingStateLoss();
                } else {
                    try {
                        fragmentPopped = fragmentManager.popBackStackImmediate(tag, 0);
                    } catch (IllegalStateException ise) {
                        Logger.e(TAG, "addFragment() popBackStackImmediate CATCH. Exception: " + ise);
                    }
                    if (!fragmentPopped) { //fragment not in back stack, create it.
                        if (fragment.isAdded()) {
                            return;
                        }
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.add(FRAGMENT_CONTAINER, fragment, tag);
                        if (!isChangingConfigurations() && isTransactionSafe) {
                            ft.commitNowAllowingStateLoss();
                        }
                    }
                }
            };
            mainHandler.post(r);
        } catch (Exception e) {
            logCrashlyticsAndPrintStacktrace(e);
            Logger.e(TAG, "addFragment() main CATCH. Exception: " + e);
        }
    }

    /**
     * Adds on top and records a back-stack entry named after the class, so a later call with the
     * same class pops back to it instead of adding a duplicate.
     */
    public void addFragmentByAddingToBackstack(Fragment fragment) {
        if (mainHandler == null)
            mainHandler = new Handler(getMainLooper());
        try {
            mainHandler.removeCallbacks(null);
            Runnable r = () -> {
                addFragmentAnimation(fragment);
                String tag = fragment.getClass().getSimpleName();
                boolean fragmentPopped = false;
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragment.isAdded()) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.show(fragment);
                    ft.commitNowAllowingStateLoss();
                } else {
                    try {
                        fragmentPopped = fragmentManager.popBackStackImmediate(tag, 0);
                    } catch (IllegalStateException ise) {
                        Logger.e(TAG, "addFragmentByAddingToBackstack() popBackStackImmediate CATCH. Exception: " + ise);
                    }
                    if (!fragmentPopped) {//fragment not in back stack, create it.
                        if (fragment.isAdded()) {
                            return;
                        }
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.add(FRAGMENT_CONTAINER, fragment, tag);
                        ft.addToBackStack(tag);
                        if (!isChangingConfigurations() && isTransactionSafe) {
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
            };
            mainHandler.post(r);
        } catch (Exception e) {
            logCrashlyticsAndPrintStacktrace(e);
            Logger.e(TAG, "addFragmentByAddingToBackstack() main CATCH. Exception: " + e);
        }
    }

    /**
     * Also posted to the main looper. Pending transactions run first, so an asynchronous commit
     * made earlier is applied before the removal, and the removal commits synchronously within the
     * same resumed window.
     */
    public void remove(Fragment fragment) {
        if (mainHandler == null)
            mainHandler = new Handler(getMainLooper());
        try {
            Runnable r = () -> {
                addFragmentAnimation(fragment);
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.executePendingTransactions();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                if (!isChangingConfigurations() && isTransactionSafe) {
                    ft.commitNowAllowingStateLoss();
                }
            };
            mainHandler.post(r);
        } catch (Exception e) {
            logCrashlyticsAndPrintStacktrace(e);
            Logger.e(TAG, "addFragmentByAddingToBackstack() main CATCH. Exception: " + e);
        }
    }

    public void clearBackStack() {
        getSupportFragmentManager().popBackStackImmediate(null, 0);
    }

    /**
     * Asynchronous; the pop happens after the current main-thread work.
     */
    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Pops synchronously, so the next currentFragment() call sees the result.
     */
    public void popBackStackImmediate() {
        getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Looks up the fragment occupying the container id exposed by FragmentExtensions; the result
     * is null when that container is empty.
     */
    public Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(FragmentExtensions.fragmentContainerId);
    }

    /**
     * True when no back-stack entries exist, i.e. the shown screen is the root.
     */
    public boolean isRootInStack() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    public void printBackStack() {
    }

    /**
     * From API 23 the status-bar icon color follows the theme; the bar background is always set to
     * the contrast color.
     */
    public void setStatusBarColor() {
        boolean isDarkThemeOn = Extensions.isDarkMode(this);
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            if (isDarkThemeOn) {
                // ~(~x | FLAG) equals x & ~FLAG, so only the light-status-bar bit is cleared and
                // the other visibility flags are kept, giving light icons on the dark theme.
                decor.setSystemUiVisibility(~(~decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)); //set status text light
            } else {
                // Sets the light-status-bar flag alone, which replaces any other visibility flags
                // on the decor view.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // set status text dark
            }
        }
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.contrast));
    }

    /**
     * Starts as an already disposed placeholder, so onPause can dispose it even if onResume never
     * subscribed.
     */
    private Disposable mRxBusDisposable = Disposables.disposed();

    /**
     * Nothing is subscribed while mEventBus is null. Events are delivered on the main thread, and
     * an error is reported and ends the subscription until the next onResume.
     */
    private void subscribeBus() {
        if (mEventBus != null) {
            mRxBusDisposable = mEventBus.toObserverable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handlerBus, Extensions::toCrashlyticsAndLogout);
        }
    }

    private void autoUnsubBus() {
        mRxBusDisposable.dispose();
    }

    private void handlerBus(Object o) {
        if (o instanceof BusEvents) {
            switch (((BusEvents) o)) {
                case SHOW_ERROR_MESSAGE:
                    // SHOW_ERROR_MESSAGE must carry a Pair of an ErrorCodesType and a
                    // List of GraphQL errors. Any other shape throws ClassCastException here.
                    // Other events are ignored.
                    final Pair pair = (Pair) ((BusEvents) o).getData();
                    DialogFactory.showPopupMessage(this, (ErrorCodesType) pair.getFirst(), (List<com.apollographql.apollo.api.Error>) pair.getSecond());
                    break;
            }
        }
    }

    /**
     * Bus whose events handlerBus receives; it must be assigned before onResume for any
     * subscription to happen.
     */
    protected RxBus mEventBus;
    /**
     * Created lazily by the first fragment helper call and shared by all of them; onPause clears
     * everything posted to it.
     */
    private Handler mainHandler = null;
}
