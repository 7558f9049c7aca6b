/*
 * Fills the two text view fields of UserProfileLabelPresenter.ViewHolder from a source view by id,
 * and sets them back to null on unbind. The holder is kept in target only between those two calls.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public final class UserProfileLabelPresenter$ViewHolder_ViewBinding implements Unbinder {
    private UserProfileLabelPresenter.ViewHolder target;

    public UserProfileLabelPresenter$ViewHolder_ViewBinding(
            UserProfileLabelPresenter.ViewHolder target,
            View source
    ) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing from source or the view is
        // not a TextView, so the row layout must contain both views.
        target.headerTextView = Utils.findRequiredViewAsType(
                source,
                R.id.profile_title,
                "field 'headerTextView'",
                TextView.class
        );
        target.edit = Utils.findRequiredViewAsType(source, R.id.profile_edit, "field 'edit'", TextView.class);
    }

    @Override
    public void unbind() {
        UserProfileLabelPresenter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.headerTextView = null;
        target.edit = null;
    }
}
