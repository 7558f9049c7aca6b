/*
 * Callbacks through which the add-rota presenter reports a successful add, a failed add, and the
 * start of a request.
 */
package com.velmeren.shared.app.ui.rotaHours;

import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.model.readerApp.RotaHour;

import java.util.List;

public interface IRotaHoursAddView {
    void onAddSuccess(List<RotaHour> rotaHours);

    void onAddFailed(ReaderErrors errors);

    void onUpdateProgress();
}
