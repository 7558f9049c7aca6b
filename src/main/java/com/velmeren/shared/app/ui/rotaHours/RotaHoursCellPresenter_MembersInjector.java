/*
 * Holds one bus provider. Each injectMembers call takes a bus from it and writes it into the
 * presenter's mEventBus, the bus that onRotaDelete posts DELETE_ROTA on.
 */
package com.velmeren.shared.app.ui.rotaHours;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the bus on an existing cell presenter. The presenter's constructor already asks the
 * application component for this.
 */
public final class RotaHoursCellPresenter_MembersInjector
    implements MembersInjector<RotaHoursCellPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public RotaHoursCellPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<RotaHoursCellPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new RotaHoursCellPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(RotaHoursCellPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(
      RotaHoursCellPresenter instance, RxBus mEventBus) {
    // Writes the field directly, so mEventBus must stay non-private and in this package.
    instance.mEventBus = mEventBus;
  }
}
