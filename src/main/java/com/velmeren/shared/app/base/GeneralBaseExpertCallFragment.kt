/*
 * Base fragment for an expert call screen. It takes the expert details and a listing number from
 * its arguments, attaches both presenters to itself as their view, and on every resume reloads the
 * user profile and the expert details. Each Success from the presenter's LiveData re-renders the
 * name, photo, price, promotion text and bonus header. The selected call package is kept in
 * LocalUser, keyed by listing number. The package list, the phone number context menu and the
 * payment check all feed back into setPrice and the reload path. The presenter and repository
 * fields are lateinit, so they must be assigned before onViewCreated runs.
 */
package com.velmeren.shared.app.base

import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer

import butterknife.OnClick

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.Terminal
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.errors.Error as ErrorInfo
import com.velmeren.shared.app.model.expert.isExpertInReaderList
import com.velmeren.shared.app.model.expert.expertNewModels.setPrice
import com.velmeren.shared.app.model.expert.expertNewModels.setText
import com.velmeren.shared.app.model.expert.expertNewModels.ProductItemExtensions
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.model.product.Package
import com.velmeren.shared.app.model.promotion.Promotion
import com.velmeren.shared.app.model.promotion.hasAnyPromoOfIntroFixratePromotionminutes
import com.velmeren.shared.app.network.error.BelrozoError
import com.velmeren.shared.app.network.exceptions.GenericException
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.presenters.BaseExpertCallPresenter
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.velmeren.shared.app.ui.prePayment.PrePaymentFragment
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.velmeren.shared.app.ui.provider.PhoneNumberMenuProvider
import com.velmeren.shared.app.views.BaseExpertCallView
import com.velmeren.shared.app.views.PhoneNumberMenuView
import com.common.android.utils.extensions.ViewExtensions
import com.common.android.utils.interfaces.Command
import com.common.android.utils.logging.Logger

import common.android.utils.analytics.EventTracker
import common.android.utils.helpers.FirebaseRemoteConfigUtil
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.FontCache
import common.android.utils.ui.loadCircularImage

import de.belrozo.app.R.id

import net.kibotu.android.deviceinfo.library.misc.Callback

/**
 * Subclasses supply updateButton. They may also switch chatPage, bonusHeaderIsShown and
 * openCallPackages to change which parts of the screen fillData and setPrice draw.
 */
