/*
 * Adapts WebSocket callbacks into calls on a ChatPresenter. When the socket opens, the presenter
 * is marked connected, the reconnection timer gives way to the ping timer, the chat is registered
 * and an open task is scheduled. Incoming text and binary frames are parsed with the presenter's
 * Gson into Message objects and passed to its incoming-message handler. A parse failure reports a
 * chat error; for a binary frame containing "rejected" it also flags the chat as rejected, stops
 * both timers and closes the presenter's socket. Close and error callbacks log, and close also
 * forwards to the presenter's client.
 */
package com.velmeren.shared.app.ui.chat

import com.velmeren.shared.app.ui.chat.models.Message
import com.common.android.utils.logging.Logger
import java.net.URI
import java.nio.ByteBuffer
import org.java_websocket.handshake.ServerHandshake

class ChatPresenterWebSocketClient(internal val presenter: ChatPresenter, uri: URI,
                                   serverUri: URI) : CustomWebSocketClient(serverUri) {


    override fun onOpen(serverHandshake: ServerHandshake) {
        Logger.e(presenter.mTAG, "mWebSocketClient: " + presenter.mWebSocketClient)
        Logger.e(presenter.mTAG, "mWebSocketClient.onOpen: " + serverHandshake + ", statusMessage: "
                + serverHandshake.httpStatusMessage)

        presenter.mConnectionState = ChatConnectionState.CONNECTED

        // Stop the reconnection timer
        presenter.stopReconnectionTask()

        // Start the ping timer
        presenter.startRepeatingPingTask()
        presenter.registerChat()

        presenter.mHandler.postDelayed(ChatPresenterOpenTask(this), 101)

        presenter.showHaveConnection(true)

        // The heartbeat is restarted only when its previous subscription is disposed, so an open
        // while one is still running does not start a second one.
        if (presenter.mHeartbitDisposable.isDisposed) {
            presenter.startHeartbit()
        }
    }

    override fun onMessage(s: String) {

        try {
            val message: Message = presenter.mGson.fromJson(s, Message::class.java)
            Logger.e(presenter.mTAG, "mWebSocketClient: " + presenter.mWebSocketClient)
            Logger.e(presenter.mTAG, "mWebSocketClient.onMessage (s: String): $s")

            presenter.handleIncommingMessageFromServer(message)
        } catch (exc: Exception) {
            // Any parse or handling failure on a text frame becomes a generic chat error with no
            // cause attached.
            presenter.onCreateChatError(Throwable())

        }
    }

    override fun onMessage(b: ByteBuffer) {

        // Decodes the whole backing array with the platform default charset, regardless of the
        // buffer's position and limit.
        val str: String = String(b.array())
        try {
            val message: Message = presenter.mGson.fromJson(str.replaceSpecialSymbols(), Message::class.java)
            // A message that parses but that hasErrors flags is reported as a chat error and is
            // neither stored as the last received data nor handled.
            if (presenter.hasErrors(message)) {
                presenter.onCreateChatError(Throwable())
            } else {
                Logger.e(presenter.mTAG, "mWebSocketClient: " + presenter.mWebSocketClient)
                Logger.e(presenter.mTAG, "mWebSocketClient.onMessage (b: ByteBuffer): ${String(b.array())}")

                presenter.mLastReceivedDataFromServer = message
                presenter.handleIncommingMessageFromServer(message)
            }

        } catch (exc: Exception) {

            // Only binary frames that fail to parse are checked for the rejection marker; once it
            // is found, both timers stop so no further pings or reconnects are scheduled.
            if (str.contains("rejected")) {
                presenter.chatRejectedByServer = true
                presenter.stopRepeatingPingTask()
                presenter.stopReconnectionTask()
                presenter.mWebSocketClient.close()

            }

            // Reached in both the rejected and the plain parse-failure case.
            presenter.onCreateChatError(Throwable())

        }

    }

    override fun onClose(i: Int, s: String, b: Boolean) {
        Logger.e(presenter.mTAG, "mWebSocketClient: " + presenter.mWebSocketClient)
        Logger.e(presenter.mTAG, "mWebSocketClient.Closed $s")
        presenter.mWebSocketClient.close()
    }

    override fun onError(e: Exception) {
        Logger.e(presenter.mTAG, "mWebSocketClient: " + presenter.mWebSocketClient)
        Logger.e(presenter.mTAG, "mWebSocketClient.onErrorGeneral: message is ${e.message}, cause is ${e.cause}")
    }


}
