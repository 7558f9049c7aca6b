/*
 * Lists the payment types the user may pick and reports taps to onItemClickListener, which the
 * caller sets before showing. onViewCreated fills a PresenterAdapter of localized strings from the
 * PaymentResponse argument: a credit card entry when a card number is stored, and a debit entry
 * when an IBAN is stored and DebugMenu.isCircle() is false. A fallback then covers the case of no
 * arguments or no IBAN.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.ui.baseFragments.BaseDialogFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.common.android.utils.ui.recyclerView.DividerItemDecoration

import de.belrozo.app.R.id

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class PaymentTypeDialog : BaseDialogFragment() {

    /**
     * Created anew in each onViewCreated.
     */
    lateinit var adapter: PresenterAdapter<String>

    override fun getLayout() = R.layout.fragment_payment_type_dialog

    /**
     * Must be set before the view is created, because it is handed to the adapter only once; with
     * null, taps report to nobody.
     */
    var onItemClickListener: OnItemClickListener<String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PresenterAdapter<String>()
        adapter.setOnItemClickListener(this.onItemClickListener)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration(
                requireContext()
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        arguments?.also {
            // Read with the same canonical-name key the caller uses.
            val paymentResponse = it.getParcelable<PaymentResponse>(PaymentResponse::class.java.canonicalName)
            if(paymentResponse?.creditCardData?.cardNumber != null ){
                adapter.add(
                    localization(
                        R.string.add_payment_selection_credit_card
                    ),
                    PaymentTypePresenter::class.java
                )
            }

            if(paymentResponse?.bankAccountData?.accountIBAN != null ){
                if(!DebugMenu.isCircle()) {
                    adapter.add(
                        localization(
                            R.string.add_payment_selection_debit_card
                        ),
                        PaymentTypePresenter::class.java
                    )
                }
                // The early return skips the fallback below. Example: with a card and an IBAN and
                // isCircle false, both entries are listed.
                return
            }
        }

        // Reached with no arguments or with no stored IBAN. The credit card entry is added
        // unless it is already listed and the debit entry is subject to the isCircle check.
        if (adapter.itemCount == 0) adapter.add(
            localization(
                R.string.add_payment_selection_credit_card
            ),
            PaymentTypePresenter::class.java
        )

        // Example: with a card but no IBAN, the credit entry is already listed, so the count check
        // skips a second one and debit is added only when isCircle is false.
        if(!DebugMenu.isCircle()) {
            adapter.add(
                localization(
                    R.string.add_payment_selection_debit_card
                ),
                PaymentTypePresenter::class.java
            )
        }
    }

    override fun localize() {

    }
}
