/*
 * Shows the bank account and credit card payment options, marks the active one and lets the user
 * switch between them. onCreate injects the view model, onViewCreated subscribes to its two
 * LiveData streams, and onStart sets listeners and icons and then triggers a fetch. A fetch result
 * redraws both rows through handlePaymentMethodsResponse, and both rows are drawn by
 * changeViewStates. editMode flips the shared editModeEnabled flag, which decides how
 * changeViewStates draws a row and what a tap does. Leaving edit mode asks the view model to apply
 * the checked method; its result shows a dialog and fetches again.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.isEmpty
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.chat.RightToolbarHelperInterfaces
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentBankDetailsFragment
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentCardDetailsFragment
import com.common.android.utils.interfaces.Command

import common.android.utils.ui.DialogFactory

import de.belrozo.app.R

import javax.inject.Inject

/**
 * Implements RightToolbarHelperInterfaces.RightTextBtn; editMode is public, so the switch between
 * display and selection can be started from outside this class.
 */
class PaymentMethodsFragment : BaseFragment(), RightToolbarHelperInterfaces.RightTextBtn {

    @Inject
    internal lateinit var paymentViewModel: PaymentViewModel

    /**
     * When true, rows show radio buttons and hide the selected badge, credentials and arrow, and
     * row taps select instead of navigating; only editMode flips it, and it must be set before any
     * row is redrawn.
     */
    var editModeEnabled = false

    var onCustomRouteHandler: Command<BaseFragment>? = null

    /**
     * Redraws both rows from a fresh response. Example: type "creditcard" with an IBAN and a card
     * number draws the bank row inactive, the card row active and checked, and shows the toolbar
     * icon.
     */
    private fun handlePaymentMethodsResponse(response: PaymentResponse) {
        // Only the exact string "creditcard" counts as card; any other type makes an existing bank
        // row the active one.
        val isCard = (
                response.insertPaymentData.paymentType == "creditcard")

        // Replaces the title set in localize once data has arrived.
        requireView().findViewById<AppCompatTextView>(R.id.paymentMethodsTitle).text = when (response.insertPaymentData.paymentType) {
            "nopayment" -> localization(com.velmeren.advisorapp.R.string.profile_payment_no_data)
            else -> localization(com.velmeren.advisorapp.R.string.profile_payment_adjust)
        }

        // text of credentials | images
        if (response.bankAccountData != null && response.bankAccountData!!.accountIBAN != null) {
            // With data present, selected keeps its default of true, so in edit mode the radio of
            // every row with data is checked.
            changeViewStates(!isCard, requireView().findViewById(R.id.paymentMethodsBankAccount),
                    paymentViewModel.prepareTextOfBankCredentials(response.bankAccountData))
        } else {
            // Without an IBAN the row is drawn inactive, unchecked and with no credentials.
            changeViewStates(false, requireView().findViewById(R.id.paymentMethodsBankAccount),null, false)
        }

        // Depends only on the card number, so the toolbar icon reflects card data alone.
        val isValid : Boolean
        // text of credentials | images
        if (response.creditCardData != null && response.creditCardData!!.cardNumber != null) {
            changeViewStates(isCard, requireView().findViewById(R.id.paymentMethodsCreditCard),
                    paymentViewModel.prepareTextOfCardCredentials(response.creditCardData))
            isValid = true
        } else {
            changeViewStates(false, requireView().findViewById(R.id.paymentMethodsCreditCard),
                    null, false)
            isValid = false
        }

        // visibility of ✏️ buttons
        dummyDrawer?.toolbar?.rightIconLayout?.visibility = if(isValid) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the next line; reading the lateinit paymentViewModel earlier throws
        // UninitializedPropertyAccessException.
        getComponent(ApplicationComponent::class.java).inject(this)

        // Hands the same instance to BaseFragment.
        baseViewModel = paymentViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are registered once per view, before the first fetch in onStart, so the
        // Loading state and the result reach this view.
        subscribeLiveData()
    }

    override fun onStart() {
        super.onStart()

        // Listeners and icons are set on every start.
        clickListenerForMethods()

        // Runs before the fetch so the debug hiding and row icons are in place when the result is
        // drawn.
        setContent()

        // Runs on every start, so returning from a detail screen shows current data.
        paymentViewModel.fetchPaymentMethods()
    }

    /**
     * Both rows reuse the same child ids, so every lookup is scoped to the row container first.
     */
    override fun setFonts() {
        super.setFonts()

        // title
        requireView().findViewById<AppCompatTextView>(R.id.paymentMethodsTitle).setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        // options
        listOf(
                requireView().findViewById<View>(R.id.paymentMethodsBankAccount).findViewById<AppCompatTextView>(R.id.paymentMethodsMethod),
                requireView().findViewById<View>(R.id.paymentMethodsBankAccount).findViewById<AppCompatTextView>(R.id.paymentMethodsCredentials),
                requireView().findViewById<View>(R.id.paymentMethodsCreditCard).findViewById<AppCompatTextView>(R.id.paymentMethodsMethod),
                requireView().findViewById<View>(R.id.paymentMethodsCreditCard).findViewById<AppCompatTextView>(R.id.paymentMethodsCredentials)
        ).setFont(FontType.REGULAR_AUTO.font)
    }

