// Stand-in for the net.kibotu.android.recyclerviewpresenter library (not served by any registry):
// the click callback a PresenterAdapter hands to its presenters.
package net.kibotu.android.recyclerviewpresenter;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(T item, View view, int position);
}
