package common.android.utils.helpers;

import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Implemented by screens with a search field in the toolbar: the toolbar hands over its search
 * view and wires it to the screen's listeners.
 */
public interface SearchBarHelperGeneral {

    void setSearchView(SearchView searchView);

    SearchView.OnQueryTextListener getOnQueryTextListener();

    View.OnFocusChangeListener getOnFocusChangeListener();

    View.OnClickListener getOnCloseListener();

    /**
     * Called once the search field has been opened.
     */
    void pressSearch();

    void clearSearch();
}
