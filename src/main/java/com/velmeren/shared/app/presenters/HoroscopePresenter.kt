/*
 * Loads a horoscope either by zodiac sign or by birthday and passes the result or the error to the
 * attached HoroscopeView. When DebugMenu.isViversum() is true, the horoscope is read synchronously
 * from LocalUser's cached horoscope. Otherwise the horoscope repository is called with this
 * presenter as the callback, and the returned handle is kept in mSubscriptions. setView must be
 * called before a load can reach a view. onDestroy detaches the view and cancels pending work, and
 * every callback uses the null-safe view, so results that arrive late are dropped.
 * assembleHoroscope separately turns a Horoscope's topics into one styled text.
 */
package com.velmeren.shared.app.presenters

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.horoscope.Horoscope
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.networking.VelmerenHoroscopeApiRepo
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.horoscope.CustomTypefaceSpan
import com.velmeren.shared.app.ui.horoscope.Zodiac
import com.velmeren.shared.app.views.HoroscopeView
import common.android.utils.ui.FontCache
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * <p>
 *     Presenter for the {@link HoroscopeView}.
 * </p>
 * <p><b>Pattern:</b> Presenter</p>
 *
 */

class HoroscopePresenter(private val mVelmerenApiRepo: VelmerenApiRepo, private val mVelmerenHoroscopeApiRepo: VelmerenHoroscopeApiRepo) : Presenter, VelmerenApiRepo.Callback2<Zodiac, Horoscope> , VelmerenApiRepo.Callback<Horoscope> {

    /**
     * Null before setView and after onDestroy. Every call on it goes through ?., so a callback
     * that fires in either state does nothing.
     */
    private var mView: HoroscopeView? = null
    private var mSubscriptions = CompositeSubscription()
    internal var disposables = CompositeDisposable()

    override fun onStart() {}

    /**
     * Fresh containers are created because onDestroy unsubscribes the old CompositeSubscription.
     * Once that has happened, it would immediately unsubscribe anything added to it, so a
     * presenter reused with a new view needs new ones.
     */
    fun setView(view: HoroscopeView?) {
        this.mView = view
        this.mSubscriptions = CompositeSubscription()
        this.disposables = CompositeDisposable()

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onStop() {

    }

    /**
     * The view is cleared first, so no callback can reach it while pending requests are being
     * cancelled.
     */
    override fun onDestroy() {
        mView = null
        mSubscriptions.unsubscribe()
        disposables.clear()
    }

    /**
     * Returns null when nothing happened: the cache is empty, or the repository returned no
     * handle. In the cached branch, dateShift is not used and the view is notified before this
     * method returns.
     */
    fun loadHoroscope(zodiac: Zodiac, dateShift: Int): Unit? {

        return if (DebugMenu.isViversum()) {
            val cachedHoroscopeViv = LocalUser.getCachedHoroscopeViv()
            cachedHoroscopeViv?.let {
                mView?.onHoroscopeLoadSuccess(zodiac, it.getHoroscope(zodiac))
            }
        } else {
            // Passing this makes the zodiac results arrive at onSuccess(zodiac, horoscope) or
            // onError(zodiac, error) below.
            mVelmerenHoroscopeApiRepo.getHoroscope(zodiac, dateShift, this)?.let {
                mSubscriptions.add(it)
            }
        }
    }

    /**
     * Same flow as the zodiac overload, keyed by the birthday value. The cached result goes to the
     * single-argument onHoroscopeLoadSuccess.
     */
    fun loadHoroscope(birthday: Long, dateShift: Int): Unit? {
        return if (DebugMenu.isViversum()) {
            val cachedHoroscopeViv = LocalUser.getCachedHoroscopeViv()
            cachedHoroscopeViv?.let {
                mView?.onHoroscopeLoadSuccess(it.getHoroscope(birthday))
            }
        } else {
            mVelmerenHoroscopeApiRepo.getHoroscope(birthday, dateShift, this)?.let {
                mSubscriptions.add(it)
            }
        }
    }

    fun loadProfile(): Unit? {
        // A separate callback object is used because this presenter's own Callback<Horoscope>
        // methods already handle horoscope results.
        return mVelmerenApiRepo.getProfile(object : VelmerenApiRepo.Callback<UserProfile> {
            override fun onSuccess(userProfile: UserProfile?) {
                // A null profile is ignored, so the view gets neither a success call nor a failure
                // call.
                if (userProfile != null) {
                    onProfileLoaded(userProfile)
                }
            }

            override fun onError(networkError: Exception) {
                onProfileFailedToLoad(networkError)
            }
        })?.let {
            mSubscriptions.add(it)
        }
    }

    override fun onSuccess(zodiac: Zodiac?, horoscope: Horoscope?) {
        mView?.onHoroscopeLoadSuccess(zodiac, horoscope)
    }

    /**
     * The zodiac is not passed on; the view receives only the exception.
     */
    override fun onError(zodiac: Zodiac?, error: Exception) {
        mView?.onHoroscopeLoadFailed(error)
    }

    override fun onSuccess(horoscope: Horoscope?) {
        mView?.onHoroscopeLoadSuccess(horoscope)
    }

    override fun onError(error: Exception) {
        mView?.onHoroscopeLoadFailed(error)
    }


    private fun onProfileLoaded(userProfile: UserProfile): Unit? {
        return mView?.onProfileLoaded(userProfile)
    }

    private fun onProfileFailedToLoad(error: Exception): Unit? {
        return mView?.onProfileFailedToLoad(error)
    }

    /**
     * A null topics list yields an empty builder. Topics without a name or text are skipped. The
     * styling runs on the computation scheduler, and the result is delivered once on the main
     * thread.
     */
    fun assembleHoroscope(result: Horoscope, resources: Resources): Observable<SpannableStringBuilder> {
        return Observable.just(result.topics)
                .flatMap {
                    val s = SpannableStringBuilder()

                    if (it != null) {
                        for (topic in it) {

                            if (topic?.topicname != null && topic.text != null) {
                                // Typeface choice follows the same flag as loading:
                                // MerriWeatherRegular when the flag is set, otherwise
                                // AutoSelectedFontMedium.
                                val titleSpan = CustomTypefaceSpan(topic.topicname, if (DebugMenu.isViversum()) FontCache.MerriWeatherRegular.font else FontCache.AutoSelectedFontMedium.font)
                                val subtitle = SpannableStringBuilder(topic.topicname)
                                val text = SpannableStringBuilder()

                                text.append(topic.text)

                                subtitle.setSpan(titleSpan, 0,
                                        topic.topicname.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                // Pixel sizes are read from the passed Resources, so the text
                                // matches the caller's display density.
                                subtitle.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.textSizeTitle)), 0,
                                        topic.topicname.length, 0)

                                s.append(subtitle).append("\n")

                                // The body uses the light typeface counterpart: OpenSansLight when
                                // the flag is set, otherwise AutoSelectedFontLight.
                                val horoSpan = CustomTypefaceSpan(topic.topicname, if (DebugMenu.isViversum()) FontCache.OpenSansLight.font else FontCache.AutoSelectedFontLight.font)
                                text.setSpan(horoSpan, 0,
                                        topic.text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                text.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.textSizeMainText)), 0,
                                        topic.text.length, 0)

                                // The separator check compares against the list's last element,
                                // not the last topic that was appended. With topics [A, B, C]
                                // where C has no text, B is still followed by a blank line.
                                s.append(text)
                                // separate topics except after the last one
                                if (topic != result.topics[result.topics.size - 1])
                                    s.append("\n").append("\n")
                            }
                        }
                    }
                    return@flatMap Observable.just(s)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