abstract class GeneralBaseExpertCallFragment : BaseFragment(),
    PhoneNumberMenuProvider.PhoneNumberChangeListener, BaseExpertCallView, PhoneNumberMenuView {

    /**
     * Used from onViewCreated onward by setPresenter, subscribeToLiveData and onResume, so it must
     * be assigned before the view is created or reading it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBaseExpertCallPresenter: BaseExpertCallPresenter
    protected lateinit var mPhoneNumberMenuPresenter: PhoneNumberMenuPresenter
    protected lateinit var mVelmerenApiRepo: VelmerenApiRepo
    /**
     * Only its cached expert items are read here, to check reader-list membership in setPrice.
     */
    protected lateinit var localUser: ILocalUser

    @JvmField
    protected var userProfile: UserProfile? = null
    @JvmField
    protected var promoText: String? = null

    @JvmField
    protected var expertDetails: ContentItemForDetails? = null
    @JvmField
    protected var phoneNumberMenuProvider: PhoneNumberMenuProvider? = null

    @JvmField
    protected var chatPage: Boolean = false
    @JvmField
    protected var bonusHeaderIsShown = true
    @JvmField
    protected var openCallPackages = false
    @JvmField
    protected var listingNo: String? = null


    override fun setArguments(args: Bundle?) {
        // With a null bundle both fields become null and onResume then loads nothing.
        super.setArguments(args)
        expertDetails = args?.getParcelable("ContentItemForList")
        listingNo = args?.getString("LISTING_NO")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Presenters get their view before the LiveData is observed, so callbacks reach this
        // fragment.
        setPresenter()
        // Once per view: observing on every start would add observers that replay the last state.
        subscribeToLiveData()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to the screen refreshes the profile and phone
        // number.
        mBaseExpertCallPresenter.loadProfile()

        // Parent group of the CALL product, or 0 when there are no products or no CALL product;
        // for example, details without products load with group 0.
        val callProductParentGroup =
            expertDetails?.products?.let { ProductItemExtensions.findProduct(it, ProductType.CALL)?.productTypeParentGroup }
                ?: 0
        // The listing number inside expertDetails takes priority; the argument listingNo is used
        // only when that is null, and then always with parent group 0.
        if (expertDetails?.listingNo != null) {
            showProgressBar()
            mBaseExpertCallPresenter.loadExpertDetails(expertDetails!!.listingNo!!, callProductParentGroup)
        } else if (listingNo != null) {
            showProgressBar()
            mBaseExpertCallPresenter.loadExpertDetails(listingNo!!, 0)
        }

    }

    override fun onDestroyView() {
        // Presenters are released before the view goes, so no callback arrives for a destroyed
        // view.
        mBaseExpertCallPresenter.onDestroy()
        mPhoneNumberMenuPresenter.onDestroy()

        super.onDestroyView()

        // Clears the stored package selection for this listing, so the next visit starts without a
        // chosen package.
        LocalUser.setSelectedConnectionPackageNo(expertDetails?.listingNo, null)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The provider handles the choice first; the result still comes from the superclass.
        phoneNumberMenuProvider?.contextItemSelected(item)
        return super.onContextItemSelected(item)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The menu is inflated only while an activity is attached; userProfile may still be null
        // here.
        activity?.let {
            val inflater = it.menuInflater
            if (inflater != null) {
                phoneNumberMenuProvider?.inflateContextMenu(inflater, menu, userProfile)
            }
        }
    }

    protected open fun subscribeToLiveData() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and re-added by
        // the next onViewCreated.
        mBaseExpertCallPresenter.detailsLoadedLiveData?.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is Loading -> {
                    Logger.d(this::class.java.simpleName, "detailsLoadedLiveData.Loading")
                }
                is ErrorState -> {
                    // A failed details load is reported through toCrashlyticsAndLogout.
                    state.throwable.toCrashlyticsAndLogout()
                }
                is Success -> {
                    if (!chatPage) {
                        Logger.d(this::class.java.simpleName, "detailsLoadedLiveData.Success")
                        // fillData reads the currently held expertDetails for packages and
                        // promotions; updatePricesAndExpert then stores the new details and
                        // refreshes the price.
                        fillData(state.data)
                        updatePricesAndExpert(state.data)
                    }
                }
            }
        })
    }

    private fun setPresenter() {
        mBaseExpertCallPresenter.setView(this)
        mPhoneNumberMenuPresenter.setView(this)
    }

    protected fun showProgressBar(show: Boolean = true) =
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }

    override fun fillData(expertDetails: ContentItemForDetails?) {
        // Null details leave the screen unchanged, including the progress bar.
        if (expertDetails == null) return
        // Runs before setPrice, so a remote-config default package can already be stored when the
        // price is drawn.
        selectDefaultPackage()
        phoneNumberMenuProvider = PhoneNumberMenuProvider(context, this, mPhoneNumberMenuPresenter)
        if (!chatPage) {
            requireView().findViewById<AppCompatTextView>(R.id.price_per_minute_text).text = ""
        }
        fillNamePhoto()

        // The flag starts as the inverse of ViewHelper.hasGratisCall(); later steps may set it to
        // true or false, and it decides whether the bonus header is visible.
        var gratisCallAvailable = !ViewHelper.hasGratisCall();
        val promotions = ViewHelper.getPromotions(this.expertDetails)
        val introPromotion = ViewHelper.getIntroPromotion()
        // Extra promotions are added only when an intro promotion exists and the held details list
        // no products.
        if (introPromotion != null && (this.expertDetails?.products == null || this.expertDetails?.products?.isEmpty()!!)) {
            if (this.expertDetails?.products?.any { it?.productTypeParentGroup == 102 } == true) {
                val promotion = Promotion()
                promotion.setPromotionType(ViewHelper.getPromotionTypeByProductTypeParentGroup(102))
                this.expertDetails?.products?.firstOrNull()?.price?.let {
                    promotion.setPromotionFee("${it.price}")
                }
                promotions.add(promotion)
            } else {
                promotions.add(introPromotion)
            }
            val promotionByProductTypeParentGroup =
                this.expertDetails?.products?.firstOrNull()?.productTypeParentGroup?.let {
                    ViewHelper.getPromotionByProductTypeParentGroup(it)
                }
            // A promotion for the first product's parent group is added only when it is of type
            // FixedPrice.
            if (promotionByProductTypeParentGroup != null && promotionByProductTypeParentGroup.getPromotionType() == Promotion.Type.FixedPrice) {
                promotions.add(promotionByProductTypeParentGroup)
            }
        }
        // When ViewHelper.hasGratisCall() is true, the flag is false and becomes true only for an
        // expert missing from the reader list. When hasGratisCall() is false, the flag was already
        // true.
        val isReaderListExpert =
            if (gratisCallAvailable) true else mVelmerenApiRepo.isExpertInReaderList(this.expertDetails)
        if (!isReaderListExpert) {
            gratisCallAvailable = true
        }
        setPrice()
        // Registers the phone number button so that selectNumberClicked can open the context menu
        // on it.
        registerForContextMenu(requireView().findViewById<LinearLayoutCompat>(R.id.expert_call_number_button))
        //Promotions
        if (promotions.size > 0 && gratisCallAvailable) {
            if (chatPage) {
                // On the chat page, DoubleMinutes, rec_gratis, HpaHomepage and MobileB promotions
                // are left out of the text.
                promoText =
                    ViewHelper.textFromPromosArray(promotions.filter { it.promotionType != Promotion.Type.DoubleMinutes }
                        .filter { it.promotionType != Promotion.Type.rec_gratis }
                        .filter { it.promotionType != Promotion.Type.HpaHomepage }
                        .filter { it.promotionType != Promotion.Type.MobileB })
            } else {
                promoText = ViewHelper.textFromPromosArray(promotions)
            }
            // An empty text hides the bonus header and returns, so updateButton and
            // showProgressBar(false) are not reached on this path.
            if (promoText != null && promoText.toString().isEmpty()) {
                ViewExtensions.hideViewsCompletely(true, requireView().findViewById<LinearLayoutCompat>(R.id.expert_call_bonus_header))
                return
            }
            // A non-empty promotion text clears the flag, which shows the bonus header below.
            gratisCallAvailable = false
        }

        //Bonus title
        if (bonusHeaderIsShown) {
            // The header shows exactly when the flag is false; if bonusHeaderIsShown is false, its
            // visibility is left as it is.
            requireView().findViewById<LinearLayoutCompat>(R.id.expert_call_bonus_header).visibility = (if (gratisCallAvailable) View.GONE else View.VISIBLE)
        }
        updateButton(expertDetails)
        showProgressBar(false)
    }

    private fun setPrice() {
        // Reads the package stored in LocalUser for this listing. It is honoured only after the
        // user has opened the package list; otherwise the stored choice is cleared as well.
        var selectedPackage: Package? = this.selectedPackage
        if (!openCallPackages) {
            LocalUser.setSelectedConnectionPackageNo(expertDetails?.listingNo, null)
            selectedPackage = null
        }
        if (selectedPackage != null) {
            selectedPackage.price?.let {
                it.setPrice(
                    requireView().findViewById<AppCompatTextView>(R.id.price_per_minute_text), false
                )
            }
            // With a package, the title shows its duration through the plural minutes format and
            // the text shows the package price.
            requireView().findViewById<AppCompatTextView>(R.id.price_per_minute_title).text =
                java.lang.String.format(Localization.getString(R.string.prepayment_list_label_minute_plural), selectedPackage.duration)

        } else {
            // Reader-list membership is checked against cached items only when a gratis call
            // exists; without a listing number, or without a gratis call, it counts as true.
            val isReaderListExpert =
                if (ViewHelper.hasGratisCall()) expertDetails?.listingNo?.let { localUser.getCachedExpertContentItems().isExpertInReaderList(it) }
                    ?: true else true
            // Otherwise the price comes from the first product whose type contains the CALL
            // product type, ignoring case; with no such product the text stays as it was.
            expertDetails?.products?.firstOrNull { it?.type?.contains(ProductType.CALL.productType, true) == true }?.let { callProduct ->
                callProduct.price?.setText(
                    requireView().findViewById<AppCompatTextView>(R.id.price_per_minute_text), ProductItemExtensions.availabilityEnum(callProduct)
                    , isReaderListExpert, true, true
                )
            }
            Localization.localizeWith(requireView().findViewById<AppCompatTextView>(R.id.price_per_minute_title), R.string.expert_call_title_price)
        }
        if (!isContainCallPackages) {
            // INVISIBLE rather than GONE, so the arrow keeps its space in the row when there are
            // no call packages.
            requireView().findViewById<AppCompatImageView>(R.id.price_per_minute_arrow).visibility = View.INVISIBLE
        }

    }

    /**
     * Preselects the call package whose position comes from remote config,
     * unless the user has an intro fix-rate promotion or no promotions are known.
     */
    protected open fun selectDefaultPackage() {
        // A value of 0 means no default package is configured.
        val longIndex = FirebaseRemoteConfigUtil.getLong("def_packages_15_20_30_45_60_mins");
        if (longIndex == 0L) return
        if (LocalUser.getUserPromotions() == null || LocalUser.getUserPromotions()!!.hasAnyPromoOfIntroFixratePromotionminutes()) return
        // The config value is 1-based. For example, 3 becomes index 2, which picks the third
        // package of the first product that has more than two packages.
        val selectPackage = selectPackage(longIndex.toInt() - 1);
        if (selectPackage != null) {
            expertDetails?.listingNo?.let {
                // The listing number is converted with toInt(), which throws NumberFormatException
                // for a non-numeric value.
                LocalUser.setSelectedConnectionPackageNo(it.toInt(), selectPackage.connectionPackageNo)
            }
        }
    }

    private fun selectPackage(index: Int): Package? {
        // Products are scanned in order; the first one whose package list is long enough for the
        // index wins, and null means no product qualifies.
        expertDetails?.products?.let { products ->
            for (product in products) {
                val packageList = product?.packageList
                if (packageList != null && packageList.size > index) {
                    return packageList[index]
                }
            }
        }
        return null
    }

    protected fun trackSuccessfulPurchase() { //Event tracking
        // Only on the first successful purchase is the "purchase_fta" Firebase event sent.
        if (LocalUser.isFirstFirstSuccessfulPurchase()) {
            val extras = Bundle()
            val selectedPackage = this.selectedPackage
            extras.putBoolean("pay per minute", selectedPackage == null)
            selectedPackage?.let { pkg ->
                val currency = LocalUser.getCurrency().abbreviation
                extras.putString("package Price", "${if (pkg.asPrice().strikeThroughShouldBeShown()) pkg.asPrice().strikeThroughStationary else pkg.asPrice().stationary}")
                extras.putString("package Currency", currency)
            }
            EventTracker.getInstance().trackFirebaseEvent("purchase_fta", null)
        }
    }

    private val isContainCallPackages: Boolean
        get() {
            // True only when the CALL product found by ProductItemExtensions has a non-empty
            // package list; missing details, products or list give false.
            expertDetails?.let { it ->
                it.products?.let { products ->
                    ProductItemExtensions.findProduct(products, ProductType.CALL)?.let {
                        it.packageList?.let {
                            return it.isNotEmpty()
                        }
                    }
                }
            }
            return false
        }

    private val selectedPackage: Package?
        get() {
            // Without a stored package number for this listing there is no selection.
            val selectedConnectionPackageNo = LocalUser.getSelectedConnectionPackageNo(expertDetails?.listingNo) ?: return null
            expertDetails?.products?.let { products ->
                for (product in products) {
                    if (!product?.packageList.isNullOrEmpty()) {
                        for (pkg in product!!.packageList!!) {
                            // Packages are matched by connectionPackageNo across all products, and
                            // the first match is returned.
                            if (pkg.connectionPackageNo == selectedConnectionPackageNo) {
                                return pkg
                            }
                        }
                    }
                }
            }
            return null
        }

    protected fun fillNamePhoto() =
        expertDetails?.let {
            requireView().findViewById<AppCompatTextView>(R.id.expert_call_name).text = it.displayName
            updateExpertImage(it.photo, it.facePosition)
        }

    protected fun updateExpertImage(imgUrl: String?, facePosition: Float) {
        requireView().findViewById<AppCompatImageView>(R.id.expertImage).loadCircularImage(imgUrl, facePosition)
    }

    /**
     * Called at the end of fillData with non-null details, except when an empty promotion text
     * makes fillData return early.
     */
    protected abstract fun updateButton(expertDetails: ContentItemForDetails)

    protected fun setPricePerMinuteText() {
        setPrice();
        // After the price is refreshed, the hint layout is shown only when
        // ViewHelper.showMobilePriceHintLabel accepts the current gratis state.
        if (!ViewHelper.showMobilePriceHintLabel(com.velmeren.shared.app.ui.helper.Price.gratisCallAvailable())) {
            return
        }
        ViewExtensions.hideViews(requireView().findViewById<LinearLayoutCompat>(R.id.price_hint_info_layout))
        ViewExtensions.showViews(requireView().findViewById<LinearLayoutCompat>(R.id.price_hint_info_layout))
    }

    override fun localize() {
        // Uses activity.findViewById, so it does nothing without details or an attached activity,
        // and it finds views anywhere in the activity's hierarchy.
        expertDetails?.let { expert ->
            activity?.let { activity ->
                activity.findViewById<AppCompatTextView>(R.id.expert_call_name).text = "" + expert.displayName
                updateExpertImage(expert.photo, expert.facePosition)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.expert_call_disclaimer_text), R.string.expert_call_text_disclaimer)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.expert_call_title_expert), R.string.expert_call_title_expert)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.expert_call_title_number), R.string.expert_call_title_phone_number)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.expert_call_price_info_title), R.string.expert_call_priceinfo_title)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.price_info_header2), R.string.expert_call_priceinfo_tableheader2)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.price_info_header3), R.string.expert_call_priceinfo_tableheader3)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.price_info_column1), R.string.expert_call_priceinfo_tablecell1)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.price_info_column2), R.string.expert_call_priceinfo_tablecell2)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.price_info_column1_1), R.string.expert_call_priceinfo_tablecell4)
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.price_info_column2_2), R.string.expert_call_priceinfo_tablecell5)
                // A MobileB promotion replaces the third column cells with their mobileb variants.
                if (checkForSpecificPromotion(Promotion.Type.MobileB)) {
                    activity.findViewById<AppCompatTextView>(R.id.price_info_column3).text = Localization.getString(R.string.expert_call_priceinfo_tablecell3_mobileb)
                    activity.findViewById<AppCompatTextView>(R.id.price_info_column3_3).text = Localization.getString(R.string.expert_call_priceinfo_tablecell6_mobileb)
                } else {
                    Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.price_info_column3), R.string.expert_call_priceinfo_tablecell3)
                    Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.price_info_column3_3), R.string.expert_call_priceinfo_tablecell6)
                }
                Localization.localizeWith(activity.findViewById<AppCompatTextView>(R.id.expert_bonus_title), R.string.expert_call_bonus_title)
            }
        }
    }

    override fun setFonts() {
        super.setFonts()
        // Body, table and price texts get the light font; the titles and phone number below get
        // the regular one.
        ViewExtensions.setFont(FontCache.AutoSelectedFontLight.font,
            requireView().findViewById<AppCompatTextView>(R.id.expert_call_disclaimer_text),
            requireView().findViewById<AppCompatTextView>(R.id.expert_call_price_info_title),
            requireView().findViewById<AppCompatTextView>(R.id.price_per_minute_text),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_header1),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_header2),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_header3),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_column1),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_column2),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_column3),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_column1_1),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_column2_2),
            requireView().findViewById<AppCompatTextView>(R.id.price_info_column3_3),
            requireView().findViewById<AppCompatTextView>(R.id.expert_call_bonus_text))

        ViewExtensions.setFont(FontCache.AutoSelectedFontRegular.font,
            requireView().findViewById<AppCompatTextView>(R.id.expert_bonus_title),
            requireView().findViewById<AppCompatTextView>(R.id.price_per_minute_title),
            requireView().findViewById<AppCompatTextView>(R.id.expert_call_title_number),
            requireView().findViewById<AppCompatTextView>(R.id.expert_call_customer_phone_number))
    }


    /**
     * Called by PhoneNumberMenuProvider when the user picks another number.
     */
    public override fun changedPhoneNumber(newNumber: String?, chargeTerminalTypeChanged: Boolean) {
        requireView().findViewById<AppCompatTextView>(R.id.expert_call_customer_phone_number)?.text = newNumber
        ViewExtensions.showViews(requireView().findViewById<LinearLayoutCompat>(R.id.price_hint_info_layout))

        // Only a change of charge terminal type reloads the expert details, with parent group 0,
        // because the price may then differ.
        if (chargeTerminalTypeChanged) {
            expertDetails?.listingNo?.let {
                downloadExpertDetail(it)
                showProgressBar()
            }
        }
    }

    private fun updatePricesAndExpert(expertDetails: ContentItemForDetails?) {
        // A null argument keeps the held details but still refreshes the profile.
        expertDetails?.let {
            this.expertDetails = expertDetails
        }
        // Reads the profile cached in LocalUser, which onProfileLoaded stores only when an active
        // terminal is present.
        userProfile = LocalUser.getUserProfile()
        if (userProfile != null) {
            setPricePerMinuteText()
        }
    }

    private fun downloadExpertDetail(listingNo: String) {
        mBaseExpertCallPresenter.loadExpertDetails(listingNo, 0)
    }


    @OnClick(R.id.price_per_minute_page)
    internal fun showPricePackages() {
        // Opens the package list only when call packages exist and this is not the chat page.
        if (isContainCallPackages && !chatPage) {
            // Set before navigating, so setPrice honours the chosen package from now on.
            openCallPackages = true
            val args = Bundle()
            args.putParcelable("ContentItemForList", expertDetails)
            val prePaymentFragment = PrePaymentFragment()
            prePaymentFragment.arguments = args
            // PrePaymentFragment calls back when a package is chosen; setPrice then reads the new
            // selection from LocalUser.
            prePaymentFragment.setUpdatePriceCallback( Callback<Package> {
                setPrice()
            })

            addFragmentByAddingToBackstack(requireActivity(), prePaymentFragment)

        }

    }

    @OnClick(R.id.expert_call_number_button)
    open fun selectNumberClicked() {
        // No menu opens until a profile has been loaded.
        if (userProfile != null) {
            activity?.openContextMenu(requireView().findViewById<LinearLayoutCompat>(R.id.expert_call_number_button))
        }
    }

    protected fun showPayment(callback: () -> Unit) {
        // A missing profile counts as a balance of 0.0.
        val accountBalance = LocalUser.getUserProfile()?.accountBalance ?: 0.0f
        // A gratis call or a positive balance runs the callback at once. Otherwise, for example a
        // balance of 0.0 without a gratis call, the presenter fetches payment data and passes the
        // callback on to onPaymentDetailsReceived.
        if (ViewHelper.hasGratisCall() || accountBalance > 0) {
            callback()
        } else {
            mBaseExpertCallPresenter.getPaymentData(Runnable(callback))
        }
    }

    protected fun handleCallRequestError(error: Exception) {
        error.printStackTrace()
        try {
            // Only a GenericException cause is turned into UI; any other exception is just
            // printed.
            if (error.cause is GenericException) {
                val exception = error.cause as GenericException
                val errorInfo: ErrorInfo = exception.error
                val errorCode = errorInfo.errorCode
                // Error code "0" is not passed to BelrozoError.
                if ("0" != errorCode) {
                    BelrozoError.from(requireContext(), errorCode)
                }

                //payment information error
                if (errorCode.contains("payed_call_without_payment_information")) {
                    FragmentProvider.showPaymentScreen(activity as? GeneralBaseActivity, null, Command<BaseFragment> { onBackPressed() })
                } else if (errorCode.equals("error.makecall.noreservationexpert", ignoreCase = true)
                    || errorCode.equals("error.makecall.noreservationmember", ignoreCase = true)
                    || errorCode.equals("error.makecall.listing_not_online", ignoreCase = true)) {
                    //expert or listing not online
                    val titleText = getString(R.string.error_general)
                    DialogFactory.createErrorDialog(titleText)
                        .setDescriptionText(Localization.getString(R.string.error_make_call_expert_not_online))
                        .show()
                } else {
                    // Unknown codes show the common dialog chosen by the error number.
                    DialogFactory.createCommonResponseErrorDialog(errorInfo.errorNo).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while handling shows the common dialog built from the original error.
            DialogFactory.createCommonResponseErrorDialog(error).show()
        }


    }

    protected fun trackSuccessfullPurchase() { //Event tracking
        // Same first-purchase check and event as trackSuccessfulPurchase.
        if (LocalUser.isFirstFirstSuccessfulPurchase()) {
            val extras = Bundle()
            val selectedPackage = this.selectedPackage
            extras.putBoolean("pay per minute", selectedPackage == null)
            selectedPackage?.let { pkg ->
                val currency = LocalUser.getCurrency().abbreviation
                extras.putString("package Price", "${if (pkg.asPrice().strikeThroughShouldBeShown()) pkg.asPrice().strikeThroughStationary else pkg.asPrice().stationary}")
                extras.putString("package Currency", currency)
            }
            EventTracker.getInstance().trackFirebaseEvent("purchase_fta", null)
        }
    }

    // <editor-fold desc="View Callbacks">
    override fun onProfileLoaded(result: UserProfile) {
        // The currency is stored even when the profile has no active terminal.
        LocalUser.setCurrency(result.currency)
        userProfile = result
        val primaryPhoneNumber: Terminal? = result.activeTerminal
        // Localization, the phone number text and the price refresh need an active terminal;
        // without one, userProfile is still set but the screen is not updated.
        if (userProfile != null && primaryPhoneNumber != null) {
            LocalUser.setUserProfile(result)
            localize()
            requireView().findViewById<AppCompatTextView>(R.id.expert_call_customer_phone_number).text = primaryPhoneNumber.phoneNumber
            setPricePerMinuteText()
        }
    }

    override fun onProfileFailedToLoad(error: Exception) {
        error.printStackTrace()
        // A failed profile load goes through toCrashlyticsAndLogout.
        error.toCrashlyticsAndLogout();
    }

    override fun onPromotionsLoaded(response: List<@JvmSuppressWildcards Promotion>?) {

    }

    override fun onPromotionsFailedToLoad(error: Exception?) {
    }

    override fun onPaymentDetailsReceived(callback: Runnable?, paymentResponse: PaymentResponse?) {
        // Any stored card number or IBAN counts as a usable payment method.
        val hasBankAccountOrCreditCard: Boolean = !paymentResponse?.creditCardData?.cardNumber.isNullOrEmpty() || !paymentResponse?.bankAccountData?.accountIBAN.isNullOrEmpty()

        // With a payment method and the fragment attached, the callback runs at once and the
        // method returns before the progress bar is hidden.
        if (!isAdded || !hasBankAccountOrCreditCard) {
            try {
                if (isAdded) {
                    val activity = activity
                    // Without a payment method, the payment screen opens; closing it pops this
                    // screen and then runs the waiting callback.
                    FragmentProvider.showPaymentScreen(if (activity is GeneralBaseActivity) activity else null, paymentResponse, Command<BaseFragment> {
                        onBackPressed()
                        callback?.run()
                    })
                }
            } catch (exception: Exception) {
                exception.toCrashlyticsAndLogout();
            }
        } else {
            if (callback != null) {
                try {
                    callback.run()
                } catch (exception: Exception) {
                    exception.toCrashlyticsAndLogout();
                }
            }
            return
        }
        showProgressBar(false)
    }

    override fun onPaymentDetailsFailedToRecieve(callback: Runnable?, error: Exception) {
        error.printStackTrace()
        error.toCrashlyticsAndLogout();
        // After reporting, the error is mapped to a dialog or the payment screen by
        // handleCallRequestError.
        handleCallRequestError(error)
        showProgressBar(false)
    }

    // <editor-fold desc="PhoneChanging Callbacks">

    override fun onProfileLoadSuccess(profile: UserProfile?) {
        // The following callbacks forward to the provider and are dropped while it is null, that
        // is, before the first fillData.
        phoneNumberMenuProvider?.onProfileLoadSuccess(profile)
    }

    override fun onProfileLoadFailed(error: Exception?) {
        phoneNumberMenuProvider?.onProfileLoadFailed(error)
    }

    override fun onTerminalChangeSuccess(profile: UserProfile) {
        // Terminal change results also hide the progress bar shown while the request ran.
        phoneNumberMenuProvider?.onTerminalChangeSuccess(profile.activeTerminal, requireActivity())
        showProgressBar(false)
    }

    override fun onTerminalChangeFailed(error: Exception?) {
        phoneNumberMenuProvider?.onTerminalChangeFailed(error!!)
        showProgressBar(false)
    }

    override fun onTerminalUpdateSuccess(profile: UserProfile?, newNumber: String?, terminalChargeTypeHasChanged: Boolean?) {
        phoneNumberMenuProvider?.onTerminalUpdateSuccess(profile, newNumber, terminalChargeTypeHasChanged)
        showProgressBar(false)
    }

    override fun onTerminalUpdateFailed(error: Exception?, terminalChargeTypeHasChanged: Boolean?) {
        phoneNumberMenuProvider?.onTerminalUpdateFailed(error, terminalChargeTypeHasChanged)
        showProgressBar(false)
    }

}
