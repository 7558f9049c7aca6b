package com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail;

import com.velmeren.shared.app.model.UserProfile;

/**
 * View side of EmailSettingsPresenter: the member's e-mail settings as loaded or as stored after a
 * change.
 */
public interface IEmailSettingsView {
    void onEmailSettingsLoaded(UserProfile profile);

    void onEmailSettingsLoadFailed(Exception e);

    void onEmailSettingsUpdated(UserProfile profile);

    void onEmailSettingsUpdateFailed(Exception e);
}
