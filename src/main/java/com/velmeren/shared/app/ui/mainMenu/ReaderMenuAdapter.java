/*
 * Shows a two-level menu in a RecyclerView by flattening it into a single list of rows. The parent
 * list given to the constructor is only read. The set of expanded parents is the only state that
 * changes, and buildRows() must run after every change to it so that rows, getItemCount() and
 * onBindViewHolder agree. Every row, parent or child, uses the same layout and view holder and
 * differs only in icon, arrow and click handling. MainMenu replaces the whole adapter whenever it
 * updates, which also drops the expanded state.
 */
package com.velmeren.shared.app.ui.mainMenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.common.android.utils.extensions.FragmentExtensions;

import common.android.utils.ui.FontCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's settings menu: parent entries, each followed by its children while it is expanded.
 * A tap on a parent with children expands or collapses it; any other tap runs the entry's action,
 * or else opens its fragment.
 */
public class ReaderMenuAdapter extends RecyclerView.Adapter<ReaderMenuAdapter.MenuViewHolder> {

    private final List<MainMenuParentListItem> parents;
    /**
     * Parents that are open now, toggled by onItemClick and looked up with List.contains, which
     * compares by equals(). It starts empty, so every parent is collapsed at first.
     */
    private final List<MainMenuParentListItem> expanded = new ArrayList<>();
    /**
     * The rows as shown: parents, and the children of expanded parents right after them.
     */
    private final List<MainMenuItem> rows = new ArrayList<>();

    public ReaderMenuAdapter(List<MainMenuParentListItem> parents) {
        this.parents = parents;
        buildRows();
    }

    /**
     * Rebuilds the flat list from scratch. Example: parents A (children a1, a2) and B, with A
     * expanded, give rows A, a1, a2, B, so getItemCount() is 4; with A collapsed they give A, B.
     */
    private void buildRows() {
        rows.clear();
        for (MainMenuParentListItem parent : parents) {
            rows.add(parent);
            // An expanded parent whose child list is null or empty adds no rows after itself.
            if (expanded.contains(parent) && parent.getChildItemList() != null) {
                rows.addAll(parent.getChildItemList());
            }
        }
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, so getItemViewType is not overridden, and
        // onBindViewHolder sets or hides each view for every row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_parent_item, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        final MainMenuItem item = rows.get(position);
        final boolean isParent = item instanceof MainMenuParentListItem;

        holder.title.setText(item.getLocalizedName());
        // The second line is not used by this menu.
        holder.name.setVisibility(View.GONE);

        // An icon id of 0 means no icon. Both branches set the visibility, because a recycled
        // holder may still show the image of an earlier row.
        if (item.getIconId() != 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(item.getIconId());
        } else {
            holder.image.setVisibility(View.GONE);
        }

        final boolean hasChildren = isParent && ((MainMenuParentListItem) item).hasChildren();
        holder.arrow.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        // The arrow turns 90 degrees while its parent is expanded. Rows without children get
        // rotation 0 as well, so a recycled holder never keeps an old angle.
        holder.arrow.setRotation(hasChildren && expanded.contains(item) ? 90 : 0);

        // hasChildren is captured when the row is bound, so a later change to a parent's children
        // only takes effect after it is bound again.
        holder.itemView.setOnClickListener(v -> onItemClick(item, hasChildren));
    }

    private void onItemClick(MainMenuItem item, boolean hasChildren) {
        if (hasChildren) {
            MainMenuParentListItem parent = (MainMenuParentListItem) item;
            // List.remove returns false when the parent was not expanded. One call therefore
            // collapses an open parent and also signals when a closed one must be opened.
            if (!expanded.remove(parent)) {
                expanded.add(parent);
            }
            buildRows();
            // The whole list is rebound because rows are added or removed and positions shift.
            // This rebind also applies the new arrow rotation.
            notifyDataSetChanged();
        } else if (item.hasAction()) {
            // An action wins over a fragment class; an entry with neither does nothing when
            // tapped.
            item.getAction().invoke();
        } else if (item.getFragmentClass() != null) {
            // getFragment() can return null, and then no screen opens.
            BaseFragment fragment = item.getFragment();
            if (fragment != null) {
                FragmentExtensions.replaceToBackStackBySlidingHorizontally(fragment);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView name;
        final AppCompatImageView image;
        final AppCompatImageView arrow;

        MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menuItemTitle);
            name = itemView.findViewById(R.id.menuItemName);
            image = itemView.findViewById(R.id.menuItemImage);
            arrow = itemView.findViewById(R.id.arrowIcon);
            // The title font is set once when the holder is created, since every row uses the same
            // title style.
            title.setTypeface(FontCache.RobotoMedium.getFont());
        }
    }
}
