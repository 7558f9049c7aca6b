/*
 * Binds and clears three views of a GeneralBaseActivity. The constructors look up the root layout,
 * fragment container and bottom view by id, and unbind nulls them. MainActivity_ViewBinding
 * extends this class and calls both its constructor and its unbind.
 */
package com.velmeren.shared.app.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class GeneralBaseActivity_ViewBinding implements Unbinder {
  private GeneralBaseActivity target;

  @UiThread
  public GeneralBaseActivity_ViewBinding(GeneralBaseActivity target) {
    // The decor view is the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralBaseActivity_ViewBinding(GeneralBaseActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootView'");
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FragmentContainerView.class);
    // Each lookup throws when the id is missing or the view is not of the given type, so the
    // layout must contain all three.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayoutCompat.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GeneralBaseActivity target = this.target;
    // The target reference doubles as the bound flag and is nulled first, so a second unbind
    // always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.fragmentContainer = null;
    target.bottomView = null;
  }
}
