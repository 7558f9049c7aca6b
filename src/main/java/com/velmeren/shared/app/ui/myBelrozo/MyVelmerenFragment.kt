/*
 * Shows the profile screen as a tappable menu and sends each tap to the matching screen, submenu
 * or phone-number context menu. Injection in onCreate must run before anything reads
 * userProfilePresenter or myVelmerenViewModel. onViewCreated then builds the adapter from the
 * guest or logged-in item list. Payment details from the presenter set the PAYMENT_METHODS row
 * text and keep the response for that row's tap. Profile and terminal callbacks store the profile
 * in LocalUser and pass it to phoneMenuProvider, while paymentResponseLiveData drives the progress
 * bar and opens a payment screen.
 */
package com.velmeren.shared.app.ui.myBelrozo

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.ui.mainMenu.menuItems.MainMenuAdapter
import com.velmeren.shared.app.ui.mainMenu.menuItems.ProfileMenuItems
import com.velmeren.shared.app.ui.mainMenu.menuItems.SingleMenuItem
import com.velmeren.shared.app.ui.mainMenu.menuItems.SubmenuAboutAppItems
import com.velmeren.shared.app.ui.myBelrozo.accountTransactions.TransactionsFragment
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserViewPagerFragment
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentChangeCurrentType
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods.PaymentMethodsFragment
import com.velmeren.shared.app.ui.myBelrozo.userProfile.IUserProfileView
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileFragment
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfilePresenter
import com.velmeren.shared.app.ui.myBelrozo.voucher.RedeemVoucherFragment
import com.velmeren.shared.app.ui.provider.PhoneNumberMenuProvider
import com.velmeren.shared.app.views.PhoneNumberMenuView
import com.common.android.utils.device.Version
import com.common.android.utils.extensions.DeviceExtensions
import com.common.android.utils.logging.Logger

import common.android.utils.analytics.AdjustHelper
import common.android.utils.analytics.EventTracker
import common.android.utils.events.BusEvents
import common.android.utils.helpers.CommonUtils
import common.android.utils.helpers.NavBarProvider
import common.android.utils.helpers.SettingsButtonHelper

/**
 * Receives phone-number menu callbacks, user-profile presenter callbacks, navigation bar and
 * settings hooks, and all of them report back into the one menu adapter that onViewCreated builds.
 */
