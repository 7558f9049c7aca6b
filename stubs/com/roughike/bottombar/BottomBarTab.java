// Stand-in for roughike's BottomBar (com.roughike.bottombar, not served by any registry): one tab,
// an icon (id bb_bottom_bar_icon) with a count badge over it, and a title (id
// bb_bottom_bar_title) below.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.velmeren.advisorapp.R;

public class BottomBarTab extends LinearLayout {
    private final AppCompatImageView mIcon;
    private final TextView mTitle;
    private final TextView mBadge;

    BottomBarTab(Context context, int id, int iconResId, String title) {
        super(context);
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        FrameLayout iconFrame = new FrameLayout(context);
        mIcon = new AppCompatImageView(context);
        mIcon.setId(R.id.bb_bottom_bar_icon);
        if (iconResId != 0) {
            mIcon.setImageResource(iconResId);
        }
        iconFrame.addView(mIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(10);
        mBadge.setGravity(Gravity.CENTER);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setShape(GradientDrawable.OVAL);
        badgeBackground.setColor(0xFFD32F2F);
        mBadge.setBackground(badgeBackground);
        mBadge.setVisibility(GONE);
        iconFrame.addView(mBadge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        mTitle = new TextView(context);
        mTitle.setId(R.id.bb_bottom_bar_title);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText(title);

        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getTitle() {
        CharSequence title = mTitle.getText();
        return title == null ? null : title.toString();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** Shows the count over the icon; a count of 0 or less removes the badge. */
    public void setBadgeCount(int count) {
        if (count <= 0) {
            removeBadge();
            return;
        }
        mBadge.setText(String.valueOf(count));
        // The badge is shown here even while the tab is selected, and setSelectedState leaves it
        // alone, whereas BottomBar by default (bb_badgesHideWhenActive) hides the badge of the
        // selected tab.
        mBadge.setVisibility(VISIBLE);
    }

    public void removeBadge() {
        mBadge.setText(null);
        mBadge.setVisibility(GONE);
    }

    void setTitleTypeface(Typeface typeface) {
        mTitle.setTypeface(typeface);
    }

    void setSelectedState(boolean selected) {
        setSelected(selected);
        mIcon.setSelected(selected);
        mTitle.setSelected(selected);
        mTitle.setAlpha(selected ? 1f : 0.6f);
        mIcon.setAlpha(selected ? 1f : 0.6f);
    }
}
