package com.velmeren.shared.app.ui.mainMenu.menuItems

/**
 * An entry type of the profile and sub menus: its texts, icon, whether it shows an arrow and its
 * tracking event. An entry type gives only what it has; the rest keeps these defaults.
 */
interface IMenuItems {
    val titleResId: Int?
        get() = null

    val nameResId: Int?

    val icon: Int?
        get() = null

    val showArrow: Boolean
        get() = true

    val gaEventName: Int?
        get() = null
}
