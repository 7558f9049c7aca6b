@file:JvmName("PriceExtensions")

package com.velmeren.shared.app.model.expert.expertNewModels

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.widget.TextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.common.android.utils.extensions.ResourceExtensions
import com.common.android.utils.extensions.SpannableExtensions
import com.common.android.utils.ui.Makeup

/**
 * True only for a real discount, meaning a non-negative price below a positive strikethrough
 * price. For example, price 1.99 with strikethrough 2.99 gives true, while equal prices or a
 * strikethrough of 0.0 give false.
 */
fun Price.strikeThroughShouldBeShown():Boolean {
    return (this.price < this.strikethroughPrice) && (this.price >= 0) && (this.strikethroughPrice  > 0)
}

// without a user profile the gratis call counts as available
fun Price.isGratisCallAvailable(): Boolean {
    val userProfile: UserProfile? = LocalUser.getUserProfile()
    return userProfile == null || userProfile.gratisCall
}


/**
 * isFixed reaches the formatters as their isPricePerCall argument.
 */
fun Price.setText(textView: TextView,
                   availabilityType: AvailabilityType,
                   isPresentInReaderList: Boolean,
                   isFixed: Boolean,
                   isPricePerMinute: Boolean) {

    // check if gratis call available
    // if gratis call available
    if (this.isGratisCallAvailable()) {
        // if expert is available and part of the readerlist, show a zero price if a strike through price is shown or not set,
        // otherwise show normal price
        if (availabilityType != AvailabilityType.NOT_AVAILABLE && isPresentInReaderList)
            // check strikethrough price availability
            // if strike through price should be shown or is zero, show zero price, otherwise show normal price
            if ((this.strikeThroughShouldBeShown())
                ||  (this.strikethroughPrice.compareTo(0.0) == 0)) {
                // The shown price is zero. It gets the promotion colour only when
                // strikethroughPrice is above zero, so 2.99 colours it and 0.0 leaves it plain.
                textView.text = getFormattedDiscountedPrice(this.strikethroughPrice, normalPrice = 0.0, isFixed, isPricePerMinute)
            } else {
                textView.text = Makeup(ViewHelper.localize(this.price.toFloat(), isFixed, isPricePerMinute)).apply()
            }
        // if expert is not available or not part of the readerlist
        // if strikethrough price is greater than 0, show strikethrough price, otherwise show normal price
        else  {
            val showValue = this.let {
                // Prefers a positive strikethrough price, so price 1.99 with strikethrough 2.99
                // shows 2.99.
                if (it.strikethroughPrice > 0) it.strikethroughPrice
                else it.price
            }
            textView.text = Makeup(ViewHelper.localize(showValue.toFloat(), isFixed, isPricePerMinute)).apply()
        }
    }


    // if gratis call not availabel
    else {
        // generate spannable price
        // if strike through price should be shown or is zero, show the discounted price style
        // otherwise only show one normal price
        if ((this.strikeThroughShouldBeShown())
            ||  (this.strikethroughPrice.compareTo(0.0) == 0)) {
            // With strikethroughPrice 0.0 only price is shown, uncoloured because 0.0 is not above
            // a non-negative price.
            textView.text = getFormattedDiscountedPrice(this.strikethroughPrice, this.price, isFixed, isPricePerMinute)
        } else {
            textView.text = Makeup(ViewHelper.localize(this.price.toFloat(), isFixed, isPricePerMinute)).apply()
        }
    }
}
/** setText() - END **/



