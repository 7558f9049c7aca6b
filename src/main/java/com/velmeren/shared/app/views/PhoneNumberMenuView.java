package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.UserProfile;

/**
 * Callbacks of the phone number menu: loading the profile, choosing the active phone number and
 * changing a number.
 */
public interface PhoneNumberMenuView {

    void onProfileLoadSuccess(UserProfile profile);

    void onProfileLoadFailed(Exception e);

    void onTerminalChangeSuccess(UserProfile profile);

    void onTerminalChangeFailed(Exception e);

    void onTerminalUpdateSuccess(UserProfile profile, String newNumber, Boolean terminalChargeTypeHasChanged);

    void onTerminalUpdateFailed(Exception e, Boolean terminalChargeTypeHasChanged);
}
