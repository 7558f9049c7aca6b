package com.velmeren.shared.app.ui.expertListFilter;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.presenters.ExpertListFilterPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.expertListFilter.presenter.ExpertListFilterCheckboxPresenter;
import com.velmeren.shared.app.ui.expertListFilter.presenter.ExpertListFilterLeafPresenter;
import com.velmeren.shared.app.ui.expertListFilter.presenter.ExpertListFilterTopicDataBinder;
import com.velmeren.shared.app.views.ExpertListFilterView;
import com.common.android.utils.logging.Logger;

import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import common.android.utils.events.RxBus;
import common.android.utils.helpers.RightTitleHelper;
import common.android.utils.interfaces.IFilterSelectionResultListener;
import common.android.utils.localization.Localization;

/**
 * The filter screen of the expert list. The first screen lists the filter groups (methods,
 * topics, sex) with their current choice, and the check boxes (new experts); a group opens a
 * second screen with its entries. Apply (in the toolbar, first screen only) makes the choices the
 * active filters and hands them to the selection listener.
 */
public class ExpertListFilterFragment extends BaseFragment implements ExpertListFilterView, RightTitleHelper {

    public static final String TAG = ExpertListFilterFragment.class.getSimpleName();

    /**
     * Whether the last filter screen was closed by applying its choices.
     */
    public static boolean changesApplied = false;

    @Inject
    ExpertListFilterPresenter mExpertListFilterPresenter;

    @Inject
    RxBus mEventBus;

    @Nullable
    private IFilterSelectionResultListener selectionResultListener;

    private PresenterAdapter<FilterCategory> adapter;
    private ProgressBar loadingIndicator;

    /**
     * The root of the loaded filter tree; null until it is loaded.
     */
    @Nullable
    private FilterCategory filterTree;

    /**
     * The group whose entries the second screen shows; null on the first screen.
     */
    @Nullable
    private FilterCategory openedGroup;

    public void setSelectionResultListener(@Nullable IFilterSelectionResultListener selectionResultListener) {
        this.selectionResultListener = selectionResultListener;
    }

    /**
     * 1 on the list of groups, 2 on the entries of a group.
     */
    public int getScreenCount() {
        return openedGroup == null ? 1 : 2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        RecyclerView list = view.findViewById(R.id.itemsList);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new DividerItemDecorationCustom(requireContext()));
        adapter = new PresenterAdapter<>();
        adapter.setOnItemClickListener((item, itemView, position) -> onFilterClicked(item));
        list.setAdapter(adapter);

        mExpertListFilterPresenter.setView(this);
        mExpertListFilterPresenter.loadFilters();
    }

    @Override
    public void onDestroyView() {
        mExpertListFilterPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.framelayout_listview;
    }

    @Override
    public void localize() {
        updateActionBar();
    }

    @Override
    public String getTitle() {
        return openedGroup != null ? openedGroup.getCategoryId() : Localization.getString(R.string.expert_list_filter_title);
    }

    /**
     * On the entries of a group, back returns to the groups.
     */
    @Override
    public void onBackPressed() {
        if (openedGroup != null) {
            openedGroup = null;
            showFilters();
            return;
        }
        super.onBackPressed();
    }

    private void onFilterClicked(FilterCategory item) {
        if (openedGroup == null) {
            // A group opens its entries; a check box has already taken the tap.
            if (!item.isLeaf() && !item.useCheckbox()) {
                openedGroup = item;
                showFilters();
            }
            return;
        }
        // An "all" entry is no filter of its own: it clears the group's choice.
        if (!FilterManagerAdapter.isChildFilter(item)) {
            openedGroup.setSelected(null);
        }
        openedGroup = null;
        showFilters();
    }

    /**
     * Shows the groups and check boxes, or the entries of the opened group.
     */
    private void showFilters() {
        if (adapter == null || filterTree == null) return;
        adapter.clear();
        if (openedGroup != null) {
            for (FilterCategory entry : openedGroup.getChildCategory()) {
                adapter.add(entry, ExpertListFilterLeafPresenter.class);
            }
        } else {
            for (FilterCategory filter : filterTree.getChildCategory()) {
                if (filter.useCheckbox()) {
                    adapter.add(filter, ExpertListFilterCheckboxPresenter.class);
                } else if (!filter.isLeaf()) {
                    adapter.add(filter, ExpertListFilterTopicDataBinder.class);
                } else {
                    adapter.add(filter, ExpertListFilterLeafPresenter.class);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateActionBar();
    }

    /**
     * The choices of the screen become the active filters; the listener gets them and the screen
     * closes.
     */
    public void onActionApplyClicked() {
        if (filterTree == null) return;
        List<FilterCategory> chosen = new ArrayList<>();
        for (FilterCategory filter : filterTree.getChildCategory()) {
            FilterCategory selected = filter.getSelected();
            if (selected != null && FilterManagerAdapter.isChildFilter(selected)) {
                chosen.add(selected);
            }
        }
        FilterManagerAdapter.reset();
        FilterManagerAdapter.setActiveFilters(chosen.toArray(new FilterCategory[0]));
        changesApplied = true;
        if (selectionResultListener != null) {
            selectionResultListener.onSelectFilterCategory(FilterManagerAdapter.getActiveFilter());
        }
        popupBackStack();
    }

    /**
     * Marks in the new tree the filters that are active now, found by their ids.
     */
    private void selectActiveFilters(FilterCategory tree) {
        for (FilterCategory active : FilterManagerAdapter.getActiveFilter()) {
            if (active == null || active.getCategoryId() == null) continue;
            FilterCategory found = tree.getChildCategoryByCategoryId(active.getCategoryId());
            if (found != null && found != tree && FilterManagerAdapter.isChildFilter(found)) {
                found.select();
            }
        }
    }

    /* region ExpertListFilterView */

    @Override
    public void onFilterLoading() {
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFiltersLoadSuccess(FilterCategory filterCategory) {
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
        filterTree = filterCategory;
        openedGroup = null;
        selectActiveFilters(filterCategory);
        showFilters();
    }

    @Override
    public void onFiltersLoadFailed(Exception error) {
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
        Logger.e(TAG, "filters failed to load: " + error.getMessage());
    }

    /* endregion */
}
