/*
 * Renders an income row with the same layout and base binding as CostPresenter, but with a
 * different font split and without click handling. Only the topic gets the special auto font,
 * while the credits and text use the regular one. An empty setOnClickListener override stops the
 * base presenter's listener setup from running for these rows.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.model.account.Transaction
import kotlinx.android.synthetic.main.row_account_transaction_cost.view.*
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class IncomePresenter(dataBindAdapter: PresenterAdapter<Transaction>) :
    TransactionPresenter(dataBindAdapter) {
    override fun getLayout(): Int = R.layout.row_account_transaction_cost

    override fun bindViewHolder(viewHolder: ViewHolder, item: Transaction, position: Int) {
        super.bindViewHolder(viewHolder, item, position)
        setFonts(viewHolder)
    }

    /**
     * The empty body replaces the base setup, so the onItemClickListener passed in is never
     * attached to income rows.
     */
    override fun setOnClickListener(
        viewHolder: ViewHolder,
        position: Int,
        onItemClickListener: OnItemClickListener<Transaction>?,
        transaction: Transaction
    ) {}

    private fun setFonts(viewHolder: ViewHolder) {
        val view = viewHolder.itemView
        ViewExtensions.setFont(view.topic, FontType.REGULAR_AUTO_SPECIAL.font)
        ViewExtensions.setFont(listOf(view.itemCredits, view.itemText), FontType.REGULAR_AUTO.font)
    }
}
