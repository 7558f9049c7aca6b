/*
 * Renders a profile section header row whose edit control posts a PROFILE_EDIT event carrying the
 * header's text on the RxBus. The constructor injects the bus from the application component, and
 * bindViewHolder sets the title and wires the click. The holder styles both text views once when
 * it is created, choosing fonts, sizes and colours by DebugMenu.isViversum().
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.annotation.LayoutRes

import butterknife.BindView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.VelmerenApplication
import com.velmeren.shared.app.base.textColor
import com.velmeren.shared.app.ui.debugMenu.DebugMenu

import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.ui.FontCache

import javax.inject.Inject

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class UserProfileLabelPresenter(presenterAdapter: PresenterAdapter<String>) :
    Presenter<String, UserProfileLabelPresenter.ViewHolder>(presenterAdapter) {

    init {
        // Injection fills the lateinit mEventBus during construction, so every bound click finds
        // the bus already set.
        VelmerenApplication.getApplicationComponent().inject(this)
    }

    @Inject
    lateinit var mEventBus: RxBus

    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, s: String, i: Int) {
        viewHolder.headerTextView.text = s
        // The click reads the header's current text rather than s, so it sends whatever the header
        // shows at tap time. Each bind replaces the previous listener.
        viewHolder.edit.setOnClickListener { onTakeActionClicked(viewHolder.headerTextView.text.toString()) }
    }

    private fun onTakeActionClicked(typeOfSection: String?) {
        mEventBus.send(BusEvents.PROFILE_EDIT.setData(typeOfSection))

    }

    @LayoutRes
    override fun getLayout(): Int = R.layout.row_user_profile_title

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        @BindView(R.id.profile_title)
        lateinit var headerTextView: TextView

        @BindView(R.id.profile_edit)
        lateinit var edit: TextView

        /**
         * Both fields must already be bound when this block runs, because reading an unset
         * lateinit property throws. Only BaseViewHolder's constructor runs earlier.
         */
        init {

            // The flag is read once per holder, so toggling it restyles only holders created
            // afterwards. The sizes are in SP and so follow the user's font scale.
            if (DebugMenu.isViversum()) {
                headerTextView.typeface = FontCache.MerriWeatherRegular.font
                headerTextView.setTextSize(Dimension.SP, 20.0f)
                headerTextView.textColor(R.color.ui)

                edit.typeface = FontCache.OpenSansRegular.font
                edit.setTextSize(Dimension.SP, 10.0f)
                edit.textColor(R.color.primary)
            } else {
                // This branch changes only the typefaces, so size and colour stay as the layout
                // sets them.
                headerTextView.typeface = FontCache.AutoSelectedFontMedium.font
                edit.typeface = FontCache.AutoSelectedFontMedium.font
            }
        }
    }
}
