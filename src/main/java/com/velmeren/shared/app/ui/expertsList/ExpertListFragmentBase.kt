/*
 * Shows a list of experts under a row of four top tabs (free, all, call, chat). Each tab tap sets
 * currentListMode, and its setter asks the presenter to load experts and records the tab in
 * sharedViewModel. Presenter results come back through the LiveData observers in subscribeLiveData
 * and go to expertsLoaded. That method toggles the empty view, fills listAdapter (with a promo
 * banner first for users who are not logged in) and then restores the saved scroll position and
 * tab. Tabs and the favorites bar show only when showTabs allows it, and subclasses supply the
 * filter categories, the suggestion, list and gallery switches, and the bus subscription calls.
 */
package com.velmeren.shared.app.ui.expertsList

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer

import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.color
import com.velmeren.shared.app.base.doWithDelayMillisec
import com.velmeren.shared.app.base.isGone
import com.velmeren.shared.app.base.isVisible
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.base.adapter.DiffAdapter
import com.velmeren.shared.app.logger.ILoggerx
import com.velmeren.shared.app.model.FilterCategory
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType
import com.velmeren.shared.app.model.expert.expertNewModels.findProductContains
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.network.favorite.FavoriteRequest
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.presenters.ExpertListPresenter
import com.velmeren.shared.app.ui.baseFragments.ListFragment
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes
import com.velmeren.shared.app.ui.expertListFilter.ExpertListFilterFragment
import com.velmeren.shared.app.ui.expertsList.ListMode.GALLERY
import com.velmeren.shared.app.ui.expertsList.ListMode.LIST
import com.velmeren.shared.app.ui.expertsList.ListMode.LIST_CALL
import com.velmeren.shared.app.ui.expertsList.ListMode.LIST_CHAT
import com.velmeren.shared.app.ui.expertsList.ListMode.LIST_GRATIS
import com.velmeren.shared.app.ui.expertsList.ListMode.NONE
import com.velmeren.shared.app.ui.expertsList.ListMode.SUGGESTION
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertListAdapterItem
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertListBinder
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertListBinder.ClickActionType
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertSearchBinder
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertSearchTitleBinder
import com.velmeren.shared.app.ui.expertsList.listAdapter.PromoListAdapterItem
import com.velmeren.shared.app.ui.expertsList.listAdapter.PromoListBinder
import com.velmeren.shared.app.ui.favorites.topWidget.FavoritesTopFragment
import com.velmeren.shared.app.ui.introduction.IntroductionFragment
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.common.android.utils.extensions.FragmentExtensions
import com.common.android.utils.extensions.hideViewsCompletely
import com.common.android.utils.extensions.showViews
import com.google.android.material.appbar.AppBarLayout

import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.interfaces.IFilterSelectionResultListener
import common.android.utils.localization.Localise
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.indicator.CustomSwipeRefreshLayout

import de.belrozo.app.R
import com.velmeren.advisorapp.R as AdvisorR

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
abstract class ExpertListFragmentBase : ListFragment(), IFilterSelectionResultListener {
    /**
     * Built from the runtime class, so log lines carry the concrete subclass name rather than this
     * base class.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * These lateinit dependencies must be assigned before onViewCreated, because initTopTabs reads
     * localise and subscribeLiveData reads expertListPresenter; reading one unassigned throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mVelmerenApiRepo: VelmerenApiRepo
    protected lateinit var logger: ILoggerx
    protected lateinit var localise: Localise
    protected lateinit var expertListPresenter: ExpertListPresenter
    protected lateinit var mEventBus: RxBus
    protected lateinit var introductionFragment: IntroductionFragment

    /**
     * Looked up in the host activity's view, not this fragment's, during onViewCreated; the
     * favorites show and hide helpers toggle it.
     */
    private lateinit var favoritesRowTopFragment: RelativeLayout

    /**
     * Set to the listing number of the expert whose favorite button a logged-in user last tapped.
     */
    @JvmField
    protected var listingNoExpertToAddInFavorites: String? = null

    protected var searchViewM: SearchView? = null

