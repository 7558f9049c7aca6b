/*
 * Drives the main app chrome around a DrawerLayout: the toolbar, the navigation header that shows
 * the user's name, and the main menu list. The three child holders are built from bound views, and
 * each localize and setFonts call is passed on to all three in turn. When the visible fragment
 * changes, updateActionBar reads the fragment in the fragment container. Through the interfaces
 * that fragment implements, it sets the title, the tracked screen name, action-bar visibility,
 * drawer lock and search bar. prepareDrawers wires an ActionBarDrawerToggle once, so the toolbar's
 * toggle button and the drawer stay in step.
 */
package com.velmeren.shared.app.ui.drawer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.ui.mainMenu.MainMenu;
import com.velmeren.shared.app.ui.menu.MenuStateInformation;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.interfaces.TitleProvider;

import common.android.utils.analytics.EventTracker;
import common.android.utils.helpers.SearchBarHelperExpertList;
import common.android.utils.helpers.SearchBarHelperQmail;
import common.android.utils.interfaces.ScreenNameProvider;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;

public class Drawer extends BaseViewHolder implements IDrawer {

    @BindView(R.id.main_menu)
    RecyclerView menu;

    @BindView(R.id.navigation_toolbar)
    androidx.appcompat.widget.Toolbar navigationToolbar;

    /**
     * This initializer runs after the super constructor returns and before the constructor body,
     * so the Toolbar wrapper gets whatever navigationToolbar holds at that moment.
     */
    final com.velmeren.shared.app.ui.drawer.Toolbar toolbar = new Toolbar(navigationToolbar);

    final MainMenu mainMenu;
    final NavigationHeader navigationHeader;

    @BindView(R.id.navigation_view_layout)
    LinearLayout navigation;


    /**
     * The header and menu are built from the navigation and menu fields read after super(itemView)
     * returns. init then uses both the toolbar and the header, so it has to come last.
     */
    public Drawer(DrawerLayout itemView) {
        super(itemView);
        navigationHeader = new NavigationHeader(navigation);
        mainMenu = new MainMenu(menu);
        init();
    }

    /**
     * Fills the header from the stored profile and makes the home icon depend on context. At the
     * root of the back stack it opens the left drawer and hides the keyboard; deeper in the stack
     * it acts as the back button.
     */
    private void init() {
        setUserName(LocalUser.getUserProfile());

        toolbar.getHomeIconLayout().setOnClickListener(v -> {

            // The activity can be gone by the time the click arrives, and then the click does
            // nothing. Otherwise it is cast to GeneralBaseActivity, so any other activity type
            // fails here.
            if (ContextHelper.getActivity() == null) return;

            if (((GeneralBaseActivity) ContextHelper.getActivity()).isRootInStack()) {
                getItemViewAsDrawerLayout().openDrawer(Gravity.LEFT);
                DeviceExtensions.hideKeyboard();

            } else {
                ContextHelper.getActivity().onBackPressed();
            }
        });
    }

    /**
     * itemView is the DrawerLayout passed to the constructor, so this cast holds for every
     * instance.
     */
    private DrawerLayout getItemViewAsDrawerLayout() {
        return (DrawerLayout) itemView;
    }

