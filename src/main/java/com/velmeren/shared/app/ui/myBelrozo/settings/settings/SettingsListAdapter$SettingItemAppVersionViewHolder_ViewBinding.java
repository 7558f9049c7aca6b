/*
 * Wires the app-version row holder to its layout. The constructor looks up the two version
 * TextViews and the clickable row container and stores them on the holder. It then attaches a
 * click listener on the container that calls the holder's onClick. unbind undoes this: it nulls
 * the holder's fields and removes the listener, and it can succeed only once per binding.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class SettingsListAdapter$SettingItemAppVersionViewHolder_ViewBinding implements Unbinder {
  private SettingsListAdapter.SettingItemAppVersionViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same row view it was attached to.
   */
  private View view7f09060a;

  public SettingsListAdapter$SettingItemAppVersionViewHolder_ViewBinding(
      final SettingsListAdapter.SettingItemAppVersionViewHolder target, View source) {
    this.target = target;

    View view;
    target.versionNumberHeader = Utils.findRequiredViewAsType(source, R.id.settings_app_version_number_header, "field 'versionNumberHeader'", TextView.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.settings_app_version_number, "field 'versionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_app_version_number_layout, "method 'onClick'");
    view7f09060a = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding one to doClick, so a
    // burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsListAdapter.SettingItemAppVersionViewHolder target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionNumberHeader = null;
    target.versionNumber = null;

    view7f09060a.setOnClickListener(null);
    view7f09060a = null;
  }
}
