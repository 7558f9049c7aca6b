/*
 * Maps option names such as adjust_height, dark, icon_only and wide to fixed int IDs, which code
 * compares against by name.
 */
package com.landatix.glide.facedetection.transformation;

public final class R$id {
  public static final int adjust_height = 2131296425;
  public static final int adjust_width = 2131296426;
  public static final int auto = 2131296452;
  public static final int dark = 2131296762;
  public static final int icon_only = 2131297064;
  public static final int light = 2131297121;
  public static final int none = 2131297271;
  public static final int standard = 2131297852;
  public static final int wide = 2131298042;

  private R$id() {}
}
