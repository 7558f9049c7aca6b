package com.velmeren.shared.app.ui.qmail.viewer;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QmailViewerFragment_MembersInjector implements MembersInjector<QmailViewerFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<QmailViewerContract.Presenter> mPresenterProvider;

  public QmailViewerFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<QmailViewerContract.Presenter> mPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QmailViewerFragment> create(Provider<Appboy> appBoyProvider,
      Provider<QmailViewerContract.Presenter> mPresenterProvider) {
    return new QmailViewerFragment_MembersInjector(appBoyProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QmailViewerFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(QmailViewerFragment instance,
      QmailViewerContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
