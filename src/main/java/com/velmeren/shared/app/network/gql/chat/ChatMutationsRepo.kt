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
     * The caller passes the ApolloClient, so there is no null check here. callreferer, init_path,
     * bonusMinutes, appversion and chatanyway become optional inputs. listingNo, memberNo,
     * mandatorNo and productTypeParentgroup are always sent.
     */
    fun createChat(
            apolloClient: ApolloClient,
            callreferer: String,
            listingNo: Long,
            memberNo: Long,
            mandatorNo: Int,
            init_path: String,
        bonusMinutes: Long? = null,
        appversion: String,
        productTypeParentgroup: Long,
        chatanyway: String? = null
    ) : Observable<Response<ChatExpertMutation.Data>> {
        return Rx2Apollo.from(apolloClient.mutate(ChatExpertMutation(
                Input.fromNullable(callreferer), listingNo, memberNo,
                mandatorNo, Input.fromNullable(init_path), Input.fromNullable(bonusMinutes),
                Input.fromNullable(appversion), productTypeParentgroup,
            Input.fromNullable(chatanyway)


            )))
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Response-level GraphQL errors are reported here, but the response still
                    // reaches the subscriber.
                    it?.errors?.let { handleResponseForErrors(it) }
                }.doOnError {
                    // Errors are left to the subscriber.
                }
    }

}
