/*
 * Shows the user's recent calls. When the view is created it sets up the presenter, adapter and
 * click handling and starts the load. On start it subscribes to the presenter's growing
 * transaction list, and on stop it unsubscribes and ends the presenter. Updates are debounced by
 * one second, so replies that arrive close together lead to a single refresh. Each refresh drops
 * transactions without an expert id, sorts them newest first, keeps one per expert and then
 * replaces the adapter's content. An empty result shows the empty view, whose button returns to
 * the expert-list tab.
 */
package com.velmeren.shared.app.ui.lastCalls;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.zbra.androidlinq.Linq;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.BottomBarTabs;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.account.Account;
import com.velmeren.shared.app.model.account.Transaction;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.ui.baseFragments.ListFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.velmeren.shared.app.views.TransactionsView;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LastCallsFragment extends ListFragment implements TransactionsView {
    public static final String TAG = LastCallsFragment.class.getSimpleName();

    @BindView(R.id.loadingIndicator)
    protected ProgressBar loadingIndicator;

    @BindView(R.id.emptyRootLayout)
    protected androidx.appcompat.widget.LinearLayoutCompat emptyView;
    @BindView(R.id.emptyTitle)
    protected TextView emptyTitle;
    @BindView(R.id.emptyText)
    protected TextView emptyText;
    @BindView(R.id.emptyTextButton)
    protected Button emptyButton;


    /**
     * Used from onViewCreated onward, after the inject call in onCreate.
     */
    LastCallPresenter presenter;
    private LastCallListAdapter lastCallsViewAdapter;
    /**
     * Kept so that onStop can end the list subscription.
     */
    private Subscription subscription;

    @Override
    protected int getLayout() {
        return R.layout.framelayout_listview;
    }

    @Override
    public void onStart() {
        super.onStart();

        // BehaviorSubject replays its latest list, so after a restart the last result is shown
        // again, after the debounce, without a new request.
        subscription = presenter.behaviorSubject
                .debounce(1, TimeUnit.SECONDS)
                .map(list ->
                        StreamSupport.stream(list)
                                .filter(transaction -> transaction.getExpertId() != null)
                                .collect(Collectors.toList()))
                .map(list -> {
                    // newest first, then one entry per expert
                    Collections.sort(list, (transaction, t1) -> {
                        // Entries with a null start value sort after all the others. Two null
                        // values compare as equal, and two non-null values are ordered descending,
                        // so 9 comes before 5.
                        if (t1.getStartDateTimeInt() == null) {
                            return transaction.getStartDateTimeInt() == null ? 0 : -1;
                        }
                        if (transaction.getStartDateTimeInt() == null) {
                            return 1;
                        }
                        return t1.getStartDateTimeInt().compareTo(transaction.getStartDateTimeInt());
                    });

                    List<Transaction> transList = new ArrayList<>();
                    for (Transaction transaction : list) {
                        // Because the list is already sorted newest first, the first entry kept
                        // for an expert is its newest. For starts 9, 7 and 5 for one expert, only
                        // 9 remains.
                        Transaction existing = Linq.stream(transList)
                                .firstOrNull(transaction1 ->
                                        transaction1.getExpertId().equals(transaction.getExpertId()));
                        if (existing == null) {
                            transList.add(transaction);
                        }
                    }

                    return transList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The whole content is replaced and then announced with notifyDataSetChanged,
                    // since the adapter's mutators do not notify.
                    lastCallsViewAdapter.clear();
                    lastCallsViewAdapter.addAll(list);
                    lastCallsViewAdapter.notifyDataSetChanged();

                    if (list.size() > 0) {
                        emptyView.setVisibility(View.GONE);

                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(false);
                        }
                    } else {

                        // With no entries the empty view and its title are shown, and the list
                        // area stays empty.
                        emptyView.setVisibility(View.VISIBLE);
                        emptyTitle.setVisibility(View.VISIBLE);

                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(false);
                        }
                    }
                    // The loading indicator and refresh state are turned off after every update,
                    // including an empty one.
                    ViewExtensions.hideViews(loadingIndicator);
                    setRefreshing(false);

                }, e -> Logger.e(TAG, "ERROR: " + e.getMessage()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated(view, savedInstanceState);

        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Expert_LastCalls_List), getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Page_Selected), getString(R.string.gA_Screen_Name_Expert_LastCalls_List));
    }

    @Override
    public String getScreenName() {
        return requireContext().getString(R.string.gA_Screen_Name_Expert_LastCalls_List);
    }


    @Override
    public String getTitle() {
        return Localization.getString(R.string.last_call_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The presenter is ended on every stop. Its view is dropped and pending month requests are
        // unsubscribed, so replies after a stop do not reach this fragment.
        presenter.onDestroy();
    }


    public void viewCreated(View view, Bundle savedInstanceState) {

        // Must come before loadTransactions, which returns early without a view and needs the
        // subscription container that setView creates.
        presenter.setView(this);
        ViewExtensions.setFont(FontCache.AutoSelectedFontUltraLight.getFont(), emptyTitle);
        ViewExtensions.setFont(FontCache.AutoSelectedFontMedium.getFont(), emptyText);
        ViewExtensions.setFont(FontCache.AutoSelectedFontMedium.getFont(), emptyButton);

        ViewHelper.colorizeLoadingIndicator(loadingIndicator);
        setRefreshing(true);

        loadingIndicator.setIndeterminate(true);

        // A new adapter is created each time the view is created.
        lastCallsViewAdapter = new LastCallListAdapter();
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(lastCallsViewAdapter);

        OnItemClickListener<ContentItemForList> onItemClickListener = createOnItemClickListener();
        lastCallsViewAdapter.setOnItemClickListener(onItemClickListener);

        ViewExtensions.showViews(loadingIndicator);

        // Starts the twelve monthly requests. Their results reach the list through the
        // behaviorSubject subscription made in onStart.
        presenter.loadTransactions();
    }


    private OnItemClickListener<ContentItemForList> createOnItemClickListener() {
        return (expert, clicked, position) -> {
            // Experts without a listing number cannot be opened, so the click is ignored.
            // Otherwise the listing number must be numeric text, or Integer.valueOf throws
            // NumberFormatException.
            if (expert.getListingNo() == null) {
                return;
            }
            // Single-element lists, so the details pager holds only the clicked expert.
            ArrayList<Integer> listingNoList = new ArrayList<>();
            listingNoList.add(Integer.valueOf(expert.getListingNo()));

            ArrayList<String> nameList = new ArrayList<>();
            nameList.add(expert.getDisplayName());

            FragmentProvider.showExpertDetailsPagerFragment((GeneralBaseActivity) getActivity(),
                    Integer.parseInt(expert.getListingNo()),
                    listingNoList, expert.getDisplayName(), nameList);
        };
    }

    @Override
    public void fetchLatestData() {
        setRefreshing(true);
    }

    @Override
    public void onTransactionsReceived(Account response) {

    }


    @Override
    public void localize() {
        emptyTitle.setText(Localization.getString(R.string.lastcall_empty_title));
        emptyText.setText(Localization.getString(R.string.lastcall_empty_text));
        emptyButton.setText(Localization.getString(R.string.button_to_full_experts_list_home));
    }

    @Override
    public void onTransactionsFailedToRecieve(Exception e) {
        // Called once for each failed month. The loader is hidden and the refresh state ended each
        // time.
        e.printStackTrace();
        Extensions.toCrashlyticsAndLogout(e);
        clearList();
    }

    private void clearList() {
        ViewExtensions.hideViewsCompletely(loadingIndicator);
        setRefreshing(false);
    }

    @OnClick(R.id.emptyTextButton)
    protected void clickOnExpertListButton() {
        // Uses the app's current activity from ContextHelper. requireNonNull throws if there is
        // none.
        final FragmentManager fm = Objects.requireNonNull(ContextHelper.getAppCompatActivity()).getSupportFragmentManager();

        // clear the back stack
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            // popBackStack is asynchronous, so the entry count stays the same during the loop and
            // one pop is queued for each entry.
            fm.popBackStack();
        }
        fm.beginTransaction().commit();
        // Switches to the expert-list tab once the back stack has been unwound.
        selectBottomTab(BottomBarTabs.EXPERT_LIST);
    }
}
