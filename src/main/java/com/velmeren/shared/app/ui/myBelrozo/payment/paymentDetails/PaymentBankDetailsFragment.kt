/*
 * Screen for editing a bank debit payment. It fills the IBAN, BIC and account-owner fields when
 * the payment-methods stream emits, lets the user say whether the account belongs to the member,
 * and sends a field map to the view model when the button is pressed. onCreate injects
 * dependencies, onViewCreated subscribes to both LiveData streams, and onStart wires the
 * listeners. Name and address presenters report edits through item clicks into namePageData and
 * addressPageData, which collectData lays over the stored bankPayment values. The save result
 * either shows a success dialog that navigates back or shows an error dialog.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.transition.TransitionManager

import com.velmeren.advisorapp.R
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
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfilePresenter
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserAddressRecyclerViewPresenter
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserNameRecyclerViewPresenter
import com.common.android.utils.extensions.hideKeyboard

import common.android.utils.ui.createErrorDialog
import common.android.utils.ui.createSuccessDialogWithCallback

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_payment_bank_account.view.*

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class PaymentBankDetailsFragment : BaseFragment() {

    @Inject
    internal lateinit var paymentViewModel: PaymentViewModel

    @Inject
    internal lateinit var userProfilePresenter: UserProfilePresenter

    /**
     * Holds two rows filled in handlePaymentMethodsResponse: the name presenter at position 0 and
     * the address presenter at position 1.
     */
    private val adapter = PresenterAdapter<Any>()
    /**
     * Both maps start empty, so until a presenter reports an edit every lookup misses and
     * collectData falls back to the stored bankPayment values.
     */
    private var namePageData: Map<String, String> = mutableMapOf()
    private var addressPageData: Map<String, String> = mutableMapOf()

    private fun collectData() {
        val map = HashMap<String, String>()

        // The text is trimmed and inner whitespace is removed, so "AB12 3456" is sent as
        // "AB123456". If the text is null, the IBAN key is left out of the map.
        view!!.paymentBankIban?.text?.run {trim().replace("\\s+".toRegex(),"")}?.let {
            map[IBAN] = it
        }
        // Unlike the IBAN, the BIC is stored as entered, with no whitespace removal.
        view!!.paymentBankBic?.text?.let {
            map[BIC] = it
        }

        // A missing checkbox counts as not the owner. The flag is sent as the same "yes"/"no"
        // strings that handlePaymentMethodsResponse compares against.
        val accountIsMemberOwner = view!!.paymentBankMyAccount?.isChecked ?: false
        map[IS_MEMBER_OWNER] = if (accountIsMemberOwner) "yes" else "no"

        // Owner fields are sent only for a foreign account. Each one takes the presenter's edited
        // value first, then the saved bankPayment value, then an empty string, so every key is
        // always present.
        if (!accountIsMemberOwner) {
            map[FIRST_NAME] = namePageData["FIRST_NAME"]
                    ?: paymentViewModel.bankPayment?.accountOwnerFirstName ?: ""
            map[LAST_NAME] = namePageData["SURNAME"]
                    ?: paymentViewModel.bankPayment?.accountOwnerLastName ?: ""
            map[STREET] = addressPageData["STREET"]
                    ?: paymentViewModel.bankPayment?.accountOwnerStreet ?: ""
            map[NUMBER] = addressPageData["NUMBER"]
                    ?: paymentViewModel.bankPayment?.accountOwnerStreetNr ?: ""
            // The address presenter's map uses "INDEX" as the key for the zip code.
            map[ZIP] = addressPageData["INDEX"]
                    ?: paymentViewModel.bankPayment?.accountOwnerZipCode ?: ""
            map[CITY] = addressPageData["CITY"]
                    ?: paymentViewModel.bankPayment?.accountOwnerCity ?: ""
            map[COUNTRY] = addressPageData["COUNTRY"]
                    ?: paymentViewModel.bankPayment?.accountOwnerCountry ?: ""
        }

        // The outcome comes back through saveBankCredentialsLiveData, which subscribeLiveData
        // observes.
        paymentViewModel.saveBankCredentials(map, accountIsMemberOwner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
        // Must run after inject, because paymentViewModel is a lateinit field that is unset until
        // then.
        baseViewModel = paymentViewModel
    }

    override fun onStart() {
        super.onStart()
        // Relies on the view already existing. Listeners are set again each time the fragment
        // starts.
        makeTransitionAnimation(view!!.paymentBankRoot)
        setClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are tied to the view's lifecycle
        // rather than the fragment's.
        subscribeLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These subscriptions are reached through the presenter classes rather than through
        // instances, so the fragment releases them itself when it is destroyed.
        UserNameRecyclerViewPresenter.compositeDisposable.clear()
        UserAddressRecyclerViewPresenter.disposable.dispose()
    }

    override fun getLayout(): Int = R.layout.fragment_payment_bank_account

    override fun setFonts() {
        view!!.paymentBankTitle?.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        view!!.paymentBankMyAccount?.setFont(FontType.MEDIUM_AUTO.font)
        view!!.paymentBankNotMyAccount?.setFont(FontType.MEDIUM_AUTO.font)
        view!!.paymentBankButton?.setFont(FontType.BOLD_AUTO_SPECIAL.font)
        view!!.paymentBankIban?.run {
            setFontsInputLayout()
            setFontsInputField()
        }
        view!!.paymentBankBic?.run {
            setFontsInputLayout()
            setFontsInputField()
        }
    }

    override fun localize() {
        view!!.paymentBankTitle?.text = localization(R.string.change_payment_debit_sub_title)
        view!!.paymentBankIban?.hint = localization(R.string.user_profile_bank_iban)
        view!!.paymentBankBic?.hint = localization(R.string.user_profile_bank_bic)
        view!!.paymentBankMyAccount?.text = localization(R.string.add_payment_debit_owner_selection_user_owner_yes)
        view!!.paymentBankNotMyAccount?.text = localization(R.string.add_payment_debit_owner_selection_debit_owner_no)
        view!!.paymentBankButton?.text = localization(R.string.optional_payment_button_cta)
    }

    override fun getTitle(): String = localization(R.string.screen_title_select_active_payment)

    private fun subscribeLiveData() {
        paymentViewModel.fetchPaymentMethodsLiveData.observe(viewLifecycleOwner, Observer {
            // Every state other than Loading hides the spinner before the branch runs, so both
            // Success and ErrorState end with it hidden.
            val isNotLoading = it !is Loading
            if (isNotLoading) {
                view!!.progressBar?.visibility = View.GONE
            }
            when {
                it is Success -> handlePaymentMethodsResponse(it.data)
                it is Loading -> view!!.progressBar?.visibility = View.VISIBLE
                // A failed fetch is reported and logs the user out; no dialog is shown.
                it is ErrorState -> it.throwable.toCrashlyticsAndLogout()
            }
        })
        paymentViewModel.saveBankCredentialsLiveData.observe(viewLifecycleOwner, Observer {
            val isNotLoading = it !is Loading
            if (isNotLoading) {
                view!!.progressBar?.visibility = View.GONE
            }
            when {
                it is Success -> {
                    // Dialogs need an attached fragment. If the result arrives after detaching,
                    // nothing is shown and no navigation happens.
                    if (!isAdded) return@Observer
                    createSuccessDialogWithCallback(
                            localization(R.string.change_payment_dialog_success),
                            onPositiveButtonClick = {onBackPressed()}
                    ).show()
                }
                it is Loading -> view!!.progressBar?.visibility = View.VISIBLE
                it is ErrorState -> {
                    if (!isAdded) return@Observer
                    // Only a GenericException with errorNo 1014 gets the specific message. Any
                    // other throwable makes the cast yield null and falls through to else.
                    when ((it.throwable as? GenericException)?.error?.errorNo) {
                        1014 -> createErrorDialog(
                                localization(R.string.change_payment_dialog_error)
                        ).show()
                        else -> {
                            it.throwable.toCrashlyticsAndLogout()
                            // The generic error dialog is shown after the throwable has been
                            // reported and the logout has been triggered.
                            createErrorDialog().show()
                        }
                    }
                }
            }
        })
    }

    private fun handlePaymentMethodsResponse(response: PaymentResponse) {
        view!!.paymentBankTitle.text =
                localization(R.string.change_payment_debit_sub_title)
        // Each field is prefilled only when bankAccountData and that value are both non-null;
        // otherwise the current text stays.
        response.bankAccountData?.let {bankAccountData ->
            bankAccountData.accountIBAN?.run {
                view!!.paymentBankIban?.setText(this)
            }
            bankAccountData.accountBIC?.run {
                view!!.paymentBankBic?.setText(this)
            }
        }

        view!!.paymentBankNotMyAccountList?.let {
            // Clearing first keeps repeated emissions from stacking duplicate rows. Adding the
            // name row first gives it position 0, which the item click listener relies on.
            adapter.clear()
            // The name and address params come from the view model's prepare methods, built from
            // the same bankAccountData; a null bankAccountData is passed through unchanged.
            adapter.add(paymentViewModel.prepareNamesParams(response.bankAccountData), UserNameRecyclerViewPresenter::class.java)
            adapter.add(paymentViewModel.prepareAddressParams(response.bankAccountData), UserAddressRecyclerViewPresenter::class.java)
            it.adapter = adapter
        }

        // Only the exact string "yes" selects the member's own account. A null bankAccountData or
        // any other value checks the not-my-account option.
        if (response.bankAccountData?.accountIsMemberOwner == "yes") {
            view!!.paymentBankMyAccount?.isChecked = true
        } else {
            view!!.paymentBankNotMyAccount?.isChecked = true
        }

        view!!.paymentBankIban?.run {
            view!!.paymentBankButton?.text = localization(R.string.optional_payment_button_cta)
        } ?: run {
            view!!.paymentBankButton?.text = localization(R.string.optional_payment_button_cta)
        }
    }

    private fun showNotMyAccountCredentials(show: Boolean) {
        // Starting a delayed transition on the root animates the list appearing or collapsing,
        // instead of letting it jump.
        TransitionManager.beginDelayedTransition(view!!.paymentBankRoot)
        view!!.paymentBankNotMyAccountList?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setClickListeners() {
        // Only the newly checked option acts, so unchecking a button does not toggle the list a
        // second time.
        view!!.paymentBankMyAccount?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) showNotMyAccountCredentials(false)
        }
        view!!.paymentBankNotMyAccount?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) showNotMyAccountCredentials(true)
        }
        // The keyboard is hidden before the data is collected and saved.
        view!!.paymentBankButton.setOnClickListener {
            hideKeyboard()
            collectData()
        }
        adapter.setOnItemClickListener(createOnItemClickListener())
    }

    // Position 0 holds the name page, any other position the address page
    private fun createOnItemClickListener() = OnItemClickListener<Any> { obj, _, position ->
        (obj as? Map<String, String>)?.let {
            // If the clicked object is not a map, the cast yields null and nothing is stored.
            // Otherwise the latest click replaces the whole stored map for that page.
            when (position) {
                0 -> namePageData = it
                else -> addressPageData = it
            }
        }
    }

    companion object {
        const val FIRST_NAME = "accountOwnerFirstName"
        const val LAST_NAME = "accountOwnerLastName"
        const val STREET = "accountOwnerStreet"
        const val NUMBER = "accountOwnerStreetNr"
        const val ZIP = "accountOwnerZipCode"
        const val CITY = "accountOwnerCity"
        const val COUNTRY = "accountOwnerCountry"
        const val IBAN = "accountIban"
        const val BIC = "accountBic"
        const val IS_MEMBER_OWNER = "accountIsMemberOwner"
        /**
         * Creates the fragment with no arguments; it gets its data only through the injected view
         * model.
         */
        fun instance() = PaymentBankDetailsFragment()
    }
}
