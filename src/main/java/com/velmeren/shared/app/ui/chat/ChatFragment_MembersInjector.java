/*
 * Fills the dependency fields of an already created ChatFragment. injectMembers asks each of its
 * five providers for a value and writes it into the fragment: first the Appboy field, through the
 * base fragment's injector, then the event bus, presenter, media player and vibrator fields. Each
 * static inject method assigns one field directly, so one dependency can be set alone, and the
 * fields it writes are not private.
 */
package com.velmeren.shared.app.ui.chat;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.sound.GeneralMediaPlayer;
import com.velmeren.shared.app.vibration.Vibration;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<ChatContract.Presenter> mPresenterProvider;

  private final Provider<GeneralMediaPlayer> mMediaPlayerProvider;

  private final Provider<Vibration> mVibratorProvider;

  public ChatFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider, Provider<ChatContract.Presenter> mPresenterProvider,
      Provider<GeneralMediaPlayer> mMediaPlayerProvider, Provider<Vibration> mVibratorProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mMediaPlayerProvider = mMediaPlayerProvider;
    this.mVibratorProvider = mVibratorProvider;
  }

  /**
   * Returns the injector under the MembersInjector interface; no provider is asked for a value
   * until injectMembers runs.
   */
  public static MembersInjector<ChatFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider, Provider<ChatContract.Presenter> mPresenterProvider,
      Provider<GeneralMediaPlayer> mMediaPlayerProvider, Provider<Vibration> mVibratorProvider) {
    return new ChatFragment_MembersInjector(appBoyProvider, mEventBusProvider, mPresenterProvider, mMediaPlayerProvider, mVibratorProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // The Appboy field is set through GeneralBaseFragment_MembersInjector rather than a method of
    // this class, and it is written before the chat-specific fields.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMMediaPlayer(instance, mMediaPlayerProvider.get());
    injectMVibrator(instance, mVibratorProvider.get());
  }

  /**
   * Overwrites whatever the field holds, with no null check on the value passed in.
   */
  public static void injectMEventBus(ChatFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMPresenter(ChatFragment instance, ChatContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMMediaPlayer(ChatFragment instance, GeneralMediaPlayer mMediaPlayer) {
    instance.mMediaPlayer = mMediaPlayer;
  }

  public static void injectMVibrator(ChatFragment instance, Vibration mVibrator) {
    instance.mVibrator = mVibrator;
  }
}
