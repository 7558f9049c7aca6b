/*
 * Runs a paged introduction and then hands over to the onboarding screen. Once the view exists it
 * observes the view model's page state and asks the model to build the pages. Loading shows the
 * progress bar. An error hides it, passes the throwable to toCrashlyticsAndLogout and shows a
 * dialog. Success fills the pager. Tapping a page moves forward one page, and on the last page it
 * replaces this fragment with the injected OnBoardingFragment, as the close button also does. The
 * toolbar stays hidden while this fragment is shown.
 */
package com.velmeren.shared.app.ui.introduction

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.createErrorDialog
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.base.viewPagerAnimators.ZoomOutPageTransformerVp2
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.bestmatch.questions.adapter.IntroductionVpAdapter
import com.velmeren.shared.app.ui.onBoarding.OnBoardingFragment
import com.common.android.utils.logging.Logger
import common.android.utils.localization.Localise
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_bestmatch.*

class IntroductionFragment : BaseFragment() {

    private val TAG = IntroductionFragment::class.java.simpleName

    @Inject
    lateinit var introductionViewModel: IntroductionViewModel

    @Inject
    lateinit var localise: Localise

    @field: Inject
    lateinit var onBoardingFragment : OnBoardingFragment


    private lateinit var viewPagerAdapter: IntroductionVpAdapter

    override fun getLayout(): Int {
        return R.layout.fragment_bestmatch
    }

    override fun localize() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next line; reading the lateinit view model earlier
        // would throw.
        getComponent(ApplicationComponent::class.java).inject(this)

        baseViewModel = introductionViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeLiveData()
        introductionViewModel.generatePages(localise)
        showToolbar(false)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Brings back the toolbar that onViewCreated hid.
        showToolbar(true)
    }

    private fun subscribeLiveData() {
        // The observer is tied to the view lifecycle, so it stops before the synthetic view
        // references go stale.
        introductionViewModel.introductionPagesLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> {
                    progressBar.visibility = View.VISIBLE
                }
                is ErrorState -> {

                    progressBar.visibility = View.GONE

                    it.throwable.toCrashlyticsAndLogout()
                    // A null message becomes the text "null" here.
                    requireContext().createErrorDialog(it.throwable.message.toString()).show()
                }
                is Success -> {

                    progressBar.visibility = View.GONE

                    // Each Success builds a new adapter and registers the page callback again.
                    initRecyclerView(it.data)
                }

            }
        })
    }

    private fun initRecyclerView(pages: List<IntroductionPageModel>) {
        bestmatchViewPager.setPageTransformer(
            ZoomOutPageTransformerVp2()
        )

        // The callback checks the pager's current item, not the tapped position. With three pages,
        // taps on items 0 and 1 advance the pager, and a tap on item 2 (itemCount - 1) leaves for
        // onboarding.
        val callback:(IntroductionPageModel, Int) -> Unit = { item: IntroductionPageModel, position: Int ->
                Logger.d(TAG, "Pressed - Item: $item, position: $position")

                if (bestmatchViewPager.currentItem == viewPagerAdapter.itemCount -1) {
                    goToNextPage()
                } else {
                    bestmatchViewPager.setCurrentItem(bestmatchViewPager.currentItem + 1, true)
                }
            }

        viewPagerAdapter = IntroductionVpAdapter(requireContext(), pages, callback)
        bestmatchViewPager.adapter = viewPagerAdapter

        bestmatchViewPagerIndicator.setViewPager2(bestmatchViewPager)

        bestmatchCloseButton.setOnClickListener {
            goToNextPage()
        }

        bestmatchBackButton.setOnClickListener {
            // On page 0 the back button is made invisible by the page callback below.
            bestmatchViewPager.setCurrentItem(bestmatchViewPager.currentItem -1, true)
        }

        // Registered after the adapter is set, so onPageSelected reports positions within this
        // adapter's pages.
        bestmatchViewPager.registerOnPageChangeCallback( viewPager2PageChangeCallback )
    }

    private fun goToNextPage(){

        changeFragment(requireActivity(), onBoardingFragment)

    }

    val viewPager2PageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            if (position == 0) bestmatchBackButton.visibility = View.INVISIBLE else bestmatchBackButton.visibility = View.VISIBLE
        }
    }

}
