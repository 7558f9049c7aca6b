/*
 * Supplies FileOpener objects: create returns one shared factory held in a lazily loaded holder
 * class, while get and newInstance build a new FileOpener on each call.
 */
package com.velmeren.shared.app.ui.qmail.detailed.attachment_opener;

import dagger.internal.Factory;

public final class FileOpener_Factory implements Factory<FileOpener> {
  @Override
  public FileOpener get() {
    return newInstance();
  }

  public static FileOpener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileOpener newInstance() {
    return new FileOpener();
  }

  private static final class InstanceHolder {
    private static final FileOpener_Factory INSTANCE = new FileOpener_Factory();
  }
}
