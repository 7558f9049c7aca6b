package com.velmeren.shared.app.ui.expertListFilter;

import android.util.Pair;

import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.presenters.ExpertListFilterPresenter;
import com.velmeren.shared.ui.expertListFilter.FilterCategoryManager;

/**
 * Gives the screens one door to the filter state: the static methods hand each call on to the
 * {@link FilterManager} of the build, {@link FilterCategoryManager}.
 */
public class FilterManagerAdapter {

    /**
     * Builds the filter tree from the server's categories and keeps the active filter of each
     * kind.
     */
    public interface FilterManager {

        FilterCategory createFilterTree(FilterCategory readerFilter, IContextProvider contextProvider);

        void setActiveFilter(FilterCategory activeFilter);

        FilterCategory[] getActiveFilter();

        void reset();

        Pair<String, String> getFilterUrlParam(FilterCategory category);

        boolean isRoot(FilterCategory category);

        boolean isChildFilter(FilterCategory filter);
    }

    public static final FilterManagerAdapter instance = new FilterManagerAdapter();

    private FilterManagerAdapter() {
    }

    private static FilterManager getFilterManager() {
        return FilterCategoryManager.instance;
    }

    public static FilterCategory createFilterTree(FilterCategory readerFilter, IContextProvider contextProvider) {
        return getFilterManager().createFilterTree(readerFilter, contextProvider);
    }

    public static void setActiveFilter(FilterCategory activeFilter) {
        getFilterManager().setActiveFilter(activeFilter);
    }

    /**
     * Each filter is set in turn; a filter replaces the earlier one of its kind.
     */
    public static void setActiveFilters(FilterCategory... activeFilters) {
        if (activeFilters == null) return;
        for (FilterCategory activeFilter : activeFilters) {
            getFilterManager().setActiveFilter(activeFilter);
        }
    }

    public static FilterCategory[] getActiveFilter() {
        return getFilterManager().getActiveFilter();
    }

    public static void reset() {
        getFilterManager().reset();
    }

    public static Pair<String, String> getFilterUrlParam(FilterCategory category) {
        return getFilterManager().getFilterUrlParam(category);
    }

    public static boolean isRoot(FilterCategory category) {
        return getFilterManager().isRoot(category);
    }

    public static boolean isChildFilter(FilterCategory filter) {
        return getFilterManager().isChildFilter(filter);
    }

    /**
     * Loads the filter tree through the presenter. Its view receives the tree and picks the child
     * category it needs from it.
     */
    public void loadFilters(ExpertListFilterPresenter presenter) {
        presenter.loadFilters();
    }
}
