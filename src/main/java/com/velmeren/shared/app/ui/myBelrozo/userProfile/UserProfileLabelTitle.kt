/*
 * Shows a string as the title text of a profile row, with no click handling. The holder styles its
 * single text view once at creation according to DebugMenu.isViversum(). bindViewHolder then only
 * replaces the text, so a reused holder keeps the style it was created with.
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

class UserProfileLabelTitle(presenterAdapter: PresenterAdapter<String>) : Presenter<String, UserProfileLabelTitle.ViewHolder>(presenterAdapter) {

    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, s: String, i: Int) {
        viewHolder.textView.text = s

    }

    @LayoutRes
    override fun getLayout(): Int = R.layout.row_user_title

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        @BindView(R.id.itemText)
        lateinit var textView: TextView

        /**
         * textView must already be bound here, because reading an unset lateinit property throws.
         * The flag is read only once per holder.
         */
        init {
            if (DebugMenu.isViversum()) {

                // The colour is resolved through the view's own context. The other branch keeps
                // the layout's size and colour and changes only the typeface.
                textView.typeface = FontCache.MerriWeatherRegular.font
                textView.setTextSize(Dimension.SP, 10.0f)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.primary))
            } else {
                textView.typeface = FontCache.AutoSelectedFontMedium.font
            }
        }

    }
}
