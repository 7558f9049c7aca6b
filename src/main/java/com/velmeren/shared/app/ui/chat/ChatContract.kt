package com.velmeren.shared.app.ui.chat

import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.sound.GeneralSoundTypes
import com.velmeren.shared.app.ui.chat.models.ChatMessage
import com.velmeren.shared.app.ui.chat.models.Message
import com.velmeren.shared.app.vibration.VibrationType
import io.reactivex.Single
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

/**
 * The chat screen and its presenter: the presenter holds the websocket to the chat server, the
 * view shows the messages and the state of the chat.
 */
interface ChatContract {

    interface View {

        fun getInternetConnected(): Boolean

        fun setChatHasConnection(haveConnection: Boolean)

        fun showProgressBar(show: Boolean)

        fun handleOpponentIsTyping(isTyping: Boolean)

        /**
         * myMessage is true for the user's own message coming back from the server as delivered.
         */
        fun handleReceivedMessage(message: Message, myMessage: Boolean = false)

        fun handleOpponentJoinChat(message: Message)

        fun handleOpponentLeftChat(message: Message)

        fun handleWarningNotification(message: Message)

        /**
         * timeToShow is the length of the chat in seconds.
         */
        fun handleChatEnded(timeToShow: Long, chatClosedByInactivity: Boolean?, message: Message?)

        fun handleReconnectionUnsuccessful()

        fun updateBillingTimerView(timeToShow: Long)

        fun handledErrorsTreating(errorType: String)

        fun playSound(soundRes: GeneralSoundTypes)

        fun vibrate(vibrationType: VibrationType)

        fun trackChatSuccessfullyInitiated()

        /**
         * Leaves the chat screen as the back button does.
         */
        fun backButtonPress()
    }

    interface Presenter : com.velmeren.shared.app.presenters.Presenter {

        fun setView(view: View, expertDetails: ContentItemForDetails)

        /**
         * Creates the chat on the server (the app version goes with it), then opens the websocket.
         */
        fun onCreatePresenter(appversion: String)

        fun onDestroyPresenter()

        fun getBillingStarted(): Boolean

        /**
         * Null until the screen has decided; false keeps the websocket closed.
         */
        fun getAllowWebsocketConnection(): Boolean?

        fun setAllowWebsocketConnection(allow: Boolean?)

        fun isReconnectionStarted(): Boolean

        fun isWebSocketNotConnected(): Boolean

        fun opponentJoinedChat(): Boolean

        fun prepareAndSendMessage(messageText: String)

        fun userIsTyping()

        fun requestWhoAmI()

        fun billing()

        /**
         * Sends the end of the chat; callback runs once it is sent (or at once when offline).
         */
        fun closeChatCommandToWebsocket(message: Message? = null, callback: (() -> Unit)?)

        /**
         * The chat messages of the adapter, each with its bubble and whether its title shows.
         */
        fun prepareMessagesToShow(adapter: PresenterAdapter<Any>): Single<List<ChatMessage>>
    }
}
