/*
 * Renders SupportedCountry values as single-line rows that show each country's localized name.
 * getView reuses a recycled row when one is given; otherwise it inflates row_single_line and
 * caches a ButterKnife-bound holder in the row's tag. It then sets the text and hides the arrow.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.SupportedCountry;

public class SingleLineListAdapter extends ArrayAdapter<SupportedCountry> {

    private final LayoutInflater mLayoutInflater;

    public SingleLineListAdapter(final Context context, final SupportedCountry[] values) {
        super(context, R.layout.row_single_line, values);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final SupportedCountry item = getItem(position);

        final View parentView;
        // Only new rows are inflated and bound; the holder stored in the tag is read back below on
        // either path.
        if (convertView == null) {
            parentView = mLayoutInflater.inflate(R.layout.row_single_line, parent, false);
            final SingleLineItemViewHolder singleLineItemViewHolder = new SingleLineItemViewHolder(parentView);
            parentView.setTag(singleLineItemViewHolder);
        } else {
            parentView = convertView;
        }

        final SingleLineItemViewHolder viewHolder = (SingleLineItemViewHolder) parentView.getTag();
        viewHolder.textView.setText(item.getLocalizedString());
        // Hidden on every bind, so no row shows the arrow, even after recycling.
        viewHolder.selectionArrow.setVisibility(View.GONE);

        return parentView;
    }

    public static class SingleLineItemViewHolder {

        @BindView(R.id.itemText)
        TextView textView;
        @BindView(R.id.rowSingleLineSelectionArrow)
        View selectionArrow;

        public SingleLineItemViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }
}
