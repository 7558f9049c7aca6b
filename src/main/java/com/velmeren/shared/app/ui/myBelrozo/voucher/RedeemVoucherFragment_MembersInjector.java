package com.velmeren.shared.app.ui.myBelrozo.voucher;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.RedeemVoucherPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemVoucherFragment_MembersInjector implements MembersInjector<RedeemVoucherFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RedeemVoucherPresenter> mRedeemVoucherPresenterProvider;

  public RedeemVoucherFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RedeemVoucherPresenter> mRedeemVoucherPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mRedeemVoucherPresenterProvider = mRedeemVoucherPresenterProvider;
  }

  public static MembersInjector<RedeemVoucherFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RedeemVoucherPresenter> mRedeemVoucherPresenterProvider) {
    return new RedeemVoucherFragment_MembersInjector(appBoyProvider,
        mRedeemVoucherPresenterProvider);
  }

  @Override
  public void injectMembers(RedeemVoucherFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMRedeemVoucherPresenter(instance, mRedeemVoucherPresenterProvider.get());
  }

  public static void injectMRedeemVoucherPresenter(RedeemVoucherFragment instance,
      RedeemVoucherPresenter mRedeemVoucherPresenter) {
    instance.mRedeemVoucherPresenter = mRedeemVoucherPresenter;
  }
}
