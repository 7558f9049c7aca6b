/*
 * Supplies the mutations repository to the Dagger graph: get() forwards to the module's
 * apolloHelperMutations method, and a null result is turned into a NullPointerException.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QmailModule_ApolloHelperMutationsFactory implements Factory<ApolloQmailMutationsRepo> {
  private final QmailModule module;

  public QmailModule_ApolloHelperMutationsFactory(QmailModule module) {
    this.module = module;
  }

  @Override
  public ApolloQmailMutationsRepo get() {
    return apolloHelperMutations(module);
  }

  public static QmailModule_ApolloHelperMutationsFactory create(QmailModule module) {
    return new QmailModule_ApolloHelperMutationsFactory(module);
  }

  /**
   * Static form for callers that already hold the module; each call asks the module again rather
   * than reusing an earlier result.
   */
  public static ApolloQmailMutationsRepo apolloHelperMutations(QmailModule instance) {
    return Preconditions.checkNotNull(instance.apolloHelperMutations(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