    /**
     * Lets restoreRvState apply the tab stored in sharedViewModel once per fragment instance;
     * onCreate sets it again for a recreated fragment.
     */
    private var needToRestoreTabSelection = true
    /**
     * The banners are created by the presenter on first access only and then reused, and
     * setExpertListAdapter reads them only for users who are not logged in.
     */
    private val promoCellForNotLoggedInUsers = lazy {
        expertListPresenter.createPromotionBanners()
    }

    protected var favoritesVisible = false
    protected var filterVisible = false
    protected var lastModeBeforeSuggestion = ListMode.LIST
    /**
     * Every assignment has side effects: the three tab modes and LIST trigger a load, SUGGESTION
     * and GALLERY go to the subclass, and NONE only updates the highlight. If LIST is set while
     * the search view is expanded with a non-empty query, the value is stored but no load,
     * highlight or presenter update follows.
     */
    protected var currentListMode = ListMode.NONE
        set(value) {
            field = value
            // Recording the tab in sharedViewModel is what lets restoreRvState reselect it after
            // the view is recreated.
            fun selectByTab(type: ListMode) {
                logger.d(TAG, "Selected ${type.name} by TABS")
                sharedViewModel.setSelectedTopTab(type)
            }
            when (value) {
                // Free, call and chat all end in getExpertsGenerale, so their loads differ only
                // through the subclass's filterCategory.
                LIST_GRATIS, LIST_CALL, LIST_CHAT -> {
                    selectByTab(value)
                    switchToListGratisMode()
                }
                LIST -> {
                    if (searchViewM?.isIconified == false && searchViewM?.query?.isNotEmpty() == true) {
                        return
                    }
                    selectByTab(value)
                    getExpertsGenerale()
                }
                // These two modes are not recorded as a selected tab, so restoreRvState never
                // brings them back.
                SUGGESTION -> switchToSuggestionMode()
                GALLERY -> switchToGalleryMode()
                else -> {
                }
            }

            // For SUGGESTION and GALLERY no tab matches, so selectTopTab hides the whole tabs
            // card.
            selectTopTab()
            // The presenter keeps the mode so that saveRvState can store it as the tab to restore.
            expertListPresenter.currentModeP = value
        }

    /**
     * Supplied by the subclass; while it is null, getExpertsGenerale does nothing, so tab changes
     * load no experts.
     */
    protected abstract var filterCategory: Array<FilterCategory>?

    @JvmField
    protected val listAdapter: DiffAdapter = DiffAdapter(
        listOf(
            ExpertListBinder { expert, action ->
                handleClickedAction(action, expert)
            },
            PromoListBinder { _, _ ->
                activity?.let { changeFragment(it, introductionFragment) }
            },
            ExpertSearchBinder { },
            ExpertSearchTitleBinder { }
        )
    )

    /**
     * Used for search suggestions; the title rows ignore taps.
     */
    @JvmField
    protected val suggestionAdapter: DiffAdapter = DiffAdapter(
        listOf(
            ExpertSearchBinder {
                // When currentListMode is SUGGESTION, onExpertClick passes only this expert to the
                // details pager instead of the whole current list.
                onExpertClick(it)
            },
            ExpertSearchTitleBinder { }
        )
    )

    @JvmField
    protected var gridAdapter = ExpertGridViewAdapter()
    /**
     * Starts out already disposed, so autoUnsubBus does nothing before subscribeBus has run and no
     * null check is needed.
     */
    private var busDisposable: Disposable = Disposables.disposed()

