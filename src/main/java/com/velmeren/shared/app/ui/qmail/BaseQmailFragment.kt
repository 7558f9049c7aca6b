/*
 * Shared base for the qmail list and details screens. It fills the sender image and name for an
 * item: outbox items show the receiver, other folders the sender. It builds a quoted reply body,
 * and shows error dialogs that share one flag so only one is open at a time. Deleting runs in
 * order: choose the items, confirm in a dialog, ask the presenter to delete and recount, leave
 * edit mode, then go back if the details screen is showing. Subclasses must assign the presenter
 * and the adapter before any delete or edit-mode call.
 */
package com.velmeren.shared.app.ui.qmail

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment
import com.velmeren.shared.app.ui.qmail.list.ColumnType
import com.velmeren.shared.app.ui.qmail.list.QmailIconMode
import com.velmeren.shared.app.ui.qmail.list.QmailListAdapter
import com.velmeren.shared.app.ui.qmail.list.QmailListContract
import com.common.android.utils.extensions.ResourceExtensions
import com.common.android.utils.logging.Logger

import common.android.utils.analytics.AdjustHelper
import common.android.utils.analytics.EventTracker
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.loadCircularImage

abstract class BaseQmailFragment : BaseFragment() {

    /**
     * Lateinit: a subclass must assign it before deleteMessage or exitEditMode runs, or access
     * throws.
     */
    protected lateinit var mQmailListPresenter: QmailListContract.QmailListPresenter

    protected var mCurrentColumn = ColumnType.INBOX

    protected lateinit var mAdapter: QmailListAdapter

    /**
     * Last fallback target for onDeleteMessagesClicked when no items are passed in and none are
     * selected.
     */
    protected var mCurrentlyClickedItem: ContentItem? = null

    /**
     * Shared by showPopupMessage and onErrorShow; only an OK click resets it, so a second error is
     * dropped while a dialog is open.
     */
    private var isDialogShown = false

    @LayoutRes
    protected abstract override fun getLayout(): Int

    abstract override fun localize()

    /**
     * The folder is matched to the enum name ignoring case, so "outbox" picks the receiver's
     * memberIdView. Any other folder uses the sender's memberIdView, then the sender's memberId.
     * With no folder or no ids the result is "".
     */
    protected fun prepareName(contentItem: ContentItem): String {
        if (contentItem.folder == null) return ""
        return if (contentItem.folder.equals(ColumnType.OUTBOX.name, ignoreCase = true))
            contentItem.receiver?.memberIdView ?: contentItem.sender?.memberId ?: ""
        else
            contentItem.sender?.memberIdView ?: contentItem.sender?.memberId ?: ""
    }

    /**
     * Uses the same receiver or sender choice as prepareName. The view gets the placeholder when
     * there is no folder or the expert image URL is null, and a circular image when the URL is
     * non-empty. An empty URL leaves the view unchanged.
     */
    protected fun loadImage(contentItem: ContentItem) {
        if (contentItem.folder == null) {
            requireView().findViewById<AppCompatImageView>(de.belrozo.app.R.id.qmailDetailsSenderImage)
                .setImageResource(R.drawable.qmail_sender_placeholder)
            return
        }
        if (contentItem.folder?.equals(ColumnType.OUTBOX.name, ignoreCase = true) == true) {
            if (contentItem.receiver?.expert?.imageUrl == null) requireView().findViewById<AppCompatImageView>(de.belrozo.app.R.id.qmailDetailsSenderImage)
                .setImageResource(R.drawable.qmail_sender_placeholder)
            else if (contentItem.receiver?.expert?.imageUrl ?: "" != "")
                requireView().findViewById<AppCompatImageView>(de.belrozo.app.R.id.qmailDetailsSenderImage).loadCircularImage(contentItem.receiver?.expert?.imageUrl, 0f)
        } else {
            if (contentItem.sender?.expert?.imageUrl == null) requireView().findViewById<AppCompatImageView>(de.belrozo.app.R.id.qmailDetailsSenderImage)
                .setImageResource(R.drawable.qmail_sender_placeholder)
            else
                if (contentItem.sender?.expert?.imageUrl ?: "" != "")
                    requireView().findViewById<AppCompatImageView>(de.belrozo.app.R.id.qmailDetailsSenderImage).loadCircularImage(contentItem.sender?.expert?.imageUrl, 0f)
        }
    }

