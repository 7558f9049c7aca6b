/*
 * Supplies the list fragment by calling the module's qmailListFragment method with no dependencies
 * and rejecting a null result.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QmailModule_QmailListFragmentFactory implements Factory<QmailListFragment> {
  private final QmailModule module;

  public QmailModule_QmailListFragmentFactory(QmailModule module) {
    this.module = module;
  }

  @Override
  public QmailListFragment get() {
    return qmailListFragment(module);
  }

  public static QmailModule_QmailListFragmentFactory create(QmailModule module) {
    return new QmailModule_QmailListFragmentFactory(module);
  }

  /**
   * Each call asks the module again; whether that yields a new fragment or a shared one is decided
   * by the module.
   */
  public static QmailListFragment qmailListFragment(QmailModule instance) {
    return Preconditions.checkNotNull(instance.qmailListFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
