/*
 * Declares the REST operations of the Velmeren server in two styles. Each method that takes a
 * callback returns an RxJava 1 Subscription, and the rest return RxJava 2 Observable or Single
 * streams. Both Rx versions are imported side by side, so callers must not mix rx.Subscription
 * with io.reactivex types.
 */
package com.velmeren.shared.app.networking

import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.model.Favorite
import com.velmeren.shared.app.model.FilterCategory
import com.velmeren.shared.app.model.Terminal
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.model.account.Account
import com.velmeren.shared.app.model.expert.ExpertCallback
import com.velmeren.shared.app.model.expert.ExpertDetails
import com.velmeren.shared.app.model.expert.ExpertList
import com.velmeren.shared.app.network.favorite.FavoriteRequest

import io.reactivex.Observable
import io.reactivex.Single

import rx.Subscription

/**
 * Interface for technical communication with the Rest api of the Velmeren server
 */
interface IVelmerenApiRepo {
    /**
     * Returns a non-null Subscription. getProfile, updateTerminal, getExpertDetails and
     * updateFavorite declare a nullable one, so callers of those must handle null.
     */
    fun login(userName: String, password: String, callback: VelmerenApiRepo.Callback<UserProfile>): Subscription
    fun getProfile(callback: VelmerenApiRepo.Callback<UserProfile>): Subscription?
    fun getProfileRx2(): Observable<UserProfile>
    /**
     * The callback is declared nullable here, unlike in login and changeActiveTerminal.
     */
    fun updateTerminal(type: Terminal.PhoneNumberType, newNumber: String, callback: VelmerenApiRepo.Callback<UserProfile>?): Subscription?
    fun changeActiveTerminal(terminal: Terminal, callback: VelmerenApiRepo.Callback<UserProfile>): Subscription
    /**
     * Because categories is a vararg, the method can be called with zero, one or several
     * FilterCategory values.
     */
    fun getExpertsRx2(vararg categories: FilterCategory): Observable<ExpertList>
    /**
     * Unlike getExpertsRx2, both gender and the category elements may be null, and the return type
     * is nullable. Callers must therefore check for null before subscribing.
     */
    fun getExpertsWithGenderRx2(gender: String?, vararg categories: FilterCategory?): Observable<ExpertList>?
    fun getExpertDetails(listingNo: String, productTypeParentGroup: Int, callback: VelmerenApiRepo.Callback<ExpertDetails>): Subscription?
    fun getExpertDetailsRX2(listingNo: String, productTypeParentGroup: Int): Single<ExpertDetails>?
    fun getFavoritesObservableRX2(): Observable<ExpertList>
    /**
     * The UpdateType decides what change is made to the favorite; the callback receives the raw
     * VelmerenModel.
     */
    fun updateFavorite(favorite: Favorite,
                       type: FavoriteRequest.UpdateType,
                       callback: VelmerenApiRepo.Callback<VelmerenModel>): Subscription?
    fun getPromotions(callback: VelmerenApiRepo.PromotionsCallback?): Subscription
    fun getAccountTransactions(date: Int): Observable<Account>
    /**
     * A Single delivers the whole list as one value or as an error.
     */
    fun getCallbackListRx2(): Single<List<ExpertCallback>>
}
