/*
 * Screen callbacks the presenter uses to report login progress, success with a profile, failure
 * and button enabling.
 */
package com.velmeren.shared.app.ui.login;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;

public interface IReaderLoginView {
    void onLoginSuccess(ExpertProfile profile);

    void onUpdateProgress();
    void onLoginFailed(ReaderErrors err);
    void enableButton(boolean status);
}
