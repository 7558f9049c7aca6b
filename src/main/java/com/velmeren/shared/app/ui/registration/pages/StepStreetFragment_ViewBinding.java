/*
 * Connects the street page's fields to the views in its inflated layout and sends taps on the next
 * button to onNext. The parent binding runs first, so base class fields are set before these.
 * unbind clears everything again and then calls the parent's unbind.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class StepStreetFragment_ViewBinding extends BaseStepFragment_ViewBinding {
  private StepStreetFragment target;

  /**
   * Keeps the button view so that unbind can remove its click listener.
   */
  private View view2131297266;

  public StepStreetFragment_ViewBinding(final StepStreetFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the field name when the view is missing or of the wrong type.
    target.streetEditText = Utils.findRequiredViewAsType(source, R.id.step_street_name, "field 'streetEditText'", AutoCompleteTextView.class);
    target.houseEditText = Utils.findRequiredViewAsType(source, R.id.step_street_house, "field 'houseEditText'", EditText.class);
    target.streetLyt = Utils.findRequiredViewAsType(source, R.id.step_street_name_lyt, "field 'streetLyt'", TextInputLayout.class);
    target.houseLyt = Utils.findRequiredViewAsType(source, R.id.step_street_house_lyt, "field 'houseLyt'", TextInputLayout.class);
    target.legalView = Utils.findRequiredViewAsType(source, R.id.registration_legal_info, "field 'legalView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    view2131297266 = view;
    // Butterknife's debouncing listener drops rapid repeated taps before onNext is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // Both views were found through required lookups, so the list always holds street then house,
    // in the same order as layoutViews.
    target.editTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_street_name, "field 'editTextViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.step_street_house, "field 'editTextViews'", EditText.class));
    target.layoutViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_street_name_lyt, "field 'layoutViews'", TextInputLayout.class),
        Utils.findRequiredViewAsType(source, R.id.step_street_house_lyt, "field 'layoutViews'", TextInputLayout.class));
  }

  @Override
  public void unbind() {
    StepStreetFragment target = this.target;
    // A second unbind throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streetEditText = null;
    target.houseEditText = null;
    target.streetLyt = null;
    target.houseLyt = null;
    target.legalView = null;
    target.nextButton = null;
    target.editTextViews = null;
    target.layoutViews = null;

    view2131297266.setOnClickListener(null);
    view2131297266 = null;

    super.unbind();
  }
}
