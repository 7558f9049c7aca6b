/*
 * Shows how available an expert is for calls as a text label and a coloured bar. The call
 * availability comes from ExpertExtensions. AVAILABLE, BUSY and NOT_AVAILABLE each set a localized
 * label, and a text colour and bar colour taken from the resources.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;

import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertAvailabilityPresenter extends Presenter<ContentItemForDetails, ExpertAvailabilityPresenter.ViewHolder> {

    public ExpertAvailabilityPresenter(PresenterAdapter<ContentItemForDetails> owner) {
        super(owner);
    }

    @Override
    public int getLayout() {
        return R.layout.row_expert_availability;
    }

    @Override
    protected ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getLayout(), viewGroup, false));
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, ContentItemForDetails contentItemForDetails, int i) {
        // The availability shown is that of the call product only, as ExpertExtensions returns it.
        AvailabilityType availabilityType = ExpertExtensions.getCallAvailability(contentItemForDetails);
        switch (availabilityType){
            // Any other type leaves the label and colours from whatever this holder showed last.
            default:
                break;
            case AVAILABLE:
                viewHolder.availability.setText(Localization.getString(R.string.expert_list_availability_available));
                viewHolder.availability.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.online));
                viewHolder.availabilityBar.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.online));
                break;
            case BUSY:
                viewHolder.availability.setText(Localization.getString(R.string.expert_list_availability_busy));
                viewHolder.availability.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.busy));
                viewHolder.availabilityBar.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.busy));
                break;
            case NOT_AVAILABLE:
                viewHolder.availability.setText(Localization.getString(R.string.expert_list_availability_unavailable));
                // Unlike the other cases, the text and bar use different colours here: shade4 for
                // the text and shade1 for the bar.
                viewHolder.availability.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.shade4));
                viewHolder.availabilityBar.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.shade1));
                break;
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.expertAvailability)
        TextView availability;
        @BindView(R.id.availability_bar)
        View availabilityBar;

        public ViewHolder(View itemView) {
            super(itemView);
            // The typeface is set once per holder rather than on each bind. This requires
            // availability to be bound by the time super returns.
            availability.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        }
    }
}
