package com.velmeren.shared.app.network.gql

import com.apollographql.apollo.ApolloClient

/**
 * Holder of the app's [ApolloClient]. The client is null while it cannot be built, for example
 * without a GraphQL endpoint.
 */
interface ICustomApolloClient {

    fun apolloClient(): ApolloClient?
}
