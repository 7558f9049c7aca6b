/*
 * Connects the emptyTextButton view to the fragment's onGoToExpertsClicked, on top of the bindings
 * made by ListFragment_ViewBinding. unbind detaches the listener and clears both references, and a
 * second call throws IllegalStateException.
 */
package com.velmeren.shared.app.ui.popularExperts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.ListFragment_ViewBinding;

public class PopularExpertsListFragment_ViewBinding extends ListFragment_ViewBinding {
  private PopularExpertsListFragment target;

  private View view7f09023b;

  public PopularExpertsListFragment_ViewBinding(final PopularExpertsListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emptyTextButton, "method 'onGoToExpertsClicked'");
    view7f09023b = view;
    // Repeated taps in quick succession are collapsed into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToExpertsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so it must be cleared before the parent unbinds.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09023b.setOnClickListener(null);
    view7f09023b = null;

    super.unbind();
  }
}
