/*
 * Supplies the qmail list adapter. get() resolves the event bus, vibration, mapper and list view
 * helper providers in that order and passes the four values to the module's qmailListAdapter
 * method. A null result is rejected with a NullPointerException.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.ui.qmail.list.QmailListAdapter;
import com.velmeren.shared.app.ui.qmail.list.QmailListViewHelper;
import com.velmeren.shared.app.vibration.Vibration;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QmailModule_QmailListAdapterFactory implements Factory<QmailListAdapter> {
  private final QmailModule module;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<Vibration> mVibratorProvider;

  private final Provider<QmailMapper> mQmailMapperProvider;

  private final Provider<QmailListViewHelper> mQmailListViewHelperProvider;

  /**
   * Only stores the module and the four providers; nothing is resolved until get().
   */
  public QmailModule_QmailListAdapterFactory(QmailModule module,
      Provider<RxBus> mEventBusProvider, Provider<Vibration> mVibratorProvider,
      Provider<QmailMapper> mQmailMapperProvider,
      Provider<QmailListViewHelper> mQmailListViewHelperProvider) {
    this.module = module;
    this.mEventBusProvider = mEventBusProvider;
    this.mVibratorProvider = mVibratorProvider;
    this.mQmailMapperProvider = mQmailMapperProvider;
    this.mQmailListViewHelperProvider = mQmailListViewHelperProvider;
  }

  @Override
  public QmailListAdapter get() {
    // Each call resolves all four providers anew and asks the module again; no adapter is cached
    // by this factory.
    return qmailListAdapter(module, mEventBusProvider.get(), mVibratorProvider.get(), mQmailMapperProvider.get(), mQmailListViewHelperProvider.get());
  }

  public static QmailModule_QmailListAdapterFactory create(QmailModule module,
      Provider<RxBus> mEventBusProvider, Provider<Vibration> mVibratorProvider,
      Provider<QmailMapper> mQmailMapperProvider,
      Provider<QmailListViewHelper> mQmailListViewHelperProvider) {
    return new QmailModule_QmailListAdapterFactory(module, mEventBusProvider, mVibratorProvider, mQmailMapperProvider, mQmailListViewHelperProvider);
  }

  /**
   * Same construction without providers. The module's result is checked for null, while the four
   * arguments are passed through unchecked.
   */
  public static QmailListAdapter qmailListAdapter(QmailModule instance, RxBus mEventBus,
      Vibration mVibrator, QmailMapper mQmailMapper, QmailListViewHelper mQmailListViewHelper) {
    return Preconditions.checkNotNull(instance.qmailListAdapter(mEventBus, mVibrator, mQmailMapper, mQmailListViewHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
