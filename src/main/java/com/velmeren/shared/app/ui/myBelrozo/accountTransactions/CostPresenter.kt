/*
 * Renders a cost row in the account transaction list. TransactionPresenter binds the transaction
 * data into the row_account_transaction_cost layout, and then this presenter restyles the fonts.
 * The topic and credits get the special auto font, and the item text gets the regular one.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.model.account.Transaction
import kotlinx.android.synthetic.main.row_account_transaction_cost.view.*
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class CostPresenter(dataBindAdapter: PresenterAdapter<Transaction>) : TransactionPresenter(dataBindAdapter) {
    override fun getLayout(): Int = R.layout.row_account_transaction_cost

    override fun bindViewHolder(viewHolder: ViewHolder, item: Transaction, position: Int) {
        super.bindViewHolder(viewHolder, item, position)
        // Runs after super on every bind, so the fonts are applied to views already filled for
        // this item, including recycled rows.
        setFonts(viewHolder)
    }

    private fun setFonts(viewHolder: ViewHolder) {
        val view = viewHolder.itemView
        ViewExtensions.setFont(listOf(view.topic, view.itemCredits), FontType.REGULAR_AUTO_SPECIAL.font)
        ViewExtensions.setFont(view.itemText, FontType.REGULAR_AUTO.font)
    }
}
