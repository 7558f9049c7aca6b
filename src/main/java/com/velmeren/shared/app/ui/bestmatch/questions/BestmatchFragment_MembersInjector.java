/*
 * Fills the injected fields of a BestmatchFragment that already exists. injectMembers first sets
 * the Appboy member declared on the base fragment, then the result fragment and the view model. A
 * fresh value is drawn from each Provider on every call, so a second call replaces all three.
 */
package com.velmeren.shared.app.ui.bestmatch.questions;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.bestmatch.BestmatchViewModel;
import com.velmeren.shared.app.ui.bestmatch.result.BestmatchResultFragment;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BestmatchFragment_MembersInjector implements MembersInjector<BestmatchFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<BestmatchResultFragment> bestmatchResultFragmentProvider;

  private final Provider<BestmatchViewModel> bestmatchViewModelProvider;

  public BestmatchFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<BestmatchResultFragment> bestmatchResultFragmentProvider, Provider<BestmatchViewModel> bestmatchViewModelProvider) {
    this.appBoyProvider = appBoyProvider;
    this.bestmatchResultFragmentProvider = bestmatchResultFragmentProvider;
    this.bestmatchViewModelProvider = bestmatchViewModelProvider;
  }

  public static MembersInjector<BestmatchFragment> create(Provider<Appboy> appBoyProvider, Provider<BestmatchResultFragment> bestmatchResultFragmentProvider, Provider<BestmatchViewModel> bestmatchViewModelProvider) {
    return new BestmatchFragment_MembersInjector(appBoyProvider, bestmatchResultFragmentProvider, bestmatchViewModelProvider);
  }

  @Override
  public void injectMembers(BestmatchFragment instance) {
    // The base fragment's member is set first, through that class's own injector, before the two
    // fields declared here.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectBestmatchResultFragment(instance, bestmatchResultFragmentProvider.get());
    injectBestmatchViewModel(instance, bestmatchViewModelProvider.get());
  }

  /**
   * Static, so a factory or another injector can set this one field on its own. It writes the
   * fragment's field directly, so that field cannot be private.
   */
  public static void injectBestmatchResultFragment(BestmatchFragment instance, BestmatchResultFragment bestmatchResultFragment) {
    instance.bestmatchResultFragment = bestmatchResultFragment;
  }

  public static void injectBestmatchViewModel(BestmatchFragment instance, BestmatchViewModel bestmatchViewModel) {
    instance.bestmatchViewModel = bestmatchViewModel;
  }
}