    /**
     * LIST and NONE both highlight the All tab, so the default mode shows All as selected.
     */
    private fun selectTopTab() {
        val tabViewSelected = when (currentListMode) {
            LIST_GRATIS -> requireView().findViewById<View>(R.id.expertListTabFree)
            LIST, NONE -> requireView().findViewById<View>(R.id.expertListTabAll)
            LIST_CALL -> requireView().findViewById<View>(R.id.expertListTabCall)
            LIST_CHAT -> requireView().findViewById<View>(R.id.expertListTabChat)
            else -> null
        }

        // Tabs layout is hidden when no tab could be selected
        tabViewSelected?.let { tab ->
            refreshTabsVisibility()
            // All four tabs are reset first, so exactly one tab carries the selected colour and
            // indicator.
            deselectTopTabs()
            tab.findViewById<AppCompatTextView>(R.id.columnHeaderName)
                .setFont(FontType.MEDIUM_AUTO_SPECIAL.font)
            tab.findViewById<AppCompatTextView>(R.id.columnHeaderName)
                .setTextColor(requireContext().color(AdvisorR.color.primary))
            showViewWithZoomAnimation(tab.findViewById<View>(R.id.columnHeaderSelected))
        } ?: requireView().findViewById<CardView>(R.id.expertListTabsLayout)?.let {
            it.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-armed here because a fragment recreated by the system must reapply the stored tab
        // once.
        needToRestoreTabSelection = true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // The host activity must contain this view as a RelativeLayout; the cast throws if the
        // view is missing or has another type.
        super.onViewCreated(v, savedInstanceState)
        (requireActivity().findViewById<View>(AdvisorR.id.favoritesRowTopFragment) as RelativeLayout).also {
            favoritesRowTopFragment = it
        }
        initTopTabs()
        subscribeLiveData()
        // A one-shot check 2.5 seconds later re-evaluates tab visibility on the main thread. It is
        // held in compositeDisposable so it is cleared with the others, and its errors are
        // ignored.
        compositeDisposable.add(
            Single.timer(2500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        refreshTabsVisibility()
                    },
                    { }
                )
        )

        // The mode is read from arguments under ListMode's simple class name, and only the three
        // tab modes are applied. Assigning currentListMode already loads experts and highlights
        // the tab, so the explicit selectTopTab repeats that highlight.
        arguments?.getParcelable<ListMode>(ListMode::class.java.simpleName)?.let { listMode ->
            when (listMode) {
                ListMode.LIST_GRATIS -> {
                    currentListMode = ListMode.LIST_GRATIS
                    selectTopTab()
                }
                ListMode.LIST_CALL -> {
                    currentListMode = ListMode.LIST_CALL
                    selectTopTab()
                }
                ListMode.LIST_CHAT -> {
                    currentListMode = ListMode.LIST_CHAT
                    selectTopTab()
                }
                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // showTabs depends on login state, filter visibility and the search view, so visibility
        // and highlight are re-evaluated whenever the fragment resumes.
        refreshTabsVisibility()
        selectTopTab()
    }

    private fun subscribeLiveData() {
        // An error is handled exactly like a success apart from the data: the progress bar stops
        // and the throwable is dropped.
        val usualSuccessHandling = { showProgressBar(false) }
        val usualErrorHandling = { _: Throwable? -> usualSuccessHandling() }
        expertListPresenter.expertListLiveData.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is Loading -> {
                    showProgressBar()
                }
                is ErrorState -> {
                    usualErrorHandling(state.throwable)
                }
                is Success -> {
                    usualSuccessHandling()
                    // postValue hands the list to other sharedViewModel observers asynchronously,
                    // while expertsLoaded below uses it directly.
                    sharedViewModel.expertsInList.postValue(state.data)
                    expertsLoaded(state.data)
                    // Clears the consumed result so this Success is not delivered again to a later
                    // observer. The null state that follows is ignored.
                    expertListPresenter.expertListLiveData.value = null
                }
                null -> {
                }
            }
        })

