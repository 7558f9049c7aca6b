/*
 * Shows one FilterCategory as a navigation row: its id as the title and a right-arrow icon, with
 * both tinted in the ui color. Styling that never changes is applied once per holder in its
 * constructor. Binding sets only the label, typeface and click handler. Tapping anywhere on the
 * row calls select() on the category and then forwards the category, view and position to the
 * adapter's item click listener, if one is set.
 */
package com.velmeren.shared.app.ui.expertListFilter.presenter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.FilterCategory;

import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertListFilterItemPresenter extends Presenter<FilterCategory, ExpertListFilterItemPresenter.ViewHolder> {

    public ExpertListFilterItemPresenter(PresenterAdapter<FilterCategory> presenterAdapter) {
        super(presenterAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.row_menu_item;
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(viewType, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, FilterCategory data, int position) {

        String category = data.getCategoryId();
        holder.text.setText(category);
        holder.text.setTypeface(FontCache.AutoSelectedFontLight.getFont());

        // The listener is replaced on every bind, so a recycled row acts on its latest category
        // and bound position.
        holder.itemView.setOnClickListener(view -> {
            data.select();
            if (presenterAdapter.getOnItemClickListener() != null)
                presenterAdapter.getOnItemClickListener().onItemClick(data, view, position);
        });
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.menuItemTitle)
        TextView text;

        @BindView(R.id.menu_details_disclosure)
        ImageView arrow;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);

            // This styling relies on the fields already being bound when super returns. The icon's
            // pixels are multiplied by the ui color.
            arrow.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.arrow_right));
            arrow.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.ui), android.graphics.PorterDuff.Mode.MULTIPLY);
            text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ui));
        }
    }
}
