/*
 * Binds the single list field of SettingsFragment_old and clears it on unbind; a second unbind
 * throws.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class SettingsFragment_old_ViewBinding implements Unbinder {
  private SettingsFragment_old target;

  @UiThread
  public SettingsFragment_old_ViewBinding(SettingsFragment_old target, View source) {
    this.target = target;

    // This lookup is optional: if the layout has no view with this id, the field is set to null
    // instead of an error being thrown.
    target.mSettingsListView = Utils.findOptionalViewAsType(source, R.id.settings_listView, "field 'mSettingsListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment_old target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingsListView = null;
  }
}
