package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.call.ConnectionQueueResponse;
import com.velmeren.shared.app.model.call.CreateCallbackResponse;
import com.velmeren.shared.app.model.call.DeleteCallbackResponse;

/**
 * Callbacks of the callback screen: the expert's timeslots and requesting, changing and deleting
 * a callback.
 */
public interface ExpertCallbackView {

    void enableButton(boolean enabled);

    void showLoadingIndicator(boolean show);

    void showFetchedTimeslots(ConnectionQueueResponse response);

    void onFetchCallbackListFailedToLoad(Exception e);

    /**
     * One of the two responses is set: the one of a new or the one of a changed callback.
     */
    void showTimeslotsCreatedOrEdited(CreateCallbackResponse createdResponse, CreateCallbackResponse editedResponse);

    void onCreateFailed(Exception e);

    void showTimeslotsDeleted(DeleteCallbackResponse deleteResponse);

    void onDeleteFailed(Exception e);

    void onErrorGeneral(Throwable error);
}
