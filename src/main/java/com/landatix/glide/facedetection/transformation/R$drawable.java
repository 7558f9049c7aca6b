/*
 * Gives constant resource IDs for the open-on-phone image and for the sign-in button's icon and
 * text drawables in dark and light schemes; they are used only by name, and the class cannot be
 * instantiated.
 */
package com.landatix.glide.facedetection.transformation;

public final class R$drawable {
  public static final int common_full_open_on_phone = 2131165400;
  /**
   * The values are not contiguous: icon_dark_normal is 2131165403 but icon_light is 2131165406, so
   * no ID can be computed from another by adding an offset.
   */
  public static final int common_google_signin_btn_icon_dark = 2131165401;
  public static final int common_google_signin_btn_icon_dark_focused = 2131165402;
  public static final int common_google_signin_btn_icon_dark_normal = 2131165403;
  public static final int common_google_signin_btn_icon_light = 2131165406;
  public static final int common_google_signin_btn_icon_light_focused = 2131165407;
  public static final int common_google_signin_btn_icon_light_normal = 2131165408;
  public static final int common_google_signin_btn_text_dark = 2131165410;
  public static final int common_google_signin_btn_text_dark_focused = 2131165411;
  public static final int common_google_signin_btn_text_dark_normal = 2131165412;
  public static final int common_google_signin_btn_text_light = 2131165415;
  public static final int common_google_signin_btn_text_light_focused = 2131165416;
  public static final int common_google_signin_btn_text_light_normal = 2131165417;

  private R$drawable() {}
}
