/*
 * Supplies an ExpertListViewAdapter by calling BestmatchModule's no-argument expertListViewAdapter
 * method each time get runs, failing with a NullPointerException if that method returns null.
 */
package com.velmeren.shared.app.ui.bestmatch;

import com.velmeren.shared.app.ui.expertsList.ExpertListViewAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BestmatchModule_ExpertListViewAdapterFactory implements Factory<ExpertListViewAdapter> {
  private final BestmatchModule module;

  public BestmatchModule_ExpertListViewAdapterFactory(BestmatchModule module) {
    this.module = module;
  }

  @Override
  public ExpertListViewAdapter get() {
    return expertListViewAdapter(module);
  }

  public static BestmatchModule_ExpertListViewAdapterFactory create(BestmatchModule module) {
    return new BestmatchModule_ExpertListViewAdapterFactory(module);
  }

  /**
   * Static form that works without a factory instance; a null module throws before the null check
   * is reached.
   */
  public static ExpertListViewAdapter expertListViewAdapter(BestmatchModule instance) {
    return Preconditions.checkNotNull(instance.expertListViewAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
