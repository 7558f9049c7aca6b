/*
 * Holds three views of the empty-state layout: a root layout, a title and a body text. The
 * matching _ViewBinding class fills them by resource id and clears them again on unbind.
 */
package common.android.utils.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;

/**
 * View holder for the empty list item layout.
 */
public class EmptyViewBinder$ViewHolder extends BaseViewHolder{

    protected EmptyViewBinder$ViewHolder() {
        super(null);
    }
    @BindView(R.id.emptyRootLayout) LinearLayout view;
    @BindView(R.id.emptyTitle) TextView textTitle;
    @BindView(R.id.emptyText) TextView text;
}
