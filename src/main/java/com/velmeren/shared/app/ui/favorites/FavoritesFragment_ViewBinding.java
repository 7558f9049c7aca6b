/*
 * Wires the fragment's empty-state button to onGoToExpertsClicked, on top of the bindings the
 * parent ListFragment binding makes. The button is required, so a layout without
 * R.id.emptyTextButton fails during construction.
 */
package com.velmeren.shared.app.ui.favorites;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.ListFragment_ViewBinding;

public class FavoritesFragment_ViewBinding extends ListFragment_ViewBinding {
  private FavoritesFragment target;

  private View view7f09023b;

  @UiThread
  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emptyTextButton, "method 'onGoToExpertsClicked'");
    view7f09023b = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so rapid taps
    // run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToExpertsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding may happen only once; a second call throws. The listener is cleared before the
    // parent unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09023b.setOnClickListener(null);
    view7f09023b = null;

    super.unbind();
  }
}
