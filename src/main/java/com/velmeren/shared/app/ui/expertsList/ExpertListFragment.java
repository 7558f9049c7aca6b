/*
 * Runs the expert listing screen. It registers itself as the presenter's view and asks that
 * presenter for the profile, promotions, experts and search suggestions, then draws the results in
 * one RecyclerView whose layout manager and adapter are swapped for list, grid and suggestion
 * modes. Typing a query switches to suggestion mode, and an empty query returns to the mode held
 * before suggestions. The selected filters live in the filterCategory array and are resent to the
 * presenter by fetchLatestData. Delayed view work goes through a main-looper Handler that
 * onDestroyView clears, and Rx work is cancelled in onPause.
 */
package com.velmeren.shared.app.ui.expertsList;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.Suggestions;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.model.promotion.Promotions;
import com.velmeren.shared.app.network.BelrozoClient;
import com.velmeren.shared.app.ui.bestmatch.questions.BestMatchQuestion;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.drawer.DummyDrawer;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes;
import com.velmeren.shared.app.ui.expertListFilter.ExpertListFilterAdapter;
import com.velmeren.shared.app.ui.expertListFilter.FilterManagerAdapter;
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertListAdapterItem;
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertSearchAdapterItem;
import com.velmeren.shared.app.ui.expertsList.listAdapter.ExpertSearchTitleAdapterItem;
import com.velmeren.shared.app.ui.favorites.topWidget.TopFavoritesRecyclerScroll;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.velmeren.shared.app.views.ExpertsListView;
import com.velmeren.shared.ui.expertListFilter.FilterCategoryManager;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.helpers.NavBarProvider;
import common.android.utils.helpers.SearchBarHelperExpertList;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.stream.StreamSupport;

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import static com.common.android.utils.extensions.DeviceExtensions.hideKeyboard;
import static com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely;
import static com.common.android.utils.extensions.ViewExtensions.showViews;

