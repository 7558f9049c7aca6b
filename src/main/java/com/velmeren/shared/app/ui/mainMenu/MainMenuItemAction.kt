package com.velmeren.shared.app.ui.mainMenu

import androidx.fragment.app.Fragment
import com.common.android.utils.extensions.FragmentExtensions

/**
 * What a menu entry's action does with the screen it opens: shows it on the back stack, sliding in
 * horizontally, as the menu does with an entry's own fragment.
 */
object MainMenuItemAction {

    @JvmStatic
    fun performAction(fragment: Fragment) {
        FragmentExtensions.replaceToBackStackBySlidingHorizontally(fragment)
    }
}
