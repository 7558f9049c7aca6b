/*
 * Exposes QmailModule.qmailMapper() through Dagger's Factory interface; get() goes through the
 * static qmailMapper, so both paths share one null check.
 */
package com.velmeren.shared.app.ui.qmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QmailModule_QmailMapperFactory implements Factory<QmailMapper> {
  private final QmailModule module;

  public QmailModule_QmailMapperFactory(QmailModule module) {
    this.module = module;
  }

  @Override
  public QmailMapper get() {
    return qmailMapper(module);
  }

  public static QmailModule_QmailMapperFactory create(QmailModule module) {
    return new QmailModule_QmailMapperFactory(module);
  }

  /**
   * Nothing is cached: each call asks the module afresh and throws if the module returns null.
   */
  public static QmailMapper qmailMapper(QmailModule instance) {
    return Preconditions.checkNotNull(instance.qmailMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
