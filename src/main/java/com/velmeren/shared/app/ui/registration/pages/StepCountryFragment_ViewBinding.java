/*
 * Looks up the country step's views in the inflated layout, assigns them to the fragment's fields,
 * and routes taps on the next button to onNext. The superclass constructor runs first and binds
 * the shared step views. unbind reverses this work: it clears this class's fields and listener
 * before it delegates to the superclass. A binding can be released only once, because a second
 * unbind call finds target null and throws.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public class StepCountryFragment_ViewBinding extends BaseStepFragment_ViewBinding {
  private StepCountryFragment target;

  private View nextButtonView;

  public StepCountryFragment_ViewBinding(final StepCountryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails here at bind time, not later with a null field.
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.step_country_picker, "field 'countryCodePicker'", CountryCodePicker.class);
    target.contactCountry = Utils.findRequiredViewAsType(source, R.id.step_country_field, "field 'contactCountry'", EditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.step_country_name_lyt, "field 'layout'", TextInputLayout.class);
    target.landTitle = Utils.findRequiredViewAsType(source, R.id.step_country_land_text, "field 'landTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // These lists hold the same field and layout as contactCountry and layout, each wrapped in a
    // one-element list with nulls dropped.
    target.editTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_country_field, "field 'editTextViews'", EditText.class)
    );
    target.layoutViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_country_name_lyt, "field 'layoutViews'", TextInputLayout.class)
    );
  }

  @Override
  public void unbind() {
    StepCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodePicker = null;
    target.contactCountry = null;
    target.layout = null;
    target.landTitle = null;
    target.nextButton = null;
    target.editTextViews = null;
    target.layoutViews = null;

    // nextButtonView keeps the button itself, so its listener can still be removed after the
    // fragment's nextButton field has been cleared above.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
