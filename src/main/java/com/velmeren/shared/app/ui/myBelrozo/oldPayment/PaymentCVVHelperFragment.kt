/*
 * Shows a help screen explaining the CVV code, with separate localized texts for standard cards
 * and Amex cards. It hides the soft keyboard whenever the screen resumes. It also supplies its
 * title and screen name from localized strings.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment

import android.view.WindowManager
import android.widget.TextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.ui.baseFragments.BaseFragment

import common.android.utils.localization.Localization

class PaymentCVVHelperFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first display, so the keyboard is hidden again
        // when the user returns to this screen.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun localize() {
        Localization.localizeWith(requireView().findViewById<TextView>(de.belrozo.app.R.id.visaCvvDetails), R.string.cvv_what_is_text)
        Localization.localizeWith(requireView().findViewById<TextView>(de.belrozo.app.R.id.amexCvvDetails), R.string.cvv_amex_what_is_text)
    }

    override fun getTitle(): String = localization(R.string.optional_payment_credit_card_text_cvv)
    override fun getScreenName(): String = localization(R.string.gA_Screen_Name_What_Is_CVV)
    override fun getLayout(): Int = R.layout.fragment_payment_cvv_helper
}
