/*
 * Turns the repository's payment calls into use-case streams, each one pulling the paymentResponse
 * out of the repository's result. Most methods run the network work on the IO scheduler and
 * deliver results on the Android main thread. One method, saveCreditCard, sets no schedulers at
 * all.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.networking.VelmerenApiRepo

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every method hands its call to velmerenApiRepo unchanged. localUser only fills the overridden
 * property and is not read here.
 */
class PaymentUseCaseImpl(
        override val localUser: ILocalUser,
        val velmerenApiRepo: VelmerenApiRepo
) : BaseUseCase(), PaymentUseCase {

    /**
     * subscribeOn(io) makes the repository call on an IO thread, and the map runs there too
     * because it sits before observeOn. Only the unwrapped PaymentResponse reaches the main
     * thread.
     */
    override fun setBankAccountAsPaymentMethod(): Observable<PaymentResponse> {
        return velmerenApiRepo.setBankAccountAsPaymentMethodRx2()
                .map { res -> res.paymentResponse }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setCreditCardAsPaymentMethod(): Observable<PaymentResponse> {
        return velmerenApiRepo.setCreditCardAsPaymentMethodRx2()
                .map { res -> res.paymentResponse }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchPaymentPublicKey(): Observable<PaymentResponse> {
        return velmerenApiRepo.fetchPaymentPublicKeyRx2()
                .map { res -> res.paymentResponse }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This returns a Single, unlike its siblings, because getPaymentDataRx2 is mapped as a Single.
     */
    override fun fetchPaymentMethods(): Single<PaymentResponse> {
        return velmerenApiRepo.getPaymentDataRx2()
                .map { res -> res.paymentResponse }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * With no subscribeOn or observeOn, both the work and the delivery happen on whichever thread
     * subscribes.
     */
    override fun saveCreditCard(creditCardClientSideEncryptedData: String): Observable<PaymentResponse> {
        return velmerenApiRepo.saveCreditCard(creditCardClientSideEncryptedData)
                .map { res -> res.paymentResponse }

    }

    override fun saveBankCredentialsOwner(iban: String, bic: String, isBankAccountOwner: String): Observable<PaymentResponse> {
        return velmerenApiRepo.saveBankCredentialsOwner(iban, bic, isBankAccountOwner)
                .map { res -> res.paymentResponse }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the owner variant, this one also sends the holder's name and address, passed on in
     * the same order they are received.
     */
    override fun saveBankCredentialsNotOwner(iban: String, bic: String, isBankAccountOwner: String, name: String, surname: String, street: String, number: String, zip: String, city: String, country: String): Observable<PaymentResponse> {
        return velmerenApiRepo.saveBankCredentialsNotOwner(iban, bic, isBankAccountOwner, name, surname, street, number, zip, city, country)
                .map { res -> res.paymentResponse }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
