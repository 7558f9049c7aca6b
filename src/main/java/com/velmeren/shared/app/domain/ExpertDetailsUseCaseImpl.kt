/*
 * Loads an expert's details as a ContentItemForDetails, either through expertListRepo or through
 * the REST repo, and then sends the item through one shared enrichment chain. typicalHandling runs
 * subscriptions, then face positions, then the favorite flag, in that order, and each step hands
 * the same item to the next. The request-based get also zips in the REST details so that it can
 * fill the package lists of the call and chat products. getRestApi skips all of this and returns
 * the plain REST model.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.expert.ExpertDetails
import com.velmeren.shared.app.model.expert.mapGqlToContentItemForDetails
import com.velmeren.shared.app.model.expert.expertNewModels.ExpertDetailsRequestModel
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo
import com.velmeren.shared.app.networking.IVelmerenApiRepo
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class ExpertDetailsUseCaseImpl(
    private val expertListRepo: ExpertListRepo,
    private val velmerenApiRepo: IVelmerenApiRepo,
    private val nmdsUseCase: NmdsUseCase,
    private val favoritesActionUseCase: FavoritesActionUseCase,
    private val localUser: ILocalUser?,
    private val gson: Gson
) : ExpertDetailsUseCase {

    /**
     * If the response has no data, or the mapping yields null, the !! throws inside the operator,
     * so the stream ends with onError and not with an item.
     */
    override fun get(listingNo: String): Observable<ContentItemForDetails> {
        return expertListRepo.expertDetails(listingNo)
            .map { it.data?.mapGqlToContentItemForDetails(gson)?.contentForDetails }
            .flatMap { expert ->
                typicalHandling(expert!!)
            }
    }

    /**
     * The REST details are always requested with productTypeParentGroup 0, whatever the request
     * holds.
     */
    override fun get(request: ExpertDetailsRequestModel): Observable<ContentItemForDetails> {
        return expertListRepo.expertDetails(request.listingNo)
            .map { it.data?.mapGqlToContentItemForDetails(gson)?.contentForDetails }
            .flatMap { typicalHandling(it!!) }
            ?.flatMap { expertDetailsContent ->
                Observable.zip(
                    Observable.just(expertDetailsContent),
                    velmerenApiRepo.getExpertDetailsRX2(request.listingNo, 0)!!.toObservable(),
                    BiFunction<ContentItemForDetails, ExpertDetails?, ContentItemForDetails> { contentItem, expertDetails ->
                        // Copy the call and chat packages of the REST details into the matching products
                        contentItem.products.firstOrNull { it?.type?.contains("call", true) == true }?.let { item ->
                            item.packageList =
                                expertDetails?.product?.firstOrNull { it.productType.contains("call", true) }?.packageList ?: listOf()
                        }
                        // Matching ignores case, so a product of type "LiveChat" takes the
                        // packages of the first REST product whose productType contains "chat". If
                        // no REST product matches, the list becomes empty.
                        contentItem.products.firstOrNull { it?.type?.contains("chat", true) == true }?.let { item ->
                            item.packageList =
                                expertDetails?.product?.firstOrNull { it.productType.contains("chat", true) }?.packageList ?: listOf()
                        }
                        // The incoming instance is changed in place and then emitted.
                        contentItem
                    }
                )
            }
            ?: Observable.just(ContentItemForDetails())
    }

    /**
     * If the repo returns no Single, a blank ContentItemForDetails is emitted.
     */
    override fun getRestApiToNewModel(listingNo: String, productTypeParentGroup: Int): Observable<ContentItemForDetails> {
        return velmerenApiRepo.getExpertDetailsRX2(listingNo, productTypeParentGroup)
            ?.flatMapObservable(restApiToNewModelMapper)
            ?.flatMap { typicalHandling(it) }
            ?: Observable.just(ContentItemForDetails())
    }

    /**
     * The !! is evaluated at call time, so a null from the repo throws straight to the caller
     * rather than into the stream.
     */
    override fun getRestApi(listingNo: String, productTypeParentGroup: Int): Observable<ExpertDetails> {
        return velmerenApiRepo.getExpertDetailsRX2(listingNo, productTypeParentGroup)!!.toObservable()
    }

    private fun typicalHandling(expDetails: ContentItemForDetails): Observable<ContentItemForDetails> {
        // Subscriptions and favorites are only resolved for a logged-in user
        return Observable.just(expDetails)
            .flatMap {
                // The login state is read when the item reaches this stage.
                if (localUser != null && localUser.isLoggedIn()) {
                    nmdsUseCase.getSubscriptions(it)
                } else {
                    Observable.just(it)
                }
            }
            ?.flatMap { facePositions(it) }
            ?.flatMap {
                if (localUser != null && localUser.isLoggedIn()) {
                    favoriteSetter(it)
                } else {
                    Observable.just(it)
                }
            }
            ?: Observable.just(ContentItemForDetails())
    }

    /**
     * Without a local user the item is emitted unchanged. Zipping with a single item gives at
     * most one result, paired with the first facePositionsRx emission.
     */
    private fun facePositions(cont: ContentItemForDetails): Observable<ContentItemForDetails> {
        val user = localUser ?: return Observable.just(cont)
        return Observable.zip(
            Observable.just(cont),
            user.facePositionsRx,
            facePositionsCombiner
        )
    }

    private fun favoriteSetter(expDetails: ContentItemForDetails): Observable<ContentItemForDetails> {
        // zipWith pairs the first favorites emission with the single item, so at most one result
        // comes out. For example, favorites with listingNos ["12", "40"] mark listing "40" as a
        // favorite, and a null contentForList gives false.
        return favoritesActionUseCase.get()
            .zipWith(Observable.just(expDetails),
                { favorites, expertDetailsItem ->
                    expertDetailsItem.isFavorite = favorites.contentForList?.any { it?.listingNo == expertDetailsItem.listingNo } ?: false
                    return@zipWith expertDetailsItem
                }
            )
    }
}
