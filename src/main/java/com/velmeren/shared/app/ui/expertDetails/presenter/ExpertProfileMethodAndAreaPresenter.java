/*
 * Renders one row for either an advice method or an advice area in the expert details list,
 * showing its name and an icon. The adapter holds mixed objects, so bindViewHolder checks the
 * model's type and treats AdviceMethod and AdviceArea the same way. For any other type, the title
 * keeps its earlier text and the icon stays cleared. The icon is looked up by id in
 * ExpertProfileHashData first, and by the item's value through Environment second.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.Environment;
import com.velmeren.shared.app.model.expert.ExpertProfileHashData;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.AdviceArea;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.AdviceMethod;

import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertProfileMethodAndAreaPresenter extends Presenter<Object, ExpertProfileMethodAndAreaPresenter.ViewHolder> {
    public ExpertProfileMethodAndAreaPresenter(PresenterAdapter<Object> adapter) {
        super(adapter);
    }

    @Override
    protected ExpertProfileMethodAndAreaPresenter.ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        return new ExpertProfileMethodAndAreaPresenter.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayout(), viewGroup, false));
    }

    @Override
    public void bindViewHolder(ExpertProfileMethodAndAreaPresenter.ViewHolder holder, Object model, int position) {
        // A recycled row must not keep the previous item's icon.
        holder.methodImage.setImageDrawable(null);
        // For a method, the title is its value text and the icon depends on its id.
        if (model instanceof AdviceMethod) {
            AdviceMethod method = (AdviceMethod) model;
            holder.methodTitle.setText(method.getValue());
            // Without an id, or without a matching icon, no icon is loaded.
            if (method.getId() != null) {
                // The id is converted with Long.valueOf before the lookup. A null result sends the
                // code to the name-based lookup below.
                Integer iconResourceID = ExpertProfileHashData.getIconById(Long.valueOf(method.getId()));
                // fall back to a lookup by name when the id has no known icon
                if (iconResourceID == null) {
                    iconResourceID = Environment.getIconByName(method.getValue());
                }
                // The chosen icon, which may still be null after both lookups, is handed to
                // loadImageWithCenterFit to fit the image view.
                ImageExtensions.loadImageWithCenterFit(holder.methodImage, iconResourceID);
            }
        }
        // This is a separate check rather than an else-if. An area goes through the same
        // id-then-name steps as a method.
        if (model instanceof AdviceArea) {
            AdviceArea area = (AdviceArea) model;
            holder.methodTitle.setText(area.getValue());
            if (area.getId() != null) {
                Integer iconResourceID = ExpertProfileHashData.getIconById(Long.valueOf(area.getId()));
                if (iconResourceID == null) {
                    iconResourceID = Environment.getIconByName(area.getValue());
                }
                ImageExtensions.loadImageWithCenterFit(holder.methodImage, iconResourceID);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.row_expert_method;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.expert_method_title)
        TextView methodTitle;
        @BindView(R.id.expert_method_image)
        ImageView methodImage;
        @BindView(R.id.main_view)
        View mainView;

        public ViewHolder(View view) {
            super(view);
            // Only the title font is set here; the icon is set on each bind.
            methodTitle.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        }
    }
}
