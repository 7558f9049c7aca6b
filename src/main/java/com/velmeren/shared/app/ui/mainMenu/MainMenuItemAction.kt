package com.velmeren.shared.app.ui.mainMenu

import androidx.fragment.app.Fragment
import com.common.android.utils.ContextHelper
import com.velmeren.shared.app.base.GeneralBaseActivity
import common.android.utils.extensions.getDrawerViewHolder

/**
 * What a menu entry's action does with the screen it opens: the menu is closed and the screen is
 * shown on the back stack of the current activity. Without such an activity no screen opens.
 */
object MainMenuItemAction {

    @JvmStatic
    fun performAction(fragment: Fragment) {
        getDrawerViewHolder()?.closeDrawers()
        (ContextHelper.getActivity() as? GeneralBaseActivity)?.changeFragmentByAddingToBackstack(fragment)
    }
}
