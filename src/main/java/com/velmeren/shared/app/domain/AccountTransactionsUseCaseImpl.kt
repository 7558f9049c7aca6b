/*
 * Implements the account transactions contract by passing the date straight to the API repository,
 * adding no mapping, threading or error handling.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.account.Account
import com.velmeren.shared.app.networking.IVelmerenApiRepo

import io.reactivex.Observable

public class AccountTransactionsUseCaseImpl(private val velmerenApiRepo: IVelmerenApiRepo) :
        AccountTransactionsUseCase {

    override fun getAccountTransactions(date: Int): Observable<Account> {
        return velmerenApiRepo.getAccountTransactions(date)
    }

}
