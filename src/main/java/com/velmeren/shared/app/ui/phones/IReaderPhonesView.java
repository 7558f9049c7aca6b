/*
 * Callbacks for a phone-list screen: loaded phones or a load error, a finished delete, the start
 * of a request, and a loaded expert profile.
 */
package com.velmeren.shared.app.ui.phones;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;

import java.util.List;

/**
 * View interface to communicate with the presenter
 */

public interface IReaderPhonesView {
    void onPhonesLoadSuccess(List<Phone> phones);
    void onPhonesLoadFailed(ReaderErrors readerErrors);
    void onDeleteSuccess();
    void onUpdateProgress();
    void onProfileLoadSuccess(ExpertProfile expertProfile);
}
