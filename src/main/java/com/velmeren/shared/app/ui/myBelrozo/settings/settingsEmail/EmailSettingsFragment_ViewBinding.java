/*
 * Looks up the ten views of EmailSettingsFragment's layout by id and stores them in the fragment's
 * fields, then clears those fields again on unbind. The constructor fails through
 * Utils.findRequiredViewAsType if an id is absent from the source view or has another type, and
 * the message names the field. unbind may run only once: a second call throws because target has
 * already been set to null.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class EmailSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private EmailSettingsFragment target;

  @UiThread
  public EmailSettingsFragment_ViewBinding(EmailSettingsFragment target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a view is absent or of the wrong
    // class.
    target.titleMarketing = Utils.findRequiredViewAsType(source, R.id.email_settings_title_marketing, "field 'titleMarketing'", TextView.class);
    target.descriptionMarketing = Utils.findRequiredViewAsType(source, R.id.email_settings_description_marketing, "field 'descriptionMarketing'", TextView.class);
    target.switchMarketing = Utils.findRequiredViewAsType(source, R.id.email_settings_marketing_switch, "field 'switchMarketing'", SwitchCompat.class);
    target.titleForward = Utils.findRequiredViewAsType(source, R.id.email_settings_title_forward, "field 'titleForward'", TextView.class);
    target.descriptionForward = Utils.findRequiredViewAsType(source, R.id.email_settings_description_forward, "field 'descriptionForward'", TextView.class);
    target.switchForward = Utils.findRequiredViewAsType(source, R.id.email_settings_forward_switch, "field 'switchForward'", SwitchCompat.class);
    target.titleNotifications = Utils.findRequiredViewAsType(source, R.id.email_settings_title_notifications, "field 'titleNotifications'", TextView.class);
    target.descriptionNotifications = Utils.findRequiredViewAsType(source, R.id.email_settings_description_notifications, "field 'descriptionNotifications'", TextView.class);
    target.switchNotifications = Utils.findRequiredViewAsType(source, R.id.email_settings_notifications_switch, "field 'switchNotifications'", SwitchCompat.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.email_settings_progress_indicator, "field 'progressIndicator'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields set to null the fragment no longer holds the old views. Code in the fragment
    // that touches a switch or the progress bar after this gets a NullPointerException.
    target.titleMarketing = null;
    target.descriptionMarketing = null;
    target.switchMarketing = null;
    target.titleForward = null;
    target.descriptionForward = null;
    target.switchForward = null;
    target.titleNotifications = null;
    target.descriptionNotifications = null;
    target.switchNotifications = null;
    target.progressIndicator = null;
  }
}
