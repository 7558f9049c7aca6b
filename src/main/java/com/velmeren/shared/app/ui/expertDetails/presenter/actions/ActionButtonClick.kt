package com.velmeren.shared.app.ui.expertDetails.presenter.actions

import android.view.View
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails

/**
 * A tap on one of the action buttons (call, appointment, mail, chat) of an expert.
 */
interface ActionButtonClick {
    fun reactOnButtonClick(view: View, expertDetails: ContentItemForDetails, actionType: ActionTypes)
}
