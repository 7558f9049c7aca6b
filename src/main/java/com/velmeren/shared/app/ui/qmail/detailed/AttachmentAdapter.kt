/*
 * Shows a list of mail attachments, one row each, with the name, a size rounded down to kB or MB,
 * and an optional delete icon. The adapter keeps its own mutable list. The three mutators change
 * it and then redraw every row. Row and delete-icon clicks are passed to onItemClickListener. Each
 * row's fonts come from one of two styles, chosen by DebugMenu.isViversum().
 */
package com.velmeren.shared.app.ui.qmail.detailed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R as AdvisorR
import com.velmeren.shared.app.model.qmailModels.AttachmentsItem
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.common.android.utils.logging.Logger

import common.android.utils.ui.FontCache

import de.belrozo.app.R

class AttachmentAdapter(val context: Context) :
    RecyclerView.Adapter<AttachmentAdapter.ViewHolder>() {

    var mAttachments: MutableList<AttachmentsItem> = mutableListOf()
    /**
     * Must be assigned before any row or delete icon is clicked. Otherwise the click handlers
     * throw UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener

    /**
     * This method set fonts to text views.
     */
    private fun setFontsToTextViews(viewHolder: ViewHolder) {
        val row: View = viewHolder.itemView

        // The isViversum branch sets a regular font and a fixed colour on both texts. The other
        // branch sets only fonts: bold for the title and regular for the size.
        if (DebugMenu.isViversum()) {
            row.findViewById<AppCompatTextView>(R.id.qmailAttachmentTitle).apply {
                typeface = FontCache.OpenSansRegular.font
                setTextColor(
                    ContextCompat.getColor(
                        context, AdvisorR.color.ui
                    )
                )
            }
            row.findViewById<AppCompatTextView>(R.id.qmailAttachmentSize).apply {
                typeface = FontCache.OpenSansRegular.font
                setTextColor(
                    ContextCompat.getColor(
                        context, AdvisorR.color.ui
                    )
                )
            }
        } else {
            row.findViewById<AppCompatTextView>(R.id.qmailAttachmentTitle).apply {
                typeface = FontCache.AutoSelectedFontBold.font
            }
            row.findViewById<AppCompatTextView>(R.id.qmailAttachmentSize).apply {
                typeface = FontCache.AutoSelectedFontRegular.font
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onAttachmentItemClick(attachmentsItem: AttachmentsItem)

        fun onAttachmentDeleteClick(position: Int)
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    fun setData(attachments: List<AttachmentsItem>) {
        mAttachments.clear()
        mAttachments.addAll(attachments)
        notifyDataSetChanged()
    }

    fun addElement(attachmentsItem: AttachmentsItem) {
        mAttachments.add(attachmentsItem)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException if position is outside the current list.
     */
    fun removeElement(position: Int) {
        mAttachments.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mAttachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with false applies the parent's layout params without attaching the view,
        // because RecyclerView attaches it itself.
        val view =
            LayoutInflater.from(context).inflate(AdvisorR.layout.row_qmail_attachment, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setFontsToTextViews(holder)

        holder.itemView.findViewById<AppCompatTextView>(R.id.qmailAttachmentTitle).text =
            mAttachments[position].name

        val attachmentSize: String? = mAttachments[position].size
        // The size string is read as bytes. A null size counts as 0, and a non-numeric string
        // makes toInt throw NumberFormatException.
        val size = if (attachmentSize != null) {
            attachmentSize.toInt()
        } else {
            0
        } / 1024

        // All division is integer, so values round down. For example, "5000000" bytes gives 4882
        // kB, which is 1024 or more, so it shows as 4 MB. Anything under 1024 bytes shows as "0
        // kB".
        val sizeText = if (size < 1024) {
            "$size kB"
        } else {
            "${size / 1024} MB"
        }

        holder.itemView.findViewById<AppCompatTextView>(R.id.qmailAttachmentSize).text = sizeText

        // GONE also frees the icon's space in the row.
        holder.itemView.findViewById<AppCompatImageView>(R.id.qmailDeleteAttachmentView).visibility =
            if (mAttachments[position].showDeleteIcon) View.VISIBLE else View.GONE

        holder.itemView.findViewById<ConstraintLayout>(R.id.qmailAttachmentRoot)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Logger.d(AttachmentAdapter::class.java.simpleName, "Attachment $v was clicked")
                    // Uses the position captured at bind time. Each mutator calls
                    // notifyDataSetChanged, which rebinds the rows, so the captured positions
                    // follow list changes.
                    onItemClickListener.onAttachmentItemClick(mAttachments[position])
                }
            })

        holder.itemView.findViewById<AppCompatImageView>(R.id.qmailDeleteAttachmentView)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Logger.d(
                        AttachmentAdapter::class.java.simpleName,
                        "Delete attachment $v was clicked"
                    )
                    // Only reports the position. Removing the item is left to the listener, for
                    // example through removeElement.
                    onItemClickListener.onAttachmentDeleteClick(position)
                }
            })
    }

}
