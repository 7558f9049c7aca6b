package com.velmeren.shared.app.ui.mainMenu;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.drawer.IDrawer;
import common.android.utils.extensions.ProviderExtensions;
import android.view.View;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.shared.app.model.LocalUser;

/**
 * The drawer's menu list. It shows the logged-in or the logged-out menu of MainMenuFactory and is
 * built again when the login state or the selected entry changes.
 */
public class MainMenu {

    /**
     * Drawables of the toolbar's home button: the menu icon on root screens, the back arrow
     * further down (the same two ids the drawer switches between).
     */
    @DrawableRes
    private static final int ROOT_HOME_ICON = R.drawable.ic_home;
    @DrawableRes
    private static final int SUB_MENU_HOME_ICON = R.drawable.ic_back;

    /**
     * The menu currently shown, if any; select() refreshes it.
     */
    private static MainMenu shownMenu;
    private static MainMenuItemType selectedItemType = MainMenuItemType.Invalid;

    private final RecyclerView menu;

    public MainMenu(RecyclerView menu) {
        this.menu = menu;
        menu.setLayoutManager(new LinearLayoutManager(menu.getContext(), LinearLayoutManager.VERTICAL, false));
        shownMenu = this;
        menu.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shownMenu = MainMenu.this;
                updateMenu();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (shownMenu == MainMenu.this)
                    shownMenu = null;
            }
        });
        updateMenu();
    }

    @DrawableRes
    public static int getRootHomeIcon() {
        return ROOT_HOME_ICON;
    }

    @DrawableRes
    public static int getSubMenuHomeIcon() {
        return SUB_MENU_HOME_ICON;
    }

    /**
     * Marks the entry of the screen now shown as the selected one.
     */
    public static void select(MainMenuItemType menuItemType) {
        selectedItemType = menuItemType;
        if (shownMenu != null)
            shownMenu.updateMenu();
    }

    /**
     * Closes the drawer that shows the menu, if the current activity has one.
     */
    public static void closeMenu() {
        IDrawer drawer = ProviderExtensions.getDrawerViewHolder();
        if (drawer != null)
            drawer.closeDrawers();
    }

    public static MainMenuItemType getSelectedItemType() {
        return selectedItemType;
    }

    public void updateMenu() {
        menu.setAdapter(new ReaderMenuAdapter(LocalUser.getInstance().isLoggedIn()
                ? MainMenuFactory.getLoggedInMenuItems()
                : MainMenuFactory.getLoggedOutMenuItems()));
    }

    /**
     * Entry names are localized when they are bound, so binding them again shows the new texts.
     */
    public void localize() {
        RecyclerView.Adapter<?> adapter = menu.getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The entries set their fonts when they are bound.
     */
    public void setFonts() {
        localize();
    }
}
