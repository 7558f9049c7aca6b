/*
 * Dagger factory that builds a new IntroductionFragment and fills its injected fields on every
 * get() call. It keeps the four providers passed to create() or the constructor. It gets the bare
 * fragment from newInstance() and hands it to the static setters of
 * GeneralBaseFragment_MembersInjector and IntroductionFragment_MembersInjector. The field
 * assignments therefore live in one place, shared with the members injector.
 */
package com.velmeren.shared.app.ui.introduction;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.onBoarding.OnBoardingFragment;
import com.appboy.Appboy;

import common.android.utils.localization.Localise;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroductionFragment_Factory implements Factory<IntroductionFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<IntroductionViewModel> introductionViewModelProvider;

  private final Provider<Localise> localiseProvider;

  private final Provider<OnBoardingFragment> onBoardingFragmentProvider;

  public IntroductionFragment_Factory(Provider<Appboy> appBoyProvider, Provider<IntroductionViewModel> introductionViewModelProvider, Provider<Localise> localiseProvider, Provider<OnBoardingFragment> onBoardingFragmentProvider) {
    this.appBoyProvider = appBoyProvider;
    this.introductionViewModelProvider = introductionViewModelProvider;
    this.localiseProvider = localiseProvider;
    this.onBoardingFragmentProvider = onBoardingFragmentProvider;
  }

  @Override
  public IntroductionFragment get() {
    // Construction comes before injection, so none of the four injected fields is set yet while
    // the fragment's constructor runs.
    IntroductionFragment instance = newInstance();
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    IntroductionFragment_MembersInjector.injectIntroductionViewModel(instance, introductionViewModelProvider.get());
    IntroductionFragment_MembersInjector.injectLocalise(instance, localiseProvider.get());
    IntroductionFragment_MembersInjector.injectOnBoardingFragment(instance, onBoardingFragmentProvider.get());
    return instance;
  }

  public static IntroductionFragment_Factory create(Provider<Appboy> appBoyProvider, Provider<IntroductionViewModel> introductionViewModelProvider, Provider<Localise> localiseProvider, Provider<OnBoardingFragment> onBoardingFragmentProvider) {
    return new IntroductionFragment_Factory(appBoyProvider, introductionViewModelProvider, localiseProvider, onBoardingFragmentProvider);
  }

  /**
   * Uses the no-argument constructor, the same one the system uses when it recreates a fragment.
   */
  public static IntroductionFragment newInstance() {
    return new IntroductionFragment();
  }
}
