/*
 * Base fragment that connects screens to their hosting activity. On attach it fetches the
 * activity-scoped SharedViewModel. On create it leaves full-screen mode and sends one app-widget
 * update broadcast per process. While resumed it registers the optional baseViewModel as a
 * lifecycle observer. Navigation, toolbar and tab helpers forward to GeneralBaseActivity through a
 * safe cast, so they return null and do nothing under any other host. Subscriptions in
 * compositeDisposable end when the view is destroyed, and touch dispatch hides the keyboard for
 * touches outside the views a subclass lists.
 */
package com.velmeren.shared.app.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.velmeren.shared.app.appwidget.VelmerenAppWidget
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.promotion.Promotion
import com.velmeren.shared.app.model.promotion.Promotions
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.drawer.DummyDrawer
import com.velmeren.shared.app.ui.mainMenu.MainMenu
import com.velmeren.shared.app.ui.mainMenu.MainMenuItemType
import com.appboy.Appboy
import com.common.android.utils.ContextHelper
import com.common.android.utils.extensions.ViewExtensions
import com.common.android.utils.interfaces.DispatchTouchEvent
import com.common.android.utils.logging.Logger
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import de.belrozo.app.R
import io.reactivex.disposables.CompositeDisposable

open class GeneralBaseFragment : Fragment(), DispatchTouchEvent {

