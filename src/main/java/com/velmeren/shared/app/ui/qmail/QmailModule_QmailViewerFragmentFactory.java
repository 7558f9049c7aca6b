/*
 * Hands out QmailViewerFragment instances through Dagger's Factory interface by delegating to
 * QmailModule.qmailViewerFragment().
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QmailModule_QmailViewerFragmentFactory implements Factory<QmailViewerFragment> {
  private final QmailModule module;

  public QmailModule_QmailViewerFragmentFactory(QmailModule module) {
    this.module = module;
  }

  @Override
  public QmailViewerFragment get() {
    return qmailViewerFragment(module);
  }

  public static QmailModule_QmailViewerFragmentFactory create(QmailModule module) {
    return new QmailModule_QmailViewerFragmentFactory(module);
  }

  /**
   * Each call goes back to the module, so the module decides whether get() yields a fresh fragment
   * each time; a null result throws instead of being returned.
   */
  public static QmailViewerFragment qmailViewerFragment(QmailModule instance) {
    return Preconditions.checkNotNull(instance.qmailViewerFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
