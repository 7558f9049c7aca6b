/*
 * Runs the registration pager. onCreate injects dependencies and fills listOfPages with one false
 * flag per page. It then replaces that array with a cached one when present and copies a cached
 * new user into mNewUser. onViewCreated registers the observer on viewPagerLiveData before asking
 * the view model to assemble the pages, and the adapter is installed only when that LiveData
 * reports Success. An error state passes the throwable to toCrashlyticsAndLogout, and Loading does
 * nothing.
 */
package com.velmeren.shared.app.ui.registration

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.base.viewPagerAnimators.ZoomOutPageTransformerVp1
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.NewUser
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import java.util.Arrays

class RegistrationViewPagerFragment : RegistrationViewPagerBaseFragment() {

    /**
     * Length of the page-flag array; each flag tracks whether one page of the pager counts as
     * completed.
     */
    private val pages = 9
    private var preLogin: String = ""
    private var prePassword: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
        baseViewModel = regViewModel

        // arrayOfNulls gives nine null slots, and the fill sets every slot to false, so no flag
        // stays null if there is no cached array to restore.
        listOfPages = arrayOfNulls(pages)
        Arrays.fill(listOfPages, false)

        // restore position
        listOfPages = NewUser.getCachedListOfPages() ?: listOfPages

        // Copying happens only when the cached user has accountDetails; personal and contact
        // details are taken along as they are, even if null. Without cached account details,
        // mNewUser is left untouched.
        NewUser.getCachedNewUser()?.apply {
            this.accountDetails?.also {
                mNewUser.accountDetails = it
                mNewUser.personalDetails = this.personalDetails
                mNewUser.contactDetails = this.contactDetails
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered first, then setUpViewPager requests the pages, whose result
        // comes back through this observer.
        subscribeLiveData()
        setUpViewPager()
    }

    private fun subscribeLiveData() {
        // The observer is tied to viewLifecycleOwner, so it stops receiving states when the
        // fragment's view is destroyed.
        regViewModel.viewPagerLiveData.observe(viewLifecycleOwner, object : Observer<State<FragmentPagerItems.Creator>> {
            override fun onChanged(state: State<FragmentPagerItems.Creator>) {

                when (state) {
                    is Loading -> {
                    }

                    is Success -> {
                        // The view model's Creator builds the page list, and the fragments are
                        // hosted in childFragmentManager.
                        val adapter = StepsAdapter(childFragmentManager, state.data.create())
                        mStepContentViewPager.adapter = adapter

                        // Set custom animation
                        mStepContentViewPager.setPageTransformer(true, ZoomOutPageTransformerVp1())

                        // register for page changes
                        mStepContentViewPager.addOnPageChangeListener(createPageChangeListener())

                        // Progress is drawn for lastPageIndex only after the adapter is attached,
                        // so it matches the pages just installed.
                        updateProgressBar(lastPageIndex)
                    }

                    is ErrorState -> {
                        state.throwable.toCrashlyticsAndLogout()
                    }
                }
            }
        })
    }


    /** Remembers whether the detail page should be opened.*/
    public override fun goToDetail(isGoTo: Boolean) {
        // The flag lives in the companion object, so the value is shared by every instance of this
        // fragment.
        isGoToDetail = isGoTo
    }

    /**
     * A null argument keeps the previous value. The value is only read when setUpViewPager runs
     * from onViewCreated, so it must be set before then to reach the pages.
     */
    fun setPreLogin(preLogin: String?) = preLogin?.let { this.preLogin = it }

    fun setPrePassword(prePassword: String?) = prePassword?.let { this.prePassword = it }

    // --------------------------------------------------------------
    // ------------------------- setup viewpager --------------------
    private class StepsAdapter(fm: FragmentManager, pages: FragmentPagerItems) : FragmentPagerItemAdapter(fm, pages)

    private fun setUpViewPager() {
        /**
         * Hands the current user, the prefilled credentials and a context-bound FragmentPagerItems
         * builder to the view model, which answers through viewPagerLiveData.
         */
        regViewModel.assembleViewPager(
            mNewUser,
            preLogin,
            prePassword,
            FragmentPagerItems.with(context)
        )
    }

    /**
     * Builds the NewUser in the view model from the context provider and the details gathered in
     * mNewUser.
     */
    override fun createNewUserByRegisterForm(): NewUser = regViewModel.createNewUser(this.contextProvider, mNewUser)

    companion object {
        private var isGoToDetail = false
    }
}
