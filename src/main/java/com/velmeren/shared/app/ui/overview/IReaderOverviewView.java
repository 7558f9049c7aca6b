/*
 * Callbacks that ReaderOverviewPresenter uses to report profile load results, failures and
 * progress to the screen. The presenter checks its reference to the view before each call.
 */
package com.velmeren.shared.app.ui.overview;

import com.velmeren.shared.app.model.expert.ExpertDetails;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.networking.NetworkError;

public interface IReaderOverviewView {

    void onProfileLoadSuccess(ExpertProfile expertProfile);

    void onProfileLoadFailed(Exception e);

    void onExpertFailedToLoad(NetworkError error);

    void onExpertLoaded(ExpertDetails expertDetails);

    void onUpdateProgress();
}
