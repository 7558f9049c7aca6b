// Stand-in for the com.common.android.utils library (not served by any registry): a divider line
// between the rows of a vertical RecyclerView, optionally also above the first and below the last row.
package com.common.android.utils.ui.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int dividerHeight;
    private boolean showFirstDivider;
    private boolean showLastDivider;

    /** Uses the theme's {@code android:listDivider}, else a one-pixel grey line. */
    public DividerItemDecoration(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable themed = attributes.getDrawable(0);
        attributes.recycle();
        divider = themed != null ? themed : new ColorDrawable(Color.LTGRAY);
        dividerHeight = Math.max(1, divider.getIntrinsicHeight());
    }

    public void showFirstDivider(boolean show) {
        showFirstDivider = show;
    }

    /** Also draws a divider below the last row. */
    public void showLastDivider(boolean show) {
        showLastDivider = show;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION)
            return;
        if (position == 0 && showFirstDivider)
            outRect.top = dividerHeight;
        if (position < state.getItemCount() - 1 || showLastDivider)
            outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION)
                continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position == 0 && showFirstDivider) {
                int bottom = child.getTop() - params.topMargin;
                divider.setBounds(left, bottom - dividerHeight, right, bottom);
                divider.draw(canvas);
            }
            if (position < state.getItemCount() - 1 || showLastDivider) {
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + dividerHeight);
                divider.draw(canvas);
            }
        }
    }
}
