/*
 * Shrinks and fades pages as they move off centre; zoomOut holds the maths and is shared by the
 * ViewPager2 transformer here and the ViewPager one.
 */
package com.velmeren.shared.app.base.viewPagerAnimators

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

private const val MIN_SCALE = 0.85f
private const val MIN_ALPHA = 0.5f

/**
 * ViewPager2 transition: pages moving away shrink and fade.
 */
class ZoomOutPageTransformerVp2 : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        zoomOut(view, position)
    }
}

internal fun zoomOut(view: View, position: Float) {
    view.apply {
        val pageWidth = width
        val pageHeight = height
        when {
            position < -1 -> alpha = 0f
            position <= 1 -> {
                // Scale bottoms out at MIN_SCALE: position 0.1 gives 0.9, and any position past
                // 0.15 gives 0.85.
                val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                translationX = if (position < 0) {
                    horzMargin - vertMargin / 2
                } else {
                    -horzMargin + vertMargin / 2
                }
                scaleX = scaleFactor
                scaleY = scaleFactor
                // Maps scale 0.85 to 1 onto alpha 0.5 to 1, so scale 0.9 gives 0.5 + (0.05 / 0.15)
                // × 0.5, about 0.67.
                alpha = (MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
            }
            else -> alpha = 0f
        }
    }
}
