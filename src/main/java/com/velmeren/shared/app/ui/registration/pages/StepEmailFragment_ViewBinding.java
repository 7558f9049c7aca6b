/*
 * Binds the email step's field, its input layout and the next button onto the fragment, and sends
 * next-button taps through a debouncing listener to onNext. The field and layout are each bound
 * twice: once as a single view and once inside a one-element list passed to startCheckEditText and
 * stopCheckEditText. unbind clears every field set here and detaches the click listener before the
 * superclass unbinds its shared views. Calling unbind again throws.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class StepEmailFragment_ViewBinding extends BaseStepFragment_ViewBinding {
  private StepEmailFragment target;

  private View nextButtonView;

  public StepEmailFragment_ViewBinding(final StepEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.step_email_field, "field 'editTextEmail'", EditText.class);
    target.editTextEmailLyt = Utils.findRequiredViewAsType(source, R.id.step_email_lyt, "field 'editTextEmailLyt'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.editTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_email_field, "field 'editTextViews'", EditText.class)
    );
    target.layoutViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_email_lyt, "field 'layoutViews'", TextInputLayout.class)
    );
  }

  @Override
  public void unbind() {
    StepEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.editTextEmailLyt = null;
    target.nextButton = null;
    target.editTextViews = null;
    target.layoutViews = null;

    // The stored view lets the listener be removed even though the fragment's nextButton field was
    // cleared above.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
