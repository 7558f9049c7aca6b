// Stand-in for the net.kibotu.android.recyclerviewpresenter library (not served by any registry):
// a RecyclerView.Adapter whose items each name the Presenter class that shows them. One presenter
// instance per class makes and binds its rows; the view type is the presenter's index.
package net.kibotu.android.recyclerviewpresenter;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each item paired with its presenter class and uses the class's index in presenterTypes as
 * the view type. One presenter per class is built on first use through its (PresenterAdapter)
 * constructor and then reused to create and bind rows.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PresenterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The items with the presenter class of each. */
    protected final List<Pair<T, Class<? extends Presenter>>> data = new ArrayList<>();

    private final List<Class<? extends Presenter>> presenterTypes = new ArrayList<>();
    private final Map<Class<? extends Presenter>, Presenter> presenters = new HashMap<>();

    private OnItemClickListener<T> onItemClickListener;

    public void add(T item, Class<? extends Presenter> presenterClass) {
        add(data.size(), item, presenterClass);
    }

    public void add(int index, T item, Class<? extends Presenter> presenterClass) {
        if (!presenterTypes.contains(presenterClass))
            presenterTypes.add(presenterClass);
        data.add(index, new Pair<>(item, presenterClass));
        notifyItemInserted(index);
    }

    public T get(int position) {
        return data.get(position).first;
    }

    /** Replaces the item at the position, keeping its presenter, and rebinds the row. */
    public void update(int position, T item) {
        data.set(position, new Pair<>(item, data.get(position).second));
        notifyItemChanged(position);
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return presenterTypes.indexOf(data.get(position).second);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Presenter presenter = presenter(presenterTypes.get(viewType));
        return presenter.createViewHolder(presenter.getLayout(), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<T, Class<? extends Presenter>> entry = data.get(position);
        presenter(entry.second).bindViewHolder((BaseViewHolder) holder, entry.first, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseViewHolder)
            ((BaseViewHolder) holder).onViewDetachedFromWindow();
    }

    private Presenter presenter(Class<? extends Presenter> presenterClass) {
        Presenter presenter = presenters.get(presenterClass);
        if (presenter == null) {
            try {
                Constructor<? extends Presenter> constructor = presenterClass.getDeclaredConstructor(PresenterAdapter.class);
                constructor.setAccessible(true);
                presenter = constructor.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(presenterClass.getName() + " needs a (PresenterAdapter) constructor", e);
            }
            presenters.put(presenterClass, presenter);
        }
        return presenter;
    }
}
