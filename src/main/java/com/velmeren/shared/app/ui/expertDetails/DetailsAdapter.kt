/*
 * Adapter for the expert details list that lets the audio player row update in place. A
 * PROGRESSBAR payload refreshes only that row's seek bar and timer from its MediaPlayerModel. Full
 * binds store the audio player row's holder in mAudioHolder. All other binding is passed on to
 * PresenterAdapter.
 */
package com.velmeren.shared.app.ui.expertDetails

import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.shared.app.ui.expertDetails.audio_profile.MediaPlayerModel
import com.velmeren.shared.app.ui.expertDetails.audio_profile.MediaPlayerUtils
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileAudioPlayerPresenter

import de.belrozo.app.R

import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class DetailsAdapter : PresenterAdapter<Any>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {

        if (payloads.isNotEmpty()) {
            // Only the first payload is checked, and the row's data must hold a MediaPlayerModel
            // in first or the cast throws. Each view is updated only if the row's layout contains
            // it. The timer shows the same play position, passed through
            // MediaPlayerUtils.formatTime.
            if (payloads[0] == Payload.PROGRESSBAR) {
                if (holder.itemView.findViewById<ProgressBar>(R.id.expert_seekbar_audio_player) != null) {
                    holder.itemView.findViewById<ProgressBar>(R.id.expert_seekbar_audio_player).progress = (data[position].first as MediaPlayerModel).currentPlayPosition
                }
                if (holder.itemView.findViewById<AppCompatTextView>(R.id.expert_timer_audio_player) != null) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.expert_timer_audio_player).text = MediaPlayerUtils.formatTime((data[position].first as MediaPlayerModel).currentPlayPosition.toLong())
                }

            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    // Last bound holder of the audio player row
    @JvmField var mAudioHolder: RecyclerView.ViewHolder? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.javaClass.canonicalName != null && ExpertProfileAudioPlayerPresenter::class.java.canonicalName != null) {
            // The match is a substring test, so a holder class nested in
            // ExpertProfileAudioPlayerPresenter counts as the audio row, because its canonical
            // name begins with the presenter's.
            if (holder.javaClass.canonicalName?.contains(ExpertProfileAudioPlayerPresenter::class.java.canonicalName!!) == true) {
                mAudioHolder = holder
            }
            // super is reached only when both canonical names exist, and local or anonymous holder
            // classes have none.
            super.onBindViewHolder(holder, position)
        }
    }

    enum class Payload {
        PROGRESSBAR,
    }
}
