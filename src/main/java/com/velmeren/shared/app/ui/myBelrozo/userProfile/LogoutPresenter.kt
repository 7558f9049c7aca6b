/*
 * Binds one title string into a menu row and makes the whole row open the logout confirmation of
 * MainMenuFactoryGeneral. createViewHolder inflates the layout returned by getLayout.
 * bindViewHolder then fills the title and sets the click listener again on each bind. The row
 * holds no state of its own.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.ui.mainMenu.MainMenuFactoryGeneral

import common.android.utils.ui.FontCache

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

/**
 * A profile row with the given title that logs the member out; a tap asks for confirmation
 * first.
 */
class LogoutPresenter(presenterAdapter: PresenterAdapter<String>) :
    Presenter<String, LogoutPresenter.ViewHolder>(presenterAdapter) {

    override fun createViewHolder(viewType: Int, viewGroup: ViewGroup): ViewHolder {
        // attachToRoot is false because the adapter attaches the row to the list itself.
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false))
    }

    override fun getLayout(): Int = R.layout.row_menu_item

    override fun bindViewHolder(viewHolder: ViewHolder, title: String, position: Int) {
        // ?.apply skips the title when the layout has no menuItemTitle view; the click listener
        // below is set regardless.
        viewHolder.itemView.findViewById<TextView>(R.id.menuItemTitle)?.apply {
            text = title
            typeface = FontCache.AutoSelectedFontMedium.font
        }
        viewHolder.itemView.setOnClickListener { MainMenuFactoryGeneral.showLogoutConfirm() }
    }

    class ViewHolder(item: View) : BaseViewHolder(item)
}
