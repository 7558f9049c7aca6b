package com.velmeren.shared.app.ui.expertsList.listAdapter

import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.model.expert.PromoBanerModel

/**
 * The promotion banner row at the top of the expert list, holding all its banners.
 */
data class PromoListAdapterItem(val promos: List<PromoBanerModel>) : AdapterItem {
    override fun uniqueTag(): String = "promo_list"
}
