/*
 * Shows a daily quote image full-screen and leaves the screen when the user swipes the image or
 * taps the close button. The image comes from one of two sources, chosen by DebugMenu.isCircle().
 * One is a numbered image URL that moves on to the next number once per day. The other is the
 * injected presenter, which answers through onQuoteLoadSuccess or onQuoteLoadFailed. onCreate must
 * inject the presenter before onViewCreated binds it, starts the load and attaches the swipe
 * handler, and the progress bar stays visible until a load callback hides it.
 */
package com.velmeren.shared.app.ui.magazine.quoteOfTheDay

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import butterknife.OnClick

import com.velmeren.advisorapp.R
import com.velmeren.shared.IEnvironment
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.QuoteOfTheDay
import com.velmeren.shared.app.network.BelrozoClient
import com.velmeren.shared.app.networking.ShareHelper
import com.velmeren.shared.app.presenters.QuoteOfTheDayPresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment
import com.velmeren.shared.app.ui.login.LoginFragment
import com.velmeren.shared.app.views.QuoteOfTheDayView
import com.common.android.utils.extensions.hideKeyboard
import com.common.android.utils.extensions.toast
import com.common.android.utils.input.FlingGestureHandler
import com.common.android.utils.logging.Logger

import common.android.utils.analytics.AdjustHelper
import common.android.utils.helpers.FirebaseRemoteConfigUtil
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.ImageUtils
import common.android.utils.ui.loadImage

import de.belrozo.app.R.id

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

/**
 * Implements QuoteOfTheDayView so the presenter can report the load result back to this fragment.
 */
class QuoteOfTheDayFragment : BaseFragment(), QuoteOfTheDayView {

