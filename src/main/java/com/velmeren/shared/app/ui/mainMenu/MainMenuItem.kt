/*
 * Extends the base menu entry with an icon resource id and an optional click callback. The
 * callback is stored through a setter that returns the same item, so it can be chained right after
 * construction. Equality first defers to the base comparison and then requires equal icon ids. The
 * hash adds the icon id to the base hash in the same way.
 */
package com.velmeren.shared.app.ui.mainMenu

import com.velmeren.shared.app.ui.baseFragments.BaseFragment

open class MainMenuItem @JvmOverloads constructor(
    name: Int?,
    val iconId: Int,
    gaEventName: Int,
    fragment: Class<out BaseFragment>? = null,
    eventName: String? = null,
    nameText: String? = null) : MenuItem(name, gaEventName, fragment, nameText) {

    private var action: (() -> Unit)? = null

    /**
     * Returns this item so a caller can write construction and setAction in one expression.
     */
    fun setAction(action: () -> Unit): MainMenuItem {
        this.action = action
        return this
    }

    fun getAction(): (() -> Unit)? {
        return action
    }

    /**
     * The title of the screen the entry opens: the entry's own name.
     */
    val toolbarTitle: String
        get() = getLocalizedName()

    fun hasAction(): Boolean {
        return action != null
    }

    /**
     * Comparing javaClass means an instance of a subclass never equals a plain MainMenuItem. The
     * action is not compared, so two items that differ only in their callback are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false
        val mainMenuItem = other as MainMenuItem?
        return iconId == mainMenuItem!!.iconId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: a base hash of 6792 and an iconId of 5 give 6792*31+5 = 210557.
        result = result * 31 + iconId
        return result
    }

    override fun toString(): String {
        return "MainMenuItem{" +
            "iconId=" + iconId +
            '}'
    }
}
