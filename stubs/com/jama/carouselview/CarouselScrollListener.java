// Stand-in for CarouselView (com.jama.carouselview, not served by any registry).
package com.jama.carouselview;

import androidx.recyclerview.widget.RecyclerView;

public interface CarouselScrollListener {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** position: the item at the carousel's anchor (its centre or its start) after the change. */
    void onScrollStateChanged(RecyclerView recyclerView, int newState, int position);
}
