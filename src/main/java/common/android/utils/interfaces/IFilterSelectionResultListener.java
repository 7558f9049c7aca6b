package common.android.utils.interfaces;

import com.velmeren.shared.app.model.FilterCategory;

/**
 * Told which filter categories have been selected.
 */
public interface IFilterSelectionResultListener {
    void onSelectFilterCategory(FilterCategory... filterCategories);
}
