/*
 * Drives the user profile screen: it fetches the profile, payment data and profile updates through
 * VelmerenApiRepo and passes each result or error to the attached IUserProfileView. setView must
 * be called first, because it creates the CompositeSubscription that each request's subscription
 * is added to. onDestroy detaches the view and unsubscribes everything in that container. The
 * profile cached by loadProfile is what the prepare methods read when they build maps of field
 * values and localized hints, so those maps hold empty strings until a load has succeeded.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile

import com.velmeren.advisorapp.R
import com.velmeren.shared.RegistrationCountry
import com.velmeren.shared.app.base.IContextProvider
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.presenters.Presenter
import rx.subscriptions.CompositeSubscription

class UserProfilePresenter
	(
	private val mVelmerenApiRepo: VelmerenApiRepo,
	private val contextProvider: IContextProvider,
	private val localUser: ILocalUser
) :
	Presenter,
	VelmerenApiRepo.Callback<UserProfile?>,
	VelmerenApiRepo.Callback2<Int?, PaymentResponse?> {
	// Nulled in onDestroy, and every callback checks it, so responses that arrive after
	// destruction are dropped.
	private var mView: IUserProfileView? = null
	// Stays null until setView, so requests started before then are not tracked or cancelled by
	// onDestroy.
	private var mSubscriptions: CompositeSubscription? = null
	// Set only by loadProfile's default callback when the result is non-null; doUpdate does not
	// refresh it.
	var userProfile: UserProfile? = null

	fun setView(view: IUserProfileView?) {
		mView = view
		// Each call replaces the container without unsubscribing the previous one.
		mSubscriptions = CompositeSubscription()
	}

	override fun onResume() {}
	override fun onPause() {}
	override fun onStart() {}
	override fun onStop() {}
	override fun onDestroy() {
		mView = null
		mSubscriptions?.unsubscribe()
	}

	// Passes the profile to the view only; unlike loadProfile's default callback it does not cache
	// it.
	override fun onSuccess(userProfile: UserProfile?) {
		if (userProfile != null && mView != null) {
			mView!!.onProfileLoaded(userProfile)
		}
	}

	override fun onError(networkError: Exception) {
		if (mView != null) {
			mView!!.onProfileFailedToLoad(networkError)
		}
	}

	// A non-null callback is used in place of the default one, and getProfile is always called.
	fun loadProfile(callback: VelmerenApiRepo.Callback<UserProfile>? = null) = mVelmerenApiRepo.getProfile(callback ?: object :
		VelmerenApiRepo.Callback<UserProfile> {
		// A null profile is ignored here, so neither the cache nor the view is updated in that
		// case.
		override fun onSuccess(userProfile_: UserProfile?) {
			if (userProfile_ != null) {
				userProfile = userProfile_
				this@UserProfilePresenter.onProfileLoaded(userProfile_)
			}
		}

		override fun onError(networkError: Exception) {
			this@UserProfilePresenter.onProfileFailedToLoad(networkError)
		}
	})?.let {
		mSubscriptions?.add(it)
	}


	private fun onProfileLoaded(response: UserProfile) : Unit? {
		return mView?.onProfileLoaded(response)
	}

	private fun onProfileFailedToLoad(error: Exception) : Unit? {
		return mView?.onProfileFailedToLoad(error)
	}

	// Passes this presenter as the Callback2, so the result comes back through the two-argument
	// onSuccess and onError below with gaEventName as the first argument.
	fun getPaymentData(gaEventName: Int) : Unit?{


		return mVelmerenApiRepo.getPaymentData(gaEventName, this)?.let{
			mSubscriptions?.add(
				it)
		}
	}

	// Both the event id and the response must be non-null; otherwise the view is not told
	// anything.
	override fun onSuccess(gaEventName: Int?, paymentResponse: PaymentResponse?) {
		if (gaEventName != null && paymentResponse != null) {
			mView?.onPaymentDetailsReceived(gaEventName, paymentResponse)
		}
	}

	// Unlike onSuccess, the error reaches the view even when the event id is null.
	override fun onError(integer: Int?, networkError: Exception) {
		mView?.onPaymentDetailsFailedToRecieve(networkError)
	}


	fun prepareNamesParams(): MutableMap<String, String> {
		val params: MutableMap<String, String> = mutableMapOf()

		// Gender comes from localUser's userProfile2, not the cached userProfile, so it is filled
		// even before loadProfile succeeds.
		params["GENDER"] =
			contextProvider.localizeStr(GenderTypes.detectGenderByString(localUser.userProfile2?.sex).genderTextResource)
		params["GENDER_HINT"] =
			contextProvider.localizeStr(R.string.register_title_placeholder)

		params["FIRST_NAME"] = userProfile?.firstName ?: ""
		params["FIRST_NAME_HINT"] =
			contextProvider.localizeStr(R.string.user_profile_address_firstname)

		params["SURNAME"] = userProfile?.let { it.lastName } ?: ""
		params["SURNAME_HINT"] =
			contextProvider.localizeStr(R.string.user_profile_address_lastname)

		return params
	}




	fun prepareEmailParams(): MutableMap<String, String> {
		val params: MutableMap<String, String> = mutableMapOf()

		params["USERNAME"] =
			userProfile?.let { it.email } ?: ""
		params["USERNAME_HINT"] =
			contextProvider.localizeStr(R.string.profile_email_subtitle)


		// Stored as the string "true" because the map holds only strings.
		params["PASSWORD_HIDE"] = true.toString()
		// The password is taken from the local user rather than from the loaded profile.
		params["PASSWORD"] = localUser.pass ?: ""
		params["PASSWORD_HINT"] =
			contextProvider.localizeStr(R.string.profile_password_subtitle)


		return params
	}






	fun prepareAddressParams(): MutableMap<String, String> {
		val params: MutableMap<String, String> = mutableMapOf()

		// Hints are always set, but the value keys appear only when addressData exists, so a
		// caller may find COUNTRY, STREET and the rest absent rather than empty.
		params["COUNTRY_HINT"] =
			contextProvider.localizeStr(R.string.user_profile_address_country)
		params["STREET_HINT"] =
			contextProvider.localizeStr(R.string.user_profile_address_street)
		params["NUMBER_HINT"] =
			contextProvider.localizeStr(R.string.user_profile_address_house_number)
		params["INDEX_HINT"] =
			contextProvider.localizeStr(R.string.user_profile_address_zip)
		params["CITY_HINT"] =
			contextProvider.localizeStr(R.string.user_profile_address_city)


		// COUNTRY is added only for a non-null country: the name is resolved with
		// RegistrationCountry.valueOf and its value is stored, or an empty string when that value
		// is null.
		userProfile?.addressData?.let { addressData ->

			addressData.country?.let { country ->
				params["COUNTRY"] =
					RegistrationCountry.valueOf(country).value ?: ""
			}

			params["STREET"] = addressData.street ?: ""

			params["NUMBER"] =
				addressData.houseNumber ?: ""

			params["INDEX"] = addressData.zipCode ?: ""

			params["CITY"] = addressData.city ?: ""
		}

		return params
	}

	// Success goes to onUpdateSuccess and failure to onRegistrationFailed. The cached userProfile
	// is left unchanged, so the prepare methods still see the old data until loadProfile runs
	// again.
	fun doUpdate(userProfile: UserProfile) = mVelmerenApiRepo.doUpdate(userProfile, object :
		VelmerenApiRepo.Callback<UserProfile?> {
		override fun onSuccess(userProfile: UserProfile?) {
			mView?.onUpdateSuccess(userProfile)
		}

		override fun onError(networkError: Exception) {
			mView?.onRegistrationFailed(networkError)
		}
	})?.let {
		mSubscriptions?.add(it)
	}
}
