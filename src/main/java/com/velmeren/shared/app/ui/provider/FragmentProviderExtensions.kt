@file:JvmName("FragmentProviderExtensions")

package com.velmeren.shared.app.ui.provider

import com.velmeren.shared.app.base.GeneralBaseActivity

/**
 * Opens the expert details pager on expertNo, paging through experts; expertName is the name
 * of the opened expert and expertNames the names in the order of experts.
 */
fun GeneralBaseActivity.showExpertDetailsPagerFragment(
    expertNo: Int,
    experts: ArrayList<Int>,
    expertName: String?,
    expertNames: ArrayList<String>
) = FragmentProvider.showExpertDetailsPagerFragment(this, expertNo, experts, expertName, expertNames)

fun GeneralBaseActivity.showStartChatFragment(listingNo: String) =
    FragmentProvider.showStartChatFragment(this, listingNo)
