/*
 * Binds the views of an ExpertRatingsPresenter.ViewHolder: the average stars, the average text,
 * and two five-element arrays of per-star count texts and their container layouts. The constructor
 * fills the fields from the row, and unbind clears them once, throwing if called again.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.common.android.utils.ui.components.StarsView;

public class ExpertRatingsPresenter$ViewHolder_ViewBinding implements Unbinder
{
    private ExpertRatingsPresenter.ViewHolder target;

    public ExpertRatingsPresenter$ViewHolder_ViewBinding(ExpertRatingsPresenter.ViewHolder target, View source) {
        this.target = target;

        target.starsAverage = Utils.findRequiredViewAsType(source, R.id.ratings_stars_average, "field 'starsAverage'", StarsView.class);
        target.textAverage = Utils.findRequiredViewAsType(source, R.id.ratings_text_average, "field 'textAverage'", TextView.class);
        // Array order follows the ids: index 0 holds ratings_amount_1 and index 4 holds
        // ratings_amount_5. bindViewHolder relies on this order when it writes bucket i into
        // ratingTexts[i]. Each lookup is required, so a missing id throws rather than shrinking
        // the array.
        target.ratingTexts = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ratings_amount_1, "field 'ratingTexts'", TextView.class)
                ,Utils.findRequiredViewAsType(source, R.id.ratings_amount_2, "field 'ratingTexts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.ratings_amount_3, "field 'ratingTexts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.ratings_amount_4, "field 'ratingTexts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.ratings_amount_5, "field 'ratingTexts'", TextView.class));
        // The parent layouts use the same index order as ratingTexts, so position i of each array
        // belongs to the same star level.
        target.ratingTextsParents = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.ratings_amount_1_layout, "field 'ratingTextsParents'"),
                Utils.findRequiredView(source, R.id.ratings_amount_2_layout, "field 'ratingTextsParents'"),
                Utils.findRequiredView(source, R.id.ratings_amount_3_layout, "field 'ratingTextsParents'"),
                Utils.findRequiredView(source, R.id.ratings_amount_4_layout, "field 'ratingTextsParents'"),
                Utils.findRequiredView(source, R.id.ratings_amount_5_layout, "field 'ratingTextsParents'"));
    }

    @Override
    public void unbind() {
        ExpertRatingsPresenter.ViewHolder target = this.target;
        // Repeated unbind is rejected because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.starsAverage = null;
        target.textAverage = null;
        target.ratingTexts = null;
        target.ratingTextsParents = null;
    }
}
