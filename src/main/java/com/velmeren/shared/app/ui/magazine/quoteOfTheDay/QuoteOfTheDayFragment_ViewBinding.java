/*
 * Connects the fragment's close and share views to its buttonClick and shareButtonClick methods
 * through ButterKnife debouncing click listeners, which collapse rapid repeat taps. unbind
 * reverses this by removing both listeners and dropping the view and target references, and it may
 * run only once.
 */
package com.velmeren.shared.app.ui.magazine.quoteOfTheDay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public final class QuoteOfTheDayFragment_ViewBinding implements Unbinder {
  private QuoteOfTheDayFragment target;

  private View closeButton;

  private View shareButton;

  public QuoteOfTheDayFragment_ViewBinding(final QuoteOfTheDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the bound
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'buttonClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'shareButtonClick'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
