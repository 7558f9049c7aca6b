/*
 * Dagger members injector for an IntroductionFragment that already exists, such as one the system
 * created itself. injectMembers asks each provider for a value and assigns it. The AppBoy field
 * goes through the base fragment's injector and the others through the static setters below, which
 * IntroductionFragment_Factory also calls. Each injectMembers call asks the providers again, so
 * injecting the same fragment twice overwrites its fields with whatever the providers return then.
 */
package com.velmeren.shared.app.ui.introduction;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.onBoarding.OnBoardingFragment;
import com.appboy.Appboy;

import common.android.utils.localization.Localise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroductionFragment_MembersInjector implements MembersInjector<IntroductionFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<IntroductionViewModel> introductionViewModelProvider;

  private final Provider<Localise> localiseProvider;

  private final Provider<OnBoardingFragment> onBoardingFragmentProvider;

  public IntroductionFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<IntroductionViewModel> introductionViewModelProvider, Provider<Localise> localiseProvider, Provider<OnBoardingFragment> onBoardingFragmentProvider) {
    this.appBoyProvider = appBoyProvider;
    this.introductionViewModelProvider = introductionViewModelProvider;
    this.localiseProvider = localiseProvider;
    this.onBoardingFragmentProvider = onBoardingFragmentProvider;
  }

  public static MembersInjector<IntroductionFragment> create(Provider<Appboy> appBoyProvider, Provider<IntroductionViewModel> introductionViewModelProvider, Provider<Localise> localiseProvider, Provider<OnBoardingFragment> onBoardingFragmentProvider) {
    return new IntroductionFragment_MembersInjector(appBoyProvider, introductionViewModelProvider, localiseProvider, onBoardingFragmentProvider);
  }

  @Override
  public void injectMembers(IntroductionFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectIntroductionViewModel(instance, introductionViewModelProvider.get());
    injectLocalise(instance, localiseProvider.get());
    injectOnBoardingFragment(instance, onBoardingFragmentProvider.get());
  }

  public static void injectIntroductionViewModel(IntroductionFragment instance, IntroductionViewModel introductionViewModel) {
    instance.introductionViewModel = introductionViewModel;
  }

  public static void injectLocalise(IntroductionFragment instance, Localise localise) {
    instance.localise = localise;
  }

  /**
   * The onboarding fragment is stored as a field of the introduction fragment, so its provider
   * alone decides whether it is shared or new on each injection.
   */
  public static void injectOnBoardingFragment(IntroductionFragment instance, OnBoardingFragment onBoardingFragment) {
    instance.onBoardingFragment = onBoardingFragment;
  }
}
