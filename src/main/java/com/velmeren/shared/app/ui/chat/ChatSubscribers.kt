package com.velmeren.shared.app.ui.chat

import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.model.account.Account
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.ui.chat.models.Message
import com.common.android.utils.logging.Logger
import io.reactivex.functions.Consumer

/**
 * Every few seconds: while the websocket is down (and the chat may connect), the connection is
 * shown as lost and a reconnection is tried; once it is up, the connection is shown again.
 */
class HeartbitSubscriber(private val presenter: ChatPresenter) : Consumer<Long> {
    override fun accept(tick: Long) {
        if (presenter.getAllowWebsocketConnection() == false) return
        if (presenter.isWebSocketNotConnected()) {
            presenter.showHaveConnection(false)
            presenter.mReconnectionConnectingStarted = true
            presenter.startReconnectionTask()
        } else {
            presenter.showHaveConnection(true)
        }
    }
}

/**
 * The ping is sent in the timer's map step; each tick is only logged here.
 */
object PingTaskSubscriber : Consumer<Unit> {
    override fun accept(unit: Unit) {
        Logger.v(PingTaskSubscriber::class.java.simpleName, "ping sent")
    }
}

/**
 * Logs the seconds of the inactivity timer; its end is handled where the timer is started.
 */
object InactivityTimerSubscriber : Consumer<Long> {
    override fun accept(second: Long) {
        Logger.v(InactivityTimerSubscriber::class.java.simpleName, "inactivity timer: $second s")
    }
}

/**
 * An error while connecting to the chat is reported.
 */
object ConnectToChatErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.toCrashlyticsAndLogout()
    }
}

/**
 * Runs right after the websocket opens: asks the server who the member is in this chat and for
 * the messages missed while the socket was down.
 */
class ChatPresenterOpenTask(private val client: ChatPresenterWebSocketClient) : Runnable {
    override fun run() {
        client.presenter.requestWhoAmI()
        client.presenter.fetchNotReceivedMessages()
    }
}

/**
 * Two seconds after the chat ended: loads the member's account of the chat's month. When its last
 * cost is this chat's billing, the chat-ended screen shows at once instead of after the wait.
 */
class ShowEndChatDelayed(private val presenter: ChatPresenter,
                         private val timeToShow: Long?,
                         private val chatFinishedByInactivity: Boolean,
                         private val message: Message?) : () -> Unit {
    override fun invoke() {
        if (message == null) return
        val dateCode = presenter.getFormattedDate(message.body?.timestampUTC ?: System.currentTimeMillis())
        presenter.mSubscriptions.add(presenter.mVelmerenApi.getAccountTransactions(dateCode, object : VelmerenApiRepo.Callback<Account> {
            override fun onSuccess(response: Account?) {
                if (!presenter.isLastBillingDataOfTheChat(response, message, presenter.mChatExpertMutationResponse)) return
                // The billing is there: the waiting step is not needed any more.
                presenter.mDisposables.clear()
                presenter.mView.showProgressBar(false)
                presenter.mView.handleChatEnded(
                        timeToShow = (timeToShow ?: 0) / 1000,
                        chatClosedByInactivity = chatFinishedByInactivity,
                        message = message
                )
            }

            override fun onError(e: Exception) {
                Logger.e(ShowEndChatDelayed::class.java.simpleName, "account of the chat: ${e.message}")
            }
        }))
    }
}
