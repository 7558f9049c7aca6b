/*
 * Shows magazine messages in a vertical list backed by a DiffAdapter, fed by MagazineViewModel
 * through messagesLiveData. Each resume, swipe refresh or showNotifications call asks the view
 * model to prepare messages, and the observer turns each Loading, Success or ErrorState into
 * updates to the indicator, empty view, adapter and drawer. Injection in onCreate must come before
 * onStart subscribes and before any list row is tapped, since the lateinit view model is used in
 * both places. Success data is a pair: the first part is the list for the adapter and the second
 * is the unread value handed to the drawer.
 */
package com.velmeren.shared.app.ui.magazine

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BottomBarTabs
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.adapter.DiffAdapter
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.velmeren.shared.app.ui.magazine.listAdapter.MagazineNewsBinder
import com.velmeren.shared.app.ui.magazine.listAdapter.MagazinePromoQodBinder
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.velmeren.shared.app.views.NotificationCenterListView

import common.android.utils.helpers.NavBarProvider
import common.android.utils.ui.indicator.CustomSwipeRefreshLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.framelayout_listview.*

class MagazineCenterFragment : BaseFragment(), INotificationView, NavBarProvider, NotificationCenterListView,
        CustomSwipeRefreshLayout.OnRefreshListener {

    // Filled by the inject call in onCreate; reading it earlier throws because it is lateinit.
    @Inject
    internal lateinit var magazineViewModel: MagazineViewModel

    @Inject
    internal lateinit var quoteOfTheDayFragment: QuoteOfTheDayFragment

    // Built when the fragment is constructed, but the click lambdas only touch magazineViewModel
    // and quoteOfTheDayFragment when a row is tapped, and by then onCreate has injected both.
    var adapter: DiffAdapter = DiffAdapter(
            listOf(
                    MagazineNewsBinder(
                            { velmerenMessage, view ->
                                if (velmerenMessage.isAppboy()) {
                                    // Only messages that report isAppboy are marked viewed here;
                                    // every tapped message still opens details and has its card
                                    // marked viewed below.
                                    velmerenMessage.setMessageViewed(true)
                                }
                                // The clicked row's codImage view is passed along with the
                                // message; if the host is not a GeneralBaseActivity, the safe cast
                                // passes null.
                                FragmentProvider.showNotificationDetailsFragment(activity as? GeneralBaseActivity, velmerenMessage, view.findViewById<View>(R.id.codImage))
                                magazineViewModel.setCardViewed(velmerenMessage.card)
                            }
                    ),
                    MagazinePromoQodBinder(
                            {
                                // The same injected QuoteOfTheDayFragment instance is added on
                                // each tap of the promo row.
                                changeFragmentByAddingToBackstack(activity, quoteOfTheDayFragment)
                            }
                    )
            )
    )

    override fun getTitle(): String {
        return localization(R.string.tabbar_magazine)
    }

    override fun getLayout(): Int {
        return R.layout.framelayout_listview
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fm = requireActivity().supportFragmentManager
        // Pops as many times as there were entries when the loop started, so 3 entries queue 3
        // pops and the tab opens with an emptied back stack.
        for (i in 0 until fm.backStackEntryCount) {
            fm.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
        magazineViewModel.trackOnStart()
    }

    override fun onStart() {
        super.onStart()
        // Each onStart adds an observer, so removing the earlier ones first leaves a single
        // observer and a state is not applied twice after a stop and start.
        magazineViewModel.messagesLiveData.removeObservers(viewLifecycleOwner)
        subscribeToLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyView.setButtonClickListener {
            selectBottomTab(BottomBarTabs.EXPERT_LIST)
        }

        itemsList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        itemsList.adapter = adapter
        ViewHelper.colorizeLoadingIndicator(loadingIndicator)
        loadingIndicator.isIndeterminate = true
        swipeRefreshLayout?.setOnRefreshListener(this)

        // we don't need progress circle when we have data already
        if (LocalUser.getVelmerenMessages()?.size ?: 0 > 0) {
            // Cached messages already exist, so the indicator is hidden at once; a null cache
            // counts as zero messages.
            stopDownloading()
        } else {
            dummyDrawer?.countAppBoy()
        }
    }

    override fun onResume() {
        super.onResume()

        dummyDrawer?.showNotificationAllIcon(true)

        // Reloads on every resume, so returning from the details screen refreshes the list.
        getMessages()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        //update notification badge
        dummyDrawer?.updateNotificationBadge()
    }

    override fun localize() {
        emptyView.setDescriptionText(localization(R.string.notication_center_empty))
        emptyView.setButtonText(localization(R.string.button_to_full_experts_list_home))
    }

    override fun startDownloading() {
        loadingIndicator.visibility = View.VISIBLE
        swipeRefreshLayout?.isRefreshing = true
    }

    override fun stopDownloading() {
        loadingIndicator.visibility = View.GONE
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun notificationsFailed(errorMessage: String) {
        stopDownloading()
    }

    override fun showNotifications() {
        getMessages()
    }

    override fun onRefresh() {
        // Pull-to-refresh sends a request for every base URL.
        getMessages()
    }

    private fun subscribeToLiveData() {
        // stopDownloading runs first for every state, so a Loading state shows the indicator again
        // while Success and errors leave it hidden.
        magazineViewModel.messagesLiveData.observe(viewLifecycleOwner, Observer { state ->
            stopDownloading()

            when (state) {
                is Loading -> startDownloading()
                is Success -> {
                    // An empty list shows the empty view, whose button switches to the expert list
                    // tab.
                    emptyView.visibility = if (state.data.first.isEmpty()) View.VISIBLE else View.GONE
                    adapter.swapData(state.data.first)
                    // The drawer receives the unread value and shows the all icon only when the
                    // list has items.
                    dummyDrawer?.let { drawer ->
                        drawer.appBoyUnreaded = state.data.second
                        drawer.showNotificationAllIcon(state.data.first.isNotEmpty())
                    }
                }
                is ErrorState -> state.throwable.toCrashlyticsAndLogout()
            }
        })
    }

    private fun getMessages() {
        // Shared by resume, refresh and showNotifications; results arrive through the observer,
        // not as a return value.
        magazineViewModel.prepareMagazineMessages(DebugMenu.isViversum())
    }

    override fun getMenuActionId(): Int = R.id.action_notification

    companion object {
        @JvmField
        val TAG: String = MagazineCenterFragment::class.java.simpleName
    }
}
