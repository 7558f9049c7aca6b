// Stand-in for the net.kibotu.android.recyclerviewpresenter library (not served by any registry):
// a Presenter makes and binds the rows of one kind in a PresenterAdapter. The adapter creates it
// through its (PresenterAdapter) constructor.
package net.kibotu.android.recyclerviewpresenter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public abstract class Presenter<T, VH extends BaseViewHolder> {

    protected final PresenterAdapter<T> presenterAdapter;

    public Presenter(PresenterAdapter<T> presenterAdapter) {
        this.presenterAdapter = presenterAdapter;
    }

    /** The row layout, handed to {@link #createViewHolder(int, ViewGroup)}. */
    @LayoutRes
    protected abstract int getLayout();

    /** The log tag of this presenter: its class name. */
    protected String tag() {
        return getClass().getSimpleName();
    }

    protected abstract VH createViewHolder(@LayoutRes int layout, ViewGroup parent);

    public abstract void bindViewHolder(VH viewHolder, T item, int position);

    /** The adapter's item at the position. */
    protected T get(int position) {
        return presenterAdapter.get(position);
    }
}
