/*
 * Connects StepBirthdateFragment's annotated fields to views found by ID in the source view and
 * routes clicks on the next button to onNext. The constructor binds the base class first, then
 * this page's views; unbind reverses the work, clearing every field and the click listener before
 * unbinding the base class. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class StepBirthdateFragment_ViewBinding extends BaseStepFragment_ViewBinding {
  private StepBirthdateFragment target;

  /**
   * Holds the next button so unbind can remove the click listener it installed.
   */
  private View view7f0903f2;

  @UiThread
  public StepBirthdateFragment_ViewBinding(final StepBirthdateFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails when the ID is missing from the layout or the view has a
    // different type.
    target.birthdateTextLayout = Utils.findRequiredViewAsType(source, R.id.step_birtdate_select_lyt, "field 'birthdateTextLayout'", LinearLayoutCompat.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.step_birtdate_lyt, "field 'selectLayout'", TextInputLayout.class);
    target.birthdateText = Utils.findRequiredViewAsType(source, R.id.step_birtdate, "field 'birthdateText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    view7f0903f2 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onNext can't fire twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // Each list is built from a single ID, so it holds at most one view once nulls are filtered
    // out.
    target.editTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_birtdate, "field 'editTextViews'", EditText.class));
    target.layoutViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.step_birtdate_lyt, "field 'layoutViews'", TextInputLayout.class));
  }

  @Override
  public void unbind() {
    StepBirthdateFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthdateTextLayout = null;
    target.selectLayout = null;
    target.birthdateText = null;
    target.nextButton = null;
    target.editTextViews = null;
    target.layoutViews = null;

    // The listener is removed so the button no longer references the fragment after unbinding.
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;

    super.unbind();
  }
}
