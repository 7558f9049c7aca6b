/*
 * Pairs each bottom bar tab with an Int type: an R.id value, except that FAVORITES uses a fixed
 * literal.
 */
package com.velmeren.shared.app.base

import com.velmeren.advisorapp.R

enum class BottomBarTabs(val type: Int){
    FAVORITES(1029384751),
    MAIL(R.id.action_qmail),
    EXPERT_LIST(R.id.action_readers),
    HOROSCOPE(R.id.action_horoscope),
    PROFILE(R.id.action_profile),
    NOTIFICATION(R.id.action_notification),
    LOGIN(R.id.action_login)
}
