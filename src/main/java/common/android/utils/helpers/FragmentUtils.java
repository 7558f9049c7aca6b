package common.android.utils.helpers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.FragmentExtensions;

import java.util.Map;

public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Replaces the current screen by the fragment with a fade and puts it on the back stack. Each
     * view of sharedElements moves to the view of the same transition name on the new screen.
     */
    public static void replaceToBackStackByFading(Fragment fragment, Map<View, String> sharedElements) {
        FragmentActivity activity = ContextHelper.getFragmentActivity();
        if (activity == null)
            return;

        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .setReorderingAllowed(true);
        for (Map.Entry<View, String> sharedElement : sharedElements.entrySet())
            transaction.addSharedElement(sharedElement.getKey(), sharedElement.getValue());
        transaction.replace(FragmentExtensions.getFragmentContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
