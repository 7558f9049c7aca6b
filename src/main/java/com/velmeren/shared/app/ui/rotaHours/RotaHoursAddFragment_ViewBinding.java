/*
 * Connects a RotaHoursAddFragment to the views inside a given root. The constructor looks up each
 * id, casts it to the field's type, assigns it, and wires the save button to onSavePress. unbind
 * reverses this by clearing every field and the save button's listener, after which the fragment's
 * view fields are null. Required lookups fail when the layout lacks the id, so the layout must
 * contain every id except the progress indicator.
 */
package com.velmeren.shared.app.ui.rotaHours;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class RotaHoursAddFragment_ViewBinding implements Unbinder {
  private RotaHoursAddFragment target;

  /**
   * Holds the save button view so unbind can remove its click listener.
   */
  private View view2131297764;

  @UiThread
  public RotaHoursAddFragment_ViewBinding(final RotaHoursAddFragment target, View source) {
    this.target = target;

    View view;
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.startDayLyt = Utils.findRequiredViewAsType(source, R.id.startDayLyt, "field 'startDayLyt'", TextInputLayout.class);
    target.endDayLyt = Utils.findRequiredViewAsType(source, R.id.endDayLyt, "field 'endDayLyt'", TextInputLayout.class);
    target.startDayText = Utils.findRequiredViewAsType(source, R.id.rota_start_day, "field 'startDayText'", EditText.class);
    target.endDayText = Utils.findRequiredViewAsType(source, R.id.rota_end_day, "field 'endDayText'", EditText.class);
    // The save button is looked up once and serves both the saveButton field and the click
    // handler, which is why the lookup message names both.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSavePress'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    view2131297764 = view;
    // DebouncingOnClickListener ignores further taps until the main thread runs again after the
    // first one, so a fast double press normally reaches onSavePress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePress();
      }
    });
    target.startDayImage = Utils.findRequiredViewAsType(source, R.id.rota_start_day_image, "field 'startDayImage'", ImageView.class);
    target.endDayImage = Utils.findRequiredViewAsType(source, R.id.rota_end_day_image, "field 'endDayImage'", ImageView.class);
    target.repeatLyt = Utils.findRequiredViewAsType(source, R.id.rota_repeat_lyt, "field 'repeatLyt'", LinearLayout.class);
    target.repeatText = Utils.findRequiredViewAsType(source, R.id.repeatText, "field 'repeatText'", TextView.class);
    target.repeatSwitch = Utils.findRequiredViewAsType(source, R.id.rota_repeat_switch, "field 'repeatSwitch'", Switch.class);
    target.continueLyt = Utils.findRequiredViewAsType(source, R.id.rota_continue_lyt, "field 'continueLyt'", LinearLayout.class);
    target.continueText = Utils.findRequiredViewAsType(source, R.id.rota_continue_text, "field 'continueText'", TextView.class);
    target.continueSwitch = Utils.findRequiredViewAsType(source, R.id.rota_continue_switch, "field 'continueSwitch'", Switch.class);
    // Optional lookup: loadingIndicator is left null when the layout has no progress indicator.
    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.rota_progress_indicator, "field 'loadingIndicator'", ProgressBar.class);
    // These lists reuse the same start and end views already bound to the single fields;
    // listFilteringNull drops any null entries.
    target.editTextViews = Utils.listFilteringNull(
        Utils.<EditText>findRequiredViewAsType(source, R.id.rota_start_day, "field 'editTextViews'", EditText.class),
        Utils.<EditText>findRequiredViewAsType(source, R.id.rota_end_day, "field 'editTextViews'", EditText.class));
    target.layoutViews = Utils.listFilteringNull(
        Utils.<TextInputLayout>findRequiredViewAsType(source, R.id.startDayLyt, "field 'layoutViews'", TextInputLayout.class),
        Utils.<TextInputLayout>findRequiredViewAsType(source, R.id.endDayLyt, "field 'layoutViews'", TextInputLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RotaHoursAddFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.startDayLyt = null;
    target.endDayLyt = null;
    target.startDayText = null;
    target.endDayText = null;
    target.saveButton = null;
    target.startDayImage = null;
    target.endDayImage = null;
    target.repeatLyt = null;
    target.repeatText = null;
    target.repeatSwitch = null;
    target.continueLyt = null;
    target.continueText = null;
    target.continueSwitch = null;
    target.loadingIndicator = null;
    target.editTextViews = null;
    target.layoutViews = null;

    // Detach the click handler so the button no longer holds a reference to the fragment.
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
  }
}
