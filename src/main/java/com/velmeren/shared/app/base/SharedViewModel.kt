/*
 * Holds state as LiveData fields: best-match results, the selected top tab, the saved scroll state
 * and items of the experts list, menu settings and a registration validation error. Observers see
 * each field replaced whole, and no field is derived from another.
 */
package com.velmeren.shared.app.base

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.ui.bestmatch.BestmatchModel
import com.velmeren.shared.app.ui.expertsList.ListMode
import com.velmeren.shared.app.ui.mainMenu.menuItems.SingleMenuItem
import com.velmeren.shared.app.validation.errors.ValidationErrorMessage

class SharedViewModel: BaseViewModel() {
    //SHARED DATA
    val bestmatchModels = MutableLiveData<List<BestmatchModel>>()
    /**
     * Replaces the stored list rather than appending to it. Setting value directly is only allowed
     * on the main thread.
     */
    fun addBestmatchModel(bestmatchModels: List<BestmatchModel>){
        this.bestmatchModels.value = bestmatchModels
    }

    //TOP TAB
    //Holder for top bar status
    val selectedTopTab: MutableLiveData<ListMode> = MutableLiveData<ListMode>()
    fun setSelectedTopTab(listMode: ListMode) {
        selectedTopTab.value = listMode
    }

    //RECYCLERVIEW  Stored state of the experts list
    val rvExpertsState: MutableLiveData<Parcelable> = MutableLiveData<Parcelable>()

    //EXPERTS LIST
    val expertsInList = MutableLiveData<List<ContentItemForList>>()


    val menuSettingsLiveData = MutableLiveData<List<SingleMenuItem>>()
    val registrationErrorLiveData = MutableLiveData<ValidationErrorMessage>()
}
