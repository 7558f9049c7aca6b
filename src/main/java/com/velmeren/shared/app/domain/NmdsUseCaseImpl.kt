/*
 * Manages online notifications for an expert through GraphQL calls made with the shared Apollo
 * client, and keeps the expert's hasNotification flag in step with the server. getSubscriptions
 * queries the subscription status with tokens for the READER_ONLINE event and copies the active
 * flag onto the expert. The subscribe and unsubscribe calls run mutations and set the flag only
 * once a response arrives. Each call needs a non-null Apollo client and expert number.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.NmdsSubscribeMutation
import com.velmeren.shared.app.NmdsUnsubscribeMutation
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.network.gql.GqlHelper
import com.velmeren.shared.app.network.gql.ICustomApolloClient
import com.velmeren.shared.app.network.gql.nmds.NmdsEventType
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepo
import com.apollographql.apollo.api.Response
import io.reactivex.Observable

class NmdsUseCaseImpl(
    private val customApolloClient: ICustomApolloClient,
    private val nmdsQueriesRepoImpl: NmdsRepoQueriesRepo,
    private val nmdsMutationsRepo: NmdsRepoMutationsRepo,
    private val localUser: ILocalUser,
    private val gqlHelper: GqlHelper
) : NmdsUseCase {

    override fun getSubscriptions(expert: ContentItemForDetails): Observable<ContentItemForDetails> {
        // The member and expert numbers must parse as Long; otherwise toLong throws while the
        // arguments are built, before any request is made.
        return nmdsQueriesRepoImpl
            .nmdsGetSubscriptionStatusWithTokens(
                customApolloClient.apolloClient()!!,
                gqlHelper.getMandatorNo(),
                gqlHelper.getUserMemberNo().toLong(),
                expert.expertNo!!.toLong(),
                NmdsEventType.READER_ONLINE.eventType
            )
            .map { tokens ->
                tokens.data?.nmdsGetSubscriptionStatusWithTokens?.let {
                    // A missing active value counts as not subscribed.
                    expert.hasNotification = tokens.data?.nmdsGetSubscriptionStatusWithTokens?.subscriptionActive ?: false
                    if (it.subscriptionActive!!) {
                        // Subscribe again when this device's token is not registered yet
                        it.tokens?.let { dbTokens ->
                            if (!dbTokens.contains(gqlHelper.getFirebaseToken())) {
                                nmdsSubscribe(expert)
                            }
                        }
                    }
                }
                // The same expert instance is emitted whether or not status data came back.
                expert
            }
    }

    override fun nmdsUnsubscribe(expert: ContentItemForDetails): Observable<Response<NmdsUnsubscribeMutation.Data>> {
        return nmdsMutationsRepo
            .nmdsUnsubscribe(
                customApolloClient.apolloClient()!!,
                gqlHelper.getMandatorNo(),
                nmdsMutationsRepo.prepareNotificationRequest(expert.expertNo!!)
            )
            .map { response ->
                expert.hasNotification = false
                // The flag is cleared on any response, even one carrying GraphQL errors; a stream
                // error leaves it unchanged.
                response
            }
    }

    override fun nmdsSubscribe(expert: ContentItemForDetails): Observable<Response<NmdsSubscribeMutation.Data>> {
        return nmdsMutationsRepo
            .nmdsSubscribe(
                customApolloClient.apolloClient()!!,
                gqlHelper.getMandatorNo(),
                nmdsMutationsRepo.prepareNotificationRequest(expert.expertNo!!)
            )
            .map { response ->
                expert.hasNotification = true
                // As with unsubscribe, the flag is set on any response but not on a stream error.
                response
            }
    }
}
