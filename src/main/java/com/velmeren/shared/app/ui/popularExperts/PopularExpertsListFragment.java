/*
 * Shows a vertical list of popular experts that reloads itself every 30 seconds while its view
 * exists. fetchLatestData asks the presenter for the list directly in guest mode. Otherwise it
 * first loads the user's profile, and onProfileLoadSuccess stores that profile and then requests
 * the list. The presenter answers through the PopularExpertListView callbacks, and onExpertsLoaded
 * fills the adapter and posts mRefreshThread on mHandler, which calls fetchLatestData again. While
 * the fragment is resumed it listens on the RxBus for call and favorite clicks and turns them into
 * presenter requests.
 */
package com.velmeren.shared.app.ui.popularExperts;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.network.BelrozoClient;
import com.velmeren.shared.app.network.favorite.FavoriteRequest;
import com.velmeren.shared.app.presenters.PopularExpertListPresenter;
import com.velmeren.shared.app.ui.baseFragments.ListFragment;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter;
import com.velmeren.shared.app.views.PopularExpertListView;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.components.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PopularExpertsListFragment extends ListFragment implements PopularExpertListView {
    public static final String TAG = PopularExpertsListFragment.class.getSimpleName();
    /**
     * Bound to the Looper of the thread that constructs the fragment. It carries only the periodic
     * refresh, which fetchLatestData and onDestroyView cancel.
     */
    private Handler mHandler = new Handler();
    @Inject
    PopularExpertListPresenter mPopularExpertListPresenter;
    @Inject
    ExpertListViewAdapter adapter;
    @Inject
    RxBus mEventBus;
    /**
     * Kept so the bus subscription can be disposed in onPause and before re-subscribing in
     * onResume.
     */
    private Disposable mBusDisposable;

    /**
     * Set only by a successful profile load, so it stays null in guest mode and before the first
     * load; onExpertClick then skips the free-call value.
     */
    private UserProfile userProfile;

    @Override
    public String getScreenName() {
        return getContext().getString(R.string.gA_Screen_Name_Populars);
    }
    @OnClick(R.id.emptyTextButton)
    public void onGoToExpertsClicked() {
        changeFragment(requireActivity(), new ExpertListFragment());
    }
    /**
     * Posted 30 seconds after each successful list load. Exceptions are printed and swallowed so a
     * failing refresh does not propagate out of the handler's message loop.
     */
    private final Runnable mRefreshThread = new Runnable() {
        @Override
        public void run() {
            try {
                fetchLatestData();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    protected BelrozoClient<?>[] getClients() {
        // This screen supplies no clients of its own; its data arrives through the presenter
        // callbacks.
        return new BelrozoClient[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated uses the presenter and the bus.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter needs this view before fetchLatestData starts loads whose results come
        // back through this fragment's callbacks.
        setPresenter();

        // A fresh adapter is created for every view, replacing whatever instance was injected, so
        // rows from a previous view are not carried over.
        adapter = new ExpertListViewAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        fetchLatestData();
        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_ReaderListMostPop));
    }

    private void setPresenter() {
        mPopularExpertListPresenter.setView(this);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending refresh first ensures no fetch is started for a view that is
        // being torn down.
        mHandler.removeCallbacks(mRefreshThread);
        mPopularExpertListPresenter.onDestroy();
        super.onDestroyView();
    }

    private void downloadPopularExperts() {
        mPopularExpertListPresenter.loadPopularExperts();
    }

    @Override
    protected void onExpertClick(ContentItemForDetails expert) {
        final DetailedExpertFragment expertDetailFragment = new DetailedExpertFragment();
        // In guest mode no profile is loaded, so the detail screen gets no free-call value.
        if(userProfile != null) expertDetailFragment.setGratisCall(userProfile.getGratisCall());

        Bundle extra = new Bundle();
        extra.putParcelable("ContentItemForList", expert);
        expertDetailFragment.setArguments(extra);
        // The detail screen is added only when it is not already on top, so rapid repeated taps do
        // not stack duplicate detail screens on the back stack.
        if(!DetailedExpertFragment.class.getCanonicalName().equals(currentFragment().getClass().getCanonicalName())) {
            changeFragmentByAddingToBackstack(requireActivity(), expertDetailFragment);
        }
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.populars_title);
    }

    @Override
    public void localize() {
        Localization.localizeWith(emptyText, R.string.favorites_not_found_text);
        emptyTextButton.setText(Localization.getString(R.string.button_to_full_experts_list_home));
    }

    @Override
    public void fetchLatestData() {
        // A manual refresh and a scheduled one must not both run, so any pending refresh is
        // dropped here. The next one is scheduled only after results arrive.
        mHandler.removeCallbacks(mRefreshThread);
        animateProgressBar(true);
        setRefreshing(true);
        // Guests have no profile, so the list is requested at once. Signed-in users get the list
        // only after onProfileLoadSuccess has stored their profile.
        if(LocalUser.isInGuestMode()) {
            downloadPopularExperts();
        } else {
            mPopularExpertListPresenter.loadProfile();
        }
    }

    @Override
    public void onExpertsLoaded(ExpertListings expertListings) {
        animateProgressBar(false);
        setRefreshing(false);
        if (adapter == null) return;
        adapter.clear();
        // A null listing, a null content list and an empty content list all lead to the same
        // empty-state view.
        if(expertListings == null || expertListings.getContentForList() == null || expertListings.getContentForList().isEmpty()) {
            ViewExtensions.showViews(true, new View[]{emptyInfo});
        } else {
            adapter.addAll(expertListings.getContentForList());
            adapter.notifyDataSetChanged();
            ViewExtensions.showViews(false, new View[]{emptyInfo});
        }
        // Scheduled after both empty and non-empty results, so the list is polled every 30,000 ms
        // until the view is destroyed or the next fetch cancels the pending run.
        mHandler.postDelayed(mRefreshThread, TimeUnit.SECONDS.toMillis(30));
    }

    @Override
    public void onExpertsFailedToLoad(Exception exception) {
        // No refresh is scheduled on this path, so polling stops until fetchLatestData is called
        // again; the list is cleared.
        animateProgressBar(false);
        setRefreshing(false);
        exception.printStackTrace();
        Extensions.toCrashlyticsAndLogout(exception);
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProfileLoadSuccess(UserProfile userProfile) {
        // The profile and its currency are stored in LocalUser before the list is requested.
        LocalUser.setCurrency(userProfile.getCurrency());
        LocalUser.setUserProfile(userProfile);
        this.userProfile = userProfile;
        downloadPopularExperts();
    }

    @Override
    public void onProfileLoadFailed(Exception exception) {
        animateProgressBar(false);
        setRefreshing(false);
        exception.printStackTrace();
        Extensions.toCrashlyticsAndLogout(exception);
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disposing the old subscription first means resuming again does not leave two
        // subscriptions that each handle every event.
        autoUnsubBus();
        subscribeBus();
    }

    private void subscribeBus() {
        // Events are handled on the main thread because the handlers navigate and show dialogs. In
        // RxJava an error ends the subscription, so after one is logged no more events arrive
        // until the next onResume.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> handlerBus(object),
                        e -> {
                            Logger.e(TAG, "ERROR: subscribeBus() in PopularExpertsListFragment. Throwable message: " + e.getMessage());
                        });
    }

    private void autoUnsubBus() {
        if(mBusDisposable != null && !mBusDisposable.isDisposed()) {
            mBusDisposable.dispose();
        }
    }

    private void handlerBus(Object object) {
        if (object instanceof BusEvents) {
            // Events are matched by identity against the BusEvents constants, and their payload is
            // cast to ContentItemForDetails.
            if (object == BusEvents.CALL_ACTION_CLICKED) {
                navigateToCallOrCallbackFragment((ContentItemForDetails) ((BusEvents) object).getData());
            }
            if (object == BusEvents.FAVORITE_ACTION_CLICKED) {
                onFavoriteActionClicked((ContentItemForDetails) ((BusEvents) object).getData());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceExtensions.hideKeyboard();
        autoUnsubBus();
    }

    private void navigateToCallOrCallbackFragment(ContentItemForDetails expertDetails) {
        if(LocalUser.isInGuestMode()) {
            DialogFactory.createLoginDialog(null, null, null).show();
            return;
        }

        // A listing number and a call product with a parent group are both required, otherwise the
        // click is ignored. A non-numeric listing number makes parseInt throw
        // NumberFormatException.
        if (expertDetails == null || expertDetails.getListingNo() == null) return;
        ProductsItem callProduct = ExpertExtensions.getCallProduct(expertDetails);
        if(callProduct == null || callProduct.getProductTypeParentGroup() == null) return;
            mPopularExpertListPresenter.fetchExpertDetails(
                    Integer.parseInt(expertDetails.getListingNo()),
                    callProduct.getProductTypeParentGroup());

    }

    private void onFavoriteActionClicked(ContentItemForDetails expertItemForDetails) {
        if(LocalUser.isInGuestMode()) {
            final CustomDialog customDialog = DialogFactory.createLoginDialog(null, null, null);
            customDialog.setDescriptionText(Localization.getString(R.string.expert_detail_dialog_error_description));
            customDialog.show();
        } else {
            // Works as a toggle: an expert already marked favorite is removed, and any other
            // expert is added.
            if(expertItemForDetails.isFavorite()) {
                mPopularExpertListPresenter.updateFavorite(expertItemForDetails, FavoriteRequest.UpdateType.removeExpertNo);
            } else {
                mPopularExpertListPresenter.updateFavorite(expertItemForDetails, FavoriteRequest.UpdateType.addExpertNo);
            }
        }
    }

    @Override
    public void onExpertDetailsLoaded(ContentItemForDetails contentItemForDetails) {
        // Navigation uses the freshly fetched details rather than the row data from the list.
        navigateToExpertCallbackFragmentWithUpToDateInfos(contentItemForDetails);
    }

    @Override
    public void onExpertDetailsFailedToLoad(Exception exception) {
        // On failure there is no navigation; the error is only printed and forwarded.
        exception.printStackTrace();
        Extensions.toCrashlyticsAndLogout(exception);
    }
}
