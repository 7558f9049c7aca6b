/*
 * Injects into a BestmatchResultFragment that already exists. injectMembers sets the base
 * fragment's Appboy member first, then the view model and the list adapter. The two static setters
 * are also used by BestmatchResultFragment_Factory, so the fields are assigned the same way
 * whether the fragment comes from the factory or is injected afterwards.
 */
package com.velmeren.shared.app.ui.bestmatch.result;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.bestmatch.BestmatchViewModel;
import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BestmatchResultFragment_MembersInjector implements MembersInjector<BestmatchResultFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<BestmatchViewModel> bestmatchViewModelProvider;

  private final Provider<ExpertListViewAdapter> listAdapterProvider;

  public BestmatchResultFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<BestmatchViewModel> bestmatchViewModelProvider, Provider<ExpertListViewAdapter> listAdapterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.bestmatchViewModelProvider = bestmatchViewModelProvider;
    this.listAdapterProvider = listAdapterProvider;
  }

  public static MembersInjector<BestmatchResultFragment> create(Provider<Appboy> appBoyProvider, Provider<BestmatchViewModel> bestmatchViewModelProvider, Provider<ExpertListViewAdapter> listAdapterProvider) {
    return new BestmatchResultFragment_MembersInjector(appBoyProvider, bestmatchViewModelProvider, listAdapterProvider);
  }

  @Override
  public void injectMembers(BestmatchResultFragment instance) {
    // Values are taken from the providers at call time. Calling injectMembers again replaces all
    // three with whatever the providers return then.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectBestmatchViewModel(instance, bestmatchViewModelProvider.get());
    injectListAdapter(instance, listAdapterProvider.get());
  }

  public static void injectBestmatchViewModel(BestmatchResultFragment instance, BestmatchViewModel bestmatchViewModel) {
    instance.bestmatchViewModel = bestmatchViewModel;
  }

  /**
   * Assigns the fragment's field directly, so listAdapter must stay non-private for this setter to
   * compile.
   */
  public static void injectListAdapter(BestmatchResultFragment instance, ExpertListViewAdapter listAdapter) {
    instance.listAdapter = listAdapter;
  }
}
