/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the save
 * button. The constructor looks up each id in source and throws, naming the field, if a required
 * view is missing or has the wrong type; only the progress bar is optional and may stay null.
 * unbind clears each field and the click listener, and works once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.velmeren.shared.app.ui.phones;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public class ReaderEditPhoneFragment_ViewBinding implements Unbinder {
  private ReaderEditPhoneFragment target;

  private View saveButtonView;

  @UiThread
  public ReaderEditPhoneFragment_ViewBinding(final ReaderEditPhoneFragment target,
      View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    View view;
    target.description = Utils.findRequiredViewAsType(source, R.id.stepDescription, "field 'description'", TextView.class);
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.step_phone_ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.editText_number_lyt = Utils.findRequiredViewAsType(source, R.id.step_phone_number_lyt, "field 'editText_number_lyt'", TextInputLayout.class);
    target.editText_number = Utils.findRequiredViewAsType(source, R.id.step_phone_number, "field 'editText_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_phone_button, "field 'saveButton' and method 'onSavePress'");
    target.saveButton = Utils.castView(view, R.id.save_phone_button, "field 'saveButton'", Button.class);
    // Kept so unbind can remove the listener set below.
    saveButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap runs
    // onSavePress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSavePress();
      }
    });
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.reader_phone_edit_image, "field 'typeImage'", ImageView.class);
    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.reader_phones_progress_indicator, "field 'loadingIndicator'", ProgressBar.class);
    // Both lists are built from the same single views as editText_number and editText_number_lyt,
    // so each holds one element.
    target.editTextViews = Utils.listFilteringNull(
        Utils.<EditText>findRequiredViewAsType(source, R.id.step_phone_number, "field 'editTextViews'", EditText.class)
    );
    target.layoutViews = Utils.listFilteringNull(
        Utils.<TextInputLayout>findRequiredViewAsType(source, R.id.step_phone_number_lyt, "field 'layoutViews'", TextInputLayout.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderEditPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.description = null;
    target.countryCodePicker = null;
    target.editText_number_lyt = null;
    target.editText_number = null;
    target.saveButton = null;
    target.typeImage = null;
    target.loadingIndicator = null;
    target.editTextViews = null;
    target.layoutViews = null;

    // Removing the listener drops the click handler's reference to the fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
