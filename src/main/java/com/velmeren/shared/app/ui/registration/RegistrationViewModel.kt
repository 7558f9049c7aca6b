/*
 * Drives the registration screen: it runs the login call and publishes its progress, builds the
 * eight wizard pages with the fields already known about the user, and turns a filled NewUser into
 * the object sent for sign-up. Results reach the UI only through the two LiveData fields, each
 * wrapped as Loading, Success or ErrorState. assembleViewPager gives every page the same argument
 * set and records each page's position in that page class's static PAGE_INDEX. Those positions and
 * the add order must therefore stay in step.
 */
package com.velmeren.shared.app.ui.registration

import androidx.lifecycle.MutableLiveData
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.IContextProvider
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.domain.LoginUseCase
import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.NewUser
import com.velmeren.shared.app.ui.registration.pages.StepAreaFragment
import com.velmeren.shared.app.ui.registration.pages.StepBirthdateFragment
import com.velmeren.shared.app.ui.registration.pages.StepCountryFragment
import com.velmeren.shared.app.ui.registration.pages.StepEmailFragment
import com.velmeren.shared.app.ui.registration.pages.StepNameFragment
import com.velmeren.shared.app.ui.registration.pages.StepPasswordFragment
import com.velmeren.shared.app.ui.registration.pages.StepPhoneFragment
import com.velmeren.shared.app.ui.registration.pages.StepStreetFragment
import com.ogaclejapan.smarttablayout.utils.v4.Bundler
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegistrationViewModel(
    private val loginUseCase: LoginUseCase,
    localUser: ILocalUser
) : BaseViewModel() {

    // region ################################ DATA #######################################

    internal val loginResultLiveData = MutableLiveData<State<VelmerenModel>>()
    internal override var localUser: ILocalUser = localUser
    /**
     * Receives Success with the filled page creator once assembleViewPager finishes; nothing in
     * this class posts Loading or ErrorState to it.
     */
    internal val viewPagerLiveData = MutableLiveData<State<FragmentPagerItems.Creator>>()

    // endregion ################################ DATA #######################################


    // region ################################ METHODS #######################################

    internal fun tryLogin(email: String, password: String) {
        // loginResultLiveData gets Loading when the subscription starts, before the request runs
        // on the io scheduler, then one Success with the model or one ErrorState with the error.
        subscriptions.add(loginUseCase.login(email, password)
            .doOnSubscribe { loginResultLiveData.postValue(Loading()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {

                    loginResultLiveData.postValue(Success(it))
                },
                {loginResultLiveData.postValue(ErrorState(it))}
            )
        )
    }

    internal fun assembleViewPager(
        newUser: NewUser,
        preLogin: String,
        prePassword: String,
        viewPagerPages: FragmentPagerItems.Creator
    ) {
        val arguments = Bundler()

        // Country and gender are stored as their toString text and left out when null; the other
        // contact fields are stored as they are.
        newUser.contactDetails?.let {
            arguments.putString("FIRST_NAME", newUser.contactDetails.accountOwnerFirstName)
            arguments.putString("LAST_NAME", newUser.contactDetails.accountOwnerLastName)

            if (newUser.contactDetails.country != null) {
                arguments.putString("COUNTRY", newUser.contactDetails.country.toString())
            }

            if (newUser.contactDetails.sex != null) {
                arguments.putString("GENDER", newUser.contactDetails.sex.toString())
            }

            arguments.putString("ZIP", newUser.contactDetails.accountOwnerZipCode)
            arguments.putString("CITY", newUser.contactDetails.accountOwnerCity)
            arguments.putString("STREET", newUser.contactDetails.accountOwnerStreet)
            arguments.putString("HOUSE_NO", newUser.contactDetails.accountOwnerHnr)

        }

        newUser.personalDetails?.let {
            arguments.putSerializable("PHONE", newUser.personalDetails.phoneNumber)
            arguments.putSerializable("BIRTHDATE", newUser.personalDetails.dateOfBirth)
        }

        // The account e-mail wins. Without account details, the login and password typed before
        // are carried over only if both are non-empty, e.g. an e-mail with an empty password
        // prefills nothing.
        if (newUser.accountDetails != null) {
            arguments.putString("EMAIL", newUser.accountDetails.email)
        } else {
            if (prePassword.isNotEmpty() && preLogin.isNotEmpty()) {
                arguments.putString("EMAIL", preLogin)
                arguments.putString("PASSWORD", prePassword)
            }
        }

        // Each PAGE_INDEX must equal the page's position in the add order below, so inserting or
        // moving a page means renumbering the pages after it.
        StepEmailFragment.PAGE_INDEX = 0
        viewPagerPages.add("", StepEmailFragment::class.java, arguments.get())

        StepPasswordFragment.PAGE_INDEX = 1
        viewPagerPages.add("", StepPasswordFragment::class.java, arguments.get())

        StepPhoneFragment.PAGE_INDEX = 2
        viewPagerPages.add("", StepPhoneFragment::class.java, arguments.get())

        StepNameFragment.PAGE_INDEX = 3
        viewPagerPages.add("", StepNameFragment::class.java, arguments.get())

        StepBirthdateFragment.PAGE_INDEX = 4
        viewPagerPages.add("", StepBirthdateFragment::class.java, arguments.get())

        StepCountryFragment.PAGE_INDEX = 5
        viewPagerPages.add("", StepCountryFragment::class.java, arguments.get())

        StepAreaFragment.PAGE_INDEX = 6
        viewPagerPages.add("", StepAreaFragment::class.java, arguments.get())

        StepStreetFragment.PAGE_INDEX = 7
        viewPagerPages.add("", StepStreetFragment::class.java, arguments.get())

        // The same creator that was passed in is posted back, now holding the eight pages.
        viewPagerLiveData.postValue(Success(viewPagerPages))
    }

    /**
     * Copies the wizard's answers into a fresh NewUser. Every field is copied only inside the
     * contactDetails block, so a NewUser without contact details yields an empty user with no
     * e-mail or password.
     */
    internal fun createNewUser(contextProvider: IContextProvider, newUser: NewUser): NewUser {
        val oUser = NewUser()

        newUser.contactDetails?.let {
            // Salutation follows sex: male gives mr, female gives mrs, and a null or any other
            // value falls back to mr.
            oUser.setSalutation(
                when (newUser.contactDetails.sex) {
                    NewUser.Sex.male -> NewUser.Salutation.mr
                    NewUser.Sex.female -> NewUser.Salutation.mrs
                    else -> NewUser.Salutation.mr
                }
            )
            oUser.setSex(newUser.contactDetails.sex)
            oUser.setAccountOwnerFirstName(newUser.contactDetails.accountOwnerFirstName)
            oUser.setAccountOwnerLastName(newUser.contactDetails.accountOwnerLastName)
            oUser.setAccountOwnerStreet(newUser.contactDetails.accountOwnerStreet)
            oUser.setAccountOwnerHnr(newUser.contactDetails.accountOwnerHnr)
            oUser.setAccountOwnerZipCode(newUser.contactDetails.accountOwnerZipCode)
            oUser.setAccountOwnerCity(newUser.contactDetails.accountOwnerCity)
            oUser.setCountry(newUser.contactDetails.country)

            // Phone, birthdate and e-mail opt-in are copied only when personal details are present
            // as well.
            newUser.personalDetails?.let {
                oUser.setPhoneNumber(newUser.personalDetails.phoneNumber)
                oUser.setDateOfBirth(newUser.personalDetails.dateOfBirth)
                oUser.setEmailOptin(newUser.personalDetails.emailOptin)

            }

            newUser.accountDetails?.let { account -> oUser.setPassWord(account.passWord) }
            // The referral value comes from a string resource, and e-mail notifications and terms
            // acceptance are set to true whenever contact details exist.
            oUser.setReferredByCookie(contextProvider.localizeStr(R.string.referred_by_cookie))
            oUser.setEmailNotifications(true)
            oUser.setAccept_agb(true)

            newUser.accountDetails?.let { account -> oUser.setEmail(account.email) }
        }

        return oUser
    }

    // endregion ################################ METHODS #######################################



}
