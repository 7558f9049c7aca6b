/*
 * Shows one tab of the user's activity list (calls, chats or callbacks), with rows supplied by
 * ActivityOfUserViewModel. setArguments reads the tab type and title from the bundle.
 * onViewCreated observes two LiveData streams, attaches the adapter, fills the empty view and asks
 * the view model to build the tab's list. Tapping a row either opens the expert details pager or,
 * on the callbacks tab, loads expert details. Those details go to the externally set click
 * listener, and the list is then rebuilt.
 */
package com.velmeren.shared.app.ui.myBelrozo.activityOfUser

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.adapter.DiffAdapter
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.listAdapter.ActivityCallAdapterItem
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.listAdapter.ActivityCallBinder
import com.velmeren.shared.app.ui.provider.FragmentProvider

import javax.inject.Inject

import kotlinx.android.synthetic.main.framelayout_listview.*

class ActivityOfUserListFragment : BaseFragment() {

    private lateinit var title: String
    // Falls back to CALLS when the bundle has no "TAB" entry.
    private lateinit var tabType: ActivityOfUserTabsEnum
    // Created once per fragment instance with a single binder whose row taps all go to
    // clickFromRv.
    private var listAdapter =
        DiffAdapter(listOf(ActivityCallBinder { clickFromRv(it) }))
    // Set when a callbacks-tab details request starts and cleared in showExpertCallbacks. While it
    // is true, further callback taps are ignored.
    private var callbackIsDownloading: Boolean = false

    companion object {
        fun newInstance(bundle: Bundle? = null): ActivityOfUserListFragment {
            val fragment = ActivityOfUserListFragment()
            // Assigning arguments runs the overridden setArguments below, so tabType and title are
            // read here, before onCreate.
            fragment.arguments = bundle
            return fragment
        }
    }

    // Receives null from the empty-view button, or the loaded ContentItemForDetails from a
    // callback tap.
    private var clickListener: ((Any?) -> Unit)? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        arguments?.let {
            // Unparcelled through ActivityOfUserTabsEnum.CREATOR, which restores the value by its
            // name.
            tabType = it.getParcelable("TAB") ?: ActivityOfUserTabsEnum.CALLS
            it.getString("title")?.let { title = it }
        }
    }

    override fun getLayout(): Int = R.layout.framelayout_listview

    override fun getTitle(): String {
        return title
    }

    override fun localize() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because activityViewModel is a lateinit property filled
        // by this injection.
        getComponent(ApplicationComponent::class.java).inject(this)
        baseViewModel = activityViewModel
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-added on the next onViewCreated.
        subscribeToLiveData()
        itemsList.adapter = listAdapter

        // Reads tabType, so it depends on arguments having been set.
        initEmptyView()
        // Starts the load; the rows come back through lastCallsLiveData.
        activityViewModel.prepareListForRv(tabType)

        setupOnSwipeRefresh()
    }

    override fun onPause() {
        super.onPause()
        // Clears the BaseFragment disposables on every pause.
        compositeDisposable.clear()
    }

    private fun subscribeToLiveData() {

        // Called first for every state so both spinners stop. A Loading state then shows the
        // progress bar again, while the swipe spinner stays off.
        val hideLoading: () -> Unit = {
            showProgressBar(false)
            swipeRefreshLayout.isRefreshing = false
        }

        activityViewModel.lastCallsLiveData
            .observe(
                viewLifecycleOwner,
                Observer<State<List<ActivityCallAdapterItem>>> { state ->
                    hideLoading()
                    when (state) {
                        is Loading -> showProgressBar()
                        is Success -> {
                            val data = state.data
                            listAdapter.swapData(data)
                            // The empty view is visible only for a Success with zero rows; an
                            // ErrorState leaves it as it was.
                            emptyView.isVisible = data.isEmpty()
                        }
                        is ErrorState -> state.throwable.toCrashlyticsAndLogout()
                    }
                }
            )

        activityViewModel.expertDetailsLiveData
            .observe(
                viewLifecycleOwner,
                Observer<State<ContentItemForDetails>> { state ->
                    hideLoading()
                    when (state) {
                        is Loading -> showProgressBar()
                        is Success -> showExpertCallbacks(state.data)
                        is ErrorState -> state.throwable.toCrashlyticsAndLogout()
                    }
                }
            )
    }

    private fun clickFromRv(clickedModel: ActivityCallsModel) {
        when (tabType) {
            ActivityOfUserTabsEnum.CALLBACKS -> {
                // A callback tap needs both expertListingNo and productTypeParentGroup; if either
                // is null, nothing happens. For example, listing 42 is sent as id "42".
                clickedModel.expertListingNo?.toString()?.let { id ->
                    clickedModel.productTypeParentGroup?.let {
                        if (!callbackIsDownloading) {
                            callbackIsDownloading = true
                            activityViewModel.loadExpertDetails(id, it)
                        }
                    }
                }
            }
            else -> {
                // Other tabs open the pager with one-item lists; a null listing number becomes 0.
                FragmentProvider.showExpertDetailsPagerFragment(
                    activity as GeneralBaseActivity, clickedModel.expertListingNo
                        ?: 0,
                    arrayListOf(clickedModel.expertListingNo ?: 0),
                    clickedModel.title,
                    arrayListOf(clickedModel.title)
                )
            }
        }


    }

    private fun showProgressBar(show: Boolean = true) {
        loadingIndicator?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun initEmptyView() {
        // Each when covers all three enum values, so a new tab type needs a branch here.
        emptyView.setTitleText(
            when (tabType) {
                ActivityOfUserTabsEnum.CALLS -> localization(R.string.lastcall_empty_title)
                ActivityOfUserTabsEnum.CHATS -> localization(R.string.lastchat_empty_title)
                ActivityOfUserTabsEnum.CALLBACKS -> localization(R.string.my_belrozo_callback_list_empty)
            }
        )
        emptyView.setDescriptionText(
            when (tabType) {
                ActivityOfUserTabsEnum.CALLS -> localization(R.string.lastcall_empty_text)
                ActivityOfUserTabsEnum.CHATS -> localization(R.string.lastchat_empty_text)
                ActivityOfUserTabsEnum.CALLBACKS -> localization(R.string.expert_detail_call_callback_empty_list)
            }
        )
        emptyView.setButtonText(localization(R.string.expert_search_button_title))
        emptyView.setButtonClickListener {
            // Passes null so the listener can tell this button apart from a details result.
            clickListener?.invoke(null)
        }
    }

    fun setClickListener(clickListener: ((Any?) -> Unit)?) {
        this.clickListener = clickListener
    }

    private fun showExpertCallbacks(expertDetailsModel: ContentItemForDetails?) {

        // A null model skips the listener, but the list is still rebuilt and the flag cleared.
        expertDetailsModel?.let {
            clickListener?.invoke(expertDetailsModel)
        }
        activityViewModel.prepareListForRv(tabType)

        callbackIsDownloading = false

    }

    private fun setupOnSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener {
            // Reloads the same tab; the swipe spinner stops on the next state delivered to either
            // observer.
            activityViewModel.prepareListForRv(tabType)
        }
    }

    // Filled in onCreate and used by every method after it.
    @Inject
    internal lateinit var activityViewModel: ActivityOfUserViewModel
}
