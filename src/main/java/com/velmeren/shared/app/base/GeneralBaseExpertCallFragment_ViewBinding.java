/*
 * Wires two click handlers of a GeneralBaseExpertCallFragment. The price-per-minute layout calls
 * showPricePackages$app_readerRelease, and the call-number button calls selectNumberClicked. The
 * two views are kept so that unbind can detach the listeners, which hold the fragment.
 */
package com.velmeren.shared.app.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class GeneralBaseExpertCallFragment_ViewBinding implements Unbinder {
  private GeneralBaseExpertCallFragment target;

  private View pricePerMinuteLayoutView;

  private View expertCallNumberButtonView;

  /**
   * There is no one-argument form here, so the caller must supply the view tree to search.
   */
  @UiThread
  public GeneralBaseExpertCallFragment_ViewBinding(final GeneralBaseExpertCallFragment target,
      View source) {
    this.target = target;

    View view;
    // The string names the bound method and appears only in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.price_per_minute_layout, "method 'showPricePackages$app_readerRelease'");
    pricePerMinuteLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts to the main thread
    // runs, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPricePackages$app_readerRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.expert_call_number_button, "method 'selectNumberClicked'");
    expertCallNumberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNumberClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target means the bindings are already cleared, so a second call throws before
    // touching the now-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    pricePerMinuteLayoutView.setOnClickListener(null);
    pricePerMinuteLayoutView = null;
    expertCallNumberButtonView.setOnClickListener(null);
    expertCallNumberButtonView = null;
  }
}
