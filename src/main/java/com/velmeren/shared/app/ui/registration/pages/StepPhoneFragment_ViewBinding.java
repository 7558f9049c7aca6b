/*
 * Binds StepPhoneFragment's views from its layout with ButterKnife and connects the next button to
 * onNext. The constructor lets BaseStepFragment_ViewBinding bind the base views first, then looks
 * up each of this fragment's views by id and fails if one is missing or has the wrong type. unbind
 * clears the same fields and the click listener, then lets the base class clear its own.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public class StepPhoneFragment_ViewBinding extends BaseStepFragment_ViewBinding {
  private StepPhoneFragment target;

  private View nextButtonView;

  public StepPhoneFragment_ViewBinding(final StepPhoneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.step_phone_ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.step_phone_number, "field 'editTextPhone'", EditText.class);
    target.editTextPhoneLyt = Utils.findRequiredViewAsType(source, R.id.step_phone_number_lyt, "field 'editTextPhoneLyt'", TextInputLayout.class);
    // The button is looked up once and cast separately, so the same View can be kept in
    // nextButtonView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier one is still
    // pending, so a quick double tap calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // The phone field is bound twice, as editTextPhone and as the only entry of editTextViews; its
    // layout likewise appears as editTextPhoneLyt and in layoutViews.
    target.editTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_phone_number, "field 'editTextViews'", EditText.class)
    );
    target.layoutViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_phone_number_lyt, "field 'layoutViews'", TextInputLayout.class)
    );
  }

  @Override
  public void unbind() {
    StepPhoneFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodePicker = null;
    target.editTextPhone = null;
    target.editTextPhoneLyt = null;
    target.nextButton = null;
    target.editTextViews = null;
    target.layoutViews = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // The subclass fields are cleared before the base ones, the reverse of the order in which the
    // constructor bound them.
    super.unbind();
  }
}
