/*
 * Binds the welcome page's title, description and next button to the layout and sends next-button
 * taps to onNext. unbind clears these fields and removes the click listener.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class StepWellcomeFragment_ViewBinding implements Unbinder {
  private StepWellcomeFragment target;

  /**
   * Keeps the button view so that unbind can remove its listener.
   */
  private View view2131297267;

  public StepWellcomeFragment_ViewBinding(final StepWellcomeFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.stepTitle, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.stepDescription, "field 'description'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNext'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    view2131297267 = view;
    // Butterknife's debouncing listener drops rapid repeated taps before onNext is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    StepWellcomeFragment target = this.target;
    // Calling unbind twice throws. After the first call, target is null, so nothing is cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.nextButton = null;

    view2131297267.setOnClickListener(null);
    view2131297267 = null;
  }
}
