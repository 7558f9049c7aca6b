/*
 * Lets the user request a phone call with an expert and reflects the progress of that request on
 * screen. A click on the call button passes callExpert to showPayment as its callback. callExpert
 * reads the expert details, the selected connection package, the bonus minutes and the active
 * terminal, disables the button and asks the view model to place the call. The view model's
 * callLiveData then drives the screen: Loading shows the progress bar, Success confirms the call
 * and sends analytics, and ErrorState reports the error and hands it to handleCallRequestError.
 * Both Success and ErrorState hide the progress bar and re-enable the button.
 */
package com.velmeren.shared.app.ui.expertCall

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnClick

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.call.AdvisorPhoneCallResponse
import com.velmeren.shared.app.model.expert.getCallProduct
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.promotion.Promotion
import com.velmeren.shared.app.presenters.ExpertCallViewModel
import com.velmeren.shared.app.ui.baseFragments.BaseExpertCallFragment
import com.appboy.Appboy

import common.android.utils.analytics.Accengage
import common.android.utils.analytics.AdjustHelper
import common.android.utils.analytics.EventTracker
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory

import de.belrozo.app.R as BelrozoR

import javax.inject.Inject

class ExpertCallFragment : BaseExpertCallFragment() {
    @Inject
    internal lateinit var expertCallViewModel: ExpertCallViewModel

    @BindView(R.id.expert_call_customer_phone_number)
    internal lateinit var phoneNumberTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the lateinit expertCallViewModel, so any access to it before this line throws
        // UninitializedPropertyAccessException.
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_expert_call
    }

    override fun getScreenName(): String {
        return requireContext().getString(R.string.gA_Screen_Name_Expert_Call)
    }

    override fun getTitle(): String {
        return getString(R.string.expert_call_CTA_button_title)
    }

    override fun localize() {
        super.localize()
        Localization.localizeWith(callButton, R.string.expert_call_CTA_button_title)
    }

    override fun subscribeToLiveData() {
        super.subscribeToLiveData()
        // The observer is tied to viewLifecycleOwner, so it receives states only while the
        // fragment's view exists.
        expertCallViewModel.callLiveData.observe(viewLifecycleOwner, Observer<State<AdvisorPhoneCallResponse>> { state ->
            when (state) {
                is Loading -> {
                    // Loading only shows the progress bar, because callExpert has already disabled
                    // the button before the request starts.
                    view!!.findViewById<ProgressBar>(BelrozoR.id.progressBar).visibility = View.VISIBLE
                }
                is Success -> {
                    onCallExpertSuccess()
                }
                is ErrorState -> {
                    onCallExpertFailed(state.throwable)
                }
            }
        })
    }

    @OnClick(R.id.fragment_expert_call_btn)
    fun onCallExpertClicked() {
        // callExpert is not called directly here; it is passed as the callback to showPayment.
        showPayment { callExpert() }
    }

    private fun callExpert() {
        // Returns without doing anything if expertDetails is null, the fragment is detached, the
        // call product or its productTypeParentGroup is null, or there is no active terminal. In
        // those cases the button stays enabled and no request is sent.
        expertDetails?.let { details ->
            if (!isAdded) return
            val callProduct = details.getCallProduct()
            val connectionPackageNumber =
                LocalUser.getSelectedConnectionPackageNo(details.listingNo)
            // A missing bonus-minute selection is sent as 0, and so is a missing connection
            // package number.
            val bonusMinutesAtStart = LocalUser.getSelectedBonusMinutes() ?: 0
            callProduct?.productTypeParentGroup?.let {
                localUser.activeTerminal?.let { terminal ->
                    callButton?.isEnabled = false
                    expertCallViewModel.callExpert(
                            bonusMinutesAtStart,
                            details.listingNo.toString(),
                            it,
                            connectionPackageNumber ?: 0,
                            terminal.phoneNumber
                    )
                }
            }
        }
    }

    private fun updateGratisCallAndBonusIconTemporary() {
        // Only the gratisCall flag of the stored profile changes, and the profile is saved back so
        // later reads of LocalUser see false.
        LocalUser.getUserProfile()?.let {
            it.gratisCall = false
            LocalUser.setUserProfile(it)
        }
    }

    private fun onCallExpertSuccess() {
        expertDetails?.let { details ->
            if (!isAdded) return
            // Hides the progress bar that the Loading state showed.
            view!!.findViewById<ProgressBar>(BelrozoR.id.progressBar).visibility = View.GONE
            callButton?.isEnabled = true
            DialogFactory.createSuccessDialog(
                    Localization.getString(R.string.expert_call_toast_success),
                    Localization.getString(R.string.callback_dialog_title)
            ).show()

            //Accengage
            val appboyUser = Appboy.getInstance(requireContext()).currentUser
            Accengage.trackEventCallClick(details, appboyUser)
            // The Adjust, gratis-call update, GA, Firebase and purchase tracking below run only
            // when listingNo is non-null, while the Accengage call click above is always tracked.
            details.listingNo?.let {
                val listingNumber = it.toInt()
                details.displayName?.let { name ->
                    Accengage.trackLastReader(
                            listingNumber,
                            name,
                            appboyUser
                    )
                }
                // Adjust
                AdjustHelper.trackExpertCall()
                //Update gratis call and bonus icon temporary
                updateGratisCallAndBonusIconTemporary()
                //GA
                EventTracker.getInstance().track(
                    getString(R.string.gA_Screen_Name_Expert_Call),
                    getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Success),
                    getString(R.string.gA_Label_Expert_Call)
                )
                EventTracker.getInstance().trackFirebaseEvent("initiate_call", null)

                trackSuccessfullPurchase()
            }

        }
    }

    private fun onCallExpertFailed(throwable: Throwable) {
        if (!isAdded) return
        view!!.findViewById<ProgressBar>(BelrozoR.id.progressBar)?.visibility = View.GONE

        // The error is reported before the button is enabled again.
        throwable.toCrashlyticsAndLogout()

        callButton?.isEnabled = true
        EventTracker.getInstance().track(
            getString(R.string.gA_Screen_Name_Expert_Call),
            getString(R.string.gA_Category_OnClick),
            getString(R.string.gA_Event_Failed),
            getString(R.string.gA_Label_Expert_Call)
        )
        (throwable as? Exception)?.let { handleCallRequestError(it) }
    }

    /**
     * The body is empty, so this screen ignores loaded promotions.
     */
    override fun onPromotionsLoaded(response: List<Promotion>?) {
    }

    override fun onPromotionsFailedToLoad(error: Exception?) {
        super.onPromotionsFailedToLoad(error)
    }

    /**
     * The body is empty, so the button is not changed when expert details arrive.
     */
    override fun updateButton(expertDetails: ContentItemForDetails) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun changedPhoneNumber(newNumber: String?, chargeTerminalTypeChanged: Boolean) {
        if (isAdded) {
            // The number is written only while the fragment is added, because the bound view may
            // not exist otherwise.
            phoneNumberTv.text = newNumber
        }
    }
}
