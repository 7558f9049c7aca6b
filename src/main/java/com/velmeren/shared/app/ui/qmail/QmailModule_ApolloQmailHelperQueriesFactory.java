/*
 * Supplies the queries repository to the Dagger graph: get() forwards to the module's
 * apolloQmailHelperQueries method, and the result must pass a null check before it is returned.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QmailModule_ApolloQmailHelperQueriesFactory
    implements Factory<ApolloQmailQueriesRepo> {
  private final QmailModule module;

  public QmailModule_ApolloQmailHelperQueriesFactory(QmailModule module) {
    this.module = module;
  }

  @Override
  public ApolloQmailQueriesRepo get() {
    return apolloQmailHelperQueries(module);
  }

  public static QmailModule_ApolloQmailHelperQueriesFactory create(QmailModule module) {
    return new QmailModule_ApolloQmailHelperQueriesFactory(module);
  }

  /**
   * Nothing is cached here, so every call reaches the module; a null from the module raises a
   * NullPointerException carrying the message below.
   */
  public static ApolloQmailQueriesRepo apolloQmailHelperQueries(QmailModule instance) {
    return Preconditions.checkNotNull(instance.apolloQmailHelperQueries(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
