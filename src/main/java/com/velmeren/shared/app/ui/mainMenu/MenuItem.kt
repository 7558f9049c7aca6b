/*
 * Holds a menu entry's label as either a string resource id or literal text, together with an
 * analytics event id and an optional fragment class. getFragment builds that fragment through
 * reflection when the entry opens a screen. Equality and hashing compare these values so that
 * entries can be matched in collections.
 */
package com.velmeren.shared.app.ui.mainMenu

import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import common.android.utils.localization.Localization
import java.lang.reflect.InvocationTargetException

open class MenuItem(
    val nameResId: Int?,
    val gaEventName: Int,
    val fragmentClass: Class<out BaseFragment>?,
    val nameText: String? = null
) {
    fun getLocalizedName(): String {
        // Literal text takes priority over the resource id. When neither is set, the result falls
        // back to an empty string.
        return nameText ?: nameResId?.let { Localization.getString(it)} ?: ""
    }

    fun <T : BaseFragment?> getFragment(): T? {
        return try {
            // Takes the first public constructor in the order reflection returns them, so the call
            // expects a fragment class with a no-argument constructor. A null fragmentClass throws
            // through !!. Only the three caught reflection exceptions become a null result.
            val constructor = fragmentClass!!.constructors[0]
            constructor.newInstance() as T
        } catch (e: InstantiationException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val menuItem = other as MenuItem?
        if (nameResId != menuItem!!.nameResId) {
            return false
        }
        if (nameText != menuItem.nameText) {
            return false
        }
        if (gaEventName != menuItem!!.gaEventName) {
            return false
        }
        // When this item has no fragment class, the result depends only on whether the other item
        // also has none. Otherwise, a different class makes the items unequal.
        fragmentClass?.let {
            if(it != menuItem.fragmentClass) {
                return false
            }
        } ?: return menuItem.fragmentClass == null

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null class. Example: a class hash of 7,
        // nameResId 2 and gaEventName 3 give (7*31+2)*31+3 = 6792.
        var result = fragmentClass.hashCode()
        val nameResId = nameResId
        if (nameResId != null) {
            result = result * 31 + nameResId
        }
        result = result * 31 + gaEventName
        return result
    }

    override fun toString(): String {
        return "MenuItem{" +
            "fragment=" + fragmentClass +
            ", nameResId=" + nameResId +
            ", nameText=" + nameText +
            ", gaEventName=" + gaEventName +
            '}'
    }
}
