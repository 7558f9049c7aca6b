/*
 * Shows one string as a header row in the expert details list. The holder sets a medium font once,
 * and bindViewHolder writes the string each time a row is bound.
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

public class ExpertProfileLabelPresenter extends Presenter<String, ExpertProfileLabelPresenter.ViewHolder> {
    @Override
    protected ExpertProfileLabelPresenter.ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayout(), viewGroup, false));
    }

    public ExpertProfileLabelPresenter(PresenterAdapter<String> adapter) {
        super(adapter);
    }

    @Override
    public void bindViewHolder(ExpertProfileLabelPresenter.ViewHolder holder, String model, int position) {
        // A null model becomes the text "null", because it is joined to an empty string before
        // being wrapped in a StringBuilder.
        holder.headerTextView.setText(new StringBuilder("" + model));
    }

    @Override
    public int getLayout() {
        return R.layout.row_header;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.header_title)
        TextView headerTextView;
        @BindView(R.id.main_view)
        View mainView;

        public ViewHolder(View view) {
            super(view);
            // A medium font sets the header apart from the light font used by the description
            // rows.
            headerTextView.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        }
    }
}
