/*
 * Binds MainActivity's views with Butter Knife on top of the base-activity bindings. The
 * superclass constructor binds its fields first, then this class looks up the drawer, toolbar,
 * root, nav view and bottom bar. unbind clears these before handing off to the base unbind.
 */
package com.velmeren.shared.app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.GeneralBaseActivity_ViewBinding;
import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding extends GeneralBaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the search starts at the window's decor view, so the required views must
    // already be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // drawerLayout is optional and stays null when the layout has no drawer_layout. The required
    // lookups below throw if their id is missing or the view has the wrong type.
    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationToolbar = Utils.findRequiredViewAsType(source, R.id.navigation_toolbar, "field 'navigationToolbar'", Toolbar.class);
    // The base constructor also looks up rootLayout for a field named mRootView, and bottom_view
    // backs both bottomView there and mNavBarView here.
    target.mRootView = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootView'");
    target.mNavBarView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mNavBarView'");
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, before reaching super.unbind, which would throw the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationToolbar = null;
    target.mRootView = null;
    target.mNavBarView = null;
    target.bottomBar = null;

    // The base fields are cleared last. The base unbind is marked CallSuper, and dropping this
    // call would leave them set.
    super.unbind();
  }
}
