/*
 * Callbacks for a rota-hours list screen: the loaded hours, a finished delete, a failed load and a
 * progress update.
 */
package com.velmeren.shared.app.ui.rotaHours;

import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.model.readerApp.RotaHour;

import java.util.List;

public interface IRotaHoursView {
    void onRotaHoursSuccess(List<RotaHour> rotaHours);

    void onDeleteSuccess();

    void onRotaHoursLoadFailed(ReaderErrors errors);

    void onUpdateProgress();
}
