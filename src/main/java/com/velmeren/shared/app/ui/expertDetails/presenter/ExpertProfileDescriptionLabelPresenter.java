/*
 * Shows one string as a description row in the expert details list, using the
 * row_expert_description layout. The holder sets a light font once, and bindViewHolder writes the
 * string for each item.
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

public class ExpertProfileDescriptionLabelPresenter extends Presenter<String, ExpertProfileDescriptionLabelPresenter.ViewHolder> {
    public ExpertProfileDescriptionLabelPresenter(PresenterAdapter<String> adapter) {
        super(adapter);
    }

    @Override
    protected ExpertProfileDescriptionLabelPresenter.ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayout(), viewGroup, false));
    }

    @Override
    public void bindViewHolder(ExpertProfileDescriptionLabelPresenter.ViewHolder holder, String model, int position) {
        // Unlike the centred variant, the model is passed to setText as it is, so a null model
        // reaches setText unchanged.
        holder.descriptionText.setText(model);
    }

    @Override
    public int getLayout() {
        return R.layout.row_expert_description;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.expert_description_text)
        TextView descriptionText;
        @BindView(R.id.main_view)
        View mainView;

        public ViewHolder(View view) {
            super(view);
            // The typeface is applied once per holder, and every row that reuses the holder keeps
            // it.
            descriptionText.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        }
    }
}
