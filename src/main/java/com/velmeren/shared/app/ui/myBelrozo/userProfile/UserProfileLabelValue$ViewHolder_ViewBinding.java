/*
 * Fills the textView field of UserProfileLabelValue.ViewHolder from a source view by id, and sets
 * it back to null on unbind. The target field holds the holder only between those two calls.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public final class UserProfileLabelValue$ViewHolder_ViewBinding implements Unbinder {
    private UserProfileLabelValue.ViewHolder target;

    public UserProfileLabelValue$ViewHolder_ViewBinding(
            UserProfileLabelValue.ViewHolder target,
            View source
    ) {
        this.target = target;
        // Throws if itemText is missing from source or is not a TextView.
        target.textView = Utils.findRequiredViewAsType(
                source,
                R.id.itemText,
                "field 'textView'",
                TextView.class
        );
    }

    @Override
    public void unbind() {
        UserProfileLabelValue.ViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.textView = null;
    }
}
