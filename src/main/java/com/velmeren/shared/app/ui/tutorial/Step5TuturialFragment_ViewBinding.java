/*
 * Hooks the next button of Step5TuturialFragment to onNext, on top of the views bound by
 * TutorialFragment_ViewBinding, and undoes that in unbind.
 */
package com.velmeren.shared.app.ui.tutorial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class Step5TuturialFragment_ViewBinding extends TutorialFragment_ViewBinding {
  private Step5TuturialFragment target;

  private View view2131297266;

  public Step5TuturialFragment_ViewBinding(final Step5TuturialFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNext'");
    view2131297266 = view;
    // The listener captures target, keeping the fragment reachable from the button until unbind
    // removes it; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws here, before any view is touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297266.setOnClickListener(null);
    view2131297266 = null;

    super.unbind();
  }
}
