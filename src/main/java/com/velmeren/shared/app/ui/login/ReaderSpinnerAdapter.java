/*
 * Styles the rows of a string spinner after the base ArrayAdapter inflates them. Both the closed
 * spinner view and each dropdown row get the cached medium font and the ui text color. The closed
 * view gets a transparent background and dropdown rows get the background color.
 */
package com.velmeren.shared.app.ui.login;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;

import common.android.utils.ui.FontCache;

import org.jetbrains.annotations.NotNull;

public class ReaderSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Fetched once when the adapter is created and reused for every row view.
     */
    Typeface font = FontCache.AutoSelectedFontMedium.getFont();

    public ReaderSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @NotNull
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        // The cast relies on the row layout resource passed to the constructor being a plain
        // TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(font);
        view.setTextColor(Extensions.color(getContext(),R.color.ui));
        view.setBackgroundColor(Extensions.color(getContext(), R.color.transparent));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView,@NotNull ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTypeface(font);
        view.setTextColor(Extensions.color(getContext(),R.color.ui));
        // Dropdown rows get an opaque background so they stand out against the popup, unlike the
        // transparent closed view.
        view.setBackgroundColor(Extensions.color(getContext(), R.color.background));
        return view;
    }

}
