/*
 * Looks up the five views of a settings row and stores them on the holder: the two-line container,
 * its header and main texts, the single-line text and the arrow. unbind nulls the same fields.
 * Each lookup is required, so a row layout missing any of these ids makes the constructor throw,
 * rather than leaving a null field for getView to hit later.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class SettingsListAdapter$SettingsItemViewHolder_ViewBinding implements Unbinder {
  private SettingsListAdapter.SettingsItemViewHolder target;

  public SettingsListAdapter$SettingsItemViewHolder_ViewBinding(
      SettingsListAdapter.SettingsItemViewHolder target, View source) {
    this.target = target;

    // Kept as a plain View because getView only toggles its visibility.
    target.view2Line = Utils.findRequiredView(source, R.id.settings_row_2_line, "field 'view2Line'");
    target.textView2LineHeader = Utils.findRequiredViewAsType(source, R.id.settings_row_2_line_header_text, "field 'textView2LineHeader'", TextView.class);
    target.textView2LineMain = Utils.findRequiredViewAsType(source, R.id.settings_row_2_line_main_text, "field 'textView2LineMain'", TextView.class);
    target.textView1Line = Utils.findRequiredViewAsType(source, R.id.settings_row_1_line_text, "field 'textView1Line'", TextView.class);
    target.selectionArrow = Utils.findRequiredView(source, R.id.settings_row_selection_arrow, "field 'selectionArrow'");
  }

  @Override
  public void unbind() {
    SettingsListAdapter.SettingsItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view2Line = null;
    target.textView2LineHeader = null;
    target.textView2LineMain = null;
    target.textView1Line = null;
    target.selectionArrow = null;
  }
}
