/*
 * Shows one onboarding page whose title and description come from the fragment's argument bundle,
 * with the title bar hidden and the menu locked. The creator must put the page number, title and
 * description into the arguments under the companion keys before the fragment is attached.
 * onViewCreated writes the texts, and setFonts styles the same two views. localize is empty, so
 * these arguments are the only source of the page text.
 */
package com.velmeren.shared.app.ui.onBoarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.localization
import com.velmeren.shared.app.base.setFont
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import de.belrozo.app.R as AppR

class OnBoardingPageFragment : BaseFragment() {

    /**
     * Argument keys that the creator and onViewCreated must share.
     */
    companion object {
        var PAGE_NO = "PAGE_NO"
        @JvmField
        var PAGE_DESCRIPTION = "PAGE_DESCRIPTION"
        @JvmField
        var PAGE_TITLE = "PAGE_TITLE"
    }

    override fun getLayout(): Int {
        return R.layout.fragment_onboard_page
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getScreenName(): String {
        return localization(R.string.gA_Screen_Name_On_Boarding)
    }

    override fun shouldHideTitleBar(): Boolean {
        return true
    }

    override fun shouldLockMenu(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default of 0 covers a missing PAGE_NO key. position is null only when there are no
        // arguments at all.
        val position = arguments?.getInt(PAGE_NO, 0)
        val title: String? = arguments?.getString(PAGE_TITLE)
        val description: String? = arguments?.getString(PAGE_DESCRIPTION)
        // Page 0, or missing arguments, keeps the texts the layout already has. For example,
        // PAGE_NO = 2 writes both the title and the description from the bundle.
        if (position != null && position > 0) {
            requireView().findViewById<AppCompatTextView>(AppR.id.onboardTitle)?.text = title
            requireView().findViewById<AppCompatTextView>(AppR.id.onboardDescription)?.text = description
        }
    }

    /**
     * requireView throws unless the fragment currently has a view, so this must run between view
     * creation and view destruction.
     */
    override fun setFonts() {
        requireView().findViewById<AppCompatTextView>(AppR.id.onboardTitle)
                .setFont(FontType.REGULAR_AUTO.font)
        requireView().findViewById<AppCompatTextView>(AppR.id.onboardDescription)
                .setFont(FontType.REGULAR_AUTO_SPECIAL.font)
    }

    override fun localize() {
        // do nothing
    }
}
