/*
 * Renders one outgoing chat message row. The ViewHolder chooses typefaces once per inflated row,
 * and bindViewHolder refills the reused row from a ChatMessage: background, title and top-spacer
 * visibility, then the texts. Unlike the incoming row, it has no avatar. A click forwards the
 * model and position to the adapter's optional onItemClickListener.
 */
package com.velmeren.shared.app.ui.chat.chat_rv_presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.ui.chat.ChatViewTypeEnum
import com.velmeren.shared.app.ui.chat.models.ChatMessage
import com.velmeren.shared.app.ui.debugMenu.DebugMenu

import common.android.utils.ui.FontCache

import de.belrozo.app.R as AppR

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class ChatOutcomingMessagePresenter(presenterAdapter: PresenterAdapter<ChatMessage>) : Presenter<ChatMessage, ChatOutcomingMessagePresenter.ViewHolder>(presenterAdapter) {
    /**
     * Typefaces are set here rather than in bind because they depend only on
     * DebugMenu.isViversum(), not on the message. That flag picks MerriWeather/OpenSans or
     * AutoSelectedFontRegular for both texts.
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

    override fun getLayout(): Int = R.layout.chat_outcoming_message

    /**
     * Inflates the presenter's layout with attachToRoot false, because the RecyclerView adds the
     * row itself.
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
            // A resource id of 0 means no background, so the image is cleared instead.
            if (itemModel.background != 0)
                findViewById<AppCompatImageView>(AppR.id.chatMessageBackground)?.setImageResource(itemModel.background)
            else
                findViewById<AppCompatImageView>(AppR.id.chatMessageBackground)?.setImageDrawable(null)

            // The title and the top spacer are toggled independently by showTitle and
            // showTopSpace. GONE removes a view from the layout rather than just hiding it.
            findViewById<AppCompatTextView>(AppR.id.chatMessageTitle).visibility  = if(itemModel.showTitle) View.VISIBLE else View.GONE
            findViewById<View>(AppR.id.chatMessageTopSpace).visibility  = if(itemModel.showTopSpace) View.VISIBLE else View.GONE

            findViewById<TextView>(AppR.id.chatMessageTitle)?.text= itemModel.title
            findViewById<TextView>(AppR.id.chatMessageBody)?.text = itemModel.message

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
        // Re-set on each bind so the lambda captures the current itemModel and position instead of
        // those of the row's previous use.
        viewHolder.itemView.setOnClickListener {
            if (presenterAdapter.onItemClickListener != null) {
                presenterAdapter.onItemClickListener!!.onItemClick(itemModel, it, position)
            }
        }
    }
}
