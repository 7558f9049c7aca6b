package com.velmeren.shared.app.ui.myBelrozo.activityOfUser.listAdapter

import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityCallsModel

data class ActivityCallAdapterItem(
        val model: ActivityCallsModel
) : AdapterItem {
    /**
     * The tag is the model's toString text, so rows with the same content share a tag.
     */
    override fun uniqueTag(): String = model.toString()
}
