package com.velmeren.shared.app.ui.favorites.topWidget

import android.view.View
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses supply hide() and show(). Hiding needs more than 100 px of downward scroll and
 * showing more than 50 px of upward scroll, so small back-and-forth movements don't toggle the
 * view.
 */
abstract class TopFavoritesRecyclerScroll: RecyclerView.OnScrollListener() {

    companion object {
        //Set the distance for when the view should be hidden or shown
        private val HIDE_THRESHOLD = 100f
        private val SHOW_THRESHOLD = 50f
    }


    //keep track of the scroll
    internal var scrollDist = 0
    //track whether the view is visible
    private var isVisible = true

    abstract fun hide()
    abstract fun show()


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        //Check the scroll distance and hide if greater than the set value of HIDE_THRESHOLD
        if (isVisible && scrollDist > HIDE_THRESHOLD) {
            hide()
            // Reset so the opposite direction starts counting from zero after each switch.
            scrollDist = 0
            isVisible = false
        } else if (!isVisible && scrollDist < -SHOW_THRESHOLD) {
            // or show the view if it was scrolled back by more than SHOW_THRESHOLD
            show()
            scrollDist = 0
            isVisible = true
        }

        // Only scrolling that points toward a state change is added, so scrolling the other way
        // never reduces the total. The threshold is checked before this call's dy is added. With
        // dy = 60 on each call, the total reaches 120 on the second call, and the view hides on
        // the third.
        if (isVisible && dy > 0 || !isVisible && dy < 0) {
            scrollDist += dy
        }


    }

    class FavoritesUtils {

        companion object{

            private val ANIM_DURATION: Long = 500

            fun slideUp(view: View){
                view.visibility = View.VISIBLE
                // Starts one view height above its place and slides down to its laid-out position.
                val animate = TranslateAnimation(
                    0f,
                    0f,
                    -1f * view.height,
                    0f
                )
                animate.duration = ANIM_DURATION
                animate.fillAfter = true
                view.startAnimation(animate)
                // Drops the fillAfter transform once the slide ends. The final offset is 0, so the
                // view stays where it is.
                view.postDelayed({ view.clearAnimation() }, ANIM_DURATION)
            }

            fun slideDown(view: View){
                val animate = TranslateAnimation(
                    0f,
                    0f,
                    0f,
                    -1f * view.height
                )
                animate.duration = ANIM_DURATION
                animate.fillAfter = true
                view.startAnimation(animate)
                // fillAfter holds the view off-screen until it becomes GONE, which then frees its
                // layout space.
                view.postDelayed({ view.visibility = View.GONE }, ANIM_DURATION)
            }

            fun onSlideViewButtonClick(view: View, hasToBeHidden: Boolean) {
                if (hasToBeHidden) {
                    slideDown(view)
                } else {
                    slideUp(view)
                }
            }

        }

    }

}
