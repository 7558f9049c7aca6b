/*
 * Fills a PrePaymentFragment's injected fields from three providers. injectMembers sets appBoy
 * through the base fragment's injector first, then the view model and the event bus. Each
 * provider's get() is called once per injection, so whether instances are shared depends on how
 * those providers are scoped. The constructor and create only store the providers.
 */
package com.velmeren.shared.app.ui.prePayment;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrePaymentFragment_MembersInjector implements MembersInjector<PrePaymentFragment> {

  private final Provider<Appboy> appBoyProvider;
  private final Provider<PrePaymentViewModel> prePaymentViewModelProvider;
  private final Provider<RxBus> mEventBusProvider;

  public PrePaymentFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<PrePaymentViewModel> prePaymentViewModelProvider, Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.prePaymentViewModelProvider = prePaymentViewModelProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<PrePaymentFragment> create(Provider<Appboy> appBoyProvider, Provider<PrePaymentViewModel> prePaymentViewModelProvider, Provider<RxBus> mEventBusProvider) {
    return new PrePaymentFragment_MembersInjector(appBoyProvider, prePaymentViewModelProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(PrePaymentFragment instance) {
    // The base fragment's field is set first, through its own injector, before the fields this
    // subclass declares.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectPrePaymentViewModel(instance, prePaymentViewModelProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectPrePaymentViewModel(PrePaymentFragment instance,
      PrePaymentViewModel prePaymentViewModel) {
    // These static setters write package-visible fields directly, so a single field can be
    // injected without building the whole injector.
    instance.prePaymentViewModel = prePaymentViewModel;
  }

  public static void injectMEventBus(PrePaymentFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
