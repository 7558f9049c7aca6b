// Stand-in for the com.common.android.utils library (not served by any registry): fragment
// transactions on the container of the activity in front (ContextHelper), with fade or slide
// animations.
package com.common.android.utils.extensions;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.android.utils.ContextHelper;
import com.common.android.utils.interfaces.LogTag;

public final class FragmentExtensions {

    private static final String TAG = "FragmentExtensions";

    /** Name of the id of the view the fragments are shown in, looked up in the app's resources. */
    private static final String CONTAINER_ID_NAME = "fragment_container";

    /** Id of the container view; 0 until the app's resources can be read. */
    public static int fragmentContainerId = findContainerId();

    private FragmentExtensions() {
    }

    public static int getFragmentContainerId() {
        if (fragmentContainerId == 0)
            fragmentContainerId = findContainerId();
        return fragmentContainerId;
    }

    public static void setLoggingEnabled(boolean enabled) {
        FragmentManager.enableDebugLogging(enabled);
    }

    /** True when the activity in front has nothing on its back stack. */
    public static boolean isInRoot() {
        FragmentActivity activity = ContextHelper.getFragmentActivity();
        return activity == null || activity.getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    public static void addByFading(Fragment fragment) {
        commit(fragment, false, false, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void addToBackStackByFading(Fragment fragment) {
        commit(fragment, false, true, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void replaceByFading(Fragment fragment) {
        commit(fragment, true, false, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void replaceToBackStackBySlidingHorizontally(Fragment fragment) {
        commit(fragment, true, true, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    private static void commit(Fragment fragment, boolean replace, boolean addToBackStack, int enter, int exit) {
        FragmentActivity activity = ContextHelper.getFragmentActivity();
        if (activity == null || fragment == null) {
            Log.w(TAG, "no activity to show " + fragment + " in");
            return;
        }
        String tag = fragment instanceof LogTag ? ((LogTag) fragment).tag() : fragment.getClass().getSimpleName();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, enter, exit);
        if (replace)
            transaction.replace(getFragmentContainerId(), fragment, tag);
        else
            transaction.add(getFragmentContainerId(), fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    private static int findContainerId() {
        Context context = ContextHelper.getContext();
        if (context == null)
            return 0;
        return context.getResources().getIdentifier(CONTAINER_ID_NAME, "id", context.getPackageName());
    }
}
