/*
 * Renders a system notification row in the chat list: a title, a message, an icon and two lines
 * beside the icon. The ViewHolder sets the fonts and saves the message view's inflated text colors
 * once. bindViewHolder restores those colors and writes the texts. It then lets messageType choose
 * the icon, the line color and, for leave and closed-connection rows, a different message color.
 * Clicks are forwarded to the adapter's optional onItemClickListener with the model and position.
 */
package com.velmeren.shared.app.ui.chat.chat_rv_presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.ui.chat.ChatViewTypeEnum
import com.velmeren.shared.app.ui.chat.models.ChatMessage
import com.velmeren.shared.app.ui.debugMenu.DebugMenu

import common.android.utils.ui.FontCache

import de.belrozo.app.R as AppR

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class ChatNotificationPresenter(presenterAdapter: PresenterAdapter<ChatMessage>) : Presenter<ChatMessage, ChatNotificationPresenter.ViewHolder>(presenterAdapter) {
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Captured when the holder is built, before any bind can recolor the message, so it holds
         * the layout's own color state list. Every bind restores it, because LEAVE and
         * CONNECTION_CLOSED rows set shade2 and a recycled row would otherwise keep that color.
         */
        val defaultMessageColors = itemView.findViewById<TextView>(AppR.id.chatReaderActionMessage).textColors
        /**
         * Fonts are chosen once per holder: the MerriWeather/OpenSans pair when
         * DebugMenu.isViversum() is true, and AutoSelectedFontRegular for both texts otherwise.
         */
        init {
            if (DebugMenu.isViversum()) {
                itemView.findViewById<TextView>(AppR.id.chatReaderActionTitle).typeface =
                    FontCache.MerriWeatherRegular.getFont()
                itemView.findViewById<TextView>(AppR.id.chatReaderActionMessage).typeface =
                    FontCache.OpenSansRegular.getFont()
            } else {
                itemView.findViewById<TextView>(AppR.id.chatReaderActionTitle).typeface =
                    FontCache.AutoSelectedFontRegular.getFont()
                itemView.findViewById<TextView>(AppR.id.chatReaderActionMessage).typeface =
                    FontCache.AutoSelectedFontRegular.getFont()
            }
        }
    }

    override fun getLayout(): Int = R.layout.chat_notification_block

    /**
     * Inflates the presenter's layout without attaching it, leaving that to the RecyclerView.
     */
    override fun createViewHolder(position: Int, parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun bindViewHolder(viewHolder: ViewHolder, itemModel: ChatMessage, position: Int) {
        viewHolder.itemView.apply {
            findViewById<TextView>(AppR.id.chatReaderActionTitle).text = itemModel.title
            findViewById<TextView>(AppR.id.chatReaderActionMessage).text = itemModel.message
            // This must run before the when block. The two shade2 cases override it, and every
            // other type keeps the default restored here.
            findViewById<TextView>(AppR.id.chatReaderActionMessage).setTextColor(viewHolder.defaultMessageColors)

            when (itemModel.messageType) {
                // Joined rows get the joined icon, with both lines in the online color.
                ChatViewTypeEnum.NOTIFICATION_JOIN_MESSAGE -> {
                    findViewById<ImageView>(AppR.id.chatReaderActionIcon).setImageResource(R.drawable.chat_notification_joined)
                    findViewById<View>(AppR.id.chatReaderActionIconLeftLine).setBackgroundColor(ContextCompat.getColor(context, R.color.online))
                    findViewById<View>(AppR.id.chatReaderActionIconRightLine).setBackgroundColor(ContextCompat.getColor(context, R.color.online))
                }
                // Timeout and limit warnings share the warning icon and turn both lines
                // transparent. The lines stay visible views, so they still take up their space.
                ChatViewTypeEnum.NOTIFICATION_WARNING_TIMEOUT -> {
                    findViewById<ImageView>(AppR.id.chatReaderActionIcon).setImageResource(R.drawable.chat_notification_warning)
                    findViewById<View>(AppR.id.chatReaderActionIconLeftLine).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    findViewById<View>(AppR.id.chatReaderActionIconRightLine).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                }
                ChatViewTypeEnum.NOTIFICATION_WARNING_LIMIT -> {
                    findViewById<ImageView>(AppR.id.chatReaderActionIcon).setImageResource(R.drawable.chat_notification_warning)
                    findViewById<View>(AppR.id.chatReaderActionIconLeftLine).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    findViewById<View>(AppR.id.chatReaderActionIconRightLine).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                }
                // Leave and closed-connection rows are styled identically: the left icon, with
                // shade2 for both lines and the message text.
                ChatViewTypeEnum.NOTIFICATION_LEAVE_MESSAGE -> {
                    findViewById<ImageView>(AppR.id.chatReaderActionIcon).setImageResource(R.drawable.chat_notification_left)
                    findViewById<View>(AppR.id.chatReaderActionIconLeftLine).setBackgroundColor(ContextCompat.getColor(context, R.color.shade2))
                    findViewById<View>(AppR.id.chatReaderActionIconRightLine).setBackgroundColor(ContextCompat.getColor(context, R.color.shade2))
                    findViewById<TextView>(AppR.id.chatReaderActionMessage).setTextColor(ContextCompat.getColor(context, R.color.shade2))
                }
                ChatViewTypeEnum.NOTIFICATION_CONNECTION_CLOSED -> {
                    findViewById<ImageView>(AppR.id.chatReaderActionIcon).setImageResource(R.drawable.chat_notification_left)
                    findViewById<View>(AppR.id.chatReaderActionIconLeftLine).setBackgroundColor(ContextCompat.getColor(context, R.color.shade2))
                    findViewById<View>(AppR.id.chatReaderActionIconRightLine).setBackgroundColor(ContextCompat.getColor(context, R.color.shade2))
                    findViewById<TextView>(AppR.id.chatReaderActionMessage).setTextColor(ContextCompat.getColor(context, R.color.shade2))
                }
                else -> {
                    // without icon and line color
                }
            }
        }
        // Set on every bind so the lambda sees this bind's itemModel and position. Nothing happens
        // when the adapter has no listener.
        viewHolder.itemView.setOnClickListener {
            if (presenterAdapter.onItemClickListener != null) {
                presenterAdapter.onItemClickListener!!.onItemClick(itemModel, it, position)
            }
        }
    }
}