    /**
     * The title set here is temporary, because handlePaymentMethodsResponse overwrites it.
     */
    override fun localize() {
        requireView().findViewById<AppCompatTextView>(R.id.paymentMethodsTitle).text = localization(com.velmeren.advisorapp.R.string.add_payment_sub_title)
        requireView().findViewById<View>(R.id.paymentMethodsBankAccount).findViewById<AppCompatTextView>(R.id.paymentMethodsMethod).text = localization(com.velmeren.advisorapp.R.string.add_payment_selection_debit_card)
        requireView().findViewById<View>(R.id.paymentMethodsCreditCard).findViewById<AppCompatTextView>(R.id.paymentMethodsMethod).text = localization(com.velmeren.advisorapp.R.string.add_payment_selection_credit_card)
    }

    override fun getTitle(): String {
        return localization(com.velmeren.advisorapp.R.string.screen_title_select_active_payment)
    }

    /**
     * Both observers share one progress bar, and any non-Loading state hides it. They are tied to
     * viewLifecycleOwner, so they are removed with the view. An ErrorState goes to
     * toCrashlyticsAndLogout.
     */
    private fun subscribeLiveData() {
        paymentViewModel.fetchPaymentMethodsLiveData.observe(viewLifecycleOwner, Observer {

            val isLoading: Boolean = it is Loading
            if (!isLoading) requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE

            when (it) {
                is Loading -> requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                is Success -> handlePaymentMethodsResponse(it.data)
                is ErrorState -> it.throwable.toCrashlyticsAndLogout()
            }
        })

        // Carries the result of the change requested in editMode.
        paymentViewModel.changePaymentMethodLiveData.observe(viewLifecycleOwner, Observer {

            val isLoading: Boolean = it is Loading
            if (!isLoading) requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE

            when (it) {
                is Loading -> requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                is Success -> handleActivePaymentMethode(it.data)
                is ErrorState -> it.throwable.toCrashlyticsAndLogout()
            }
        })
    }



    /**
     * Only error number 1014 shows the error dialog; any other number shows the success dialog.
     */
    private fun handleActivePaymentMethode(paymentResponse: PaymentResponse) {
        when (paymentResponse.error.errorNo) {
            1014 -> localization(com.velmeren.advisorapp.R.string.change_payment_dialog_error).let {
                val dialog = DialogFactory.createErrorDialog(it)
                dialog.setOkClickListener { dialog.dismiss() }.show()
            }
            else -> localization(com.velmeren.advisorapp.R.string.change_payment_dialog_success).let {
                val dialog = DialogFactory.createSuccessDialog(it, null)
                dialog.setOkClickListener { dialog.dismiss() }.show()
            }
        }

        // refresh views
        paymentViewModel.fetchPaymentMethods()
    }

    /**
     * In display mode, active drives the badge and the big icon, and credentials show only when
     * they are non-null and non-empty. In edit mode, selected drives the radio and the big icon,
     * and the credentials view is left as it was. Example: display mode, active true and
     * credentials "" gives a visible badge, hidden credentials and a selected icon.
     */
    private fun changeViewStates(active: Boolean, view: View, credentials: String?, selected: Boolean = true) {

        // animate layout changes
        makeTransitionAnimation(requireView().findViewById<ConstraintLayout>(R.id.paymentMethodsRoot))

        // if edit mode then show radio buttons
        view.findViewById<AppCompatRadioButton>(R.id.paymentMethodsMethodRadioButton)
                .setVisibility(if (editModeEnabled) View.VISIBLE else View.GONE)

        // selected icon |options icon
        if (editModeEnabled) {
            // if editing, hide highlighted icon

            // highlighted
            view.findViewById<AppCompatImageView>(R.id.paymentMethodsSelectedIcon)
                    .visibility = View.GONE

            // check selected
            view.findViewById<AppCompatRadioButton>(R.id.paymentMethodsMethodRadioButton)
                    .isChecked = selected

            // big icon
            view.findViewById<AppCompatImageView>(R.id.paymentMethodsMethodIcon)
                    .setSelected(selected)

        } else {
            // if not editing then hide radios buttons and show credentials if exists

            view.findViewById<AppCompatImageView>(R.id.paymentMethodsSelectedIcon)
                    .visibility = if (active) View.VISIBLE else View.GONE

            // credentials
            view.findViewById<AppCompatTextView>(R.id.paymentMethodsCredentials).apply {
                // Hides the text view for null or empty credentials.
                visibility = if (credentials != null && !credentials.isEmpty()) View.VISIBLE else View.GONE
                // Set even when hidden, so a null value also clears old text.
                text = credentials
            }

            // big icon
            view.findViewById<AppCompatImageView>(R.id.paymentMethodsMethodIcon)
                    .setSelected(active)
        }

        // arrow of option
        view.findViewById<AppCompatImageView>(R.id.paymentMethodsMethodArrowRight)
                .visibility = if(editModeEnabled) View.GONE else View.VISIBLE
    }

