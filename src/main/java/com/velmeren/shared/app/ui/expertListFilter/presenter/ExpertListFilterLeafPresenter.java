/*
 * Shows one leaf FilterCategory as a 16sp text row and highlights it when it is the current
 * choice. The check compares its id, ignoring case, with the id of whatever its root ancestor
 * reports as selected. A match gets color shade3 and the medium font. Any other case, including no
 * selection at all, gets shade2 and the light font. Tapping the row calls select() on the category
 * and then forwards the category, view and position to the adapter's item click listener, if one
 * is set.
 */
package com.velmeren.shared.app.ui.expertListFilter.presenter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.FilterCategory;

import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertListFilterLeafPresenter extends Presenter<FilterCategory, ExpertListFilterLeafPresenter.ViewHolder> {

    public ExpertListFilterLeafPresenter(PresenterAdapter<FilterCategory> presenterAdapter) {
        super(presenterAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.row_filter_item;
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(viewType, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, FilterCategory data, int position) {

        String category = data.getCategoryId();
        holder.text.setText(category);
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // getRootParent() must not return null for a bound item. A null selection falls through to
        // the plain style.
        FilterCategory rootItem = data.getRootParent().getSelected();
        // Example: root selection id "Abc" and row id "abc" match, so this row is highlighted.
        if (rootItem != null && rootItem.getCategoryId().equalsIgnoreCase(category)) {

            holder.text.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.shade3));
            holder.text.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        } else {
            holder.text.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.shade2));
            holder.text.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        }

        holder.itemView.setOnClickListener(view -> {
            data.select();
            if (presenterAdapter.getOnItemClickListener() != null)
                presenterAdapter.getOnItemClickListener().onItemClick(data, view, position);
        });
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.filter_item_title)
        TextView text;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
            // Every bind overwrites this color with shade2 or shade3.
            text.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ui));
        }
    }
}
