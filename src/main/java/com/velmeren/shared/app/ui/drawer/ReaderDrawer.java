/*
 * Implements the same drawer contract for the reader screens with no sliding drawer: it manages a
 * toolbar, a bottom tab bar and the view that holds that bar. On each fragment change,
 * updateActionBar checks the interfaces the fragment implements. From them it sets the title,
 * tracked screen name, action-bar visibility, bottom-bar visibility and selected tab, and the edit
 * button. The event bus is injected in the constructor and used only when the edit button is
 * tapped, to send EDIT_MODE.
 */
package com.velmeren.shared.app.ui.drawer;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.ui.menu.MenuStateInformation;
import com.velmeren.shared.app.ui.phones.ReaderPhonesFragment;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.interfaces.TitleProvider;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.helpers.NavBarProvider;
import common.android.utils.interfaces.ScreenNameProvider;
import common.android.utils.localization.Localization;

public class ReaderDrawer implements IDrawer {
    private BottomBarTab notifBar;
    private BottomBar mBottomBar;

    private View mNavigationView;
    /**
     * Package-private so the members injector can assign it directly; it is filled during the
     * constructor's inject call.
     */
    RxBus mEventBus;

    final Toolbar toolbar;
    private IEventSubscriber<FeedUpdatedEvent> mFeedUpdatedSubscriber;
    private androidx.appcompat.widget.Toolbar navigationToolbar;

    public ReaderDrawer(androidx.appcompat.widget.Toolbar navigationToolbar, View navigationView, BottomBar bottomBar) {
        toolbar = new Toolbar(navigationToolbar);
        this.navigationToolbar = navigationToolbar;
        mNavigationView = navigationView;
        mBottomBar = bottomBar;
        // Injection runs before init, so mEventBus is set before the edit button listener can
        // fire.
        VelmerenApplication.getApplicationComponent().inject(this);
        init();
    }

    private void init() {
        // Here the home icon is only ever a back button. The keyboard is hidden even when no
        // activity is available.
        toolbar.getHomeIconLayout().setOnClickListener(v -> {
            DeviceExtensions.hideKeyboard();

            if (ContextHelper.getActivity() == null) return;
            ContextHelper.getActivity().onBackPressed();
        });

        toolbar.getNotificationAllLayout().setOnClickListener(v -> {
            // EDIT_MODE is sent only while the current activity is a MainActivity; in any other
            // activity the tap does nothing.
            if (ContextHelper.getActivity() instanceof MainActivity) mEventBus.send(BusEvents.EDIT_MODE);
        });

    }

