@file:JvmName("ProviderExtensions")

package common.android.utils.extensions

import com.common.android.utils.ContextHelper
import com.velmeren.shared.app.ui.drawer.IDrawer
import common.android.utils.interfaces.IDrawerProvider

/**
 * The drawer of the current activity, or null when the activity shows none.
 */
fun getDrawerViewHolder(): IDrawer? = (ContextHelper.getActivity() as? IDrawerProvider)?.drawer
