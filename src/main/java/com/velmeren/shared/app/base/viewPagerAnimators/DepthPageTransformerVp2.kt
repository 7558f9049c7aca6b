/*
 * A page at or left of centre is reset to its plain look, clearing values left from when it was on
 * the right; the page on the right is pinned in place behind it as it grows and fades in.
 */
package com.velmeren.shared.app.base.viewPagerAnimators

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

private const val MIN_SCALE = 0.75f

/**
 * ViewPager2 transition: the page moving left slides away, the page coming in rises from behind.
 */
class DepthPageTransformerVp2 : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        view.apply {
            val pageWidth = width
            when {
                position < -1 -> alpha = 0f
                position <= 0 -> {
                    alpha = 1f
                    translationX = 0f
                    translationZ = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
                position <= 1 -> {
                    alpha = 1 - position
                    translationX = pageWidth * -position
                    translationZ = -1f
                    // Position 0.5 gives alpha 0.5, scale 0.75 + 0.25 × 0.5 = 0.875, and
                    // translationX of half a width leftward, cancelling the slide.
                    val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }
                else -> alpha = 0f
            }
        }
    }
}
