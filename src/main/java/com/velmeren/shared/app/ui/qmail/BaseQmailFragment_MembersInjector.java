package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.qmail.list.QmailListAdapter;
import com.velmeren.shared.app.ui.qmail.list.QmailListContract;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseQmailFragment_MembersInjector implements MembersInjector<BaseQmailFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<QmailListContract.QmailListPresenter> mQmailListPresenterProvider;

  private final Provider<QmailListAdapter> mAdapterProvider;

  public BaseQmailFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<QmailListContract.QmailListPresenter> mQmailListPresenterProvider,
      Provider<QmailListAdapter> mAdapterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mQmailListPresenterProvider = mQmailListPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<BaseQmailFragment> create(Provider<Appboy> appBoyProvider,
      Provider<QmailListContract.QmailListPresenter> mQmailListPresenterProvider,
      Provider<QmailListAdapter> mAdapterProvider) {
    return new BaseQmailFragment_MembersInjector(appBoyProvider, mQmailListPresenterProvider,
        mAdapterProvider);
  }

  @Override
  public void injectMembers(BaseQmailFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMQmailListPresenter(instance, mQmailListPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMQmailListPresenter(BaseQmailFragment instance,
      QmailListContract.QmailListPresenter mQmailListPresenter) {
    instance.mQmailListPresenter = mQmailListPresenter;
  }

  public static void injectMAdapter(BaseQmailFragment instance, QmailListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
