/*
 * Binds a list of single menu entries into RecyclerView rows and passes each row tap to the
 * callback given at construction. Each row shows an optional title, name and icon, plus an arrow.
 * The view holder sets the row fonts once, when it is created. Each bind then fills in text and
 * visibility for its position.
 */
package com.velmeren.shared.app.ui.mainMenu.menuItems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.advisorapp.R
import com.common.android.utils.ContextHelper
import common.android.utils.localization.Localization
import common.android.utils.ui.FontCache

class MainMenuAdapter(
    var items: List<SingleMenuItem>,
    private val clickActoin: (SingleMenuItem) -> Unit
) : RecyclerView.Adapter<MainMenuAdapter.MainMenuSingleViewHolder>() {


    /**
     * Fonts are set only once per inflated row, and a recycled row keeps them across later binds.
     */
    class MainMenuSingleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.menuItemName).typeface = FontCache.AutoSelectedFontMedium.getFont()
            itemView.findViewById<TextView>(R.id.menuItemTitle).typeface = FontCache.AutoSelectedFontRegular.getFont()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainMenuSingleViewHolder {
        // Inflates with the context from ContextHelper rather than the parent's context. Passing
        // false leaves the RecyclerView to attach the row itself.
        return MainMenuSingleViewHolder(
            LayoutInflater.from(ContextHelper.getContext()).inflate(
                R.layout.main_menu_parent_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: MainMenuSingleViewHolder, position: Int) {
        val item = items[position]
        // Visibility is reset first because a recycled row may have been hidden by an earlier
        // bind. The run branch hides the view again only when neither literal title text nor a
        // title resource is set.
        viewHolder.itemView.findViewById<TextView>(R.id.menuItemTitle).visibility = View.VISIBLE
        viewHolder.itemView.findViewById<TextView>(R.id.menuItemTitle).text =
            item.titleText ?: item.titleResId?.let { Localization.getString(it) } ?: run {
                viewHolder.itemView.findViewById<TextView>(R.id.menuItemTitle).visibility = View.GONE
                ""
            }

        viewHolder.itemView.findViewById<TextView>(R.id.menuItemName).visibility = View.VISIBLE
        viewHolder.itemView.findViewById<TextView>(R.id.menuItemName).text =
            item.nameText ?: item.nameResId?.let { Localization.getString(it) } ?: run {
                viewHolder.itemView.findViewById<TextView>(R.id.menuItemName).visibility = View.GONE
                ""
            }

        // A missing icon hides the image view, so no stale image from a recycled row stays
        // visible.
        item.icon?.let {
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.menuItemImage).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.menuItemImage)
                .setImageResource(it)
        } ?: run {
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.menuItemImage).visibility =
                View.GONE
        }

        viewHolder.itemView.findViewById<AppCompatImageView>(R.id.arrowIcon).visibility =
            if (item.showArrow) View.VISIBLE else View.GONE

        // The listener is replaced on every bind, so a recycled row reports the item now at its
        // position.
        viewHolder.itemView.setOnClickListener { clickActoin(item) }
    }
}