        // After a favorite update succeeds, the data is fetched again so the favorite flags
        // refresh, and the app widget is updated. Unlike the list observer, this value is not
        // cleared.
        expertListPresenter.expertFavoriteActionLiveData.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is Loading -> {
                    showProgressBar()
                }
                is ErrorState -> {
                    usualErrorHandling(state.throwable)
                }
                is Success -> {
                    usualSuccessHandling()
                    fetchLatestData()
                    updateAppwidget()
                }
            }
        })
    }

    private fun handleClickedAction(
        actionType: ClickActionType,
        expert: ContentItemForList
    ) {
        // Taps whose listingNo is null are ignored for call, chat and favorite.
        when (actionType) {
            ClickActionType.CARD_VIEW -> onExpertClick(expert)
            // toInt throws NumberFormatException on a non-numeric listingNo. The product group
            // comes from the expert's CALL product and falls back to 0 when there is none.
            ClickActionType.CALL_BUTTON -> expert.listingNo?.toInt()?.let { id ->
                expertListPresenter.fetchExpertDetails(
                    id,
                    expert.products.findProductContains(ProductType.CALL)?.productTypeParentGroup
                        ?: 0
                )
            }
            ClickActionType.CHAT_BUTTON -> navigateToInitChatFragment(expert.listingNo)
            ClickActionType.FAVOURITE_BUTTON -> expert.listingNo?.let {
                onFavoriteActionClicked(it, expert)
            }
        }
    }

    /**
     * Builds matching lists of ids and names for the details pager. For example, current experts
     * with listingNo "5", null and "9" give ids [5, 0, 9], so a missing number becomes 0 and a
     * missing name becomes an empty string.
     */
    private fun onExpertClick(expert: ContentItemForList) {
        var listForExpertSelection = arrayListOf<Int>()
        val expertNameList = arrayListOf<String>()
        if (currentListMode == SUGGESTION) {
            listForExpertSelection = arrayListOf(expert.listingNo?.toInt() ?: 0)
            expertNameList.add(expert.displayName ?: "")
        } else {
            expertListPresenter.currentExperts.forEach {
                listForExpertSelection.add(it?.listingNo?.toInt() ?: 0)
                expertNameList.add(it?.displayName ?: "")
            }
        }
        FragmentProvider.showExpertDetailsPagerFragment(
            activity as GeneralBaseActivity,
            expert.listingNo?.toInt() ?: 0,
            listForExpertSelection,
            expert.displayName,
            expertNameList
        )
    }

    /**
     * Guests get a login dialog with an error description instead of a favorite update. Logged-in
     * users get a presenter favorite update followed by a details fetch for the same expert.
     */
    private fun onFavoriteActionClicked(listingNo: String, expert: ContentItemForList) {
        val dialogMessage = getString(AdvisorR.string.expert_detail_dialog_error_description)
        if (LocalUser.isInGuestMode()) {
            DialogFactory.createLoginDialogFromListings(
                activity as GeneralBaseActivity,
                false,
                { }
            ).apply {
                LocalUser.actionButton = ActionTypes.CALL
                setDescriptionText(dialogMessage)
            }.show()
        } else {
            listingNoExpertToAddInFavorites = listingNo
            if (!expert.isFavorite) {
                expertListPresenter.updateFavorite(listingNo, FavoriteRequest.UpdateType.removeExpertNo)
            } else {
                expertListPresenter.updateFavorite(listingNo, FavoriteRequest.UpdateType.addExpertNo)
            }
            // listingNo.toInt() throws on a non-numeric listing number.
            expertListPresenter.fetchExpertDetailsWithNoActions(listingNo.toInt(), 0)
        }
    }

    /**
     * Returns early when the fragment is detached, because the steps below call getString and
     * touch its views.
     */
    private fun expertsLoaded(result: List<ContentItemForList>) {
        if (isAdded.not()) {
            return
        }
        if (result.isEmpty()) {
            // The empty view shows or hides only after ANIMATION_DELAY_TIME (500 ms), while the
            // empty text is set at once.
            emptyInfo?.postInvalidateDelayed(0)
            emptyInfo?.postDelayed({
                emptyInfo?.visibility = View.VISIBLE
                emptyTextButtonView?.visibility = View.VISIBLE
            }, ANIMATION_DELAY_TIME)
            emptyText?.setText(getString(AdvisorR.string.expert_list_search_no_results))
        } else {
            emptyInfo?.postInvalidateDelayed(0)
            emptyInfo?.postDelayed({
                emptyInfo?.visibility = View.GONE
            }, ANIMATION_DELAY_TIME)
        }
        // The adapter is filled before restoreRvState because a scroll state is restored only when
        // the adapter has items.
        prepareExperts(result)
        hidePreloaderView()
        refreshTabsVisibility()
        restoreRvState()
    }

    protected fun prepareExperts(result: List<ContentItemForList>) {
        // When the mode before suggestions was SUGGESTION, the screen is switched back to list
        // mode before the results are shown.
        if (lastModeBeforeSuggestion == SUGGESTION) {
            switchMode(LIST)
        }
        setExpertListAdapter(result)
    }

    private fun setExpertListAdapter(experts: List<ContentItemForList>) {
        if (isAdded.not()) {
            return
        }

        // listAdapter is always attached here, replacing whichever adapter the list held before,
        // such as the suggestion adapter.
        list?.adapter = listAdapter
        if (experts.isEmpty()) {
            emptyInfo?.visibility = View.VISIBLE
            listAdapter.swapData(listOf())
        } else {
            val listForDisplay = arrayListOf<AdapterItem>()
            // For a user who is not logged in, a single promo row is prepended; for example, 4
            // experts give 5 rows, with the banner at position 0.
            if (isUserNotLoggedIn()) {
                listForDisplay.add(PromoListAdapterItem(promoCellForNotLoggedInUsers.value ?: emptyList()))
            }
            // Null entries in the result are skipped, so the row count can be smaller than the
            // result size.
            experts.forEach { expert ->
                expert?.let {
                    listForDisplay.add(ExpertListAdapterItem(it))
                }
            }
            listAdapter.swapData(listForDisplay)

            // The loading indicator and empty view are hidden only once the favorites widget
            // reports through its static flag that it has loaded.
            if (FavoritesTopFragment.mFavoritesLoaded) {
                hideViewsCompletely(loadingIndicator, emptyInfo)
            }
        }
    }

    /**
     * Unlike assigning currentListMode, this does not touch currentListMode, sharedViewModel or
     * the tab highlight, and NONE falls back to list mode.
     */
    protected fun switchMode(mode: ListMode) {
        if (!isAdded) {
            return
        }
        when (mode) {
            SUGGESTION -> switchToSuggestionMode()
            GALLERY -> switchToGalleryMode()
            LIST_GRATIS -> switchToListGratisMode()
            LIST_CALL -> switchToListCallMode()
            LIST_CHAT -> switchToListChatMode()
            LIST -> switchToListMode()
            else -> switchToListMode()
        }

        // Posted to the main thread so the empty-view check runs after the switch, against
        // whichever adapter the list then holds, showing it when that adapter has zero items.
        AndroidSchedulers.mainThread().scheduleDirect {
            list?.adapter?.let {
                showViews(it.itemCount == 0, emptyInfo)
            }
        }
    }

    /**
     * Each tab tap first clears the saved scroll state, so the new mode starts at the top, and
     * then assigns currentListMode, whose setter loads and highlights.
     */
    private fun initTopTabs() {
        deselectTopTabs()
        // FREE TAB
        requireView().findViewById<View>(R.id.expertListTabFree).also { tab ->
            tab.findViewById<AppCompatTextView>(R.id.columnHeaderName)
                .text = localise.getString(AdvisorR.string.expert_list_tab_invitations)
            tab.setOnClickListener {
                setRecyclerViewState(null)
                currentListMode = ListMode.LIST_GRATIS
            }
        }

        // ALL TAB
        requireView().findViewById<View>(R.id.expertListTabAll).also { tab ->
            tab.findViewById<AppCompatTextView>(R.id.columnHeaderName)
                .text = localise.getString(AdvisorR.string.expert_list_tab_all)

            tab.setOnClickListener {
                setRecyclerViewState(null)
                currentListMode = ListMode.LIST
            }
        }

        // CALL TAB
        requireView().findViewById<View>(R.id.expertListTabCall).also { tab ->
            tab.findViewById<AppCompatTextView>(R.id.columnHeaderName)
                .text = localise.getString(AdvisorR.string.expert_list_tab_call)

            tab.setOnClickListener {
                setRecyclerViewState(null)
                currentListMode = ListMode.LIST_CALL
            }
        }

        // CHAT TAB
        requireView().findViewById<View>(R.id.expertListTabChat).also { tab ->
            tab.findViewById<AppCompatTextView>(R.id.columnHeaderName)
                .text = localise.getString(AdvisorR.string.expert_list_tab_chat)

            tab.setOnClickListener {
                setRecyclerViewState(null)
                currentListMode = ListMode.LIST_CHAT
            }
        }
    }

    /**
     * A deselected tab keeps the same font as a selected one; only the shade4 colour and the
     * hidden indicator mark it as unselected.
     */
    private fun deselectTopTabs() {
        fun View.deselect() {
            findViewById<AppCompatTextView>(R.id.columnHeaderName)
                .setFont(FontType.MEDIUM_AUTO_SPECIAL.font)
            findViewById<AppCompatTextView>(R.id.columnHeaderName)
                .setTextColor(requireContext().color(AdvisorR.color.shade4))
            findViewById<View>(R.id.columnHeaderSelected).visibility = View.GONE
        }

        requireView().findViewById<View>(R.id.expertListTabFree).deselect()
        requireView().findViewById<View>(R.id.expertListTabAll).deselect()
        requireView().findViewById<View>(R.id.expertListTabCall).deselect()
        requireView().findViewById<View>(R.id.expertListTabChat).deselect()
    }

    /**
     * True only when the filter is hidden, the profile says logged in, and the search view exists
     * and is collapsed; a null search view or profile gives false.
     */
    protected fun showTabs(): Boolean {
        return filterVisible.not() && LocalUser.getUserProfile()?.loggedin?.or(false) == true
                && searchViewM?.isIconified == true
    }

    /**
     * The favorites bar follows the same decision as the tabs.
     */
    protected fun refreshTabsVisibility() {
        val showTabs = showTabs()
        requireView().findViewById<CardView>(R.id.expertListTabsLayout)?.visibility =
            if (showTabs) View.VISIBLE else View.GONE
        if (showTabs) {
            showFavoritesBar()
        } else {
            hideFavoritesBar()
        }
    }

    /**
     * The filter array is spread into the presenter's vararg; when it is null, neither the
     * progress bar nor a load is started.
     */
    private fun getExpertsGenerale() {
        filterCategory?.let {
            showProgressBar()
            expertListPresenter.loadExperts(*it)
        }
    }

    private fun switchToListGratisMode() {
        getExpertsGenerale()
    }

    private fun switchToListCallMode() {
        getExpertsGenerale()
    }

    private fun switchToListChatMode() {
        getExpertsGenerale()
    }

    protected abstract fun switchToSuggestionMode()

    protected abstract fun switchToListMode()

    protected abstract fun switchToGalleryMode()

    protected abstract fun hidePreloaderView()

    abstract override fun localize()

    /**
     * Scroll state lives in sharedViewModel so it outlives this fragment's view and can be
     * reapplied after it is recreated.
     */
    private fun setRecyclerViewState(value: Parcelable?) {
        sharedViewModel.rvExpertsState.value = value
    }

    private fun getRecyclerViewState(): Parcelable? {
        return sharedViewModel.rvExpertsState.value
    }

    /**
     * Saves the layout manager state and the current mode together, which are the two values
     * restoreRvState later reads.
     */
    protected fun saveRvState() {
        setRecyclerViewState(list?.layoutManager?.onSaveInstanceState())
        sharedViewModel.setSelectedTopTab(expertListPresenter.currentModeP)
    }

    /**
     * The state is applied only when the adapter has items, since an empty list gives the layout
     * manager nothing to restore against.
     */
    protected fun restoreRvState() {
        list?.also { recyclerViewList ->
            recyclerViewList.adapter?.also { recyclerViewAdapter ->
                if (recyclerViewAdapter.itemCount > 0) {
                    getRecyclerViewState()?.also { state ->
                        recyclerViewList.layoutManager?.onRestoreInstanceState(state)
                    }
                }
            }
        }
        // The stored tab is consumed by setting it to null. Assigning currentListMode then starts
        // another load, and when that load reaches restoreRvState again the flag is already false,
        // so it does not repeat.
        if (needToRestoreTabSelection) {
            needToRestoreTabSelection = false
            sharedViewModel.selectedTopTab.value?.also { mode ->
                currentListMode = mode
                sharedViewModel.selectedTopTab.value = null
            }
        }
    }

    /**
     * Drives both the swipe layout's spinner and ListFragment's own refreshing state. Passing
     * false also hides the loading indicator and the preloader.
     */
    protected fun showProgressBar(status: Boolean = true) {
        requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setRefreshing(status)
        setRefreshing(status)
        if (status.not()) {
            hideViewsCompletely(loadingIndicator)
            hidePreloaderView()
        }
    }

    /**
     * The show decision is checked again here because this method can be reached from more than
     * one place. favoritesVisible is set so hideFavoritesBar knows there is something to hide.
     */
    private fun showFavoritesBar() {
        if (showTabs().not()) return

        if (!favoritesRowTopFragment.isVisible) {
            if (searchViewM?.isIconified == false) {
                makeTransitionAnimation(requireView().findViewById<RelativeLayout>(R.id.fragment_expert_list_root))
                topFavoriteVisibility(false)
                return
            } else if (!favoritesRowTopFragment.isVisible) {
                topFavoriteVisibility()
            }
            favoritesVisible = true
        }
    }

    /**
     * Does nothing unless this class marked the bar as shown, and it clears that mark once hidden.
     */
    private fun hideFavoritesBar() {
        if (!favoritesVisible) {
            return
        }
        if (favoritesRowTopFragment.isGone.not()) {
            topFavoriteVisibility(false)
        }
        favoritesVisible = false
    }

    /**
     * openChatAction returns a function that is invoked at once. Guests see a login dialog whose
     * callback starts the chat, and actionButton is set to CALL after the dialog is shown.
     */
    private fun navigateToInitChatFragment(listingNo: String?) {
        listingNo?.let { id ->
            val startChatWithExpert: () -> Unit = {
                openChatAction(this, id)()
            }
            if (LocalUser.isInGuestMode()) {
                DialogFactory.createLoginDialogFromListings(
                    activity as GeneralBaseActivity,
                    false,
                    { startChatWithExpert() }
                ).show()
                LocalUser.actionButton = ActionTypes.CALL
            } else {
                startChatWithExpert()
            }
        }
    }

    /**
     * With JvmOverloads, Java callers also get a no-argument version that shows the row.
     */
    @JvmOverloads
    protected fun filterRowVisibility(status: Boolean = true) {
        // The transition is set up on the app bar before the visibility change, so the change is
        // animated.
        makeTransitionAnimation(requireView().findViewById<AppBarLayout>(R.id.row_for_filter_andfavorites))
        requireView().findViewById<View>(R.id.filterRowInclude).visibility =
            if (status) View.VISIBLE else View.GONE
    }

    @JvmOverloads
    protected fun topFavoriteVisibility(status: Boolean = true) {
        makeTransitionAnimation(requireView().findViewById<AppBarLayout>(R.id.row_for_filter_andfavorites))
        // The visibility change runs 500 ms later, so code that reads favoritesRowTopFragment's
        // visibility right away still sees the old value.
        doWithDelayMillisec(this, 500 ) {
            favoritesRowTopFragment.visibility = if (status) View.VISIBLE else View.GONE
        }
    }

    abstract override fun onSelectFilterCategory(vararg filterCategories: FilterCategory?)

    /**
     * Events are handled on the main thread and bus errors are only logged. An earlier
     * subscription is not disposed here; autoUnsubBus does that.
     */
    protected fun subscribeBus() {
        busDisposable = mEventBus
            .toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.handlerBus(it) },
                { t -> Log.e("ExpertListFragmentBase", "Bus error, message: " + t.message) }
            )
    }

    /**
     * Disposes only a live subscription, so repeated calls after the first do nothing.
     */
    protected fun autoUnsubBus() {
        if (busDisposable.isDisposed.not()) {
            busDisposable.dispose()
        }
    }

    /**
     * Events are matched by reference, and only FILTER_CLICKED and TITLE_CLICKED lead to an
     * action.
     */
    private fun handlerBus(o: Any) {
        if (o is BusEvents) {
            if (o === BusEvents.CALL_ACTION_CLICKED) {
            }
            if (o === BusEvents.FAVORITE_ACTION_CLICKED) {
            }
            if (o === BusEvents.FILTER_CLICKED) {
                // The static changesApplied flag is reset before the filter screen opens. This
                // fragment is registered as the listener so that onSelectFilterCategory receives
                // the chosen categories, and the screen is pushed onto the back stack with a fade.
                ExpertListFilterFragment().apply {
                    ExpertListFilterFragment.changesApplied = false
                    setSelectionResultListener(this@ExpertListFragmentBase)
                    FragmentExtensions.addToBackStackByFading(this)
                }
            }
            if (o === BusEvents.TITLE_CLICKED) {
                // Jumps the list back to its first row.
                list.scrollToPosition(0)
            }
        }
    }

    companion object {
        /**
         * The 500 ms delay used before empty-view visibility changes in expertsLoaded.
         */
        protected const val ANIMATION_DELAY_TIME = 500L
    }
}
