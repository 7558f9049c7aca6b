/*
 * Supplies ReaderSettingsPresenter instances, which have no dependencies. create returns one
 * shared factory held by a lazily loaded holder class, and each get builds a new presenter.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import dagger.internal.Factory;

public final class ReaderSettingsPresenter_Factory implements Factory<ReaderSettingsPresenter> {
  @Override
  public ReaderSettingsPresenter get() {
    return newInstance();
  }

  public static ReaderSettingsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderSettingsPresenter newInstance() {
    return new ReaderSettingsPresenter();
  }

  private static final class InstanceHolder {
    private static final ReaderSettingsPresenter_Factory INSTANCE = new ReaderSettingsPresenter_Factory();
  }
}
