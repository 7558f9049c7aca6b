/*
 * Shows a dialog with a vertical, divider-separated list of two localized account-owner choices,
 * each row drawn by AccountOwnerPresenter. It forwards row taps to whatever listener the caller
 * stored in onItemClickListener. That listener is read only once, when the view is created, so it
 * must be assigned before the dialog's view exists.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.ui.baseFragments.BaseDialogFragment
import com.common.android.utils.ui.recyclerView.DividerItemDecoration

import common.android.utils.localization.Localization

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class AccountOwnerDialog : BaseDialogFragment() {

    /**
     * Created in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PresenterAdapter<String>
    var onItemClickListener : OnItemClickListener<String>? = null

    override fun getLayout() = R.layout.fragment_payment_type_dialog

    override fun localize() {  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PresenterAdapter()
        requireView().findViewById<RecyclerView>(de.belrozo.app.R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualified reference is needed because, inside run, a bare adapter would resolve
            // to the RecyclerView's own adapter property.
            adapter = this@AccountOwnerDialog.adapter
            addItemDecoration(DividerItemDecoration(requireContext()))
        }

        // Insertion order fixes positions: the "yes" choice is position 0 and the "no" choice is
        // position 1, and these are the positions the click listener receives.
        adapter.add(Localization.getString(R.string.add_payment_debit_owner_selection_user_owner_yes),AccountOwnerPresenter::class.java)
        adapter.add(localization(R.string.add_payment_debit_owner_selection_debit_owner_no),AccountOwnerPresenter::class.java)


        // Hands over the listener's current value, so assigning onItemClickListener after this
        // point does not reach the adapter.
        adapter.setOnItemClickListener(onItemClickListener)
    }
}