fun Price.setTextInSeparatedFields(priceTv: TextView?, strikedTv: TextView?, isFixed: Boolean, isPricePerMinute: Boolean) {

    // if strike through price should not be shown, striked text should be null
    if (this.strikeThroughShouldBeShown()) {
        // set text of textview 'priceTv' to spannable discounted price
        if (priceTv != null)
            // strikeThroughShouldBeShown guarantees strikethroughPrice is above price here, so
            // this text always gets the promotion colour.
            priceTv.text = getFormattedDiscountedPrice(
                this.strikethroughPrice,
                this.price,
                isFixed,
                isPricePerMinute
            )
        // set text of textview 'strikedTv' to spannable normal price
        if (strikedTv != null)
            strikedTv.text = getFormattedNormalPrice(this.strikethroughPrice, isFixed, isPricePerMinute)
    } else {

        // set text of textview price tv to spannable normal price
        if (priceTv != null)
            priceTv.text = Makeup(ViewHelper.localize(this.price.toFloat(), isFixed, isPricePerMinute)).apply()

        // set text of textview strikethroughtv to null if strike through price is not shown
        if (strikedTv != null)
            // Cleared so text from an earlier bind does not remain.
            strikedTv.text = null
    }
}


/**
 * Sets textView and also returns the same builder. Unlike strikeThroughShouldBeShown, both prices
 * appear whenever a positive strikethrough differs from price, including when price is higher. For
 * example, price 3.99 with strikethrough 2.99 shows both.
 */
fun Price.setPrice(textView: TextView, isPriceFixed: Boolean): Spannable {

    val spannablePrice = SpannableStringBuilder()

    // check strike through price and actual price differ
    // if they differ and strike through price is positive, show both
    if ((this.strikethroughPrice != this.price)
        &&  !(this.strikethroughPrice < 0)
        &&  (this.strikethroughPrice.compareTo(0.0) != 0)) {


        val strikethroughPrice = SpannableExtensions.strikeThrough(
            SpannableExtensions.colorize(SpannableString(ViewHelper.localize(this.strikethroughPrice.toFloat(), isPriceFixed)), R.color.shade4)
        )
        spannablePrice.append(strikethroughPrice)
        // The space separates the struck price from the current price.
        spannablePrice.append(SpannableString(" "))
        val normalPrice = SpannableExtensions.colorize(
            SpannableString(
                ViewHelper.localize(
                    this.price.toFloat(),
                    isPriceFixed
                )
            ),
            R.color.promotion
        )
        spannablePrice.append(normalPrice)
        textView.text = spannablePrice


    } else {

        val normalPrice = SpannableString(
            ViewHelper.localize(
                this.price.toFloat(),
                isPriceFixed
            )
        )
        spannablePrice.append(normalPrice)
        textView.text = spannablePrice
    }

    return spannablePrice
}


/**
 *
 *
 *          PRICE FORMAT METHODS   (private methods)
 *
 *
 * */

// get formatted price in styles
private fun getFormattedDiscountedPrice(strikeThroughPrice: Double, normalPrice: Double, isPricePerCall: Boolean, isPricePerMinute: Boolean): Spannable {
    // get normal price in string
    val priceStr = ViewHelper.localize(normalPrice.toFloat(), isPricePerCall, isPricePerMinute)

    // create makeup object with normal price
    val makeup = Makeup(priceStr)

    // apply necessary styles like color and bold
    if (strikeThroughPrice > normalPrice) {
        // Only a real discount gets the promotion colour, and it is bolded as well when
        // DebugMenu.isViversum() is true.
        makeup.colorize(0, priceStr.length, ResourceExtensions.color(R.color.promotion))
        if (DebugMenu.isViversum()) makeup.boldify(0, priceStr.length)
    }

    return makeup.apply()
}


// get formatted normali price with styles
private fun getFormattedNormalPrice(strikeThroughPrice: Double, isPricePerCall: Boolean, isPricePerMinute: Boolean): Spannable {
    val priceStr = ViewHelper.localize(strikeThroughPrice.toFloat(), isPricePerCall, isPricePerMinute)
    val makeup = Makeup(priceStr)
    // The whole string is struck through, not just the number.
    makeup.strikethrough(0, priceStr.length)
    if (DebugMenu.isViversum()) makeup.boldify(0, priceStr.length)
    return makeup.apply()
}
/** PRICE FORMAT METHODS  END **/
