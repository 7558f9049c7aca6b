/*
 * Factory for this screen's view model and expert list adapter, with each call building a new
 * instance.
 */
package com.velmeren.shared.app.ui.bestmatch

import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.domain.ExpertListingsUseCase
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter

class BestmatchModule {


    /**
     * Passes the repository, listings use case and application component straight to the
     * BestmatchViewModel constructor in that order.
     */
    fun bestmatchViewModel(velmerenApiRepo: VelmerenApiRepo, expertListingsUseCase: ExpertListingsUseCase, appComponen:ApplicationComponent): BestmatchViewModel {
        return BestmatchViewModel(velmerenApiRepo, expertListingsUseCase,appComponen)
    }

    fun expertListViewAdapter(): ExpertListViewAdapter {
        return ExpertListViewAdapter()
    }

}
