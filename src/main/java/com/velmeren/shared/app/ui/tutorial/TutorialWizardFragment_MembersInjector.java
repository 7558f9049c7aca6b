package com.velmeren.shared.app.ui.tutorial;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialWizardFragment_MembersInjector implements MembersInjector<TutorialWizardFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  public TutorialWizardFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<TutorialWizardFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider) {
    return new TutorialWizardFragment_MembersInjector(appBoyProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(TutorialWizardFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(TutorialWizardFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
