/*
 * Enumerates the About-app submenu entries in declaration order. Each entry carries only the
 * string resource id of its label, which is the one member these entries override from the shared
 * menu interface.
 */
package com.velmeren.shared.app.ui.mainMenu.menuItems

import com.velmeren.advisorapp.R

enum class SubmenuAboutAppItems(override val nameResId: Int?) : IMenuItems {
    QUESTIONS_ANSWERS(R.string.faq_title),
    RECOMMENDATIONS(R.string.menu_title_recommend),
    CONTACT(R.string.menu_contact),
    AGB(R.string.menu_terms_conditions),
    PRIVACY_POLICY(R.string.menu_privacy_policy),
    IMPRINT(R.string.menu_title_imprint),
    CANCELLATION_POLICY(R.string.menu_title_cancellation_policy),
    DISCOVER_APP(R.string.first_start_button_tour);

}
