/*
 * Shows the signed-in user's favorites as a horizontal list, and reloads it when the screen
 * resumes or when favorite events arrive on the bus. On resume it resubscribes to the bus and
 * schedules fetchLatestData 3 seconds later. That method checks the stored profile and asks the
 * presenter for favorites. The presenter calls back showData on the main thread, which fills the
 * list, shows or hides it, may run a one-off scroll animation, and then broadcasts a widget
 * update. Injection in onCreate must happen before setView, and pausing cancels the pending fetch
 * and any queued scroll timers.
 */
package com.velmeren.shared.app.ui.favorites.topWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.appwidget.VelmerenAppWidget
import com.velmeren.shared.app.base.BottomBarTabs
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.isVisible
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.domain.FavoritesActionUseCase
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.expertsList.VelmerenLinearLayoutManager
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.common.android.utils.logging.Logger
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FavoritesTopFragment : BaseFragment(), ContractFavoritesTop.FavoritesTopView {

    @Inject
    internal lateinit var mPresenter: ContractFavoritesTop.FavoritesTopPresenter
    @Inject
    internal lateinit var favoritesActionUseCase: FavoritesActionUseCase
    @Inject
    lateinit var mEventBus: RxBus
    @Inject
    internal lateinit var mVelmerenApiRepo: VelmerenApiRepo

    /**
     * Holds the non-null items from the last non-empty result. The click handler searches it by
     * name and builds the parallel id and name lists from it.
     */
    private var mContentItemsList: MutableList<ContentItemForList> = mutableListOf()
    private lateinit var mListAdapter: FavoriteTopAdapter
    /**
     * Holds the animation scroll timers. clear() in onPause disposes them but keeps the container
     * usable for later animations.
     */
    private var mHandlerDisposables = CompositeDisposable()
    /**
     * Starts already disposed, so the first dispose() in onResume does nothing.
     */
    private var favoritesTopDisposable: Disposable = Disposables.disposed()
    private var mRxBusDisposable: Disposable = Disposables.disposed()

    override fun getLayout(): Int = R.layout.fragment_favorites_top_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mPresenter is lateinit, so it must be injected before setView uses it; otherwise an
        // UninitializedPropertyAccessException is thrown.
        getComponent(ApplicationComponent::class.java).inject(this)
        mPresenter.setView(this)
    }

    override fun localize() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerViewsAndAdapters()
    }

    override fun onResume() {
        super.onResume()
        // Drops the previous bus subscription first, so repeated resumes do not stack handlers
        // that would each trigger a fetch.
        autoUnsubBus()
        subscribeBus()
        // Cancels any fetch still waiting on its delay, so at most one delayed fetch is pending.
        favoritesTopDisposable.dispose()
        favoritesTopDisposable =
            Completable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ fetchLatestData() },
                    { throwable -> Logger.e(TAG, throwable.toString()) })
    }

    override fun onPause() {
        super.onPause()
        mHandlerDisposables.clear()
        favoritesTopDisposable.dispose()
    }

    /**
     * Returns without fetching when there is no profile or loggedin is false. A null loggedin is
     * not equal to false, so it goes on to fetch.
     */
    private fun fetchLatestData() {
        val userProfile = LocalUser.getUserProfile()
        if (userProfile != null) {
            if (userProfile.loggedin == false) {
                return
            }
        } else {
            return
        }

        // The flag lives in the companion, so resetting it here is seen by every instance.
        // showData sets it back to true only for non-null listings.
        mFavoritesLoaded = false
        mPresenter.fetchFavorites()
    }

    /**
     * Creates a new adapter each time the view is created. If the RecyclerView is not found,
     * nothing is set up and null is returned.
     */
    private fun setUpRecyclerViewsAndAdapters(): RecyclerView? {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.fragmentFavoritesTopList)
        recyclerView?.apply {
            mListAdapter = FavoriteTopAdapter()

            val layoutMna = LinearLayoutManager(context)
            layoutMna.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = layoutMna

            val clickListener = createOnItemClickListener()
            mListAdapter.setOnItemClickListener(clickListener)
            adapter = mListAdapter
        }
        return recyclerView
    }

    private fun createOnItemClickListener(): FavoriteTopAdapter.OnItemClickListenerFavorite {
        return object : FavoriteTopAdapter.OnItemClickListenerFavorite {
            override fun onItemClickListener(v: View, pos: Int, name: String) {
                // Position 0 switches to the Favorites tab. Every other position opens details for
                // the item whose name matches.
                when (pos) {
                    0 -> {
                        selectBottomTab(BottomBarTabs.FAVORITES)
                    }
                    else -> {
                        // Names are compared case-insensitively in the default locale, and the
                        // first match wins among duplicates. An item with a null displayName never
                        // matches.
                        val contentItem = mContentItemsList.firstOrNull { item ->
                            item.displayName?.toLowerCase(Locale.getDefault()) == name.toLowerCase(Locale.getDefault())
                        }
                        if (contentItem != null) {
                            // Ids are kept in list order, and a missing listingNo becomes 0.
                            val listOfIds: ArrayList<Int> = arrayListOf()
                            mContentItemsList.forEach { item ->
                                listOfIds.add(item.listingNo?.toInt() ?: 0)
                            }
                            val listOfNames: ArrayList<String> = arrayListOf()
                            // A null displayName becomes the string "null" through Kotlin's
                            // nullable toString().
                            mContentItemsList.forEach { item ->
                                listOfNames.add(item.displayName.toString())
                            }
                            // The whole current list goes to the details screen, with ids and
                            // names at the same indexes as the items.
                            FragmentProvider.showExpertDetailsPagerFragmentFromFav(
                                activity as GeneralBaseActivity, contentItem,
                                listOfIds, ExpertListings(contentForList = mContentItemsList), listOfNames
                            )
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Null listings do nothing: no visibility change, no animation and no widget broadcast. Any
     * non-null result marks favorites as loaded, even if it is empty.
     */
    override fun showData(listings: ExpertListings?) {
        listings?.let {
            mFavoritesLoaded = true
            val recyclerView = view?.findViewById<RecyclerView>(R.id.fragmentFavoritesTopList)
            recyclerView?.let {
                val contentForList = listings.contentForList
                if (!contentForList.isNullOrEmpty()) {
                    if (!recyclerView.isVisible) {
                        it.visibility = View.VISIBLE
                    }
                    mContentItemsList.clear()
                    // map is used only for its side effect. Null entries are skipped, which
                    // matches the filterNotNull list given to the adapter.
                    contentForList.map {
                        if (it != null) mContentItemsList.add(it)
                    }
                    mListAdapter.setData(listings.contentForList?.filterNotNull(), context)
                    Logger.d("FavoritesTop", "Data loaded with ${listings.size} elements")
                } else {
                    // An empty or null content list hides the row, but still reaches the animation
                    // check and the widget broadcast below.
                    it.visibility = View.GONE
                    Logger.d("FavoritesTop", "Zero list: $listings")
                }
                animateTopFavoritesForFirstTime()
            }
            updateAppWidget()
        }
    }

    /**
     * Broadcasts ACTION_APPWIDGET_UPDATE. The widget ids go under an extra keyed by
     * VelmerenAppWidget's simple class name, not AppWidgetManager.EXTRA_APPWIDGET_IDS.
     */
    private fun updateAppWidget() {
        // No broadcast is sent while the fragment has no context.
        context?.let {
            val widgetManager = AppWidgetManager.getInstance(it)
            val ids =
                widgetManager.getAppWidgetIds(ComponentName(it, VelmerenAppWidget::class.java))
            val updateIntent = Intent()
            updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            updateIntent.putExtra(VelmerenAppWidget::class.java.simpleName, ids)
            it.sendBroadcast(updateIntent)
        }
    }

    /**
     * The scroll runs only when the adapter has at least 5 items and
     * FavoriteTopAdapter.mHeartAnimated is false. It swaps in a VelmerenLinearLayoutManager before
     * scrolling.
     */
    private fun animateTopFavoritesForFirstTime() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.fragmentFavoritesTopList)
        recyclerView?.let {
            val showHeartLimitElements = 5
            if (mListAdapter.itemCount >= showHeartLimitElements
                && FavoriteTopAdapter.mHeartAnimated == false
            ) {
                val listViewer =
                    view?.findViewById<RecyclerView>(R.id.fragmentFavoritesTopList)
                listViewer?.layoutManager = VelmerenLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                // For 5 or 6 items the target is position 5; for 8 items it is 7.
                val moveBy = if (mListAdapter.itemCount > 6){
                    6+1
                }else{
                    showHeartLimitElements
                }

                val recyclerTop: RecyclerView? = activity?.findViewById(R.id.fragmentFavoritesTopList)
                // Both timers start together, so the scroll back to 0 begins 500 ms after the
                // forward scroll. Both run on the main thread through the presenter's timer.
                val timer1 = mPresenter.getTimer(1500)
                    .subscribe(
                        { recyclerTop?.smoothScrollToPosition(moveBy) },
                        { throwable -> Logger.e(TAG, throwable.toString()) }
                    )
                // Adding the timers here lets onPause cancel scrolls that have not yet fired.
                mHandlerDisposables.add(timer1)

                val timer2 = mPresenter.getTimer(2000)
                    .subscribe(
                        { recyclerTop?.smoothScrollToPosition(0) },
                        { throwable -> Logger.e(TAG, throwable.toString()) }
                    )
                mHandlerDisposables.add(timer2)
            }
        }
    }

    private fun subscribeBus() {
        // Receives every bus event on the main thread. In RxJava an error ends the subscription
        // after it is logged.
        mRxBusDisposable = mEventBus.toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events ->
                handlerBus(events)
            }, { throwable -> Logger.e(TAG, throwable.toString()) })
    }

    private fun autoUnsubBus() {
        mRxBusDisposable.dispose()
    }

    /**
     * Only BusEvents values are handled. Both favorite events reuse fetchLatestData, so the login
     * check still applies; any other event is ignored.
     */
    private fun handlerBus(events: Any) {
        when (events) {
            is BusEvents -> {
                when (events) {
                    BusEvents.FAVORITE_ACTION_CLICKED -> {
                        fetchLatestData()
                    }
                    BusEvents.FAVORITE_UPDATE -> {
                        fetchLatestData()
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * A single value shared by all fragment instances, exposed to Java as a static field.
         */
        @JvmField
        var mFavoritesLoaded = false
        @JvmStatic
        fun newInstance(): BaseFragment {
            return FavoritesTopFragment()
        }
        @JvmField
        val TAG: String = FavoritesTopFragment::class.java.simpleName
    }
}
