package com.velmeren.shared.app.ui.drawer;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.velmeren.shared.app.model.UserProfile;

/**
 * The navigation chrome of a host activity: toolbar, menu and navigation bar. Fragments reach it
 * through the activity's IDrawerProvider.
 */
public interface IDrawer {

    void localize();

    void setFonts();

    void updateMenu();

    void setDrawableToEditButton(@DrawableRes int drawableRes);

    void closeDrawers();

    void onDestroy();

    void setUserName(UserProfile userProfile);

    void updateActionBar();

    void updateActionBar(Fragment fragment);

    void hideNavigationBar();

    void updateNavigationBar();

    void unSubscribeToFeedUpdatesAppBoy();

    void setReaderMode();
}
