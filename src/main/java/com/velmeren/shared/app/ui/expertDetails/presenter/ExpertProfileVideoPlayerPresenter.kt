/*
 * Shows one recycler row with a YouTube player for a video key string, keeping the player hidden
 * behind a play button until that button is clicked. Each bind resets the row to the play button,
 * sets up the player's controls and attaches a BindViewHolderClickListener made for that holder
 * and key. Each bind also subscribes again to the injected RxBus on the main thread, after
 * disposing the previous subscription, so the presenter keeps at most one live subscription. Bus
 * events pause the player, hide the player in the remembered holder, or release every player view
 * collected during binding. showYoutubePlayerView switches a row between the player and the play
 * button.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.velmeren.shared.app.VelmerenApplication
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import de.belrozo.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import javax.inject.Inject
import net.kibotu.android.recyclerviewpresenter.BaseViewHolder
import net.kibotu.android.recyclerviewpresenter.Presenter
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class ExpertProfileVideoPlayerPresenter(presenterAdapter: PresenterAdapter<String>)
    : Presenter<String, ExpertProfileVideoPlayerPresenter.ViewHolder>(presenterAdapter)
{
    companion object {
        val TAG: String = ExpertProfileVideoPlayerPresenter.javaClass.simpleName
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    @Inject lateinit var mEventBus: RxBus

    private lateinit var mViewHolder: ViewHolder

    private var mYoutubeVideoView: YouTubePlayerView? = null
    private val mYoutubeVideoViews = mutableSetOf<YouTubePlayerView>()
    lateinit var mVideoPlayer: YouTubePlayer

    private var displayMetrics = DisplayMetrics()

    /**
     * Starts as an already-disposed Disposable, so the first autoUnsubBus call has no effect.
     */
    private var mRxBusDisposable = Disposables.disposed()

    init {
        // Injection has to run at construction, because subscribeBus reads the lateinit mEventBus
        // during the first bind.
        VelmerenApplication.getApplicationComponent().inject(this)
    }

    override fun createViewHolder(position: Int, viewGroup: ViewGroup): ViewHolder
    {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        val view = layoutInflater.inflate(layout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ViewHolder, youTubeVideoKey: String, position: Int)
    {
        // Every bound row's view is kept, and VIDEO_PLAYER_RELEASE acts on all of them.
        mYoutubeVideoView = viewHolder.itemView.findViewById<YouTubePlayerView>(R.id.youtubeView)
        mYoutubeVideoView?.let { mYoutubeVideoViews.add(it) }

        // VIDEO_PLAYER_STOP hides the player in the holder last shown, or the first one bound.
        if (!::mViewHolder.isInitialized) mViewHolder = viewHolder

        // Runs on every bind, and the previous subscription is disposed first, so only the latest
        // one delivers events.
        subscribeBus()

        // Removes every slash from the key, so "/abc/def" becomes "abcdef".
        val videoKey = youTubeVideoKey.replace("/","")

        // The cast needs the row's context to be an Activity, or a ClassCastException is thrown.
        val activity = viewHolder.itemView.context as Activity
        activity.getWindowManager().getDefaultDisplay().getMetrics(
            displayMetrics
        )
        val video_player = viewHolder.itemView.findViewById<YouTubePlayerView>(R.id.youtubeView)
        val play_pause = viewHolder.itemView.findViewById<RelativeLayout>(R.id.youtubeBtnPlay)
        // A recycled holder may still show the player from an earlier bind, so each bind sets the
        // play button visible and hides the player.
        play_pause.visibility = View.VISIBLE
        if (video_player != null) {
            video_player.visibility = View.GONE
        }

        // The seek bar is the only control left visible. The title, current time, menu,
        // fullscreen, YouTube button, buffering progress and duration are all hidden.
        val playerUiController = viewHolder.itemView.findViewById<YouTubePlayerView>(R.id.youtubeView).getPlayerUIController()
        playerUiController.showVideoTitle(false)
        playerUiController.showCurrentTime(false)
        playerUiController.showMenuButton(false)
        playerUiController.showFullscreenButton(false)
        playerUiController.showSeekBar(true)
        playerUiController.showYouTubeButton(false)
        playerUiController.showMenuButton(false)

        playerUiController.showBufferingProgress(false)
        playerUiController.showDuration(false)

        val play = viewHolder.itemView.findViewById<View>(R.id.youtubeBtnPlay) as android.widget.RelativeLayout

        // A new listener is made on every bind, so it holds the current holder and the slash-free
        // key rather than values from a row bound earlier.
        play.setOnClickListener(BindViewHolderClickListener(this, viewHolder, videoKey))
    }

    /**
     * The player and the play button always get opposite visibility. Only showing records the
     * holder as mViewHolder; hiding leaves the recorded holder unchanged.
     */
    fun showYoutubePlayerView(hasToBeShown: Boolean, viewHolder: ViewHolder)
    {
        if (hasToBeShown) mViewHolder = viewHolder
        viewHolder.itemView.findViewById<YouTubePlayerView>(R.id.youtubeView).visibility = if (hasToBeShown) View.VISIBLE else View.GONE
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.youtubeBtnPlay).visibility = if (hasToBeShown) View.GONE else View.VISIBLE
    }

    private fun subscribeBus() {
        autoUnsubBus()
        val disposable = mEventBus.toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any> { this.handlerBus(it) }, SubscribeBusErrorConsumer)
        // If subscribe returns null, the old, already-disposed value stays in place.
        if (disposable != null)
            mRxBusDisposable = disposable
    }

    private fun autoUnsubBus() {
        mRxBusDisposable.dispose()
    }

    /**
     * Values that are not BusEvents are ignored. mViewHolder is set in bindViewHolder before
     * subscribeBus runs, so it is initialized whenever an event arrives here.
     */
    private fun handlerBus(ev: Any) {
        when (ev) {
            is BusEvents -> {
                if (ev == BusEvents.VIDEO_PLAYER_PAUSE) {
                    // The isInitialized check avoids the exception a lateinit property throws when
                    // it is read before it is assigned.
                    if (::mVideoPlayer.isInitialized) mVideoPlayer.pause()
                }

                if (ev == BusEvents.VIDEO_PLAYER_STOP) {
                    showYoutubePlayerView(false, mViewHolder)
                    if (::mVideoPlayer.isInitialized) mVideoPlayer.pause()
                }
                if (ev == BusEvents.VIDEO_PLAYER_RELEASE) {
                    // Each collected view is released, then the set is cleared, so a second
                    // RELEASE releases nothing again and the set keeps no released views.
                    mYoutubeVideoViews.forEach { it.release() }
                    mYoutubeVideoViews.clear()
                }
            }
        }
    }

    /**
     * The layout comes from com.velmeren.advisorapp.R, while the view ids come from
     * de.belrozo.app.R.
     */
    override fun getLayout(): Int {
        return com.velmeren.advisorapp.R.layout.row_expert_video_player
    }
}
