/*
 * Binds the gender step's two image buttons, their labels and the next button onto the fragment.
 * Each button gets a debouncing click listener that calls onMan, onWoman or onNext. Each button's
 * view is also kept in a field of this class so unbind can detach its listener. unbind first takes
 * and nulls target, so a second call throws; it then clears the fragment fields, removes the three
 * listeners, and lets the superclass release the shared step views last.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class StepGenderFragment_ViewBinding extends BaseStepFragment_ViewBinding {
  private StepGenderFragment target;

  private View manButtonView;

  private View womanButtonView;

  private View nextButtonView;

  public StepGenderFragment_ViewBinding(final StepGenderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookup and type check are split here because the same view is needed both as a plain View
    // for the listener and as an ImageButton for the field.
    view = Utils.findRequiredView(source, R.id.step_gender_man_button, "field 'manButton' and method 'onMan'");
    target.manButton = Utils.castView(view, R.id.step_gender_man_button, "field 'manButton'", ImageButton.class);
    manButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMan();
      }
    });
    view = Utils.findRequiredView(source, R.id.step_gender_woman_button, "field 'womanButton' and method 'onWoman'");
    target.womanButton = Utils.castView(view, R.id.step_gender_woman_button, "field 'womanButton'", ImageButton.class);
    womanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWoman();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // The labels have no click handling, so each is looked up and typed in one call.
    target.manText = Utils.findRequiredViewAsType(source, R.id.step_gender_man_text, "field 'manText'", TextView.class);
    target.womanText = Utils.findRequiredViewAsType(source, R.id.step_gender_woman_text, "field 'womanText'", TextView.class);
  }

  @Override
  public void unbind() {
    StepGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manButton = null;
    target.womanButton = null;
    target.nextButton = null;
    target.manText = null;
    target.womanText = null;

    manButtonView.setOnClickListener(null);
    manButtonView = null;
    womanButtonView.setOnClickListener(null);
    womanButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