    /**
     * Cleared rather than disposed in onDestroyView, so the same container keeps accepting
     * subscriptions after the view is recreated.
     */
    @JvmField val compositeDisposable = CompositeDisposable()
    protected lateinit var sharedViewModel: SharedViewModel
    protected lateinit var appBoy: Appboy
    protected open var baseViewModel: BaseViewModel? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so every fragment of one activity shares the same
        // SharedViewModel instance; not usable before onAttach.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreenMode(false)
        // widgetUpdated lives in the companion object, so the broadcast goes out once per process,
        // not once per fragment instance.
        if (!widgetUpdated) {
            widgetUpdated = true
            updateAppwidget()
        }
    }

    override fun onResume() {
        super.onResume()
        // Added on resume and removed on pause, so the view model only receives lifecycle events
        // while the fragment is resumed.
        baseViewModel?.let { lifecycle.addObserver(it) }
        (activity as? GeneralBaseActivity)?.setStatusBarColor()
        getDummyDrawer()?.updateNavigationBar()
    }

    override fun onPause() {
        super.onPause()
        baseViewModel?.let { lifecycle.removeObserver(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    fun updateAppwidget(): Intent {
        val intent: Intent
        val activity: Activity? = activity
        if (activity != null) {
            // Explicit broadcast to the widget provider carrying all of its current widget ids, so
            // every placed widget instance refreshes.
            intent = Intent(activity, VelmerenAppWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(ContextHelper.getApplication()).getAppWidgetIds(ComponentName(requireContext(), VelmerenAppWidget::class.java))
            )
            activity.sendBroadcast(intent)
        } else {
            // Without an activity nothing is broadcast and an empty intent is returned, so callers
            // never receive null.
            intent = Intent()
        }
        return intent
    }

    fun checkForSpecificPromotion(promotionType: Promotion.Type): Boolean {
        val promotions: Promotions? = LocalUser.getUserProfile()?.promotions
        if (promotions?.promotionList != null) {
            var hasSpecifiedPromotion = false

            // Scans the whole list and stays true once any promotion matches; a missing profile,
            // promotions object or list yields false.
            for (promotion: Promotion in promotions.promotionList!!) {
                if (promotion.promotionType == promotionType) {
                    hasSpecifiedPromotion = true
                }
            }
            return hasSpecifiedPromotion
        }
        return false
    }


    protected fun getDummyDrawer(): DummyDrawer? = (activity as? GeneralBaseActivity)?.dummyDrawer


    protected fun selectBottomTab(bottomBarTabType: BottomBarTabs) =
        (activity as? GeneralBaseActivity)?.onTabSelected(bottomBarTabType.type)

    protected fun selectMainMenuItem(menuItemType: MainMenuItemType) {
        MainMenu.select(menuItemType)
    }


    protected fun showToolbar(show: Boolean = true) = getDummyDrawer()?.showToolBar(show)

    /** Returns all fragments held by the activity's fragment manager */
    protected fun backstackFragments(): List<Fragment>? = activity?.supportFragmentManager?.fragments

    /** Get last fragment on BackStack. When not exist, null is returned */
    protected fun getPreviousBackstackFragment(): Fragment? {
        val fragments: List<Fragment>? = backstackFragments()
        // Returns the last element of the fragment manager's list, or null when there is no
        // activity or the list is empty.
        return if (fragments.isNullOrEmpty()) {
            null
        } else {
            return fragments[fragments.size - 1]
        }
    }

    /**
     * True only when the profile is not marked logged in (a missing profile or null flag counts as
     * not logged in) and no username is stored; loggedin false with a stored username gives false.
     */
    protected fun isUserNotLoggedIn() = LocalUser.getUserProfile()?.loggedin.let {
        it != null && it
    }.not() && LocalUser.getUsername().isNullOrEmpty()


    // Zooms in the view's selection indicator, or the view itself when it has none.
    protected fun showViewWithZoomAnimation(view: View?) =
        (view?.findViewById<View>(R.id.columnHeaderSelected) ?: view).let { target ->
            YoYo.with(Techniques.ZoomIn).onStart { target?.visibility = View.VISIBLE }.duration(400L).playOn(target)
        }

    fun changeFragment(activity: Activity?, fragment: BaseFragment) =
        (activity as? GeneralBaseActivity)?.changeFragment(fragment)

    fun changeFragmentByAddingToBackstack(activity: Activity?, fragment: BaseFragment) =
        (activity as? GeneralBaseActivity)?.changeFragmentByAddingToBackstack(fragment)

    fun addFragmentByAddingToBackstack(activity: Activity?, fragment: BaseFragment) =
        (activity as? GeneralBaseActivity)?.addFragmentByAddingToBackstack(fragment)

    fun remove(fragment: GeneralBaseFragment?) =
        (activity as? GeneralBaseActivity)?.remove(fragment)

    fun printBackStack() =
        (activity as? GeneralBaseActivity)?.printBackStack()

    fun currentFragment() = (activity as? GeneralBaseActivity)?.currentFragment()
    fun isRootInStack() = (activity as? GeneralBaseActivity)?.isRootInStack()

    /**
     * Prints the stacktrace and reports the error to Crashlytics.
     */
    protected fun logCrashlyticsAndPrintStacktrace(e: Exception) {
        e.toCrashlyticsAndLogout()
    }

    protected fun logCrashlyticsAndPrintStacktrace(t: Throwable) {
        t.toCrashlyticsAndLogout()
    }


    /** Hides the keyboard when the touch leaves the views from viewsThatHideKeyboardWhenLostFocus */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // Exceptions from the subclass list or from hiding are logged and swallowed; returning
            // false leaves the event unconsumed for normal dispatch.
            viewsThatHideKeyboardWhenLostFocus().apply { ViewExtensions.hideOnLostFocus(event, *this) }
        } catch (e: Exception) {
            Logger.e("BaseFragment", "Exception is: ${e.message}")
        }
        return false
    }

    /**
     * The default empty array means the base class hides the keyboard for no view until a subclass
     * overrides this.
     */
    protected open fun viewsThatHideKeyboardWhenLostFocus(): Array<View> = emptyArray()

    /**
     * Uses a hard cast, unlike the other helpers, so it requires a GeneralBaseActivity host.
     */
    protected fun popupBackStack() {
        (activity as GeneralBaseActivity).popBackStack()
    }


    fun <T> getInstance(entityClass: Class<T>): BaseFragment? {
        var fragment: BaseFragment? = null
        try {
            // Reflective no-arg construction; access or instantiation failures print the trace and
            // return null, while a failed cast to BaseFragment propagates.
            fragment = entityClass.newInstance() as BaseFragment
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
        return fragment
    }


    /** SET UI */
    protected fun showStatusBarText() = activity?.window?.let {
        // Forces non-full-screen and then resets systemUiVisibility to 0, clearing any system UI
        // hiding set earlier.
        it.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        it.decorView.systemUiVisibility = 0
    }

    protected fun hideStatusBarText() = activity?.window?.let {
        it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        it.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }

    /**
     * onCreate calls this with false, and the activity is already attached by then, so the
     * full-screen flag is cleared on its window.
     */
    protected fun fullScreenMode(enable: Boolean) = if (enable) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmOverloads
    protected fun makeTransitionAnimation(viewGroup: ViewGroup?, durationMilliseconds: Long? = 200): Unit? {
        val transition = AutoTransition().apply {
            // A null duration keeps the AutoTransition default; otherwise 200 ms applies unless
            // the caller passes another value.
            durationMilliseconds?.let { duration = it }
        }
        return viewGroup?.let {
            // Animates only the layout changes made on viewGroup after this call; a null viewGroup
            // skips everything and returns null.
            TransitionManager.beginDelayedTransition(it, transition)
        }
    }

    companion object {
        private const val TAG = "GeneralBaseFragment"
        /**
         * Process-wide flag that is never reset, so only the first fragment created in a process
         * triggers the widget update.
         */
        private var widgetUpdated = false
    }

}