    /**
     * lateinit, so it must be injected in onCreate before onViewCreated or onDestroyView use it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mQuoteOfTheDayPresenter: QuoteOfTheDayPresenter

    override fun shouldLockMenu(): Boolean {
        return true
    }

    override fun shouldHideTitleBar(): Boolean {
        return true
    }

    override fun getScreenName(): String {
        return getString(R.string.gA_Screen_Name_Quote_Of_The_Day)
    }

    override fun getTitle(): String {
        return Localization.getString(R.string.menu_title_quote_of_the_day)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_quote_of_the_day
    }

    override fun localize() {
    }

    /**
     * Returns an empty array, so no BelrozoClient is registered for this screen.
     */
    override fun getClients(): Array<BelrozoClient<*>> {
        return arrayOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here because onViewCreated, which needs the presenter, always runs after
        // onCreate.
        getComponent<ApplicationComponent>(ApplicationComponent::class.java).inject(this)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown before loading starts; each success, failure or exception path of both image
        // sources sets it back to GONE.
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE

        // The view must be bound before loading starts so the presenter has a target for its
        // callbacks.
        setPresenter()
        showQuoteOfTheDayToView()
        addSwipeGestureToImageView(requireView().findViewById<AppCompatImageView>(R.id.qotdImage))

        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_QuoteOfTheDay))
    }

    override fun onDestroyView() {
        // The presenter is told before super tears the view down, while the view still exists.
        mQuoteOfTheDayPresenter.onDestroy()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    private fun setPresenter() {
        mQuoteOfTheDayPresenter.setView(this)
    }

    private fun addSwipeGestureToImageView(image: ImageView) {
        // All four fling directions do the same thing, so any swipe on the image dismisses the
        // screen.
        image.setOnTouchListener(object : FlingGestureHandler(activity) {
            override fun onRightToLeft() {
                startRemoving()
            }

            override fun onLeftToRight() {
                startRemoving()
            }

            override fun onBottomToTop() {
                startRemoving()
            }

            override fun onTopToBottom() {
                startRemoving()
            }
        })
    }

    /**
     * The single exit point shared by the swipe handler and the close button.
     */
    fun startRemoving() {
        onRemove()
    }

    private fun showQuoteOfTheDayToView() {
        if (DebugMenu.isCircle()) showTCQoD()
        else showBelrozoQoD()
    }

    private fun onRemove() {
        // If there is back-stack history, the screen is popped. Otherwise there is nothing to
        // return to, so it is replaced by login for guests or by the expert list for signed-in
        // users.
        if (parentFragmentManager.backStackEntryCount > 0) {
            onBackPressed()
        } else {
            if (LocalUser.isInGuestMode()) {
                changeFragment(requireActivity(), LoginFragment())
            } else {
                changeFragment(requireActivity(), ExpertListFragment())
            }
        }
    }

    private fun getTime(): Date {
        // Calendar.getInstance with a locale still reports the current moment; the locale only
        // affects calendar rules, not the instant returned.
        val calendar = Calendar.getInstance(IEnvironment.getLocale())
        return calendar.time
    }

    @OnClick(R.id.button)
    fun buttonClick() {
        startRemoving()
    }

    @OnClick(R.id.buttonShare)
    fun shareButtonClick() {
        // Guards requireView below, which throws if the fragment is no longer attached.
        if (!isAdded) return

        val shareSubject = Localization.getString(R.string.quote_of_the_day_mail_subject)
        val today = DatePickerFragment.DateFormat.DDMMYYYY.format(getTime())
        val shareTitle = Localization.getString(R.string.quote_of_the_day_title)
        // shareTitle is a format string that receives today's date in DDMMYYYY form.
        val shareText = String.format(shareTitle, today)
        val shareIntent = ShareHelper.startShareWithImageView(
                shareSubject,
                shareText,
                requireView().findViewById<AppCompatImageView>(R.id.qotdImage)
        )

        try {
            // A null intent from ShareHelper falls back to an empty Intent. If no activity can
            // handle the intent, the catch shows a toast instead of crashing.
            startActivity(shareIntent ?: Intent())
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "There are no applications installed.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val stringBuilder = StringBuilder()
        stringBuilder.append("[RequestCode=")
        stringBuilder.append(requestCode)
        stringBuilder.append("|ResultCode=")
        stringBuilder.append(resultCode)
        stringBuilder.append("]")
        // For example, requestCode 5 and resultCode 0 give "[RequestCode=5|ResultCode=0]". Because
        // 0 is not RESULT_OK (-1), the failure toast is shown.
        val status = stringBuilder.toString()
        try {
            if (resultCode == RESULT_OK) {
                toast("Successfully shared.")
            } else {
                toast("[Failed] to share. ${status}")
            }
        } catch (e: Exception) {
            // If the fragment's toast throws, for example when the fragment is detached,
            // Logger.toast is used as the fallback.
            e.printStackTrace()
            Logger.toast("[Failed] to share. ${status}")
        }
    }

    override fun onQuoteLoadSuccess(result: QuoteOfTheDay) {
        // The presenter may call back after the fragment is detached, so requireView would throw
        // without this check.
        if (!isAdded) return

        try {
            requireView().findViewById<AppCompatImageView>(R.id.qotdImage)?.loadImage(
                    result.getImageUrl(),
                    null,
                    object : ImageUtils.ImageLoadListener {
                        override
                        fun onSuccess() {
                            // The shown date is recorded only after the image has actually been
                            // displayed.
                            LocalUser.setLastShownDateForQotd()
                            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        }

                        override
                        fun onFailure() {
                            toast(Localization.getString(R.string.error_quote_of_the_day_download))
                            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        }
                    }
            )
        } catch (e: Exception) {
            // Any exception thrown while starting the load is reported through
            // toCrashlyticsAndLogout, and the spinner is hidden so it does not spin forever.
            e.toCrashlyticsAndLogout()
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        }
    }

    override fun onQuoteLoadFailed(error: Exception) {
        error.toCrashlyticsAndLogout()

        // The dialog needs an attached fragment. The spinner uses view?. so it is skipped when
        // there is no view.
        if (isAdded) DialogFactory.createErrorDialog(localization(R.string.error_quote_of_the_day_download))
            .show()
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    private fun showTCQoD() {
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE

        // Advance to the next image once per day, wrapping around at the remote-config limit
        var imageNumberToShow = LocalUser.getLastShownQotdImagNum()
        // For example, with last number 4 on a new day the number becomes 5, and on a second visit
        // the same day it stays 4. With last number 5 and a limit of 5, a new day gives 6, which
        // is over the limit, so it wraps back to 1.
        if (!LocalUser.quoteOfTheDayHasBeenShowToday()) imageNumberToShow++
        if (imageNumberToShow > FirebaseRemoteConfigUtil.getLong("TC_quote_of_the_day_limit"))
            imageNumberToShow = 1

        // The chosen number is inserted into the circle_qod_url format string to build the image
        // address.
        requireView().findViewById<AppCompatImageView>(R.id.qotdImage)?.loadImage(
                getString(R.string.circle_qod_url, imageNumberToShow),
                null,
                object : ImageUtils.ImageLoadListener {
                    override
                    fun onSuccess() {
                        LocalUser.setLastShownDateForQotd()
                        // The number is saved only on success. After a failed load the stored
                        // number and date stay unchanged, so the next visit computes the same
                        // number again.
                        LocalUser.setLastShownQotdImagNum(imageNumberToShow)
                        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    }

                    override
                    fun onFailure() {
                        toast(Localization.getString(R.string.error_quote_of_the_day_download))
                        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    }
                }
        )
    }

    private fun showBelrozoQoD() {
        // The result arrives asynchronously through onQuoteLoadSuccess or onQuoteLoadFailed.
        mQuoteOfTheDayPresenter.loadQuoteOfTheDay(0)
    }
}
