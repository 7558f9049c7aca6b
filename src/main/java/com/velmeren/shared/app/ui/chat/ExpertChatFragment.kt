/*
 * Shows an expert's chat offer on the shared expert-call layout. It marks itself as a chat page
 * and loads expert details when none are held. It reworks the call screen by hiding call-only
 * parts and showing a chat disclaimer, and it disables the start button when the chat product is
 * missing or unavailable. Details arrive through the presenter's LiveData, whose Loading,
 * ErrorState and Success states drive the progress bar and refill the views, price and name/photo.
 * When the device is online, a tap on the button runs the payment flow and then opens the
 * create-chat screen; the call success and failure callbacks show dialogs, update the profile and
 * track events.
 */
package com.velmeren.shared.app.ui.chat

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import butterknife.OnClick
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.call.AdvisorPhoneCallResponse
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType
import com.velmeren.shared.app.model.expert.expertNewModels.findProductContains
import com.velmeren.shared.app.model.expert.expertNewModels.isAvailable
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.ui.baseFragments.BaseExpertCallFragment
import com.velmeren.shared.app.ui.helper.Price
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.velmeren.shared.app.views.ExpertCallView
import com.zplesac.connectionbuddy.ConnectionBuddy
import common.android.utils.analytics.EventTracker
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.FontCache
import de.belrozo.app.R

class ExpertChatFragment : BaseExpertCallFragment(), ExpertCallView {

    override fun getScreenName(): String {
        // Falls back to an empty name when the fragment is not attached to a context.
        context?.let { return it.getString(com.velmeren.advisorapp.R.string.gA_Screen_Name_Expert_Call) }
        return ""
    }

