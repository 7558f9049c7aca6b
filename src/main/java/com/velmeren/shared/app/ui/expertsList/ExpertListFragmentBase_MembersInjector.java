/*
 * Fills the dependency fields of an ExpertListFragmentBase from seven Dagger providers. The
 * constructor and create only store the providers. Values are fetched when injectMembers runs,
 * which sets the inherited appBoy field through the base fragment's injector and then the six
 * fields declared on this fragment. The static inject methods each set a single field, so other
 * injectors can reuse them.
 */
package com.velmeren.shared.app.ui.expertsList;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.logger.ILoggerx;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.presenters.ExpertListPresenter;
import com.velmeren.shared.app.ui.introduction.IntroductionFragment;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;
import common.android.utils.localization.Localise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertListFragmentBase_MembersInjector implements MembersInjector<ExpertListFragmentBase> {
  /**
   * Each provider supplies exactly one field of the fragment.
   */
  private final Provider<Appboy> appBoyProvider;

  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<ExpertListPresenter> expertListPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<IntroductionFragment> introductionFragmentProvider;

  private final Provider<Localise> localiseProvider;

  private final Provider<ILoggerx> loggerProvider;

  /**
   * No provider is called here, so nothing is created until injectMembers runs.
   */
  public ExpertListFragmentBase_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider,
      Provider<ExpertListPresenter> expertListPresenterProvider, Provider<RxBus> mEventBusProvider,
      Provider<IntroductionFragment> introductionFragmentProvider,
      Provider<Localise> localiseProvider, Provider<ILoggerx> loggerProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.expertListPresenterProvider = expertListPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.introductionFragmentProvider = introductionFragmentProvider;
    this.localiseProvider = localiseProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static factory that behaves exactly like calling the constructor.
   */
  public static MembersInjector<ExpertListFragmentBase> create(
      Provider<Appboy> appBoyProvider, Provider<VelmerenApiRepo> mVelmerenApiRepoProvider,
      Provider<ExpertListPresenter> expertListPresenterProvider, Provider<RxBus> mEventBusProvider,
      Provider<IntroductionFragment> introductionFragmentProvider,
      Provider<Localise> localiseProvider, Provider<ILoggerx> loggerProvider) {
    return new ExpertListFragmentBase_MembersInjector(appBoyProvider, mVelmerenApiRepoProvider, expertListPresenterProvider, mEventBusProvider, introductionFragmentProvider, localiseProvider, loggerProvider);
  }

  /**
   * Calls get() on every provider once per injection. Whether two fragments share an instance
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(ExpertListFragmentBase instance) {
    // appBoy is declared on the base fragment class, so its own injector sets it.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMVelmerenApiRepo(instance, mVelmerenApiRepoProvider.get());
    injectExpertListPresenter(instance, expertListPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectIntroductionFragment(instance, introductionFragmentProvider.get());
    injectLocalise(instance, localiseProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package.
   */
  public static void injectMVelmerenApiRepo(ExpertListFragmentBase instance,
                                          VelmerenApiRepo mVelmerenApiRepo) {
    instance.mVelmerenApiRepo = mVelmerenApiRepo;
  }

  public static void injectExpertListPresenter(ExpertListFragmentBase instance,
                                               ExpertListPresenter expertListPresenter) {
    instance.expertListPresenter = expertListPresenter;
  }

  /**
   * Stores the event bus directly with no other setup.
   */
  public static void injectMEventBus(ExpertListFragmentBase instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectIntroductionFragment(ExpertListFragmentBase instance,
                                                IntroductionFragment introductionFragment) {
    instance.introductionFragment = introductionFragment;
  }

  public static void injectLocalise(ExpertListFragmentBase instance, Localise localise) {
    instance.localise = localise;
  }

  /**
   * Logger is the last of the seven fields injectMembers sets.
   */
  public static void injectLogger(ExpertListFragmentBase instance, ILoggerx logger) {
    instance.logger = logger;
  }
}