    @Override
    public void localize() {
        toolbar.localize();
        navigationHeader.localize();
        mainMenu.localize();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setFonts() {
        toolbar.setFonts();
        navigationHeader.setFonts();
        mainMenu.setFonts();
    }

    /**
     * true gives the home icon and false the back arrow. updateActionBar passes isRootInStack,
     * which matches the click handler opening the drawer only at the root.
     */
    public void showHomeIcon(boolean shouldShow) {
        toolbar.setHomeAsUpIndicator(shouldShow ? R.drawable.ic_home : R.drawable.ic_back);
    }

    /**
     * Locked-closed stops the user from swiping the drawer open; unlocked restores normal drawer
     * gestures.
     */
    public void lockMenu(boolean shouldLock) {
        int mode = shouldLock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED;
        getItemViewAsDrawerLayout().setDrawerLockMode(mode);
    }

    @Override
    public void setUserName(UserProfile user) {
        // A null profile clears the header; otherwise the first and last name are joined by one
        // space.
        String username = user == null ? "" : user.getFirstName() + " " + user.getLastName();
        navigationHeader.getTitle().setText(username);
    }

    public void setActionBarTitle(String title) {
        getToolbar().getTitle().setText(title);
    }

    @Override
    public void hideNavigationBar() {
    }

    @Override
    public void unSubscribeToFeedUpdatesAppBoy() {
    }

    @Override
    public void setDrawableToEditButton(int drawable) {
    }

    @Override
    public void updateNavigationBar() {
    }

    @Override
    public void updateMenu() {
        mainMenu.updateMenu();
    }

    @Override
    public void setReaderMode() {
        toolbar.setReaderModeToolbar();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Navigation drawer part
     */

    public void prepareDrawers() {

        // The toggle doubles as an already-prepared flag, so repeated calls keep the first toggle
        // and never register a second listener.
        if (drawerToggle != null) return;


        // Ties the drawer to the toolbar's navigation button; the two string ids are the
        // accessibility descriptions for the open and closed states.
        drawerToggle = new ActionBarDrawerToggle(ContextHelper.getActivity(), getItemViewAsDrawerLayout(), toolbar.getItemViewAsToolbar(), R.string.drawer_open, R.string.drawer_closed) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
                // The private hook runs before the toggle's own closed handling.
                Drawer.this.onDrawerClosed(view);
                super.onDrawerClosed(view);
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                Drawer.this.onDrawerOpened(drawerView);
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        // Posted to the view's message queue, so syncing the icon, enabling the indicator and
        // registering the listener happen after the current pass instead of inside the caller.
        itemView.post(() -> {
            drawerToggle.syncState();
            drawerToggle.setDrawerIndicatorEnabled(true);
            getItemViewAsDrawerLayout().setDrawerListener(drawerToggle);
        });
    }

    /**
     * Null until prepareDrawers runs; nothing in this class clears it again.
     */
    ActionBarDrawerToggle drawerToggle;

    @Override
    public void closeDrawers() {
        getItemViewAsDrawerLayout().closeDrawers();
    }

    private void onDrawerClosed(View view) {

    }

    private void onDrawerOpened(View view) {


    }

    @Override
    public void updateActionBar() {
        // Without an activity nothing is updated. With one, the fragment found in
        // fragment_container may be null, and the per-fragment steps handle that.
        FragmentActivity activity = ContextHelper.getFragmentActivity();
        if (activity != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            updateActionBar(fragment);
        }
    }

    @Override
    public void updateActionBar(Fragment fragment) {

        FragmentActivity activity = ContextHelper.getFragmentActivity();
        if (activity != null) {
            // Only the home icon needs the activity, and it also needs the activity to be a
            // GeneralBaseActivity.
            showHomeIcon(((GeneralBaseActivity) activity).isRootInStack());
        }

        // Each step checks the fragment with instanceof. A null fragment therefore keeps the old
        // title, tracks nothing, shows the action bar with the drawer unlocked, and clears the
        // search bar.
        setTitle(fragment);
        setScreenName(fragment);
        setMenuState(fragment);
        setSearchBar(fragment);
    }

    private void setSearchBar(Fragment currentFragment) {

        // Each of the two search-provider types is passed on with its own cast; any other fragment
        // passes null, which clears the search setup.
        if (currentFragment instanceof SearchBarHelperExpertList) {
            getToolbar().setupWithSearchProvider((SearchBarHelperExpertList)currentFragment);
        } else if (currentFragment instanceof SearchBarHelperQmail) {
            getToolbar().setupWithSearchProvider((SearchBarHelperQmail)currentFragment);
        } else {
            getToolbar().setupWithSearchProvider(null);
        }
    }

    private void setTitle(Fragment currentFragment) {
        // A fragment that provides no title leaves the current toolbar title unchanged.
        if (!(currentFragment instanceof TitleProvider))
            return;

        String title = ((TitleProvider) currentFragment).getTitle();
        setActionBarTitle(title);
    }

    private void setScreenName(Fragment currentFragment) {
        if (!(currentFragment instanceof ScreenNameProvider))
            return;

        String screenName = ((ScreenNameProvider) currentFragment).getScreenName();


        // TextUtils.isEmpty is true for both null and "". Such a name is never tracked; instead it
        // is reported with the fragment's class name through toCrashlyticsAndLogout and printed.
        if (TextUtils.isEmpty(screenName)) {
            Throwable throwable = new Throwable(currentFragment.getClass().getSimpleName() + " has empty screen name");
            Extensions.toCrashlyticsAndLogout(throwable);
            throwable.printStackTrace();
        } else {
            EventTracker.getInstance().track(screenName);
        }
    }

    private void setMenuState(Fragment currentFragment) {
        // Title-bar visibility is the inverse of shouldHideTitleBar. Fragments without this
        // interface get the defaults: action bar shown and drawer unlocked.
        if (currentFragment instanceof MenuStateInformation) {
            MenuStateInformation menuStateInformer = (MenuStateInformation) currentFragment;
            toolbar.showActionBar(!menuStateInformer.shouldHideTitleBar());
            lockMenu(menuStateInformer.shouldLockMenu());
        } else {
            toolbar.showActionBar(true);
            lockMenu(false);
        }
    }
}
