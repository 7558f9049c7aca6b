package com.velmeren.shared.app.ui.expertsList

import androidx.fragment.app.Fragment
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.ui.provider.FragmentProvider

/**
 * The action that opens the chat start page of the listing, from the fragment's activity.
 */
fun openChatAction(fragment: Fragment, listingNo: String): () -> Unit = {
    FragmentProvider.showStartChatFragment(fragment.activity as? GeneralBaseActivity, listingNo)
}
