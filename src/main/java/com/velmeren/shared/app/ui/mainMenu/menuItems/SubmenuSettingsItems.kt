/*
 * Enumerates the settings submenu entries, each supplying only the string resource id of its label
 * to the shared menu interface.
 */
package com.velmeren.shared.app.ui.mainMenu.menuItems

import com.velmeren.advisorapp.R

enum class SubmenuSettingsItems(override val nameResId: Int?) : IMenuItems {
    APP_SETTINGS(R.string.menu_app_settings),
    EMAIL_SETTINGS(R.string.menu_email_settings),
    PUSH_NOTIFICATION(R.string.my_belrozo_push_notifications);
}
