/*
 * Shows a topic FilterCategory as a two-line row with a right arrow. The header holds the topic's
 * id, and the line below holds the id of its current selection. When nothing is selected and the
 * topic has children, the line shows its first child's id instead. The item is fetched by
 * position, and that fetched item is what is displayed and what a tap acts on. A tap calls
 * select() on it and then forwards it, the view and the position to the adapter's item click
 * listener, if one is set.
 */
package com.velmeren.shared.app.ui.expertListFilter.presenter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.FilterCategory;
import com.common.android.utils.extensions.ResourceExtensions;

import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertListFilterTopicDataBinder extends Presenter<FilterCategory, ExpertListFilterTopicDataBinder.ViewHolder> {

    public ExpertListFilterTopicDataBinder(PresenterAdapter<FilterCategory> presenterAdapter) {
        super(presenterAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.row_item_with_header;
    }

    @Override
    protected ViewHolder createViewHolder(final int viewType, final ViewGroup parent) {
        return new ViewHolder(viewType, parent);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final FilterCategory data, final int position) {

        // Converts 7 dp to pixels and truncates. Density 2.0 gives 14 px; density 1.5 gives 10.5,
        // which becomes 10 px.
        int extraPadding = (int) (7 * ResourceExtensions.getResources().getDisplayMetrics().density);
        holder.arrowIcon.setPadding(0, 0, extraPadding, 0);

        // The item comes from get(position) instead of the data argument; all later steps and the
        // click handler use this item.
        FilterCategory item = get(position);
        holder.text.setTypeface(FontCache.AutoSelectedFontLight.getFont());


        holder.title.setText(item.getCategoryId());
        FilterCategory selected = item.getSelected();
        if (selected != null)
            holder.text.setText(selected.getCategoryId());
        else {
            // A non-leaf topic with no selection reads get(0), so it needs at least one child.
            if (!item.isLeaf())
                holder.text.setText(item.getChildCategory().get(0).getCategoryId());
        }

        holder.itemView.setOnClickListener(view -> {
            item.select();
            if (presenterAdapter.getOnItemClickListener() != null)
                presenterAdapter.getOnItemClickListener().onItemClick(item, view, position);
        });
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.itemText)
        public TextView text;

        @BindView(R.id.topic)
        public TextView title;

        @BindView(R.id.rowSingleLineSelectionArrow)
        ImageView arrowIcon;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);

            arrowIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.arrow_right));
            arrowIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.ui), android.graphics.PorterDuff.Mode.MULTIPLY);
            text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ui));
            // The header uses shade2, and the value line and arrow use the ui color.
            title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.shade2));
        }
    }
}
