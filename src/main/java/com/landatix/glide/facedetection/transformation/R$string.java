/*
 * Gives constant resource IDs for the app name, for the common play-services prompts, button
 * labels and notification text about enabling, installing and updating, and for the sign-in button
 * labels.
 */
package com.landatix.glide.facedetection.transformation;

public final class R$string {
  public static final int app_name = 2131820689;
  /**
   * These numbers only identify entries, and the text is looked up through a Context. The sequence
   * has gaps, such as 2131820834 between install_button and install_title, so the IDs cannot be
   * walked by incrementing.
   */
  public static final int common_google_play_services_enable_button = 2131820830;
  public static final int common_google_play_services_enable_text = 2131820831;
  public static final int common_google_play_services_enable_title = 2131820832;
  public static final int common_google_play_services_install_button = 2131820833;
  public static final int common_google_play_services_install_title = 2131820835;
  public static final int common_google_play_services_notification_ticker = 2131820837;
  public static final int common_google_play_services_unknown_issue = 2131820838;
  public static final int common_google_play_services_unsupported_text = 2131820839;
  public static final int common_google_play_services_update_button = 2131820840;
  public static final int common_google_play_services_update_text = 2131820841;
  public static final int common_google_play_services_update_title = 2131820842;
  public static final int common_google_play_services_updating_text = 2131820843;
  public static final int common_google_play_services_wear_update_text = 2131820844;
  public static final int common_open_on_phone = 2131820845;
  public static final int common_signin_button_text = 2131820846;
  public static final int common_signin_button_text_long = 2131820847;

  private R$string() {}
}
