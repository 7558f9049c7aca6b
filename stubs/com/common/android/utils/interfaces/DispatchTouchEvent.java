// Stand-in for the com.common.android.utils library (not served by any registry): implemented by
// fragments that want to see the activity's touch events first.
package com.common.android.utils.interfaces;

import android.view.MotionEvent;

public interface DispatchTouchEvent {

    /** Returns true when the event was consumed. */
    boolean dispatchTouchEvent(MotionEvent event);
}
