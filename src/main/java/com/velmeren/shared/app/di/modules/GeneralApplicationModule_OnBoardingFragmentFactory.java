/*
 * Supplies an OnBoardingFragment from GeneralApplicationModule to Dagger through the Factory
 * interface, keeping only the module reference.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.ui.onBoarding.OnBoardingFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_OnBoardingFragmentFactory implements Factory<OnBoardingFragment> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_OnBoardingFragmentFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public OnBoardingFragment get() {
    // Each get reaches the module again, so whether callers share one fragment or get a fresh one
    // is decided by onBoardingFragment, not here.
    return onBoardingFragment(module);
  }

  public static GeneralApplicationModule_OnBoardingFragmentFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_OnBoardingFragmentFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#onBoardingFragment()}.
   */
  public static OnBoardingFragment onBoardingFragment(GeneralApplicationModule instance) {
    // Null returns end in NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.onBoardingFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
