/*
 * Drives a paged questionnaire: once the view exists it asks the view model for categories, shows
 * a progress bar while they load, and on success fills a ViewPager2 with one page per model. A tap
 * on a page item moves to the next page, and on the last page it hands the whole list to an
 * activity-scoped SharedViewModel and opens the result fragment. The back button, close button,
 * dots indicator and page-change callback are wired only after data arrives, so none of them work
 * before the first Success.
 */
package com.velmeren.shared.app.ui.bestmatch.questions

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.velmeren.shared.app.base.BottomBarTabs
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.SharedViewModel
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.createErrorDialog
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.base.viewPagerAnimators.ZoomOutPageTransformerVp2
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.ui.bestmatch.BestmatchBaseFragment
import com.velmeren.shared.app.ui.bestmatch.BestmatchModel
import com.velmeren.shared.app.ui.bestmatch.BestmatchViewModel
import com.velmeren.shared.app.ui.bestmatch.questions.adapter.BestmatchVpAdapter
import com.velmeren.shared.app.ui.bestmatch.result.BestmatchResultFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.common.android.utils.logging.Logger
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import de.belrozo.app.R

import javax.inject.Inject

class BestmatchFragment: BestmatchBaseFragment() {
    private val TAG = BestmatchFragment::class.java.simpleName
    /**
     * Starts empty and is replaced on every Success, and the same list goes to both the adapter
     * and the SharedViewModel.
     */
    private var pages: List<BestmatchModel> = listOf()
    /**
     * Assigned in initRecyclerView before any click can happen, so the click lambda can read
     * itemCount without hitting an uninitialized lateinit.
     */
    private lateinit var viewPagerAdapter: BestmatchVpAdapter

    //back button is visible on every page except the first one
    private val viewPager2PageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            if (position != 0) {
                requireView().findViewById<AppCompatImageButton>(R.id.bestmatchBackButton).visibility =
                    View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the header layout does
                // not shift when moving to or from page 0.
                requireView().findViewById<AppCompatImageButton>(R.id.bestmatchBackButton).visibility =
                    View.INVISIBLE
            }
        }
    }

    @Inject
    lateinit var bestmatchViewModel: BestmatchViewModel
    @Inject
    lateinit var bestmatchResultFragment: BestmatchResultFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because reading the lateinit bestmatchViewModel before
        // injection throws UninitializedPropertyAccessException.
        getComponent(ApplicationComponent::class.java).inject(this)
        baseViewModel = bestmatchViewModel
        bestmatchViewModel.projectType = DebugMenu.projectType("reader")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeLiveData()
        bestmatchViewModel.requireCategories()
    }

    private fun subscribeLiveData() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, and
        // requireView() inside is only called while a view exists.
        bestmatchViewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Loading -> requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                is ErrorState -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    it.throwable.toCrashlyticsAndLogout()
                    // A null message becomes the text "null" through toString().
                    requireContext().createErrorDialog(it.throwable.message.toString()).show()
                }
                is Success -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    pages = it.data
                    // Each Success rebuilds the adapter and rewires the pager from the new pages.
                    initRecyclerView()
                }
            }
        }
    }

        private fun initRecyclerView() {
            requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager).setPageTransformer(ZoomOutPageTransformerVp2())
            viewPagerAdapter = BestmatchVpAdapter(requireContext(), pages) { item, position ->
                Logger.d(TAG, "Pressed - Item: $item, position: $position")
                // Compares the pager's current page with the last index, not the clicked position;
                // with 5 pages, a click while currentItem is 4 finishes, and at 2 it moves to 3.
                if (requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager).currentItem == (viewPagerAdapter.itemCount - 1)) {
                    //when click last question/last screen position navigate to BestmatchResultFragment
                    val sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
                    // The activity scope lets the result fragment read the same list after this
                    // fragment is replaced.
                    sharedViewModel.addBestmatchModel(pages)
                    changeFragment(requireActivity(), bestmatchResultFragment)
                } else {
                    requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager)
                        .setCurrentItem(requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager).currentItem + 1, true)
                }
            }

            requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager).adapter = viewPagerAdapter
            requireView().findViewById<DotsIndicator>(R.id.bestmatchViewPagerIndicator)
                .setViewPager2(requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager))

            requireView().findViewById<AppCompatImageButton>(R.id.bestmatchCloseButton)
                .setOnClickListener { selectBottomTab(BottomBarTabs.EXPERT_LIST) }

            requireView().findViewById<AppCompatImageButton>(R.id.bestmatchBackButton)
                .setOnClickListener {
                    // Moves back one page with animation. Page 0 hides this button, so in normal
                    // use currentItem is at least 1 here.
                    requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager)
                        .setCurrentItem(requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager).currentItem - 1, true)
                }

            requireView().findViewById<ViewPager2>(R.id.bestmatchViewPager).registerOnPageChangeCallback(
                viewPager2PageChangeCallback)
            
        }

    override fun getLayout(): Int {
        // The layout id comes from a different R class than the view ids used above.
        return com.velmeren.advisorapp.R.layout.fragment_bestmatch
    }

    override fun localize() {

    }
}
