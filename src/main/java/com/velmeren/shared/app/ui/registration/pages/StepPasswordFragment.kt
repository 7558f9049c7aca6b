/*
 * Password page of the registration pager. Text watching started by startCheckEditText calls
 * checkEditText, which caches an AccountDetails built from the field and turns Next on or off. A
 * Next click disables the button and sends NEXT_CLICKED with those details on mEventBus. Each
 * non-Loading state from loginResultLiveData re-enables the button, and an error state also sends
 * the event again. When the page becomes visible, setUserVisibleHint restarts the watcher, focuses
 * the field and recomputes the button from the current text.
 */
package com.velmeren.shared.app.ui.registration.pages

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.NewUser
import com.velmeren.shared.app.model.registration.RegistrationError
import com.velmeren.shared.app.ui.registration.RegistrationViewModel
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment
import com.common.android.utils.extensions.DeviceExtensions
import com.google.android.material.textfield.TextInputLayout

import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.ui.NewTextInputLayout

import de.belrozo.app.R.id

import javax.inject.Inject

class StepPasswordFragment : BaseStepFragment() {

    companion object {
        /**
         * Argument key whose value prefills the password field in onViewCreated.
         */
        const val PASSWORD = "PASSWORD"
        @JvmField
        var PAGE_INDEX: Int = 0
        val TAG: String = StepPasswordFragment::class.java.simpleName
    }

    @Inject internal lateinit var regViewModel: RegistrationViewModel
    @Inject internal lateinit var localUser: ILocalUser
    @Inject internal lateinit var eventBus: RxBus

    /**
     * Builds a new AccountDetails on each call from the field's current text. It needs a live view
     * because it uses requireView. The trim removes spaces and control characters from both ends.
     */
    private fun createNewUserByRegisterForm(): NewUser.AccountDetails {
        val accountDetails = NewUser.AccountDetails()
        accountDetails.stepNo = PAGE_INDEX

        // password
        val passwordEditText = requireView().findViewById<AppCompatEditText>(R.id.stepPasswordField)
        val password = passwordEditText?.text.toString().trim { it <= ' ' }
        accountDetails.passWord = password

        return accountDetails
    }

    override fun getLayout(): Int {
        return R.layout.fragment_step_password
    }

    override fun shouldHideTitleBar(): Boolean {
        return true
    }

    override fun checkEditText(editText: TextView?, titleLayout: TextInputLayout?): String? {
        // do nothing if this fragment is not visible on screen
        if (!isVisible) return null

        // The cache is written before any length check, so empty or short entries are cached too.
        NewUser.updateNewUserCache(createNewUserByRegisterForm())

        val value = editText?.text?.toString()?.trim { it <= ' ' }

        // The hint is the field name placed into the empty-field error text.
        val fieldName = titleLayout?.hint?.toString()
        // An empty value turns Next off and yields an error only when the layout has a hint. 1 to
        // 5 characters leave the button as it is. 6 or more turn it on and mark the page done, so
        // the pager lets the user go on.
        if (value != null && value.isEmpty()) {
            if (fieldName != null) {
                nextOFF(requireView().findViewById<AppCompatButton>(R.id.nextButton))
                return String.format(localization(R.string.error_registration_field_empty), fieldName)
            }
        } else if (value != null && value.length > 5) {
            setNextButton(requireView().findViewById<AppCompatButton>(R.id.nextButton), false, PAGE_INDEX)
            return null
        }

        return null
    }

