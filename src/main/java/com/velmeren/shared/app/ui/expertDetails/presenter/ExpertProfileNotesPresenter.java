/*
 * Shows one string in a notes row of the expert details list. The holder gives the title a medium
 * font and the date a light font once. bindViewHolder writes the model into the date view only,
 * leaving the title view as the layout sets it.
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

public class ExpertProfileNotesPresenter extends Presenter<String, ExpertProfileNotesPresenter.ViewHolder> {
    public ExpertProfileNotesPresenter(PresenterAdapter<String> adapter) {
        super(adapter);
    }

    @Override
    protected ExpertProfileNotesPresenter.ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        return new ExpertProfileNotesPresenter.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayout(), viewGroup, false));
    }

    @Override
    public void bindViewHolder(ExpertProfileNotesPresenter.ViewHolder holder, String model, int position) {
        // A null model shows as the text "null" because of the empty-string concatenation.
        holder.notesDateTextView.setText(model + "");
    }

    @Override
    public int getLayout() {
        return R.layout.row_notes_label;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.notes_date)
        TextView notesDateTextView;
        @BindView(R.id.notes_title)
        TextView notesTileTextView;
        @BindView(R.id.main_view)
        View mainView;

        public ViewHolder(View view) {
            super(view);
            // The two font weights set the title apart from the date, and both are set once per
            // holder rather than on each bind.
            notesTileTextView.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            notesDateTextView.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        }
    }
}
