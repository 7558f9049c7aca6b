package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.FilterCategory;

/**
 * Callbacks of loading the filter categories.
 */
public interface ExpertListFilterView {

    void onFilterLoading();

    void onFiltersLoadSuccess(FilterCategory filterCategory);

    void onFiltersLoadFailed(Exception e);
}
