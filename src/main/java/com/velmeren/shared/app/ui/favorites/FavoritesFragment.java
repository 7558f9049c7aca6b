/*
 * Shows the user's favorites list under a promotion image header, driving a presenter that fetches
 * favorites, promotions and expert details and reports back through this fragment's callbacks. On
 * attach it hides the drawer's notification icon and queues a pop for each back stack entry. On
 * view creation it binds the presenter, sets up the list and starts both loads. An event bus
 * subscription lives only between onResume and onPause. View teardown cancels any pending refresh
 * before releasing the presenter. Guest users must pass a login dialog before an expert's details
 * lead to navigation.
 */
package com.velmeren.shared.app.ui.favorites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.model.promotion.Promotions;
import com.velmeren.shared.app.network.BelrozoClient;
import com.velmeren.shared.app.ui.drawer.DummyDrawer;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes;
import com.velmeren.shared.app.ui.expertListFilter.DividerItemDecorationCustom;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import javax.inject.Inject;

public class FavoritesFragment extends FavoritesBaseFragment {

    public static final int idForBottomMenu = 1029384751;
    public static final String TAG = FavoritesFragment.class.getSimpleName();

    @Inject
    RxBus mEventBus;

    /**
     * Starts as an already disposed instance, so the field is never null and the first
     * autoUnsubBus call does nothing.
     */
    @NonNull
    private Disposable mBusDisposable = Disposables.disposed();

    /**
     * Bound to the looper of the thread that constructs the fragment; fetchLatestData and
     * onDestroyView remove mRefreshThread from it.
     */
    private Handler mHandler = new Handler();

    /* region BaseFragment */

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The drawer is reached only through MainActivity; other host activities skip this step.
        if (getActivity() instanceof MainActivity) {
            DummyDrawer dummyDrawer = ((MainActivity) getActivity()).getDummyDrawer();
            if (dummyDrawer != null)
                dummyDrawer.showNotificationAllIcon(false);
        }

        // clean backstack of fragment if existing
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // popBackStack only queues an asynchronous pop, so the entry count stays the same
            // during the loop and one pop is queued per entry: with three entries, three pops are
            // queued.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)
                fragmentManager.popBackStack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, including mEventBus, which onResume subscribes to.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    protected BelrozoClient<?>[] getClients() {
        // This fragment hands no clients to its base class.
        return new BelrozoClient[0];
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // preloaderViewMain exists but can be null.
        if (preloaderViewMain != null)
            preloaderViewMain.setVisibility(View.VISIBLE);

        // The presenter needs its view before the fetches below, because their results arrive
        // through this fragment's callbacks.
        setPresenter();

        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new DividerItemDecorationCustom(requireContext()));

        list.setAdapter(getAdapter());

