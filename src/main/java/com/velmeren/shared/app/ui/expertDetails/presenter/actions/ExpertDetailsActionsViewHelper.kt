/*
 * Fills an expert detail screen's promotion banner and its row of four action buttons (call,
 * appointment, mail, chat) from a ContentItemForDetails. fillViews is the entry point. It first
 * writes the banner text through showPromotionBannerByExpert. Then, for each button, it asks
 * checkIfNeedShowingButton whether the button may appear, finds the matching product with
 * findAndGetSpecificProduct, and passes it on to setActionButtonIcon and showPriceForProduct.
 * Visibility comes from remote config flags, the DebugMenu flag check and whether a product of the
 * matching type exists. The banner text is read back from its TextView, so it must be written
 * before the banner layout's visibility is set.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter.actions

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.localizationStr
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.getCallProduct
import com.velmeren.shared.app.model.expert.isExpertInReaderList
import com.velmeren.shared.app.model.expert.showBonusIcon
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType
import com.velmeren.shared.app.model.expert.expertNewModels.setTextInSeparatedFields
import com.velmeren.shared.app.model.expert.expertNewModels.ProductItemExtensions
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.promotion.Promotion
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes.CALL
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes.CHAT
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes.MAIL
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes.TIMED
import com.velmeren.shared.app.ui.helper.Price
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.common.android.utils.logging.Logger
import common.android.utils.helpers.FirebaseRemoteConfigUtil
import de.belrozo.app.R
import java.util.Locale

@SuppressLint("SetTextI18n")
object ExpertDetailsActionsViewHelper {

    /**
     * Remote config keys, each read through FirebaseRemoteConfigUtil.getBoolean; a false value
     * hides the matching button, except CALL, which checkIfNeedShowingButton accepts before any
     * key is read.
     */
    private const val FIREBASE_KEY_TIMED = "appointment_android"
    const val FIREBASE_KEY_CALL = "call_android"
    const val FIREBASE_KEY_CHAT = "chat_android"
    const val FIREBASE_KEY_MAIL = "mail_android"

    /**
     * Binds the rows in a fixed order: item1 is CALL, item2 TIMED, item3 MAIL, item4 CHAT. When
     * barActionsInRecycler is true the bar gets the background color, shows button labels and may
     * show the promotion layout; when false, labels and the promotion layout stay hidden. Each row
     * view must contain rowActionsButton, rowActionsButtomName and the price views that
     * showPriceForProduct looks up.
     */
    @SuppressLint("SetTextI18n")
    fun fillViews(
        expertDetails: ContentItemForDetails,
        promotionText: TextView,
        promotionLayout: LinearLayoutCompat,
        rowActionsItem1: View,
        rowActionsItem2: View,
        rowActionsItem3: View,
        rowActionsItem4: View,
        barActionsInRecycler: Boolean
    ) {
        // Runs first because the check below reads promotionText.text back; if it returns early
        // because the user has no promotions, the label keeps whatever text it already held.
        showPromotionBannerByExpert(promotionText, expertDetails)
        if (barActionsInRecycler) {
            // Safe cast: if the parent is not a ConstraintLayout or holds no
            // rowActionsButtonBackground view, no background color is set.
            val masterView = (promotionLayout.parent as? ConstraintLayout)?.findViewById<View>(R.id.rowActionsButtonBackground)
            masterView?.setBackgroundColor(ContextCompat.getColor(promotionLayout.context, R.color.background))
        }

        val promotionLabelText = promotionText.text
        // The promotion layout is shown only when there is banner text and the bar is in the
        // recycler; every other combination hides it.
        if (promotionLabelText.isEmpty()) {
            promotionLayout.visibility = View.GONE
        } else {
            if (barActionsInRecycler) {
                promotionLayout.visibility = View.VISIBLE
            } else {
                promotionLayout.visibility = View.GONE
            }
        }

        val context = promotionLayout.context

        // checkIfNeedShowingButton returns true for CALL before reading any flag, so this row
        // always takes the visible branch.
        if (!checkIfNeedShowingButton(rowActionsItem1, FIREBASE_KEY_CALL, CALL)) {
            rowActionsItem1.visibility = View.GONE
        } else {
            rowActionsItem1.visibility = View.VISIBLE

            val callproduct = expertDetails.getCallProduct()
            // The "call" label appears only when a call product exists and is available; a missing
            // product or any other availability gets the callback title.
            val text = when {
                callproduct == null -> context.localizationStr(R.string.expert_list_callback_button_title)
                ProductItemExtensions.isAvailable(callproduct) -> context.localizationStr(R.string.expert_details_actions_call)
                else -> context.localizationStr(R.string.expert_list_callback_button_title)
            }
            rowActionsItem1.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).text = text.toUpperCase(Locale.getDefault())

            // With no call product, the row falls back to the callback icon and a shade1-grey
            // label, and no price is filled in.
            val productFoundForActionCall = findAndGetSpecificProduct(expertDetails, CALL)
            if (productFoundForActionCall != null) {
                rowActionsItem1.visibility = View.VISIBLE
                setActionButtonIcon(CALL, rowActionsItem1, expertDetails)
                showPriceForProduct(CALL, expertDetails, rowActionsItem1)
            } else {
                rowActionsItem1.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_call_callback)
                rowActionsItem1.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).setTextColor(ContextCompat.getColor(context, R.color.shade1))
            }
        }
        // The label shows only in the recycler variant.
        rowActionsItem1.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).visibility = if (barActionsInRecycler) VISIBLE else GONE

        if (!checkIfNeedShowingButton(rowActionsItem2, FIREBASE_KEY_TIMED, TIMED)) {
            rowActionsItem2.visibility = View.GONE
        } else {
            rowActionsItem2.visibility = View.VISIBLE
            rowActionsItem2.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).text = context.localizationStr(R.string.expert_details_actions_termin).toUpperCase(Locale.getDefault())

            // Without a TIMED product the row stays visible with the inactive appointment icon and
            // a grey label, whereas CHAT hides its whole row in the same case.
            val productFoundForActionTimed = findAndGetSpecificProduct(expertDetails, TIMED)
            if (productFoundForActionTimed != null) {
                rowActionsItem2.visibility = View.VISIBLE
                setActionButtonIcon(TIMED, rowActionsItem2, expertDetails)
                showPriceForProduct(TIMED, expertDetails, rowActionsItem2)
            } else {
                rowActionsItem2.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_termin_inactive)
                rowActionsItem2.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).setTextColor(ContextCompat.getColor(context, R.color.shade1))
            }
            rowActionsItem2.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).visibility = if (barActionsInRecycler) VISIBLE else GONE
        }

        if (!checkIfNeedShowingButton(rowActionsItem3, FIREBASE_KEY_MAIL, MAIL)) {
            rowActionsItem3.visibility = View.GONE
        } else {
            rowActionsItem3.visibility = View.VISIBLE
            // MAIL is never looked up as a product: it always gets the active mail icon and no
            // price.
            rowActionsItem3.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).text = context.localizationStr(R.string.expert_details_actions_mail).toUpperCase(Locale.getDefault())
            rowActionsItem3.visibility = View.VISIBLE
            setActionButtonIcon(MAIL, rowActionsItem3, expertDetails)

            rowActionsItem3.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).visibility = if (barActionsInRecycler) VISIBLE else GONE
        }
        // Applied after the remote config result, so with this flag set the mail row ends hidden
        // whatever the earlier branch did.
        if (DebugMenu.isViversum()) {
            rowActionsItem3.visibility = GONE
        }

        if (!checkIfNeedShowingButton(rowActionsItem4, FIREBASE_KEY_CHAT, CHAT)) {
            rowActionsItem4.visibility = View.GONE
        } else {
            rowActionsItem4.visibility = View.VISIBLE
            rowActionsItem4.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).text = context.localizationStr(R.string.expert_details_actions_chat).toUpperCase(Locale.getDefault())

            // A CHAT row with no chat product is hidden even though the remote flag allowed it.
            val productFoundForActionChat = findAndGetSpecificProduct(expertDetails, CHAT)
            if (productFoundForActionChat != null) {
                rowActionsItem4.visibility = View.VISIBLE
                setActionButtonIcon(CHAT, rowActionsItem4, expertDetails)
                showPriceForProduct(CHAT, expertDetails, rowActionsItem4)
            } else {
                rowActionsItem4.visibility = View.GONE
            }
            rowActionsItem4.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).visibility = if (!barActionsInRecycler) GONE else VISIBLE
        }
    }

    /**
     * Decides in order: CALL is always allowed; when the DebugMenu flag check is true, MAIL and
     * TIMED are refused; otherwise the remote config boolean for firebaseKey decides. Example:
     * CHAT with the flag check false and the chat key false gives false. The view argument is only
     * logged.
     */
    fun checkIfNeedShowingButton(rowActionsItem: View, firebaseKey: String, actionType: ActionTypes): Boolean {
        Logger.d("checkIfNeedShowingButton", "Checking vie: $rowActionsItem")
        if (actionType == CALL) {
            return true
        }
        // True means the action may still be shown; false refuses it before remote config is read.
        val dynamicHiddenRules = if (DebugMenu.isViversum()) {
            when (actionType) {
                MAIL -> false
                TIMED -> false
                else -> true
            }
        } else {
            true
        }
        if (!dynamicHiddenRules) {
            return false
        } else if (!FirebaseRemoteConfigUtil.getBoolean(firebaseKey)) {
            return false
        }
        return true
    }

    /**
     * Stores actionTypeString as an extra on the current activity intent, keyed by the ActionTypes
     * class's simple name, and sets that intent back on the activity. If context is not a
     * MainActivity, the cast throws; the exception is caught and printed and nothing is stored.
     */
    @JvmStatic
    fun setActionButtonIntentVal(context: Context, actionTypeString: String) {
        try {
            val intent = (context as MainActivity).intent
            intent.putExtra(ActionTypes::class.java.simpleName, actionTypeString)
            context.setIntent(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the icon from the action type and, for CHAT and CALL, from the product's
     * availability string. CHAT has three states: available gives the active icon, busy the
     * reservation icon, anything else (including no product) the inactive icon with a grey label.
     * CALL has two: available gives active, anything else callback. TIMED and MAIL always get
     * their active icon.
     */
    @JvmStatic
    private fun setActionButtonIcon(actionType: ActionTypes, view: View, expertDetails: ContentItemForDetails) {
        val product = findAndGetSpecificProduct(expertDetails, actionType)
        when (actionType) {
            TIMED -> {
                view.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_termin_active)
            }
            MAIL -> {
                view.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_mail_active)
            }
            CHAT -> {
                // equals on a nullable String: a null product or availability compares false, so
                // it falls through to the inactive branch.
                if (product?.availability.equals(AvailabilityType.AVAILABLE.status)) {
                    view.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_chat_active)
                } else if (product?.availability.equals(AvailabilityType.BUSY.status)) {
                    view.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_chat_reservation)
                } else {
                    view.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_chat_inactive)
                    view.findViewById<AppCompatTextView>(R.id.rowActionsButtomName).setTextColor(ContextCompat.getColor(view.context, R.color.shade1))
                }
            }
            CALL -> {
                if (product?.availability == AvailabilityType.AVAILABLE.status) {
                    view.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_call_active)
                } else {
                    view.findViewById<AppCompatImageView>(R.id.rowActionsButton).setImageResource(R.drawable.cta_big_uni_call_callback)
                }
            }
            else -> {}
        }
    }

    /**
     * Makes the price block visible, then fills it from the product's price. If the product has a
     * strikethrough price, setTextInSeparatedFields fills the views; otherwise generatePrice
     * builds a Price that Price.setText spreads over the old, new and normal price views.
     */
    @JvmStatic
    private fun showPriceForProduct(actionType: ActionTypes, expertDetails: ContentItemForDetails, productView: View) {
        val view = productView.findViewById<ConstraintLayout>(R.id.rowActionsPromotionLayout)
        view.visibility = VISIBLE
        // Each branch looks up the product for its own action type; any other value yields null,
        // which later produces zero prices.
        val product = when (actionType) {
            CHAT -> {
                findAndGetSpecificProduct(expertDetails, ActionTypes.CHAT)
            }
            TIMED -> {
                findAndGetSpecificProduct(expertDetails, ActionTypes.TIMED)
            }
            MAIL -> {
                findAndGetSpecificProduct(expertDetails, ActionTypes.MAIL)
            }
            CALL -> {
                findAndGetSpecificProduct(expertDetails, ActionTypes.CALL)
            }
            else -> {
                null
            }
        }

        val strPrice: Double? = product?.price?.strikethroughPrice
        if (strPrice != null) {
            val productPrice = product?.price
            if (productPrice != null) {
                productPrice.setTextInSeparatedFields(
                    if (strPrice > 0.0 && strPrice > (productPrice.price ?: 0.0)) {
                        productView.findViewById<AppCompatTextView>(R.id.rowActionsPromotionNewPrice)
                    } else {
                        productView.findViewById<AppCompatTextView>(R.id.rowActionsNormalPrice)
                    },
                    productView.findViewById<AppCompatTextView>(R.id.rowActionsPromotionOldPrice),
                    false,
                    true
                )
            }
        } else {
            // Reached when there is no strikethrough price, including when the product is null, in
            // which case generatePrice supplies zero values.
            Price.setText(
                generatePrice(ViewHelper.showMobilePriceHintLabel(), product),
                productView.findViewById(R.id.rowActionsPromotionOldPrice),
                productView.findViewById(R.id.rowActionsPromotionNewPrice),
                productView.findViewById(R.id.rowActionsNormalPrice),
                true
            )
        }
    }

    /**
     * hasScond is true when the product has no parent group, when there is no gratis call, or when
     * the group value's last digit is 1; then both the price and the strikethrough price go into
     * Price. Otherwise a single value is used: the price when isMobilePrice is true, else the
     * strikethrough price. Missing values become 0.0f. Example: group 12 with a gratis call ends
     * in "2", so one value is used.
     */
    @JvmStatic
    private fun generatePrice(isMobilePrice: Boolean, product: ProductsItem?): Price {
        // Without a parent group or a gratis call the full price pair is shown
        val hasScond = product?.productTypeParentGroup?.let {
            // The comparison uses the last character of the group's string form, so 1 and 21
            // qualify but 12 does not.
            !ViewHelper.hasGratisCall() || it
                .toString()
                .takeLast(1) == "1"
        }
            ?: true
        val price = if (hasScond) {
            Price(
                product?.price?.price?.toFloat() ?: 0.0f,
                product?.price?.strikethroughPrice?.toFloat() ?: 0.0f
            )
        } else {
            Price((if (isMobilePrice) product?.price?.price?.toFloat() else product?.price?.strikethroughPrice?.toFloat()) ?: 0.0f)
        }
        return price
    }

    /**
     * Returns the first product whose type matches the action's productType, ignoring case. Null
     * entries and null types never match, and no match returns null; with duplicates, list order
     * decides which one wins.
     */
    @JvmStatic
    fun findAndGetSpecificProduct(expertDetails: ContentItemForDetails, actionTypes: ActionTypes): ProductsItem? {
        return expertDetails.products.firstOrNull { it?.type.equals(actionTypes.productType, true) }
    }

    /**
     * Returns without touching the label when the user has no promotion list, the label is null or
     * expertDetails is null. Otherwise it clears the label first, so an expert without the bonus
     * icon, or with no matching promotions, ends with empty text. When there is text, it is
     * colored with color, which defaults to the promotion color.
     */
    @JvmStatic
    fun showPromotionBannerByExpert(promotionTextLabel: TextView?, expertDetails: ContentItemForDetails?, color: Int = R.color.promotion) {
        if (LocalUser.getUserPromotions() == null || LocalUser.getUserPromotions()?.promotionList == null) return
        promotionTextLabel?.let {
            if (expertDetails != null) {
                promotionTextLabel.text = ""

                if (expertDetails.showBonusIcon()) {
                    val userPromotions = LocalUser.getUserPromotions()
                    // toSet drops equal duplicates while keeping first-occurrence order.
                    // Promotions tied to an expert (expertNo not 0) then stay only for that
                    // expert, and free calls stay only if the expert is in the reader list;
                    // expertNo 0 means the promotion applies to any expert.
                    val promos = userPromotions?.promotionList
                        ?.toSet()
                        ?.toMutableList()
                        ?.filter {
                            if (it.expertNo != 0) {
                                it.expertNo == expertDetails.expertNo
                            } else {
                                true
                            }
                        }
                        ?.filter { vouchers ->
                            if (vouchers.promotionType == Promotion.Type.FreeCall) {
                                expertDetails.isExpertInReaderList()
                            } else {
                                true
                            }
                        }
                    // Free calls take precedence over all other promotions
                    val shownPromotions =
                        if ((promos ?: mutableListOf()).any { promotions -> promotions.promotionType == Promotion.Type.FreeCall }) {
                            promos
                                ?.filter { promotions -> promotions.promotionType == Promotion.Type.FreeCall }
                        } else {
                            promos
                        }?.toMutableList() ?: mutableListOf()
                    val text = if (shownPromotions.isNotEmpty()) {
                        // Only the first three remaining promotions, in list order, are turned
                        // into banner text.
                        val preFiled = ArrayList(shownPromotions.take(3))
                        ViewHelper.textFromPromosArray(preFiled)
                    } else {
                        ""
                    }
                    // Empty text leaves the label cleared and its color unchanged.
                    if (text.isEmpty()) {
                        return@let
                    }
                    promotionTextLabel.text = text
                    promotionTextLabel.setTextColor(ContextCompat.getColor(promotionTextLabel.context, color))
                }
            }
        }
    }

    /**
     * Gives each non-null row a bold label, a regular old price and medium new and normal prices,
     * and gives promotionText the medium font when it is present; null rows are skipped.
     */
    @JvmStatic
    fun setFonts(promotionText: TextView?, rowActions: List<View?>) {
        for (actionTypeView in rowActions) {
            if (actionTypeView != null) {
                ViewExtensions.setFont(actionTypeView.findViewById<AppCompatTextView>(R.id.rowActionsButtomName), FontType.BOLD_AUTO_SPECIAL.font)
                ViewExtensions.setFont(actionTypeView.findViewById<AppCompatTextView>(R.id.rowActionsPromotionOldPrice), FontType.REGULAR_AUTO_SPECIAL.font)
                ViewExtensions.setFont(actionTypeView.findViewById<AppCompatTextView>(R.id.rowActionsPromotionNewPrice), FontType.MEDIUM_AUTO_SPECIAL.font)
                ViewExtensions.setFont(actionTypeView.findViewById<AppCompatTextView>(R.id.rowActionsNormalPrice), FontType.MEDIUM_AUTO_SPECIAL.font)
            }
        }
        if (promotionText != null) {
            ViewExtensions.setFont(promotionText, FontType.MEDIUM_AUTO_SPECIAL.font)
        }
    }
}
