/*
 * Callbacks through which a presenter reports loaded profile data, a failure, or a request in
 * progress to the note screen.
 */
package com.velmeren.shared.app.ui.note;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;

public interface IReaderNoteView {
    void onNoteLoadSuccess(ExpertProfile expertProfile);
    void onNoteLoadFailed(Exception e);
    void onUpdateProgress();
}
