/*
 * Runs the login screen. It prefills the username and password fields from the "username" and
 * "password" arguments, hands the typed credentials to the injected LoginPresenter, and reacts to
 * the presenter's LoginView callbacks. A login goes onLoginClick → presenter.login →
 * onLoginSuccess, which stores the user, locale and currency and then calls loadProfile. That call
 * is answered by onProfileLoadSuccess or onProfileLoadFailed, which record the session and notify
 * the one-shot login listener. The buttons stay disabled from the click until a failure or profile
 * callback turns them back on. The fragment also tracks whether the soft keyboard is open, and on
 * back navigation it routes to expert detail, the expert list or a contact screen.
 */
package com.velmeren.shared.app.ui.login

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.velmeren.advisorapp.R
import com.velmeren.shared.Environment
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.Settings
import com.velmeren.shared.app.base.BottomBarTabs
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.color
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.NewUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.errors.Errors
import com.velmeren.shared.app.presenters.LoginPresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment
import com.velmeren.shared.app.ui.forgotPassword.ForgotPasswordFragment
import com.velmeren.shared.app.ui.privacyPolicy.PrivacyPolicyFragment
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerFragment
import com.velmeren.shared.app.views.LoginView
import com.appboy.Appboy
import com.appboy.AppboyUser
import com.common.android.utils.extensions.hideKeyboard
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import common.android.utils.analytics.Accengage
import common.android.utils.analytics.AdjustHelper
import common.android.utils.analytics.EventTracker
import common.android.utils.helpers.NavBarProvider
import common.android.utils.interfaces.ILoginListener
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.FontCache

import de.belrozo.app.R.id as ViewIds

import java.net.HttpURLConnection
import java.util.Locale

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

/**
 * Serves as the LoginView registered with LoginPresenter in setPresenter, so the presenter's
 * results arrive through the override callbacks below.
 */
class LoginFragment : BaseFragment(), LoginView, NavBarProvider {
    /**
     * One-shot listener: it is notified at most once by a profile-load callback and then set to
     * null, so a second login needs a new setLoginListener call.
     */
    private var loginListener: ILoginListener? = null
    /**
     * Profile returned by the login call, kept so onProfileLoadFailed can still give the session
     * and listener a profile when the follow-up profile load fails.
     */
    private var mUserProfile: UserProfile? = null
    /**
     * Arguments built in backPressed (LISTING_NO, DelayedAction) and handed to the fragment that
     * backPressed opens.
     */
    var bundle: Bundle? = null
    /**
     * Set true in onResume and false in onPause; while resumed, the layout listener keeps it equal
     * to "keyboard closed".
     */
    private var showTabbar = true
    /**
     * Holds the exact listener added in onResume so onPause can remove that same instance. Without
     * it, every resume would stack another listener on the decor view.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Filled by the inject call in onCreate, which runs before onViewCreated uses it in
     * setPresenter.
     */
    @Inject
    lateinit var mLoginPresenter: LoginPresenter

    override fun getScreenName(): String {
        return localization(R.string.gA_Screen_Name_Login)
    }

    override fun setFonts() {
        super.setFonts()

        val midTextViews = listOf<TextView>(
                input_edit_text
                , passwordEditText
        )
        midTextViews.setFont(FontType.MEDIUM_AUTO.font)

        val regularViews: List<View> = listOf(
                input_layoutEmail
                , input_layoutPassword
                , loginResponseMessage
                , loginExplanationHeader
        )
        regularViews.setFont(FontType.REGULAR_AUTO_SPECIAL.font)

        val boldTextViews = listOf<Button>(
                buttonLogin
                , buttonRegister
                , resetPassword
        )
        boldTextViews.setFont(FontType.BOLD_AUTO_SPECIAL.font)
    }

