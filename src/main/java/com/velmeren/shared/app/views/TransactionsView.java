/*
 * Callback pair that delivers an account's transactions or the exception from the failed request.
 */
package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.account.Account;

public interface TransactionsView {

    void onTransactionsReceived(Account account);

    void onTransactionsFailedToRecieve(Exception e);

}
