/*
 * Attaches a debouncing click listener to the name step's next button that calls onNext. The
 * button is not stored on the fragment, only in nextButtonView, so that unbind can remove the
 * listener.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public final class StepNameFragment_ViewBinding extends BaseStepFragment_ViewBinding {
  private StepNameFragment target;

  private View nextButtonView;

  public StepNameFragment_ViewBinding(final StepNameFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNext'");
    nextButtonView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind fail with this exception instead of touching the
    // already released listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
