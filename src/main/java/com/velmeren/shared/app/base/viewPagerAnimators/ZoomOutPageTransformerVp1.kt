package com.velmeren.shared.app.base.viewPagerAnimators

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager transition: pages moving away shrink and fade, as [ZoomOutPageTransformerVp2].
 */
class ZoomOutPageTransformerVp1 : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        zoomOut(view, position)
    }
}
