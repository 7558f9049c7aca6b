/*
 * Renders MenuItem rows from row_menu_item for a RecyclerView adapter. Each ViewHolder sets the
 * title font and tints the arrow once, when it is created. Binding writes the item's localized
 * name and, if the adapter has a click listener, forwards row clicks with the item and its
 * position.
 */
package com.velmeren.shared.app.ui.myBelrozo

import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.ui.mainMenu.MenuItem

import common.android.utils.ui.FontCache

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class MenuItemPresenter(dataBindAdapter: PresenterAdapter<MenuItem>) : Presenter<MenuItem, MenuItemPresenter.ViewHolder>(dataBindAdapter) {

    override fun createViewHolder(type: Int, parent: ViewGroup): ViewHolder {
        return ViewHolder(type, parent)
    }

    override fun getLayout(): Int = R.layout.row_menu_item

    override fun bindViewHolder(holder: ViewHolder, item: MenuItem, position: Int) {
        holder.title.text = item.getLocalizedName()

        // The listener is checked at bind time. If none is set then, this bind attaches no click
        // handler.
        if (presenterAdapter.onItemClickListener != null) {
            // The position passed on is the one captured when the row was bound.
            holder.itemView.setOnClickListener { v -> presenterAdapter.onItemClickListener?.onItemClick(item, v, position) }
        }
    }

    class ViewHolder(type: Int, parent: ViewGroup) : BaseViewHolder(type, parent) {

        /**
         * The init block reads these fields, so they must be bound by the time the BaseViewHolder
         * constructor returns.
         */
        @BindView(R.id.menuItemTitle)
        lateinit var title: TextView

        @BindView(R.id.menu_details_disclosure)
        lateinit var arrow: ImageView

        init {
            title.typeface = FontCache.AutoSelectedFontMedium.font
            // MULTIPLY mode tints the arrow's pixels with the app's primary color.
            arrow.setColorFilter(ContextCompat.getColor(itemView.context, R.color.primary), PorterDuff.Mode.MULTIPLY)
        }
    }
}
