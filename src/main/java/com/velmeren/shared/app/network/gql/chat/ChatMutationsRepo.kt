/*
 * Starts an expert chat through ChatExpertMutation, using an ApolloClient that the caller supplies
 * rather than one from a wrapper. The returned Observable subscribes on the IO scheduler and
 * passes responses with GraphQL errors to handleResponseForErrors. Stream errors reach the
 * subscriber unchanged.
 */
package com.velmeren.shared.app.network.gql.chat

import com.velmeren.shared.app.ChatExpertMutation
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.BaseGqlRepo
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ChatMutationsRepo(errorRes : GeneralErrorsResolution) : BaseGqlRepo(errorRes) {


    companion object{
        private val TAG = "ChatMutationsRepo"
    }

    /**
     * The caller passes the ApolloClient, so there is no null check here. notificationChannel,
     * initialQuestion, appVersion and previousChatId become optional inputs. authId,
     * contractProductNo, memberNo, mandant and parentProductGroupNo are always sent.
     */
    fun createChat(
            apolloClient: ApolloClient,
            authId: String,
            contractProductNo: Long,
            memberNo: Long,
            mandant: Int,
            notificationChannel: String,
        initialQuestion: String? = null,
        appVersion: String,
        parentProductGroupNo: Int,
        previousChatId: String? = null
    ) : Observable<Response<ChatExpertMutation.Data>> {
        // notificationChannel and appVersion are non-null parameters, so Input.fromNullable always
        // sends them as defined values; only initialQuestion and previousChatId can end up absent.
        return Rx2Apollo.from(apolloClient.mutate(ChatExpertMutation(
                authId, contractProductNo, memberNo,
                mandant, Input.fromNullable(notificationChannel), Input.fromNullable(initialQuestion),
                Input.fromNullable(appVersion), parentProductGroupNo,
            Input.fromNullable(previousChatId)


            )))
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Runs once per emitted response before the subscriber's onNext, whether or
                    // not data is present as well.
                    it?.errors?.let { handleResponseForErrors(it) }
                }.doOnError {
                    // Errors are left to the subscriber.
                }
    }

}
