/*
 * Shows one plain string as a centred description row in the expert details list. createViewHolder
 * inflates the layout named by getLayout, and the holder sets a light font once. bindViewHolder
 * then writes the string into the text view for each row.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;

import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertProfileDescriptionLabelCenterPresenter extends Presenter<String, ExpertProfileDescriptionLabelCenterPresenter.ViewHolder> {
    public ExpertProfileDescriptionLabelCenterPresenter(PresenterAdapter<String> adapter) {
        super(adapter);
    }

    @Override
    protected ExpertProfileDescriptionLabelCenterPresenter.ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        return new ExpertProfileDescriptionLabelCenterPresenter.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayout(), viewGroup, false));
    }

    @Override
    public void bindViewHolder(ExpertProfileDescriptionLabelCenterPresenter.ViewHolder holder, String model, int position) {
        // Concatenating with an empty string turns a null model into the text "null" instead of
        // passing null to setText.
        holder.descriptionText.setText(model + "");
    }

    @Override
    public int getLayout() {
        return R.layout.row_expert_description_center;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.expert_description_text)
        TextView descriptionText;

        public ViewHolder(View view) {
            super(view);
            // The font is set once, when the holder is made, so bindViewHolder only has to change
            // the text.
            descriptionText.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        }
    }
}