class MyVelmerenFragment : BaseMenuFragment(), PhoneNumberMenuProvider.PhoneNumberChangeListener, PhoneNumberMenuView,
        NavBarProvider, SettingsButtonHelper, IUserProfileView {

    companion object {
        /**
         * Volatile makes the instance written inside the synchronized block visible to threads
         * that read it in the unlocked first check.
         */
        @Volatile
        private lateinit var sSoleInstance: MyVelmerenFragment

        // Lazily created, double-checked singleton instance
        @JvmStatic
        val instance: MyVelmerenFragment
            get() {
                // The first check skips locking once the instance exists, and the second check
                // inside the lock stops two threads that both saw it unset from each creating a
                // fragment, so every caller gets the same object.
                if (!::sSoleInstance.isInitialized) {
                    synchronized(MyVelmerenFragment::class.java) {
                        if (!::sSoleInstance.isInitialized) {
                            sSoleInstance = MyVelmerenFragment()
                        }
                    }
                }
                return sSoleInstance
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a MainActivity host has its drawer's all-notifications icon hidden, and any other
        // host is left alone.
        if (activity is MainActivity) {
            (activity as MainActivity?)?.dummyDrawer?.showNotificationAllIcon(false)
        }
        // Clear the whole back stack when this screen is attached
        activity?.supportFragmentManager?.let {
            // The count is read once because each popBackStack call only queues one pop, so three
            // entries queue three pops, and an empty stack runs the loop zero times.
            val pops = it.backStackEntryCount
            for (i in 0 until pops) {
                it.popBackStack()
            }
        }
    }

    /**
     * Gets the payment-details and profile-update callbacks in this class once setView(this) runs
     * in onCreate.
     */
    internal lateinit var userProfilePresenter: UserProfilePresenter

    override fun localize() {

    }

    /**
     * Stays null until onViewCreated, so context-menu and profile callbacks that arrive earlier do
     * nothing through the safe calls.
     */
    private var phoneMenuProvider: PhoneNumberMenuProvider? = null
    /**
     * Holds the last response from onPaymentDetailsReceived, and the PAYMENT_METHODS tap passes it
     * on even while it is still null.
     */
    private var paymentResponse: PaymentResponse? = null

    override fun getLayout(): Int =
        R.layout.fragment_my_belrozo

    override fun getTitle(): String =
        localization(R.string.profile_page_title)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first. myVelmerenViewModel and userProfilePresenter are read right
        // after, and reading userProfilePresenter before it is set throws.
        getComponent(ApplicationComponent::class.java).inject(this)
        // Makes the base class work on the same view model this fragment observes.
        baseViewModel = myVelmerenViewModel

        userProfilePresenter.setView(this)
    }

    override fun onStart() {
        super.onStart()
        // Asks for payment data every time the fragment starts, so the PAYMENT_METHODS row
        // refreshes after returning from another screen.
        userProfilePresenter.getPaymentData(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPresenter()
        subscribeToLiveData()
        phoneMenuProvider = PhoneNumberMenuProvider(context, this, mPhoneNumberMenuPresenter)
        // Registering the button lets the ACTIVE_PHONE_NUMBER tap open its context menu through
        // openContextMenu.
        registerForContextMenu(view.findViewById(R.id.activeNumberButton))

        // Guests and logged-in users see different item lists, and the guest check is made once
        // per view creation.
        val listMenu = if (LocalUser.isInGuestMode()) myVelmerenViewModel.profileLoggedOutMenuItems else myVelmerenViewModel.profileLoggedInMenuItems

        // toMutableList makes a new list but keeps the same item objects, so nameText changes in
        // updateFieldInAdapter also show in the view model's list.
        menuAdapter = MainMenuAdapter(listMenu.toMutableList()) {
            menuClickAction(it)
        }
        view.findViewById<RecyclerView>(R.id.list).apply {
            adapter = menuAdapter
        }

        setVersion()
        downloadProfile()

        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_MyBelrozo))
    }

    override fun onResume() {
        super.onResume()
        userProfilePresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        userProfilePresenter.onPause()
        this.view?.let {
            DeviceExtensions.hideKeyboard(it)
        }
    }

    override fun onPaymentDetailsReceived(gaEventName: Int, response: PaymentResponse) {
        // A response that arrives after the fragment is detached is dropped and is not stored.
        if (!isAdded) return
        paymentResponse = response

        val paymentInsertData = response.insertPaymentData
        var accountNumber: String?

        accountNumber = when {
            paymentInsertData.paymentType.equals("directdebitingsystem", ignoreCase = true) -> {
                (response.bankAccountData).accountIBAN
            }
            paymentInsertData.paymentType.equals("creditcard", ignoreCase = true) -> {
                response.creditCardData.cardNumber
            }
            else -> {
                localization(R.string.profile_payment_no_data)
            }
        }

        updateFieldInAdapter(ProfileMenuItems.PAYMENT_METHODS, accountNumber)
    }

    override fun onPaymentDetailsFailedToRecieve(error: Exception) {
        // Any failure to get payment details is handed to toCrashlyticsAndLogout.
        error.toCrashlyticsAndLogout()
    }

    override fun onUpdateSuccess(userProfile: UserProfile?) {
        // A successful profile update closes this screen by acting as a back press.
        activity?.onBackPressed()
    }

    override fun onRegistrationFailed(networkError: Exception?) {
        // The safe calls let this run without a view or progress bar.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Looks up appVersion in the activity's views, and for versionName 2.1 and code 45 it shows
     * "<prefix> 2.1 (45)".
     */
    private fun setVersion(): FragmentActivity? = activity?.also { fragmentActivity ->
        fragmentActivity.findViewById<AppCompatTextView>(R.id.appVersion)?.apply {
            val version = Version(fragmentActivity)
            val versionName = "${version.versionName} (${version.versionCode})"

            val versionPrefix = localization(R.string.menu_title_app_version)
            text = StringBuilder("$versionPrefix $versionName")
            visibility = View.VISIBLE
        }
    }

    private fun menuClickAction(menuItem: SingleMenuItem) {
        Logger.d(this::class.java.simpleName, "Click by item menu: $menuItem")
        // The outer branch picks the item family by type, and the inner when matches the single
        // constant.
        when (menuItem.menuType) {
            is ProfileMenuItems -> {
                when (menuItem.menuType) {
                    ProfileMenuItems.USER_NAME -> goToPage(getInstance(UserProfileFragment::class.java), null, myVelmerenViewModel.makeBundle(
                            localization(R.string.menu_telephone_number),
                            googleAnalyticsKeyRes = localization(R.string.gA_Label_Menu_MyBelrozo)))
                    // The isAdded guard runs first because requireActivity and requireView throw
                    // once the fragment is detached.
                    ProfileMenuItems.ACTIVE_PHONE_NUMBER -> if (isAdded) requireActivity().openContextMenu(requireView().findViewById(R.id.activeNumberButton))
                    ProfileMenuItems.ACCOUNT_BALANCE -> goToPage(getInstance(TransactionsFragment::class.java), null, myVelmerenViewModel.makeBundle(
                            localization(R.string.my_belrozo_account_ballance_label),
                            googleAnalyticsKeyRes = localization(R.string.gA_Screen_Name_Account_Transaction)))
                    ProfileMenuItems.PAYMENT_METHODS -> {
                        goToPage(getInstance(PaymentMethodsFragment::class.java), null, Bundle().apply {
                            // The key is the class's canonical name, so the receiving screen must
                            // read it with that same key.
                            putParcelable(PaymentResponse::class.java.canonicalName, paymentResponse)
                        })
                    }
                    ProfileMenuItems.PROMOTIONS -> goToPage(getInstance(RedeemVoucherFragment::class.java), null, myVelmerenViewModel.makeBundle(
                            localization(R.string.menu_title_voucher),
                            googleAnalyticsKeyRes = localization(R.string.gA_Label_Menu_Recommend)))
                    ProfileMenuItems.ACTIVITY -> {
                        goToPage(getInstance(ActivityOfUserViewPagerFragment::class.java), null, myVelmerenViewModel.makeBundle(
                                localization(R.string.profile_activity_subtitle),
                                googleAnalyticsKeyRes = localization(R.string.gA_Label_Menu_MyBelrozo)))
                    }
                    // The submenu title is null when ABOUT_APP has no name resource.
                    ProfileMenuItems.ABOUT_APP -> goToSubmenu(myVelmerenViewModel.assembleMenuAbout(), ProfileMenuItems.ABOUT_APP.nameResId?.run {
                        localization(this)
                    })
                }
            }
            is SubmenuAboutAppItems -> {
                handleAboutMenuClick(menuItem)
            }
        }
    }

    private fun subscribeToLiveData() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // later onViewCreated adds only one live observer.
        myVelmerenViewModel.paymentResponseLiveData.observe(viewLifecycleOwner, Observer {state ->
            when (state) {
                is Loading -> requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (state.show) View.VISIBLE else View.GONE
                is Success -> {
                    // state.data splits into an event-name string resource and the payment
                    // response.
                    val (gaEventName, paymentResponse) = state.data

                    // Without any stored payment data the user has to pick a payment method first
                    val fragment = when {
                        (paymentResponse.creditCardData.cardNumber == null) && (paymentResponse.bankAccountData.accountIBAN == null) -> {
                            PaymentMethodsFragment()
                        }
                        else -> {
                            // The stored response goes to the change-type screen under the same
                            // canonical-name key as the PAYMENT_METHODS tap.
                            PaymentChangeCurrentType().apply {
                                arguments = Bundle().apply {
                                    putParcelable(PaymentResponse::class.java.canonicalName, paymentResponse)
                                }
                            }
                        }
                    }
                    // gaEventName is a resource id, and it is turned into text here before
                    // tracking.
                    EventTracker.getInstance().track(screenName, getString(R.string.gA_Category_OnClick),
                            getString(R.string.gA_Event_Menu_Touched), getString(gaEventName))
                    changeFragmentByAddingToBackstack(requireActivity(), fragment)
                }
                is ErrorState -> state.throwable.toCrashlyticsAndLogout()
            }
        })
    }

    /**
     * When the fragment is detached the screen name is an empty string, not null.
     */
    override fun getScreenName() = context?.getString(R.string.gA_Screen_Name_My_Belrozo) ?: ""

    private fun downloadProfile() {
        // Guests never load a profile, so the profile callbacks below only come for logged-in
        // users.
        if (LocalUser.isInGuestMode()) return
        myVelmerenViewModel.loadProfile()
    }

    private fun setPresenter() {
        mPhoneNumberMenuPresenter.setView(this)
    }

    override fun onDestroyView() {
        // The phone-number presenter is torn down while the view still exists, before super tears
        // down the view.
        mPhoneNumberMenuPresenter.onDestroy()
        super.onDestroyView()
    }

    override fun onCreateContextMenu(menu: ContextMenu, view: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, view, menuInfo)
        activity?.menuInflater?.let {
            // No items are added before onViewCreated creates phoneMenuProvider, or when the
            // activity has no menu inflater.
            phoneMenuProvider?.inflateContextMenu(it, menu, LocalUser.getUserProfile())
        }
    }

    private fun updateFieldInAdapter(itemMenu: ProfileMenuItems, value: String?) {
        // Only the first item of that type is changed, and if none matches nothing changes, though
        // the whole list is still redrawn.
        menuAdapter?.items?.find { it.menuType == itemMenu }?.nameText = value
        menuAdapter?.notifyDataSetChanged()
    }

    override fun onContextItemSelected(menuItem: MenuItem): Boolean {
        // The provider handles the choice first, and the base class's result is what gets
        // returned.
        phoneMenuProvider?.contextItemSelected(menuItem)

        if (menuItem.itemId != R.id.phone_number_menu_add) {
            EventTracker.getInstance().track(
                    getString(R.string.gA_Screen_Name_My_Belrozo),
                    getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Menu_Touched),
                    getString(R.string.gA_Label_Add_Number)
            )
        }

        return super.onContextItemSelected(menuItem)
    }

    override fun changedPhoneNumber(newNumber: String, chargedTerminalType: Boolean) {
        EventTracker.getInstance().track(
                getString(R.string.gA_Screen_Name_My_Belrozo),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Menu_Touched),
                getString(R.string.gA_Label_Change_Number)
        )
    }

    override fun onProfileLoadSuccess(profile: UserProfile) {
        // LocalUser holds the new profile before the terminals are dumped and before the provider
        // is told.
        LocalUser.setUserProfile(profile)
        CommonUtils.dumpTerminals(profile)
        phoneMenuProvider?.onProfileLoadSuccess(profile)
    }

    override fun onProfileLoadFailed(error: Exception) {
        phoneMenuProvider?.onProfileLoadFailed(error)
    }

    override fun onTerminalChangeSuccess(profile: UserProfile) {
        LocalUser.setUserProfile(profile)
        CommonUtils.dumpTerminals(profile)
        activity?.let {
            phoneMenuProvider?.onTerminalChangeSuccess(profile.activeTerminal, it)
        }
        // The row shows null when the profile has no active terminal.
        updateFieldInAdapter(ProfileMenuItems.ACTIVE_PHONE_NUMBER, profile.activeTerminal?.phoneNumber)
    }

    override fun onTerminalChangeFailed(error: Exception) {
        phoneMenuProvider?.onTerminalChangeFailed(error)
    }

    override fun onTerminalUpdateSuccess(profile: UserProfile, newNumber: String, terminalChargeTypeHasChanged: Boolean) {
        LocalUser.setUserProfile(profile)
        CommonUtils.dumpTerminals(profile)
        phoneMenuProvider?.onTerminalUpdateSuccess(profile, newNumber, terminalChargeTypeHasChanged)
    }

    override fun onTerminalUpdateFailed(error: Exception, terminalChargeTypeHasChanged: Boolean) {
        phoneMenuProvider?.onTerminalUpdateFailed(error, terminalChargeTypeHasChanged)
    }

    override fun onProfileLoaded(userProfile: UserProfile) {}

    override fun onProfileFailedToLoad(error: Exception) {}

    override fun getMenuActionId() = R.id.action_profile

    override fun setFonts() {
        super.setFonts()
        // requireView throws if this is called when the fragment has no view.
        requireView().findViewById<AppCompatTextView>(R.id.appVersion).setFont(FontType.REGULAR_AUTO_SPECIAL.font)
    }

    override fun handlerBus(event: Any) {
        // Only SETTINGS_TOOLBAR opens the settings submenu, and other bus events and types are
        // ignored.
        if (event is BusEvents) {
            when(event) {
                BusEvents.SETTINGS_TOOLBAR -> goToSubmenu(myVelmerenViewModel.assembleMenuSettings(), localization(R.string.menu_title_settings))
                else -> Unit
            }
        }
    }

}
