package com.velmeren.shared.app.model.qmailModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * The price of a paid mail and whether it is paid already.
 */
@Parcelize
data class Price(
    var price: Float? = null,
    var currency: String? = null,
    var paid: Boolean? = null
) : Parcelable {

    companion object {
        /**
         * Two decimals and the currency, e.g. "2.50 EUR"; a missing amount gives "-".
         */
        @JvmStatic
        fun generatePrice(price: Price): String {
            val amount = price.price ?: return "-"
            val text = String.format(Locale.getDefault(), "%.2f", amount)
            return if (price.currency.isNullOrEmpty()) text else "$text ${price.currency}"
        }
    }
}