    override fun getTitle(): String {
        return Localization.getString(com.velmeren.advisorapp.R.string.chat_initiate_page_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set right after the base onCreate, before any view exists, so the inherited base
        // fragment treats this screen as a chat page.
        chatPage = true
    }

    override fun getLayout(): Int {
        return com.velmeren.advisorapp.R.layout.fragment_expert_call
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A load is requested only when no details are held; initViews still runs at once and runs
        // again when the Success state arrives.
        if (expertDetails == null) {
            mBaseExpertCallPresenter.loadExpertDetails(listingNo, 0)
        }
        initViews()
        setFonts()

    }

    override fun subscribeToLiveData() {
        super.subscribeToLiveData()

        // Bound to viewLifecycleOwner, so updates are delivered only while the fragment's view
        // lifecycle is at least started.
        mBaseExpertCallPresenter.detailsLoadedLiveData?.observe(viewLifecycleOwner, object : Observer<State<ContentItemForDetails>> {
            override fun onChanged(t: State<ContentItemForDetails>) {

                when (t) {
                    is Loading -> {
                        view!!.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                    }
                    is ErrorState -> {
                        // A failed load goes to toCrashlyticsAndLogout and hides the spinner; no
                        // retry is made here.
                        t.throwable.toCrashlyticsAndLogout()
                        view!!.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    }
                    is Success -> {
                        // Stored first because initViews and fillPriceField both read
                        // expertDetails rather than the state's data.
                        expertDetails = t.data
                        initViews()
                        fillPriceField()
                        fillNamePhoto()
                        view!!.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    }
                }
            }
        })

    }

    override fun setFonts() {
        super.setFonts()
        view!!.findViewById<AppCompatTextView>(R.id.expert_chat_disclaimer_text)?.let { it.typeface = FontCache.AutoSelectedFontRegular.getFont() }
    }

    /**
     * arrow to show price explanation is hidden on screen
     * bottom part of non-call products removed
     * disclaimer showed for chat screen
     * call button disabled when chat is unavailable
     */
    private fun initViews() {
        view!!.findViewById<AppCompatImageView>(R.id.price_per_minute_arrow)?.visibility = View.GONE
        view!!.findViewById<LinearLayoutCompat>(R.id.expert_call_number_button)?.visibility = View.GONE
        view!!.findViewById<LinearLayoutCompat>(R.id.bottom_underbutton_part_calls)?.visibility = View.GONE
        view!!.findViewById<AppCompatTextView>(R.id.expert_chat_disclaimer_text)?.visibility = View.VISIBLE
        // With no details yet, only the fixed hide/show steps above apply and the button keeps its
        // current state.
        expertDetails?.let {
            val productChat: ProductsItem? = it.products?.findProductContains(ProductType.CHAT)
            // A missing chat product and an unavailable one are treated alike; this branch only
            // disables the button and never re-enables it.
            if (productChat == null || !productChat.isAvailable()) {
                view!!.findViewById<AppCompatButton>(R.id.call_button_call)?.isEnabled = false
                view!!.findViewById<AppCompatTextView>(R.id.title_expert_availability)?.let {
                    it.visibility = View.VISIBLE
                    it.text = Localization.getString(com.velmeren.advisorapp.R.string.chat_start_trylater_message)
                }
            }
        }
    }

    /**
     * strikethrough content applies only when we have discount
     */

    private fun fillPriceField() {
        expertDetails?.let {
            val productChat: ProductsItem? = it.products?.findProductContains(ProductType.CHAT)
            // Example: a strikethrough price of 5 and a price of 3 pass both values to the
            // strike-through formatter in the shade2 colour, while a strikethrough price of 0
            // shows only the 3 via ViewHelper.localize.
            if (productChat != null) {
                if (productChat.price.strikethroughPrice > 0) {
                    view!!.findViewById<AppCompatTextView>(R.id.price_per_minute_text)?.text = Price.getFormattedPriceWithStrikeThrough(productChat.price.strikethroughPrice.toFloat(), productChat.price.price.toFloat(), com.velmeren.advisorapp.R.color.shade2, true, true)
                } else {
                    view!!.findViewById<AppCompatTextView>(R.id.price_per_minute_text)?.text = ViewHelper.localize(productChat.price.price.toFloat(), true, true)
                }
                // Returns early, so the price text is blanked below only when the details or the
                // chat product are absent.
                return
            }
        }
        view!!.findViewById<AppCompatTextView>(R.id.price_per_minute_text)?.text = ""

    }

    override fun localize() {
        super.localize()
        // Adds the disclaimer text and the chat wording for the button on top of the base texts.
        Localization.localizeWith(view!!.findViewById<AppCompatTextView>(R.id.expert_chat_disclaimer_text), com.velmeren.advisorapp.R.string.expert_call_text_disclaimer)
        Localization.localizeWith(callButton, com.velmeren.advisorapp.R.string.chat_start_button)
    }

    @OnClick(R.id.call_button_call)
    internal fun onCallExpertClicked() {
        // Connectivity is checked before payment, so an offline tap shows the no-connection dialog
        // instead of starting the flow.
        if (ConnectionBuddy.getInstance().hasNetworkConnection()) {
            showPayment {
                // The create-chat screen opens only from the callback given to showPayment and
                // receives the current details, which are nullable.
                FragmentProvider.showCreateChatFragment(activity as GeneralBaseActivity, expertDetails)
            }
        } else {
            DialogFactory.createNoConnectionDialog().show()
        }
    }

    /**
     * Reads the stored profile, clears its gratisCall flag and saves it again, so the free-call
     * state is dropped after a successful call.
     */
    private fun updateGratisCallAndBonusIconTemporary() {
        val userprofile: UserProfile? = LocalUser.getUserProfile()
        userprofile?.let {
            it.gratisCall = false
        }
        LocalUser.setUserProfile(userprofile)
    }

    override fun onCallExpertSuccess(callExpertResult: AdvisorPhoneCallResponse?) {
        callButton.isEnabled = true
        DialogFactory.createSuccessDialog(Localization.getString(com.velmeren.advisorapp.R.string.expert_call_toast_success), Localization.getString(com.velmeren.advisorapp.R.string.callback_dialog_title)).show()
        updateGratisCallAndBonusIconTemporary()

        trackSuccessfullPurchase()

    }

    override fun onCallExpertFailed(error: Exception) {
        // Reports the error, re-enables the button and tracks a failed event under the expert-call
        // screen name, then passes the error to the inherited handleCallRequestError.
        error.toCrashlyticsAndLogout()
        callButton.isEnabled = true
        EventTracker.getInstance().track(getString(com.velmeren.advisorapp.R.string.gA_Screen_Name_Expert_Call),
                getString(com.velmeren.advisorapp.R.string.gA_Category_OnClick),
                getString(com.velmeren.advisorapp.R.string.gA_Event_Failed),
                getString(com.velmeren.advisorapp.R.string.gA_Label_Expert_Call))
        handleCallRequestError(error)
    }

    override fun updateButton(expertDetails: ContentItemForDetails) {
        // Picks the first product whose type contains the chat product type string; a product with
        // a null type never matches.
        val current = expertDetails.products.find { it?.type?.contains(ProductType.CHAT.productType) ?:
        false }
        current?.let {
            // Enabled only when availability equals the AVAILABLE status exactly; with no chat
            // product the button state is left unchanged.
            callButton.isEnabled = current.availability == AvailabilityType.AVAILABLE.status
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
