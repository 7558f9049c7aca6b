/*
 * Pager adapter that builds each page's fragment from its FragmentPagerItem and keeps weak
 * references to live fragments by position. This lets getPage return the fragment at a position
 * without keeping it in memory. instantiateItem records each entry and destroyItem removes it,
 * while the base class, set to resume only the current fragment, owns the fragments themselves.
 * Saved state drops the base class's per-fragment states.
 */
package com.velmeren.shared.app.ui.expertDetails

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import java.lang.ref.WeakReference

class FragmentDetailsPagerAdapter
/**
 * @param fm A [FragmentManager] to manage Fragment.
 * @param pages A [FragmentPagerItems] that contains information for page title and Fragment class.
 */
(val fm: FragmentManager, val pages: FragmentPagerItems) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    // Maps position to fragment. A lookup gives nothing, or a cleared reference, when the page was
    // never created, was destroyed, or its fragment was garbage-collected.
    private var holder: SparseArrayCompat<WeakReference<Fragment>>

    init {
        holder = SparseArrayCompat<WeakReference<Fragment>>(pages.size)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        // The base class calls this only when it has no fragment for the position. The fragment
        // class and title come from pages at the same index.
        return getPagerItem(position).instantiate(pages.getContext(), position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // The base class may hand back a fragment it already holds, so the entry is overwritten on
        // every instantiate.
        if (item is Fragment) {
            holder.put(position, WeakReference(item))
        }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, object1: Any) {
        holder.remove(position)
        super.destroyItem(container, position, object1)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getPagerItem(position).getTitle()
    }

    override fun getPageWidth(position: Int): Float {
        return super.getPageWidth(position)
    }

    fun getPage(position: Int): Fragment? {
        val weakRefItem = holder.get(position)
        // Returns null when nothing is recorded for the position or the weak reference has been
        // cleared.
        return weakRefItem?.get()
    }

    protected fun getPagerItem(position: Int): FragmentPagerItem {
        return pages.get(position)
    }

    override fun saveState(): Parcelable? {
        // With the states array set to null, restoreState finds no saved fragment states, so pages
        // are rebuilt through getItem instead of being restored.
        val savedState = super.saveState() as Bundle?
        savedState?.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
        return savedState
    }
}
