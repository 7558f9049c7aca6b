/*
 * Shows a paged mail list split into three columns and keeps it in step with a presenter, a search
 * box and an app-wide event bus. onViewCreated binds the presenter and the views, and each
 * onResume starts the fetch of the current column, the unread counts, a 400 ms debounced search
 * stream and the bus subscription; onPause tears those down again. Results come back through
 * showData and showUnreadCount, which replace the adapter contents and release the
 * mStartedFetching gate that the scroll listener checks before it asks for another page. Bus
 * events drive edit mode, multi-delete, select-all toggling and the progress indicators.
 */
package com.velmeren.shared.app.ui.qmail.list

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.color
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.model.qmailModels.QmailColumnListModel
import com.velmeren.shared.app.model.qmailModels.QmailListResponse
import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertListFilter.FilterManagerAdapter
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.velmeren.shared.app.ui.qmail.BaseQmailFragment
import com.common.android.utils.extensions.DeviceExtensions
import com.common.android.utils.logging.Logger

import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.helpers.NavBarProvider
import common.android.utils.helpers.QmailHelperInterfaces.EditButtonHelper
import common.android.utils.helpers.QmailHelperInterfaces.SelectCreateButtonHelper
import common.android.utils.helpers.SearchBarHelperQmail
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.indicator.CustomSwipeRefreshLayout

