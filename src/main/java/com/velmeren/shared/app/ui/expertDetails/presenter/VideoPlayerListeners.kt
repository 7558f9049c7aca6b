package com.velmeren.shared.app.ui.expertDetails.presenter

import android.view.View
import com.common.android.utils.logging.Logger
import io.reactivex.functions.Consumer

/**
 * The play button of the video profile row: it swaps the button for the player of the video
 * [videoKey].
 */
class BindViewHolderClickListener(private val presenter: ExpertProfileVideoPlayerPresenter,
                                  private val viewHolder: ExpertProfileVideoPlayerPresenter.ViewHolder,
                                  val videoKey: String) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.showYoutubePlayerView(true, viewHolder)
    }
}

/**
 * An error of the event bus subscription of the video profile row is logged.
 */
object SubscribeBusErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.e(SubscribeBusErrorConsumer::class.java.simpleName, "event bus: ${error.message}")
    }
}
