/*
 * Shows the active payment method and lets the user either switch between credit card and bank
 * debit through a picker dialog, or open the add/change screen for each. onViewCreated registers
 * this fragment with the injected presenter, prepares the spinner overlay, reads the
 * PaymentResponse argument and labels the field and buttons from the data it holds. A pick in
 * PaymentTypeDialog reaches onItemClickedActivePaymentTypeDialog, which shows the spinner and asks
 * the presenter to switch. The presenter answers through onPaymentMethodChangedToBank or
 * onPaymentMethodChangedToCreditCard, which run the passed Command and end in showAlert. Injection
 * in onCreate must come before setPresenter in onViewCreated.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment

import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.presenters.PaymentChangeCurrentTypePresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.views.PaymentChangeCurrentTypeView
import com.common.android.utils.extensions.color
import com.common.android.utils.extensions.hideViewsCompletely
import com.common.android.utils.extensions.showViews
import com.common.android.utils.interfaces.Command

import common.android.utils.localization.Localization.localizeWith
import common.android.utils.ui.DialogFactory

import de.belrozo.app.R.id

import javax.inject.Inject

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener

class PaymentChangeCurrentType : BaseFragment(), PaymentChangeCurrentTypeView {

    /**
     * Filled by field injection in onCreate; as a lateinit it throws if read before that.
     */
    @Inject
    lateinit var mPaymentChangeCurrentTypePresenter : PaymentChangeCurrentTypePresenter

    /**
     * Read from the arguments in onViewCreated. When it is null the picker is not wired up, and
     * both child screens are opened without arguments.
     */
    private var paymentResponse: PaymentResponse? = null

    /**
     * Kept so the item click handler can dismiss the dialog the pick came from; each time the
     * picker opens it is replaced with a new instance.
     */
    private var dialogFragmentPaymentType: PaymentTypeDialog? = null

    /**
     * Assigned in setUpLoadingSpinner, which onViewCreated calls before any click listener exists,
     * so the handlers below can rely on it.
     */
    private lateinit var spinningLoadingIndicatorLayout : RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because setPresenter reads the injected field there.
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun getLayout() = R.layout.fragment_payment_change_current_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPresenter()
        setUpLoadingSpinner(view)

        // The key is the class's canonical name, the same key used below when passing the response
        // to the child screens and to the dialog.
        paymentResponse = arguments?.getParcelable<PaymentResponse>(PaymentResponse::class.java.canonicalName)
        if (paymentResponse != null) {
            // Both a click and gaining focus open the picker, so reaching the field without a tap
            // also opens it.
            requireView().findViewById<AppCompatEditText>(R.id.paymentActiveSelection).setOnClickListener {
                chooseActivePayment()
            }

            requireView().findViewById<AppCompatEditText>(R.id.paymentActiveSelection)
                .setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        chooseActivePayment()
                    }
                }
        } else {
            // Without a response the triangle is hidden and no listeners are attached, so the
            // field cannot open the picker.
            requireView().findViewById<AppCompatImageView>(R.id.paymentActiveSelectionTriangle).visibility = View.GONE
        }

        // The same field is set again further down with the opposite test, and that later call
        // decides what is shown. Example: "directdebitingsystem" gives the debit title, while
        // "creditcard", any other value or no response gives the credit card title.
        requireView().findViewById<AppCompatEditText>(R.id.paymentActiveSelection).setText(
            localization(
                /* singleResourceStringId = */
                if(this.paymentResponse?.insertPaymentData?.paymentType == "creditcard")
                    R.string.select_active_payment_title_credit_card
                else
                    R.string.select_active_payment_title_debit_card
            )
        )

        // ---------- Button ----------
        requireView().findViewById<AppCompatButton>(R.id.buttonCreditCard).setText(
            localization(
                /* singleResourceStringId = */
                if(this.paymentResponse?.creditCardData?.cardNumber == null)
                    R.string.select_active_payment_button_add
                else
                    R.string.select_active_payment_button_change
            )
        )

        // Shows "add" when no IBAN is stored, including when there is no response, and "change"
        // otherwise. This mirrors the credit card button above, which tests cardNumber instead.
        requireView().findViewById<AppCompatButton>(R.id.buttonDebit).text =
            localization(
                if(this.paymentResponse?.bankAccountData?.accountIBAN == null)
                    R.string.select_active_payment_button_add
                else
                    R.string.select_active_payment_button_change
            )
        // ---------- Active Payment ----------
        requireView().findViewById<AppCompatEditText>(R.id.paymentActiveSelection).setText(
            localization(
                /* singleResourceStringId = */
                if(this.paymentResponse?.insertPaymentData?.paymentType == "directdebitingsystem")
                    R.string.select_active_payment_title_debit_card
                else
                    R.string.select_active_payment_title_credit_card
            )
        )

        // The same handler runs whether the button reads add or change; only the label differs.
        requireView().findViewById<AppCompatButton>(R.id.buttonCreditCard).setOnClickListener{
            changeOrAddCreditCardData()
        }

        requireView().findViewById<AppCompatButton>(R.id.buttonDebit).setOnClickListener{
            changeOrAddDebitCardData()
        }
    }

    override fun getTitle() =
        localization(
            /* singleResourceStringId = */R.string.screen_title_select_active_payment
        )

    override fun localize() {
        // The title view belongs to the hosting activity, not this fragment's layout, so it is
        // looked up with safe calls and skipped if absent.
        activity?.findViewById<TextView>(butterknife.R.id.title)?.also {
            localizeWith(
                /* view = */it,
                /* singleResStringId = */R.string.select_active_payment_title
            )
        }

        localizeWith(
            /* view = */requireView().findViewById<AppCompatTextView>(R.id.hint),
            /* singleResStringId = */R.string.select_active_payment_sub_title
        )

        localizeWith(
            /* view = */requireView().findViewById<AppCompatTextView>(R.id.subTitle),
            /* singleResStringId = */R.string.select_active_payment_hint
        )

        localizeWith(
            /* view = */requireView().findViewById<AppCompatTextView>(R.id.buttonCreditCardTitle),
            /* singleResStringId = */R.string.select_active_payment_title_credit_card
        )

        localizeWith(
            /* view = */requireView().findViewById<AppCompatTextView>(R.id.buttonDebitCardTitle),
            /* singleResStringId = */R.string.select_active_payment_title_debit_card
        )
    }

    private fun setPresenter(){
        // Registers this fragment as the view, so the presenter callbacks at the end of the class
        // reach it.
        mPaymentChangeCurrentTypePresenter.setView(this)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so the presenter is notified while the view still
        // exists.
        mPaymentChangeCurrentTypePresenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Builds the credit card screen and passes the current response as its argument when there is
     * one, then pushes the screen onto the back stack.
     */
    private fun changeOrAddCreditCardData(){
        val fragment =
            PaymentAddCreditCardFragment()
        paymentResponse?.also {
            val bundle = Bundle()
            bundle.putParcelable(PaymentResponse::class.java.canonicalName,it)

            fragment.arguments = bundle
        }

        addFragmentByAddingToBackstack(
            /* activity = */requireActivity(),
            /* fragment = */fragment
        )
    }

    /**
     * Debit counterpart of changeOrAddCreditCardData, with the same argument handling.
     */
    private fun changeOrAddDebitCardData(){
        val fragment =
            PaymentAddDebitCardFragment()
        paymentResponse?.also {
            val bundle = Bundle()
            bundle.putParcelable(PaymentResponse::class.java.canonicalName,it)

            fragment.arguments = bundle
        }

        addFragmentByAddingToBackstack(
            /* activity = */requireActivity(),
            /* fragment = */fragment)
    }

    /**
     * A new dialog is made on each call. The listener is set before show, so the dialog's
     * onViewCreated can hand it to its adapter, and the response argument decides which entries
     * the dialog lists.
     */
    private fun chooseActivePayment(){
        dialogFragmentPaymentType =
            PaymentTypeDialog()
        dialogFragmentPaymentType?.onItemClickListener = object: OnItemClickListener<String> {
            override fun onItemClick(item: String, view: View, position: Int) {
                onItemClickedActivePaymentTypeDialog(item, view)
            }
        }

        paymentResponse?.also {
            val bundle = Bundle()
            bundle.putParcelable(PaymentResponse::class.java.canonicalName,it)

            dialogFragmentPaymentType?.arguments = bundle
        }

        dialogFragmentPaymentType?.also {
            it.show(childFragmentManager,it.tag)
        }
    }

    private fun onItemClickedActivePaymentTypeDialog(item : String, view : View){
        // Taps on rows that are not TextViews return here, without switching and without
        // dismissing the dialog.
        if(view !is TextView) return

        // A switch starts only when the pick is the debit entry and its text differs from what the
        // field shows; a pick matching the shown text only dismisses the dialog.
        if (
            item == localization(
                /* singleResourceStringId = */R.string.add_payment_selection_debit_card
            ) &&
            item != requireView().findViewById<AppCompatEditText>(R.id.paymentActiveSelection).text.toString()
        )
        {
            showViews(spinningLoadingIndicatorLayout)
            // The field is relabeled at once, before the presenter answers.
            localizeWith(
                /* view = */requireView().findViewById<AppCompatEditText>(R.id.paymentActiveSelection),
                /* singleResStringId = */R.string.select_active_payment_title_debit_card
            )
            // The Command is handed to the presenter and comes back through
            // onPaymentMethodChangedToBank, which runs it with the server response.
            mPaymentChangeCurrentTypePresenter.setBankAccountAsPaymentMethod(
                /* onSuccess = */object : Command<PaymentResponse> {
                    override fun execute(paymentResponse: PaymentResponse) {
                        showAlert(paymentResponse)
                    }
                }
            )
        }

        // A separate if rather than an else, checked against the credit card entry text in the
        // same way as the debit branch.
        if (
            item == localization(
                /* singleResourceStringId = */R.string.add_payment_selection_credit_card
            ) &&
            item != requireView().findViewById<AppCompatEditText>(R.id.paymentActiveSelection).text.toString()
        )
        {
            localizeWith(
                /* view = */requireView().findViewById<AppCompatEditText>(R.id.paymentActiveSelection),
                /* singleResStringId = */R.string.select_active_payment_title_credit_card
            )
            showViews(spinningLoadingIndicatorLayout)
            mPaymentChangeCurrentTypePresenter.setCreditCardAsPaymentMethod(
                /* onSuccess = */object : Command<PaymentResponse> {
                    override fun execute(paymentResponse: PaymentResponse) {
                        showAlert(paymentResponse)
                    }
                }

            )
        }

        // Runs for every TextView pick, whether or not a switch was started.
        dialogFragmentPaymentType?.dismiss()
    }

    private fun showAlert(paymentResponse: PaymentResponse){
        hideViewsCompletely(spinningLoadingIndicatorLayout)
        // Only errorNo 1014 gives the error dialog. Any other value, for example 500, or a null
        // errorNo gives the success dialog.
        if(
            paymentResponse.getError().errorNo != null &&
            paymentResponse.getError().errorNo == 1014){
            DialogFactory.createErrorDialog(
                /* description = */localization(
                    /* singleResourceStringId = */R.string.change_payment_dialog_error
                )
            ).also { dialog ->
                dialog.setOkClickListener { dialog.dismiss() }.show()
            }
        }else {
            DialogFactory.createSuccessDialog(
                /* description = */localization(
                    /* singleResourceStringId = */R.string.change_payment_dialog_success
                ),
                /* onOkClickListener = */null
            ).also { dialog ->
                dialog.setOkClickListener { dialog.dismiss() }.show()
            }
        }
    }

    private fun setUpLoadingSpinner(view: View){
        // The lookups start from the root view, so the overlay can sit anywhere in the window
        // hierarchy, not only inside this fragment's layout.
        view.rootView.findViewById<TextView>(R.id.payment_in_progress_text).text = localization(R.string.payment_in_progress)

        spinningLoadingIndicatorLayout = view.rootView.findViewById(R.id.spinning_loading_indicator_layout)

        val spinnerImage = view.rootView.findViewById<ImageView>(R.id.spinning_loading_indicator)
        spinnerImage.setBackgroundResource(R.drawable.spinning_animation);

        // The cast holds only because the background was just set from spinning_animation; a
        // drawable of another type would throw ClassCastException here.
        val frameAnimation = spinnerImage.background as AnimationDrawable
        // SRC_ATOP tints the animation frames with the primary color while keeping their
        // transparency.
        frameAnimation.setColorFilter(color(R.color.primary), PorterDuff.Mode.SRC_ATOP)
        // The animation starts now and keeps running while the overlay is hidden, so showing the
        // overlay needs no restart.
        frameAnimation.start()
    }

    /**
     * Forwards the response to the Command supplied when the request was made, so the caller
     * decides what happens on success.
     */
    override fun onPaymentMethodChangedToBank(
        onSuccess: Command<PaymentResponse>,
        response: PaymentResponse
    ) {
        onSuccess.execute(response)
    }

    override fun onPaymentMethodChangedToCreditCard(
        onSuccess: Command<PaymentResponse>,
        response: PaymentResponse
    ) {
        onSuccess.execute(response)
    }

    /**
     * A failed change reports the exception and logs the user out through the extension.
     */
    override fun onPaymentMethodChangeFailed(error: Exception) {
        error.toCrashlyticsAndLogout()
    }
}