        // Starts the favorites fetch with the progress and refresh indicators on, then the
        // separate promotion load that fills the header.
        fetchLatestData();
        presenter.loadPromotions();

        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_My_Favorites), getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Page_Selected), getString(R.string.gA_Label_My_Belrozo_My_Favorites));
        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_Favorites));
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        // Disposing first keeps at most one live subscription, even if onResume runs again without
        // a matching onPause.
        autoUnsubBus();
        subscribeBus();

        // The search bar stays hidden while this screen is resumed and is shown again in onPause.
        changeSearchBarVisibility(false);
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();

        autoUnsubBus();

        changeSearchBarVisibility(true);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Drops any queued run of mRefreshThread, so no fetch starts after the view and presenter
        // are torn down.
        mHandler.removeCallbacks(mRefreshThread);

        presenter.onDestroy();
        super.onDestroyView();
    }

    @NonNull
    @Override
    public String getScreenName() {
        return getString(R.string.gA_Screen_Name_Favorites);
    }

    private void setPresenter() {
        presenter.setView(this);
    }

    @NonNull
    @Override
    public String getTitle() {
        return Localization.getString(R.string.favorites_title);
    }

    @SuppressLint("ResourceType")
    @Override
    public void localize() {
        // When any of the three views is null, for example because views are not bound, nothing is
        // localized.
        if (emptyText == null || emptyTitle == null || emptyTextButton == null) return;
        Localization.localizeWith(emptyText, R.string.favorites_not_found_text);
        Localization.localizeWith(emptyTitle, R.string.favorites_empty_list_title);
        emptyTextButton.setText(Localization.getString(R.string.button_to_full_experts_list_home));
    }

    @Override
    public void setFonts() {
    }

    @Override
    public void fetchLatestData() {
        // Cancels a pending delayed refresh, so a direct call is not followed by a second fetch.
        mHandler.removeCallbacks(mRefreshThread);

        animateProgressBar(true);

        setRefreshing(true);
        presenter.fetchFavorites();
    }

    /* endregion */

    /* region HeaderBar */

    @Override
    public void onPromotionsLoaded(List<Promotion> promotions) {
        animateProgressBar(false);

        // Stored before the URL check, so LocalUser holds the latest list even when no header
        // image is found.
        LocalUser.setUserPromotions(new Promotions().setPromotions(promotions));

        String url = ViewHelper.getPromotionUrl(promotions);

        // A null or empty URL hides the header completely and ends here.
        if (TextUtils.isEmpty(url)) {
            ViewExtensions.hideViewsCompletely(new View[]{headerImage});
            return;
        }

        if (headerImage != null) {
            // The literal "XXXX" placeholder in the URL is replaced by "1080" before the image is
            // loaded into the header.
            ViewHelper.updateListViewHeader(url.replace("XXXX", "1080"), headerImage);
        }
    }

    @Override
    public void onPromotionsFailedToLoad(Exception e) {
        animateProgressBar(false);

        e.printStackTrace();
        Extensions.toCrashlyticsAndLogout(e);

        ViewExtensions.hideViewsCompletely(new View[]{headerImage});

        DialogFactory.createCommonResponseErrorDialog(e).show();
        // Clears the stored promotions, so no earlier list remains after a failed load.
        LocalUser.setUserPromotions(null);
    }

    /* endregion */

    /* region ExpertList */

    @OnClick(R.id.emptyTextButton)
    public void onGoToExpertsClicked() {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // button is clicked.
        FragmentActivity activity = requireActivity();

        changeFragment(activity, new ExpertListFragment());
    }

    @Override
    public void onExpertDetailsLoaded(ContentItemForDetails expertDetail) {
        if (getActivity() == null) {
            return;
        }

        // Guests get a login dialog whose callback navigates when it fires; the lambda returns
        // null because its callback type expects a return value. actionButton is set to CALL right
        // after the dialog is shown.
        if (LocalUser.isInGuestMode()) {
            DialogFactory.createLoginDialogFromListings((GeneralBaseActivity) getActivity(), false, () -> {
                navigateToExpertCallbackFragmentWithUpToDateInfos(expertDetail);
                return null;
            }).show();
            LocalUser.actionButton = ActionTypes.CALL;
        } else
            navigateToExpertCallbackFragmentWithUpToDateInfos(expertDetail);
    }

    @Override
    public void onExpertDetailsFailedToLoad(Exception e) {
        Extensions.toCrashlyticsAndLogout(e);
    }

    /* endregion */

    private void subscribeBus() {
        // Events are observed on the main thread; a stream error is only logged, and under RxJava
        // rules it also ends the subscription.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlerBus, e -> Logger.e(TAG, "ERROR: subscribeBus() in FavoritesFragment. Throwable message: " + e.getMessage()));
    }

    private void autoUnsubBus() {
        if (!mBusDisposable.isDisposed())
            mBusDisposable.dispose();
    }

    private void handlerBus(Object event) {
        if (event instanceof BusEvents) {
            // no bus events are handled here
        }
    }

    /**
     * Runs fetchLatestData and catches any exception, printing its stack trace instead of letting
     * it propagate.
     */
    private final Runnable mRefreshThread = () -> {
        try {
            fetchLatestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
}
