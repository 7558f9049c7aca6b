package com.velmeren.shared.app.ui.myBelrozo.activityOfUser

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velmeren.shared.app.base.localization

/**
 * One list page per tab of the activity pager. Each page hands its clicks (the loaded expert, or
 * null for its empty-list button) to clickListener.
 */
class ActivityOfUserAdapter(
    private val fragment: Fragment,
    private val tabs: Array<ActivityOfUserTabsEnum>,
    private val clickListener: (Any?) -> Unit
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        val args = Bundle().apply {
            putParcelable("TAB", tab)
            putString("title", fragment.localization(tab.titleResource))
        }
        return ActivityOfUserListFragment.newInstance(args).apply {
            setClickListener(clickListener)
        }
    }
}
