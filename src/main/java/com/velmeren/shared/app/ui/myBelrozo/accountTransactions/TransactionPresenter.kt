/*
 * Binds one Transaction into a list row for PresenterAdapter, and subclasses provide the concrete
 * presenters. The row shows a date heading, then either the expert's photo and name or a
 * placeholder picture with the operation text. It also shows an icon chosen by product group or
 * product number and the signed difference of haben minus soll. A tap is forwarded to the
 * adapter's item click listener. ViewHolder fields are filled by id through
 * TransactionPresenter$ViewHolder_ViewBinding.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.widget.ImageViewCompat

import butterknife.BindView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.setTint
import com.velmeren.shared.app.model.account.Transaction
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.helper.ViewHelper

import common.android.utils.localization.Localization
import common.android.utils.ui.loadCircularImage

import java.text.ParseException

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

abstract class TransactionPresenter(dataBindAdapter: PresenterAdapter<Transaction>) :
    Presenter<Transaction, TransactionPresenter.ViewHolder>(dataBindAdapter) {


    protected override fun createViewHolder(
        @LayoutRes layout: Int,
        viewGroup: ViewGroup
    ): ViewHolder {
        return ViewHolder(layout, viewGroup)
    }

    override fun bindViewHolder(
        viewHolder: ViewHolder,
        item: Transaction,
        position: Int
    ) {
        // The transaction is read from the adapter by position, not from item, and may be null;
        // every later step uses safe calls.
        val transaction: Transaction? = this[position]

        // On a ParseException the heading is not assigned, so it keeps the text it already had.
        try {
            // the exact start date is preferred, otherwise only year and month are shown
            viewHolder.topic.text = transaction?.startDateTimeInt?.let {
                // startDateTimeInt is turned into a string and parsed with the DDMMYYYYHH pattern,
                // then shown with the DDMMMMYYYY pattern; when both values are null the heading
                // becomes null.
                val date = DatePickerFragment.DateFormat.DDMMYYYYHH.parse(it.toString())
                if (date != null) DatePickerFragment.DateFormat.DDMMMMYYYY.format(date) else null
            } ?: transaction?.yearMonth?.toString()?.let {
                val date = DatePickerFragment.DateFormat.YYYYMM.parse(it)
                if (date != null) DatePickerFragment.DateFormat.MMMMYYYY.format(date) else null
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }


        transaction?.let {
            // Expert data takes precedence: the photo is loaded as a circular image at the given
            // face position and the display name replaces the operation text.
            if (it.expertListData != null) {
                viewHolder.image.loadCircularImage(it.expertListData!!.photo, it.expertListData!!.facePosition)
                viewHolder.text.text = it.expertListData!!.displayName
            } else {
                // Only these two product numbers set an image here. Any other number clears the
                // image.
                when (it.productTypeNo) {
                    20000L -> viewHolder.image.setImageResource(R.drawable.transaction_payment_placeholder)
                    20300L -> viewHolder.image.setImageResource(R.drawable.transaction_bonus_placeholder)
                    else -> viewHolder.image.setImageDrawable(null)
                }

                viewHolder.text.text = getOperation(it.operation)
            }

            // The small icon is chosen whether or not expert data is present.
            setProductType(
                it.productTypeParentGroup,
                it.productTypeNo,
                viewHolder.itemTextIcon
            )

            val credit = it.haben
            val debit = it.soll
            // For example, haben 10 and soll 25 give -15 and no plus sign, while 25 and 10 give 15
            // with "+"; a zero balance also gets "+".
            val balance: Float = credit - debit
            viewHolder.credits.text =
                (if (balance >= 0) "+" else "") + ViewHelper.formatCurrency(balance)
            // Set on every bind, so a reused row reports its current transaction and position.
            setOnClickListener(viewHolder, position, presenterAdapter.onItemClickListener, it)
        }
    }

    private fun setProductType(
        productTypeParentGroup: Int?,
        productTypeNo: Long,
        imageView: ImageView
    ) {
        // Made visible even when the drawable is cleared below.
        imageView.visibility = View.VISIBLE
        if (productTypeParentGroup != null) {
            when {
                // Only the first decimal digit counts: 105 and 1 both give the hat, 2xx gives the
                // piggy bank, and anything else, including negatives that start with "-", gives
                // the chart.
                productTypeParentGroup.toString().startsWith("1") -> imageView.setImageResource(R.drawable.ic_orange_graduation_hat_filled_24dp)
                productTypeParentGroup.toString().startsWith("2") ->  imageView.setImageResource(R.drawable.ic_orange_piggy_bank_filled_24dp)
                else -> imageView.setImageResource(R.drawable.ic_orange_chart_filled_24dp)
            }
            imageView.setTint(R.color.ui)
        }else{
            // The tint is cleared because a reused view may still carry the tint set in the group
            // branch.
            ImageViewCompat.setImageTintList(imageView, null)
            when(productTypeNo){
                20000L -> imageView.setImageResource(R.drawable.transaction_payment_placeholder_small)
                20300L -> imageView.setImageResource(R.drawable.transaction_bonus_placeholder_small)
                else -> imageView.setImageDrawable(null)
            }

        }
    }

    /**
     * Open so subclasses can change click handling; with a null listener a tap does nothing.
     */
    protected open fun setOnClickListener(
        viewHolder: ViewHolder, position: Int,
        onItemClickListener: OnItemClickListener<Transaction>?, transaction: Transaction
    ) {
        viewHolder.itemView.setOnClickListener { v ->
            onItemClickListener?.onItemClick(
                transaction,
                v,
                position
            )
        }
    }

    /**
     * Each lateinit field is filled by id through the binding class; reading one before binding
     * throws.
     */
    class ViewHolder(@LayoutRes layout: Int, parent: ViewGroup) :
        BaseViewHolder(layout, parent) {
        @BindView(R.id.topic)
        lateinit var topic: TextView

        @BindView(R.id.itemTextIcon)
        lateinit var itemTextIcon: ImageView

        @BindView(R.id.itemText)
        lateinit var text: TextView

        @BindView(R.id.itemCredits)
        lateinit var credits: TextView
        @BindView(R.id.expertImage)
        lateinit var image: ImageView
    }

    companion object{
        /**
         * Returns operation unchanged unless DebugMenu.isCircle() is true and operation equals
         * "Gespräch" exactly, in which case the localized call button title is returned.
         */
        fun getOperation(operation:String):String{
            return if(DebugMenu.isCircle() && operation == "Gespräch"){
                Localization.getString(R.string.expert_call_CTA_button_title)
            }else{
                operation
            }
        }
    }

}