    /**
     * If the back stack holds more than one entry and no expert is selected, it pops all but one.
     * For example, with 4 entries the loop runs for i = 0, 1, 2, which is three pops and leaves
     * one entry.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            val backStackEntryCount = fragmentManager.backStackEntryCount
            if (backStackEntryCount > 1 && LocalUser.currentExpert == null) {
                for (i in 0..backStackEntryCount - 2) {
                    fragmentManager.popBackStack()
                }
            }
        }
        // Outside the reader app, hides the "all" notification icon on the main activity's drawer
        // while this screen is attached.
        if (!DebugMenu.isReaderapp()) {
            (activity as? MainActivity)?.dummyDrawer?.showNotificationAllIcon(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickListeners()
        // Missing keys give null, and TextView.setText(null) shows empty text, so absent arguments
        // leave the fields blank.
        arguments?.let { bundle ->
            with(bundle) {
                val userName = getString("username")
                val password = getString("password")

                input_edit_text.setText(userName)
                passwordEditText.setText(password)
            }
        }
        setPresenter()

        // Pressing the keyboard's Done action in the password field starts the same login as the
        // login button. Any other action returns false so the default handling still runs.
        passwordEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Masking with IME_MASK_ACTION drops option flags from actionId, so only the
                // action part is compared with IME_ACTION_DONE.
                if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                    onLoginClick()
                    return true
                }
                return false
            }
        })
        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_Login))

        // When a partly finished registration is cached, the register button offers to continue it
        // instead of starting a new one.
        if (NewUser.getCachedNewUser() != null) {
            buttonRegister.text = localization(R.string.login_button_title_register_continue)
        }

    }

    override fun getMenuActionId(): Int {
        return R.id.action_login
    }

    /**
     * When LocalUser is not in guest mode, this screen navigates away at once: to the privacy
     * policy if it has not been accepted, otherwise to the expert list.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        if (!LocalUser.isInGuestMode() && activity != null) {
            if (!PrivacyPolicyFragment.isAccepted(activity) && !LocalUser.isInGuestMode()) {
                changeFragment(activity, PrivacyPolicyFragment())
            } else {
                changeFragment(activity, ExpertListFragment())
            }
        }
    }

    /**
     * Watches layout changes of the window to infer keyboard height. For example, if the root view
     * is 2000 px and the visible frame is 1200 px, the difference of 800 exceeds 150, so the
     * keyboard counts as open and showTabbar becomes false. A difference of 50 px gives true.
     */
    override fun onResume() {
        super.onResume()
        showTabbar = true
        activity?.window?.decorView?.run {
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                // Reused on every layout pass instead of allocating a new Rect each time.
                private val r = Rect()

                override fun onGlobalLayout() {
                    getWindowVisibleDisplayFrame(r)
                    val screenHeight = rootView.height

                    val keyboardHeight = screenHeight - r.height()

                    // The tab bar is only shown while the soft keyboard is closed
                    val isShown = keyboardHeight > MIN_KEYBOARD_HEIGHT_PX
                    showTabbar = !isShown
                }
            }
            globalLayoutListener = listener
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Removes the listener added in onResume; the decor view is looked up again, and if the
     * activity is gone nothing is removed.
     */
    override fun onPause() {
        super.onPause()
        showTabbar = false
        globalLayoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null
    }

    /**
     * Sets the hints, typefaces and button texts from localized strings. The register text set
     * here is the plain one, while onViewCreated may set the "continue" variant.
     */
    override fun localize() {
        input_layoutEmail.hint = localization(R.string.login_input_hint_name)
        input_layoutPassword.hint = localization(R.string.login_input_hint_password)

        input_layoutEmail.typeface = FontCache.AutoSelectedFontLight.getFont()
        input_layoutPassword.typeface = FontCache.AutoSelectedFontLight.getFont()

        buttonLogin.text = localization(R.string.login_button_title)
        buttonRegister.text = localization(R.string.login_button_title_register)
        resetPassword.text = localization(R.string.login_forgot_password)
    }

    override fun getTitle(): String {
        return localization(R.string.login_header)
    }

    /**
     * The presenter is torn down before the base class destroys the view.
     */
    override fun onDestroyView() {
        mLoginPresenter.onDestroy()
        super.onDestroyView()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_login
    }

    private fun setPresenter() {
        mLoginPresenter.setView(this)
    }

    /**
     * Each of these getters runs findViewById again on every access. requireView throws
     * IllegalStateException outside the window between onViewCreated and onDestroyView.
     */
    private val input_edit_text: AppCompatAutoCompleteTextView
        get() = requireView().findViewById(ViewIds.textInputEditText)
    private val passwordEditText: TextInputEditText
        get() = requireView().findViewById(ViewIds.textInputEditTextPassword)
    private val buttonLogin: AppCompatButton
        get() = requireView().findViewById(ViewIds.loginButtonLogin)
    private val buttonRegister: AppCompatButton
        get() = requireView().findViewById(ViewIds.loginButtonRegister)
    private val resetPassword: AppCompatButton
        get() = requireView().findViewById(ViewIds.loginButtonForgotPassword)
    private val input_layoutEmail: TextInputLayout
        get() = requireView().findViewById(ViewIds.textInputLayout)
    private val progressBar: ProgressBar
        get() = requireView().findViewById(ViewIds.progressBar)
    private val input_layoutPassword: TextInputLayout
        get() = requireView().findViewById(ViewIds.textInputLayoutPassword)
    private val loginResponseMessage: AppCompatTextView
        get() = requireView().findViewById(ViewIds.loginResponseMessage)
    private val loginExplanationHeader: AppCompatTextView
        get() = requireView().findViewById(ViewIds.loginExplanationHeader)


    /**
     * Attaches the handlers for the three buttons; setButtonsEnabled later toggles these same
     * buttons.
     */
    private fun clickListeners() {
        buttonLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onLoginClick()
            }
        })
        buttonRegister.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onRegisterClick()
            }
        })
        resetPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onForgotPasswordClick()
            }
        })
    }

    /**
     * Added to the back stack, so pressing back from the forgot-password screen returns here.
     */
    private fun onForgotPasswordClick() {
        activity?.let {
            val fragment: ForgotPasswordFragment = ForgotPasswordFragment.getInstance()
            changeFragmentByAddingToBackstack(it, fragment)
        }
    }

    /**
     * The two text inputs; losing focus in either one hides the keyboard.
     */
    override fun viewsThatHideKeyboardWhenLostFocus(): Array<View> {
        return arrayOf<View>(
                input_edit_text
                , passwordEditText)
    }

    /**
     * Writes the companion flag, so the value is shared by every LoginFragment instance and
     * outlives this one. onRegisterClick and backPressed read it.
     */
    fun goToDetail(isGoTo: Boolean) {
        isGoToDetail = isGoTo
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun setLoginListener(loginListener: ILoginListener?): LoginFragment {
        this.loginListener = loginListener
        return this
    }

    /**
     * Rejects the attempt with the generic failure dialog if either field is empty. Null text does
     * not count as empty, and whitespace-only input passes this check. The trim lambda strips
     * every character up to the space code from both ends, so "  bob\t" becomes "bob" before it is
     * passed to getPassword.
     */
    private fun onLoginClick() {
        if (input_edit_text.text?.isEmpty() == true || passwordEditText.text?.isEmpty() == true) {
            loginFailedNotification(R.string.login_not_success_message)
            return
        }
        // Buttons stay disabled until onLoginFailed, onProfileLoadSuccess or onProfileLoadFailed
        // re-enables them, which blocks duplicate submissions.
        setButtonsEnabled(false)
        hideKeyboard()
        val password = Settings.KnownUser.getPassword(
                passwordEditText
                , input_edit_text.text.toString().trim { it <= ' ' })
        val userName = Settings.KnownUser.getUserName(input_edit_text)
        mLoginPresenter.login(userName, password)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved for this screen
    }

    /**
     * Opens registration on the back stack, carrying the current expert, its listing number, the
     * shared detail flag and the typed credentials. A null username text falls back to "" before
     * it reaches getPassword.
     */
    private fun onRegisterClick() {
        activity?.let {
            val fragment = RegistrationViewPagerFragment()
            fragment.goToDetail(isGoToDetail)
            fragment.setExpert(LocalUser.currentExpert)
            fragment.setListingNo(LocalUser.currentExpertListingNo)

            fragment.setPreLogin(Settings.KnownUser.getUserName(input_edit_text))
            fragment.setPrePassword(Settings.KnownUser.getPassword(passwordEditText, input_edit_text.text?.toString()?.trim { c -> c <= ' ' }
                    ?: ""))
            changeFragmentByAddingToBackstack(it, fragment)
        }
    }

    /**
     * Runs the post-login steps in order: analytics, activity token refreshes, hiding the progress
     * bar, the navigation bar, storing credentials, locale, country and currency, and finally the
     * profile load. The buttons are not re-enabled here; the profile callbacks do that.
     */
    override fun onLoginSuccess(result: UserProfile) {
        EventTracker.getInstance()
                .trackFirebaseEvent("login_completed", null)

        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Login),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Success),
                getString(R.string.gA_Label_Menu_Login))
        (activity as? MainActivity)?.run {
            updateFirebaseToken()
            getApiToken()
            getGraphQlToken()
        }
        progressBar.visibility = View.GONE
        getDummyDrawer()?.run {
            updateNavigationBar()
            showTabbar(true)
        }

        val userName = Settings.KnownUser.getUserName(input_edit_text)
        val password = Settings.KnownUser.getPassword(passwordEditText, input_edit_text.text.toString().trim { it <= ' ' })
        LocalUser.setUser(userName, password)
        // Reports the login only when the messaging SDK already has a current user; otherwise this
        // step is skipped.
        context?.let { context ->
            val appbay = Appboy.getInstance(context)
            val user: AppboyUser? = appbay.currentUser
            user?.let {
                Accengage.trackLogin(user)
            }
        }
        LocalUser.setLocale(Environment.getLocaleFromCountry(result.country))
        LocalUser.setCountry(result.country)
        Localization.update(Environment.getUsersPhraseappLanguage())
        LocalUser.setCurrency(result.currency)

        // Stored before loadProfile so that onProfileLoadFailed, which may run only after this
        // call, can fall back to it.
        mUserProfile = result
        // the profile load that onProfileLoadSuccess/onProfileLoadFailed answer
        mLoginPresenter.loadProfile()
        updateAppwidget()
        selectBottomTab(BottomBarTabs.EXPERT_LIST)
    }

    /**
     * Picks the dialog text in order. A message containing the PIN_ENTER_1002 error name in any
     * case (for example "code pin_enter_1002") shows error1002. Otherwise, a cause that is an
     * HttpException with code 503 shows error0. Anything else shows the generic failure text.
     */
    override fun onLoginFailed(error: Exception) {
        error.toCrashlyticsAndLogout()
        setButtonsEnabled(true)
        progressBar.visibility = View.GONE
        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Login),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Failed),
                getString(R.string.gA_Label_Menu_Login))
        val message = error.message
        message?.let {
            if (it.toLowerCase(Locale.getDefault()).contains(Errors.PIN_ENTER_1002.name.toLowerCase(
                            Locale.getDefault()))) {
                loginFailedNotification(R.string.error1002)
                return
            }
        }

        error.cause?.let {
            if (it is HttpException) {
                if (it.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                    loginFailedNotification(R.string.error0)
                    return
                }
            }
        }
        loginFailedNotification(R.string.login_not_success_message)

    }

    /**
     * Shows a failure dialog with the given localized message under the fixed "login not
     * successful" title.
     */
    private fun loginFailedNotification(errorTextRes: Int) {
        DialogFactory.createFailureDialog(localization(errorTextRes), localization(R.string.login_not_success_title)).show()
    }

    /**
     * Sets both isEnabled and isClickable on all three buttons. The login button's text color
     * changes only when a context is available; the enabled state is applied either way.
     */
    private fun setButtonsEnabled(buttonsEnabled: Boolean) {
        val buttonsToggle: (Button) -> Unit = {
            it.isEnabled = buttonsEnabled
            it.isClickable = buttonsEnabled
        }

        context?.apply {
            buttonLogin.setTextColor(color(if (buttonsEnabled) R.color.uinegative else R.color.shade2))
        }
        buttonsToggle.invoke(buttonLogin)
        buttonsToggle.invoke(buttonRegister)
        buttonsToggle.invoke(resetPassword)
    }

    /**
     * Stores the loaded profile and currency, records the session with the current field values,
     * then notifies and clears the listener, so the listener is called once.
     */
    override fun onProfileLoadSuccess(result: UserProfile) {
        setButtonsEnabled(true)
        LocalUser.setUserProfile(result)
        LocalUser.setCurrency(result.currency)

        val userName = Settings.KnownUser.getUserName(input_edit_text)
        val password = Settings.KnownUser.getPassword(passwordEditText, input_edit_text.text.toString().trim { it <= ' ' })
        Session.instance.setCurrentUser(userName, password, result)
        loginListener?.run {
            onSuccessfulLogin(userName, password, result)
        }
        loginListener = null
    }

    /**
     * Still completes the login, using the profile saved in onLoginSuccess instead of the failed
     * load, and notifies the listener the same way as on success.
     */
    override fun onProfileLoadFailed(error: Exception) {
        setButtonsEnabled(true)
        error.toCrashlyticsAndLogout()
        val userName = Settings.KnownUser.getUserName(input_edit_text)
        val password = Settings.KnownUser.getPassword(passwordEditText, input_edit_text.text.toString().trim { it <= ' ' })
        Session.instance.setCurrentUser(userName, password, mUserProfile)
        loginListener?.run {
            if (this != null) onSuccessfulLogin(userName, password, mUserProfile)
            loginListener = null
        }
    }

    /**
     * Shows the spinner; onLoginSuccess and onLoginFailed hide it again.
     */
    override fun onUpdateProgress() {
        requireView().findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.VISIBLE
    }

    /**
     * Acts only when an expert is selected. If the detail flag is set, it opens that expert's
     * detail. Otherwise, a guest goes straight to the expert list. In all other cases the next
     * screen is chosen after a 1000 ms delay from the stored action type.
     */
    fun backPressed() {
        LocalUser.currentExpert?.let { currentExpert ->
            val currentExpertListingNo = LocalUser.currentExpertListingNo
            bundle = Bundle().apply {
                putString("LISTING_NO", LocalUser.currentExpertListingNo)
                putBoolean("DelayedAction", true)
            }

            if (isGoToDetail) {
                val fragment = DetailedExpertFragment()
                fragment.arguments = bundle
                (activity as? GeneralBaseActivity)?.changeFragment(fragment)
                return
            } else {
                if (LocalUser.isInGuestMode() && activity != null) {
                    val fragment = ExpertListFragment()
                    (requireActivity() as GeneralBaseActivity).changeFragment(fragment)
                    return
                }
                // The activity is read when the delayed block runs, so if the fragment is detached
                // by then, the safe casts give null and no screen change happens.
                Handler(Looper.getMainLooper()).postDelayed({
                    val actionButton = LocalUser.actionButton
                    actionButton?.let {
                        // TIMED and CHAT end without navigating, CALL and MAIL open their contact
                        // screens, and a null or other action falls through to the expert list
                        // with the bundle.
                        when (it) {
                            ActionTypes.TIMED -> return@postDelayed
                            ActionTypes.CHAT -> return@postDelayed
                            ActionTypes.CALL -> {
                                bundle?.putBoolean("CallAction", LocalUser.actionButton == ActionTypes.CALL)
                                FragmentProvider.showCallScreen(activity as? GeneralBaseActivity, currentExpert, currentExpertListingNo)
                                return@postDelayed
                            }
                            ActionTypes.MAIL -> {
                                bundle?.putBoolean("CallAction", LocalUser.actionButton == ActionTypes.MAIL)
                                FragmentProvider.showCreateQmailScreen(activity as? GeneralBaseActivity, currentExpert, currentExpertListingNo)
                                return@postDelayed
                            }
                            else -> {
                            }
                        }
                    }
                    val fragment = ExpertListFragment()
                    fragment.arguments = bundle
                    (activity as? GeneralBaseActivity)?.changeFragment(fragment)
                }, 1000)
            }
        }
    }

    /**
     * isGoToDetail lives here rather than on the instance, so the value set through goToDetail
     * survives re-creation of the fragment.
     */
    public companion object {
        private val TAG = LoginFragment::class.java.simpleName
        /**
         * The minimum gap, in pixels, between the root view's height and the visible frame that
         * counts as an open keyboard.
         */
        private const val MIN_KEYBOARD_HEIGHT_PX = 150
        private var isGoToDetail = false
    }

}
