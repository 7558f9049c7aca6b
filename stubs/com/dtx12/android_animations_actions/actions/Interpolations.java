// Stand-in for android-animations-actions' easing curves
// (com.dtx12.android_animations_actions, not served by any registry).
package com.dtx12.android_animations_actions.actions;

import android.view.animation.Interpolator;

public final class Interpolations {

    /** Circular ease-in: 1 - sqrt(1 - t^2), slow at the start and fast at the end. */
    public static final Interpolator CircularEaseIn = input -> {
        float t = Math.max(0f, Math.min(1f, input));
        return (float) (1.0 - Math.sqrt(1.0 - t * t));
    };

    private Interpolations() {
    }
}
