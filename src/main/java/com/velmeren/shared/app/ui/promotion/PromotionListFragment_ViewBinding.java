/*
 * Adds the empty-state button's click handler to the bindings that ListFragment_ViewBinding
 * already sets up for the list screen. The constructor lets the base class bind first, then
 * installs a listener that calls onGoToExpertsClicked.
 */
package com.velmeren.shared.app.ui.promotion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.ListFragment_ViewBinding;

public class PromotionListFragment_ViewBinding extends ListFragment_ViewBinding {
  private PromotionListFragment target;

  private View view7f0b0157;

  /**
   * The base constructor binds the inherited list views before this class binds its own handler.
   */
  public PromotionListFragment_ViewBinding(final PromotionListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emptyTextButton, "method 'onGoToExpertsClicked'");
    view7f0b0157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToExpertsClicked();
      }
    });
  }

  /**
   * Can be called once; a second call throws. It removes its own listener first, then lets the
   * base class clear the inherited bindings.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f0b0157.setOnClickListener(null);
    view7f0b0157 = null;

    super.unbind();
  }
}
