/*
 * Hosts the reader side of the app in one activity. It injects its presenter, reads remote-config
 * values, builds a ReaderDrawer around the bound toolbar, bottom bar and navigation view, and
 * starts with a splash fragment. Every screen lives in a single fragment container: bottom-bar
 * tabs swap between four lazily created fragments, and back-stack changes keep the action bar and
 * the revealed fragment in step. Connectivity events arrive only between onStart and onStop and
 * are rebroadcast on the event bus as a network-status flag. The localization observer added in
 * onCreate is removed in onDestroy using the same listener instance.
 */
package com.velmeren.shared.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.di.HasComponent;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.network.AccengageParameterReceiver;
import com.velmeren.shared.app.presenters.MainPresenter;
import com.velmeren.shared.app.ui.balance.ReaderBalanceFragment;
import com.velmeren.shared.app.ui.baseFragments.BaseActivity;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.drawer.IDrawer;
import com.velmeren.shared.app.ui.drawer.ReaderDrawer;
import com.velmeren.shared.app.ui.helper.FragmentHelper;
import com.velmeren.shared.app.ui.login.ReaderLoginFragment;
import com.velmeren.shared.app.ui.mainMenu.MainMenuItemType;
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.ReaderSettingsFragment;
import com.velmeren.shared.app.ui.overview.ReaderOverviewFragment;
import com.velmeren.shared.app.ui.rating.AppRaterDialogViewHolder;
import com.velmeren.shared.app.ui.splash.ReaderSplashFragment;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.device.Version;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.extensions.LocaleExtensions;
import com.common.android.utils.interfaces.DispatchTouchEvent;
import com.common.android.utils.logging.Logger;
import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.zplesac.connectionbuddy.ConnectionBuddy;
import com.zplesac.connectionbuddy.ConnectionBuddyConfiguration;
import com.zplesac.connectionbuddy.interfaces.ConnectivityChangeListener;
import com.zplesac.connectionbuddy.models.ConnectivityState;

import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.helpers.FirebaseRemoteConfigUtil;
import common.android.utils.helpers.SmartLockUtils;
import common.android.utils.interfaces.IDrawerProvider;
import common.android.utils.localization.ILocalizationListener;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.components.CustomDialog;

/**
 * Registers itself as the back-stack listener and as the bottom bar's tab listener, and hands out
 * the application-wide DI component through HasComponent.
 */
