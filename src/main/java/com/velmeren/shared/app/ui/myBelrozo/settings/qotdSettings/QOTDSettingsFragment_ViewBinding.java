/*
 * Fills QOTDSettingsFragment's three view fields by id from the inflated layout and later clears
 * them. Each lookup is required and typed, so a missing id or a view of the wrong class throws at
 * bind time instead of leaving a null field.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.qotdSettings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class QOTDSettingsFragment_ViewBinding implements Unbinder {
  private QOTDSettingsFragment target;

  @UiThread
  public QOTDSettingsFragment_ViewBinding(QOTDSettingsFragment target, View source) {
    this.target = target;

    target.hintLabel = Utils.findRequiredViewAsType(source, R.id.qotd_hint, "field 'hintLabel'", TextView.class);
    target.sliderLabel = Utils.findRequiredViewAsType(source, R.id.qotd_slider_label, "field 'sliderLabel'", TextView.class);
    target.switchQOTD = Utils.findRequiredViewAsType(source, R.id.switch_qotd, "field 'switchQOTD'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    QOTDSettingsFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintLabel = null;
    target.sliderLabel = null;
    target.switchQOTD = null;
  }
}
