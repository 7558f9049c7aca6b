/*
 * Shows a user's favorite experts as a list and routes each row's buttons to expert details,
 * calling, chat or toggling the favorite. Row clicks from the ExpertListBinder inside the adapter
 * are passed to handleClickedAction, which picks a handler by click type. In onStart the fragment
 * observes the presenter's favorite-action LiveData: it drives the swipe-refresh indicator, and a
 * Success result triggers fetchFavorites. showData takes the listings, switches between the
 * empty-state views and the list, and swaps the adapter data.
 */
package com.velmeren.shared.app.ui.favorites

import android.view.View

import androidx.lifecycle.Observer

import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.adapter.DiffAdapter
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import com.velmeren.shared.app.network.favorite.FavoriteRequest
import com.velmeren.shared.app.presenters.FavoriteListPresenter
import com.velmeren.shared.app.ui.baseFragments.ListFragment
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertListAdapterItem
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertListBinder
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertListBinder.ClickActionType
import com.velmeren.shared.app.ui.provider.showExpertDetailsPagerFragment
import com.velmeren.shared.app.ui.provider.showStartChatFragment
import com.velmeren.shared.app.views.FavoritesListView

import common.android.utils.ui.DialogFactory
import common.android.utils.ui.indicator.CustomSwipeRefreshLayout

import de.belrozo.app.R

abstract class FavoritesBaseFragment : ListFragment(), FavoritesListView {

    protected val adapter: DiffAdapter = DiffAdapter(
        listOf(ExpertListBinder(
            itemClicked = { item, type -> handleClickedAction(type, item) }
        ))
    )

    /**
     * Subclasses must assign this before onStart, because subscribeLiveData reads it there;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: FavoriteListPresenter

    override fun onStart() {
        super.onStart()
        subscribeLiveData()
    }

    private fun subscribeLiveData() {
        presenter.run {
            // onStart can run again on the same view lifecycle, so old observers are removed
            // first; without this each restart would add one more observer and handle every state
            // more than once.
            expertFavoriteActionLiveData.removeObservers(viewLifecycleOwner)
            expertFavoriteActionLiveData.observe(viewLifecycleOwner, Observer {
                // The indicator spins only while the state is Loading; an ErrorState or Success
                // stops it.
                requireView().findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = it is Loading
                when (it) {
                    is ErrorState -> it.throwable.toCrashlyticsAndLogout()
                    is Loading -> {
                    }
                    is Success -> fetchFavorites()
                }
            })
        }
    }

    override fun showData(expertListings: ExpertListings?) {
        // getString and the views need an attached fragment, so results that arrive after detach
        // are ignored.
        if (!isAdded) return
        animateProgressBar(false)
        setRefreshing(false)
        preloaderViewMain?.visibility = View.GONE
        // A null listing set is handled the same as an empty one and shows the empty state.
        val experts = expertListings?.contentForList ?: emptyList()

        // The empty-state views are shown or hidden after a 500 ms delay, while the adapter data
        // is swapped at once.
        if (experts.isEmpty()) {
            emptyInfo?.postInvalidateDelayed(0)
            emptyInfo?.postDelayed({
                emptyInfo?.visibility = View.VISIBLE
                emptyTextButtonView?.visibility = View.VISIBLE
            }, 500)
            emptyText?.text = getString(com.velmeren.advisorapp.R.string.expert_list_search_no_results)
        } else {
            emptyInfo?.postInvalidateDelayed(0)
            emptyInfo?.postDelayed({ emptyInfo?.visibility = View.GONE }, 500)
        }

        prepareExperts(experts)

        updateAppwidget()
    }

    abstract override fun localize()

    private fun handleClickedAction(action: ClickActionType, item: ContentItemForList) {
        when (action) {
            ClickActionType.CARD_VIEW -> onExpertClick(item)
            // The string listingNo is converted to an Int; when listingNo is null, no details are
            // fetched.
            ClickActionType.CALL_BUTTON -> item.listingNo?.toInt()?.also { presenter.fetchExpertDetails(it, 0) }
            ClickActionType.CHAT_BUTTON -> navigateToInitChatFragment(item.listingNo)
            ClickActionType.FAVOURITE_BUTTON -> item.listingNo?.also { onFavoriteActionClicked(it, item) }
        }
    }

    private fun onExpertClick(item: ContentItemForList) {
        // Builds parallel id and name lists in the presenter's order. A null expert becomes 0 and
        // "", so the indexes still match the pager's expert list.
        val experts = presenter.currentExperts
        val expertNos = arrayListOf<Int>()
        val names = arrayListOf<String>()

        experts.forEach { expert ->
            expertNos.add(expert?.listingNo?.toInt() ?: 0)
            names.add(expert?.displayName ?: "")
        }

        (activity as GeneralBaseActivity).showExpertDetailsPagerFragment(
            expertNo = item.listingNo?.toInt() ?: 0,
            experts = expertNos,
            expertName = item.displayName,
            expertNames = names
        )
    }

    private fun onFavoriteActionClicked(listingNo: String, item: ContentItemForList) {
        val errorDescription = getString(com.velmeren.advisorapp.R.string.expert_detail_dialog_error_description)

        fun addExpertNo() = presenter.updateFavorite(listingNo, FavoriteRequest.UpdateType.addExpertNo)

        fun removeExpertNo() = presenter.updateFavorite(listingNo, FavoriteRequest.UpdateType.removeExpertNo)

        fun isInGuestMode() = LocalUser.isInGuestMode()

        // Guests get a login dialog instead of an update. Its callback stores listingNo in
        // LocalUser.actionListingNo, and actionButton is set to CALL.
        if (isInGuestMode()) {
            DialogFactory.createLoginDialogFromListings(activity as GeneralBaseActivity, false, { LocalUser.actionListingNo = listingNo }).apply {
                LocalUser.actionButton = ActionTypes.CALL
                setDescriptionText(errorDescription)
            }.show()
        } else {
            // The request type follows item.isFavorite as it is when the click arrives: true sends
            // addExpertNo, and false sends removeExpertNo.
            if (item.isFavorite) {
                addExpertNo()
            } else removeExpertNo()
        }
    }

    private fun navigateToInitChatFragment(listingNo: String?) {
        listingNo?.apply {
            val action = { (activity as GeneralBaseActivity).showStartChatFragment(this) }
            if (LocalUser.isInGuestMode()) {
                // For a guest, opening the chat is deferred to the login dialog's callback.
                DialogFactory.createLoginDialogFromListings(activity as GeneralBaseActivity, false, { action() }).show()
                LocalUser.actionButton = ActionTypes.CALL
            } else {
                action()
            }
        }
    }

    private fun prepareExperts(result: List<ContentItemForList?>) {
        // Every entry must be non-null; a null item makes the !! throw a NullPointerException.
        val items = result.map { ExpertListAdapterItem(it!!) }
        adapter.swapData(items)
    }
}
