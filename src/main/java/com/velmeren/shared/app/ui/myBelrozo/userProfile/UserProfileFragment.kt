/*
 * Shows the user's profile as rows in one RecyclerView and handles the phone number context menu,
 * payment details and a camera photo for the header. In onViewCreated it sets itself as the view
 * of both injected presenters, builds the adapter, registers the list for context menus and starts
 * the profile load. The presenter's callbacks then fill the adapter: header, name, email and
 * address rows first, and later a payment row before the last row. A bus subscription lives from
 * onResume to onPause and reacts to logout and take-photo events. Phone number callbacks store the
 * profile in LocalUser and pass results to a PhoneNumberMenuProvider, which owns the context menu.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.json.paymentResponse.BankAccountData
import com.velmeren.shared.app.model.json.paymentResponse.CreditCardData
import com.velmeren.shared.app.model.json.paymentResponse.InsertPaymentData
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.chat.RightToolbarHelperInterfaces
import com.velmeren.shared.app.ui.mainMenu.MainMenuFactoryGeneral
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserAddressRecyclerViewPresenter
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserEmailPasswordRecyclerViewPresenter
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserHeaderRecyclerViewPresenter
import com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts.UserNameRecyclerViewPresenter
import com.velmeren.shared.app.ui.provider.PhoneNumberMenuProvider
import com.velmeren.shared.app.views.PhoneNumberMenuView

import common.android.utils.ImageSaver
import common.android.utils.analytics.EventTracker
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.helpers.CommonUtils
import common.android.utils.localization.Localization

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_user_profile.*

import net.kibotu.android.recyclerviewpresenter.PresenterAdapter

class UserProfileFragment : BaseFragment(), IUserProfileView,
                            PhoneNumberMenuProvider.PhoneNumberChangeListener,
                            PhoneNumberMenuView, RightToolbarHelperInterfaces.RightTextBtn {


    //region private fields
    private var adapter: PresenterAdapter<Any>? = null
    private var paymentResponse: PaymentResponse? = null
    /**
     * Profile from the last successful updateUI. The camera result uses its memberId for the file
     * name and re-adds it as the header row.
     */
    private var usrProfile: UserProfile? = null
    /**
     * Created in onViewCreated, so it is null before the view exists; every use goes through a
     * safe call.
     */
    private var phoneNumberMenuProvider: PhoneNumberMenuProvider? = null
    override fun getLayout(): Int = R.layout.fragment_user_profile

    @Inject internal lateinit var mEventBus: RxBus

    override fun localize() {

    }

    /**
     * Starts out disposed, so autoUnsubBus can run before any subscription exists, as the first
     * onResume does.
     */
    private var mBusDisposable: Disposable = Disposables.disposed()
    //endregion

    //region injected presenter
    @Inject lateinit var mUserProfilePresenter: UserProfilePresenter
    @Inject lateinit var mPhoneNumberMenuPresenter: PhoneNumberMenuPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated uses the lateinit presenters and
        // onResume subscribes to mEventBus.
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Disposing before subscribing keeps at most one live subscription, even if onResume runs
        // twice without onPause in between.
        autoUnsubBus()
        subscribeBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PresenterAdapter()
        // The presenters get their view before loadProfile is called, so its callbacks have a
        // target.
        setPresenter()

        phoneNumberMenuProvider = PhoneNumberMenuProvider(requireContext(), this, mPhoneNumberMenuPresenter)
        // Long-press on the list opens the menu that onCreateContextMenu builds.
        this.registerForContextMenu(userProfileRecyclerView)
        showProgressBar()
        // The adapter already exists at this point, so results that arrive quickly still land in
        // it, even before it is attached to the list.
        mUserProfilePresenter.loadProfile()

        userProfileRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        userProfileRecyclerView.adapter = adapter

    }

    override fun onPause() {
        super.onPause()
        autoUnsubBus()
    }


    override fun onDestroyView() {
        mUserProfilePresenter.onDestroy()
        mPhoneNumberMenuPresenter.onDestroy()
        userProfileRecyclerView.adapter = null
        super.onDestroyView()

        // The address presenter's disposable is held on its class rather than on an instance, so
        // it is disposed here along with this view.
        UserAddressRecyclerViewPresenter.disposable.dispose()
    }

    override fun getTitle(): String=
            Localization.getString(R.string.profile_title)


    override fun setFonts() {
        super.setFonts()
        userProfileSaveButton.setFont(FontType.BOLD_AUTO_SPECIAL.font)
    }

    private fun showProgressBar(show: Boolean = true){
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onProfileLoaded(userProfile: UserProfile)  { updateUI(userProfile) ?: Unit}

    /**
     * The progress bar is hidden first; then the error goes to toCrashlyticsAndLogout.
     */
    override fun onProfileFailedToLoad(error: Exception) { showProgressBar(false); error.toCrashlyticsAndLogout() }

    override fun onPaymentDetailsReceived(gaEventName: Int, response: PaymentResponse) {
        // Once detached, the response is dropped so that no adapter or view is touched.
        if (!this.isAdded) {return}
        this.paymentResponse = response
        // The no-data text stays unless the type matches. Types are compared ignoring case, so
        // "CreditCard" selects the card number. If the chosen field is null, the elvis below falls
        // back to the no-data text again.
        var paymentInfo: String? = Localization.getString(R.string.profile_payment_no_data)

        val paymentData: InsertPaymentData = response.insertPaymentData
        val paymentType: String? = paymentData.getPaymentType()
        if ("directdebitingsystem".equals(paymentType, true)) {
            val bankAccountData: BankAccountData = response.bankAccountData
            paymentInfo = bankAccountData.accountIBAN
        }
        if ("creditcard".equals(paymentType, true)) {
            val creditCardData: CreditCardData = response.creditCardData
            paymentInfo = creditCardData.getCardNumber()
        }
        addPaymentInfo(paymentInfo ?: Localization.getString(R.string.profile_payment_no_data))
    }

    override fun onPaymentDetailsFailedToRecieve(error: Exception) {
        error.toCrashlyticsAndLogout()
    }

    //endregion

    //region private methods
    private fun updateUI(userProfile: UserProfile?) =
        userProfile?.let {
            usrProfile = it
            showProgressBar(false)
            adapter?.apply {
                clear()
                add(userProfile, UserHeaderRecyclerViewPresenter::class.java)
                add(mUserProfilePresenter.prepareNamesParams(), UserNameRecyclerViewPresenter::class.java)
                add(mUserProfilePresenter.prepareEmailParams(), UserEmailPasswordRecyclerViewPresenter::class.java)
                add(mUserProfilePresenter.prepareAddressParams(), UserAddressRecyclerViewPresenter::class.java)
            }

            userProfileSaveButton.visibility = View.VISIBLE
            // Each load sets a new listener that replaces the old one. A click saves the profile
            // held in LocalUser, not usrProfile.
            userProfileSaveButton.setOnClickListener {
                showProgressBar()
                // With no profile in LocalUser, no update is sent and the progress bar stays
                // visible.
                LocalUser.getUserProfile()?.let {
                    mUserProfilePresenter.doUpdate(it)
                }
            }

        }

    override fun onUpdateSuccess(userProfile: UserProfile?) {
        // A successful update leaves the screen through back navigation.
        this.activity?.onBackPressed()
    }

    override fun onRegistrationFailed(networkError: Exception?) {
        showProgressBar(false)
    }

    /**
     * The row goes in at itemCount - 1, just before the last row. With the four rows of updateUI
     * that is index 3, ahead of the address row, which moves to index 4.
     */
    private fun addPaymentInfo(paymentInfo: String?) =
            adapter?.apply {
                    paymentInfo?.let {
                        add(itemCount - 1, it, UserProfileLabelValue::class.java)
                        notifyDataSetChanged()
                    }
            }

    private fun setPresenter(){
        mUserProfilePresenter.setView(this)
        mPhoneNumberMenuPresenter.setView(this)
    }

    private fun subscribeBus() {
        // Events are observed on the main thread because the handler starts activities and shows
        // dialogs. An error is only printed, and in RxJava it ends the subscription until the next
        // onResume.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ o: Any -> handlerBus(o) }, { error: Throwable -> error.printStackTrace() })
    }

    private fun autoUnsubBus() { mBusDisposable.dispose() }

    private fun handlerBus(o: Any) {
        // Events are ignored while the fragment has no activity.
        if (activity == null) { return }

        if (o is BusEvents) {
            // Events are matched by identity against the BusEvents constants.
            if (o === BusEvents.LOGOUT) { MainMenuFactoryGeneral.showLogoutConfirm() }
            if (o === BusEvents.TAKE_PHOTO) { onCameraClick() }
        }
    }

    private fun onCameraClick() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(cameraIntent, CAMERA_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // The image-capture intent without an output URI returns a small Bitmap under the
            // "data" extra. If it is missing or of another type, nothing is saved.
            val photo: Bitmap? = data?.extras?.get("data") as? Bitmap
            photo?.let {
                val memberId = usrProfile?.memberId
                val imageSaver = ImageSaver(context)
                imageSaver.setFileName("$memberId.png")
                imageSaver.setDirectoryName("images")
                imageSaver.save(it)
            }

            // The header row at index 0 is removed and added again from usrProfile, so its
            // presenter binds again after the save.
            adapter?.remove(0)
            usrProfile?.let {
                adapter?.add(0, it, UserHeaderRecyclerViewPresenter::class.java)
            }

            adapter?.notifyDataSetChanged()
            // Tracked for every successful camera result, even when no bitmap came back.
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_My_Belrozo),
                    getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Success), getString(R.string.gA_Profile_Photo_Changed))
        }
    }
    //endregion

    //region PhoneNumberMenuView methods
    override fun onProfileLoadSuccess(profile: UserProfile) {
        showProgressBar(false)
        // The fresh profile is stored in LocalUser before the provider is told, so later menu
        // builds and saves read it.
        LocalUser.setUserProfile(profile)
        CommonUtils.dumpTerminals(profile)
        phoneNumberMenuProvider?.onProfileLoadSuccess(profile)
    }

    override fun onProfileLoadFailed(error: Exception) {
        // The progress bar is hidden only inside apply, so only when the provider exists.
        phoneNumberMenuProvider?.apply {
            onProfileLoadFailed(error)
            showProgressBar(false)
        }
    }

    override fun onTerminalChangeSuccess(profile: UserProfile) {
        showProgressBar(false)
        LocalUser.setUserProfile(profile)
        CommonUtils.dumpTerminals(profile)
        // requireActivity throws if the fragment is no longer attached.
        phoneNumberMenuProvider?.onTerminalChangeSuccess(profile.activeTerminal, requireActivity())
    }

    override fun onTerminalChangeFailed(error: Exception) {
        phoneNumberMenuProvider?.apply {
            onTerminalChangeFailed(error)
            showProgressBar(false)
        }
    }

    override fun onTerminalUpdateSuccess(profile: UserProfile, newNumber: String, terminalChargeTypeHasChanged: Boolean){
        showProgressBar(false)
        LocalUser.setUserProfile(profile)
        CommonUtils.dumpTerminals(profile)
        phoneNumberMenuProvider?.onTerminalUpdateSuccess(profile, newNumber, terminalChargeTypeHasChanged)
    }

    override fun onTerminalUpdateFailed(error: Exception, terminalChargeTypeHasChanged: Boolean) {
        phoneNumberMenuProvider?.apply {
            onTerminalUpdateFailed(error, terminalChargeTypeHasChanged)
            showProgressBar(false)
        }
    }
    //endregion

    //region PhoneNumberMenuProvider.PhoneNumberChangeListener methods
    override fun changedPhoneNumber(newNumber: String, terminalChargeTypeHasChanged: Boolean){
        // The progress bar is shown, the event is tracked, and the phone row is updated at once.
        showProgressBar()
        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_My_Belrozo),
                getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Menu_Touched), getString(R.string.gA_Label_Change_Number))
        updateActivePhone(newNumber)
    }
    //endregion

    // The active phone number is shown in a fixed row of the list, where the list has that row
    private fun updateActivePhone(activePhone: String) =
            adapter?.apply {
                // The row is replaced by removing and re-adding at the same index, so it keeps its
                // place. The rows of updateUI (and addPaymentInfo) don't reach this index: then
                // there is no phone row to replace.
                if (itemCount > 10) {
                    this.remove(10)
                    this.add(10, activePhone, UserProfileLabelValue::class.java)
                }
                notifyDataSetChanged()
            }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The activity's inflater is used. The provider builds the items from the profile in
        // LocalUser, which can be null.
        val inflater = this.requireActivity().menuInflater
        phoneNumberMenuProvider?.inflateContextMenu(inflater, menu, LocalUser.getUserProfile())
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Any item other than the select entry (matched by title, ignoring case) and the four add
        // items (matched by id) counts as a phone number, and its title is written into the phone
        // row.
        if(!(item.toString().equals(Localization.getString(R.string.my_belrozo_menu_telefon_number_select), true) ||
                        item.itemId == R.id.phone_number_menu_add ||
                        item.itemId == R.id.phone_number_menu_add_home ||
                        item.itemId == R.id.phone_number_menu_add_work ||
                        item.itemId == R.id.phone_number_menu_add_mobile)) updateActivePhone(item.toString())
        phoneNumberMenuProvider?.contextItemSelected(item)
        // The event is tracked for each item except phone_number_menu_add.
        if (item.itemId != R.id.phone_number_menu_add) {
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_My_Belrozo),
                    getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Menu_Touched), getString(R.string.gA_Label_Add_Number))
        }
        return super.onContextItemSelected(item)
    }

    companion object {
        /**
         * Request code for the camera intent; onActivityResult checks it before handling a result.
         */
        private const val CAMERA_REQUEST = 1888
    }

}
