/*
 * Runs one live chat session with an expert from start to finish. It creates the chat through a
 * GraphQL mutation and builds a websocket URL from the response. It then connects, registers,
 * pings, sends typing, text and replay frames, and dispatches incoming server notifications to the
 * view. It also runs the billing and inactivity timers and tears everything down when the chat
 * ends. setView must run before onCreatePresenter, because the chain onCreatePresenter →
 * generateChatId → connectToChat → connectWebSocket reads mExpertDetails and mView. Every outgoing
 * frame reads chatId and memberParticipantId from mChatExpertMutationResponse. The timers and
 * tasks each keep their own Disposable, so they can be stopped one by one or all together.
 */
package com.velmeren.shared.app.ui.chat

import android.os.Handler
import com.velmeren.advisorapp.R
import com.velmeren.shared.IEnvironment
import com.velmeren.shared.app.ChatExpertMutation
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.base.doWithDelayMillisec
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.account.Account
import com.velmeren.shared.app.model.expert.getChatProduct
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.GqlHelper
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.velmeren.shared.app.network.gql.chat.ChatMutationsRepo
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.sound.ChatSoundTypes
import com.velmeren.shared.app.ui.chat.models.AddressTypesEnum
import com.velmeren.shared.app.ui.chat.models.Body
import com.velmeren.shared.app.ui.chat.models.ChatMessage
import com.velmeren.shared.app.ui.chat.models.ChatMessageBodyDataCommand
import com.velmeren.shared.app.ui.chat.models.ChatMessageTypesEnum
import com.velmeren.shared.app.ui.chat.models.Conditions
import com.velmeren.shared.app.ui.chat.models.Data
import com.velmeren.shared.app.ui.chat.models.Headers
import com.velmeren.shared.app.ui.chat.models.Message
import com.velmeren.shared.app.ui.chat.models.MessageBodyType
import com.velmeren.shared.app.ui.chat.models.Ping
import com.velmeren.shared.app.ui.chat.models.Register
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.qmail.QmailBasePresenter
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.common.android.utils.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.URI
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlin.math.abs
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter
import org.java_websocket.enums.ReadyState
import rx.subscriptions.CompositeSubscription

