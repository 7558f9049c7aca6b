/*
 * Factory methods that build chat collaborators from dependencies supplied by the caller, and
 * every call returns a new instance. chatContractPresenter passes its five arguments to
 * ChatPresenter in the same order and exposes the result only as ChatContract.Presenter, so
 * callers depend on the interface.
 */
package com.velmeren.shared.app.ui.chat

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.CustomApolloClient
import com.velmeren.shared.app.network.gql.GqlHelper
import com.velmeren.shared.app.network.gql.chat.ChatMutationsRepo
import com.velmeren.shared.app.networking.VelmerenApiRepo

class ChatModule {
    fun chatContractPresenter(
            mCustomApolloClient: CustomApolloClient,
            mApolloChatHelperMutationsRepo: ChatMutationsRepo,
            mGqlHelper: GqlHelper,
            mVelmerenApi: VelmerenApiRepo,
            mErrorResolution: GeneralErrorsResolution): ChatContract.Presenter = ChatPresenter(mCustomApolloClient, mApolloChatHelperMutationsRepo, mGqlHelper, mVelmerenApi, mErrorResolution)

    fun chatMutationsRepo(errorRes: GeneralErrorsResolution) = ChatMutationsRepo(errorRes)
}
