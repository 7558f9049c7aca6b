/*
 * Holds the drawer header's icon and title views and applies the medium font to the title. The
 * title is exposed so Drawer can write the user's name into it.
 */
package com.velmeren.shared.app.ui.drawer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;

import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;

public class NavigationHeader extends BaseViewHolder {

    @BindView(R.id.menu_icon)
    ImageView icon;

    @BindView(R.id.toolbar_menu_title)
    TextView title;

    public NavigationHeader(LinearLayout itemView) {
        super(itemView);
        setFonts();
    }

    /**
     * Called from the constructor, so title must already be bound when super(itemView) returns.
     */
    public void setFonts() {
        title.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
    }

    public TextView getTitle() {
        return title;
    }


    public void localize() {

    }
}
