/*
 * Provides android.media.MediaPlayer to Dagger by calling GeneralApplicationModule's
 * provideMediaPlayer method on each get, via the static proxy.
 */
package com.velmeren.shared.app.di.modules;

import android.media.MediaPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_ProvideMediaPlayerFactory implements Factory<MediaPlayer> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_ProvideMediaPlayerFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayer get() {
    return provideMediaPlayer(module);
  }

  public static GeneralApplicationModule_ProvideMediaPlayerFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_ProvideMediaPlayerFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#provideMediaPlayer()}.
   */
  public static MediaPlayer provideMediaPlayer(GeneralApplicationModule instance) {
    // Whether two calls yield the same MediaPlayer depends on the module method, since this class
    // stores none; a null result throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.provideMediaPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
