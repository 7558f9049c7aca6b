/*
 * Shows one account's incomes and costs as a single tappable list and opens a detail screen for
 * the tapped transaction. setArguments stores the Account and a date string, and the date becomes
 * the screen title. onViewCreated first asks the injected TransactionDebitingPresenter to fill
 * expert data into the incomes and costs. It then adds every income row with IncomePresenter,
 * followed by every cost row with CostPresenter. The empty placeholder is shown only when neither
 * produced a row. Injection in onCreate must run before onViewCreated, which reads
 * mTransactionPresenter.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.account.Account
import com.velmeren.shared.app.model.account.Transaction
import com.velmeren.shared.app.presenters.TransactionDebitingPresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.common.android.utils.extensions.ViewExtensions
import com.common.android.utils.ui.recyclerView.DividerItemDecoration

import common.android.utils.localization.Localization

import de.belrozo.app.R.id

import javax.inject.Inject

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class TransactionDetailsFragment : BaseFragment() {


    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit.
     */
    private lateinit var adapter:PresenterAdapter<Transaction>

    /**
     * Filled by the injection in onCreate and first used in onViewCreated, which runs after it.
     */
    @Inject
    lateinit var mTransactionPresenter: TransactionDebitingPresenter

    /**
     * Starts as an empty Account, so the list still builds when no arguments carry one;
     * setArguments replaces it only when an Account is found under Account.TAG.
     */
    private var account:Account = Account()
    /**
     * Becomes the title; stays empty when the arguments hold no DATE entry.
     */
    private var date = ""

    companion object{
        /**
         * Bundle key under which callers pass the date string read in setArguments.
         */
        const val DATE = "DATE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each created view, so rows added for an earlier view are not
        // in it.
        adapter = PresenterAdapter()


        requireView().findViewById<RecyclerView>(R.id.accountTransactionList).run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The qualified this is needed because inside run a bare adapter would be the
            // RecyclerView's own adapter property.
            adapter = this@TransactionDetailsFragment.adapter
            val dividerItemDecoration =
                DividerItemDecoration(requireContext())
            // Dividers are drawn above the first row and below the last row as well as between
            // rows.
            dividerItemDecoration.showFirstDivider(true)
            dividerItemDecoration.showLastDivider(true)
            addItemDecoration(dividerItemDecoration)
        }

        // TransactionPresenter reads this listener from the adapter when it binds each row.
        adapter.onItemClickListener = createOnItemClickListener()

        // fill in expert data into transactions
        account.incomes = mTransactionPresenter.fillExpertsInIncoms(account.incomes)
        // The filled lists replace the account's lists before any rows are added.
        account.costs = mTransactionPresenter.fillExpertsInCosts(account.costs)

        // Null groups are skipped, and each group's transactions keep their order, so all incomes
        // come before all costs.
        account.incomes.forEach {
            it?.let { incomes ->
                incomes.income.forEach { transaction ->
                    adapter.add(transaction, IncomePresenter::class.java)
                }
            }
        }

        account.costs.forEach {
            it?.let { costs ->
                costs.cost.forEach { transaction ->
                    adapter.add(transaction, CostPresenter::class.java)
                }
            }
        }

        // Checked only after both loops; for example, an account with no income or cost
        // transactions gives 0 rows and shows the placeholder.
        if(adapter.itemCount==0){
            ViewExtensions.showViews(requireView().findViewById<AppCompatTextView>(R.id.accountMovementEmptyPlaceholder))
        }else{
            ViewExtensions.hideViewsCompletely(requireView().findViewById<AppCompatTextView>(R.id.accountMovementEmptyPlaceholder))
        }
    }

    override fun getTitle(): String {
        return date
    }

    override fun getScreenName(): String {
        return getString(R.string.gA_Screen_Name_Account_Transaction_Details)
    }

    /**
     * Returns a OnItemClickListener which redirects to the according detail page
     *
     * @return the item listener
     */
    private fun createOnItemClickListener(): OnItemClickListener<Transaction> {
        // Only the tapped transaction is passed on; the view and position are ignored.
        return OnItemClickListener { transaction: Transaction, _: View, _: Int ->
            val b = Bundle()
            b.putParcelable(Transaction.TAG, transaction)
            val debitingFragment = TransactionDebitingFragment()
            debitingFragment.arguments = b
            // Added to the back stack, so going back returns to this list.
            changeFragmentByAddingToBackstack(
                requireActivity(),
                debitingFragment
            )
        }
    }

    override fun localizeIfAdded() {
        super.localizeIfAdded()
        Localization.localizeWith(
            requireView().findViewById<AppCompatTextView>(R.id.accountMovementEmptyPlaceholder),
            R.string.account_movement_empty_placeholder
        )
    }

    override fun setFonts() {
        super.setFonts()
        requireView().findViewById<AppCompatTextView>(R.id.accountTransactionTitle)
            .setFont(FontType.REGULAR_AUTO.font)
    }

    override fun localize() {
        Localization.localizeWith(
            requireView().findViewById<AppCompatTextView>(R.id.accountTransactionTitle),
            R.string.account_transaction_cell_title
        )
    }

    /**
     * Overridden so the account and date are taken whenever arguments are set; a missing key
     * leaves the earlier value in place.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            it.getParcelable<Account>(Account.TAG)?.let {
                this.account = it
            }
            it.getString(DATE)?.let {
                this.date = it
            }
        }
    }


    @LayoutRes
    override fun getLayout(): Int = R.layout.fragment_transaction_details
}
