// Stand-in for CarouselView (com.jama.carouselview, not served by any registry).
package com.jama.carouselview;

import android.view.View;

public interface CarouselViewListener {
    void onBindView(View view, int position);
}
