package com.velmeren.shared.app.ui.mainMenu

import com.velmeren.shared.app.ui.myBelrozo.settings.settings.SettingsFragment_old

/**
 * The settings screen opened from the menu (the same screen as MainMenuItemType.Settings).
 */
typealias SettingsFragment = SettingsFragment_old
