package com.velmeren.shared.app.ui.mainMenu.menuItems

/**
 * One row of the profile and sub menus: a title line (text, else resource), a name line (text,
 * else resource), an icon and the entry type that a click is handled by.
 */
class SingleMenuItem(
    val titleResId: Int? = null,
    val titleText: String? = null,
    val nameResId: Int? = null,
    subTitle: String? = null,
    navIcon: Int? = null,
    val isDark: Boolean = false,
    val gaEventName: Int? = null,
    menuItemType: IMenuItems? = null
) {
    var nameText: String? = subTitle

    val icon: Int? = navIcon

    val menuType: IMenuItems? = menuItemType

    val showArrow: Boolean
        get() = menuType?.showArrow ?: true

    override fun toString(): String =
        "SingleMenuItem(titleResId=$titleResId, titleText=$titleText, nameResId=$nameResId, nameText=$nameText, menuType=$menuType)"
}
