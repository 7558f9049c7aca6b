/*
 * Renders the rating summary row for an expert's listing. It writes one count per rating bucket
 * into five text views, then a formatted line with the total count and average, and sets the
 * average stars. The count rows can be hidden through a DebugMenu flag. All values come from
 * model.getListingDetail().getRating(), and nothing is written unless that chain and its bucket
 * list are non-null.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.RatingBucket;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.ui.components.StarsView;

import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import java.util.List;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertRatingsPresenter extends Presenter<ContentItemForDetails, ExpertRatingsPresenter.ViewHolder>
{
    public ExpertRatingsPresenter(PresenterAdapter<ContentItemForDetails> adapter)
    {
        super(adapter);
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent)
    {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, ContentItemForDetails model, int position)
    {

        // When any link is null the whole bind is skipped, so a recycled holder keeps whatever it
        // showed before.
        if (model.getListingDetail() != null && model.getListingDetail().getRating() != null && model.getListingDetail().getRating().getRatingBuckets() != null)
        {
            List<RatingBucket> ratingBuckets = model.getListingDetail().getRating().getRatingBuckets();
            // Bucket i goes to ratingTexts[i], so the list may hold at most five entries. With
            // fewer buckets the remaining texts keep their previous values. For example, buckets
            // with counts 7 and 2 set amount_1 to "7" and amount_2 to "2" only.
            for (int i = 0; i < ratingBuckets.size(); i++)
            {
                viewHolder.ratingTexts[i].setText(ratingBuckets.get(i).getRatingCount() + "");
            }

            // The count rows are hidden only in this branch and are never shown again here, so the
            // flag's effect persists on a recycled holder.
            final boolean circle = DebugMenu.isCircle();
            if (circle) {
                ViewExtensions.hideViewsCompletely(viewHolder.ratingTextsParents);
            }
            // The format string receives the total rating count first and the generated average
            // second.
            viewHolder.textAverage.setText(String.format(Localization.getString(R.string.expert_detail_rating_overview_from_to),
                    model.getListingDetail().getRating().getRatingCount(), ExpertExtensions.generateRating(model)));
            try
            {
                // The same generated string is parsed for the stars. For example, "4.5" gives
                // 4.5f. If the string does not parse, the error is logged, the stars keep their
                // previous rating, and the text above is already set.
                viewHolder.starsAverage.setRating(Float.parseFloat(ExpertExtensions.generateRating(model)));
            }
            catch (NumberFormatException exception)
            {
                Extensions.toCrashlyticsAndLogout(exception);
            }
        }
    }

    @Override
    public int getLayout()
    {
        return R.layout.row_expert_ratings;
    }

    public static class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.ratings_stars_average)
        StarsView starsAverage;

        @BindView(R.id.ratings_text_average)
        TextView textAverage;

        @BindViews({R.id.ratings_amount_1, R.id.ratings_amount_2, R.id.ratings_amount_3, R.id.ratings_amount_4, R.id.ratings_amount_5})
        TextView[] ratingTexts;

        @BindViews({R.id.ratings_amount_1_layout, R.id.ratings_amount_2_layout, R.id.ratings_amount_3_layout, R.id.ratings_amount_4_layout, R.id.ratings_amount_5_layout})
        View[] ratingTextsParents;

        public ViewHolder(View itemView)
        {
            super(itemView);

            // ratingTexts is read in the constructor, so it must already be bound here. All five
            // count texts get the same light font.
            textAverage.setTypeface(FontCache.AutoSelectedFontLight.getFont());
            for (TextView t : ratingTexts)
            {
                t.setTypeface(FontCache.AutoSelectedFontLight.getFont());
            }
        }
    }
}
