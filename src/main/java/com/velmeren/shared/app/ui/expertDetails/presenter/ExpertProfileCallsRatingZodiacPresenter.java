/*
 * Fills one row of the expert details list with the expert's zodiac sign, rating count and number
 * of readings taken from a ContentItemForDetails. The adapter creates holders through
 * createViewHolder, which inflates the layout named by getLayout. The holder's constructor sets
 * the tint and fonts once. bindViewHolder then runs for each item and writes the model's values
 * into the holder's views. A tap on the ratings block is passed to the adapter's item click
 * listener along with the model, the ratings view and the position.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.CustomAttribute;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.horoscope.Zodiac;

import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertProfileCallsRatingZodiacPresenter extends Presenter<ContentItemForDetails, ExpertProfileCallsRatingZodiacPresenter.ViewHolder> {
    public ExpertProfileCallsRatingZodiacPresenter(PresenterAdapter<ContentItemForDetails> adapter) {
        super(adapter);
    }

    @Override
    protected ExpertProfileCallsRatingZodiacPresenter.ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        return new ExpertProfileCallsRatingZodiacPresenter.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayout(), viewGroup, false));
    }

    @Override
    public void bindViewHolder(ExpertProfileCallsRatingZodiacPresenter.ViewHolder holder, ContentItemForDetails model, int position) {
        // Each custom attribute whose id is zodiacSign or expertSign sets the sign text and icon.
        // If several match, the last one in the list wins. If none match, both views keep their
        // earlier contents.
        if (model.getListingDetail() != null && model.getListingDetail().getCustomAttributes() != null) {
            for (CustomAttribute attribute : model.getListingDetail().getCustomAttributes()) {
                // The single | evaluates both equals calls. Since getId() is already known to be
                // non-null here, this does not change the result.
                if (attribute.getId() != null && (attribute.getId().equals("zodiacSign") | attribute.getId().equals("expertSign"))) {
                    // The value is parsed as HTML and turned back into plain text by concatenating
                    // it with an empty string, so markup is stripped before the name is matched;
                    // for example, <b>Leo</b> becomes Leo.
                    String zodiacText = Html.fromHtml(attribute.getValue()) + "";
                    // generateZodiacName returns a string resource id, so setText(int) shows the
                    // text looked up from resources rather than the raw attribute.
                    holder.zodiacTitleTextView.setText(generateZodiacName(zodiacText));
                    holder.zodiacSignIcon.setImageResource(generateZodiacSign(zodiacText));
                }
            }
        }

        // The rating count is shown only when the listing, its rating and the count are all
        // present; otherwise the view keeps its earlier text.
        if (model.getListingDetail() != null && model.getListingDetail().getRating() != null && model.getListingDetail().getRating().getRatingCount() != null) {
            holder.ratingNumberTextView.setText(String.valueOf(model.getListingDetail().getRating().getRatingCount()));
        }

        // The listener captures this bind's model and position and is replaced on every bind, so a
        // reused row reports its current item. When the adapter has no listener, a tap does
        // nothing.
        holder.ratingsView.setOnClickListener(view -> {
            if (presenterAdapter.getOnItemClickListener() != null)
                presenterAdapter.getOnItemClickListener().onItemClick(model, holder.ratingsView, position);
        });

        // The number of readings is written on every bind through String.valueOf, with no presence
        // check.
        holder.callCountNumberTextView.setText(String.valueOf(model.getNumberOfReadings()));
    }

    /**
     * Both helpers pass the cleaned text to Zodiac and return a resource id: a drawable for
     * setImageResource here, and a string in generateZodiacName.
     */
    private int generateZodiacSign(String zodiacSignText) {
        return Zodiac.getActiveZodiacSignRecsourceByStringName(zodiacSignText);
    }

    private int generateZodiacName(String zodiacSignText) {
        return Zodiac.getZodiacStringRecsourceByString(zodiacSignText);
    }

    @Override
    public int getLayout() {
        return R.layout.row_calls_rating_zodiac;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.zodiac_sign_description)
        TextView zodiacTitleTextView;
        @BindView(R.id.zodiac_sign_title)
        TextView zodiacSignTextView;
        @BindView(R.id.zodiac_sign_icon)
        ImageView zodiacSignIcon;
        @BindView(R.id.rating_number)
        TextView ratingNumberTextView;
        @BindView(R.id.rating_title)
        TextView ratingTitleTextView;
        @BindView(R.id.rating_icon)
        ImageView ratingIcon;
        @BindView(R.id.call_count_number)
        TextView callCountNumberTextView;
        @BindView(R.id.call_count_title)
        TextView callCountTitleTextView;
        @BindView(R.id.ratings_view)
        LinearLayoutCompat ratingsView;
        @BindView(R.id.main_view)
        View mainView;

        /**
         * Styling runs once per holder, not once per bind. The bound fields must already be set
         * when super(view) returns, because the lines that follow use them.
         */
        public ViewHolder(View view) {
            super(view);
            if (DebugMenu.isViversum()) {
                // When DebugMenu.isViversum() is true, the rating icon is tinted with the busy
                // colour; otherwise it keeps its own colours.
                ratingIcon.setColorFilter(ratingIcon.getContext().getResources().getColor(R.color.busy));
            }
            zodiacTitleTextView.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            zodiacSignTextView.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            ratingNumberTextView.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            ratingTitleTextView.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            callCountNumberTextView.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            callCountTitleTextView.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        }
    }
}