    /**
     * This overload never reports an error; only the two-argument version validates.
     */
    override fun checkEditText(editText: TextView): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)

        // Gives the base class the injected view model.
        baseViewModel = regViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is attached before the LiveData subscription, so a click can only
        // happen once the view exists.
        onNextClick()
        subscribeToLveData()

        // restore the password passed in the arguments
        arguments?.getString(PASSWORD)?.also {
            // Prefilling happens before hasValidPassword runs below, so the initial Next state
            // reflects the passed password.
            requireView().findViewById<AppCompatEditText>(R.id.stepPasswordField)?.setText(it)
        }

        // password
        val passwordFieldList = listOf<AppCompatEditText>(
            requireView().findViewById(R.id.stepPasswordField)
        )

        // start check edit text
        startCheckEditText(passwordFieldList,
                listOf<NewTextInputLayout>(
                        requireView().findViewById(R.id.stepPasswordLyt))
        )
        // Next starts enabled only when the field holds more than 5 characters.
        setNextButtonEnabled(hasValidPassword())
    }

    /**
     * Routes to nextON or nextOFF on the page's Next button.
     */
    private fun setNextButtonEnabled(enable: Boolean) {
        if (enable) {
            nextON(requireView().findViewById<AppCompatButton>(R.id.nextButton))
        } else {
            this@StepPasswordFragment.nextOFF(requireView().findViewById<AppCompatButton>(R.id.nextButton))
        }
    }

    /**
     * Uses view instead of requireView, so it returns false while no view exists. After trimming,
     * "abc12" (5 characters) gives false and "abc123" gives true.
     */
    private fun hasValidPassword(): Boolean {
        val value = view?.findViewById<AppCompatEditText>(R.id.stepPasswordField)?.text?.toString()?.trim { it <= ' ' }
        return value != null && value.length > 5
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden each time the fragment resumes.
        DeviceExtensions.hideKeyboard()
    }

    /**
     * The view is still reachable inside onDestroyView, so the watcher on the field can be removed
     * here before the view is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // password
        val passwordFieldList = listOf<AppCompatEditText>(
                requireView().findViewById(R.id.stepPasswordField)
        )
        // stop check edit text
        stopCheckEditText(passwordFieldList)
    }

    override fun localize() {
        // title and description are views supplied by the base class.
        title.setText(localization(R.string.registrer_password_title))
        description.setText(localization(R.string.registration_password_description))
        requireView().findViewById<Button>(R.id.nextButton).setText(
            localization(R.string.registration_next_button_title))
    }

    override fun setFonts() {
        title.setFont(FontType.REGULAR_AUTO.font)
        description.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        requireView().findViewById<AppCompatEditText>(R.id.stepPasswordField).setFont(FontType.REGULAR_AUTO.font)
        requireView().findViewById<NewTextInputLayout>(R.id.stepPasswordLyt).setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        requireView().findViewById<AppCompatButton>(R.id.nextButton).setFont(FontType.BOLD_AUTO_SPECIAL.font)
    }

    override fun getTitle(): String {
        return localization(R.string.registration_credentials_title2)
    }

    override fun pageValidate(registrationError: RegistrationError) {
        // nothing to validate on this page
    }

    private fun subscribeToLveData() {

        // States arrive only while the view lifecycle is active.
        regViewModel.loginResultLiveData.observe(viewLifecycleOwner, object : Observer<State<VelmerenModel>> {
            override fun onChanged(state: State<VelmerenModel>) {

                when (state) {

                    is Loading -> {
                        showProgressBar()
                    }

                    is Success -> {
                        showProgressBar(false)
                    }

                    is ErrorState -> {
                        showProgressBar(false)
                        state.throwable.toCrashlyticsAndLogout()
                        // After reporting the error, the current form is sent again as a
                        // NEXT_CLICKED event.
                        continueRegistration()
                    }
                }

                // Runs for every state except Loading, and re-enables the Next button that a
                // click disabled.
                if (state !is Loading) {
                    setNextButtonEnabled(true)
                }
            }
        })
    }

    /**
     * Called with no argument it shows the bar; false hides it with GONE so it takes no space.
     */
    private fun showProgressBar(show: Boolean = true) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun nextPageAction() {
        // When the pager moves to this page, focus goes to the password field.
        setFocusOn(requireView().findViewById<AppCompatEditText>(R.id.stepPasswordField))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Stopping before starting keeps the field from being watched twice when the page becomes
        // visible again.
        // The pager calls this before the page has a view, then there is nothing to check.
        if (view?.findViewById<AppCompatEditText>(R.id.stepPasswordField) != null && isVisibleToUser ) {
            // stop check edit text
            stopCheckEditText(listOf<AppCompatEditText>(
                    requireView().findViewById(R.id.stepPasswordField))
            )
            // start check edit text
            startCheckEditText(listOf<AppCompatEditText>(
                    requireView().findViewById(R.id.stepPasswordField)),
                    listOf<NewTextInputLayout>(
                            requireView().findViewById(R.id.stepPasswordLyt))
            )

            // Focus moves to the password field each time the page becomes visible.
            setFocusOn(requireView().findViewById<AppCompatEditText>(R.id.stepPasswordField))

            // The shared flag for this page, set when the page was completed earlier, turns Next
            // on first.
            if (RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX]) {
                nextON(requireView().findViewById<AppCompatButton>(R.id.nextButton))
            }

            val nextButton = requireView().findViewById<AppCompatButton>(R.id.nextButton)
            val stepPasswordField = requireView().findViewById<AppCompatEditText>(R.id.stepPasswordField)
            setNextButton(nextButton, TextUtils.isEmpty(stepPasswordField?.text), PAGE_INDEX)
            // This call runs last, so the final enabled state follows the length rule. For
            // example, a 3-character password ends with Next disabled even if listOfPages marked
            // the page done.
            setNextButtonEnabled(hasValidPassword())
        }
    }

    private fun onNextClick() {
        requireView().findViewById<AppCompatButton>(R.id.nextButton).setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                // Next stays disabled until loginResultLiveData delivers a non-Loading state,
                // which turns it back on.
                setNextButtonEnabled(false)
                continueRegistration()
            }
        })
    }

    private fun continueRegistration() {
        // The event carries a freshly built AccountDetails holding PAGE_INDEX and the trimmed
        // password.
        mEventBus.send(BusEvents.NEXT_CLICKED.setData(createNewUserByRegisterForm()))
    }

    fun getEnteredPassword(): String {
        // Returns the raw text without trimming, unlike createNewUserByRegisterForm. It requires a
        // live view.
        return requireView().findViewById<AppCompatEditText>(R.id.stepPasswordField).text.toString()
    }

}
