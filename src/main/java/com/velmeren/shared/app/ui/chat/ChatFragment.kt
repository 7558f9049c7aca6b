/*
 * Runs the screen for a live text chat with one expert: it reads the expert's details from the
 * fragment arguments, hands itself to an injected presenter, and turns the presenter's callbacks
 * into rows of a PresenterAdapter shown in a bottom-stacked RecyclerView. Most callbacks may
 * arrive off the main thread, so they switch to it with runOnUiThread before touching views. Two
 * headers at the top, a notification panel and a chat info panel, are shown and hidden in response
 * to the keyboard, upward drags, the connection state and the opponent joining. Elapsed time flows
 * from the billing timer updates into mTimerVal and mTimeMap, and the end-of-chat and leave rows
 * read their text from there. The lifecycle sets the order: onCreate injects and calls setView
 * before onViewCreated starts the presenter, onResume subscribes to the event bus and allows the
 * websocket, and onPause undoes both.
 */
package com.velmeren.shared.app.ui.chat

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.hideKeyboard
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.expert.getChatProduct
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.sound.GeneralMediaPlayer
import com.velmeren.shared.app.sound.GeneralSoundTypes
import com.velmeren.shared.app.sound.SoundUtils
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.chat.chat_rv_presenters.ChatIncomingMessagePresenter
import com.velmeren.shared.app.ui.chat.chat_rv_presenters.ChatNotificationPresenter
import com.velmeren.shared.app.ui.chat.chat_rv_presenters.ChatOutcomingMessagePresenter
import com.velmeren.shared.app.ui.chat.chat_rv_presenters.ChatTopEmptyPresenter
import com.velmeren.shared.app.ui.chat.models.ChatMessage
import com.velmeren.shared.app.ui.chat.models.Conditions
import com.velmeren.shared.app.ui.chat.models.Message
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertsList.VelmerenLinearLayoutManager
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.velmeren.shared.app.vibration.Vibration
import com.velmeren.shared.app.vibration.VibrationType
import com.common.android.utils.logging.Logger

import common.android.utils.analytics.AdjustHelper
import common.android.utils.analytics.EventTracker
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.loadCircularImage
import common.android.utils.ui.components.CustomDialog

