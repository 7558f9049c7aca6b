/*
 * Collects a credit card number, expiry month and year, and CVV. It keeps the submit button
 * enabled only while the view model accepts all three inputs, and hands the parsed card to the
 * view model to be saved. Two view model LiveData streams drive the screen: one brings existing
 * payment methods to prefill the number and expiry, and the other reports the save result as error
 * or success dialogs. Both streams show the shared progress bar on Loading and hide it for any
 * other state. Injection in onCreate must come before any use of viewModel, observers attach in
 * onViewCreated, and listeners are set in onStart.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText

import androidx.lifecycle.Observer

import com.velmeren.advisorapp.R
import com.velmeren.shared.IEnvironment
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.network.exceptions.GenericException
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.date.DialogDatePicker
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentCVVHelperFragment
import com.velmeren.shared.app.ui.myBelrozo.payment.CreditCardInputFilter
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel
import com.velmeren.shared.app.ui.myBelrozo.payment.formatCreditCardNumber
import com.velmeren.shared.app.ui.myBelrozo.payment.getFormattedCreditCardExpirationDate
import com.common.android.utils.extensions.hideKeyboard
import com.common.android.utils.logging.Logger

import common.android.utils.ui.createErrorDialog
import common.android.utils.ui.createSuccessDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_payment_credit_card.*

class PaymentCardDetailsFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModel: PaymentViewModel

    companion object{
        fun instance() = PaymentCardDetailsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because reading the lateinit viewModel before injection
        // throws UninitializedPropertyAccessException.
        getComponent(ApplicationComponent::class.java).inject(this)
        baseViewModel = viewModel
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible again, so the listeners and number
        // field filters are applied on every start, not only the first.
        makeTransitionAnimation(paymentBankRoot)
        setClickListeners()
        setUpNumberField()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeLiveData()
    }

    override fun setFonts() {
        paymentCardTitle?.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        paymentCardNumber?.setFontsInputLayout()
        paymentCardNumber?.setFontsInputField()

        paymentCardDate?.setFontsInputLayout()
        paymentCardDate?.setFontsInputField()

        paymentCardCvv?.setFontsInputLayout()
        paymentCardCvv?.setFontsInputField()

        paymentCardButton?.setFont(FontType.BOLD_AUTO_SPECIAL.font)
    }

    override fun localize() {
        paymentCardTitle?.text = localization(R.string.change_payment_credit_card_sub_title)
        paymentCardNumber?.hint = localization(R.string.user_profile_creditcard_number)
        paymentCardDate?.hint = localization(R.string.optional_payment_credit_card_valid_till)
        paymentCardCvv?.hint = localization(R.string.user_profile_creditcard_cvv)
        paymentCardButton?.text = localization(R.string.optional_payment_button_cta)
    }

    override fun getTitle(): String = localization(R.string.screen_title_select_active_payment)

    override fun getLayout(): Int = R.layout.fragment_payment_credit_card

    private fun subscribeLiveData() {
        // Bound to viewLifecycleOwner, so updates stop arriving once the fragment's view is
        // destroyed.
        viewModel.fetchPaymentMethodsLiveData.observe(viewLifecycleOwner, Observer {
            val isLoading = it is Loading
            // Any non-Loading state hides the progress bar before the branch below handles it.
            if (!isLoading) {
                progressBar?.visibility = View.GONE
            }

            when {
                isLoading -> {
                    progressBar?.visibility = View.VISIBLE
                }
                it is Success -> {
                    handlePaymentMethodsResponse(it.data)
                }
                // A failed fetch shows no dialog here; it only goes to toCrashlyticsAndLogout.
                it is ErrorState -> it.throwable.toCrashlyticsAndLogout()
            }
        })
        viewModel.saveCardCredentialsLiveData.observe(viewLifecycleOwner, Observer {
            val isLoading = it is Loading
            if (!isLoading) {
                progressBar?.visibility = View.GONE
            }

            when {
                isLoading -> {
                    progressBar?.visibility = View.VISIBLE
                }
                it is Success -> {
                    handleCardSaved(it.data)
                }
                it is ErrorState -> {

                    // The code is read only from a GenericException; any other throwable gives
                    // null, which sends showDialog to the generic error dialog.
                    val errorCode = (it.throwable as? GenericException)?.error?.errorNo

                    showDialog(errorCode, it.throwable)
                }
            }
        })
    }


    private fun setClickListeners() {
        paymentCardButton?.setOnClickListener {
            if (isAdded) {
                hideKeyboard()
                // fillCreditCardDetailsFrmUI builds the card from the raw texts and the parsed
                // date, and its result is what fetchPublicKeyAndSave receives. For example,
                // "03/2025" becomes "03.2025" before MMYYYY parses it.
                viewModel.fetchPublicKeyAndSave(
                    viewModel.fillCreditCardDetailsFrmUI(
                        paymentCardNumber.text,
                        paymentCardCvv.text,
                        // the date format expects dots as separators
                        DatePickerFragment.DateFormat.MMYYYY.parse(
                            paymentCardDate.text.trim().replace("/", ".")
                        ),
                        locale = IEnvironment.getLocale()
                    )
                )
                // The button stays disabled until enableButtonIfAllFieldsValid runs again, either
                // after a save result or on the next text change.
                paymentCardButton?.isEnabled = false
            }
        }
        paymentCardDateClicker?.setOnClickListener {
            if (isAdded) {
                makeTransitionAnimation(paymentCardRoot)
                // The picker writes its choice into this EditText through the listener set in
                // showCustomDatePicker.
                showCustomDatePicker(paymentCardDate?.editText)
            }
        }
        paymentCardDate?.setTextWatcher {
            if (isAdded) {
                enableButtonIfAllFieldsValid()
            }
        }

        // Unlike the date watcher, this one re-checks the button without testing isAdded.
        paymentCardCvv?.setTextWatcher {
            enableButtonIfAllFieldsValid()
        }

        paymentCardCvvHint?.setOnClickListener {
            // The CVV help screen is added on the back stack, so back returns to this form.
            addFragmentByAddingToBackstack(
                requireActivity(), PaymentCVVHelperFragment()
            )
        }
    }

    private fun setUpNumberField() {
        paymentCardNumber.run {
            setTextWatcher {
                if (isAdded) {
                    // Card type detection needs both the EditText and its input layout, and it is
                    // skipped if either is null.
                    paymentCardNumber?.editText?.let { text ->
                        paymentCardNumber?.inputLayout?.let { layout ->
                            viewModel.detectCCType(text, layout)
                        }
                    }
                    enableButtonIfAllFieldsValid()
                }
            }
            editText.apply {
                // Filters apply in array order: the 19-character LengthFilter runs first, and
                // CreditCardInputFilter then sees its result.
                filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(19), CreditCardInputFilter())
                // setMaxEms limits the field's width in ems, not the number of characters.
                setMaxEms(16)
            }
        }
    }

    private fun enableButtonIfAllFieldsValid() {
        // The view model alone decides validity from the current number, date and CVV texts.
        val canEnable = viewModel.canEnableButton(
            paymentCardNumber.text, paymentCardDate.text, paymentCardCvv.text
        )
        paymentCardButton?.isEnabled = canEnable
    }

    private fun showCustomDatePicker(editText: EditText?): Unit? =
        context?.let {
            if (isAdded) {
                // Expects a "MM.YYYY" form: "03.2025" gives defaults 3 and 2025. A text such as
                // "03/2025" yields one element that fails toIntOrNull, so both defaults are null.
                val date = paymentCardDate.text.split(".")

                val dialog = DialogDatePicker(it)
                dialog.setOnSetDateListener { result ->
                    val month = result.first
                    val year = result.second
                    // The field is written only when the picker returns both a month and a year.
                    if (month != null && year != null) {
                        editText?.getFormattedCreditCardExpirationDate(month, year)
                    }
                }
                dialog.setDefaultValues(date.firstOrNull()?.toIntOrNull(), date.lastOrNull()?.toIntOrNull()).show()
            }
        }

    private fun showDialog(errorNo: Int? = null, throwable: Throwable? = null) {
        // Dialogs need an attached fragment, so nothing happens once it is detached.
        if (!isAdded) return
        // 1014: credit card verification failed
        if (errorNo == 1014) {
            createErrorDialog(localization(R.string.errorCreditCardVerification))
        } else {
            if (throwable != null) {
                // The throwable is null when called from handleCardSaved, so only the dialog is
                // shown in that case.
                throwable.toCrashlyticsAndLogout()
            }
            createErrorDialog()
        }.show()
        // Re-enables the button that the click handler disabled, if the fields are still valid.
        enableButtonIfAllFieldsValid()
    }


    private fun handleCardSaved(response: PaymentResponse?) {
        if (!isAdded) return
        // Runs only on a Success result from the save stream.
        Logger.v(tag(), "[updateCreditCardInformation] insertCreditCard success$response")
        enableButtonIfAllFieldsValid()

        // A Success may still carry an error. A non-null errorCode triggers the dialog, but
        // errorNo is what gets passed and compared against 1014.
        if (response?.error?.errorCode != null) {
            showDialog(response.error.errorNo)
            return
        }
        // The message depends only on whether a response object arrived.
        createSuccessDialog(
            localization(
                if (response != null) R.string.insert_payment_info_success else R.string.change_payment_dialog_success
            ),
            null
        ).let { dialog ->
            dialog.setOkClickListener {
                dialog.dismiss()
                // Confirming success closes the dialog and leaves the form through back
                // navigation.
                onBackPressed()
            }.show()
        }
    }

    // Has an effect only when creditCardData is present; otherwise the expression is null and the
    // form stays empty.
    private fun handlePaymentMethodsResponse(data: PaymentResponse) =
        data.creditCardData?.let { creditCard ->
            paymentCardTitle?.also {
                it.text = localization(R.string.change_payment_credit_card_sub_title)
                    ?: localization(R.string.change_payment_credit_card_sub_title)
            }

            // The button gets the same CTA label either way; the number field is filled only when
            // a card number exists.
            creditCard.cardNumber?.let {
                paymentCardNumber?.setText(it.formatCreditCardNumber())
                paymentCardButton?.text = localization(R.string.optional_payment_button_cta)
            } ?: run {
                paymentCardButton?.text = localization(R.string.optional_payment_button_cta)
            }

            val expMonth = creditCard.cardExpirationMonth?.toInt()
            val expYear = creditCard.cardExpirationYear?.toInt()

            // Month and year are passed on as nullable values, so a missing part is left to
            // getFormattedCreditCardExpirationDate.
            paymentCardDate?.editText?.getFormattedCreditCardExpirationDate(expMonth, expYear)
        }

}