import de.belrozo.app.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class QmailListFragment : BaseQmailFragment(), QmailListContract.QmailListView, SearchBarHelperQmail,
    NavBarProvider,
    CustomSwipeRefreshLayout.OnRefreshListener, QmailListAdapter.OnQmailItemClickListener,
    QmailListAdapter.OnQmailCallbackListener, EditButtonHelper, SelectCreateButtonHelper {

    /**
     * Filled by the injection in onCreate; it must be set before subscribeBus runs in onResume and
     * before editModeChange sends events.
     */
    @Inject
    internal lateinit var mEventBus: RxBus

    /**
     * Paging metadata from the latest showData call. It stays null until the first response
     * arrives, and while it is null the scroll listener never asks for more pages.
     */
    private var mLastQmailListResponse: QmailListResponse? = null
    /**
     * Recreated in every onResume together with its debounce subscription. onQueryTextChange
     * checks isInitialized, so a text change that arrives before the first resume is dropped
     * instead of throwing.
     */
    private lateinit var mSubject: PublishSubject<String>
    private val mDisposables = CompositeDisposable()
    private var searchView: SearchView? = null
    /**
     * Gate against overlapping page loads. fetchDataDueToCurrentColumn sets it, showData clears it
     * one second after data arrives, and onErrorShow clears it at once.
     */
    private var mStartedFetching = false
    /**
     * Used as the search view's close listener: it collapses the search and reloads the current
     * column from a cleared list.
     */
    private val searchOnCloseListener = View.OnClickListener {
        closeSearch()
        fetchDataDueToCurrentColumn(true)
    }
    /**
     * Starts as an already disposed handle, so autoUnsubBus can call dispose even if subscribeBus
     * has not run. subscribeBus replaces it on each resume.
     */
    private var mRxBusDisposable = Disposables.disposed()

    override fun getLayout(): Int {
        return R.layout.fragment_qmail
    }

    /**
     *  Loads the next page when the list is scrolled close to its end
     */
    private val onScrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {
            // Example: with 60 items loaded, a new page is requested once the first visible
            // position is above 40. It also needs no fetch running, fewer items shown than
            // totalElements, and totalPages above 1.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The list is looked up again on every scroll event. Paging only happens when its
                // layout manager is a LinearLayoutManager.
                val layoutManager = requireView().findViewById<RecyclerView?>(R.id.qmailList)?.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition > mAdapter.itemCount - 20 && !mStartedFetching) {
                        if (mLastQmailListResponse != null) {
                            if (mLastQmailListResponse?.totalElements != null) {
                                if (mAdapter.itemCount < (mLastQmailListResponse?.totalElements
                                        ?: 0)
                                ) {
                                    if ((mLastQmailListResponse?.totalPages ?: 0) > 1) {
                                        // The gate is set before the fetch, so further scroll
                                        // events that come before the response cannot start a
                                        // second load. This call passes no clearList argument,
                                        // unlike the refresh paths, which pass true.
                                        mStartedFetching = true
                                        fetchDataDueToCurrentColumn()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    override fun getMenuActionId(): Int =
        R.id.action_qmail


    /**
     * Intentionally empty; the column labels are set in initViews instead.
     */
    override fun localize() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before any view callback, so mEventBus is ready by onResume.
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives this view before any fetch; the first fetch is only started in
        // onResume.
        mQmailListPresenter.setViewInPresenter(this)
        initViews()
        initRecyclerView()
        initColumnClickListeners()

        // Selects bottom-bar tab index 1 when the host is a MainActivity. The safe cast skips this
        // step for any other host.
        if (activity != null) {
            (requireActivity() as? MainActivity)?.dummyDrawer?.bottomBar?.selectTabAtPosition(1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in this order: reset all column colours, highlight the current column, listen to
        // the bus, create a new subject, prepare the toolbar, then load the list and the counts.
        resetAllColumns()
        indicateSelectedColumn()
        subscribeBus()
        mSubject = PublishSubject.create()

        initToolBar()
        fetchDataDueToCurrentColumn(true)
        fetchCountOfMessages()
        val rowFilter = requireView().findViewById<View>(R.id.qmailRowFilter)
        rowFilter?.visibility = View.VISIBLE
        // Example: typing "a", "ab", "abc" in quick succession sends only "abc", 400 ms after the
        // last keystroke. Nothing is sent while the search view is collapsed, so the empty query
        // that clearSearch pushes is ignored because the view is iconified by then. setRefreshing
        // posts to the view, so the spinner update reaches the UI thread even though debounce
        // delivers on RxJava's computation scheduler.
        val disposable = mSubject.debounce(400, TimeUnit.MILLISECONDS)
            .subscribe({ s ->
                if ((searchView != null) && !searchView!!.isIconified) {
                    Logger.d(tag(), "Request for search is sent: $s")
                    setRefreshing(true)
                    mQmailListPresenter.fetchMessagesWithFilter(mCurrentColumn, s)
                }
            }, { throwable -> throwable.printStackTrace() })
        // Stored in mDisposables so onPause can dispose it, together with any pending one-second
        // timer from showData.
        mDisposables.add(disposable)
    }

    override fun onPause() {
        super.onPause()
        val rowFilter = requireView().findViewById<View>(R.id.qmailRowFilter)
        rowFilter?.visibility = View.GONE
        // Disposes the debounce subscription and any pending gate-release timer. autoUnsubBus then
        // stops bus events from being handled while the fragment is paused.
        mDisposables.clear()
        autoUnsubBus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the adapter when the view goes away, so a recreated view starts from an empty
        // list.
        mAdapter.clear()
    }

    /**
     * All three column headers get the same bold font. Only in Viversum mode is their text colour
     * also overridden.
     */
    private fun setFontsToTextViews() {
        val boldFont = FontType.MEDIUM_AUTO_SPECIAL.font

        run {
            val colunm = requireView().findViewById<View?>(R.id.qmailColumnInbox)
            val textView: AppCompatTextView? = colunm?.findViewById(R.id.columnHeaderName)
            if (textView != null) {
                if (DebugMenu.isViversum()) {
                    textView.setTextColor(requireContext().color(R.color.ui))
                }
                textView.setFont(boldFont)
            }
        }


        run {
            val colunm: View? = requireView().findViewById(R.id.qmailColumnUnread)
            val textView: AppCompatTextView? = colunm?.findViewById(R.id.columnHeaderName)
            if (textView != null) {
                if (DebugMenu.isViversum()) {
                    textView.setTextColor(requireContext().color(R.color.ui))
                }
                textView.setFont(boldFont)
            }
        }

        run {
            val colunm = requireView().findViewById<View?>(R.id.qmailColumnSent)
            val textView: AppCompatTextView? = colunm?.findViewById(R.id.columnHeaderName)
            if (textView != null) {
                if (DebugMenu.isViversum()) {
                    textView.setTextColor(requireContext().color(R.color.ui))
                }
                textView.setFont(boldFont)
            }
        }

    }

    override fun getTitle(): String =
        if (DebugMenu.isViversum()) localization(R.string.viv_qmail_title) else localization(
            R.string.qmail_title
        )

    /**
     * Forwards adapter clicks; the clicked view decides the action in doClickAction.
     */
    override fun onQmailMessageClick(model: Any, view: View, position: Int) {
        doClickAction(model, view, position)
    }

    /**
     * SELECT passes the request on to the drawer's edit-icon handler, and CLOSE leaves edit mode.
     */
    override fun onQmailCallbackHandle(callbackType: QmailCallbacksToLstFragment) {
        when (callbackType) {
            QmailCallbacksToLstFragment.SELECT -> {
                (activity as MainActivity).dummyDrawer.onEditIconClicked()
            }

            QmailCallbacksToLstFragment.CLOSE -> exitEditMode()
        }
    }

    private fun doClickAction(messageModel: Any?, view: View, position: Int) {
        Logger.d(
            tag(),
            "Clicked - messageModel: $messageModel, " + "view: $view, position: $position"
        )
        // A negative adapter position, such as RecyclerView.NO_POSITION (-1), means the row is no
        // longer bound, so the click is ignored.
        if (position < 0) {
            return
        }
        val item: ContentItem = messageModel as ContentItem
        // Tapping the row opens it, while the swipe buttons archive or delete just this one item.
        // Clicks on any other view id do nothing.
        when (view.id) {
            R.id.qmailShownBeforeSwipe -> onItemClicked(item)
            R.id.qmailArchiveBtn -> onArchiveMessageClicked(item)
            R.id.qmailDeleteBtn -> onDeleteMessagesClicked(listOf(messageModel))
        }
    }

    /**
     * Opening a message always leaves edit mode first. Example: price 5, paid false and folder
     * "inbox" shows the paid dialog, while the same message in folder "outbox" (any letter case)
     * opens directly.
     */
    private fun onItemClicked(messageModel: ContentItem) {
        mCurrentlyClickedItem = messageModel
        editModeChange(false)
        val needToShowPaidMessage = messageModel.price?.price != null
                && messageModel.price?.paid == false
                && !messageModel.folder.equals(ColumnType.OUTBOX.name, ignoreCase = true)

        if (needToShowPaidMessage) {
            // In Viversum mode the dialog shows the formatted price followed by the currency, and
            // its pay button opens the details. In other modes only a failure dialog appears, and
            // the message is not opened.
            val customDialog = if (DebugMenu.isViversum()) {
                val messageText = localization(R.string.qmail_paid_message_text)
                val alertDialog = DialogFactory.createAlertDialog(
                    String.format(
                        messageText,
                        messageModel.price?.price
                    ) + (messageModel.price?.currency ?: ""),
                    localization(R.string.qmail_paid_message_title),
                    DialogFactory.SuccessHandler {
                        FragmentProvider.showQmailDetailsFragment(activity as? GeneralBaseActivity, messageModel)
                    }
                )
                alertDialog.setCancelClickListener { alertDialog.dismiss() }
                    .setOkText(localization(R.string.qmail_paid_dialog_pay))
                    .setCancelText(localization(R.string.qmail_paid_dialog_cancel))
                alertDialog
            } else {
                DialogFactory.createFailureDialog(
                    localization(R.string.qmail_paid_errormessage_ifopen),
                    localization(R.string.qmail_paid_message_title)
                )
            }
            customDialog.show()
        } else {
            FragmentProvider.showQmailDetailsFragment(activity as? GeneralBaseActivity?, messageModel)
        }
    }

    /**
     * The item is archived through the presenter, and any edit selection is dropped afterwards.
     */
    private fun onArchiveMessageClicked(messageModel: ContentItem) {
        mQmailListPresenter.archiveMail(messageModel)
        exitEditMode()
    }

    /**
     * Called on every resume: it hides the filter icon, drops edit mode and redraws the action
     * bar.
     */
    private fun initToolBar() {
        dummyDrawer?.toolbar?.filterIcon?.visibility = View.GONE
        exitEditMode()
        updateActionBar()
    }

    /**
     * The adapter's click and callback listeners are pointed at this fragment before the adapter
     * is attached to the list. The layout is vertical and not reversed.
     */
    private fun initRecyclerView() {
        mAdapter.setRecyclerView()
        mAdapter.onItemClickListener = this
        mAdapter.onQmailCallbackListener = this

        val recyclerView: RecyclerView? = requireView().findViewById(R.id.qmailList)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManagerWrapper(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
            recyclerView.adapter = mAdapter
            recyclerView.addOnScrollListener(onScrollListener)
        }
    }

    private fun fetchCountOfMessages() {
        mQmailListPresenter.fetchCountOfMessages()
    }

    /**
     * The third column means ARCHIVED in Viversum mode and UNREAD otherwise; initViews and
     * indicateSelectedColumn use the same mapping.
     */
    private fun initColumnClickListeners() {
        requireView().findViewById<View>(R.id.qmailColumnInbox).setOnClickListener { _ ->
            doOnColumnClick(ColumnType.INBOX)
        }

        requireView().findViewById<View>(R.id.qmailColumnSent).setOnClickListener { _ ->
            doOnColumnClick(ColumnType.OUTBOX)
        }

        requireView().findViewById<View>(R.id.qmailColumnUnread).setOnClickListener { _ ->
            if (DebugMenu.isViversum()) {
                doOnColumnClick(ColumnType.ARCHIVED)
            } else {
                doOnColumnClick(ColumnType.UNREAD)
            }
        }
    }

    private fun doOnColumnClick(columnType: ColumnType) {
        exitEditMode()
        // The item count is read before clear, so notifyItemRangeRemoved covers exactly the rows
        // that were removed.
        val count = mAdapter.itemCount

        mAdapter.clear()
        mAdapter.notifyItemRangeRemoved(0, count)
        closeSearch()
        mAdapter.closeAllItems()
        // The highlight only moves when a different column is picked. Clicking the selected column
        // again still clears the list and reloads it.
        if (mCurrentColumn !== columnType) {
            exitEditMode()
            resetAllColumns()
            mCurrentColumn = columnType
            indicateSelectedColumn()
        }
        showProgressBar(true)
        setRefreshing(true)
        fetchDataDueToCurrentColumn(true)
    }

    /** VIEW HANDLE  */
    private fun initViews() {
        setFontsToTextViews()

        run {
            val innerView = requireView().findViewById<View?>(R.id.qmailColumnInbox)
            innerView?.findViewById<AppCompatTextView?>(R.id.columnHeaderName)
                ?.setText(localization(R.string.qmail_subtitle_all))
        }


        if (DebugMenu.isViversum()) {
            val innerView = requireView().findViewById<View?>(R.id.qmailColumnUnread)
            innerView?.findViewById<AppCompatTextView?>(R.id.columnHeaderName)
                ?.setText(localization(R.string.viv_qmail_subtitle_archived))
        } else {
            val innerView = requireView().findViewById<View?>(R.id.qmailColumnUnread)
            innerView?.findViewById<AppCompatTextView?>(R.id.columnHeaderName)
                ?.setText(localization(R.string.qmail_subtitle_unread))
        }

        val viewSent = requireView().findViewById<View>(R.id.qmailColumnSent)
        if (viewSent != null) {
            viewSent.findViewById<AppCompatTextView?>(R.id.columnHeaderName)
                ?.setText(localization(R.string.qmail_subtitle_sent))
        }

        if (requireView().findViewById<CustomSwipeRefreshLayout>(R.id.qmailSwipeRefreshLayout) != null) {
            requireView().findViewById<CustomSwipeRefreshLayout>(R.id.qmailSwipeRefreshLayout)
                ?.setOnRefreshListener(this)
            requireView().findViewById<CustomSwipeRefreshLayout>(R.id.qmailSwipeRefreshLayout)
                ?.setProgressViewOffset(
                    true,
                    resources.getDimensionPixelSize(R.dimen.refresher_offset),
                    resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
                )
        }

        // indicateSelectedColumn only colours the chosen column; other columns keep whatever
        // colour they have.
        indicateSelectedColumn()
    }

    /** getting fetched CurrentColumn from Presenter */
    override fun showData(
        messages: QmailColumnListModel,
        qmailListResponse: QmailListResponse,
    ) {
        // Kept so the scroll listener can compare the loaded count against totalElements and
        // totalPages.
        mLastQmailListResponse = qmailListResponse
        showProgressBar(false)
        mAdapter.setLoaded()
        setRefreshing(false)
        // True when the response belongs to a column other than mCurrentColumn. In that case
        // fillMessageList scrolls the list back to the top.
        val columnChanged: Boolean = mCurrentColumn !== messages.columnType
        fillMessageList(messages, columnChanged)
        // The gate is released one second after data arrives, not at once, so scroll events during
        // that second cannot start another page load.
        mDisposables.add(
            Single.timer(1, TimeUnit.SECONDS)
                .subscribe({ mStartedFetching = false }, { throwable -> throwable.printStackTrace() })
        )
    }

    /** set Unread Count to column button  */
    override fun showUnreadCount(countUnread: Int) {
        // Example: a count of 3 gives " (3)". In Viversum mode it is written on the inbox column,
        // otherwise on the unread column. The post is always queued on the inbox column's count
        // view, so nothing is written when that view is missing.
        val unreadText = " ($countUnread)"

        requireView().findViewById<View?>(R.id.qmailColumnInbox)
            ?.findViewById<AppCompatTextView?>(R.id.columnHeaderUnreadCount)?.post {
                if (DebugMenu.isViversum()) {
                    requireView().findViewById<View?>(R.id.qmailColumnInbox)
                        ?.findViewById<AppCompatTextView?>(R.id.columnHeaderUnreadCount)
                        ?.setText(unreadText)
                } else {
                    requireView().findViewById<View?>(R.id.qmailColumnUnread)
                        ?.findViewById<AppCompatTextView?>(R.id.columnHeaderUnreadCount)
                        ?.setText(unreadText)
                }
            }
    }

    /**
     * Intentionally empty; filtered results are not handled by this method.
     */
    override fun showDataWithFilter(filterList: List<ContentItem>) {
    }

    /**
     * The visibility change is posted to the indicator's view. The result is that of View.post, or
     * null when the indicator is not in the layout.
     */
    private fun showProgressBar(hasToBeShown: Boolean): Boolean? {
        return requireView().findViewById<ContentLoadingProgressBar?>(R.id.qmailExpertsListLoadingIndicator)?.post {
            val resultVisibility = if (hasToBeShown) View.VISIBLE else View.GONE
            requireView().findViewById<ContentLoadingProgressBar?>(R.id.qmailExpertsListLoadingIndicator)?.visibility =
                resultVisibility
        }
    }

    /**
     * Posts the change to the swipe layout, as showProgressBar does; it returns null when the
     * layout is absent.
     */
    private fun setRefreshing(enabled: Boolean) = requireView().findViewById<CustomSwipeRefreshLayout?>(
        R.id.qmailSwipeRefreshLayout
    )?.post {
        requireView().findViewById<CustomSwipeRefreshLayout?>(
            R.id.qmailSwipeRefreshLayout
        )?.setRefreshing(enabled)
    }

    /**
     * indicates selected column with visibility
     */
    private fun indicateSelectedColumn() {
        // UNREAD and ARCHIVED share the third column. Any other value, such as UNTYPED, highlights
        // the inbox column.
        val view: View
        when (mCurrentColumn) {
            ColumnType.INBOX -> {
                view = requireView().findViewById(R.id.qmailColumnInbox)
                showColumntLine(view)
            }

            ColumnType.OUTBOX -> {
                view = requireView().findViewById(R.id.qmailColumnSent)
                showColumntLine(view)
            }

            ColumnType.UNREAD, ColumnType.ARCHIVED -> {
                view = requireView().findViewById(R.id.qmailColumnUnread)
                showColumntLine(view)
            }

            else -> {
                view = requireView().findViewById(R.id.qmailColumnInbox)
                showColumntLine(view)
            }
        }
    }

    /**
     * On an error both spinners stop and the paging gate is released immediately, so the next
     * scroll can retry.
     */
    override fun onErrorShow(throwable: Throwable) {
        super.onErrorShow(throwable)
        showProgressBar(false)
        setRefreshing(false)
        mStartedFetching = false
    }

    private fun showColumntLine(view: View) {
        // Returns early when the fragment is detached, since requireContext would throw there.
        if (!isAdded) return
        val columnName: AppCompatTextView = view.findViewById(
            R.id.columnHeaderName
        )
        if (columnName != null) {
            columnName.setTextColor(requireContext().color(R.color.primary))
        }
        val columnUnreadCount: AppCompatTextView = view.findViewById(
            R.id.columnHeaderUnreadCount
        )
        if (columnUnreadCount != null) {
            columnUnreadCount.setTextColor(requireContext().color(R.color.primary))
        }
        showViewWithZoomAnimation(view)
    }

    /**
     * The adapter contents are replaced wholesale with the response's list rather than appended
     * to. The empty-list label is updated first.
     */
    private fun fillMessageList(messageLists: QmailColumnListModel, columnChanged: Boolean) {
        val messageList = messageLists.messageList
        handleIfEmtyList(messageList.size)
        mAdapter.replaceAllWithNewList(messageList)
        mAdapter.notifyDataSetChanged()

        val list: RecyclerView? = requireView().findViewById(R.id.qmailList)
        list!!.adapter?.notifyDataSetChanged()
        if (columnChanged) {
            requireView().findViewById<RecyclerView?>(R.id.qmailList)?.scrollToPosition(0)
        }
    }

    /**
     * Example: size 0 makes the "no messages" label visible. Any larger size makes it INVISIBLE,
     * so it still keeps its layout space.
     */
    private fun handleIfEmtyList(size: Int): Boolean? {
        return requireView().findViewById<AppCompatTextView?>(R.id.qmailNoMessages)?.post {
            val res = if (size > 0) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<AppCompatTextView?>(R.id.qmailNoMessages)?.visibility = res
        }
    }

    /**
     * resets all columns to the unselected state
     */
    private fun resetAllColumns() {
        val inbox: View? = requireView().findViewById(R.id.qmailColumnInbox)
        resetColumn(inbox)
        val outbox: View? = requireView().findViewById(R.id.qmailColumnSent)
        resetColumn(outbox)
        val unread: View? = requireView().findViewById(R.id.qmailColumnUnread)
        resetColumn(unread)

        val refreshLayout: CustomSwipeRefreshLayout =
            requireView().findViewById(R.id.qmailSwipeRefreshLayout)
        if(refreshLayout.isRefreshing) refreshLayout.isRefreshing = false
    }

    /**
     * The selection marker is hidden even when the fragment is detached. The text colours are only
     * reset while it is attached, since they need requireContext.
     */
    private fun resetColumn(column: View?) {
        if (column != null) {
            val columnSelectedIcon: View? = column.findViewById(R.id.columnHeaderSelected)
            if (columnSelectedIcon != null) {
                columnSelectedIcon.visibility = View.INVISIBLE
            }
            if (!isAdded) return

            var columnName: AppCompatTextView? = column.findViewById(R.id.columnHeaderName)
            if (columnName != null) {
                columnName.setTextColor(requireContext().color(R.color.shade3))
            }
            columnName = column.findViewById(R.id.columnHeaderUnreadCount)
            if (columnName != null) {
                columnName.setTextColor(requireContext().color(R.color.shade3))
            }
        }
    }

    /**
     * Resets the shared filter state and runs the search at once, without going through the
     * debounce.
     */
    override fun pressSearch() {
        FilterManagerAdapter.reset()
        setRefreshing(true)
        mQmailListPresenter.fetchMessagesWithFilter(mCurrentColumn, searchView?.query.toString())
    }

    /**
     * True when there is no search view or its query is empty.
     */
    val isQueryEmpty: Boolean
        get() {
            val query = searchView?.query
            return query == null || query.isEmpty()
        }

    /**
     * Text changes go into the debounce stream. Returning false from both callbacks leaves the
     * default SearchView handling in place.
     */
    override fun getOnQueryTextListener() = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(s: String): Boolean {
            if (this@QmailListFragment::mSubject.isInitialized) {
                mSubject.onNext(s)
            }
            return false
        }

        override fun onQueryTextSubmit(s: String): Boolean {
            return false
        }
    }

    override fun setSearchView(searchView: SearchView) {
        this.searchView = searchView
    }

    override fun getOnCloseListener() = searchOnCloseListener

    /**
     * The action bar is hidden while the search view has focus and restored when it loses focus.
     */
    override fun getOnFocusChangeListener() = View.OnFocusChangeListener { _, b ->
        if (b) {
            hideActionBar()
        } else {
            updateActionBar()
        }
    }

    // region SearchBar

    override fun clearSearch() {
        // Copied to a local so the lambda sees a stable reference. The keyboard is hidden now and
        // again after a post, setQuery with submit true pushes an empty query, and isIconified
        // collapses the view.
        val searchView = this.searchView
        searchView?.let { _ ->
            DeviceExtensions.hideKeyboard()
            searchView.setQuery("", true)
            searchView.isIconified = true
            searchView.post { DeviceExtensions.hideKeyboard() }
        }
    }

    private fun closeSearch() {
        clearSearch()
    }

    // endregion

    override fun fetchDataDueToCurrentColumn(clearList: Boolean) {
        // Sets the paging gate and starts the spinner before asking the presenter. Each column is
        // requested as itself, except UNTYPED, which loads INBOX.
        mStartedFetching = true
        setRefreshing(true)
        when (mCurrentColumn) {
            ColumnType.INBOX -> mQmailListPresenter.fetchMessages(
                clearList,
                if (mCurrentColumn == ColumnType.UNTYPED) ColumnType.INBOX else mCurrentColumn
            )

            ColumnType.OUTBOX -> mQmailListPresenter.fetchMessages(clearList, mCurrentColumn)
            ColumnType.UNREAD -> mQmailListPresenter.fetchMessages(clearList, ColumnType.UNREAD)
            ColumnType.ARCHIVED -> mQmailListPresenter.fetchMessages(clearList, ColumnType.ARCHIVED)
            ColumnType.UNTYPED -> mQmailListPresenter.fetchMessages(clearList, ColumnType.INBOX)
        }
    }

    /**
     * Run on QMAIL_UPDATE_MAIL_LIST: it reloads the current column from scratch and refreshes the
     * unread counts.
     */
    private fun updateList() {
        fetchDataDueToCurrentColumn(true)
        fetchCountOfMessages()
    }

    override fun handleGraphQlError(isPopupMessage: Boolean, errorCodeType: ErrorCodesType) {
        // Depending on the flag, the error is shown as a popup or handled as a logout error.
        if (isPopupMessage) showPopupMessage(errorCodeType) else loggingOutError(errorCodeType)
    }

    private fun subscribeBus() {
        // Events are handled on the main thread. An error is only logged, and it ends the
        // subscription until the next onResume subscribes again.
        mRxBusDisposable = mEventBus.toObserverable().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { o -> handlerBus(o) },
                { e -> Logger.e(tag(), "ERROR: subscribeBus() in QmailListFragment. Throwable message: ${e.message}") }
            )
    }

    private fun autoUnsubBus() {
        mRxBusDisposable.dispose()
    }

    private fun handlerBus(o: Any) {
        // Each event is compared by identity in its own independent if, so the checks do not
        // short-circuit one another.
        if (o is BusEvents) {
            if (o === BusEvents.QMAIL_UPDATE_MAIL_LIST) updateList()
            if (o === BusEvents.TITLE_CLICKED) {
                requireView().findViewById<RecyclerView>(R.id.qmailList).scrollToPosition(0)
            }
            if (o === BusEvents.QMAIL_TOOLBAR_EDIT) {
                Logger.d(tag(), "QMAIL_TOOLBAR_EDIT in QmailListFragment called")
                editModeChange(true)
            }
            if (o === BusEvents.QMAIL_TOOLBAR_RIGHT_DELETE) {
                Logger.d(tag(), "QMAIL_TOOLBAR_RIGHT_DELETE in QmailListFragment called")
                trackDeleteInListScreenClicked()
                // Collects the selected items from the adapter list. When none are selected,
                // nothing is deleted.
                val qmailList = mAdapter.mQmailList
                val itemsForDelete: MutableList<ContentItem?> = mutableListOf()
                for (item in qmailList) {
                    if (item?.selected == true) {
                        itemsForDelete.add(item)
                    }
                }
                if (!itemsForDelete.isEmpty()) {
                    onDeleteMessagesClicked(itemsForDelete)
                }
            }
            if (o === BusEvents.QMAIL_TOOLBAR_RIGHT_CLOSE) {
                Logger.d(tag(), "QMAIL_TOOLBAR_RIGHT_CLOSE in QmailListFragment called")
                // Resets the shared edit mode and every item's icon and selection, then redraws
                // all rows that were present.
                QmailIconMode.editModeList = QmailIconMode.GENERAL
                val count = mAdapter.itemCount
                mAdapter.mQmailList.forEach {
                    it?.selected = false
                    it?.iconMode = QmailIconMode.GENERAL
                }
                mAdapter.notifyItemRangeChanged(0, count)
            }

            if (o === BusEvents.QMAIL_PROGRESSBAR_START) {
                Logger.d(tag(), "QMAIL_PROGRESSBAR_START in QmailListFragment called")
                showProgressBar(true)
            }

            if (o === BusEvents.QMAIL_PROGRESSBAR_STOP) {
                Logger.d(tag(), "QMAIL_PROGRESSBAR_START in QmailListFragment called")
                showProgressBar(false)
            }

            if (o === BusEvents.QMAIL_TOOLBAR_RIGHT_CREATE) {
                Logger.d(tag(), "QMAIL_TOOLBAR_RIGHT_CREATE in QmailListFragment called")
                FragmentProvider.showCreateDetailsFragment(activity as GeneralBaseActivity?, ContentItem(), true)
            }
            // The header switches to select-all text, and the presenter's all-selected flag is
            // cleared.
            if (o === BusEvents.QMAIL_TOOLBAR_EDIT_SET_SELECT_HEADER) {
                Logger.d(tag(), "QMAIL_TOOLBAR_EDIT_SET_SELECT_HEADER in QmailListFragment called")
                (activity as MainActivity).dummyDrawer.changeQmailEditButton(
                    localization(
                        R.string.qmail_title_select_all
                    )
                )
                mQmailListPresenter.mAllItemsSelected = false

            }
            // The header switches to deselect-all text, and the presenter's all-selected flag is
            // set.
            if (o === BusEvents.QMAIL_TOOLBAR_EDIT_SET_DESELECT_HEADER) {
                Logger.d(tag(), "QMAIL_TOOLBAR_EDIT_SET_DESELECT_HEADER in QmailListFragment called")
                val textSelected = localization(R.string.qmail_title_deselect_all)
                (activity as MainActivity).dummyDrawer.changeQmailEditButton(textSelected)
                mQmailListPresenter.mAllItemsSelected = true
            }

            if (o === BusEvents.QMAIL_STOP_PROGRESSBAR) {
                Logger.d(tag(), "QMAIL_STOP_PROGRESSBAR in QmailListFragment called")
                showProgressBar(false)
                setRefreshing(false)
            } else Logger.d(tag(), "QmailListFragment.handlerBus() called with unknown object: $o")
        } else {
            Logger.d(tag(), "QmailListFragment.handlerBus(). Object is not BusEvents: $o")
        }
    }

    /**
     * Enabling edit mode for the first time switches all icons to EDIT. Enabling it again toggles
     * the selection: with 3 of 5 selected, all 5 become selected and DESELECT_HEADER is sent. With
     * all selected, all are cleared and SELECT_HEADER is sent. An empty list counts as fully
     * selected (0 == 0), so it takes the clearing path. Disabling does nothing when the mode is
     * already GENERAL.
     */
    private fun editModeChange(enableEditMode: Boolean) {
        // Read before any change so that the final notifyItemRangeChanged covers every row.
        val count = mAdapter.itemCount

        if (enableEditMode) {
            if (QmailIconMode.editModeList !== QmailIconMode.GENERAL) {
                val selectedItems = mAdapter.mQmailList.filter { item -> item?.selected == true }
                if (selectedItems.size == mAdapter.mQmailList.size) {
                    mAdapter.mQmailList.forEach { it?.selected = false }
                    mEventBus.send(BusEvents.QMAIL_TOOLBAR_EDIT_SET_SELECT_HEADER)
                } else {
                    mAdapter.mQmailList.forEach { it?.selected = true }
                    mEventBus.send(BusEvents.QMAIL_TOOLBAR_EDIT_SET_DESELECT_HEADER)
                }
            } else {
                QmailIconMode.editModeList = QmailIconMode.EDIT
                mAdapter.mQmailList.forEach { it?.iconMode = QmailIconMode.EDIT }
            }
        } else {
            if (QmailIconMode.editModeList === QmailIconMode.GENERAL) return
            QmailIconMode.editModeList = QmailIconMode.GENERAL
            mAdapter.mQmailList.forEach {
                it?.iconMode = QmailIconMode.GENERAL
                it?.selected = false
            }
            exitEditMode()
        }

        mAdapter.notifyItemRangeChanged(0, count)
    }

    /**
     * Pull-to-refresh leaves edit mode, then reloads the column when the search text is empty, or
     * repeats the current search otherwise.
     */
    override fun onRefresh() {
        exitEditMode()
        val searchText = searchView?.query?.toString() ?: ""
        if (searchText.isEmpty()) {
            fetchDataDueToCurrentColumn(true)
        } else {
            setRefreshing(true)
            mQmailListPresenter.fetchMessagesWithFilter(mCurrentColumn, searchText)
        }
    }

    /**
     * Intentionally empty.
     */
    override fun trackMessageIsDeleted() {}
}
