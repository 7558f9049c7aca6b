/*
 * Wires the views of an ExpertRatingPresenter.ViewHolder from its inflated row and later releases
 * them. The constructor looks up each required view by id and stores it in the holder's fields.
 * unbind clears those fields and may run only once.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.common.android.utils.ui.components.StarsView;

public class ExpertRatingPresenter$ViewHolder_ViewBinding implements Unbinder {
    private ExpertRatingPresenter.ViewHolder target;

    public ExpertRatingPresenter$ViewHolder_ViewBinding(ExpertRatingPresenter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup uses the quoted field name in the error raised when the id is missing or the
        // view has a different type, so binding fails at once instead of leaving a null field.
        target.ratingTitle = Utils.findRequiredViewAsType(source, R.id.rating_title, "field 'ratingTitle'", TextView.class);
        target.ratingComment = Utils.findRequiredViewAsType(source, R.id.rating_comment, "field 'ratingComment'", TextView.class);
        target.ratingDate = Utils.findRequiredViewAsType(source, R.id.rating_date, "field 'ratingDate'", TextView.class);
        target.ratingStars = Utils.findRequiredViewAsType(source, R.id.rating_stars, "field 'ratingStars'", StarsView.class);
        target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    }

    @Override
    public void unbind() {
        ExpertRatingPresenter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields is what lets a repeated call detect the cleared state.
        this.target = null;

        target.ratingTitle = null;
        target.ratingComment = null;
        target.ratingDate = null;
        target.ratingStars = null;
        target.mainView = null;
    }
}
