// Stand-in for the net.kibotu.android.deviceinfo library (not served by any registry): Device
// keeps the context (the activity in front) that device information is read through.
package net.kibotu.android.deviceinfo.library;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class Device {

    private static WeakReference<Context> context = new WeakReference<>(null);

    private Device() {
    }

    public static void setContext(Context newContext) {
        context = new WeakReference<>(newContext);
    }
}
