@file:JvmName("FragmentProviderExtensions")

package com.velmeren.shared.app.ui.provider

import com.velmeren.shared.app.base.GeneralBaseActivity

/**
 * Opens the expert details pager on expertNo, paging through experts; currentPosition is the name
 * of the opened expert and expertCheckList the names in the order of experts.
 */
fun GeneralBaseActivity.showExpertDetailsPagerFragment(
    expertNo: Int,
    experts: ArrayList<Int>,
    currentPosition: String?,
    expertCheckList: ArrayList<String>
) = FragmentProvider.showExpertDetailsPagerFragment(this, expertNo, experts, currentPosition, expertCheckList)

fun GeneralBaseActivity.showStartChatFragment(listingNo: String) =
    FragmentProvider.showStartChatFragment(this, listingNo)
