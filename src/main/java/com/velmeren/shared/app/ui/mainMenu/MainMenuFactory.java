/*
 * Builds the reader app's menu as a list of parent items, and the main-menu and profile-menu
 * getters for both login states all return that same structure, freshly built by readerMenuItems.
 * The list holds an about parent with three web-page children (terms, privacy, imprint) and a
 * logout entry. Each web-page action chooses its URL per reader platform, closes the menu, then
 * pushes a SettingsWebViewFragment onto MainActivity's back stack. Logout runs only after a
 * confirmation dialog; it switches to the login fragment and then erases local expert data.
 */
package com.velmeren.shared.app.ui.mainMenu;

import android.app.Activity;
import android.os.Bundle;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.SettingsWebViewFragment;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.extensions.ViewExtensions;

import common.android.utils.helpers.FirebaseRemoteConfigUtil;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainMenuFactory {

    /**
     * Login state does not change the result; logged-in and logged-out calls build identical
     * lists.
     */
    public static List<MainMenuParentListItem> getLoggedInMenuItems() {
        return readerMenuItems();
    }

    public static List<MainMenuParentListItem> getLoggedOutMenuItems() {
        return readerMenuItems();

    }

    /**
     * The URL is resolved when the item is tapped, not when it is built, so a platform URL changed
     * in the debug menu afterwards is still honoured. Example: if the platform URL equals the qde
     * base URL ignoring case, the qde remote-config key wins; if none of the three match, the
     * generic "settings_AGB_URL" value stays.
     */
    public static MainMenuItem setWebViewFragmentActionAGB(MainMenuItem menuItem) {
        menuItem.setAction(() -> {
            String settingsAGBURL = FirebaseRemoteConfigUtil.getString("settings_AGB_URL");

            // The branches are checked in order and the first match wins, so a platform URL
            // matching several resources takes the earliest branch.
            if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_qde_base_url))) {
                settingsAGBURL = FirebaseRemoteConfigUtil.getString("settings_qde_agb_url");
            } else if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_tc_base_url))) {
                settingsAGBURL = FirebaseRemoteConfigUtil.getString("settings_tc_agb_url");
            } else if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_viv_base_url))) {
                settingsAGBURL = FirebaseRemoteConfigUtil.getString("settings_viv_agb_url");
            }

            SettingsWebViewFragment fragment = new SettingsWebViewFragment();
            final Bundle bundle = new Bundle();
            // The URL, the item's localized name as title, and its analytics event id travel to
            // the fragment as arguments under these three keys.
            bundle.putString("url", settingsAGBURL);
            bundle.putString("title", menuItem.getLocalizedName());
            bundle.putInt("gaScreenName", menuItem.getGaEventName());
            fragment.setArguments(bundle);


            // The menu closes even when no activity is available, in which case nothing is opened.
            MainMenu.closeMenu();
            // The cast assumes the current activity is MainActivity; any other activity type would
            // throw ClassCastException.
            if (ContextHelper.getActivity() != null) {
                ((MainActivity) ContextHelper.getActivity()).changeFragmentByAddingToBackstack(fragment);
            }

            return null;
        });
        return menuItem;
    }

    /**
     * Same flow as the terms action, but the fallback URL comes from a localized string rather
     * than remote config.
     */
    public static MainMenuItem setWebViewFragmentActionPrivacy(MainMenuItem menuItem) {
        menuItem.setAction(() -> {
            String settingsPrivacyURL = Localization.getString(R.string.register_privacy_url);

            if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_qde_base_url))) {
                settingsPrivacyURL = FirebaseRemoteConfigUtil.getString("settings_qde_privacy_url");
            } else if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_tc_base_url))) {
                settingsPrivacyURL = FirebaseRemoteConfigUtil.getString("settings_tc_privacy_url");
            } else if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_viv_base_url))) {
                settingsPrivacyURL = FirebaseRemoteConfigUtil.getString("settings_viv_privacy_url");
            }

            SettingsWebViewFragment fragment = new SettingsWebViewFragment();

            final Bundle bundle = new Bundle();
            bundle.putString("url", settingsPrivacyURL);
            bundle.putString("title", menuItem.getLocalizedName());
            bundle.putInt("gaScreenName", menuItem.getGaEventName());
            fragment.setArguments(bundle);

            MainMenu.closeMenu();
            if (ContextHelper.getActivity() != null) {
                ((MainActivity) ContextHelper.getActivity()).changeFragmentByAddingToBackstack(fragment);
            }
            return null;
        });
        return menuItem;
    }

    /**
     * Same flow again; the fallback is the localized imprint link, overridden only for the three
     * known platforms.
     */
    public static MainMenuItem setWebViewFragmentActionImprint(MainMenuItem menuItem) {

        menuItem.setAction(() -> {
            String settingsImprintURL = Localization.getString(R.string.settings_impressum_link);

            if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_qde_base_url))) {
                settingsImprintURL = FirebaseRemoteConfigUtil.getString("settings_qde_imprint_url");
            } else if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_tc_base_url))) {
                settingsImprintURL = FirebaseRemoteConfigUtil.getString("settings_tc_imprint_url");
            } else if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(ResourceExtensions.getString(R.string.readerapp_viv_base_url))) {
                settingsImprintURL = FirebaseRemoteConfigUtil.getString("settings_viv_imprint_url");
            }

            SettingsWebViewFragment fragment = new SettingsWebViewFragment();

            final Bundle bundle = new Bundle();
            bundle.putString("url", settingsImprintURL);
            bundle.putString("title", menuItem.getLocalizedName());
            bundle.putInt("gaScreenName", menuItem.getGaEventName());
            fragment.setArguments(bundle);

            MainMenu.closeMenu();
            if (ContextHelper.getActivity() != null) {
                ((MainActivity) ContextHelper.getActivity()).changeFragmentByAddingToBackstack(fragment);
            }

            return null;
        });
        return menuItem;
    }

    /**
     * The screen switches to the login fragment before local data is erased, and the erase runs
     * even without an activity.
     */
    public static void logout() {
        if (ContextHelper.getActivity() != null) {
            final MainActivity activity = (MainActivity) ContextHelper.getActivity();
            activity.changeFragment(activity.getReaderLoginFragment());
        }
        LocalExpert.doLogoutErase();
    }

    public static void showLogoutConfirm() {
        // Confirming the dialog calls logout; the message is the localized confirmation text and
        // the second text argument is empty.
        DialogFactory.createAlertDialog(Localization.getString(R.string.logout_confirm), "", MainMenuFactory::logout)
                .show();
    }

    public static void sendRecommendMail() {
        // The recipient is left empty, and the Recommend type's request code is passed along with
        // the localized subject, HTML body and chooser title.
        ViewExtensions.sendEmail("", ResourceExtensions.getString(R.string.recommend_mail_subject), Localization.getStringAsHtml(R.string.recommend_mail_text_android), MainMenuItemType.Recommend.getRequestCode(), ResourceExtensions.getString(R.string.recommend_dialog_title));
    }

    //Profile Menu
    public static List<MainMenuParentListItem> getProfileLoggedInMenuItems() {
        return readerMenuItems();
    }

    public static List<MainMenuParentListItem> getProfileLoggedOutMenuItems(Activity activity) {
        return readerMenuItems();
    }

    /**
     * A new list and new items with new action closures are created on every call, so callers
     * never share menu instances.
     */
    private static List<MainMenuParentListItem> readerMenuItems() {
        final List<MainMenuParentListItem> items = new ArrayList<>();
        //Über
        {
            List<MainMenuItem> aboutSubMenu = new ArrayList<>(Arrays.asList(
                    //AGB
                    setWebViewFragmentActionAGB(new MainMenuItem(R.string.menu_terms_conditions, R.drawable.selector_button_transparent, R.string.menu_terms_conditions)),

                    //PRIVACY
                    setWebViewFragmentActionPrivacy(new MainMenuItem(R.string.menu_privacy_policy, R.drawable.selector_button_transparent, R.string.menu_privacy_policy)),

                    //Impressum Mainmenu
                    setWebViewFragmentActionImprint(new MainMenuItem(R.string.menu_imprint, R.drawable.selector_button_transparent, R.string.menu_imprint))

            ));
            // The about parent uses no icon (0) and carries the three web-page items as its
            // sub-menu.
            items.add(new MainMenuParentListItem(R.string.about_title, 0, R.string.about_title, null, aboutSubMenu, null));
        }

        {
            // setAction hands back the item typed as its base type, hence the cast back to
            // MainMenuParentListItem before adding it.
            items.add((MainMenuParentListItem) new MainMenuParentListItem(R.string.menu_logout, 0, MainMenuItemType.Logout.item.getGaEventName(), null, null, null)
                    .setAction(() -> {
                        // Tapping logout only shows the confirmation; the actual logout waits for
                        // the user to confirm.
                        showLogoutConfirm();
                        return null;
                    }));
        }

        return items;
    }
}
