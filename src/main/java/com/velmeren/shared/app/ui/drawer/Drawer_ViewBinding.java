/*
 * Looks up the three views Drawer needs by id in a source view, writes them into its
 * package-private fields, and clears them again on unbind. Each lookup fails at once if the id is
 * missing or the view has another type, and the quoted field description appears in that error.
 */
package com.velmeren.shared.app.ui.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class Drawer_ViewBinding implements Unbinder {
  private Drawer target;

  public Drawer_ViewBinding(Drawer target, View source) {
    this.target = target;

    target.navigationToolbar = Utils.findRequiredViewAsType(source, R.id.navigation_toolbar, "field 'navigationToolbar'", androidx.appcompat.widget.Toolbar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_view_layout, "field 'navigation'", LinearLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.main_menu, "field 'menu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Drawer target = this.target;
    // unbind works only once: the target reference is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationToolbar = null;
    target.navigation = null;
    target.menu = null;
  }
}