class ChatPresenter(
    private val mCustomApolloClient: ICustomApolloClient,
    private val mApolloChatHelperMutationsRepo: ChatMutationsRepo,
    private val mGqlHelper: GqlHelper,
    internal val mVelmerenApi: VelmerenApiRepo,
    mErrorResolution: GeneralErrorsResolution?,
) :
    QmailBasePresenter(),
    ChatContract.Presenter {

    //tag for logs
    internal val mTAG = ChatPresenter::class.java.simpleName

    /**
     * Reports whether the first billing notification has already started the billing timer;
     * setView resets it to false.
     */
    override fun getBillingStarted() = mBillingTimerStarted
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private var allowWebsocketConnectionField: Boolean? = null
    override fun getAllowWebsocketConnection(): Boolean? = allowWebsocketConnectionField
    override fun setAllowWebsocketConnection(allow: Boolean?) {
        allowWebsocketConnectionField = allow
    }
    /**
     * Typing throttle: true while the 5000 ms window opened by userIsTyping is running, so at most
     * one typing frame goes out per window.
     */
    private var mTypingDelayStarted: Boolean = false
    private var mBillingTimerStarted: Boolean = false
    private var mTimerDisposable: Disposable = Disposables.disposed()
    private lateinit var mExpertDetails: ContentItemForDetails
    internal lateinit var mView: ChatContract.View
    internal lateinit var mWebSocketClient: CustomWebSocketClient
    internal lateinit var mWebsocketEndpoint: String
    /**
     * Becomes RECONNECTION when startReconnectionTask tries again; showHaveConnection reads it to
     * skip the bad-connection sound during reconnection.
     */
    internal var mConnectionState = ChatConnectionState.NOT_INITIALISED
    /**
     * The newest chat message the server echoed, from the opponent or from us. The showEndChat
     * inactivity and duration math and the replay point of fetchNotReceivedMessages both read it,
     * so both stay undefined until the first message arrives.
     */
    internal lateinit var mLastSuccessfulyReceivedMessage: Message
    internal lateinit var mLastReceivedDataFromServer: Message
    internal var mReconnectionConnectingStarted = false
    internal val mGson = Gson()
    /**
     * While true, startReconnectionTask makes no further connection attempts.
     */
    internal var chatRejectedByServer = false
    internal lateinit var mMyNickname: String
    internal lateinit var mOpponentNickName: String
    internal val mDisposables = CompositeDisposable()
    internal val mSubscriptions = CompositeSubscription()

    internal lateinit var mHandler: Handler

    //Heartbit timer
    internal var mHeartbitDisposable: Disposable = Disposables.disposed()

    private var showHaveConnectionLastValue = true

    //generated id from the server
    internal lateinit var mChatExpertMutationResponse: Response<ChatExpertMutation.Data>

    internal var reconnectionDelayDisposable: Disposable = Disposables.disposed()
    private var mConnectToChatDisposable: Disposable = Disposables.disposed()
    private var mPingDisposable: Disposable = Disposables.disposed()
    internal var mBillingStartTimeStamp: Long = 0
    /**
     * Reconnection budget: each attempt takes one, and at zero the chat is finished. Nothing in
     * this class sets it back, so there are 15 tries for the presenter's whole lifetime.
     */
    private var reconnectioCounter: Int = 15


    override fun onResume() {}

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onStart() {
    }

    /**
     * Exposes the constructor argument through the inherited property.
     */
    override var mErrorResolution: GeneralErrorsResolution? = mErrorResolution

    override fun onDestroy() {
    }

    override fun setView(
        view: ChatContract.View,
        expertDetails: ContentItemForDetails
    ) {
        // Both fields are lateinit and are read by generateChatId and every view callback, so this
        // must run before onCreatePresenter.
        mExpertDetails = expertDetails
        mView = view
        mBillingTimerStarted = false
    }

    private fun generateChatId(appversion: String) {
        val mandatorNo = mGqlHelper.getMandatorNo()
        // A missing profile sends member number 0 instead of failing.
        val memberId = LocalUser.getUserProfile()?.no ?: 0
        // Builds "velmerenAPI_<authId>_<appId>".
        val authId = "velmerenAPI_" + IEnvironment.getAuthId() + "_" + IEnvironment.getAppId()
        // The mutation result passes two map steps and is then delivered on the main thread. An
        // exception thrown in either step goes to onCreateChatError instead of connectToChat.
        val disposable: Disposable? = mApolloChatHelperMutationsRepo.createChat(
            mCustomApolloClient.apolloClient()!!,
            authId = authId,
            contractProductNo = mExpertDetails.listingNo?.toLong() ?: 0,
            memberNo = memberId.toLong(),
            mandant = mandatorNo,
            notificationChannel = "APP",
            initialQuestion = null,
            appVersion = appversion,
            parentProductGroupNo = mExpertDetails.getChatProduct()?.productTypeParentGroup
                ?: 0,
            previousChatId = null
        ).map {
            // A business error inside chatExpert.error is only logged here and passed on, so
            // connectToChat can show it. Only GraphQL errors without such a field abort the chain,
            // using the first error's message.
            if (it.hasErrors()) {
                val error = it.data?.chatExpert?.error
                if (error != null) {
                    if (error.isNotEmpty()) {
                        Logger.e(mTAG, "ERROR: error is: $error")
                    }
                } else {
                    it.errors?.let { errors ->
                        throw Exception(errors.firstOrNull()?.message.toString())
                    }
                }
            }
            it
        }.map {
            // Stored before connectToChat runs, because the register, ping, send and close frames
            // all read chatId and memberParticipantId from it.
            mChatExpertMutationResponse = it
            it
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { response ->
                connectToChat(response)
            },
            { e ->
                onCreateChatError(e)
            }
        )
        disposable ?: return
        mDisposables.add(disposable)
    }

    internal fun showHaveConnection(show: Boolean) {
        // The view is notified only when the value changes. The bad-connection sound, however,
        // plays on every call without connection unless a reconnection is running.
        if (show != showHaveConnectionLastValue) {
            mView.setChatHasConnection(show)
        }
        // Stored on every call, so the next call compares against the latest value even when the
        // view was not notified.
        showHaveConnectionLastValue = show
        if (!show && mConnectionState != ChatConnectionState.RECONNECTION)
            mView.playSound(ChatSoundTypes.CHAT_BAD_CONNECTION)
    }

    internal fun startHeartbit() {
        // Disposes any running heartbeat first, so repeated calls never leave two intervals
        // ticking.
        stopHeartbit()
        // The first tick comes 5 seconds after subscribing and then every 5 seconds on the
        // computation scheduler. Each tick goes to HeartbitSubscriber, which gets this presenter.
        val disposable: Disposable? = Observable.interval(
            5L,
            TimeUnit.SECONDS
        ).subscribeOn(Schedulers.computation())
            .subscribe(HeartbitSubscriber(this), Consumer {
                Logger.d(mTAG, "mHeartbitDisposable: " + it.message)
            })
        disposable ?: return
        mHeartbitDisposable = disposable
    }

    private fun stopHeartbit() {
        if (!mHeartbitDisposable.isDisposed)
            mHeartbitDisposable.dispose()
    }

    override fun checkErrors(errorList: List<Error>) {
        // Empty lists are ignored; otherwise the errors are only logged.
        if (errorList.isEmpty()) return
        Logger.d(mTAG, "checkErrors: $errorList")
    }

    private fun connectToChat(response: Response<ChatExpertMutation.Data>) {
        var errorString = response.data?.chatExpert?.error
        when {
            // Any non-null error string stops the connection attempt and goes to the view, even
            // one the mutation step did not log.
            errorString != null -> {
                mView.handledErrorsTreating(errorString)
            }
            else -> {
                // Runs on the io scheduler, because connectWebSocket ends in the blocking connect
                // call. An exception here, such as a null chatServer, goes to
                // ConnectToChatErrorConsumer.
                val disposable: Disposable = Completable.create { emitter ->
                    if (response.data?.chatExpert != null) {
                        val chatExpert = response.data!!.chatExpert!!

                        //get web socket path
                        var webSocketPath = chatExpert.webSocketPath ?: "/chat/v1/websocket"

                        var chatServer = chatExpert.chatServer

                        //check whether the chat server is addressed over plain http
                        val isPlainHttp = chatServer!!.contains("http://")

                        val webSocketFullPath: String = if (isPlainHttp) {
                            chatServer.replace("http://", "ws://") + ":443" + webSocketPath
                        } else {
                            chatServer.replace("https://", "wss://") + ":443" + webSocketPath
                        }

                        mWebsocketEndpoint = webSocketFullPath
                        Logger.d(
                            mTAG,
                            "WebsocketEndpoint: $webSocketFullPath"
                        )
                        connectWebSocket()
                    }
                    emitter.onComplete()
                }.subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            Logger.d(mTAG, "Connection to chat is started")
                        },
                        ConnectToChatErrorConsumer
                    )
                mConnectToChatDisposable = disposable
            }
        }
    }

    override fun isReconnectionStarted(): Boolean {
        return mReconnectionConnectingStarted
    }

    internal fun onCreateChatError(throwable: Throwable) {
        Logger.e(mTAG, "ERROR: due to create chat. Message: " + throwable.message)
        // Shows the exception message; a null message reaches the view as the text "null".
        mView.handledErrorsTreating(throwable.message.toString())

    }

    private fun sendToWebsocket(outString: String) {
        // Frames sent before any client exists are dropped without error.
        if (this::mWebSocketClient.isInitialized)
            mWebSocketClient.send(outString)
    }

    private fun updateStatus() {
        //If mWebSocketClient is not connected all req are prohibited
        if (isWebSocketNotConnected()) {
            // The ping loop cancels itself on the first tick that finds no open connection;
            // startRepeatingPingTask has to be called again to resume it.
            stopRepeatingPingTask()
            return
        }

        //wrapped data
        val chatPing = Ping(
            ChatMessageTypesEnum.PING.type,
            AddressTypesEnum.OUTBOUND_PING.type + mChatExpertMutationResponse.data?.chatExpert?.chatId,
            Headers(mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId)
        )
        Logger.e(mTAG, "PING sent mWebSocketClient: $mWebSocketClient")
        Logger.e(mTAG, "PING sent: ${mGson.toJson(chatPing)}")
        sendToWebsocket(mGson.toJson(chatPing))
    }

    internal fun startRepeatingPingTask() {
        // Stops any previous loop so that only one ping task runs.
        stopRepeatingPingTask()
        // On each emission of the RxTimer observable, built from CHAT_PING_INTERVAL, updateStatus
        // runs inside map. An exception there ends the stream and is only logged.
        val disposable: Disposable? = RxTimer().getInfinitRepeatingTimerObservable(
            CHAT_PING_INTERVAL
        ).map {
            updateStatus()
        }
            .subscribe(PingTaskSubscriber, Consumer {
                Logger.e(
                    mTAG,
                    "ERROR in startRepeatingPingTask: " + it.message
                )
            })
        disposable ?: return
        mPingDisposable = disposable
    }

    internal fun stopRepeatingPingTask() {
        if (!mPingDisposable.isDisposed)
            mPingDisposable.dispose()
    }

    internal fun startReconnectionTask() {
        //connect as closed
        if (isWebSocketNotConnected() && !chatRejectedByServer) {
            Logger.d(mTAG, "mHeartbitDisposable: RECONNECTION is started")
            //limited number of reconnection tries
            if (reconnectioCounter > 0) {
                // Example: after 15 failed calls the counter is 0, so the 16th call writes a
                // Crashlytics log and ends the chat with no message.
                reconnectioCounter -= 1
                mConnectionState = ChatConnectionState.RECONNECTION
                connectWebSocket()
            } else {
                FirebaseCrashlytics.getInstance().log(
                    "CHAT Inactivity. Chat-room parameters: " +
                            mChatExpertMutationResponse.data?.chatExpert?.toString()
                )
                finalActionForFinishChat(null)
            }
        } else {
            // This method never sets the flag to true itself; it only clears it once the
            // connection is back or the chat was rejected.
            if (mReconnectionConnectingStarted) {
                stopReconnectionTask()
            }
        }
    }

    internal fun stopReconnectionTask() {
        Logger.e(mTAG, "stopReconnectionTask: Stopped.")
        // Only clears the flag; no timer or disposable is stopped here.
        mReconnectionConnectingStarted = false
    }

    private fun connectWebSocket() {
        if (!this::mWebsocketEndpoint.isInitialized) {
            if (mWebSocketClient.getReadyState() == ReadyState.OPEN)
                return
        }
        val uri: URI
        // A malformed endpoint is reported to the stack trace and the method returns without
        // connecting or changing state.
        try { uri = URI(mWebsocketEndpoint) } catch (e: URISyntaxException) { e.printStackTrace(); return }
        try {
            // Any previous client is closed and a new ChatPresenterWebSocketClient is created for
            // each attempt, with this presenter as its owner.
            if (this::mWebSocketClient.isInitialized) mWebSocketClient.close()
            mWebSocketClient = ChatPresenterWebSocketClient(this, uri, uri)
            val status = mWebSocketClient.getReadyState()
            // connectBlocking holds the calling thread until the handshake succeeds or fails. The
            // first connection therefore runs on the io scheduler from connectToChat.
            if (status != ReadyState.OPEN) mWebSocketClient.connectBlocking()
            Logger.e(mTAG, "connectWebSocket: Connecting is started.")
        } catch (e: SSLHandshakeException) {
            e.toCrashlyticsAndLogout()
            mWebSocketClient.close()
        } catch (e: Exception) {
            e.toCrashlyticsAndLogout()
        }
    }

    internal fun hasErrors(message: Message): Boolean {
        // Server frames of type "err" count as errors.
        return message.type == "err"
    }

    internal fun registerChat() {
        var ocValue: String
        var register: Register

        //if websocket is not connected than exit
        if (isWebSocketNotConnected()) {
            return
        }
        ocValue = AddressTypesEnum.OUTBOUND_REGISTER.type +
                mChatExpertMutationResponse.data?.chatExpert?.chatId
        register = Register(
            ocValue, Headers(
                mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
            ), ChatMessageTypesEnum.REGISTER.type
        )
        // The first frame registers on the chat address. The same object is then changed and sent
        // again on the participant-specific address. Example: for chatId c1 and participant p7 the
        // addresses end in "c1" and then "c1.p7". The first JSON is already serialized, so the
        // change does not affect it.
        sendToWebsocket(mGson.toJson(register))
        ocValue = AddressTypesEnum.OUTBOUND_REGISTER.type +
                mChatExpertMutationResponse.data?.chatExpert?.chatId + "." +
                mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
        register.address = ocValue
        sendToWebsocket(mGson.toJson(register))
    }


    override fun closeChatCommandToWebsocket(message: Message?, callback: (() -> Unit)?) {
        // Without a connection the chat is finished locally at once. With a connection, only the
        // end command is sent, and the local teardown in this class runs later when an end
        // notification reaches handleIncommingMessageFromServer.
        if (isWebSocketNotConnected()) {
            finalActionForFinishChat(message)
            callback?.invoke()
            return
        }
        val m = Message(
            type = AddressTypesEnum.INBOUND_SEND_END.type,
            body = Body(
                mChatExpertMutationResponse.data?.chatExpert?.chatId,
                memberParticipantNo = mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
            ),
            header = Headers(),
            subtype = ChatMessageTypesEnum.SEND.type
        )
        Logger.e(mTAG, "closeChatCommandToWebsocket: ${mGson.toJson(m)}")
        sendToWebsocket(mGson.toJson(m))
        // The callback runs right after sending, not after the server confirms.
        callback?.invoke()

    }

    private fun unregisterChat(message: Message) {
        //if websocket is not connected than exit
        if (isWebSocketNotConnected())
            return

        //is this an error, which not need to unregister
        if (!needUnregister(message))
            return

        val unregister: Register
        val ocValue = AddressTypesEnum.OUTBOUND_REGISTER.type +
                mChatExpertMutationResponse.data?.chatExpert?.chatId
        unregister = Register(
            ocValue, Headers(
                mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
            ), ChatMessageTypesEnum.UNREGISTER.type
        )
        Logger.e(mTAG, "unregisterChat: ${mGson.toJson(unregister)}")
        sendToWebsocket(mGson.toJson(unregister))
        finalActionForFinishChat(message)
    }

    private fun needUnregister(message: Message): Boolean {
        // A missing conditionNo falls into else and leads to a normal unregister.
        return when (message.body?.data?.conditionNo?.toInt()) {
            // For timeouts only the end screen is shown. Timers are not stopped and the socket is
            // not closed here.
            Conditions.EXPERT_INITIAL_TIMEOUT.type, Conditions.MEMBER_TIMEOUT.type -> {
                showEndChat(message)
                false
            }
            // These conditions get the full teardown but no unregister frame.
            Conditions.MAX_DURATION_REACHED.type -> {
                finalActionForFinishChat(message)
                false
            }
            Conditions.MEMBER_BLOCKED.type -> {
                finalActionForFinishChat(message)
                false
            }
            else -> {
                true
            }
        }
    }

    private fun finalActionForFinishChat(message: Message? = null) {
        // Stops every timer and task, closes the socket and then shows the end state. Any of these
        // may already be stopped.
        stopInactivityTimer()
        stopBillingChatTimer()
        stopRepeatingPingTask()
        stopHeartbit()
        if (this::mWebSocketClient.isInitialized)
            mWebSocketClient.close()
        showEndChat(message)
    }

    private fun showEndChat(message: Message?) {
        mView.playSound(ChatSoundTypes.CHAT_END)
        // With no received message or no closing message there is no duration to show, so the view
        // is told the reconnection failed instead.
        if (!this::mLastSuccessfulyReceivedMessage.isInitialized || message == null) {
            mView.showProgressBar(false)
            mView.handleReconnectionUnsuccessful()
            return
        }
        var timeToShow: Long? = 0
        // Inactivity means at least INACTIVITY_TIME × 1000 = 300000 ms since the last received
        // message. This requires that message to carry receiveTimeUTC.
        val chatFinishedByInactivity =
            (System.currentTimeMillis() - mLastSuccessfulyReceivedMessage.body?.data?.receiveTimeUTC!! >=
                    INACTIVITY_TIME * 1000)

        if (chatFinishedByInactivity && this::mLastSuccessfulyReceivedMessage.isInitialized) {
            // Example: billing started at 1,000,000 ms and the last message arrived at 1,090,000
            // ms, so timeToShow is 90,000 ms, which becomes 90 seconds below. If billing never
            // started, timeToShow stays 0.
            timeToShow =
                mLastSuccessfulyReceivedMessage.body?.data?.receiveTimeUTC?.minus(mBillingStartTimeStamp)
        } else if (mBillingStartTimeStamp > 0) {
            timeToShow =
                if (this::mLastSuccessfulyReceivedMessage.isInitialized)
                    abs(mLastSuccessfulyReceivedMessage.body?.data?.receiveTimeUTC!!
                            - mBillingStartTimeStamp)
                else
                    0
        }

        // After 6000 ms the end screen is shown with the duration in whole seconds (integer
        // division by 1000), and mSubscriptions is cleared.
        val timeToWait = 6000L
        val disposableChat =
            doWithDelayMillisec(this, timeToWait) {
                Logger.e(
                    mTAG,
                    "Wait for ${timeToWait / 1000} seconds billing waiting - DONE! The getAccountTransactions is destroyed."
                )
                mSubscriptions.clear()
                mView.showProgressBar(false)
                mView.handleChatEnded(
                    timeToShow = timeToShow!! / 1000,
                    chatClosedByInactivity = chatFinishedByInactivity,
                    message = message
                )
            }
        // Kept in mDisposables, so onDestroyPresenter cancels the pending delayed action.
        mDisposables.add(disposableChat)
        Logger.e(mTAG, "getAccountTransactions started!")

        // A second, earlier action at 2000 ms gets the same duration, inactivity flag and message
        // through ShowEndChatDelayed.
        val disposableTimer = doWithDelayMillisec(
            this,
            2000L,
            ShowEndChatDelayed(this, timeToShow, chatFinishedByInactivity, message)
        )
        mDisposables.add(disposableTimer)

    }


    internal fun isLastBillingDataOfTheChat(
        respIn: Account?, msg: Message,
        chatExpertMutationResponse: Response<ChatExpertMutation.Data>
    ): Boolean {
        // Only the first cost group is checked, and only its last cost entry is compared.
        return if (respIn != null && respIn.costs.isNotEmpty() && respIn.costs[0]!!.cost.isNotEmpty()) {
            // The first ten characters of the start value are compared with the chat end time
            // formatted as yyyyMMddHH (also ten characters). The match is therefore at hour
            // precision, in the device's default time zone. A value shorter than ten characters
            // makes substring throw.
            val lastCostBillingDate = respIn.costs[0]!!.cost.last().startDateTimeInt.toString().substring(0, 10)
            val chatEndDate = SimpleDateFormat("yyyyMMddHH", Locale.getDefault())
                .format(Date(msg.body?.timestampUTC ?: 0)
            )
            val lastBillingExpert = respIn.costs[0]!!.cost.last().expertId
            val chatExpert = chatExpertMutationResponse.data?.chatExpert?.expertId!!
            // Both the hour and the expert id must match for this to be the chat's last billing
            // entry.
            lastCostBillingDate == chatEndDate && lastBillingExpert == chatExpert
        } else {
            false
        }
    }

    internal fun getFormattedDate(timeStamp: Long): Int {
        // The calendar comes from DatePickerFragment.DateFormat and is set to the given epoch
        // milliseconds before FormattedDateCalculator turns it into an Int.
        return FormattedDateCalculator(DatePickerFragment.DateFormat.getCalendar().apply {
            time = Date(timeStamp)
        })
    }

    internal fun handleIncommingMessageFromServer(msg: Message?): Unit? {
        // Returns null only for a null message; every handled message returns Unit.
        if (msg == null) return null

        when {
            // Command notifications are checked first and in this order. Anything without a known
            // command falls through to the chat-message handling in else.
            msg.body?.data?.command == ChatMessageBodyDataCommand.WHOAMI_NOTIFICATOIN.commandType -> {
                mMyNickname = msg.body!!.data!!.nickname.toString()
                Logger.e(mTAG, "Who am I respond: " + mMyNickname)
            }
            msg.body?.data?.command == ChatMessageBodyDataCommand.TYPING_NOTIFICATOIN.commandType -> {
                // Our own typing echoes are ignored. This needs mMyNickname to be set already, by
                // WHOAMI or the first JOIN.
                if (msg.body!!.data!!.nickname != mMyNickname) {
                    Logger.e(mTAG, "Opponent is typing. Model: $msg")
                    mView.handleOpponentIsTyping(true)
                }
            }
            msg.body?.data?.command == ChatMessageBodyDataCommand.JOIN_NOTIFICATOIN.commandType -> {
                Logger.e(mTAG, "${msg.body!!.data!!.nickname} is JOINED the chat")
                // The first JOIN seen is taken as ourselves when our nickname is still unknown.
                // Only the first different nickname after that counts as the opponent, so the join
                // sound, view callback and tracking happen once.
                if (!this::mMyNickname.isInitialized) {
                    mMyNickname = msg.body!!.data!!.nickname.toString()
                } else if (msg.body!!.data!!.nickname != mMyNickname && !this::mOpponentNickName.isInitialized) {
                    mOpponentNickName = msg.body!!.data!!.nickname!!
                    mView.playSound(ChatSoundTypes.CHAT_CONNECTION_ESTABLISHED)
                    mView.handleOpponentJoinChat(msg)
                    trackChatSuccessfullyInitiated()
                }
            }

            msg.body?.data?.command == ChatMessageBodyDataCommand.LEAVE_NOTIFICATOIN.commandType -> {
                Logger.e(mTAG, "${msg.body!!.data!!.nickname} is LEFT (temporary) the chat." +
                        " !!!This information is only for logs! Do not show the message to a User!!! ")
            }
            msg.body?.data?.command == ChatMessageBodyDataCommand.END_NOTIFICATOIN.commandType -> {
                Logger.e(mTAG, "The chat is finished!")
                // Sends the unregister frame and finishes, or, for the special conditions, leaves
                // it to needUnregister.
                unregisterChat(msg)
            }
            msg.body?.data?.command == ChatMessageBodyDataCommand.BILLING_NOTIFICATOIN.commandType -> {
                Logger.e(mTAG, "Billing has come.")
                onBillingReceive(msg)
            }
            msg.body?.data?.command == ChatMessageBodyDataCommand.WARNING_NOTIFICATOIN.commandType -> {
                Logger.e(mTAG, "Warning notification has come.")
                mView.handleWarningNotification(msg)
            }
            else -> {
                // A message from the opponent is shown only once. A repeat of the last stored
                // messageNo, for example a replayed duplicate, is dropped.
                if (msg.body?.type == MessageBodyType.MESSAGE_SENT.type) {
                    if (msg.body!!.data?.nickname.toString() != mMyNickname) {
                        if (!this::mLastSuccessfulyReceivedMessage.isInitialized || msg.body!!.data?.messageNo !=
                            mLastSuccessfulyReceivedMessage.body?.data?.messageNo
                        ) {
                            Logger.e(mTAG, "Message is received from server: $msg")
                            mLastSuccessfulyReceivedMessage = msg
                            mView.handleReceivedMessage(msg)
                            mView.handleOpponentIsTyping(false)
                            mView.playSound(ChatSoundTypes.CHAT_MESSAGE_RECEIVED)
                        }
                    }
                }
                // A frame carrying our own nickname is the server confirming our message. It is
                // marked delivered and also becomes the last received message, which moves the
                // replay and inactivity reference.
                if (msg.body?.data?.nickname.toString() == mMyNickname) {
                    Logger.e(
                        mTAG,
                        "Our message is received from server as delivered: $msg"
                    )
                    mLastSuccessfulyReceivedMessage = msg
                    mView.handleReceivedMessage(msg, true)
                    mView.playSound(ChatSoundTypes.CHAT_MESSAGE_SENT)
                }
            }
        }
        return Unit
    }

    internal fun startInactivityTimer(millisecondsToEnd: Long) {
        // What the RxTimer observable emits is handled by InactivityTimerSubscriber. Only on
        // completion does the timer decide whether to end the chat.
        val disposable = RxTimer().getRepeatingTimerObservable(
            millisecondsToEnd,
            IntervalLong = 1
        ).subscribeOn(Schedulers.computation())
            .subscribe(InactivityTimerSubscriber, Consumer {
                Logger.e(mTAG, "ERROR: due to INACTIVITY TIMER")
            }, {
                // On completion the chat is finished only if the socket is down. With a live
                // socket the timer just ends.
                if (isWebSocketNotConnected()) {
                    Logger.e(
                        mTAG,
                        "INACTIVITY TIMER(${millisecondsToEnd} seconds) is done with NOT connected WebSocket"
                    )
                    finalActionForFinishChat(null)
                } else {
                    Logger.e(
                        mTAG,
                        "INACTIVITY TIMER(${millisecondsToEnd} seconds) is done with Connected WebSocket"
                    )
                }
                mTimerDisposable.dispose()
            })
        mTimerDisposable = disposable
    }

    private fun stopBillingChatTimer() {
        if (!mBillingTimerDisposable.isDisposed)
            mBillingTimerDisposable.dispose()
    }

    private fun stopInactivityTimer() {
        if (!mTimerDisposable.isDisposed)
            mTimerDisposable.dispose()
    }

    private var mBillingTimerDisposable: Disposable = Disposables.disposed()

    private fun onBillingReceive(message: Message) {
        // Only the first billing notification starts the timer; later ones are ignored until
        // setView resets the flag.
        if (!mBillingTimerStarted) {
            val currentTimestampUTC = System.currentTimeMillis()

            // Subtracting the elapsed time from now gives back the notification timestamp.
            // Example: now 10,000 and notification 7,000 give an elapsed time of 3,000, so the
            // start is 7,000. This requires notificationTimestamp to be non-null.
            val elapsedTime =
                (currentTimestampUTC - message.body?.data?.notificationTimestamp!!)

            mBillingStartTimeStamp = currentTimestampUTC - elapsedTime

            mBillingTimerStarted = true
            // Ticks every second and delivers on the main thread, because the tick updates the
            // view with the milliseconds since billing started.
            val disposable: Disposable? = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val elapsedMilliseconds = System.currentTimeMillis() - mBillingStartTimeStamp

                    mView.updateBillingTimerView(elapsedMilliseconds)
                }
                    , {
                        Logger.e(mTAG, "ERROR: onBillingReceive. Message: " + it.message)
                    })
            disposable ?: return
            mBillingTimerDisposable = disposable
        }
    }

    private fun trackChatSuccessfullyInitiated() {
        mView.trackChatSuccessfullyInitiated()
    }

    override fun prepareAndSendMessage(messageText: String) {
        val message: String
        if (isWebSocketNotConnected() ||
            !this::mChatExpertMutationResponse.isInitialized) {
            return
        }

        val m = Message(
            type = AddressTypesEnum.INBOUND_SEND_TEXT.type,
            body = Body(
                mChatExpertMutationResponse.data?.chatExpert?.chatId,
                Data(message = messageText),
                mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
            ),
            header = Headers(),
            subtype = ChatMessageTypesEnum.SEND.type
        )
        message = mGson.toJson(m)
        Logger.e(mTAG, "MESSAGE is SENT: $message")
        sendToWebsocket(message)
    }

    internal fun fetchNotReceivedMessages() {
        if (isWebSocketNotConnected()) {
            return
        }
        // A replay needs a reference point. Without any received message the server is not asked
        // for anything.
        if (!this::mLastSuccessfulyReceivedMessage.isInitialized) {
            return
        }

        // Asks the server to resend the messages after the last stored messageNo, which must be
        // non-null.
        val m = Message(
            type = AddressTypesEnum.INBOUND_SEND_REPLAY.type,
            body = Body(
                mChatExpertMutationResponse.data?.chatExpert?.chatId,
                Data(
                    lastSuccessfullyReceivedMessageNo =
                    mLastSuccessfulyReceivedMessage.body?.data?.messageNo!!
                ),
                mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
            ),
            header = Headers(),
            subtype = ChatMessageTypesEnum.SEND.type
        )
        val messageReplay = mGson.toJson(m)
        Logger.e(mTAG, "Replay-messages request is SENT: $messageReplay")
        sendToWebsocket(messageReplay)
    }

    override fun isWebSocketNotConnected(): Boolean {
        // The order matters: the isInitialized check comes before getReadyState, so an unset
        // client is never touched. Lost internet connectivity counts as disconnected even when the
        // socket still reports OPEN.
        return !mView.getInternetConnected() ||
                !this::mWebSocketClient.isInitialized ||
                mWebSocketClient.getReadyState() != ReadyState.OPEN
    }

    override fun prepareMessagesToShow(adapter: PresenterAdapter<Any>): Single<List<ChatMessage>> {

        // Entities are changed in place and then collected. Single.just means the work is already
        // done on the calling thread when this returns.
        val cList: ArrayList<ChatMessage> = ArrayList()

        for (index in 0 until adapter.itemCount) {

            val entity = adapter.get(index)
            if (entity is ChatMessage) {
                // previous holds the item at index - 1 and next the item at index + 1. Both casts
                // throw ClassCastException if a neighbour of a chat message is not a ChatMessage.
                val previous = if (index > 0) adapter.get(index - 1) as ChatMessage else null
                val next = if (adapter.itemCount > index + 1) adapter.get(index + 1) as ChatMessage else null
                val backgroundRes: Int = when (entity.messageType) {
                    ChatViewTypeEnum.INCOMING_MESSAGE -> {
                        // An incoming message followed by another incoming one is a middle bubble.
                        // Its title shows after a time gap, or when it starts a run. The last
                        // incoming message of a run gets the normal bubble and a title only if the
                        // message before it differs in type.
                        if (entity.messageType == next?.messageType) {
                            if (TimeGapChecker(previous?.timeStamp ?: Date().time, entity.timeStamp)) {
                                entity.showTitle = true
                            } else {
                                entity.showTitle =
                                    previous?.messageType != ChatViewTypeEnum.INCOMING_MESSAGE
                            }
                            R.drawable.chat_message_incomming_middle
                        } else {
                            entity.showTitle =
                                previous?.messageType != entity.messageType
                            R.drawable.chat_message_incomming
                        }
                    }
                    ChatViewTypeEnum.OUTCOMING_MESSAGE -> {
                        // An outgoing message after another outgoing one is a middle bubble.
                        // Without a time gap its top space is always false here, because previous
                        // is outgoing, and its title shows only on the last message of the run.
                        // Example: three outgoing messages A, B, C with no gaps: A gets the normal
                        // bubble and no title, B a middle bubble and no title, C a middle bubble
                        // with a title.
                        if (entity.messageType == previous?.messageType) {

                            if (TimeGapChecker(previous!!.timeStamp, entity.timeStamp)) {
                                entity.showTitle = true
                                entity.showTopSpace = true
                            } else {
                                entity.showTitle = next?.messageType != ChatViewTypeEnum.OUTCOMING_MESSAGE
                                entity.showTopSpace = previous!!.messageType != ChatViewTypeEnum.OUTCOMING_MESSAGE
                            }

                            R.drawable.chat_message_outcomming_middle
                        } else {
                            entity.showTitle = next?.messageType != entity.messageType
                            R.drawable.chat_message_outcomming
                        }
                    }
                    else -> {
                        // Any other message type gets background 0, meaning no drawable.
                        0
                    }
                }
                entity.background = backgroundRes
                cList.add(entity)
            }
        }
        return Single.just(cList)
    }

    override fun requestWhoAmI() {
        var m: Message
        // WHOAMI is only sent while connected; the answer sets mMyNickname in
        // handleIncommingMessageFromServer.
        if (isWebSocketNotConnected()) {
            return
        }

        m = Message(
            type = AddressTypesEnum.INBOUND_SEND_WHOIAM.type,
            body = Body(
                mChatExpertMutationResponse.data?.chatExpert?.chatId,
                memberParticipantNo = mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
            ),
            subtype = ChatMessageTypesEnum.SEND.type
        )
        Logger.e(mTAG, "Who am I request is sent. Model: ${mGson.toJson(m)}")
        sendToWebsocket(mGson.toJson(m))
    }

    override fun userIsTyping() {
        var m: Message
        if (isWebSocketNotConnected() ||
            !this::mChatExpertMutationResponse.isInitialized ||
            !this::mWebSocketClient.isInitialized ||
            mTypingDelayStarted
        ) {
            return
        }
        // The flag is set before the timer starts, and the timer clears it after 5000 ms on the
        // computation scheduler. Calls in between send nothing.
        mTypingDelayStarted = true
        val disposable: Disposable? = Observable.timer(5000, TimeUnit.MILLISECONDS)
            .subscribe({ _ ->
                mTypingDelayStarted = false

            }, { e ->
                Logger.e(mTAG, "ERROR: userIsTyping. Message: " + e.message)
            })
        disposable?.let { mDisposables.add(it) }
        m = Message(
            type = AddressTypesEnum.INBOUND_SEND_TYPING.type,
            body = Body(
                mChatExpertMutationResponse.data?.chatExpert?.chatId,
                memberParticipantNo = mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
            ),
            subtype = ChatMessageTypesEnum.SEND.type
        )
        Logger.e(mTAG, "User is typing: " + mGson.toJson(m))
        sendToWebsocket(mGson.toJson(m))
    }

    override fun billing() {
        var m: Message
        if (isWebSocketNotConnected()) {
            return
        }
        m = Message(
            type = AddressTypesEnum.INBOUND_SEND_TYPING.type,
            body = Body(
                mChatExpertMutationResponse.data?.chatExpert?.chatId,
                memberParticipantNo = mChatExpertMutationResponse.data?.chatExpert?.memberParticipantId
            ),
            subtype = ChatMessageTypesEnum.SEND.type
        )
        Logger.e(mTAG, "User is typing: ${mGson.toJson(m)}")
        sendToWebsocket(mGson.toJson(m))
    }

    override fun onDestroyPresenter() {
        // Closes the socket first, then stops every timer and task and disposes everything.
        // mDisposables is cleared rather than disposed, so it can still accept new items.
        if (this::mWebSocketClient.isInitialized)
            mWebSocketClient.close()
        stopInactivityTimer()
        stopBillingChatTimer()
        stopRepeatingPingTask()
        stopHeartbit()
        mDisposables.clear()
        mTimerDisposable.dispose()
        mBillingTimerDisposable.dispose()
        mPingDisposable.dispose()
        mConnectToChatDisposable.dispose()
        reconnectionDelayDisposable.dispose()
        mSubscriptions.clear()
    }

    override fun opponentJoinedChat(): Boolean {
        // True once handleIncommingMessageFromServer has recorded the opponent's nickname from a
        // JOIN.
        return this::mOpponentNickName.isInitialized
    }

    override fun onCreatePresenter(appversion: String) {
        // Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread. setView must already have run.
        mHandler = Handler()
        generateChatId(appversion)
    }

    companion object {
        /**
         * Passed to RxTimer as the repeat interval of the ping loop.
         */
        private const val CHAT_PING_INTERVAL: Int = 4
        /**
         * In seconds; showEndChat multiplies it by 1000 to get the 300000 ms inactivity threshold.
         */
        private const val INACTIVITY_TIME: Long = 300 // seconds
    }

}
