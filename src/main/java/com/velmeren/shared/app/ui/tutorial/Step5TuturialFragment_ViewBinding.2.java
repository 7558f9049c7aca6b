package com.velmeren.shared.app.ui.tutorial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class Step5TuturialFragment_ViewBinding extends TutorialFragment_ViewBinding {
  private Step5TuturialFragment target;

  private View view7f0903f2;

  /**
   * super binds the shared tutorial views first. nextButton is required, so a layout without it
   * throws here.
   */
  public Step5TuturialFragment_ViewBinding(final Step5TuturialFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNext'");
    view7f0903f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Drop the listener so the button no longer holds the fragment.
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;

    super.unbind();
  }
}
