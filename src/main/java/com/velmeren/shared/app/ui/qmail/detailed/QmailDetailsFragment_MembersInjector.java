package com.velmeren.shared.app.ui.qmail.detailed;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.qmail.BaseQmailFragment_MembersInjector;
import com.velmeren.shared.app.ui.qmail.list.QmailListAdapter;
import com.velmeren.shared.app.ui.qmail.list.QmailListContract;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QmailDetailsFragment_MembersInjector implements MembersInjector<QmailDetailsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<QmailListContract.QmailListPresenter> mQmailListPresenterProvider;

  private final Provider<QmailListAdapter> mAdapterProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<QmailDetailsContract.QmailDetailsPresenter> mPresenterProvider;

  public QmailDetailsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<QmailListContract.QmailListPresenter> mQmailListPresenterProvider,
      Provider<QmailListAdapter> mAdapterProvider, Provider<RxBus> mEventBusProvider,
      Provider<QmailDetailsContract.QmailDetailsPresenter> mPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mQmailListPresenterProvider = mQmailListPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QmailDetailsFragment> create(Provider<Appboy> appBoyProvider,
      Provider<QmailListContract.QmailListPresenter> mQmailListPresenterProvider,
      Provider<QmailListAdapter> mAdapterProvider, Provider<RxBus> mEventBusProvider,
      Provider<QmailDetailsContract.QmailDetailsPresenter> mPresenterProvider) {
    return new QmailDetailsFragment_MembersInjector(appBoyProvider, mQmailListPresenterProvider,
        mAdapterProvider, mEventBusProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QmailDetailsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    BaseQmailFragment_MembersInjector.injectMQmailListPresenter(instance,
        mQmailListPresenterProvider.get());
    BaseQmailFragment_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMEventBus(QmailDetailsFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMPresenter(QmailDetailsFragment instance,
      QmailDetailsContract.QmailDetailsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
