/*
 * Turns five read-only GraphQL queries into RxJava 2 Observables: the mail count, a filtered and
 * paged mail list, one mail by id, a member list and a category list. Each method builds its query
 * from the mandator number and its own arguments, runs it on the ApolloClient passed in, and wraps
 * the call with Rx2Apollo. Work is scheduled on the io pool and responses are delivered on the
 * Android main thread. In fetchQmails the error hook comes before observeOn, so it runs on the io
 * thread, while in the other methods it runs on the main thread. Apart from TAG the class holds no
 * state.
 */
package com.velmeren.shared.app.network.gql.qmail

import com.velmeren.shared.app.VelmerenCategoryQuery
import com.velmeren.shared.app.MembersQuery
import com.velmeren.shared.app.QmailByIdQuery
import com.velmeren.shared.app.QmailsCountQuery
import com.velmeren.shared.app.QmailsListQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class ApolloQmailQueriesRepo {

  /**
   * Needs only the mandator and member numbers; there are no paging or folder filters.
   */
  fun fetchQmailCount(apolloClient: ApolloClient, mandatorNo: Int, memberNo: Long): Observable<Response<QmailsCountQuery.Data>> {
    return Rx2Apollo.from(
        apolloClient.query(
            QmailsCountQuery(mandatorNo, memberNo)
        )
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // errors are left to the subscriber
        }
  }

  /**
   * Folder is upper-cased independently of the device locale before sending, so "inbox" goes out as "INBOX".
   * Search, read, page and size are optional.
   */
  fun fetchQmails(apolloClient: ApolloClient, mandatorNo: Int, memberNo: Long, folder: String, search: String? = null,
                  read: Boolean? = null, page: Int? = null, size: Int? = null): Observable<Response<QmailsListQuery.Data>> {
    // Locale.ROOT keeps "list" as "LIST" even on a Turkish device, where the default locale would
    // give "LİST". A null page or size is passed as a null Input.
    return Rx2Apollo.from(
        apolloClient.query(
            QmailsListQuery(mandatorNo, memberNo, folder.toUpperCase(Locale.ROOT),
                Input.fromNullable(search), Input.fromNullable(read), page = Input.fromNullable(page), size = Input.fromNullable(size))
        )
    ).subscribeOn(Schedulers.io())
        .doOnError {
          // errors are left to the subscriber
        }
        .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Looks up one mail by qmailId, scoped to the mandator and member.
   */
  fun fetchQmailById(apolloClient: ApolloClient, mandatorNo: Int, memberNo: Long, qmailId: Long): Observable<Response<QmailByIdQuery.Data>> {
    return Rx2Apollo.from(
        apolloClient.query(
            QmailByIdQuery(mandatorNo, memberNo, qmailId)
        )
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // errors are left to the subscriber
        }
  }

  /**
   * memberId is non-null yet wrapped in Input.fromNullable, so it is always sent. page is
   * required, while memberNoFilter and size may be null.
   */
  fun fetchMembers(apolloClient: ApolloClient, mandatorNo: Int, memberNoFilter: List<Int>? = null, memberId: String, page: Int, size: Int? = null): Observable<Response<MembersQuery.Data>> {
    return Rx2Apollo.from(
        apolloClient.query(
            MembersQuery(
                mandatorNo,
                Input.fromNullable(memberNoFilter),
                Input.fromNullable(memberId),
                page = page,
                Input.fromNullable(size)
            )
        )
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // errors are left to the subscriber
        }
  }

  /**
   * page and size are both required and are passed straight through as plain Ints.
   */
  fun fetchCategoryRequest(apolloClient: ApolloClient, mandatorNo: Int, page: Int, size: Int): Observable<Response<VelmerenCategoryQuery.Data>> {
    return Rx2Apollo.from(
        apolloClient.query(
            VelmerenCategoryQuery(mandatorNo, page = page, size = size)
        )
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // errors are left to the subscriber
        }
  }

  /**
   * Resolves to the runtime class's simple name.
   */
  val TAG: String = this.javaClass.simpleName
}
