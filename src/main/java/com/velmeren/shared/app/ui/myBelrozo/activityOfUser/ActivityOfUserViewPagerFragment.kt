/*
 * Shows the user's activity as swipeable ViewPager2 pages with a linked tab strip. The title comes
 * from the fragment arguments, and the injected view model also becomes the base view model. Once
 * the view exists, the pages and tab labels are built from the view model's tabs, and clicks
 * inside a page either open a callback screen or return to the expert list tab.
 */
package com.velmeren.shared.app.ui.myBelrozo.activityOfUser

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.velmeren.shared.app.base.BottomBarTabs
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.GeneralBaseExpertCallFragment
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.base.viewPagerAnimators.DepthPageTransformerVp2
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment
import com.google.android.material.tabs.TabLayoutMediator
import de.belrozo.app.R

class ActivityOfUserViewPagerFragment : BaseFragment() {


  /**
   * Set only when the arguments carry a "title" string; calling getTitle before that throws,
   * because the property is lateinit.
   */
  private lateinit var mTitle: String

  override fun getTitle() = mTitle

  internal lateinit var activityViewModel: ActivityOfUserViewModel

  override fun getLayout(): Int =
    com.velmeren.advisorapp.R.layout.user_activity_view_pager_fragment

  private lateinit var adapter: ActivityOfUserAdapter

  override fun setArguments(args: Bundle?) {
    super.setArguments(args)
    // A null bundle or a missing key leaves mTitle unassigned.
    args?.getString("title")?.let {
      mTitle = it
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before the next line, which reads the lateinit activityViewModel.
    getComponent(ApplicationComponent::class.java).inject(this)
    baseViewModel = activityViewModel
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViewPager()
  }

  override fun onPause() {
    super.onPause()

  }

  override fun onDestroy() {
    super.onDestroy()

  }

  override fun onDetach() {
    super.onDetach()

  }

  /**
   * Called from onViewCreated, because requireView throws if no view exists yet.
   */
  private fun initViewPager() {
    val tabs = activityViewModel.tabs
    // For a ContentItemForDetails, opens ExpertCallbackFragment on the back stack with the item
    // and its listing number as a string; any other value pops the back stack and selects the
    // expert list tab.
    adapter = ActivityOfUserAdapter(this, tabs, { expert ->
      if (expert is ContentItemForDetails) {
        val expertCallbackFragment: GeneralBaseExpertCallFragment = ExpertCallbackFragment()
        val args = Bundle()
        args.apply {
          putParcelable("ContentItemForList", expert)
          putString("LISTING_NO", expert.listingNo.toString())
        }
        expertCallbackFragment.arguments = args
        changeFragmentByAddingToBackstack(activity, expertCallbackFragment)
      } else {
        popupBackStack()
        selectBottomTab(BottomBarTabs.EXPERT_LIST)
      }
    })
    requireView().findViewById<ViewPager2>(R.id.activityViewPager).adapter = adapter
    // The tab at each position is labelled from the titleResource of the same index in
    // activityViewModel.tabs; the font is reapplied to the whole tab layout every time a tab is
    // configured.
    TabLayoutMediator(
      requireView().findViewById<ActivityOfUserTabLayout>(R.id.activityViewPagerTabs),
      requireView().findViewById<ViewPager2>(R.id.activityViewPager)
    ) { tab, position ->
      tab.text = localization(activityViewModel.tabs[position].titleResource)
      requireView().findViewById<ActivityOfUserTabLayout>(R.id.activityViewPagerTabs).setFont(FontType.MEDIUM_AUTO_SPECIAL.font)
    }.attach()
    requireView().findViewById<ViewPager2>(R.id.activityViewPager).setPageTransformer(DepthPageTransformerVp2())
  }

  override fun localize() {

  }
}