    @Override
    public void localize() {
        toolbar.localize();
        // Each tab is looked up by its id and given its localized title.
        mBottomBar.getTabWithId(R.id.action_reader_overview).setTitle(Localization.getString(R.string.dash_title));
        mBottomBar.getTabWithId(R.id.action_reader_balance).setTitle(Localization.getString(R.string.balance_title));
        mBottomBar.getTabWithId(R.id.action_reader_settings).setTitle(Localization.getString(R.string.settings_title));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setFonts() {
        toolbar.setFonts();
    }

    /**
     * The flag is inverted. updateActionBar passes isInRoot, so at the root (true) the icon is
     * hidden, and on deeper screens it shows, always as a back arrow.
     */
    public void showHomeIcon(boolean shouldShow) {
        toolbar.showHomeIcon(!shouldShow);
        toolbar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    /**
     * Only EditButtonHelper fragments get the icon. Its drawable follows the static
     * ReaderPhonesFragment.isInEditMode flag: close while editing, edit otherwise.
     */
    private void setEditButton(Fragment fragment) {
        if (!(fragment instanceof EditButtonHelper)) {
            toolbar.showNotificationAllIcon(false);
            return;
        }
        toolbar.showNotificationAllIcon(true);
        if (ReaderPhonesFragment.isInEditMode) {
            toolbar.setNotificationAllIconWhite(R.drawable.toolbar_close);
        } else {
            toolbar.setNotificationAllIconWhite(R.drawable.edit_white);
        }

    }

    @Override
    public void updateMenu() {

    }

    @Override
    public void setDrawableToEditButton(int idDrawable) {
        // Lets callers swap the icon directly, without the fragment checks in setEditButton.
        toolbar.setNotificationAllIconWhite(idDrawable);
    }

    public void setActionBarTitle(String title) {
        getToolbar().getTitle().setText(title);
    }


    @Override
    public void closeDrawers() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setUserName(UserProfile profile) {
    }

    @Override
    public void updateActionBar() {
        FragmentActivity activity = ContextHelper.getFragmentActivity();
        if (activity != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            updateActionBar(fragment);
        }
    }

    @Override
    public void updateActionBar(Fragment fragment) {

        // Only the home icon depends on an activity. The remaining steps run even without one, and
        // a null fragment hides the bottom bar's view and the edit icon and shows the action bar.
        FragmentActivity activity = ContextHelper.getFragmentActivity();
        if (activity != null) {
            showHomeIcon(FragmentExtensions.isInRoot());
        }

        setTitle(fragment);
        setScreenName(fragment);
        setMenuState(fragment);
        setNavigationBar(fragment);
        setEditButton(fragment);
    }

    public void setTitle(String title) {
        setActionBarTitle(title);
    }

    /**
     * A fragment that provides no title leaves the current title unchanged.
     */
    private void setTitle(Fragment currentFragment) {
        if (!(currentFragment instanceof TitleProvider))
            return;

        String title = ((TitleProvider) currentFragment).getTitle();
        setActionBarTitle(title);
    }

    private void setScreenName(Fragment currentFragment) {
        if (!(currentFragment instanceof ScreenNameProvider))
            return;

        String screenName = ((ScreenNameProvider) currentFragment).getScreenName();


        // A null or empty name is reported instead of tracked.
        if (TextUtils.isEmpty(screenName)) {
            Throwable throwable = new Throwable(currentFragment.getClass().getSimpleName() + " has empty screen name");
            Extensions.toCrashlyticsAndLogout(throwable);
            throwable.printStackTrace();
        } else {
            EventTracker.getInstance().track(screenName);
        }
    }

    private void setMenuState(Fragment currentFragment) {
        // There is no drawer to lock here, so only action-bar visibility is set.
        if (currentFragment instanceof MenuStateInformation) {
            MenuStateInformation menuStateInformer = (MenuStateInformation) currentFragment;
            toolbar.showActionBar(!menuStateInformer.shouldHideTitleBar());
        } else {
            toolbar.showActionBar(true);
        }
    }

    private void setNavigationBar(Fragment currentFragment) {
        // The bottom bar's holder view is visible only for NavBarProvider fragments and is GONE
        // otherwise.
        boolean isNavBar = currentFragment instanceof NavBarProvider;
        mNavigationView.setVisibility(isNavBar ? View.VISIBLE : View.GONE);
        if (isNavBar) {
            int actionId = ((NavBarProvider) currentFragment).getMenuActionId();
            // Selects the fragment's tab only when it isn't already current and the bar has it. If
            // tab A is current and the fragment asks for B, B is selected; an id missing from the
            // bar leaves A selected.
            if (mBottomBar.getCurrentTabId() != actionId && mBottomBar.getTabWithId(actionId) != null) {
                mBottomBar.selectTabWithId(actionId);
            }
        }
    }

    @Override
    public void hideNavigationBar() {
        mNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void updateNavigationBar() {
        // With no stored username, the same menu is loaded now and again 2000 ms later through a
        // Handler on the calling thread's looper, so this must run on a thread that has a looper.
        // With a username it is loaded once.
        if (LocalUser.getUsername() == null) {
            mBottomBar.setItems(R.xml.reader_menu);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBottomBar.setItems(R.xml.reader_menu);
                }
            }, 2000);
        } else {
            mBottomBar.setItems(R.xml.reader_menu);
        }
    }

    @Override
    public void unSubscribeToFeedUpdatesAppBoy() {
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void showTabbar(boolean ifShow) {
        if (ifShow) {
            mBottomBar.setVisibility(View.VISIBLE);
        } else {
            mBottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReaderMode() {
        // Hides the tab bar before switching the toolbar to its reader look.
        showTabbar(false);
        toolbar.setReaderModeToolbar();
    }

}
