/*
 * Sends the register, unregister, subscribe and unsubscribe notification mutations through an
 * ApolloClient supplied by the caller, and builds the NotificationRequest they carry. Each
 * mutation is wrapped in an Rx Observable and passed through setThreads, so the network call runs
 * on an IO thread and results arrive on the main thread. Any GraphQL errors in a response are then
 * passed to handleResponseForErrors from BaseGqlRepo. prepareNotificationRequest reads the member,
 * mandator and Firebase token from the shared GqlHelper each time it is called.
 */
package com.velmeren.shared.app.network.gql.nmds

import com.velmeren.shared.app.NmdsRegisterMutation
import com.velmeren.shared.app.NmdsSubscribeMutation
import com.velmeren.shared.app.NmdsUnregisterMutation
import com.velmeren.shared.app.NmdsUnsubscribeMutation
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution
import com.velmeren.shared.app.network.gql.BaseGqlRepo
import com.velmeren.shared.app.network.gql.GqlHelper
import com.velmeren.shared.app.type.NotificationRequest
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import common.android.utils.events.RxBus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * mEventBus overrides a property declared by a supertype, while gqlHelper is read only by
 * prepareNotificationRequest.
 */
class NmdsRepoMutationsRepoImpl(
    errorRes: GeneralErrorsResolution,
    override var mEventBus: RxBus?,
    private val gqlHelper: GqlHelper,
) : BaseGqlRepo(errorRes), NmdsRepoMutationsRepo {

    val TAG: String = NmdsRepoMutationsRepoImpl::class.java.simpleName

    override fun nmdsRegister(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        notificationRequest: NotificationRequest
    ): Observable<Response<NmdsRegisterMutation.Data>> {
        // Rx2Apollo.from turns the Apollo call into a cold Observable, so the mutation is sent
        // only when the returned stream is subscribed.
        val apolloObservable: Observable<Response<NmdsRegisterMutation.Data>> =
            Rx2Apollo.from(
                apolloClient.mutate(
                    NmdsRegisterMutation(
                    mandatorNo,
                    notificationRequest)
                )
            )
        return setThreads(apolloObservable).doOnNext {
            // GraphQL errors come inside a Response delivered through onNext, not through onError,
            // so they are checked here. A response without errors skips the handler, and the
            // Response is emitted to the subscriber in both cases.
            it?.errors?.let { errorList: List<Error> -> handleResponseForErrors(errorList) }
    }
    }

    /**
     * This follows the same steps as nmdsRegister, and only the mutation type differs, as it also
     * does in nmdsSubscribe and nmdsUnsubscribe.
     */
    override fun nmdsUnregister(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        notificationRequest: NotificationRequest
    ): Observable<Response<NmdsUnregisterMutation.Data>> {
        val apolloObservable: Observable<Response<NmdsUnregisterMutation.Data>> =
            Rx2Apollo.from(apolloClient.mutate(
                NmdsUnregisterMutation(
                    mandatorNo,
                    notificationRequest)
                )
            )
        return setThreads(apolloObservable).doOnNext {
            it?.errors?.let { errorList: List<Error> -> handleResponseForErrors(errorList) }
        }
    }

    override fun nmdsSubscribe(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        notificationRequest: NotificationRequest
    ): Observable<Response<NmdsSubscribeMutation.Data>> {
        val apolloObservable: Observable<Response<NmdsSubscribeMutation.Data>> =
            Rx2Apollo.from(apolloClient.mutate(
                NmdsSubscribeMutation(
                    mandatorNo,
                    notificationRequest)
                )
            )
        return setThreads(apolloObservable).doOnNext {
            it?.errors?.let { errorList: List<Error> -> handleResponseForErrors(errorList) }
        }
    }

    override fun nmdsUnsubscribe(
        apolloClient: ApolloClient,
        mandatorNo: Int,
        notificationRequest: NotificationRequest
    ): Observable<Response<NmdsUnsubscribeMutation.Data>> {
        val apolloObservable: Observable<Response<NmdsUnsubscribeMutation.Data>> =
            Rx2Apollo.from(apolloClient.mutate(
                NmdsUnsubscribeMutation(
                    mandatorNo,
                    notificationRequest)
                )
            )

        return setThreads(apolloObservable).doOnNext {
            it?.errors?.let { errorList: List<Error> -> handleResponseForErrors(errorList) }
        }
    }

    /**
     * subscribeOn moves the call off the main thread, and observeOn delivers results on it.
     * Because the callers attach doOnNext after this, their error handling also runs on the main
     * thread.
     */
    private fun <T> setThreads(observable: Observable<T>): Observable<T> = observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
            // errors are passed on downstream unchanged
        }

    /**
     * For example, expertNo 42 yields a request for expert 42L from the current member and
     * mandator, on the Android channel with single follow and the reader-online event. Each Int is
     * widened to Long, and fromNullable marks every field as supplied even when its value, such as
     * the token, is null.
     */
    override fun prepareNotificationRequest(expertNo: Int): NotificationRequest {
        return NotificationRequest(
            Input.fromNullable(gqlHelper.userMemberNo.toLong()),
            Input.fromNullable(expertNo.toLong()),
            Input.fromNullable(gqlHelper.mandatorNo.toLong()),
            Input.fromNullable(gqlHelper.firebaseToken),
            Input.fromNullable(NmdsChannelType.ANDROID.channelType),
            Input.fromNullable(NmdsFollowType.SINGLE.followType),
            Input.fromNullable(NmdsEventType.READER_ONLINE.eventType)
        )
    }
}
