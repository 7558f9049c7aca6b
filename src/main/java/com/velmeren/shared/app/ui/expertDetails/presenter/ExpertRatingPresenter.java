/*
 * Inflates one review row and fills it from a ReviewContent: star count, title, comment parsed as
 * HTML, and a short locale date. bindViewHolder first sets the title's visibility from a DebugMenu
 * flag. It then blanks the whole row when the review carries no subject, comment or rating, and
 * otherwise shows and fills every view. Holders are recycled, so each bind sets visibility
 * explicitly for every view it touches.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.ReviewContent;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.common.android.utils.ui.components.StarsView;

import common.android.utils.ui.FontCache;

import java.text.DateFormat;
import java.util.Calendar;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertRatingPresenter extends Presenter<ReviewContent, ExpertRatingPresenter.ViewHolder>
{
    public ExpertRatingPresenter(PresenterAdapter<ReviewContent> adapter)
    {
        super(adapter);
    }

    @Override
    protected ExpertRatingPresenter.ViewHolder createViewHolder(int viewType, ViewGroup parent)
    {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still gives the row correct layout params.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayout(),
                parent, false);

        return new ExpertRatingPresenter.ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder vh, ReviewContent model, int position)
    {
        // This runs before the content check so that a recycled holder's title is reset on every
        // bind. The else branch below never touches the title's visibility, so the flag's choice
        // stands there.
        final boolean gone = DebugMenu.isViversum();
        if (gone) {
            vh.ratingTitle.setVisibility(View.GONE);
        } else {
            vh.ratingTitle.setVisibility(View.VISIBLE);
        }
        // The non-short-circuit & still evaluates all three getters. The row counts as empty only
        // when all three are null. A review with just a comment is therefore still shown, with
        // zero stars and a null title text.
        final boolean noValidContent = model.getSubject() == null & model.getComment() == null & model.getRatingRounded() == null;
        if (noValidContent) {
            // INVISIBLE rather than GONE keeps the row's space in the list.
            vh.ratingStars.setVisibility(View.INVISIBLE);
            vh.ratingTitle.setVisibility(View.INVISIBLE);
            vh.ratingComment.setVisibility(View.INVISIBLE);
            vh.ratingDate.setVisibility(View.INVISIBLE);
            vh.mainView.setVisibility(View.INVISIBLE);
        } else {
            vh.ratingStars.setVisibility(View.VISIBLE);
            vh.ratingComment.setVisibility(View.VISIBLE);
            vh.ratingDate.setVisibility(View.VISIBLE);
            vh.mainView.setVisibility(View.VISIBLE);

            if (model.getRatingRounded() != null) {
                // intValue() drops any fraction, so the stars show whole values only.
                vh.ratingStars.setRating(model.getRatingRounded().intValue());
            } else {
                vh.ratingStars.setRating(0);
            }

            vh.ratingTitle.setText(model.getSubject());
            // A null comment becomes an empty string so that stale text from a recycled holder is
            // cleared.
            vh.ratingComment.setText(model.getComment() == null ? "" : Html.fromHtml(model.getComment()));

            // The calendar starts at the current time. A missing date therefore displays today's
            // date, while a present one is taken as epoch milliseconds.
            Calendar calendar = Calendar.getInstance(IEnvironment.getLocale());
            if (model.getDate() != null) {
                calendar.setTimeInMillis(model.getDate());
            }
            vh.ratingDate.setText(ViewHelper.formatCalendar(calendar, DateFormat.SHORT));
        }

    }

    @Override
    public int getLayout()
    {
        return R.layout.row_expert_rating;
    }

    public static class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.rating_title)
        TextView ratingTitle;

        @BindView(R.id.rating_comment)
        TextView ratingComment;

        @BindView(R.id.rating_date)
        TextView ratingDate;

        @BindView(R.id.rating_stars)
        StarsView ratingStars;

        @BindView(R.id.main_view)
        View mainView;

        /**
         * The fields are read right after super(itemView), so they must already be bound when the
         * base constructor returns.
         */
        public ViewHolder(View itemView)
        {
            super(itemView);

            ratingTitle.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            ratingComment.setTypeface(FontCache.AutoSelectedFontLight.getFont());
            ratingDate.setTypeface(FontCache.AutoSelectedFontRegular.getFont());
        }
    }
}
