package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.call.AdvisorPhoneCallResponse;

/**
 * Success and failure callbacks for calling an expert.
 */
public interface ExpertCallView {

    void onCallExpertSuccess(AdvisorPhoneCallResponse callExpertResult);

    void onCallExpertFailed(Exception e);
}
