/*
 * Callbacks through which a presenter reports phone add and edit results, either as the resulting
 * phone list or as the error, and signals that a request is in progress.
 */
package com.velmeren.shared.app.ui.phones;

import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;

import java.util.List;

/**
 * View interface to communicate with the presenter
 */

public interface IReaderEditPhoneView {

    void onAddSuccess(List<Phone> phones);

    void onPhonesAddFailed(ReaderErrors readerErrors);

    void onEditSuccess(List<Phone> phones);

    void onPhonesEditFailed(ReaderErrors readerErrors);

    void onUpdateProgress();
}
