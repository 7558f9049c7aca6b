/*
 * Supplies a QmailViewerContract.Presenter through Dagger's Factory interface by passing a
 * VelmerenApiRepo from its provider to QmailModule.qmailViewPresenter. The static create and
 * qmailViewPresenter let callers build the factory or call the module directly, and both paths
 * reject a null presenter.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QmailModule_QmailViewPresenterFactory implements Factory<QmailViewerContract.Presenter> {
  private final QmailModule module;

  private final Provider<VelmerenApiRepo> repoProvider;

  public QmailModule_QmailViewPresenterFactory(QmailModule module,
      Provider<VelmerenApiRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public QmailViewerContract.Presenter get() {
    // The repo comes from the provider at each get(), not at construction, so the provider decides
    // whether the same repo instance is reused across presenters.
    return qmailViewPresenter(module, repoProvider.get());
  }

  public static QmailModule_QmailViewPresenterFactory create(QmailModule module,
      Provider<VelmerenApiRepo> repoProvider) {
    return new QmailModule_QmailViewPresenterFactory(module, repoProvider);
  }

  public static QmailViewerContract.Presenter qmailViewPresenter(QmailModule instance,
      VelmerenApiRepo repo) {
    return Preconditions.checkNotNull(instance.qmailViewPresenter(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
