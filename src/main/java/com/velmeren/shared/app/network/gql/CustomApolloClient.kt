package com.velmeren.shared.app.network.gql

import android.content.Context
import android.text.TextUtils

import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.apollographql.apollo.ApolloClient

import common.android.utils.events.RxBus

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Builds the [ApolloClient] of the GraphQL services on the endpoint of
 * [DebugMenu.getBaseUrlForGql] (R.string.qmail_base_url_for_gql), with TLS trust limited to the
 * certificates of [TrustSslOkHttpClient]. Every request carries the GraphQL token of
 * [LocalUser.getGraphQLToken] as "Authorization: Bearer <token>" when one is known.
 */
class CustomApolloClient(
    private val context: Context,
    private val mEventBus: RxBus
) : ICustomApolloClient {

    private var client: ApolloClient? = null

    override fun apolloClient(): ApolloClient? {
        if (client == null) {
            val serverUrl = DebugMenu.getBaseUrlForGql(false)
            if (TextUtils.isEmpty(serverUrl)) {
                return null
            }
            client = ApolloClient.builder()
                .serverUrl(serverUrl)
                .okHttpClient(createOkHttpClient())
                .build()
        }
        return client
    }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = TrustSslOkHttpClient(context).client
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.addInterceptor { chain ->
            val token = LocalUser.getGraphQLToken()
            val request = if (TextUtils.isEmpty(token)) {
                chain.request()
            } else {
                chain.request().newBuilder()
                    .header("Authorization", "Bearer $token")
                    .build()
            }
            chain.proceed(request)
        }
        return builder.build()
    }
}
