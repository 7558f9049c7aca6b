// Stand-in for the net.kibotu.android.recyclerviewpresenter library (not served by any registry):
// a RecyclerView view holder whose ButterKnife fields are bound by its constructor.
package net.kibotu.android.recyclerviewpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** Inflates the layout into the parent (not attached) and binds it. */
    public BaseViewHolder(@LayoutRes int layout, ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /** Called by the adapter when the row leaves the window; subclasses save their state here. */
    public void onViewDetachedFromWindow() {
    }
}
