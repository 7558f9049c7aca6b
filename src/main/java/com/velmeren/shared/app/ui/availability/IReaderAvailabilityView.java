/*
 * Callbacks a services-availability screen receives: the results and failures of loading and
 * saving services, plus a progress signal.
 */
package com.velmeren.shared.app.ui.availability;

import com.velmeren.shared.app.model.readerApp.Services;

public interface IReaderAvailabilityView {
    void onGetServicesSuccess(Services services);

    void onPutServicesSuccess(Services services);

    void onGetServicesFailed(Exception e);

    void onPutServicesFailed(Exception e);

    void onUpdateProgress();

}
