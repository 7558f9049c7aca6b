package com.velmeren.shared.app.ui.expertsList;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager of the app's lists.
 */
public class VelmerenLinearLayoutManager extends LinearLayoutManager {

    public VelmerenLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
