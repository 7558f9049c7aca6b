package com.velmeren.shared.app.ui.myBelrozo.userProfile

import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse

/**
 * View side of UserProfilePresenter: the loaded profile, the payment details and the result of a
 * profile update.
 */
interface IUserProfileView {

    fun onProfileLoaded(userProfile: UserProfile)

    fun onProfileFailedToLoad(error: Exception)

    fun onPaymentDetailsReceived(gaEventName: Int, response: PaymentResponse)

    fun onPaymentDetailsFailedToRecieve(error: Exception)

    fun onUpdateSuccess(userProfile: UserProfile?)

    fun onRegistrationFailed(networkError: Exception?)
}
