/*
 * Abstract base for menu screens that listens to an RxBus stream only between onResume and onPause
 * and passes each event, on the main thread, to the subclass's handlerBus. Navigation goes through
 * goToPage, which writes the page title into the target fragment's arguments under PAGE_TITLE and
 * adds the fragment to the back stack. goToSubmenu first posts its items to the shared view
 * model's menuSettingsLiveData, then opens MyVelmerenSubMenuFragment. handleAboutMenuClick maps
 * each about-menu type to a page with a bundle built by myVelmerenViewModel, or to the
 * recommendation mail.
 */
package com.velmeren.shared.app.ui.myBelrozo

import android.os.Bundle

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.presenters.MyVelmerenViewModel
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.mainMenu.MainMenuFactoryGeneral
import com.velmeren.shared.app.ui.mainMenu.menuItems.MainMenuAdapter
import com.velmeren.shared.app.ui.mainMenu.menuItems.SingleMenuItem
import com.velmeren.shared.app.ui.mainMenu.menuItems.SubmenuAboutAppItems
import com.velmeren.shared.app.ui.myBelrozo.about.feedback.ContactFragment
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.SettingsWebViewFragment
import com.velmeren.shared.app.ui.tutorial.TutorialWizardFragment

import common.android.utils.events.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

abstract class BaseMenuFragment : BaseFragment() {

    /**
     * Must be assigned before handleAboutMenuClick runs for any case that builds a bundle, or the
     * lateinit access throws.
     */
    lateinit var myVelmerenViewModel: MyVelmerenViewModel
    lateinit var mPhoneNumberMenuPresenter: PhoneNumberMenuPresenter

    protected var menuAdapter: MainMenuAdapter? = null
    /**
     * Must be assigned before the first onResume, because subscribeBus reads it there.
     */
    protected lateinit var mEventBus: RxBus
    /**
     * Starts as an already-disposed Disposable, so onPause can dispose it even when no
     * subscription was ever made.
     */
    protected var mRxBusDisposable: Disposable = Disposables.disposed()

    override fun onResume() {
        super.onResume()
        subscribeBus()
    }

    override fun onPause() {
        super.onPause()
        autoUnsubBus()
    }

    protected fun goToSubmenu(items: List<SingleMenuItem>, pageTitle: String? = null) {
        // The items are posted before the page opens so the sub-menu fragment can find them in the
        // shared view model. postValue delivers the value on the main thread later, not right
        // away.
        prepareLiveDataForNextSubmenuItems(items)
        goToPage(getInstance(MyVelmerenSubMenuFragment::class.java), pageTitle)
    }

    /**
     * JvmOverloads gives Java callers the shorter overloads. The result is null, and nothing
     * happens, when the fragment is detached or the given fragment is null.
     */
    @JvmOverloads
    protected fun goToPage(fragment: BaseFragment?, pageTitle: String? = null, bundle: Bundle? = null): Unit? = activity?.let { activity ->
        fragment?.let { fragment ->
            val b = bundle ?: Bundle()
            // Overwrites any PAGE_TITLE already in a caller's bundle. A null title is stored as
            // null.
            b.putString(PAGE_TITLE, pageTitle)

            // Replaces any arguments the fragment already had.
            fragment.arguments = b
            changeFragmentByAddingToBackstack(activity, fragment)
        }
    }

    private fun prepareLiveDataForNextSubmenuItems(items: List<SingleMenuItem>) {
        sharedViewModel.menuSettingsLiveData.postValue(items)
    }

    /**
     * Types with no branch fall to else and do nothing.
     */
    protected fun handleAboutMenuClick(menuItem: SingleMenuItem) = when (menuItem.menuType) {
        // The FAQ bundle is built from positional arguments: the title, the FAQ URL, and the title
        // again as the third argument.
        SubmenuAboutAppItems.QUESTIONS_ANSWERS -> goToPage(getInstance(SettingsWebViewFragment::class.java),
                bundle = myVelmerenViewModel.makeBundle(localization(R.string.faq_title),
                        localization(R.string.faq_url_android),
                        localization(R.string.faq_title)))

        // No page is opened here. The work is handed to MainMenuFactoryGeneral.
        SubmenuAboutAppItems.RECOMMENDATIONS -> MainMenuFactoryGeneral.sendRecommendMail()
        // Contact passes no URL, only a title and an analytics label.
        SubmenuAboutAppItems.CONTACT -> goToPage(getInstance(ContactFragment::class.java),
                bundle = myVelmerenViewModel.makeBundle(localizationRes = localization(R.string.menu_title_contact),
                        googleAnalyticsKeyRes = localization(R.string.gA_Label_Menu_Contact)))

        SubmenuAboutAppItems.AGB -> goToPage(getInstance(SettingsWebViewFragment::class.java),
                bundle = myVelmerenViewModel.makeBundle(localizationRes = localization(R.string.menu_title_terms_and_conditions),
                        url = localization(R.string.settings_AGB_URL),
                        googleAnalyticsKeyRes = localization(R.string.gA_Label_Settings_Agb)))

        SubmenuAboutAppItems.PRIVACY_POLICY -> goToPage(getInstance(SettingsWebViewFragment::class.java),
                bundle = myVelmerenViewModel.makeBundle(localizationRes = localization(R.string.menu_title_privicacy_policy),
                        url = localization(R.string.register_privacy_url),
                        googleAnalyticsKeyRes = localization(R.string.gA_Label_Settings_Privacy_Policy)))

        SubmenuAboutAppItems.IMPRINT -> goToPage(getInstance(SettingsWebViewFragment::class.java),
                bundle = myVelmerenViewModel.makeBundle(localizationRes = localization(R.string.menu_title_imprint),
                        url = localization(R.string.settings_impressum_link),
                        googleAnalyticsKeyRes = localization(R.string.gA_Label_Settings_Imprint)))

        SubmenuAboutAppItems.CANCELLATION_POLICY -> goToPage(getInstance(SettingsWebViewFragment::class.java),
                bundle = myVelmerenViewModel.makeBundle(localizationRes = localization(R.string.menu_title_cancellation_policy),
                        url = localization(R.string.settings_cancellation_policy_link),
                        googleAnalyticsKeyRes = localization(R.string.gA_Label_Settings_Cancellation_Policy)))

        // No bundle is passed, so the arguments hold only PAGE_TITLE, set to null.
        SubmenuAboutAppItems.DISCOVER_APP -> goToPage(getInstance(TutorialWizardFragment::class.java))

        else -> Unit
    }

    private fun subscribeBus() {
        // Each resume replaces the disposable, and onPause disposes it, so at most one
        // subscription is live. An error ends the subscription after printing its stack trace.
        // Events then stop until the next onResume.
        mRxBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event -> handlerBus(event) }, { error -> error.printStackTrace() })
    }

    private fun autoUnsubBus() {
        mRxBusDisposable.dispose()
    }

    /**
     * Called on the main thread for each bus event while the fragment is resumed.
     */
    protected abstract fun handlerBus(event: Any)

    abstract override fun localize()

    companion object {
        // Argument key under which goToPage stores the page title.
        const val PAGE_TITLE = "pageTitle"
    }
}
