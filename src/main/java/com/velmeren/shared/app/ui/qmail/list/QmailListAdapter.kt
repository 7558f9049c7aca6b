/*
 * Binds mail rows in a RecyclerView list whose rows can be swiped open to reveal archive and
 * delete buttons, and whose rows can be selected in an edit mode. A null entry in mQmailList
 * stands for a loading row. Binding reads each ContentItem, fills the texts and the image, and
 * attaches click and swipe listeners. Swipe state goes through one SwipeItemRecyclerMangerImpl
 * built on this adapter. Selection changes, and the toolbar header that matches them, go out as
 * RxBus events or through the two listener interfaces.
 */
package com.velmeren.shared.app.ui.qmail.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.model.qmailModels.Price
import com.velmeren.shared.app.model.qmailModels.Sender
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter
import com.velmeren.shared.app.ui.qmail.QmailMapper
import com.velmeren.shared.app.vibration.Vibration
import com.velmeren.shared.app.vibration.VibrationType
import com.common.android.utils.logging.Logger
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes.Mode

import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.ui.loadCircularImage

import kotlinx.android.synthetic.main.row_qmail_list_item.view.*
import java.util.WeakHashMap

class QmailListAdapter(
    private val mEventBus: RxBus,
    private val mVibrator: Vibration,
    private val mQmailMapper: QmailMapper,
    private val mQmailListViewHelper: QmailListViewHelper
) :
    BaseQmailSwipeAdapter<QmailViewHolder>(),
    SwipeAdapterInterface, SwipeItemMangerInterface {

    /**
     * The log tag is taken from ExpertListViewAdapter's simple name, not from this class's name.
     */
    private val TAG = ExpertListViewAdapter::class.java.simpleName

    /**
     * getItemViewType returns VIEW_ITEM for real items and VIEW_PROG for the null loading entry.
     */
    private val VIEW_ITEM = 1
    private var VIEW_PROG = 0

    private var loading: Boolean = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Assigned in init with this adapter. onBindViewHolder registers each row with it through
     * bindView, and the swipe callbacks close rows through it.
     */
    private var mItemManger: SwipeItemRecyclerMangerImpl
    /**
     * Remembers the listener added to each SwipeLayout, so a recycled row can drop its old
     * listener before a new one is added. Weak keys let a layout that is no longer used be
     * collected.
     */
    private val mSwipeListeners = WeakHashMap<SwipeLayout, SwipeLayout.SwipeListener>()

    /**
     * Both lateinit listeners must be set before any row is clicked, or the first access throws.
     */
    lateinit var onQmailCallbackListener: OnQmailCallbackListener
    lateinit var onItemClickListener: OnQmailItemClickListener

    interface OnQmailItemClickListener {
        fun onQmailMessageClick(model: Any, view: View, position: Int)
    }

    interface OnQmailCallbackListener {
        fun onQmailCallbackHandle(callbackType: QmailCallbacksToLstFragment)
    }

    init {
        mItemManger = SwipeItemRecyclerMangerImpl(this)
    }

    private fun setFontsToTextViews(viewHolder: QmailViewHolder) {
        val itemView = viewHolder.itemView
        itemView.qmailSenderName.setFont(FontType.BOLD_AUTO.font)
        itemView.qmailSubject.setFont(FontType.MEDIUM_AUTO_SPECIAL.font)
        listOf(
            itemView.qmailPreview,
            itemView.qmailPrice,
            itemView.qmailTime
        ).setFont(FontType.REGULAR_AUTO_SPECIAL.font)
    }

    /**
     * Both view types inflate the same row layout and get the same fonts. Only the loading type
     * also sends QMAIL_PROGRESSBAR_START on the bus.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QmailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        Logger.d(TAG, "onCreateViewHolder qmailAdapter-->" + viewType)
        return if (viewType == VIEW_ITEM) {
            val v: View =
                inflater.inflate(R.layout.row_qmail_list_item, parent, false)
            val viewHolder = QmailViewHolder(v)
            viewHolder
        } else {
            val v: View =
                inflater.inflate(R.layout.row_qmail_list_item, parent, false)
            mEventBus.send(BusEvents.QMAIL_PROGRESSBAR_START)
            val viewHolder = QmailViewHolder(v)
            viewHolder
        }.also { setFontsToTextViews(it) }
    }

    /**
     * A position equal to the list size is mapped to the last index. For example, size 5 and
     * position 5 read index 4. A null entry at that index gives VIEW_PROG.
     */
    override fun getItemViewType(position: Int): Int {
        val pos = if (position == mQmailList.size) mQmailList.size - 1 else position
        return if (mQmailList[pos] != null) VIEW_ITEM else VIEW_PROG
    }

    /**
     * The same index mapping as getItemViewType is used here. A null entry binds nothing, so a
     * loading row keeps whatever its view already showed.
     */
    override fun onBindViewHolder(viewHolder: QmailViewHolder, position: Int) {
        val pos = if (position == mQmailList.size) mQmailList.size - 1 else position

        val contentItem = mQmailList[pos]
        if (contentItem != null) {
            val folderType = contentItem.folder
            // Outbox items show the receiver, mapped to a Sender. All other folders show the
            // sender, which must be non-null here.
            val userToShowCredentials = if (folderType.equals(ColumnType.OUTBOX.name, ignoreCase = true)) {
                mQmailMapper.mapReceiverToSender(contentItem.receiver)
            } else {
                contentItem.sender!!
            }

            val imageUrl = userToShowCredentials.expert?.imageUrl
            // In GENERAL mode the avatar loads from the expert's image URL, or falls back to the
            // placeholder. In EDIT mode it instead runs the flip animation toward the selected or
            // unselected icon.
            when {
                contentItem.iconMode == QmailIconMode.GENERAL -> {
                    if (imageUrl != null) {
                        viewHolder.itemView.qmailSenderImage.loadCircularImage(imageUrl, 0f)
                    } else {
                        viewHolder.itemView.qmailSenderImage.setImageResource(R.drawable.ic_qmail_placeholder)
                    }
                }
                contentItem.iconMode == QmailIconMode.EDIT -> {
                    if (contentItem.selected) {
                        animateSelection(select = true, viewHolder = viewHolder)
                    } else {
                        animateSelection(select = false, viewHolder = viewHolder)
                    }
                }
            }

            viewHolder.itemView.qmailSenderName.text = prepareNameToShow(userToShowCredentials)
            viewHolder.itemView.qmailSubject.text = contentItem.title
            viewHolder.itemView.qmailPreview.text = contentItem.preview
            viewHolder.itemView.qmailPrice.text = generatePriceString(contentItem.price)

            mQmailListViewHelper.handlePaidAndUnreadIndicator(
                viewHolder,
                contentItem
            )
            mQmailListViewHelper.handleAttachment(
                viewHolder,
                contentItem
            )
            mQmailListViewHelper.handleDateTime(
                viewHolder,
                contentItem
            )

            // The archive button is shown or hidden only when DebugMenu.isViversum() is true.
            // Otherwise its visibility stays as the layout or an earlier bind left it.
            if (DebugMenu.isViversum()) {
                if (contentItem.folder != ColumnType.ARCHIVED.folderName) {
                    viewHolder.itemView.qmailArchiveBtn.visibility = View.VISIBLE
                } else {
                    viewHolder.itemView.qmailArchiveBtn.visibility = View.GONE
                }
            }

            // The lambdas below capture this bind's contentItem and pos. Because they are set
            // again on every bind, a recycled view never acts on an earlier item.
            setUpSwipes(viewHolder, contentItem, pos)
            val itemView = viewHolder.itemView

            itemView.qmailShownBeforeSwipe.setOnClickListener {
                if (pos < 0) return@setOnClickListener
                // A tap on the row opens the message in GENERAL mode, after closing any
                // swiped-open rows. In EDIT mode the tap toggles selection instead.
                if (QmailIconMode.getEditModeList() == QmailIconMode.GENERAL) {
                    mItemManger.closeAllItems()
                    onItemClickListener.onQmailMessageClick(contentItem, it, pos)
                } else if (QmailIconMode.getEditModeList() == QmailIconMode.EDIT) {
                    selectionClickHandling(contentItem, viewHolder)
                }
            }

            // A tap on the avatar always toggles selection, whatever the mode.
            itemView.qmailSenderImage.setOnClickListener {
                selectionClickHandling(contentItem, viewHolder)
            }

            itemView.qmailClickView.setOnTouchListener { _, _ ->

                // touches are passed on without being consumed
                return@setOnTouchListener false
            }

            // Registers this row's swipe layout with the manager at the mapped position.
            mItemManger.bindView(viewHolder.itemView, pos)
        }
    }

    private fun prepareNameToShow(userToShowCredentials: Sender): String {
        return userToShowCredentials.memberIdView
    }

    /**
     * Vibrates, flips the item's selected flag and animates the avatar. If at least one item is
     * now selected while the list is not in EDIT mode, it sends SELECT to the fragment. The
     * toolbar header is updated last.
     */
    private fun selectionClickHandling(
        contentItem: ContentItem,
        viewHolder: QmailViewHolder
    ) {
        mVibrator.vibrate(VibrationType.SHORT)
        if (contentItem.selected) {
            contentItem.selected = false
            animateSelection(select = false, viewHolder = viewHolder)
        } else {
            animateSelection(select = true, viewHolder = viewHolder)
            contentItem.selected = true
        }

        val list = mQmailList.filter { it != null && it.selected }
        if (list.isNotEmpty()) {
            if (QmailIconMode.getEditModeList() != QmailIconMode.EDIT) {
                onQmailCallbackListener.onQmailCallbackHandle(QmailCallbacksToLstFragment.SELECT)
            }
        }
        updateEditHeaderInToolBar()
    }

    /**
     * Plays two 200 ms halves, 400 ms in total. The first squeezes scaleX from 1 to 0. When it
     * ends, the icon swap is posted to the view and the second half widens it from 0 back to 1, so
     * the new icon appears as the image reopens.
     */
    private fun animateSelection(select: Boolean, viewHolder: QmailViewHolder) {
        val view = viewHolder.itemView.qmailSenderImage

        val imgAnimator =
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
        val imgAnimatorRev =
            ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)

        imgAnimator.interpolator = DecelerateInterpolator()
        imgAnimator.duration = 200
        imgAnimatorRev.interpolator = AccelerateDecelerateInterpolator()
        imgAnimatorRev.duration = 200

        imgAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (select) {
                    view.post {
                        view.setImageResource(R.drawable.ic_qmail_selected)
                    }
                } else {
                    view.post {
                        view.setImageResource(R.drawable.ic_qmail_unselect)
                    }
                }
                imgAnimatorRev.start()
            }
        })
        imgAnimator.start()
    }

    /**
     * Shows the deselect header when everything is selected, and the select header otherwise.
     */
    private fun updateEditHeaderInToolBar() {
        if (areAllItemsSelected()) {
            mEventBus.send(BusEvents.QMAIL_TOOLBAR_EDIT_SET_DESELECT_HEADER)
        }
        else {
            mEventBus.send(BusEvents.QMAIL_TOOLBAR_EDIT_SET_SELECT_HEADER)
        }
    }

    /**
     * Compares the whole list size, null entries included, with the count of selected items. Three
     * selected items plus a loading null gives 4 against 3, so the result is false. An empty list
     * gives 0 == 0, so the result is true.
     */
    private fun areAllItemsSelected() : Boolean {
        val size = mQmailList.size
        val list = mQmailList.filter { it != null && it.selected }
        return size == list.size
    }


    /**
     * A null price is shown as "-".
     */
    private fun generatePriceString(price: Price?): String {
        return price?.run {
            Price.generatePrice(price)
        } ?: "-"
    }

    private fun setUpSwipes(
        viewHolder: QmailViewHolder,
        contentItem: ContentItem,
        position: Int
    ) {

        // The hidden actions are pulled out from the right edge as the row is dragged.
        viewHolder.itemView.qmailSwipeLayout.showMode = SwipeLayout.ShowMode.PullOut

        viewHolder.itemView.qmailSwipeLayout.addDrag(
            SwipeLayout.DragEdge.Right,
            viewHolder.itemView.qmailShownOnSwipe
        )
        val swipeLayout = viewHolder.itemView.qmailSwipeLayout
        // Rows are recycled, so the listener from the previous bind is removed first. Without
        // this, every bind would add one more listener to the same layout.
        mSwipeListeners[swipeLayout]?.let { swipeLayout.removeSwipeListener(it) }
        val swipeListener = object : SwipeLayout.SwipeListener {
            override fun onOpen(layout: SwipeLayout) {
            }

            override fun onStartClose(layout: SwipeLayout) {
            }

            override fun onClose(layout: SwipeLayout) {
            }

            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
            }

            // Opening one row closes all others, so at most one row stays swiped open from here.
            override fun onStartOpen(layout: SwipeLayout) {
                mItemManger.closeAllExcept(layout)
            }

            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
            }
        }
        swipeLayout.addSwipeListener(swipeListener)
        mSwipeListeners[swipeLayout] = swipeListener

        // qmailArchiveBtn
        viewHolder.itemView.qmailArchiveBtn.setOnClickListener {
            // After closing open rows, archive and delete each send their bus event carrying the
            // item. They then also report a click with the button view and the bound position.
            mItemManger.closeAllItems()
            onArchiveActionClicked(contentItem)
            onItemClickListener.onQmailMessageClick(contentItem, it, position)
        }

        // qmailDeleteBtn
        viewHolder.itemView.qmailDeleteBtn.setOnClickListener {
            mItemManger.closeAllItems()
            onDeleteActionClicked(contentItem)
            onItemClickListener.onQmailMessageClick(contentItem, it, position)

        }
    }

    private fun onDeleteActionClicked(contentItem: ContentItem) {
        mEventBus.send(BusEvents.DELETE_MESSAGE_CLICKED.setData(contentItem))
    }

    private fun onArchiveActionClicked(contentItem: ContentItem) {
        mEventBus.send(BusEvents.ARCHIVE_MESSAGE_CLICKED.setData(contentItem))
    }

    override fun closeAllItems() {
        mItemManger.closeAllItems()
    }

    override fun removeShownLayouts(layout: SwipeLayout) {
        mItemManger.closeAllExcept(layout)
    }

    /**
     * The manager finds each row's swipe layout by this id.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.qmailSwipeLayout
    }

    override fun openItem(position: Int) {
    }

    override fun closeItem(position: Int) {
    }

    override fun closeAllExcept(layout: SwipeLayout) {
    }

    override fun getOpenItems(): List<Int>? {
        return null
    }

    override fun getOpenLayouts(): List<SwipeLayout>? {
        return null
    }

    override fun isOpen(position: Int): Boolean {
        return false
    }

    override fun getMode(): Mode? {
        return null
    }

    override fun setMode(mode: Mode) {
    }

    fun setRecyclerView() {
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Clears the loading flag that setOnLoadMoreListener's caller depends on.
     */
    fun setLoaded() {
        loading = false
    }
}
