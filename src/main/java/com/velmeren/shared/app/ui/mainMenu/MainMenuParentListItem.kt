package com.velmeren.shared.app.ui.mainMenu

import com.velmeren.shared.app.ui.baseFragments.BaseFragment

/**
 * A top-level menu entry. With children it opens and closes them; without children it acts like
 * a MainMenuItem (its action or its fragment).
 */
open class MainMenuParentListItem @JvmOverloads constructor(
    name: Int?,
    iconId: Int,
    gaEventName: Int,
    fragment: Class<out BaseFragment>?,
    val childItemList: List<MainMenuItem>?,
    eventName: String? = null) : MainMenuItem(name, iconId, gaEventName, fragment, eventName) {

    fun hasChildren(): Boolean {
        return !childItemList.isNullOrEmpty()
    }
}
