/*
 * Wraps QmailModule.qmailListViewHelper() in Dagger's Factory interface; get() goes through the
 * static qmailListViewHelper, so both paths share one null check.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.ui.qmail.list.QmailListViewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QmailModule_QmailListViewHelperFactory implements Factory<QmailListViewHelper> {
  private final QmailModule module;

  public QmailModule_QmailListViewHelperFactory(QmailModule module) {
    this.module = module;
  }

  @Override
  public QmailListViewHelper get() {
    return qmailListViewHelper(module);
  }

  public static QmailModule_QmailListViewHelperFactory create(QmailModule module) {
    return new QmailModule_QmailListViewHelperFactory(module);
  }

  /**
   * Asks the module again on every call and caches nothing, so each get() returns whatever the
   * module returns; a null result throws with the message shown instead of being passed on.
   */
  public static QmailListViewHelper qmailListViewHelper(QmailModule instance) {
    return Preconditions.checkNotNull(instance.qmailListViewHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
