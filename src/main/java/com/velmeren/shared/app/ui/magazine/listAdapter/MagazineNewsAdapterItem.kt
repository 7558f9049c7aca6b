/*
 * Wraps a VelmerenMessage as a list item whose unique tag is the message's toString() text.
 */
package com.velmeren.shared.app.ui.magazine.listAdapter

import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.ui.magazine.VelmerenMessage

data class MagazineNewsAdapterItem(
        val model: VelmerenMessage
) : AdapterItem {
    override fun uniqueTag(): String = model.toString()
}
