/*
 * Shows the details of one debited account transaction. The Transaction arrives as a parcel in the
 * arguments and the presenter is injected in onCreate. onViewCreated then registers this view with
 * the presenter, fills every value label from the transaction's fields and, when an expertNo
 * exists, asks the presenter to load that expert. The presenter answers through onExpertLoaded,
 * which does nothing, or onExpertFailedToLoad, which reports the error through
 * toCrashlyticsAndLogout. onDestroyView detaches the presenter before the view goes away.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.account.Transaction
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.presenters.TransactionDebitingPresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.velmeren.shared.app.views.TransactionDebitingView
import com.common.android.utils.extensions.FontExtensions
import com.common.android.utils.logging.Logger
import common.android.utils.ui.FontCache
import kotlinx.android.synthetic.main.fragment_transaction_debit.*
import java.text.DateFormat
import java.text.ParseException
import javax.inject.Inject

class TransactionDebitingFragment : BaseFragment(), TransactionDebitingView {
    @Inject
    lateinit var mTransactionDebitingPresenter: TransactionDebitingPresenter
    /**
     * An empty Transaction stands in until setArguments supplies one, so the fields below never
     * read a null transaction.
     */
    private var transaction = Transaction()

    override fun localize() {
        expertNameTitle.text =
            localization(R.string.account_transaction_detail_cell_label_expert)
        expertCallDateTitle.text =
            localization(R.string.account_transaction_detail_cell_label_detail_operation)
        callDurationTitle.text =
            localization(R.string.account_transaction_detail_cell_label_detail_duration)
        callPriceTitle.text =
            localization(R.string.account_transaction_detail_cell_label_detail_price)
        debitAmountTitle.text =
            localization(R.string.account_transaction_detail_cell_label_soll)
        debitDateTitle.text =
            localization(R.string.account_transaction_detail_cell_label_transferdate)
        offerInformationTitle.text =
            localization(R.string.account_transaction_detail_cell_label_product)
        billNumberTitle.text =
            localization(R.string.account_transaction_detail_cell_label_billing_no)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            // A missing parcel keeps the current transaction.
            args.getParcelable<Transaction>(Transaction.TAG)?.let {
                transaction=it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must be registered before loadExpert at the end of this method, so the
        // presenter has a target for its callbacks.
        setPresenter()

        val id = transaction.expertId
        // A null expertId leaves the name untouched. An empty one shows the operation instead, and
        // otherwise underscores become spaces, for example "star_reader" shows as "star reader".
        if (id != null) {
            expertName.text = if (id.isEmpty()) transaction.operation else id.replace('_', ' ')
        }
        try {
            // A null start time becomes an empty string, which then goes to the parser.
            val stringStartDateTime = transaction.startDateTimeInt?.toString() ?: ""
            val startDate =
                DatePickerFragment.DateFormat.DDMMYYYYHH?.parse(stringStartDateTime) ?: return
            val date = ViewHelper.formatDate(
                startDate,
                DateFormat.SHORT
            )
            val time = DatePickerFragment.DateFormat.HHMMSS.format(startDate)
            // The localized detail-operation label is used as a format string taking the date and
            // the time, and it overwrites the plain title set in localize.
            expertCallDateTitle.text = String.format(
                localization(R.string.account_transaction_detail_cell_label_detail_operation),
                date,
                time
            )
            debitDate.text = date
            // This MEDIUM-format date replaces the SHORT one assigned just above, so it is what
            // stays visible.
            debitDate.text =
                ViewHelper.formatDate(startDate, DateFormat.MEDIUM)
        } catch (e: ParseException) {
            e.printStackTrace()
           expertCallDateTitle.text = ""
        }
        val operation = transaction.operation
        expertCallDateType.text = TransactionPresenter.getOperation(operation)
        // For example, a durationMin of 12 shows as "12 " followed by the localized duration unit.
        val duration = "${transaction.durationMin} " +
                localization(R.string.account_transaction_detail_cell_label_duration)
        callDuration.text = duration

        // Without a price the price label keeps its layout text.
        if (transaction.price != null) {
            val price = transaction.price
            callPrice.text = String.format(
                localization(R.string.account_transaction_detail_cell_label_price),
                ViewHelper.formatCurrency(price)
            )
        }
        debitAmount.text = ViewHelper.formatCurrency(transaction.soll)
        offerInformation.text = transaction.product
        // This requires the transaction to carry a transactionNo; a null throws
        // NullPointerException here.
        billNumber.text =  java.lang.Long.toString(transaction.transactionNo!!)
        val experId = transaction.expertNo
        // With no expertNo, no expert request is made and neither presenter callback fires.
        if (experId != null) {
            mTransactionDebitingPresenter.loadExpert(experId)
        }
    }

    protected override fun getLayout(): Int {
        return R.layout.fragment_transaction_debit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    private fun setPresenter() {
        mTransactionDebitingPresenter.setView(this)
    }

    override fun onDestroyView() {
        // The presenter is told first, while the view is still alive, mirroring setView in
        // onViewCreated.
        mTransactionDebitingPresenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Titles get the regular auto font and their values the medium one, so each label pair differs
     * only in weight.
     */
    override fun setFonts() {
        super.setFonts()
        FontExtensions.applyFont(
            FontCache.AutoSelectedFontRegular.font,
            expertNameTitle,
            expertCallDateTitle,
            callDurationTitle,
            callPriceTitle,
            debitAmountTitle,
            debitDateTitle,
            offerInformationTitle,
            billNumberTitle
        )
        FontExtensions.applyFont(
            FontCache.AutoSelectedFontMedium.font,
            expertName,
            expertCallDateType,
            callDuration,
            callPrice,
            debitAmount,
            debitDate,
            offerInformation,
            billNumber
        )
    }

    override fun getTitle(): String {
        return localization(R.string.account_transaction_detail_title)
    }

    override fun getScreenName(): String {
        // requireContext throws if the fragment is not attached, so this is only valid during the
        // attached lifetime.
        return requireContext().getString(R.string.gA_Screen_Name_Account_Transaction_Debit)
    }

    override fun onExpertLoaded(expert: ContentItemForList) {}
    /**
     * Action handler in case expert could not be loaded correctly.
     */
    override fun onExpertFailedToLoad(error: Exception) {
        error.printStackTrace()
        // A failed expert lookup is not shown on screen; it is printed and then passed to
        // toCrashlyticsAndLogout.
        error.toCrashlyticsAndLogout()
    }

    /**
     * Butter Knife routes clicks on the button, the name and the picture to this one handler,
     * which only logs the expertNo.
     */
    @OnClick(R.id.btnShowExpert, R.id.expertName, R.id.expertPicture)
    fun onExpertClicked() {
        Logger.v(tag(), "[onExpertClicked] " + transaction.expertNo)
    }
}
