/*
 * Hands the Dagger graph the list view returned by the module's qmailContractView method, typed by
 * the QmailListContract view interface and checked against null.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.ui.qmail.list.QmailListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QmailModule_QmailContractViewFactory
    implements Factory<QmailListContract.QmailListView> {
  private final QmailModule module;

  public QmailModule_QmailContractViewFactory(QmailModule module) {
    this.module = module;
  }

  @Override
  public QmailListContract.QmailListView get() {
    return qmailContractView(module);
  }

  public static QmailModule_QmailContractViewFactory create(QmailModule module) {
    return new QmailModule_QmailContractViewFactory(module);
  }

  /**
   * Needs no dependencies; the module decides which view instance to return and is asked again on
   * each call.
   */
  public static QmailListContract.QmailListView qmailContractView(QmailModule instance) {
    return Preconditions.checkNotNull(instance.qmailContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
