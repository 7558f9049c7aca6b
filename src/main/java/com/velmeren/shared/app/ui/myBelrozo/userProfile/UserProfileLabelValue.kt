/*
 * Shows a string as the value text of a profile row. It inflates the row_user_value layout, and
 * the holder styles its single text view once at creation according to DebugMenu.isViversum().
 * bindViewHolder only replaces the text, so a reused holder keeps the style it was created with.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.ui.debugMenu.DebugMenu

import common.android.utils.ui.FontCache

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class UserProfileLabelValue(presenterAdapter: PresenterAdapter<String>) :
    Presenter<String, UserProfileLabelValue.ViewHolder>(presenterAdapter) {
    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, s: String, i: Int) {
        viewHolder.textView.text = s
    }

    @LayoutRes
    override fun getLayout(): Int = R.layout.row_user_value

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        @BindView(R.id.itemText)
        lateinit var textView: TextView

        /**
         * textView must already be bound here, because reading an unset lateinit property throws.
         * Toggling the flag later affects only holders created afterwards.
         */
        init {
            if (DebugMenu.isViversum()) {
                textView.typeface = FontCache.OpenSansMedium.font
                textView.setTextSize(Dimension.SP, 16.0f)
                // The colour is resolved through the view's own context, and the 16 SP size
                // follows the user's font scale.
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.ui))
            } else {
                // Only the typeface changes here, so size and colour come from the layout.
                textView.typeface = FontCache.AutoSelectedFontMedium.font
            }
        }

    }
}
