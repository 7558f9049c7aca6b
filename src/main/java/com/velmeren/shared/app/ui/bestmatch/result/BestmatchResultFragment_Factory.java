/*
 * Supplies a BestmatchResultFragment for dependency injection. get() builds it with the
 * no-argument constructor, then sets the base fragment's Appboy member. After that it sets the
 * view model and the list adapter through the static setters of
 * BestmatchResultFragment_MembersInjector. Each get() returns a new fragment and asks every
 * provider again.
 */
package com.velmeren.shared.app.ui.bestmatch.result;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.bestmatch.BestmatchViewModel;
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter;
import com.appboy.Appboy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestmatchResultFragment_Factory implements Factory<BestmatchResultFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<BestmatchViewModel> bestmatchViewModelProvider;

  private final Provider<ExpertListViewAdapter> listAdapterProvider;

  public BestmatchResultFragment_Factory(Provider<Appboy> appBoyProvider, Provider<BestmatchViewModel> bestmatchViewModelProvider, Provider<ExpertListViewAdapter> listAdapterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.bestmatchViewModelProvider = bestmatchViewModelProvider;
    this.listAdapterProvider = listAdapterProvider;
  }

  @Override
  public BestmatchResultFragment get() {
    // The members are set only after construction, so the fragment's constructor cannot use them.
    BestmatchResultFragment instance = newInstance();
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    BestmatchResultFragment_MembersInjector.injectBestmatchViewModel(instance, bestmatchViewModelProvider.get());
    BestmatchResultFragment_MembersInjector.injectListAdapter(instance, listAdapterProvider.get());
    return instance;
  }

  public static BestmatchResultFragment_Factory create(Provider<Appboy> appBoyProvider, Provider<BestmatchViewModel> bestmatchViewModelProvider, Provider<ExpertListViewAdapter> listAdapterProvider) {
    return new BestmatchResultFragment_Factory(appBoyProvider, bestmatchViewModelProvider, listAdapterProvider);
  }

  /**
   * Construction without injection; a fragment made here has none of the three members set.
   */
  public static BestmatchResultFragment newInstance() {
    return new BestmatchResultFragment();
  }
}
