/*
 * Shows one FilterCategory as a row whose label is the category id and whose checkbox reflects
 * whether the category has a selection. A tap on the checkbox queues work for 300 ms later. That
 * work writes the box's then-current checked state back into the category through select(boolean).
 * It then hands the category, the tapped view and the bound position to the adapter's item click
 * listener, if one is set.
 */
package com.velmeren.shared.app.ui.expertListFilter.presenter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.FilterCategory;

import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertListFilterCheckboxPresenter extends Presenter<FilterCategory, ExpertListFilterCheckboxPresenter.ViewHolder> {

    public ExpertListFilterCheckboxPresenter(PresenterAdapter<FilterCategory> presenterAdapter) {
        super(presenterAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.row_item_with_checkbox;
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(viewType, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, FilterCategory data, int position) {
        holder.text.setText(data.getCategoryId());
        holder.text.setTypeface(FontCache.AutoSelectedFontLight.getFont());

        // Checked means getSelected() returned any non-null value, whatever it is.
        holder.checkBox.setChecked(data.getSelected() != null);
        // The box is read when the delayed task runs, not at tap time. Two taps within 300 ms
        // therefore queue two tasks that both write the final state.
        holder.checkBox.setOnClickListener(view -> view.postDelayed(() -> {
            data.select(holder.checkBox.isChecked());
            if (presenterAdapter.getOnItemClickListener() != null)
                presenterAdapter.getOnItemClickListener().onItemClick(data, view, position);
        }, 300));
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.itemText)
        TextView text;

        @BindView(R.id.row_single_line_checkbox)
        CheckBox checkBox;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }
    }
}