    /**
     * DebugMenu.isCircle hides the bank row entirely; its icon is still set below.
     */
    private fun setContent() {

        if (DebugMenu.isCircle())requireView().findViewById<View>(R.id.paymentMethodsBankAccount).visibility = View.GONE

        requireView().findViewById<View>(R.id.paymentMethodsBankAccount).findViewById<AppCompatImageView>(R.id.paymentMethodsMethodIcon).setImageResource(com.velmeren.advisorapp.R.drawable.ic_bank_account)
        requireView().findViewById<View>(R.id.paymentMethodsCreditCard).findViewById<AppCompatImageView>(R.id.paymentMethodsMethodIcon).setImageResource(com.velmeren.advisorapp.R.drawable.ic_card_account)
    }

    /**
     * Toggles the mode, applies the checked method when leaving, and redraws both rows from the
     * view model's cached payment data.
     */
    fun editMode() {
        editModeEnabled = editModeEnabled.not()

        // leaving edit mode: apply the checked payment method
        when (editModeEnabled) {
            false -> {
                // The bank radio is checked first, so if both are checked the bank wins; if
                // neither is checked, no change is sent.
                if (requireView().findViewById<View>(R.id.paymentMethodsBankAccount).findViewById<RadioButton>(R.id.paymentMethodsMethodRadioButton).isChecked) paymentViewModel.setBankAccountAsPaymentMethod()
                else if (requireView().findViewById<View>(R.id.paymentMethodsCreditCard).findViewById<RadioButton>(R.id.paymentMethodsMethodRadioButton).isChecked) paymentViewModel.setCreditCardAsPaymentMethod()
            }
            else -> {}
        }

        // change view states
        changeViewStates(false, requireView().findViewById(R.id.paymentMethodsBankAccount),
                paymentViewModel.prepareTextOfBankCredentials(paymentViewModel.bankPayment), paymentViewModel.isBankActive())

        // Both rows pass active as false, so in display mode no badge shows until a later fetch
        // result redraws the rows.
        changeViewStates(false, requireView().findViewById(R.id.paymentMethodsCreditCard),
                paymentViewModel.prepareTextOfCardCredentials(paymentViewModel.cardPayment), paymentViewModel.isCardActive())
    }

    // radio buttons
    private fun deselectAll() {

        // Clears both rows so that selectRb leaves only the tapped row checked.
        listOf(
                requireView().findViewById<View>(R.id.paymentMethodsCreditCard),
                requireView().findViewById<View>(R.id.paymentMethodsBankAccount)
        ).forEach { view ->
            // uncheck all
            view.findViewById<AppCompatRadioButton>(R.id.paymentMethodsMethodRadioButton)
                    .isChecked = false
            // show all transparent
            view.findViewById<AppCompatImageView>(R.id.paymentMethodsMethodIcon)
                    .setSelected(false)
        }
    }

    /**
     * The row and its radio button each get a listener, because a tap on the radio button is
     * handled by the button itself.
     */
    private fun clickListenerForMethods() {
        // if in edit mode then ( deselect all -> select current ) else ( start new activity with chosen information )
        fun selectRb(isCredit: Boolean) {
            // text of credentials | images
            val credentials = when (isCredit) {
                // Credentials come from the view model's cached data, not from the views.
                true -> paymentViewModel.prepareTextOfCardCredentials(paymentViewModel.cardPayment)
                false -> paymentViewModel.prepareTextOfBankCredentials(paymentViewModel.bankPayment)
            }

            // deselect all
            deselectAll()

            // select only chosen
            changeViewStates(false, requireView().findViewById(if (isCredit) R.id.paymentMethodsCreditCard else R.id.paymentMethodsBankAccount),
                    credentials)
        }

        // Nullable lookup, so a missing row is skipped; outside edit mode a tap opens the detail
        // screen on the back stack.
        requireView().findViewById<View?>(R.id.paymentMethodsBankAccount)?.let {
            it.setOnClickListener {
                if (editModeEnabled) selectRb(isCredit = false)
                else changeFragmentByAddingToBackstack(activity, PaymentBankDetailsFragment.instance())
            }
            // Only reacts in edit mode.
            it.findViewById<RadioButton>(R.id.paymentMethodsMethodRadioButton).setOnClickListener{
                if (editModeEnabled) selectRb(isCredit = false)
            }
        }

        // Same handling as the bank row, with the card detail screen.
        requireView().findViewById<View?>(R.id.paymentMethodsCreditCard)?.let {
            it.setOnClickListener {
                if (editModeEnabled) selectRb(isCredit = true)
                else changeFragmentByAddingToBackstack(activity, PaymentCardDetailsFragment.instance())
            }
            it.findViewById<RadioButton>(R.id.paymentMethodsMethodRadioButton).setOnClickListener {
                if (editModeEnabled) selectRb(isCredit = true)
            }
        }
    }

    /**
     * Layout inflated for this fragment.
     */
    override fun getLayout(): Int = com.velmeren.advisorapp.R.layout.fragment_payment_methods
}