import de.belrozo.app.R

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class ChatFragment : BaseFragment(), ChatContract.View, OnItemClickListener<Any> , RightToolbarHelperInterfaces.RightTextBtn {

    /**
     * Created only once, in initRecyclerView, and guarded by an isInitialized check, so the rows
     * survive when the view is recreated.
     */
    lateinit var mAdapter: PresenterAdapter<Any>
    internal val TAG = ChatFragment::class.java.simpleName
    /**
     * Written only by showBackButton(Boolean). onResume reads it to show the right toolbar text
     * icon only while the back icon is hidden.
     */
    var mBackButtonShown: Boolean = false
        private set
    /**
     * Set once the chat has ended. After that, setChatHasConnection no longer brings the
     * notification header back.
     */
    private var mDepricateShowingHeader: Boolean = false
    private var mEndedByUser = false
    /**
     * Stops animateDots from starting a second interval while one is running. The typing timeout
     * runnable resets it.
     */
    private var mAnimDotsStarted = false
    /**
     * Tracked by the soft keyboard listener. While it is true, connection changes do not show the
     * notification header.
     */
    private var keyboardOpen = false
    private var mHeaderShown = false
    /**
     * Elapsed chat time in seconds, as read by timeCounterBuilder. updateBillingTimerView converts
     * milliseconds to seconds before storing here, while presentEndFlowNotification stores its
     * argument as is.
     */
    private var mTimerVal = 0L
    private lateinit var mExpertDetails: ContentItemForDetails
    /**
     * A no-argument Handler uses the looper of the thread that constructs it. It carries the
     * typing timeout, the delayed hiding of the back button and the billing notice, and onDestroy
     * clears all of them.
     */
    internal val mHandler = Handler()
    /**
     * Set to true only by hideInputLayout, and never set back in this class.
     */
    var mChatFinished = false
        private set

    /**
     * True while the end-chat confirmation dialog is open. It prevents a second dialog and keeps
     * error dialogs from stacking on top of it.
     */
    private var mDialogIsAlredyShown = false
    private lateinit var mCustomDialog: CustomDialog
    var dialog: CustomDialog? = null

    /**
     * The chat counts as paid only when a chat product exists and its price is above zero. A price
     * of 0 is reported as free and 1.99 as paid.
     */
    private fun trackPaidChat() {
        val chatProduct = mExpertDetails.getChatProduct()
        val paidChat = chatProduct != null && chatProduct.price.price > 0f
        AdjustHelper.trackChat(paidChat, getString(R.string.expertPaidChatOrCall))
    }

    @Inject
    lateinit var mPresenter: ChatContract.Presenter

    @Inject
    lateinit var mVibrator: Vibration

    @Inject
    lateinit var mMediaPlayer: GeneralMediaPlayer

    @Inject
    lateinit var mEventBus: RxBus

    /**
     * Injection has to come first because mPresenter is lateinit and used right after. Missing
     * arguments fall back to an empty ContentItemForDetails instead of failing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
        mExpertDetails = arguments?.getParcelable<ContentItemForDetails>("ContentItemForList") ?: ContentItemForDetails()
        mPresenter.setView(this, mExpertDetails)
        mExpertName = mExpertDetails.displayName ?: title
        trackPaidChat()
    }

    /**
     * Order matters here. The time map is zeroed, the adapter is attached before initViews scrolls
     * it, and the notification header appears only on a first creation, when the adapter is still
     * empty. The presenter starts after that, and the placeholder row is added last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTimerVals()
        initRecyclerView()
        initViews()
        if (mAdapter.itemCount == 0) {
            showNotificationHeader(true)
        }
        mHeaderShown = true
        mPresenter.onCreatePresenter("1.2.7")
        addFirstEmptyItem()
    }

    /**
     * The bus subscription is paired with autoUnsubBus in onPause. The websocket is re-allowed
     * only when the flag is known and false; a null flag is left untouched.
     */
    override fun onResume() {
        super.onResume()
        subscribeBus()
        if (mPresenter.getAllowWebsocketConnection() != null) {
            if (mPresenter.getAllowWebsocketConnection() == false) {
                mPresenter.setAllowWebsocketConnection(true)
            }
        }
        getDummyDrawer()?.toolbar?.showRightTextIcon(!mBackButtonShown)
    }

    /**
     * Blocks websocket traffic while the fragment is not in the foreground. onResume turns it back
     * on.
     */
    override fun onPause() {
        super.onPause()
        autoUnsubBus()
        mPresenter.setAllowWebsocketConnection(false)
    }

    /**
     * Tears down every pending main-thread task, the dots animation, the header hide timer and any
     * queued adapter refresh, so none of them run against a destroyed fragment.
     */
    override fun onDestroy() {
        mPresenter.onDestroyPresenter()
        removeCheckTypingTaskFromHandler()
        mHandler.removeCallbacksAndMessages(null)
        if (!mAnimDotsDisposable.isDisposed) {
            mAnimDotsDisposable.dispose()
        }
        notifyDisposables.clear()
        headerShowTimerDisposable.dispose()
        super.onDestroy()
    }

    override fun backButtonPress() {
        onBackPressed()
    }

    override fun getLayout(): Int {
        return R.layout.chat_fragment
    }

    /**
     * Adds an EMPTY_MSG spacer row at index 0, only when the list is empty. Because of this row,
     * checks such as itemCount > 1 elsewhere mean "at least one real row".
     */
    private fun addFirstEmptyItem() {
        if (mAdapter.itemCount == 0) {
            mAdapter.add(
                ChatMessage(
                    ChatViewTypeEnum.EMPTY_MSG, "", "", null, 0
                ), ChatTopEmptyPresenter::class.java
            )
            notifyAdapterDataSetChanged()
        }
    }

    /**
     * Starts the keys the notification texts read at zero, so formatting before any timer update
     * prints 0 instead of null.
     */
    private fun initTimerVals() {
        mTimeMap["hour"] = 0
        mTimeMap["minute"] = 0
        mTimeMap["second"] = 0
    }

    /**
     * An outgoing row is titled with the clock time of sending only, in HH:mm form.
     */
    private fun prepareOutcomingMessageTitle(timeStamp: Long): String {
        return DatePickerFragment.DateFormat.HHmm.format(Date(timeStamp))
    }

    /**
     * Whole hours come from integer division, so a message 5 h 59 min old gives 5 and uses the
     * "today" template with HH:mm. A message 7 h old uses the date-and-time template, with the
     * date order chosen by DebugMenu.isCircle. A timestamp in the future gives a negative age and
     * also counts as today.
     */
    private fun prepareIncomingMessageTitle(time: Long): String {
        val timePeriod = System.currentTimeMillis() - time
        val hours = (timePeriod / 1000 / 60) / 60

        return if (hours < 6) {
            val announcement = DatePickerFragment.DateFormat.HHmm.format(Date(time))
            String.format(Localization.getString(R.string.chat_flow_timestamp_today), announcement)
        }
        else {
            val announcement = if (DebugMenu.isCircle()) DatePickerFragment.DateFormat.MMDDYYYY.format(
                Date(time)
            )  else DatePickerFragment.DateFormat.DDMMYYYY.format(Date(time))
            val announcement2 = DatePickerFragment.DateFormat.HHmm.format(Date(time))
            String.format(Localization.getString(R.string.chat_flow_timestamp_not_today), announcement, announcement2)
        }
    }

    /**
     * The title depends on the row type. For chat-ended rows, conditionNo distinguishes a member
     * leaving from an expert leaving; any other condition falls back to the inactivity flag, where
     * only true selects the inactivity title. Types not listed get an empty string.
     */
    private fun prepareFlowNotificationTitle(notifType: ChatViewTypeEnum,
                                             chatWasClosedByInactivity: Boolean?,
                                             message: Message?): String {
        return when(notifType) {
            ChatViewTypeEnum.NOTIFICATION_JOIN_MESSAGE -> {
                val announcement1 = Localization.getString(R.string.chat_flow_notification_title_reader_joined)
                String.format(announcement1, mExpertName)
            }
            ChatViewTypeEnum.NOTIFICATION_LEAVE_MESSAGE -> {
                Localization.getString(R.string.chat_flow_notification_title_reader_left)
            }
            ChatViewTypeEnum.NOTIFICATION_CHAT_ENDED -> {
                when(message?.body?.data?.conditionNo) {
                    Conditions.MEMBER_LOGOUT.type -> {
                        return Localization.getString(R.string.chat_flow_notification_title_user_left)
                    }
                    Conditions.MEMBER_LOGOUT_BEFORE_CHAT.type -> {
                        return Localization.getString(R.string.chat_flow_notification_title_user_left)
                    }
                    Conditions.EXPERT_LOGOUT.type -> {
                        return Localization.getString(R.string.chat_flow_notification_title_reader_left)
                    }
                    Conditions.EXPERT_LOGOUT_WITHOUT_MSG.type -> {
                        return Localization.getString(R.string.chat_flow_notification_title_reader_left)
                    }
                    else -> {
                        if (chatWasClosedByInactivity == true) {
                            Localization.getString(R.string.chat_flow_inactivity_title)
                        } else {
                            Localization.getString(R.string.chat_flow_end_message_title)
                        }
                    }
                }
            }
            ChatViewTypeEnum.NOTIFICATION_CONNECTION_CLOSED -> {
                Localization.getString(R.string.chat_flow_end_message_title)
            }
            ChatViewTypeEnum.NOTIFICATION_WARNING_LIMIT,
            ChatViewTypeEnum.NOTIFICATION_WARNING_TIMEOUT ->  {
                Localization.getString(R.string.chat_flow_warning_limit_header)
            }
            else -> ""
        }
    }

    /**
     * The body text for a notification row. Leave and closed rows need obj to be the time map, and
     * warning rows need obj to be the Message; otherwise the result is an empty string.
     */
    private fun prepareFlowNotificationMessage(notifyType: ChatViewTypeEnum,
                                               obj: Any?,
                                               chatClosedByInactivity: Boolean?,
                                               message: Message?): String {
        return when(notifyType) {
            ChatViewTypeEnum.NOTIFICATION_JOIN_MESSAGE -> {
                Localization.getString(R.string.chat_top_and_flow_notification_message_reader_joined)
            }
            ChatViewTypeEnum.NOTIFICATION_LEAVE_MESSAGE,
            ChatViewTypeEnum.NOTIFICATION_CONNECTION_CLOSED -> {
                if (obj is Map<*, *>) {
                    // An unchecked cast. A key missing from the map formats as null instead of
                    // throwing.
                    val timeMap: Map<String, Int?> = obj as Map<String, Int?>
                    when(message?.body?.data?.conditionNo) {
                        Conditions.MAX_DURATION_REACHED.type -> {
                            return Localization.getString(R.string.chat_flow_notification_max_duration)
                        }
                        Conditions.MEMBER_BLOCKED.type -> {
                            return Localization.getString(R.string.chat_flow_notification_member_blocked)
                        }

                        else -> {
                            // Only an explicit false gives the hours/minutes/seconds text. Null,
                            // as passed by handleOpponentLeftChat, takes the inactivity branch,
                            // which formats minutes and seconds only.
                            if (chatClosedByInactivity == false) {
                                String.format(Localization.getString(R.string.chat_flow_notification_message_reader_left),
                                    timeMap["hour"], timeMap["minute"], timeMap["second"]
                                )
                            }
                            else {
                                String.format(Localization.getString(R.string.chat_flow_inactivity_message),
                                    timeMap["minute"], timeMap["second"]
                                )
                            }
                        }
                    }
                } else ""
            }
            ChatViewTypeEnum.NOTIFICATION_WARNING_LIMIT,
            ChatViewTypeEnum.NOTIFICATION_WARNING_TIMEOUT ->  {
                // limitLeft from the message payload fills the placeholder of the limit or timeout
                // template.
                if (obj is Message) {
                    val text = when(notifyType) {
                        ChatViewTypeEnum.NOTIFICATION_WARNING_LIMIT -> {
                            Localization.getString(R.string.chat_flow_warning_limit)
                        }
                        ChatViewTypeEnum.NOTIFICATION_WARNING_TIMEOUT -> {
                            Localization.getString(R.string.chat_flow_warning_timeout)
                        }
                        else -> ""
                    }
                    val limit = obj.body?.data?.limitLeft
                    String.format(text, limit)
                }
                else ""
            }
            else -> ""
        }
    }

    /**
     * Reapplies the localized strings to the header captions and the input hint. Each lookup is
     * null-safe, so calling this without a view does nothing.
     */
    override fun localize() {
        view?.findViewById<TextView>(R.id.chatHeaderChattime)?.text = Localization.getString(R.string.chat_flow_time_title)
        view?.findViewById<TextView>(R.id.chatHeaderPrice)?.text = Localization.getString(R.string.chat_flow_price_title)
        view?.findViewById<TextView>(R.id.chatHeaderDuration)?.text = Localization.getString(R.string.chat_flow_duration_title)
        view?.findViewById<AppCompatEditText>(R.id.chatBottomTextInputField)?.hint = Localization.getString(R.string.chat_flow_send_hint)
    }

    /**
     * Medium font for the captions, regular for the values and the input field, and italic for the
     * typing indicator.
     */
    override fun setFonts() {
        super.setFonts()
        ViewExtensions.setFont(
            listOf(
                view?.findViewById<TextView>(R.id.chatTopNotificationMessage),
                view?.findViewById<TextView>(R.id.chatHeaderChattime),
                view?.findViewById<TextView>(R.id.chatHeaderPrice),
                view?.findViewById<TextView>(R.id.chatHeaderDuration)
            ),
            FontType.MEDIUM_AUTO.font
        )
        ViewExtensions.setFont(
            listOf(
                view?.findViewById<TextView>(R.id.chatHeaderPriceVal),
                view?.findViewById<TextView>(R.id.chatHeaderDurationVal),
                view?.findViewById<TextView>(R.id.chatHeaderChattimeVal),
                view?.findViewById<AppCompatEditText>(R.id.chatBottomTextInputField)
            ),
            FontType.REGULAR_AUTO.font
        )
        view?.findViewById<AppCompatTextView>(R.id.chatBottomOpponentActionTyping)?.also {
            ViewExtensions.setFont(it, FontType.ITALIC_AUTO.font)
        }
    }

    /**
     * stackFromEnd keeps a short conversation pinned to the bottom, the way chat lists behave. The
     * scroll listener is added on each call.
     */
    private fun initRecyclerView() {
        if (!::mAdapter.isInitialized) {
            mAdapter = PresenterAdapter()
            mAdapter.setOnItemClickListener(this)
        }

        view?.findViewById<RecyclerView>(R.id.chatList)?.apply {
            val linearLayoutManager = VelmerenLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            linearLayoutManager.stackFromEnd = true
            layoutManager = linearLayoutManager
            adapter = this@ChatFragment.mAdapter
            addOnScrollListener(mScrollListener)
        }
    }

    /**
     * True only while the finger is dragging the list. Flings and programmatic scrolls do not
     * count.
     */
    private var isUserScrolling = false
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            isUserScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
        }

        // A positive dy means the content moves toward the end, so only upward drags (dy ≤ 0)
        // reveal the chat info header.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
           if (isUserScrolling) {
               if (dy > 0) {return}
               showChatInfoHeader(true)
               recyclerView.canScrollVertically(-1)
           }
        }
    }

    /**
     * Called from onViewCreated, which is why view!! holds here. The expert photo goes into both
     * the header avatar and the typing indicator avatar.
     */
    private fun initViews() {
        mExpertDetails.photo?.let {
            view!!.findViewById<ImageView>(R.id.chatHeaderImage).loadCircularImage(
                it, mExpertDetails.facePosition)
            view!!.findViewById<AppCompatImageView>(R.id.chatBottomOpponentActionImage).loadCircularImage(
                it, mExpertDetails.facePosition)
        }
        mExpertDetails.getChatProduct()?.price?.let {
            val priceVal: Float = it.price.toFloat()
            view?.findViewById<TextView>(R.id.chatHeaderPriceVal)?.apply {
                text = ViewHelper.localize(priceVal, true, false)
            }
        }

        // Sending is gated inside handleUserMessageSend, so a tap on an empty field or while
        // disconnected does nothing.
        view?.findViewById<AppCompatImageButton>(R.id.chatBottomSend)?.setOnClickListener {
            Logger.d(TAG,"chatBottomSend is clicked")
            handleUserMessageSend()
        }

        // The attach button only logs the tap.
        view?.findViewById<AppCompatImageButton>(R.id.chatBottomAttach)?.setOnClickListener {
            Logger.d(TAG,"chatBottomAttach is clicked")
        }

        notifyAdapterDataSetChanged()
        view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)

        // Every edit refreshes the send icon and tells the presenter the user is typing. This also
        // fires when handleUserMessageSend clears the field.
        view?.findViewById<AppCompatEditText>(R.id.chatBottomTextInputField)?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkInputTextField()
                mPresenter.userIsTyping()
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {}

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {}
        })

        // An open keyboard hides the chat info header to free space, and closing the keyboard
        // shows it again.
        KeyboardUtils.addKeyboardToggleListener(activity,
            object : KeyboardUtils.SoftKeyboardToggleListener {
                override fun onToggleSoftKeyboard(isVisible: Boolean) {
                    Logger.d(TAG, "Keyboard show: $isVisible")
                    if (isVisible) {
                        this@ChatFragment.keyboardOpen = true
                        showChatInfoHeader(false)
                    } else {
                        this@ChatFragment.keyboardOpen = false
                        showChatInfoHeader(true)
                    }
                }
            })

        // The 200 ms delay runs the back-button toggle after the toolbar has been set up for this
        // screen.
        mHandler.postDelayed({
            showBackButton(false)
        }, 200)
    }

    /**
     * The send icon shows as inactive when the field is empty or the websocket is not connected,
     * and as active otherwise.
     */
    internal fun checkInputTextField() {
        val inputField = view?.findViewById<AppCompatEditText>(R.id.chatBottomTextInputField) ?: return
        if (inputField.text.isNullOrEmpty() || mPresenter.isWebSocketNotConnected()) {
            view?.findViewById<AppCompatImageButton>(R.id.chatBottomSend)?.setImageResource(R.drawable.chat_send)
        } else {
            view?.findViewById<AppCompatImageButton>(R.id.chatBottomSend)?.setImageResource(R.drawable.chat_send_active)
        }
    }

    /**
     * Each call restarts a 6 s timeout, so the indicator stays visible only while typing events
     * keep arriving less than 6 s apart. The dots animation starts only if it is not already
     * running.
     */
    override fun handleOpponentIsTyping(isTyping: Boolean) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Logger.d(TAG, "handleOpponentIsTyping, isTyping: $isTyping")
                view?.findViewById<ConstraintLayout>(R.id.chatBottomOpponentActionLayout)?.visibility =
                    if (isTyping) View.VISIBLE else View.GONE
                view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)
                removeCheckTypingTaskFromHandler()
                mHandler.postDelayed(mCheckingIfExpertTyping, 6000L)
                val titleText = String.format(Localization.getString(R.string.chat_flow_opponent_is_typing), mExpertName)
                if (!mAnimDotsStarted) animateDots(titleText)
            }
        })
    }

    private var mAnimDotsDisposable = Disposables.disposed()
    private var dotsCount: Int = 0
    /**
     * Ticks every 300 ms, starting at once. dotsCount runs 1,2,3,4,5,0, and the text is rebuilt
     * from the prefix on every tick. For 4, three dots are appended and then one character is
     * deleted at length-2, which leaves two dots. So the sequence is P., P.., P..., P.., P., P,
     * and then it repeats.
     */
    private fun animateDots(messagePrefix: String) {
        dotsCount = 0
        mAnimDotsStarted = true
        Logger.d("Animation Start observable")
        mAnimDotsDisposable = Observable.interval(0, 300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dotsCount++
                dotsCount %= 6
                val messageSb = StringBuffer(messagePrefix)
                for (i in 0 until dotsCount) {
                    if (i < 3) messageSb.append('.')
                    else messageSb.delete(messageSb.length - 2,messageSb.length - 1)
                }
                view?.findViewById<AppCompatTextView>(R.id.chatBottomOpponentActionTyping)?.text = messageSb.toString()
            }, animateDotsErrorConsumer)
    }

    /**
     * A getter, so each read creates a new Consumer. Errors are logged and end the animation
     * stream.
     */
    private val animateDotsErrorConsumer: Consumer<Throwable>
        get() = Consumer { throwable ->
           Logger.e("ERROR in animateDots() in ChatFragment, throwable mes: ${throwable.message}")
        }


    /**
     * Cancels a pending typing timeout without touching any other handler task.
     */
    private fun removeCheckTypingTaskFromHandler() {
        mHandler.removeCallbacks(mCheckingIfExpertTyping)
    }

    /**
     * Fires 6 s after the last typing event. It hides the indicator, stops the dots, and clears
     * mAnimDotsStarted so the next typing event can restart them.
     */
    private var mCheckingIfExpertTyping: Runnable = object: Runnable {
        override fun run() {
            try {
                Logger.d(TAG, "Stop counter for 6000 Milliseconds")
                view?.findViewById<ConstraintLayout>(R.id.chatBottomOpponentActionLayout)?.visibility = View.GONE
                mAnimDotsDisposable.dispose()
                mAnimDotsStarted = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The user's own messages come back as echoes. They were already added locally by
     * handleUserMessageSend, so only the billing notice is considered for them. A body with empty
     * text is dropped. Incoming rows need receiveTimeUTC to be non-null.
     */
    override fun handleReceivedMessage(message: Message, myMessage: Boolean) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                message.body?.let {
                    if (it.data?.text.isNullOrEmpty()) return
                }
                if (myMessage) {
                    showNotificationIfNoBillingYet()
                    return
                }
                removeCheckTypingTaskFromHandler()
                Logger.d(TAG, "handleReceivedMessage, message received: $message")

                message.body?.apply {
                    mAdapter.add(
                        ChatMessage(
                            ChatViewTypeEnum.INCOMING_MESSAGE,
                            data?.text.toString(),
                            prepareIncomingMessageTitle(data?.receiveTimeUTC!!),
                            mExpertDetails,
                            message.background,
                            time = timestampUTC
                        ),
                        ChatIncomingMessagePresenter::class.java
                    )
                }

                notifyAdapterDataSetChanged()
                view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)
                showNotificationHeader(false)
                // Only messages stamped within the last two minutes may vibrate, so replayed
                // history stays quiet.
                if (checkMessageCreationTimeNotLongAgo(message)) vibrate(VibrationType.TRIPLE_SHORT)
            }

        })
    }

    /**
     * For example, a message stamped 90 s ago gives 90000 ≤ 120000 and returns true. One stamped 3
     * min ago returns false. A null body also returns false.
     */
    private fun checkMessageCreationTimeNotLongAgo(message: Message): Boolean {
        val deadTimer = 2 * 60 * 1000 //2 minutes

        return if (message.body != null) {
            (System.currentTimeMillis() - message.body.timestampUTC) <= deadTimer
        } else {
            false
        }
    }


    /**
     * The shown row uses the trimmed text, while the presenter receives the untrimmed text. The
     * text must be read before the field is cleared, and clearing it triggers the text watcher
     * again.
     */
    private fun handleUserMessageSend() {
        if (!sendButtonCanBePressed()) return
        if (!mPresenter.getBillingStarted()) {
            view?.findViewById<View>(R.id.chatTopNotificationInclude)?.also {
                it.setTopNotificationPanel(ChatNotificationTypeEnum.CHARGING_EXPERT_FIRST_MESSAGE)
            }
        }
        view?.findViewById<AppCompatEditText>(R.id.chatBottomTextInputField)?.also {
            mAdapter.add(ChatMessage(
                    ChatViewTypeEnum.OUTCOMING_MESSAGE,
                    it.text.toString().trim(),
                    prepareOutcomingMessageTitle(System.currentTimeMillis()),
                    null,
                    R.drawable.chat_message_outcomming),
                ChatOutcomingMessagePresenter::class.java
            )
                notifyAdapterDataSetChanged()
            view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)

            mPresenter.prepareAndSendMessage(it.text.toString())
            it.text?.clear()
        }
    }

    /**
     * All three conditions must hold: the field exists, its trimmed text is not empty, and the
     * websocket is connected.
     */
    private fun sendButtonCanBePressed(): Boolean {
        return (view?.findViewById<AppCompatEditText>(R.id.chatBottomTextInputField) != null)
                    && (view?.findViewById<AppCompatEditText>(R.id.chatBottomTextInputField)?.text?.trim()?.isNotEmpty() ?: false)
                    && !mPresenter.isWebSocketNotConnected()
    }

    /**
     * Once the expert joins, the chat info header is scheduled to hide after 4 s and a join row is
     * appended.
     */
    override fun handleOpponentJoinChat(message: Message) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Logger.d(TAG, "handleReceivedMessage, message received: $message")
                hideChatInfoHeaderWithTimer()
               mAdapter.add(ChatMessage(
                       ChatViewTypeEnum.NOTIFICATION_JOIN_MESSAGE,
                       prepareFlowNotificationMessage(ChatViewTypeEnum.NOTIFICATION_JOIN_MESSAGE,
                           null,
                           null,
                           message),
                       prepareFlowNotificationTitle(ChatViewTypeEnum.NOTIFICATION_JOIN_MESSAGE,
                           null,
                           message),
                       mExpertDetails,
                       message.background),
                   ChatNotificationPresenter::class.java)
                notifyAdapterDataSetChanged()
               view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)
            }
        })
    }

    /**
     * Both headers come back, the chat time value is refreshed from mTimerVal, and the leave row
     * formats its text from the current mTimeMap.
     */
    override fun handleOpponentLeftChat(message: Message) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Logger.d(TAG, "handleReceivedMessage, message received: $message")
                showNotificationHeader(true)
                showChatInfoHeader(true)
                view?.findViewById<TextView>(R.id.chatHeaderChattimeVal)?.text = timeCounterBuilder()
                mAdapter.add(
                    ChatMessage(ChatViewTypeEnum.NOTIFICATION_LEAVE_MESSAGE,
                        prepareFlowNotificationMessage(ChatViewTypeEnum.NOTIFICATION_LEAVE_MESSAGE,
                            mTimeMap,
                            null,
                            message),
                        prepareFlowNotificationTitle(ChatViewTypeEnum.NOTIFICATION_LEAVE_MESSAGE,
                            null,
                            message),
                        mExpertDetails,
                        message.background),
                ChatNotificationPresenter::class.java)
                notifyAdapterDataSetChanged()
                view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)
            }
        })
    }

    /**
     * Only the exact limit type selects LIMIT. Every other type value, including null, is shown as
     * a timeout warning.
     */
    override fun handleWarningNotification(message: Message) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Logger.d(TAG, "handleWarningNotification, message received: $message")
                val notifyType = if (message.body?.data?.type == ChatViewTypeEnum.NOTIFICATION_WARNING_LIMIT.type) {
                    ChatViewTypeEnum.NOTIFICATION_WARNING_LIMIT
                }
                else{
                    ChatViewTypeEnum.NOTIFICATION_WARNING_TIMEOUT
                }
                    mAdapter.add(
                        ChatMessage(
                            notifyType,
                            prepareFlowNotificationMessage(notifyType,
                                message,
                                null,
                                message),
                            prepareFlowNotificationTitle(notifyType,
                                null,
                                message),
                            mExpertDetails,
                            message.background
                        ),
                        ChatNotificationPresenter::class.java)
                    notifyAdapterDataSetChanged()
                    view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)
                }
        })
    }

    /**
     * When the notification header hides, the info header is snapped back to y 0 if it had been
     * pushed down below it.
     */
    internal fun showNotificationHeader(show: Boolean) {
        view?.findViewById<View>(R.id.chatTopNotificationInclude)?.also {
            it.showViewWithAnimation(show)
            view?.findViewById<View>(R.id.chatTopChatInfoInclude)?.apply {
                    if ((y > 0) && !show) {
                        y = 0f
                    }
            }
        }
    }

    /**
     * Until the opponent joins, the info header is always shown, whatever the value of show. After
     * that, the start offset is 0 when the notification header's y is non-negative, and minus its
     * height otherwise. Each show also schedules a hide.
     */
    fun showChatInfoHeader(show: Boolean) {
        if (!mPresenter.opponentJoinedChat()) {
            view?.findViewById<View>(R.id.chatTopChatInfoInclude)?.also {
                it.showViewWithAnimation(true)
            }
            return
        }
        if (show) {
            view?.findViewById<View>(R.id.chatTopChatInfoInclude)?.also {
                val notificationHeaderShown: Boolean = view?.findViewById<View>(R.id.chatTopNotificationInclude)!!.y >= 0
                val showFromY = if (notificationHeaderShown) {
                    0f
                } else {
                    -(view?.findViewById<View>(R.id.chatTopNotificationInclude)!!.height.toFloat())
                }
                it.showViewWithAnimation(showFromY)
            }
        }
        else {
            view?.findViewById<View>(R.id.chatTopChatInfoInclude)?.also {
                it.showViewWithAnimation(false)
            }
        }

        if (show) {
            if (mPresenter.opponentJoinedChat()) {
                hideChatInfoHeaderWithTimer()
            }
        }
    }

    /**
     * Disposing the previous timer first means only the latest 4 s countdown fires. A show at t=0
     * s and another at t=3 s hide the header at t=7 s.
     */
    private fun hideChatInfoHeaderWithTimer() {
        val headerShowTimeInMillisec = 4000L
        headerShowTimerDisposable.dispose()
        headerShowTimerDisposable = Completable
            .timer(headerShowTimeInMillisec, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.findViewById<View>(R.id.chatTopChatInfoInclude)?.also {
                    showChatInfoHeader(false)
                }
            }, hideChatInfoHeaderErrorConsumer)
    }

    /**
     * Starts out disposed, so the first dispose call in hideChatInfoHeaderWithTimer and onDestroy
     * has no effect.
     */
    private var headerShowTimerDisposable: Disposable = Disposables.disposed()

    private val hideChatInfoHeaderErrorConsumer: Consumer<Throwable>
        get() = Consumer {
            Logger.e(
                "ERROR: in hideChatInfoHeaderWithTimer() in ChatFragment. Throwable message: " + it.message
            )
        }

    /**
     * Holds the hour, minute and second keys that the leave and end texts read. It is refilled by
     * timeToShow on every billing tick and by presentEndFlowNotification.
     */
    private var mTimeMap: HashMap<String, Int> = HashMap(4)

    /**
     * If the expert never accepted the chat, the screen goes back and shows a dialog instead of an
     * end row. Without a last message, the end row is added only while the time view still exists.
     */
    override fun handleChatEnded(timeToShow: Long,
                                 chatWasClosedByInactivity: Boolean?,
                                 lastMessage: Message?) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Logger.d(TAG,"handleChatEnded, Chat is ended (msg from server). " +
                        "Time: $timeToShow")
                if (lastMessage != null) {
                    when(lastMessage.body?.data?.conditionNo) {
                        Conditions.EXPERT_INITIAL_TIMEOUT.type -> {
                            Logger.d(TAG,"handleChatEnded, Chat is ended because " +
                                    "Expert has not Accepted the Chat")
                            backButtonPress()
                            DialogFactory.createSuccessDialog(
                                Localization.getString(R.string.chat_messagebox_reader_not_accepted),
                                Localization.getString(R.string.chat_flow_warning_timeout_header)).show()
                        }
                        else -> {
                            presentEndFlowNotification(timeToShow,
                                chatWasClosedByInactivity,
                                lastMessage)
                        }
                    }
                }
                else {
                    if (view?.findViewById<TextView>(R.id.chatHeaderChattimeVal) != null) {
                        presentEndFlowNotification(timeToShow,
                            chatWasClosedByInactivity)
                    }
                }
            }
        })
    }

    /**
     * The row type is LEAVE, the text comes from CONNECTION_CLOSED and the title from CHAT_ENDED.
     * For example, timeToShow 3725 gives hour 1, minute 2, second 5 and shows "1h 2m 5s".
     * Afterwards the input and the headers are hidden for good.
     */
    private fun presentEndFlowNotification(timeToShow: Long,
                                           chatWasClosedByInactivity: Boolean?,
                                           lastMessage: Message? = null) {
        activity?.runOnUiThread(object : Runnable {

            override fun run() {
                mTimerVal = timeToShow
                view?.findViewById<TextView>(R.id.chatHeaderChattimeVal)?.text = timeCounterBuilder()
                mTimeMap["hour"] = getHours(timeToShow).toInt()
                mTimeMap["minute"] = getMinutes(timeToShow).toInt()
                mTimeMap["second"] = getSeconds(timeToShow).toInt()

                mAdapter.add(
                    ChatMessage(ChatViewTypeEnum.NOTIFICATION_LEAVE_MESSAGE,
                        prepareFlowNotificationMessage(ChatViewTypeEnum.NOTIFICATION_CONNECTION_CLOSED,
                            mTimeMap,
                            chatWasClosedByInactivity,
                            lastMessage),
                        prepareFlowNotificationTitle(ChatViewTypeEnum.NOTIFICATION_CHAT_ENDED,
                            chatWasClosedByInactivity,
                            lastMessage),
                        mExpertDetails,
                        lastMessage?.background ?: R.drawable.chat_message_incomming),
                    ChatNotificationPresenter::class.java)

                notifyAdapterDataSetChanged()
                view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)
                showBackButton()
                showNotificationHeader(false)
                view!!.findViewById<View>(R.id.chatTopChatInfoInclude).visibility = View.GONE
                mDepricateShowingHeader = true
                hideInputLayout()
            }
        })
    }

    /**
     * Shorthand for showing the back icon, which also hides the right text icon.
     */
    private fun showBackButton(): MainActivity? {
        return showBackButton(true)
    }

    /**
     * The hours part is left out when it is 0, so 125 s prints "2m 5s". A negative value prints
     * zeros for every part.
     */
    private fun timeCounterBuilder(): StringBuilder {
        val timeShowBuilder = StringBuilder()
        val hoursVal = getHours(mTimerVal)

        if (hoursVal != 0L) {
            timeShowBuilder.append(if (mTimerVal > 0) getHours(mTimerVal) else 0)
            timeShowBuilder.append("h ")
        }
        timeShowBuilder
            .append(if (mTimerVal > 0) getMinutes(mTimerVal) else 0)
            .append("m ")
            .append(if (mTimerVal > 0) getSeconds(mTimerVal) else 0)
            .append("s")
        return timeShowBuilder
    }

    /**
     * Closes the input like a finished chat, adds a fixed cannot-reconnect row, and hides the info
     * header.
     */
    override fun handleReconnectionUnsuccessful() {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Logger.d(TAG,"handleReconnectionUnsuccessful, reconnection is stopped")
                hideInputLayout()
                showBackButton()
                mAdapter.add(ChatMessage(
                    ChatViewTypeEnum.NOTIFICATION_LEAVE_MESSAGE,
                    Localization.getString(R.string.chat_flow_cannot_reconnect_message_text),
                    Localization.getString(R.string.chat_flow_cannot_reconnect_message_title),
                    mExpertDetails,
                    R.drawable.chat_message_incomming),
                    ChatNotificationPresenter::class.java)
                notifyAdapterDataSetChanged()
                view?.findViewById<RecyclerView>(R.id.chatList)?.scrollToPosition(mAdapter.itemCount - 1)
                showChatInfoHeader(false)
            }
        })
    }

    /**
     * With an empty adapter it notifies directly. Otherwise the presenter prepares the rows on a
     * computation thread and the refresh runs on the main thread afterwards. The subscriptions are
     * kept so that onDestroy can drop the ones still pending.
     */
    private fun notifyAdapterDataSetChanged() {
       if (mAdapter.itemCount == 0) mAdapter.notifyDataSetChanged()
        else {
           val refreshAdapter: (List<ChatMessage>) -> Unit = { mAdapter.notifyDataSetChanged() }
           notifyDisposables.add(
               Single.just(mAdapter)
                   .flatMap {
                       mPresenter.prepareMessagesToShow(it)
                   }
                   .subscribeOn(Schedulers.computation())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe({ refreshAdapter(it) }, {
                       Logger.e("ERROR: in notifyAdapterDataSetChanged() in ChatFragment. Throwable message: " + it.message)
                   })
           )
       }
    }

    /**
     * Collects the pending refresh subscriptions. onDestroy clears it with clear(), which disposes
     * the pending ones.
     */
    private val notifyDisposables = CompositeDisposable()

    /**
     * Each call that finds the notification view decrements the counter, and the call returns
     * early only while the counter stays above 0. A lost connection shows the notification header
     * unless the chat has ended or the keyboard is open.
     */
    override fun setChatHasConnection(haveConnection: Boolean) {
        if (view?.findViewById<View>(R.id.chatTopNotificationInclude) == null) return
      --mFirstConnectionCount
        if (mFirstConnectionCount > 0) {
            return
        }
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                checkInputTextField()
                if (!mDepricateShowingHeader && !keyboardOpen) {
                    showNotificationHeader(!haveConnection)
                }
            }
        })
    }

    /**
     * Start value for the countdown in setChatHasConnection.
     */
    private var mFirstConnectionCount = 1

    /**
     * Checks again after 100 ms. With real rows beyond the placeholder, the charging notice
     * appears if billing still has not started; otherwise a wait-for-expert notice appears. The
     * header is shown in both cases.
     */
    internal fun showNotificationIfNoBillingYet() {
        if (!mPresenter.getBillingStarted()) {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    if (mAdapter.itemCount > 1) {
                        if (!mPresenter.getBillingStarted()) {
                            view!!.findViewById<View>(R.id.chatTopNotificationInclude).setTopNotificationPanel(
                                ChatNotificationTypeEnum.CHARGING_EXPERT_FIRST_MESSAGE
                            )
                        }
                    } else {
                        view!!.findViewById<View>(R.id.chatTopNotificationInclude).setTopNotificationPanel(
                            ChatNotificationTypeEnum.WAIT_FOR_EXPERT_CONNECTION
                        )
                    }
                    showNotificationHeader(true)
                }
            }, 100)
        }
    }

    /**
     * The timer reports milliseconds. For example, 65000 becomes 65 s, which displays as "01:05"
     * and also updates mTimeMap.
     */
    override fun updateBillingTimerView(timeToShow: Long) {
        mTimerVal = timeToShow / 1000
        view?.findViewById<TextView>(R.id.chatHeaderDurationVal)?.text = this.timeToShow(timeToShow / 1000)
    }

    /**
     * Marks the chat finished, hides the keyboard, and removes the input bar and both headers.
     */
    private fun hideInputLayout() {
        mChatFinished = true
        activity?.let { it.hideKeyboard() }
        view?.findViewById<View>(R.id.chatBottomPartLayout)?.apply { visibility = View.GONE }
        view?.findViewById<View>(R.id.chatTopChatInfoInclude)?.also {
            it.visibility = View.GONE
        }
        view?.findViewById<View>(R.id.chatTopNotificationInclude)?.also {
            it.visibility = View.GONE
        }
    }

    /**
     * When real rows exist, the user has to confirm, and confirming closes the chat without
     * navigating back. With only the placeholder row, the chat closes and the screen goes back at
     * once.
     */
    private fun onFinishChatButtonClicked(): Any? {
        if (mDialogIsAlredyShown) return returnTransition
        Logger.d(TAG,"onFinishChatButtonClicked")
        if (mAdapter.itemCount > 1) {
            mDialogIsAlredyShown = true
            mCustomDialog = DialogFactory.createAlertDialog(Localization.getString(R.string.chat_flow_end_message_text),
                Localization.getString(R.string.chat_flow_end_message_title),
                object : DialogFactory.SuccessHandler {
                    override fun onSuccess() {
                        mDialogIsAlredyShown = false
                        closeConnection(false)
                    }
                })
                .setOkText(Localization.getString(R.string.chat_flow_end_button_yes))
                .setCancelText(Localization.getString(R.string.chat_flow_end_button_cancel))
            mCustomDialog.setCancelClickListener {
                mDialogIsAlredyShown = false
                mCustomDialog.dismiss()
            }
            mCustomDialog.show()
        }
        else {
            closeConnection(true)
        }
        return Unit
    }

    /**
     * The back icon and the right text icon are always set to opposite states. Nothing happens
     * when the activity is not a MainActivity.
     */
    private fun showBackButton(showBackButton: Boolean): MainActivity? {
        return (activity as? MainActivity)?.also {
            mBackButtonShown = showBackButton
            it.dummyDrawer?.toolbar?.showHomeIcon(showBackButton)
            it.dummyDrawer?.toolbar?.showRightTextIcon(!showBackButton)
        }
    }

    /**
     * Pads each part to two digits, and shows hours only when they are non-zero. For example, 3725
     * gives "01:02:05" and 65 gives "01:05". As a side effect it also stores the parts in
     * mTimeMap.
     */
    private fun timeToShow(time: Long): StringBuilder {
        var timeShow = StringBuilder()
        val hours = getHours(time)
        if (hours != 0L) {
            timeShow = timeShow
                .append(String.format("%1$02d", hours))
                .append(":")
        }
        val minutes = getMinutes(time)
        val seconds = getSeconds(time)
        timeShow
            .append(String.format("%1$02d", minutes))
            .append(":")
            .append(String.format("%1$02d", seconds))
        mTimeMap["hour"] = hours.toInt()
        mTimeMap["minute"] = minutes.toInt()
        mTimeMap["second"] = seconds.toInt()
        return timeShow
    }

    /**
     * Time is in seconds, so 3725 gives 1.
     */
    private fun getHours(time: Long): Long {
        return (time / 60) / 60
    }

    /**
     * Minutes within the hour, so 3725 gives 62 % 60 = 2.
     */
    private fun getMinutes(time: Long): Long {
        return (time / 60) % 60
    }

    /**
     * Seconds within the minute, so 3725 gives 5.
     */
    private fun getSeconds(time: Long): Long {
        return time % 60
    }

    /**
     * Names longer than 21 characters are cut to 20 plus an ellipsis, so a 25-character name
     * becomes 21 characters. A name of exactly 21 characters is kept as it is.
     */
    override fun getTitle(): String {
        val name: String = if (mExpertName.length > 21) {
            mExpertName.substring(0, 20) + '\u2026' //'…'
        } else mExpertName
        return name
    }

    private var mExpertName: String = ""

    /**
     * Navigating back waits for the presenter's close callback, so the screen leaves only after
     * the close command has been handled.
     */
    private fun closeConnection(pressBack: Boolean = false) {
            mPresenter.closeChatCommandToWebsocket {
                if (pressBack) onBackPressed()
            }
    }

    /**
     * Falls back to false when the host activity is not a MainActivity.
     */
    override fun getInternetConnected(): Boolean {
        return (activity as? MainActivity)?.internetConnected ?: false
    }

    /**
     * Row taps are only logged.
     */
    override fun onItemClick(obj: Any, view: View, position: Int) {
        Logger.d(TAG, "ChatFragment, item clicked")
    }

    /**
     * Sound plays only when neither media nor ring sound is muted.
     */
    override fun playSound(soundRes: GeneralSoundTypes) {
        context?.let {
            if (!SoundUtils.isMediaSoundMuted(it) && !SoundUtils.isRingSoundMuted(it)) {
                mMediaPlayer.play(soundRes, it)
            }
        }
    }

    /**
     * The complement of playSound: vibration happens only when media or ring sound is muted.
     */
    override fun vibrate(vibrationType: VibrationType) {
        context?.let {
            if (SoundUtils.isMediaSoundMuted(it) || SoundUtils.isRingSoundMuted(it)) {
                mVibrator.vibrate(vibrationType)
            }
        }
    }

    /**
     * Sends one screen event and one Firebase event, and reports the chat through AdjustHelper.
     */
    override fun trackChatSuccessfullyInitiated() {
        EventTracker.getInstance()
            .track(
                getString(R.string.gA_Screen_Name_Chat),
                getString(R.string.gA_Category_OnConnection),
                getString(R.string.gA_Event_Success),
                getString(R.string.gA_Label_Connection_Successfully_Established)
            )
        AdjustHelper.trackExpertChat(context)
        EventTracker.getInstance().trackFirebaseEvent("initiate_chat", null)
    }

    override fun showProgressBar(show: Boolean) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                    if (show) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * The error text becomes the dialog message with an empty title. It is skipped while the
     * end-chat confirmation is open.
     */
    override fun handledErrorsTreating(errorType: String) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Logger.e(TAG, "handledErrorsTreating, error: $errorType")
                if (!mDialogIsAlredyShown) {
                    dialog = DialogFactory.createSuccessDialog(errorType, "")
                    dialog?.show()
                }
            }
        })
    }

    /**
     * Starts out disposed, so calling autoUnsubBus before any subscription is harmless.
     */
    private var mRxBusDisposable: Disposable = Disposables.disposed()

    /**
     * Events are delivered on the main thread because handlerBus may open a dialog.
     */
    private fun subscribeBus() {
        mRxBusDisposable = mEventBus.toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any> { o ->
                handlerBus(o)
            }, Consumer<Throwable> { throwable ->
                Logger.e(TAG, "ERROR: subscribeBus() in ChatFragment. Throwable message: ${throwable.message}") })
    }

    private fun autoUnsubBus() {
        mRxBusDisposable.dispose()
    }

    /**
     * Only CHAT_FINISH is acted upon. Other BusEvents values and other object types are ignored.
     */
    private fun handlerBus(o: Any) {
        if (o is BusEvents) {
            when (o) {
                BusEvents.CHAT_FINISH -> {
                    mEndedByUser = true
                    onFinishChatButtonClicked()
                }
                else -> {}
            }
        }
    }
}
