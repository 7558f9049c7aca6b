/*
 * Renders one incoming chat message row in a presenter-based RecyclerView. createViewHolder
 * inflates the row, and the row's ViewHolder picks fonts once. bindViewHolder then fills that
 * reused row from a ChatMessage each time it is shown. Rows are recycled, so every bind resets the
 * background, the visibility, the texts and the avatar instead of relying on what an earlier bind
 * left. Clicks go to the adapter's optional onItemClickListener with the model and position.
 */
package com.velmeren.shared.app.ui.chat.chat_rv_presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.ui.chat.ChatViewTypeEnum
import com.velmeren.shared.app.ui.chat.models.ChatMessage
import com.velmeren.shared.app.ui.debugMenu.DebugMenu

import common.android.utils.ui.FontCache
import common.android.utils.ui.loadCircularImage

import de.belrozo.app.R as AppR

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class ChatIncomingMessagePresenter(presenterAdapter: PresenterAdapter<ChatMessage>):
    Presenter<ChatMessage, ChatIncomingMessagePresenter.ViewHolder>(presenterAdapter) {
    /**
     * Sets the title and body typefaces once per inflated row, so binding never touches fonts.
     * DebugMenu.isViversum() chooses between the MerriWeather/OpenSans pair and
     * AutoSelectedFontRegular for both views.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        init {
            if (DebugMenu.isViversum()) {
                itemView.findViewById<TextView>(AppR.id.chatMessageTitle).typeface =
                    FontCache.MerriWeatherRegular.getFont()
                itemView.findViewById<TextView>(AppR.id.chatMessageBody).typeface =
                    FontCache.OpenSansRegular.getFont()
            } else {
                itemView.findViewById<TextView>(AppR.id.chatMessageTitle).typeface =
                    FontCache.AutoSelectedFontRegular.getFont()
                itemView.findViewById<TextView>(AppR.id.chatMessageBody).typeface =
                    FontCache.AutoSelectedFontRegular.getFont()
            }
        }
    }

    override fun getLayout(): Int = R.layout.chat_incoming_message

    /**
     * Inflates the presenter's layout with attachToRoot false, because the RecyclerView attaches
     * the row itself. The position argument is unused.
     */
    override fun createViewHolder(position: Int, parent: ViewGroup): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
        )

    override fun bindViewHolder(
        viewHolder: ViewHolder,
        itemModel: ChatMessage,
        position: Int
    ) {
        viewHolder.itemView.apply {
            // A background of 0 clears the image, and any other value is used as a drawable
            // resource id. The clearing matters because a recycled row may still show the previous
            // message's background.
            if (itemModel.background != 0)
                findViewById<AppCompatImageView>(AppR.id.chatMessageBackground).setImageResource(itemModel.background)
            else
                findViewById<AppCompatImageView>(AppR.id.chatMessageBackground).setImageDrawable(null)

            // showTitle drives the avatar container and the title together, so both appear or both
            // are GONE.
            findViewById<ConstraintLayout>(AppR.id.chatMessageOpponentImageLayout).visibility  = if(itemModel.showTitle) View.VISIBLE else View.GONE
            findViewById<AppCompatTextView>(AppR.id.chatMessageTitle).visibility = if(itemModel.showTitle) View.VISIBLE else View.GONE

            findViewById<TextView>(AppR.id.chatMessageTitle)?.text= itemModel.title
            findViewById<TextView>(AppR.id.chatMessageBody)?.text = itemModel.message
            // The avatar is cleared first, so a recycled row whose new model has no expertDetails
            // or no photo shows no stale image. The !! relies on expertDetails having been
            // non-null when photo was read.
            findViewById<AppCompatImageView>(AppR.id.chatMessageOpponentImage)?.setImageDrawable(null)
            itemModel.expertDetails?.photo?.let {
                findViewById<AppCompatImageView>(AppR.id.chatMessageOpponentImage)?.loadCircularImage(
                    it,
                    itemModel.expertDetails!!.facePosition
                )
            }
            when (itemModel.messageType) {
                ChatViewTypeEnum.MESSAGE_DELETED -> {

                }
                ChatViewTypeEnum.MESSAGE_DESCRIPTION -> {

                }
                ChatViewTypeEnum.MESSAGE_DESCRIPTION_SHORT -> {

                }
                ChatViewTypeEnum.MESSAGE_INCOMING -> {

                }
                ChatViewTypeEnum.MESSAGE_WELCOME -> {

                }
                ChatViewTypeEnum.MESSAGE_INCOMING_GREETING -> {

                }
                ChatViewTypeEnum.MESSAGE_TOPIC -> {

                }
                else -> {

                }
            }

        }
        // Replaced on every bind so that it captures this bind's itemModel and position. When no
        // onItemClickListener is set, the click is ignored.
        viewHolder.itemView.setOnClickListener {
            presenterAdapter.onItemClickListener?.onItemClick(itemModel, it, position)
        }
    }
}
