/*
 * Lists the fixed rows of the profile menu through the shared menu interface. Each row gives an
 * optional title resource and name resource, an icon, and whether an arrow is shown. No entry
 * passes an analytics event id, so every gaEventName is null, and every entry sets showArrow to
 * true.
 */
package com.velmeren.shared.app.ui.mainMenu.menuItems

import com.velmeren.advisorapp.R

enum class ProfileMenuItems(
    override val titleResId: Int?,
    override val nameResId: Int?,
    override val icon: Int? = null,
    override val showArrow: Boolean = true,
    override val gaEventName: Int? = null
) : IMenuItems {
    /**
     * Both resource ids are null, so any label for this row has to come from outside the enum.
     */
    USER_NAME(null, null, R.drawable.ic_profile_user, true),
    ACTIVE_PHONE_NUMBER(
        R.string.my_belrozo_active_number, null, R.drawable.ic_profile_active_phone, true
    ),
    ACCOUNT_BALANCE(R.string.my_belrozo_account_ballance_label, null, R.drawable.ic_profile_balance, true),
    PAYMENT_METHODS(
        R.string.user_profile_paymentmethods_header_active,
        R.string.profile_payment_no_data,
        R.drawable.ic_profile_payment,
        true),
    PROMOTIONS(
        R.string.profile_promotions_title, R.string.menu_title_voucher, R.drawable.ic_profile_promotions, true),
    ACTIVITY(R.string.profile_activity_title, R.string.profile_activity_subtitle, R.drawable.ic_profile_activity, true),
    ABOUT_APP(R.string.profile_about_title, R.string.menu_title_about_app, R.drawable.ic_profile_logo, true);
}
