package com.velmeren.shared.app.ui.mainMenu.menuItems

import com.velmeren.advisorapp.R

/**
 * Positional arguments are titleResId, nameResId, icon, showArrow. No entry sets gaEventName, so
 * it stays null.
 */
enum class ProfileMenuItems(
    override val titleResId: Int?,
    override val nameResId: Int?,
    override val icon: Int? = null,
    override val showArrow: Boolean = true,
    override val gaEventName: Int? = null
) : IMenuItems {
    USER_NAME(null, null, 2131165850, true),
    ACTIVE_PHONE_NUMBER(
        R.string.my_belrozo_active_number, null, 2131165843, true
    ),
    ACCOUNT_BALANCE(R.string.my_belrozo_account_ballance_label, null, 2131165846, true),
    PAYMENT_METHODS(
        R.string.user_profile_paymentmethods_header_active,
        R.string.profile_payment_no_data,
        2131165847,
        true),
    PROMOTIONS(
        R.string.profile_promotions_title, R.string.menu_title_voucher, 2131165848, true),
    ACTIVITY(R.string.profile_activity_title, R.string.profile_activity_subtitle, 2131165844, true),
    ABOUT_APP(R.string.profile_about_title, R.string.menu_title_about_app, R.drawable.ic_profile_logo, true);
}
