/*
 * Callbacks a presenter uses to report balance loading progress, success and failure to a screen.
 */
package com.velmeren.shared.app.ui.balance;

import com.velmeren.shared.app.model.readerApp.ExpertProfile;

public interface IReaderBalanceView {

    void onBalanceLoadSuccess(ExpertProfile profile);
    void onBalanceLoadFailed(Exception e);

    void onUpdateProgress();

}
