/*
 * A TabLayout subclass whose three constructors each call initTabMinWidth right after the
 * superclass constructor. That method uses reflection to replace TabLayout's scrollable-tab
 * minimum width with a value derived from the full display width.
 */
package com.velmeren.shared.app.ui.myBelrozo.activityOfUser

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout

import java.lang.reflect.Field

class ActivityOfUserTabLayout : TabLayout {

    companion object {
        private const val WIDTH_INDEX         = 0
        private const val DIVIDER_FACTOR      = 3
        private const val SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth"
    }


    constructor(context: Context) : super(context) {
        initTabMinWidth()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTabMinWidth()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initTabMinWidth()
    }

    // Sets TabLayout's private minimum tab width to a third of the screen width via reflection
    private fun initTabMinWidth() {
        // Integer division of the device width in pixels: 1080 / 3 gives 360.
        val tabMinWidth = getScreenSize()[WIDTH_INDEX] / DIVIDER_FACTOR

        try {
            // getDeclaredField looks only at fields declared on TabLayout itself. If the name is
            // absent, the exception is printed and the default width stays.
            val field: Field = TabLayout::class.java.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH)
            field.isAccessible = true
            field.set(this, tabMinWidth)

        } catch (noSuchFieldException: NoSuchFieldException) {
            noSuchFieldException.printStackTrace()

        } catch (illegalAccessException: IllegalAccessException) {
            illegalAccessException.printStackTrace()
        }
    }

    private fun getScreenSize(): IntArray {
        val screenSize = IntArray(2)

        // System display metrics give the whole screen, not this view's width. The height is
        // filled but not read.
        screenSize[WIDTH_INDEX] = Resources.getSystem().displayMetrics.widthPixels
        screenSize[1] = Resources.getSystem().displayMetrics.heightPixels

        return screenSize
    }
}
