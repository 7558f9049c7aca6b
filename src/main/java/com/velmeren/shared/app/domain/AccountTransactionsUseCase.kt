/*
 * Contract for loading account transactions for an integer date as an Observable.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.account.Account

import io.reactivex.Observable

public interface AccountTransactionsUseCase {
    public fun getAccountTransactions(date: Int): Observable<Account>
}