public class MainActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, IDrawerProvider, HasComponent<ApplicationComponent>, OnTabSelectListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Both this field and mMainPresenter are filled by getComponent().inject(this) in onCreate, so
     * they are null before that call.
     */
    RxBus mEventBus;
    MainPresenter mMainPresenter;
    public FragmentHelper fragmentHelper;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    /**
     * Fragment chosen by the latest tab selection. The timers started in onTabSelected read it
     * only when they fire, so they act on the most recent choice, not the one that started them.
     */
    private BaseFragment fragment;

    private FirebaseAuth mAuth;

    /**
     * Applies the locale configuration at construction, before onCreate and any resource lookup.
     */
    public MainActivity() {
        LocaleExtensions.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ContextHelper.setContext(this);
        // Injection and the presenter assignment come before super.onCreate, so the inherited
        // presenter field already holds the injected MainPresenter when the base activity's
        // onCreate runs.
        getComponent().inject(this);

        presenter = mMainPresenter;

        super.onCreate(savedInstanceState);

        FirebaseRemoteConfigUtil.init(null);

        DebugMenu.setReaderBaseUrl(FirebaseRemoteConfigUtil.getString("reader_app_base_url_v2"));
        DebugMenu.setBaseUrl(getString(R.string.belrozo_production_base_url));

        // The refresh rate comes back from remote config as a long and is narrowed to int here.
        LocalExpert.setRefreshRate((int) FirebaseRemoteConfigUtil.getLong("reader_app_refresh_rate"));

        setContentView(R.layout.activity_main_new_design);

        // Binding must come before the ReaderDrawer constructor below, because bottomBar,
        // navigationToolbar and mNavBarView are @BindView fields and stay null until bind runs.
        ButterKnife.bind(this);

        initConnectivityCheck();

        drawerLayout = findViewById(R.id.drawer_layout);
        drawer = new ReaderDrawer(navigationToolbar, mNavBarView, bottomBar);
        bottomBar.setOnTabSelectListener(this);

        drawer.setFonts();
        drawer.updateNavigationBar();

        drawer.setReaderMode();

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Locale changes redo the drawer texts through localize(); the matching deleteObserver
        // call is in onDestroy.
        Localization.getLocalizationObservable().addObserver(localizationListener);

        fragmentHelper = new FragmentHelper(this);

        // Adds the splash fragment once, when the activity is created.
        showSplash();

        // Kept as a field because onStart starts an anonymous sign-in on every start.
        mAuth = FirebaseAuth.getInstance();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so network events arrive only while the
        // activity is started.
        ConnectionBuddy.getInstance().registerForConnectivityEvents(this, connectionChangeListener);


        // The outcome of the sign-in is only logged; nothing else waits on it.
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<Object>() {
                    @Override
                    public void onComplete(Task<Object> task) {
                        if (task.isSuccessful()) {
                            Logger.d(TAG, "signInAnonymously:success");
                        } else {
                            Logger.v(TAG, "signInAnonymously:failure");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(ContextHelper.getContext(), getString(R.string.google_conversion_id));
        drawer.updateActionBar();
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        // Hides the keyboard after every resume, once the fragments have resumed.
        DeviceExtensions.hideKeyboard();
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ConnectionBuddy.getInstance().unregisterFromConnectivityEvents(this);
    }

    @Override
    public void onDestroy() {
        try {
            SmartLockUtils.clearInstance();
            // Removes the same listener instance that onCreate added, which is why
            // localizationListener is a final field rather than a lambda created at each use.
            Localization.getLocalizationObservable().deleteObserver(localizationListener);
            super.onDestroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A thin pass-through, like getApiToken, so that callers holding the activity can ask the
     * presenter for tokens.
     */
    public void getGraphQlToken() {
        mMainPresenter.getGraphQlToken();
    }

    public void getApiToken() {
        mMainPresenter.getApiToken();
    }

    /**
     * Runs the launch-intent handling first, so a deep link is processed or the back stack is
     * cleared before the splash fades in.
     */
    public void showSplash() {
        beforeInitialFragment();
        FragmentExtensions.addByFading(new ReaderSplashFragment());
    }

    /**
     * Shows the rating dialog on the 5th session and on every 10th (10, 20, 30…) while the user
     * has not rated the app. The session number is the stored counter plus one: a stored 9 gives
     * 10, and 10 % 10 == 0, so the dialog appears. The stored counter is incremented afterwards
     * whether or not the dialog showed.
     */
    private static void iniAppRating(Activity activity) {
        int amountOfSession = LocalUser.getSessionCounter() + 1;
        Logger.v("Sessions", "Amount of sessions: " + amountOfSession);
        if (!LocalUser.hasRatedApp() && (amountOfSession == 5 || amountOfSession % 10 == 0)) {
            AppRaterDialogViewHolder dialogViewHolder = new AppRaterDialogViewHolder();
            dialogViewHolder.rateApp(activity);
        }
        LocalUser.incrementSessionsCounter();
    }

    /**
     * Uses the builder's default settings; this runs in onCreate, before onStart first registers
     * for events.
     */
    private void initConnectivityCheck() {
        ConnectionBuddyConfiguration.Builder builder = new ConnectionBuddyConfiguration.Builder(this);
        ConnectionBuddyConfiguration networkInspectorConfiguration = builder.build();
        ConnectionBuddy.getInstance().init(networkInspectorConfiguration);
    }

    @Override
    protected ConnectivityChangeListener createConnectionChangeListener() {
        return (event -> {
            Logger.v(TAG, "[NetworkStatus] " + event.getState() + " " + event.getStrength() + " " + event.getType());
            mInternetConnected = event.getState() == ConnectivityState.CONNECTED;
            if (event.getState() != ConnectivityState.CONNECTED) {
                mEventBus.send(BusEvents.NETWORK_STATUS.setData(Boolean.FALSE));
                LocalExpert.setExpertIsOnline(Boolean.FALSE);
            } else {
                mEventBus.send(BusEvents.NETWORK_STATUS.setData(Boolean.TRUE));
                LocalExpert.setExpertIsOnline(Boolean.TRUE);
            }
        });
    }

    /**
     * Compares the installed version name with a major.minor.patch target part by part and returns
     * true only when the installed version is older. For example, installed 2.3.1 against 2.4.0
     * has equal majors, then 3 < 4, so the result is true; 2.4.0 against 2.4.0 falls through to
     * false. If either side lacks three parts, or any part is non-numeric, the result is also
     * false.
     */
    private boolean isNeedUpDate(Version version, com.velmeren.shared.app.model.json.version.Version json) {
        String[] currentVersion = version.getVersionName().split("\\.");
        String[] onlineVersion = json.versionCode.split("\\.");

        String versionFromRemoteConfig = FirebaseRemoteConfigUtil.getString("android_version");
        String[] onlineVersionFromRemoteConfig = versionFromRemoteConfig.split("\\.");

        // The remote-config "android_version" replaces json.versionCode only when it splits into
        // exactly three dot-separated parts; any other value leaves the JSON version in use.
        if (onlineVersionFromRemoteConfig.length == 3)
            onlineVersion = onlineVersionFromRemoteConfig;


        if (currentVersion.length == 3 && onlineVersion.length == 3) {
            try {
                if (Integer.valueOf(currentVersion[0]) < Integer.valueOf(onlineVersion[0])) {
                    return true;
                } else if (Integer.valueOf(currentVersion[0]) > Integer.valueOf(onlineVersion[0])) {
                    return false;
                } else {
                    if (Integer.valueOf(currentVersion[1]) < Integer.valueOf(onlineVersion[1])) {
                        return true;
                    } else if (Integer.valueOf(currentVersion[1]) > Integer.valueOf(onlineVersion[1])) {
                        return false;
                    } else {
                        if (Integer.valueOf(currentVersion[2]) < Integer.valueOf(onlineVersion[2])) {
                            return true;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public void localize() {
        drawer.localize();
    }

    /**
     * Held as one final instance so the same object can be added in onCreate and removed in
     * onDestroy.
     */
    private final ILocalizationListener localizationListener = (o, arg) -> localize();

    /**
     * If the container's fragment implements DispatchTouchEvent, it sees the touch first. When it
     * returns true, the activity's own dispatch is skipped; otherwise the normal dispatch still
     * runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment baseApplicationFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (baseApplicationFragment instanceof DispatchTouchEvent) {
            return ((DispatchTouchEvent) baseApplicationFragment).dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back-stack size seen at the last change, used to tell pops from pushes.
     */
    private int mFragmentCount = 0;

    @Override
    public void onBackStackChanged() {
        DeviceExtensions.hideKeyboard();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        int numberOfFragments = getSupportFragmentManager().getBackStackEntryCount();
        // A smaller count than last time means entries were popped, so the fragment now on top is
        // told it is showing again. Going from 3 entries to 2 calls onFragmentResume; going from 2
        // to 3 does not.
        if (mFragmentCount > numberOfFragments) {
            ((BaseFragment) fragment).onFragmentResume();
        }
        mFragmentCount = numberOfFragments;

        // The action bar is redrawn for whichever fragment is now in the container, after pushes
        // and pops alike.
        drawer.updateActionBar(fragment);
    }

    @BindView(R.id.rootLayout)
    View mRootView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_toolbar)
    Toolbar navigationToolbar;

    @BindView(R.id.bottom_view)
    View mNavBarView;

    @Override
    public boolean onSupportNavigateUp() {
        // At the root, the up button opens the drawer from the left; deeper in the stack it pops
        // one back-stack entry. Either way the event is reported as handled.
        if (drawerLayout != null && FragmentExtensions.isInRoot())
            drawerLayout.openDrawer(Gravity.LEFT);
        else {
            getSupportFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Inherited flag that lets the base activity's handling end the method here.
        if (mBreakOnBackPressedMethod)
            return;

        // While entries remain, the current fragment first gets cancelChanges, then one entry is
        // popped at once. Any failure is passed to toCrashlyticsAndLogout and printed.
        int numberOfFragments = getSupportFragmentManager().getBackStackEntryCount();
        if (numberOfFragments > 0) {
            try {
                ((BaseFragment) currentFragment()).cancelChanges(); // notify current fragment about canceling operation
                getSupportFragmentManager().popBackStackImmediate();
            } catch (Exception ex) {
                Extensions.toCrashlyticsAndLogout(ex);
                ex.printStackTrace();
            }

            printBackStack();
        } else {

            // With an empty back stack the user is asked to confirm: OK dismisses the dialog and
            // calls onExit, while Cancel only dismisses it.
            final CustomDialog dialog = DialogFactory.showExitDialog();
            dialog
                    .setOkClickListener(v -> {
                        dialog.dismiss();
                        onExit();
                    })
                    .setCancelClickListener(v -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Reads the intent of the activity held by ContextHelper, not necessarily this one. An intent
     * carrying a data URI goes to handleUrlSchemes along with the application component; otherwise
     * the back stack is cleared so the next fragment starts on an empty stack.
     */
    private void beforeInitialFragment() {
        Intent intent = ContextHelper.getActivity().getIntent();

        Logger.v(TAG, "[Intent]" + intent);

        if (intent.getData() != null) {
            AccengageParameterReceiver.handleUrlSchemes(intent, getApplicationComponent());
        } else {
            ((GeneralBaseActivity) ContextHelper.getActivity()).clearBackStack();
        }
    }

    @Override
    public void addInitialFragment() {
        try {
            beforeInitialFragment();
            changeFragment(getReaderLoginFragment());
        } catch (Exception ex) {
            Logger.v(TAG, "[Intent]" + ex.getMessage());
        }
    }

    public void addOverviewFragment() {
        try {
            beforeInitialFragment();
            // Creates a new overview fragment on each call instead of reusing the one cached for
            // the overview tab.
            changeFragment(new ReaderOverviewFragment());
        } catch (Exception ex) {
            Logger.v(TAG, "[Intent]" + ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes that map to no menu item give Invalid and are not tracked, and neither are
        // result codes other than OK or CANCELED.
        MainMenuItemType menuItemType = MainMenuItemType.forRequestCode(requestCode);

        // track RESULT_CANCELED and RESULT_OK
        if (menuItemType != MainMenuItemType.Invalid && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED))
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Menu),
                    getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Done),
                    getString(menuItemType.item.getGaEventName())
            );

        // forward result
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The result is forwarded to the container's fragment whether or not it was tracked.
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public IDrawer getDrawer() {
        return drawer;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the saved bundle from ever being empty by adding one flag when nothing else was
        // written.
        if (outState.isEmpty()) outState.putBoolean("bug:fix", true);
    }

    /**
     * Gate for an immediate tab switch: onTabSelected closes it and the one-second timer reopens
     * it.
     */
    private boolean tabBarIsReady = true;

    @Override
    public ApplicationComponent getComponent() {
        return getApplicationComponent();
    }

    /**
     * Tab fragments are created on first use and then reused, so returning to a tab shows the same
     * instance.
     */
    private ReaderLoginFragment mReaderLoginFragment;
    private ReaderOverviewFragment mReaderOverviewFragment;
    private ReaderBalanceFragment mReaderBalanceFragment;
    private ReaderSettingsFragment mReaderSettingsFragment;


    public BaseFragment getReaderLoginFragment() {
        if (mReaderLoginFragment == null) {
            mReaderLoginFragment = new ReaderLoginFragment();
        }
        return mReaderLoginFragment;
    }

    private BaseFragment getReaderOverviewFragment() {
        if (mReaderOverviewFragment == null) {
            mReaderOverviewFragment = new ReaderOverviewFragment();
        }
        return mReaderOverviewFragment;
    }

    private BaseFragment getReaderBalanceFragment() {
        if (mReaderBalanceFragment == null) {
            mReaderBalanceFragment = new ReaderBalanceFragment();
        }
        return mReaderBalanceFragment;
    }

    private BaseFragment getReaderSettingsFragment() {
        if (mReaderSettingsFragment == null) {
            mReaderSettingsFragment = new ReaderSettingsFragment();
        }
        return mReaderSettingsFragment;
    }

    @Override
    public void onTabSelected(int tabId) {
        // Any tab id other than the three reader tabs falls back to the login fragment.
        switch (tabId) {
            case R.id.action_reader_balance:
                fragment = getReaderBalanceFragment();
                break;
            case R.id.action_reader_overview:
                fragment = getReaderOverviewFragment();
                break;
            case R.id.action_reader_settings:
                fragment = getReaderSettingsFragment();
                break;
            default:
                fragment = getReaderLoginFragment();
        }

        // Every selection schedules a switch one second later to the fragment selected most
        // recently, unless it is already shown, and it resets tabBarIsReady when it fires.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                tabBarIsReady = true;
                try {
                    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == fragment) {
                        return;
                    }
                    getSupportFragmentManager().popBackStack();
                    changeFragment(fragment);
                } catch (IllegalStateException ignored) {
                    //There's no way to avoid getting this if saveInstanceState has already been called.
                }


            }
        }.start();
        // Only a selection made while the gate is open switches at once; a selection within the
        // next second just updates fragment, and a pending timer switches to it. For example, tab
        // A at 0 s switches immediately and tab B at 0.4 s only records B. A's timer at 1 s finds
        // A shown rather than B and switches to B, and B's timer at 1.4 s finds B shown and
        // returns.
        if (tabBarIsReady) {
            tabBarIsReady = false;
            try {
                getSupportFragmentManager().popBackStack();
                changeFragment(fragment);
            } catch (IllegalStateException ignored) {
                //There's no way to avoid getting this if saveInstanceState has already been called.
            }
        }
    }

    /**
     * The cast holds because onCreate assigns a ReaderDrawer to drawer.
     */
    public ReaderDrawer getReaderDrawer() {
        return (ReaderDrawer) drawer;
    }
}
