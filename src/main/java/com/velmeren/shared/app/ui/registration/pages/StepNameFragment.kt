/*
 * Runs the registration step that collects first name, last name and gender, and shows a
 * numerology number computed from the typed name. onViewCreated fills the fields from arguments
 * and the cached NewUser, then starts field watching. Each checkEditText call refreshes the
 * numerology and the NewUser cache, then either flags an empty field or starts a background check
 * of both names that enables or disables the next button. The gender dialog updates sex and the
 * cache too. onNext marks this page done in the shared
 * RegistrationViewPagerBaseFragment.listOfPages and sends the form's ContactDetails on the RxBus.
 */
package com.velmeren.shared.app.ui.registration.pages

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.SelectorDialogFragment
import com.velmeren.shared.app.base.color
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.localizationStr
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.NewUser
import com.velmeren.shared.app.model.registration.RegistrationError
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.helper.TextViewIconHelper
import com.velmeren.shared.app.ui.myBelrozo.userProfile.GenderTypes
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment
import com.velmeren.shared.app.validation.ValidationController
import com.google.android.material.textfield.TextInputLayout
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.helpers.NumerologyService
import common.android.utils.localization.Localization
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_step_name.*

class StepNameFragment : BaseStepFragment() {

    // Every use of PAGE_INDEX indexes listOfPages, so it must hold a real page index before the
    // view is created or shown; with -1 that indexing would fail.
    companion object {
        val TAG: String = StepNameFragment::class.java.simpleName
        @JvmField
        var PAGE_INDEX = -1
        /**
         * Argument keys that onViewCreated reads to prefill the form.
         */
        const val FIRST_NAME = "FIRST_NAME"
        const val LAST_NAME = "LAST_NAME"
        const val GENDER = "GENDER"
    }

    // Filled by the injection in onCreate; onNext sends the NEXT_CLICKED event through it.
    @Inject
    lateinit var mEventBus: RxBus

    // These views are assigned only in setViews, which only setFonts calls, so they are unusable
    // until the base class has called setFonts.
    private lateinit var firstNameEt: EditText
    private lateinit var lastNameEt: EditText
    private lateinit var firstNameLyt: TextInputLayout
    private lateinit var lastNameLyt: TextInputLayout
    // Both lists share positions: index 0 is the first-name pair, index 1 the last-name pair.
    private lateinit var editTextViews: List<EditText>
    private lateinit var layoutViews: List<TextInputLayout>