    /**
     * Returns null and leaves the field alone when there is no content, otherwise Unit. The body
     * is a blank first line, a separator line, then the original text in shade2 at 95% size.
     */
    protected fun prepareReplyText(contentItem: ContentItem, qmailDetailsTextBody: EditText): Unit? {
        val text = contentItem.content ?: return null
        val modifiedString = SpannableStringBuilder()
        val space = SpannableString("\n\n")
        // The span end of length - 1 colours only the first of the two newlines.
        space.setSpan(ForegroundColorSpan(ResourceExtensions.color(R.color.ui)), 0, space.length - 1, 0)
        modifiedString.append(space)
        val colorPrintMark =
            SpannableString("______________________\n")
        // The separator is 22 underscores plus a newline (length 23), so the spans cover indices 0
        // to 22 and leave the newline out.
        colorPrintMark.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.shade2)), 0, colorPrintMark.length - 1, 0)
        colorPrintMark.setSpan(RelativeSizeSpan(0.95f), 0, colorPrintMark.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        modifiedString.append(colorPrintMark)
        val sp = SpannableString(text)
        sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.shade2)), 0, text.length, 0)
        sp.setSpan(RelativeSizeSpan(0.95f), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        modifiedString.append(sp)

        // SPANNABLE keeps the colour and size spans on the quoted part when it goes into the
        // EditText.
        qmailDetailsTextBody.setText(modifiedString, TextView.BufferType.SPANNABLE)
        return Unit
    }

    /**
     * Returns at once if an error dialog is already up. For mail_error_10300 the OK click also
     * navigates back.
     */
    protected fun showPopupMessage(errorType: ErrorCodesType) {
        if (isDialogShown) return
        isDialogShown = true
        val errorMessageString = Localization.getString(ErrorCodesType.getErrorStringResource(errorType))
        val headerString = Localization.getString(R.string.error_dialog_title)

        val alertDialog = DialogFactory.createFailureDialog(errorMessageString, headerString)
        alertDialog.setOkClickListener {
            isDialogShown = false
            if (errorType == ErrorCodesType.mail_error_10300) {
                activity?.onBackPressed()
            }
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Only logs the localized message and shows no dialog.
     */
    protected fun loggingOutError(errorType: ErrorCodesType) {
        Logger.e(TAG, "ERROR: " + Localization.getString(ErrorCodesType.getErrorStringResource(errorType)))
    }

    /**
     * Logs every throwable, even when the dialog is suppressed. The user always sees the generic
     * server validation text, whatever the cause.
     */
    open fun onErrorShow(throwable: Throwable) {
        Logger.e(TAG, "ERROR: " + throwable.message)
        if (isDialogShown) return
        isDialogShown = true

        val errorMessageString = "" + Localization.getString(R.string.validation_error_server)
        val headerString = Localization.getString(R.string.error_dialog_title)

        val alertDialog = DialogFactory.createFailureDialog(errorMessageString, headerString)
        alertDialog.setOkClickListener {
            isDialogShown = false
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    protected fun onDeleteMessagesClicked(
        messageModels: List<ContentItem?>
    ) {
        trackDeleteInListScreenClicked()

        // if messageModels is empty, take the selected items from the adapter
        var messageList: List<ContentItem?> = messageModels
        if (messageList.isEmpty()) {
            // An item whose selected is null counts as not selected.
            messageList = mAdapter.mQmailList.filter { it?.selected ?: false }
        }
        // if the list is still empty, fall back to the currently clicked item
        if (messageList.isEmpty()) messageList =
            listOf(mCurrentlyClickedItem)

        // confirm message deletions by alert dialog
        if (messageList.isNotEmpty()) {
            // A missing price counts as 0, so one item priced 2.5 makes this true. The paid
            // warning is not used when DebugMenu.isViversum() is true. The message text falls back
            // from paid, to single, to many, while the header depends only on the count.
            val paidMailExists = messageList.filter { it?.price?.price ?: 0f > 0f }.isNotEmpty()
            val shouldPaidMailShow = paidMailExists && !DebugMenu.isViversum()
            val dialog = DialogFactory.createAlertDialog(
                when {
                    shouldPaidMailShow -> getString(R.string.qmail_delete_paid_messages_text)
                    messageList.size == 1 -> Localization.getString(R.string.qmail_delete_one_message_text)
                    else -> Localization.getString(R.string.qmail_delete_many_messages_text)
                },
                if (messageList.size == 1) Localization.getString(R.string.qmail_delete_one_message_header) else Localization.getString(
                    R.string.qmail_delete_many_messages_header
                ),
                DialogFactory.SuccessHandler { deleteMessage(messageList as List<ContentItem>) }
            )
            // Cancel only closes the dialog; the delete runs only through the SuccessHandler.
            dialog.setCancelClickListener {
                dialog.dismiss()
            }.show()
        }
    }

    protected fun trackDeleteInListScreenClicked() {
        // The analytics screen name depends on whether the details fragment is current. An Adjust
        // event is sent as well.
        val fragmentName = if (currentFragment() is QmailDetailsFragment)
            R.string.gA_Screen_Name_Qmail_Details
        else
            R.string.gA_Screen_Name_Qmail_List
        EventTracker.getInstance().track(
            getString(fragmentName),
            getString(R.string.gA_Category_OnClick),
            getString(R.string.gA_Event_Button_Touched),
            getString(R.string.gA_Label_Message_Deleted)
        )
        AdjustHelper.trackEventWithToken(getString(R.string.Qmail_Delete_mail))
    }


    /**
     * Recounts after asking for deletion, then leaves edit mode. It goes back only from the
     * details screen, so the list screen stays put.
     */
    private fun deleteMessage(messageModels: List<ContentItem>) {
        mQmailListPresenter.deleteMails(messageModels)
        mQmailListPresenter.fetchCountOfMessages()
        // update state out of edit mode
        exitEditMode()
        // navigate back when deleting from the details view
        if (currentFragment() is QmailDetailsFragment) activity?.onBackPressed()
    }

    /**
     * Closes the drawer's edit mode only when the host is a MainActivity, then resets the icon
     * mode and the select-all flag.
     */
    protected fun exitEditMode() {
        (activity as? MainActivity)?.dummyDrawer?.onCloseEditModeIconClicked()
        QmailIconMode.setEditModeList(QmailIconMode.GENERAL)
        mQmailListPresenter.mAllItemsSelected = false
    }

    companion object {
        /**
         * Taken from the companion object's class, so every subclass logs under the same tag.
         */
        protected val TAG = this.javaClass.simpleName
    }

}
