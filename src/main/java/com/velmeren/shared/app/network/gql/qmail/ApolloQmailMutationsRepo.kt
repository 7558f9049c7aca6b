/*
 * Turns four mail-changing GraphQL mutations into RxJava 2 Observables: create a mail, delete one,
 * delete several by id, and mark one as read. Each method builds its mutation from the mandator
 * and member numbers plus its own arguments, sends it through the ApolloClient passed in, and
 * wraps the call with Rx2Apollo. Work is scheduled on the io pool and results arrive on the
 * Android main thread. The class keeps no state besides TAG, so the methods can be called in any
 * order and with any client.
 */
package com.velmeren.shared.app.network.gql.qmail

import com.velmeren.shared.app.CreateNewQmailMutation
import com.velmeren.shared.app.DeleteAllQmailsByIdMutation
import com.velmeren.shared.app.DeleteQmailMutation
import com.velmeren.shared.app.MarkAsReadMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApolloQmailMutationsRepo {

  /**
   * Null content, price or subject are wrapped by Input.fromNullable rather than dropped. Price is
   * widened from Float to Double, so 1.1f goes out as roughly 1.100000023841858. toMemberNo is
   * always required.
   */
  fun createMail(apolloClient: ApolloClient, mandatorNo: Int, memberNo: Long, content: String? = null, price: Float? = null, subject: String? = null, toMemberNo: Long): Observable<Response<CreateNewQmailMutation.Data>> {
    val mutation = CreateNewQmailMutation(
        mandatorNo,
        memberNo,
        content = Input.fromNullable(content),
        price = Input.fromNullable(price?.toDouble()),
        subject = Input.fromNullable(subject),
        toMemberNo = toMemberNo
    )

    // subscribeOn keeps the request off the main thread; observeOn hands the Response to
    // subscribers on the main thread, so they can update views directly.
    return Rx2Apollo.from(
        apolloClient.mutate(mutation)
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // errors are left to the subscriber
        }
  }

  /**
   * Removes the single mail identified by qmailId for the given mandator and member.
   */
  fun deleteMail(apolloClient: ApolloClient, mandatorNo: Int, memberNo: Long, qmailId: Long): Observable<Response<DeleteQmailMutation.Data>> {
    return Rx2Apollo.from(
        apolloClient.mutate(
            DeleteQmailMutation(mandatorNo, memberNo, qmailId)
        )
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // errors are left to the subscriber
        }
  }

  /**
   * The id list is never null here, so it is always sent as a defined value, and an empty list
   * goes out as an empty list.
   */
  fun deleteAllMails(apolloClient: ApolloClient, mandatorNo: Int, memberNo: Long, qmailIds: List<Long>): Observable<Response<DeleteAllQmailsByIdMutation.Data>> {
    return Rx2Apollo.from(
        apolloClient.mutate(
            DeleteAllQmailsByIdMutation(mandatorNo, memberNo, qmailIds = Input.fromNullable(qmailIds))
        )
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // errors are left to the subscriber
        }
  }

  fun markAsRead(apolloClient: ApolloClient, mandatorNo: Int, memberNo: Long, qmailId: Long): Observable<Response<MarkAsReadMutation.Data>> {
    return Rx2Apollo.from(
        apolloClient.mutate(
            MarkAsReadMutation(mandatorNo, memberNo, qmailId)
        )
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // errors are left to the subscriber
        }
  }

  /**
   * Resolves to the runtime class's simple name, "ApolloQmailMutationsRepo" for this class.
   */
  val TAG: String = this.javaClass.simpleName
}
