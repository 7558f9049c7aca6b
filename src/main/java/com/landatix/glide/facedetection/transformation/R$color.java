/*
 * Maps the names of sign-in button text colours to constant resource IDs, so code refers to each
 * colour by name; the private constructor stops the class from being instantiated.
 */
package com.landatix.glide.facedetection.transformation;

public final class R$color {
  /**
   * The dark and light schemes each have one base entry, followed by default, disabled, focused
   * and pressed variants.
   */
  public static final int common_google_signin_btn_text_dark = 2131034236;
  public static final int common_google_signin_btn_text_dark_default = 2131034237;
  public static final int common_google_signin_btn_text_dark_disabled = 2131034238;
  public static final int common_google_signin_btn_text_dark_focused = 2131034239;
  public static final int common_google_signin_btn_text_dark_pressed = 2131034240;
  public static final int common_google_signin_btn_text_light = 2131034241;
  public static final int common_google_signin_btn_text_light_default = 2131034242;
  public static final int common_google_signin_btn_text_light_disabled = 2131034243;
  public static final int common_google_signin_btn_text_light_focused = 2131034244;
  public static final int common_google_signin_btn_text_light_pressed = 2131034245;

  private R$color() {}
}
