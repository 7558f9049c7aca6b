/*
 * Builds a fixed list of three introduction pages, each with two localized strings and a drawable,
 * and publishes it as Success. This code never emits Loading or ErrorState.
 */
package com.velmeren.shared.app.ui.introduction

import androidx.lifecycle.MutableLiveData
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import common.android.utils.localization.Localise

open class IntroductionViewModel: BaseViewModel() {

    val introductionPagesLiveData = MutableLiveData<State<List<IntroductionPageModel>>>()


    /**
     * The caller supplies the localizer. Each call rebuilds the list and posts it again, so every
     * new fragment view gets fresh strings.
     */
    fun generatePages(localise: Localise) {

        val pagesList = listOf(
            IntroductionPageModel(
                localise.getString(R.string.onboarding_page1_1),
                localise.getString(R.string.onboarding_page1_2),
                R.drawable.onboarding_quick
            ),
            IntroductionPageModel(
                localise.getString(R.string.onboarding_page2_1),
                localise.getString(R.string.onboarding_page2_2),
                R.drawable.onboarding_search_people
            ),
            IntroductionPageModel(
                localise.getString(R.string.onboarding_page3_1),
                localise.getString(R.string.onboarding_page3_2),
                R.drawable.onboarding_search

            )
        )

        // This uses the LiveData value setter, so the method has to run on the main thread.
        introductionPagesLiveData.value = Success(pagesList)
    }
}
