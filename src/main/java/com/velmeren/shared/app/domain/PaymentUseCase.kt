/*
 * Declares payment operations that return PaymentResponse: fetching a public key, saving encrypted
 * card data or bank details, listing payment methods as a Single, and choosing card or bank
 * account as the payment method.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import io.reactivex.Observable
import io.reactivex.Single

interface PaymentUseCase {

    fun fetchPaymentPublicKey(): Observable<PaymentResponse>

    fun saveCreditCard(creditCardClientSideEncryptedData: String): Observable<PaymentResponse>

    /**
     * The bank-saving calls return a nullable Observable, so callers must handle null instead of a
     * stream.
     */
    fun saveBankCredentialsOwner(iban: String, bic: String, isBankAccountOwner: String): Observable<PaymentResponse>?

    fun saveBankCredentialsNotOwner(
        iban: String,
        bic: String,
        isBankAccountOwner: String,
        name: String,
        surname: String,
        street: String,
        number: String,
        zip: String,
        city: String,
        country: String
    ): Observable<PaymentResponse>?

    fun fetchPaymentMethods(): Single<PaymentResponse>

    fun setBankAccountAsPaymentMethod(): Observable<PaymentResponse>

    fun setCreditCardAsPaymentMethod(): Observable<PaymentResponse>

}