public class ExpertListFragment extends ExpertListFragmentBase implements
        SearchBarHelperExpertList, ExpertsListView, NavBarProvider {

    /**
     * Argument key. When the arguments hold true under it, onViewCreated keeps the shared
     * FilterCategoryManager state instead of resetting it.
     */
    public static final String FILTER_NO_RESET = "FILTER_NO_RESET";
    public static final String TAG = ExpertListFragment.class.getSimpleName();
    /**
     * Kept so onDestroyView can dismiss the best-match dialog, which would otherwise stay open
     * after the view is gone.
     */
    private AlertDialog bestmatchDialog;
    /**
     * Current filter selection, replaced as a whole by setFilterCategory, reset and
     * deleteFilterCategory. When it is null, fetchLatestData falls back to FilterCategory.Default.
     */
    protected FilterCategory[] filterCategory;

    @Override
    @NotNull
    protected FilterCategory[] getFilterCategory() {
        return filterCategory;
    }

    /**
     * Set to true by onSelectFilterCategory when a real filter is chosen. It stops onViewCreated
     * from resetting the shared filter manager when the view is recreated.
     */
    private boolean mIsFiltered = false;
    /**
     * Starts out already disposed, so onPause can call dispose() unconditionally even if onResume
     * never started the timer.
     */
    private Disposable disposableBestMatch = Disposables.disposed();
    private Disposable favoritesTopDisposable = Disposables.disposed();
    private List<Promotion> promotionList;
    private String currentFilterValue;
    private ExpertListFilterAdapter filterListAdapter;
    /**
     * Instance handed out by getOnQueryTextListener. onResume may install a freshly created
     * listener instead, so the listener active on the search view is not always this field.
     */
    private final SearchView.OnQueryTextListener searchOnQueryTextListener = createSearchQueryTextListener();
    /**
     * reset() forces LIST mode and reloads, and then the mode held before suggestions is restored.
     * For example, a user who was in the grid before searching lands back in GALLERY.
     */
    private final View.OnClickListener searchOnCloseListener = view -> {
        reset();
        setCurrentListMode(getLastModeBeforeSuggestion());
    };
    /**
     * Bound to the main looper, so posted filter-bar and refresh work always touches views on the
     * UI thread. onDestroyView removes every pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Catches and prints any exception, so a failing reload run from the handler does not crash
     * the main thread. Every reload path removes it from mHandler first.
     */
    private final Runnable mRefreshThread = () -> {
        try {
            fetchLatestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    @BindView(R.id.fragmentFavoritesTopList)
    protected RecyclerView fragmentFavoritesTopList;
    @BindView(R.id.filter_list)
    protected RecyclerView filterList;
    @BindView(R.id.filterRowInclude)
    protected RelativeLayout filterRowInclude;
    @BindView(R.id.preloaderView)
    protected LinearLayoutCompat preloaderView;
    @BindView(R.id.emptyTextButtonViewRv)
    protected RelativeLayout emptyTextButtonViewRv;


    /**
     * Pops one back-stack entry for each entry counted at attach time, which leaves this list as
     * the root screen. In MainActivity, outside the reader app, it also hides the drawer's
     * notification icon.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (requireActivity() instanceof MainActivity && !DebugMenu.isReaderapp()) {
            MainActivity activity = (MainActivity) requireActivity();
            DummyDrawer dummyDrawer = activity.getDummyDrawer();
            if (dummyDrawer != null) {
                dummyDrawer.showNotificationAllIcon(false);
            }
        }
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to come before super.onCreate so that injected fields such as
        // expertListPresenter exist before any base-class setup uses them.
        getComponent(ApplicationComponent.class).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BelrozoClient<?>[] getClients() {
        return new BelrozoClient[0];
    }

    /**
     * The order matters: the presenter gets its view before any load call, the adapters exist
     * before switchMode, and the active filter is read before downloadPromotions and the mode
     * switch.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter();
        setUpRecyclerViewsAndAdapters();
        //---- hide filter row in the Viversum app ----
        if (DebugMenu.isViversum()) {
            filterRowVisibility(false);
        }
        // Setup stops here when the search view is expanded and holds a query. This keeps a typed
        // query and its suggestions, but it also skips the profile, filter and promotion loading
        // below.
        if ((getSearchViewM() != null) && !(getSearchViewM().isIconified() || getSearchViewM().getQuery().length() <= 0)) {
            return;
        }

        // The search view is collapsed but the mode is still SUGGESTION, so the mode held before
        // suggestions is restored before the list is built.
        if (getSearchViewM() != null && getSearchViewM().isIconified() && getCurrentListMode() == ListMode.SUGGESTION) {
            setCurrentListMode(getLastModeBeforeSuggestion());
        }
        expertListPresenter.loadProfile();
        // Falls back to the activity's itemsList view when the list field is not bound yet.
        if (list == null) {
            list = requireActivity().findViewById(R.id.itemsList);
        }
        Bundle bundle = getArguments();
        // Resets the shared filter manager unless the arguments set FILTER_NO_RESET or a filter is
        // already active. For example, with no arguments and mIsFiltered false, the manager is
        // reset and getActiveFilter returns its default state.
        if (!(bundle != null && bundle.getBoolean(FILTER_NO_RESET, false)) && !mIsFiltered) {
            FilterCategoryManager.instance.reset();
        }
        filterCategory = FilterCategoryManager.instance.getActiveFilter();
        downloadPromotions();
        // Reads the mode stored by onSaveInstanceState under the ListMode simple-name key.
        if (savedInstanceState != null) {
            setCurrentListMode(ListMode.Companion.from(savedInstanceState));
        }

        // A restored SUGGESTION mode means nothing when the query is empty, so the previous mode
        // is used instead.
        if (getLastModeBeforeSuggestion() == ListMode.SUGGESTION) {
            if (isQueryEmpty()) {
                setCurrentListMode(getLastModeBeforeSuggestion());
            }
        }

        // switchMode dispatches to one of the switchTo… methods, and each of those installs the
        // layout manager and adapter for its mode.
        switchMode(getLastModeBeforeSuggestion());

        if (emptyTextButtonViewRv != null) {
            emptyTextButtonViewRv.setVisibility(View.GONE);
        }
        hideFilterBar();
        if (bundle != null && bundle.getBoolean("DelayedAction") && !LocalUser.isInGuestMode()
                && !bundle.getBoolean("CallAction")) {
            ContentItemForList item = bundle.getParcelable("ContentItemForList");
        }
        hideViewsCompletely(emptyInfo);
    }


    /**
     * Coming back to the screen with a saved query while the mode is SUGGESTION clears the search
     * and reloads the plain list.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getLastModeBeforeSuggestion() == ListMode.SUGGESTION && !isQueryEmpty()) {
            reset();
        }
    }

    /**
     * The bus is unsubscribed before subscribing again, so repeated resumes never stack duplicate
     * subscriptions. The current expert and listing number are also cleared from LocalUser.
     */
    @Override
    public void onResume() {
        super.onResume();
        autoUnsubBus();
        subscribeBus();
        EventTracker.getInstance()
                .track(getString(R.string.gA_Screen_Name_Expert_List),
                        getString(R.string.gA_Category_OnClick),
                        getString(R.string.gA_Event_Button_Touched),
                        getString(R.string.gA_Label_Expert_List_View));
        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_ReaderList));
        LocalUser.currentExpert = null;
        LocalUser.currentExpertListingNo = null;
        FilterCategory[] filterCategories = getFilterCategory();
        // Only the first entry is checked here. showFilterBar itself ignores a lone "all" entry
        // and strips "all" from longer arrays.
        if (filterCategories != null && filterCategories.length > 0 && filterCategories[0] != null) {
            showFilterBar(false, filterCategories);
        }
        if (getSearchViewM() != null) {
            if (getSearchViewM().getQuery().length() > 0) {
                switchMode(ListMode.SUGGESTION);
                loadSuggestions(getSearchViewM().getQuery().toString());
            } else {
                // The listener is detached during reset, because clearSearch's setQuery("", true)
                // would otherwise fire onQueryTextChange and start a second load. A new listener
                // is attached afterwards.
                getSearchViewM().setOnQueryTextListener(null);
                reset();
                getSearchViewM().setOnQueryTextListener(createSearchQueryTextListener());
            }
        } else {
            // Without a search view (no toolbar search in this build) the list loads the same way.
            reset();
        }
        if (!DebugMenu.isReaderapp() && getDummyDrawer() != null && getDummyDrawer().getBottomBar().getVisibility() != View.VISIBLE) {
            getDummyDrawer().getBottomBar().setVisibility(View.VISIBLE);
        }
        // For logged-out users, the best-match question appears 10 seconds after resume. The
        // condition is checked again when the timer fires because login state can change during
        // the wait. The timer is disposed in onPause.
        if (showBestMatch()) {
            disposableBestMatch = Completable.timer(10, TimeUnit.SECONDS)
                    .subscribeOn(
                            Schedulers.computation()
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> {
                                if (showBestMatch()) {
                                    // Set before showing the dialog, so this fragment instance
                                    // asks only once, even across later resumes.
                                    bestmatchSessionDone = true;
                                    bestmatchDialog = new BestMatchQuestion(
                                            requireContext(),
                                            getLayoutInflater()
                                    ).show(() -> {
                                        // NONE fails the guards in switchToSuggestionMode and
                                        // switchToGalleryMode, so the next switch into either mode
                                        // reinstalls its layout manager.
                                        setCurrentListMode(ListMode.NONE);
                                        Logger.d(TAG, "BestMatch question - Clicked YES");
                                        FragmentProvider.showBestMatch(
                                                requireActivity().getSupportFragmentManager()
                                        );

                                        return null;
                                    });
                                }
                            },
                            Extensions::toCrashlyticsAndLogout
                    );
        }
        if (getCurrentListMode() == ListMode.LIST) {
            getExpertListPresenter().loadExperts();
        }
        refreshTabsVisibility();
    }

    private boolean bestmatchSessionDone = false;

    /**
     * True only while the user is logged out and the question has not yet been shown on this
     * instance.
     */
    private boolean showBestMatch() {
        return isUserNotLoggedIn() && !bestmatchSessionDone;
    }

    @Override
    public void onPause() {
        // The RecyclerView position is saved first, while the list still holds its current scroll
        // state.
        saveRvState();
        super.onPause();
        hideShowSearchBarAndShowHideTitle(true);
        hideKeyboard();
        autoUnsubBus();
        compositeDisposable.clear();
        // Disposing the timer here keeps the best-match dialog from popping up over another screen
        // after this one is paused.
        disposableBestMatch.dispose();
        favoritesTopDisposable.dispose();
    }

    @Override
    public void onDestroyView() {
        // The refresh runnable is removed first. After super, every remaining message is dropped,
        // including delayed filter-bar work that would otherwise reach views that no longer exist.
        mHandler.removeCallbacks(mRefreshThread);
        expertListPresenter.onDestroy();
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        if (bestmatchDialog != null) {
            bestmatchDialog.dismiss();
        }
    }

    private void setPresenter() {
        expertListPresenter.setView(this);
    }

    @Override
    public void localize() {
        // Defaults the filter label to the localized "all" title when no filter value is set.
        if (TextUtils.isEmpty(currentFilterValue)) {
            currentFilterValue = Localization.getString(R.string.expert_list_filter_title_all);
        }

        if (emptyText != null) {
            emptyText.setText(Localization.getString(R.string.expert_list_search_no_results));
        }

        if (emptyTextButton != null) {
            emptyTextButton.setText(Localization.getString(R.string.button_to_full_experts_list_home));
        }
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.expert_list_expert_label);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the mode held before suggestions is saved, under the key that
        // ListMode.Companion.from reads back in onViewCreated.
        outState.putString(ListMode.class.getSimpleName(), getLastModeBeforeSuggestion().name());
    }

    @Override
    public String getScreenName() {
        return requireContext().getString(R.string.gA_Screen_Name_Expert_List);
    }


    /**
     * The scroll listener's show and hide do nothing here. On every scroll state change it hides
     * the keyboard and saves the list position, so restoreRvState can bring that position back
     * later.
     */
    public void setUpRecyclerViewsAndAdapters() {
        gridAdapter = new ExpertGridViewAdapter();
        gridAdapter.setOnItemClickListener(createOnItemClickListener());

        list.addOnScrollListener(new TopFavoritesRecyclerScroll() {
            @Override
            public void show() {
            }

            @Override
            public void hide() {
            }

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
                saveRvState();
            }
        });

        if (emptyText != null) {
            // Builds flagged by DebugMenu.isViversum() get a 14sp empty-state text and the regular
            // font on both views. Other builds set only the empty text's medium font.
            if (DebugMenu.isViversum()) {
                emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                ViewExtensions.setFont(FontCache.OpenSansRegular.getFont(), emptyTextButton);
                ViewExtensions.setFont(FontCache.OpenSansRegular.getFont(), emptyText);
            } else {
                ViewExtensions.setFont(FontCache.AutoSelectedFontMedium.getFont(), emptyText);
            }
        }
    }

    private OnItemClickListener<ContentItemForList> createOnItemClickListener() {
        return (experts, view, position) -> {
        };
    }

    /**
     * A tap on a chip in the filter bar removes that filter.
     */
    private OnItemClickListener<FilterCategory> createOnFilterClickListener() {
        return (category, view, position) -> {
            deleteFilterCategory(category, view, position);
        };
    }

    /**
     * Works in two passes. The first drops null entries and the "all" entry. The clicked position
     * is then clamped to the last index and used to pick the category to remove, so the category
     * argument is overwritten. Example: [All, A, B, C] with position 3 becomes [A, B, C], 3 is
     * clamped to index 2, C is removed, and [A, B] remains.
     */
    private void deleteFilterCategory(FilterCategory category, View view, int position) {
        if (filterCategory != null) {
            List<FilterCategory> tmpList = new ArrayList<>();
            for (FilterCategory item : filterCategory) {
                if (item != null && item.getCategoryId() != null && !item.getCategoryId().equalsIgnoreCase(getString(R.string.expert_list_filter_title_all))) {
                    tmpList.add(item);
                }
            }
            filterCategory = tmpList.toArray(new FilterCategory[tmpList.size()]);
            if (filterCategory.length > 0) {
                category = filterCategory[filterCategory.length <= position ? (filterCategory.length - 1) : position];
            }
            tmpList = new ArrayList<>();
            for (FilterCategory item : filterCategory) {
                if (item != null && item.getCategoryId() != null && !item.getCategoryId().equalsIgnoreCase(category.getCategoryId())) {
                    tmpList.add(item);
                }
            }
            filterCategory = tmpList.toArray(new FilterCategory[tmpList.size()]);
            // Removing the last real filter goes back to the default "all" selection instead of
            // leaving an empty filter array.
            if (filterCategory.length == 0) {
                resetFilters();
            } else {
                // The shared filter manager is updated, onSelectFilterCategory stores the
                // selection and reloads experts, and the filter bar is rebuilt.
                FilterManagerAdapter.setActiveFilters(filterCategory);
                onSelectFilterCategory(filterCategory);
                showFilterBar(false, filterCategory);
            }
        }
    }

    /**
     * Recovery button on the empty state. If the presenter still holds experts, it clears the
     * search and returns to the mode held before suggestions. If it holds none, it resets filters
     * and forces LIST mode. Either way fetchLatestData reloads afterwards.
     */
    @OnClick(R.id.buttonNoExpertFound)
    public void buttonNoExpertFound() {
        if (expertListPresenter.currentExperts.size() > 0) {
            clearSearch();
            switchMode(getLastModeBeforeSuggestion());
        } else {
            resetFilters();
            switchMode(ListMode.LIST);
            setCurrentListMode(ListMode.LIST);
        }
        fetchLatestData();
    }

    /**
     * scheduleDirect runs the body later on the main thread, even when called from it. The guard
     * reduces to "mode is not SUGGESTION", so the vertical layout manager is built only when
     * entering the mode. The suggestion adapter is set every time, and pull-to-refresh is turned
     * off.
     */
    @Override
    protected void switchToSuggestionMode() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            Logger.v(tag(), "[switchToSuggestionMode]");
            if (this.list != null) {
                // Don't init if already is ListMode.SUGGESTION
                if (this.getCurrentListMode() == ListMode.NONE || getCurrentListMode() != ListMode.SUGGESTION) {
                    this.list.setLayoutManager(new VelmerenLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                    this.setCurrentListMode(ListMode.SUGGESTION);
                }
                this.list.setAdapter(suggestionAdapter);
            }
            hideFilterBar();
            setRefreshEnabled(false);
        });
    }

    @Override
    protected void switchToListMode() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            Logger.v(tag(), "[switchToListMode]");
            // Each expert held by the presenter is wrapped in a list item before the adapter's
            // data is swapped.
            final List<ExpertListAdapterItem> listAdapterItems = new ArrayList<>();
            StreamSupport.stream(expertListPresenter.currentExperts)
                    .forEach(experts -> listAdapterItems.add(new ExpertListAdapterItem(experts)));
            listAdapter.swapData(listAdapterItems);
            if (getActivity() != null) {
                if (list != null) {
                    // The layout manager and adapter are replaced only when coming from another
                    // adapter, so staying in list mode keeps the existing layout.
                    if (list.getAdapter() != listAdapter) {
                        list.setLayoutManager(new VelmerenLinearLayoutManager(requireContext(), RecyclerView.VERTICAL,
                                false));
                        list.setAdapter(listAdapter);
                        setRefreshEnabled(true);
                    }
                    // For logged-out users, only positions from 1 to the end are notified, and
                    // position 0 is not rebound. With 11 items, positions 1 to 10 are refreshed.
                    if (isUserNotLoggedIn()) {
                        listAdapter.notifyItemRangeChanged(1, listAdapter.getItemCount() - 1);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }


                    // Reapplies the position stored by saveRvState, so the refreshed list does not
                    // jump back to the top.
                    restoreRvState();
                }
            }
        });
    }

    @Override
    protected void switchToGalleryMode() {
        // Resets the grid adapter's contents. The two-column grid and its adapter are installed
        // only when entering GALLERY from another mode. The tracking events are sent on every
        // call.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            Logger.v(tag(), "[switchToGalleryMode]");
            gridAdapter.clear();
            gridAdapter.addAll(new ArrayList<>());
            gridAdapter.notifyDataSetChanged();
            // Don't init if already is ListMode.GALLERY
            if (this.getCurrentListMode() == ListMode.NONE || getCurrentListMode() != ListMode.GALLERY) {
                this.list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                this.setCurrentListMode(ListMode.GALLERY);
                this.list.setAdapter(gridAdapter);
            }
            EventTracker.getInstance()
                    .track(getString(R.string.gA_Screen_Name_Expert_List),
                            getString(R.string.gA_Category_OnClick),
                            getString(R.string.gA_Event_Page_Selected),
                            getString(R.string.gA_Label_Expert_Gallery_View));
            AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_ReaderListGrid));
            setRefreshEnabled(true);
        });
    }

    private void downloadPromotions() {
        expertListPresenter.loadPromotions();
    }


    private void hideListHeader() {

        hideViewsCompletely(headerImage);
    }

    /**
     * An empty selection, or a single "all" entry, counts as unfiltered and hides the bar.
     * Anything else is filtered and shows the bar with the scroll hint. For example, [All] is
     * unfiltered, while [All, A] has two entries and is filtered. Both branches reload.
     */
    @Override
    public void onSelectFilterCategory(FilterCategory... category) {
        setFilterCategory(category);
        if ((category.length == 1 &&
                category[0] != null && category[0].getCategoryId() != null &&
                category[0].getCategoryId().equalsIgnoreCase(Localization.getString(R.string.expert_list_filter_title_all)))
                || category.length == 0) {
            mIsFiltered = false;
            hideFilterBar();
            fetchLatestData();
        } else {
            mIsFiltered = true;
            showFilterBar(true, category);
            fetchLatestData();
        }
    }

    @Override
    public SearchView.OnQueryTextListener getOnQueryTextListener() {
        return searchOnQueryTextListener;
    }

    @Override
    public View.OnClickListener getOnCloseListener() {
        return searchOnCloseListener;
    }

    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        // The action bar is hidden while the search field has focus and restored when focus
        // leaves. Tab visibility is refreshed in both cases.
        return (view, hasFocus) -> {
            if (hasFocus) {
                hideActionBar();
            } else {
                updateActionBar();
            }
            refreshTabsVisibility();
        };
    }

    @Override
    public void setSearchView(SearchView searchView) {
        setSearchViewM(searchView);
    }

    @Override
    public void clearSearch() {
        if (getSearchViewM() == null) {
            return;
        }
        // Submitting an empty query fires onQueryTextChange with empty text when a listener is
        // installed, and that reloads the list. Focus is cleared in a posted call after the view
        // is collapsed.
        getSearchViewM().setQuery("", true);
        getSearchViewM().setIconified(true);
        hideKeyboard();
        getSearchViewM().post(common.android.utils.extensions.Extensions::clearFocus);
    }

    private SearchView.OnQueryTextListener createSearchQueryTextListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour.
                // Suggestions are driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query drops the presenter's current experts, goes back to the mode held
                // before suggestions and reloads. Any other text cancels a pending refresh and
                // loads suggestions for that text.
                if (TextUtils.isEmpty(newText)) {
                    expertListPresenter.currentExperts.clear();
                    switchMode(getLastModeBeforeSuggestion());
                    fetchLatestData();
                    return false;
                }
                switchMode(ListMode.SUGGESTION);
                mHandler.removeCallbacks(mRefreshThread);
                loadSuggestions(newText);
                return false;
            }
        };
    }

    private void reset() {
        // Returns early when the fragment is no longer attached, because listeners can still call
        // this after detach.
        if (!isAdded()) {
            return;
        }
        switchMode(ListMode.LIST);
        clearSearch();
        suggestionAdapter.swapData(new ArrayList<>());
        // The shared manager's active filter is read again, so changes made on another screen
        // apply to this load.
        filterCategory = FilterCategoryManager.instance.getActiveFilter();
        updateFilterState();
    }

    private void updateFilterState() {
        clearSearch();
        expertListPresenter.loadExperts(filterCategory);
        hideViewsCompletely(emptyInfo);
    }

    @Override
    public void setFilterCategory(FilterCategory... category) {
        this.filterCategory = category;
    }

    @Override
    public void fetchLatestData() {
        mEventBus.send(BusEvents.FAVORITE_UPDATE);
        mHandler.removeCallbacks(mRefreshThread);
        // Nothing is loaded while the mode held before suggestions is SUGGESTION. FAVORITE_UPDATE
        // is sent on the bus either way.
        if (getLastModeBeforeSuggestion() != ListMode.SUGGESTION) {
            showViews(loadingIndicator);
            if (filterCategory != null) {
                expertListPresenter.loadExperts(filterCategory);
                hideViewsCompletely(emptyInfo);
            } else {
                // The static default category is created lazily once, using the localized "all"
                // title, and then reused by every later load.
                if (FilterCategory.Default == null) {
                    FilterCategory.Default = new FilterCategory(getString(R.string.expert_list_filter_title_all));
                }
                expertListPresenter.loadExperts(FilterCategory.Default);
                hideViewsCompletely(emptyInfo);
            }
        }
    }

    @Override
    protected void hidePreloaderView() {
        if (preloaderView == null) {
            return;
        }

        // The preloader is hidden after 500 ms. The view is checked again when the delay ends
        // because its binding may have been cleared by then.
        preloaderView.postDelayed(() -> {
            if (preloaderView != null) {
                preloaderView.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_experts_list;
    }

    @Override
    public int getMenuActionId() {
        return R.id.action_readers;
    }

    @Override
    public void onExpertDetailsLoaded(ContentItemForDetails details) {
        if (getActivity() == null) {
            return;
        }
        // Guests first see a login dialog, and navigation runs from its callback. The action
        // button is recorded as CALL once the dialog is shown.
        if (LocalUser.isInGuestMode()) {
            DialogFactory.createLoginDialogFromListings((GeneralBaseActivity) getActivity(), false, () -> {
                navigateToExpertCallbackFragmentWithUpToDateInfos(details);
                return null;
            }).show();
            LocalUser.actionButton = ActionTypes.CALL;
        } else {
            navigateToExpertCallbackFragmentWithUpToDateInfos(details);
        }
    }

    @Override
    public void onExpertDetailsFailedToLoad(Exception e) {
        e.printStackTrace();
        Extensions.toCrashlyticsAndLogout(e);
    }


    @Override
    public void onPromotionsLoaded(List<Promotion> promotions) {
        promotionList = promotions;
        LocalUser.setUserPromotions(new Promotions().setPromotions(promotionList));
        String url = ViewHelper.getPromotionUrl(promotionList);
        // An empty promotion URL hides the header. Otherwise the header is updated only when both
        // the image view and the URL exist.
        if (TextUtils.isEmpty(url)) {
            hideListHeader();
        } else {
            if (headerImage != null && url != null) {
                // Replace the width placeholder in the promotion URL
                url = url.replace("XXXX", "1080");
                ViewHelper.updateListViewHeader(url, headerImage);
            }
        }
    }

    /**
     * After reporting the error and clearing the stored promotions, the experts are still loaded,
     * so a promotion failure does not leave the list empty.
     */
    @Override
    public void onPromotionsFailedToLoad(Exception e) {
        e.printStackTrace();
        Extensions.toCrashlyticsAndLogout(e);
        DialogFactory.createCommonResponseErrorDialog(e).show();
        hideListHeader();
        LocalUser.setUserPromotions(null);
        fetchLatestData();
    }

    private void updateExpertList(UserProfile profile) {
        // Does nothing unless a listing number is waiting to be added to favorites. Clearing it
        // first means a later profile load does not repeat this step.
        if (listingNoExpertToAddInFavorites == null) {
            return;
        }

        listingNoExpertToAddInFavorites = null;
        // The adapter is refreshed after a 500 ms delay. The timer sits in compositeDisposable, so
        // onPause cancels it if it has not fired yet.
        compositeDisposable.add(
                Completable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    listAdapter.notifyDataSetChanged();
                                    showProgressBar(false);
                                    refreshTabsVisibility();
                                },
                                Throwable::printStackTrace
                        )
        );
    }

    @Override
    public void onProfileLoaded(UserProfile profile) {
        // Currency and profile are stored in LocalUser before updateExpertList runs.
        LocalUser.setCurrency(profile.getCurrency());
        LocalUser.setUserProfile(profile);
        updateExpertList(profile);
        hideViewsCompletely(loadingIndicator);
    }

    @Override
    public void onProfileFailedToLoad(Exception e) {
        e.printStackTrace();
        Extensions.toCrashlyticsAndLogout(e);
        listingNoExpertToAddInFavorites = null;
    }


    /**
     * Shows the loading state and then asks the presenter for suggestions. The result arrives
     * through onSuggestionsLoaded or onSuggestionsFailedToLoad.
     */
    private void loadSuggestions(String newText) {
        showViews(loadingIndicator);
        setRefreshing(true);
        expertListPresenter.loadSuggestions(newText);
    }

    @Override
    public void onSuggestionsLoaded(String query, Suggestions suggestions) {
        hideViewsCompletely(loadingIndicator);
        hidePreloaderView();
        switchMode(ListMode.SUGGESTION);
        // With no result stream, only the loading views are hidden and the mode is switched.
        if (suggestions.getSearchTextEntry() == null) {
            return;
        }
        compositeDisposable.add(
                suggestions.getSearchTextEntry()
                        .map(response -> {
                            // A search-success event with the query is tracked for each emission.
                            EventTracker.getInstance()
                                    .track(getString(R.string.gA_Screen_Name_Expert_List),
                                            getString(R.string.gA_Event_Search),
                                            getString(R.string.gA_Event_Success),
                                            query);
                            return response;
                        })
                        .map(it -> {
                            // The list starts with a title item at position 0, followed by one
                            // item for each result. Three results give four items.
                            List list = new ArrayList<>();
                            list.add(
                                    new ExpertSearchTitleAdapterItem(
                                            new ContentItemForList()
                                    )
                            );
                            for (ContentItemForList adapterItem: it) {
                                list.add(new ExpertSearchAdapterItem(adapterItem));
                            }
                            return list;
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(suggestionAdapter::swapData, Extensions::toCrashlyticsAndLogout)
        );
    }

    @Override
    public void onSuggestionsFailedToLoad(String query, Exception e) {
        // Accepts a null exception. In every case the loading indicator and refresh state are
        // cleared.
        if (e != null) e.printStackTrace();
        hideViewsCompletely(loadingIndicator);
        setRefreshing(false);
    }

    @Override
    public boolean isQueryEmpty() {
        // With no search view attached, the query counts as empty.
        if (getSearchViewM() == null) {
            return true;
        }
        return TextUtils.isEmpty(getSearchViewM().getQuery());
    }

    @Override
    public void pressSearch() {
        // Drops every filter and loads experts for the shared default category.
        hideFilterBar();
        FilterManagerAdapter.reset();
        if (FilterCategory.Default == null) {
            FilterCategory.Default = new FilterCategory(getString(R.string.expert_list_filter_title_all));
        }
        expertListPresenter.loadExperts(FilterCategory.Default);
        hideViewsCompletely(emptyInfo);
    }

    public void hideFilterBar() {
        // Does nothing unless the bar is marked visible and DebugMenu.isViversum() is false. The
        // row view is hidden only when it exists and the fragment is visible.
        if (getFilterVisible() && DebugMenu.isViversum() == false) {
            setFilterVisible(false);
            if (filterRowInclude != null && isVisible) {
                filterRowVisibility(false);
            }
            refreshTabsVisibility();
        }
    }

    public void showFilterBar(boolean showAll, FilterCategory... category) {
        // Returns early for builds flagged by DebugMenu.isViversum() and for a lone "all" entry.
        // The visible flag is set at once, and the view work runs 500 ms later.
        if (DebugMenu.isViversum()) return;
        if ((category.length == 1 &&
                category[0] != null && category[0].getCategoryId() != null &&
                category[0].getCategoryId().equalsIgnoreCase(getString(R.string.expert_list_filter_title_all)))) {
            return;
        }
        setFilterVisible(true);

        mHandler.postDelayed(() -> {
            if (filterRowInclude != null && isVisible) {
                filterRowVisibility();
            }
            // A new adapter with the removal click listener is built on every call.
            filterListAdapter = new ExpertListFilterAdapter();
            filterListAdapter.setOnItemClickListener(createOnFilterClickListener());
            if (filterListAdapter == null) {
                return;
            }
            if (filterList == null && getActivity() != null) {
                filterList = getActivity().findViewById(R.id.filter_list);
            }
            if (filterList != null) {
                filterList.setAdapter(filterListAdapter);
                filterList.setLayoutManager(new VelmerenLinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
            }
            filterListAdapter.clear();
            List<FilterCategory> tmpList = new ArrayList<>();
            for (FilterCategory item : category) {
                // The "all" entry is never shown as a chip.
                if (item != null && item.getCategoryId() != null && !item.getCategoryId().equalsIgnoreCase(Localization.getString(R.string.expert_list_filter_title_all))) {
                    tmpList.add(item);
                }
            }
            filterListAdapter.setData(tmpList);
            // With showAll, the bar scrolls to the last index 500 ms after the posted setup and
            // back to 0 after 1000 ms, which is 1.0 s and 1.5 s after the call. Four categories
            // scroll to index 3.
            if (showAll) {
                mHandler.postDelayed(() -> {
                    if (filterList != null && category != null && category.length > 0) {
                        filterList.smoothScrollToPosition(category.length - 1);
                    }
                    refreshTabsVisibility();
                }, 500);
                mHandler.postDelayed(() -> {
                    if (filterList != null) {
                        filterList.smoothScrollToPosition(0);
                    }
                    refreshTabsVisibility();
                }, 1000);
            }
        }, 500);
        refreshTabsVisibility();
    }

    private void resetFilters() {
        // Returns early when detached. The shared default category is then sent through
        // onSelectFilterCategory, which stores it and reloads.
        if (!isAdded()) {
            return;
        }
        switchMode(getLastModeBeforeSuggestion());
        clearSearch();
        FilterManagerAdapter.reset();
        if (FilterCategory.Default == null) {
            FilterCategory.Default = new FilterCategory(getString(R.string.expert_list_filter_title_all));
        }
        onSelectFilterCategory(FilterCategory.Default);
    }

    /**
     * When hide is true, the toolbar search view is hidden and the title shown. When it is false,
     * the opposite happens. onPause passes true.
     */
    private void hideShowSearchBarAndShowHideTitle(boolean hide) {
        SearchView searchView = requireActivity().findViewById(R.id.menu_toolbar_search);
        if (searchView != null) {
            searchView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        TextView title = requireActivity().findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setVisibility(hide ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh also broadcasts FAVORITE_UPDATE, so favorites are refreshed with the
        // list.
        mEventBus.send(BusEvents.FAVORITE_UPDATE);
    }

    @Override
    public void onExpertDetailsLoadedWithNoAction() {
    }
}
