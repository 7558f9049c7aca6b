/*
 * Draws a tinted horizontal line under every attached child of a RecyclerView, inset 15dp from
 * each side within the list's padding. The line is the theme's listDivider or a drawable resource
 * chosen by the caller. onDraw places each line just below its child's bottom margin.
 */
package com.velmeren.shared.app.ui.expertListFilter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.common.android.utils.ContextHelper;

public class DividerItemDecorationCustom extends RecyclerView.ItemDecoration {

    /**
     * One attribute only, so the styled value is read at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Default divider will be used
     */
    public DividerItemDecorationCustom(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read.
        styledAttributes.recycle();
    }

    /**
     * Custom divider will be used
     */
    public DividerItemDecorationCustom(Context context, int resId) {
        divider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Converts 15dp to pixels with rounding. At density 2.0, 15 × 2.0 + 0.5 = 30.5, which
        // truncates to 30 px.
        final int horizontalPadding = (int) (15 * ContextHelper.getContext().getResources().getDisplayMetrics().density + 0.5f);
        final int left = parent.getPaddingLeft() + horizontalPadding;
        final int right = parent.getWidth() - parent.getPaddingRight() - horizontalPadding;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child != null) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts below the child's bottom margin, and its height is the
                // drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                // mutate() gives this drawable its own state, so the tint does not change other
                // drawables loaded from the same resource.
                divider = divider.mutate();
                divider.setTint(ContextCompat.getColor(parent.getContext(), R.color.shade1));
                divider.draw(c);
            }
        }
    }
}