    // Holds the last value from NumerologyService for nameStr, recomputed on each checkEditText
    // call.
    private var numerology = 0
    private var nameStr: String = ""
    // Defaults to male until setGender or the gender dialog changes it; it also picks the
    // salutation in createNewUserByRegisterForm.
    private var sex: NewUser.Sex = NewUser.Sex.male

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The gender argument is only a fallback, because setGender prefers the cached NewUser's
        // sex.
        arguments?.let {
            firstNameEt.setText(it.getString(FIRST_NAME))
            lastNameEt.setText(it.getString(LAST_NAME))
            setGender(it.getString(GENDER))
        }
        startCheckEditText(editTextViews, layoutViews)
        // A page already completed gets its next button turned on; otherwise focus goes to the
        // first-name field.
        if (RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX]) nextON(nextButton) else setFocusOn(firstNameEt)
        // The flag is true, which disables the button, while either name field is empty.
        setNextButton(
                nextButton,
                TextUtils.isEmpty(firstNameEt.text) || TextUtils.isEmpty(lastNameEt.text),
                PAGE_INDEX
        )
        if (DebugMenu.isViversum()) numerologyValue.setTextColor(requireContext().color(R.color.ui))
    }

    /**
     * Stop edit text auto checking
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the field watching started in onViewCreated, so no checks run against a destroyed
        // view.
        stopCheckEditText(editTextViews)
    }

    override fun setFonts() {
        // Must run first: editTextViews and layoutViews used below are assigned inside setViews.
        setViews()
        title.setFont(FontType.REGULAR_AUTO.font)
        description.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        nextButton.setFont(FontType.MEDIUM_AUTO_SPECIAL.font)
        numerologyDescription.setFont(FontType.BOLD_AUTO.font)
        numerologyValue.setFont(FontType.MEDIUM_AUTO_SPECIAL.font)
        editTextViews.setFont(FontType.REGULAR_AUTO.font)

        layoutViews.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
        selectorText.setFont(FontType.REGULAR_AUTO.font)
        selectorHint.setFont(FontType.REGULAR_AUTO_SPECIAL.font)
    }

    private fun setViews() {
        setClickListenerToGender()
        // Both name rows are included layouts with the same inner ids, so each container is found
        // first and then searched; the cast throws if the fragment has no view yet.
        val firstName = view?.run { findViewById<View?>(R.id.firstName) } as View
        firstNameEt = firstName.findViewById(R.id.textInputEditText)
        firstNameLyt = firstName.findViewById(R.id.textInputLayout)
        val lastName = view?.run { findViewById<View?>(R.id.surname) } as View
        lastNameEt = lastName.findViewById(R.id.textInputEditText)
        lastNameLyt = lastName.findViewById(R.id.textInputLayout)
        editTextViews = listOf(firstNameEt, lastNameEt)
        layoutViews = listOf(firstNameLyt, lastNameLyt)
    }

    private fun setGender(genderIn: String?) {
        var gender = genderIn
        // A cached sex overrides the argument, e.g. argument "female" with cached male shows male.
        // valueOf throws if the string is not a NewUser.Sex constant name.
        NewUser.getCachedNewUser()?.contactDetails?.sex?.toString()?.let { g -> gender = g }
        gender?.let { genderStr ->
            sex = NewUser.Sex.valueOf(genderStr)
            val genderText = localization(when (genderStr) {
                NewUser.Sex.male.name -> GenderTypes.MALE.genderTextResource
                NewUser.Sex.female.name -> GenderTypes.FEMALE.genderTextResource
                else -> GenderTypes.MALE.genderTextResource
            })
            view?.run { findViewById<View?>(R.id.genderSelector) }?.findViewById<EditText?>(R.id.selectorText)?.setText(genderText)
        }
    }

    private fun setClickListenerToGender() {
        // Opens a selector listing the localized GenderTypes, preselected at the index matching
        // the current sex (-1 if indexOf finds no match).
        view?.run { findViewById<View?>(R.id.selectorOverhead) }?.setOnClickListener {
            (this.context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
                val genderTypes = GenderTypes.values()
                val genderTextTypes = genderTypes.map { item ->
                    requireContext().localizationStr(item.genderTextResource)
                }
                val genderIndex = genderTypes.asList().indexOf(GenderTypes.detectGenderByString(sex.name))
                SelectorDialogFragment.instance(R.string.call_callback_selector_title,
                        ArrayList(genderTextTypes),
                        defaultValue = genderIndex,
                        positiveCallback = { selectedGender ->
                            if (selectedGender is Int) {
                                // The selected index refers to GenderTypes.values(), the same
                                // order as the list shown.
                                val genderTypeResource = GenderTypes.values()[selectedGender]
                                val newGenderText = requireContext().localizationStr(genderTypeResource.genderTextResource)
                                view?.run { findViewById<View?>(R.id.genderSelector) }?.findViewById<EditText>(R.id.selectorText)?.setText(newGenderText)
                                // Any backend type other than female's yields male.
                                sex = when (genderTypeResource.genderBackendType) {
                                    GenderTypes.MALE.genderBackendType -> NewUser.Sex.male
                                    GenderTypes.FEMALE.genderBackendType -> NewUser.Sex.female
                                    else -> NewUser.Sex.male
                                }
                                // Keeps the cache in step so a later setGender call shows this
                                // choice.
                                NewUser.getCachedNewUser()?.contactDetails?.let { contactDetails ->
                                    contactDetails.sex = sex
                                }
                                // With a name missing, the button stays disabled; otherwise a full
                                // check runs through the last-name field.
                                if (TextUtils.isEmpty(firstNameEt.text) || TextUtils.isEmpty(lastNameEt.text)) {
                                    setNextButton(nextButton, true, PAGE_INDEX)
                                } else {
                                    checkEditText(lastNameEt, lastNameLyt)
                                }
                            }
                        }).show(fragmentManager, "InfoDialogFragment")
            }
        }
    }

    override fun localize() {
        title.text = localization(R.string.register_name_title)
        description.text = localization(R.string.register_name_description)
        nextButton.text = localization(R.string.registration_next_button_title)
        numerologyDescription.text = localization(R.string.register_name_numerolog)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs only while visible and added, then repeats the button refresh and focus done on
        // view creation.
        if (isVisibleToUser && isAdded) {
            if (RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX]) nextON(nextButton)
            setNextButton(nextButton,
                    TextUtils.isEmpty(firstNameEt.text) || TextUtils.isEmpty(lastNameEt.text),
                    PAGE_INDEX)
            setFocusOn(firstNameEt)
        }
    }

    @OnClick(R.id.nextButton)
    fun onNext() {
        // Marked before sending so a return to this page starts with next turned on.
        RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX] = true
        val eventData = BusEvents.NEXT_CLICKED
        // The event carries a fresh ContactDetails built from the current form.
        eventData.data = createNewUserByRegisterForm()
        mEventBus.send(eventData)
    }

    override fun nextPageAction() {
        onNext()
    }

    // Shows per-field error messages from a RegistrationError. For example, only errorLastName set
    // marks the last-name field and disables next; a null error enables it.
    override fun pageValidate(error: RegistrationError?) {
        var needDisabledButton = false
        error?.let {
            if (it.errorFirstName != null && !TextUtils.isEmpty(it.errorFirstName)) {
                TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(firstNameEt, firstNameLyt, it.errorFirstName)
                needDisabledButton = true
            }
            if (it.errorLastName != null && !TextUtils.isEmpty(it.errorLastName)) {
                TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(lastNameEt, lastNameLyt, it.errorLastName)
                needDisabledButton = true
            }
            setNextButton(nextButton, needDisabledButton, PAGE_INDEX)
        } ?: run { setNextButton(nextButton, false, PAGE_INDEX) }
    }

    // The one-argument check does no validation and always reports no error.
    override fun checkEditText(editText: TextView): String? {
        return null
    }

    // Builds a new ContactDetails: female gives salutation mrs, any other sex mr, both names are
    // trimmed of spaces and control characters (chars <= ' '), and stepNo is PAGE_INDEX.
    private fun createNewUserByRegisterForm(): NewUser.ContactDetails {
        val contactDetails = NewUser.ContactDetails()
        contactDetails.sex = sex
        contactDetails.salutation = if (sex == NewUser.Sex.female) {
            NewUser.Salutation.mrs
        } else {
            NewUser.Salutation.mr
        }
        contactDetails.accountOwnerFirstName = firstNameEt.text.toString().trim { it <= ' ' }
        contactDetails.accountOwnerLastName = lastNameEt.text.toString().trim { it <= ' ' }
        contactDetails.stepNo = StepNameFragment.PAGE_INDEX

        return contactDetails
    }


    override fun checkEditText(editText: TextView, layout: TextInputLayout): String? {
        // The numerology uses both trimmed names joined with no separator, e.g. "Ann " and " Lee"
        // give "AnnLee"; the cache is updated on every call, even when a field is empty.
        nameStr = firstNameEt.text.toString().trim { it <= ' ' } + lastNameEt.text.toString().trim { it <= ' ' }
        numerology = NumerologyService().getNumerologyForString(nameStr)
        view?.run { findViewById<TextView>(R.id.numerologyValue) }!!.text = numerology.toString()
        NewUser.updateNewUserCache(createNewUserByRegisterForm())
        // An empty field with a hint marks the page incomplete, turns next off, shows that field's
        // message and returns it.
        if (editText.text.toString().trim { it <= ' ' }.isEmpty() && layout.hint != null) {
            RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX] = false
            nextOFF(nextButton)
            // Both name fields share the same view id, so compare the view itself
            val errorMsg = if (editText === lastNameEt) Localization.getString(R.string.errorLastName) else Localization.getString(R.string.errorFirstName)
            if (editText === lastNameEt) {
                TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(lastNameEt, lastNameLyt, errorMsg)
            } else {
                TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(firstNameEt, firstNameLyt, errorMsg)
            }
            return errorMsg

        } else if (firstNameEt.text.toString().isNotEmpty() &&
                lastNameEt.text.toString().isNotEmpty() &&
                genderSelector.findViewById<AppCompatEditText>(R.id.selectorText).text.toString().isNotEmpty()) {
            // Only when both names and the gender text are filled: each name is validated on the
            // io scheduler and the result is handled on the main thread. A failure marks that
            // field and becomes false instead of ending the stream.
            val validateName = ValidationController.Validate
                    .firstname(firstNameEt.text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { true }
                    .doOnError { setError(firstNameEt, firstNameLyt, it) }
                    .onErrorReturnItem(false)

            val validateLastName = ValidationController.Validate
                    .lastname(lastNameEt.text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { true }
                    .doOnError { setError(lastNameEt, lastNameLyt, it) }
                    .onErrorReturnItem(false)

            // Drops the previous combined check so an older result cannot change the button after
            // a newer edit.
            disposable.dispose()

            // combineLatest emits once both checks have emitted; next is enabled only when both
            // names are valid.
            disposable = Observable.combineLatest(validateName, validateLastName,
                    BiFunction<Boolean, Boolean, Boolean> { firstValid, lastValid -> firstValid && lastValid })
                    .subscribe({ isValid ->
                        setNextButton(nextButton, !isValid, PAGE_INDEX)
                    }, { onValidationError(it) })
            // The outcome arrives later through the button state, so no message is returned here.
            return null
        } else {
            // Reached when a non-empty field is checked while another field or the gender text is
            // still empty; nothing is flagged.
            return null
        }
    }

    override fun getLayout(): Int = R.layout.fragment_step_name

    override fun shouldHideTitleBar(): Boolean = true
}
