/*
 * Looks up the header's icon and title by id in a source view and writes them into the
 * NavigationHeader's fields. A missing view, or one of the wrong type, fails during construction.
 */
package com.velmeren.shared.app.ui.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class NavigationHeader_ViewBinding implements Unbinder {
  private NavigationHeader target;

  public NavigationHeader_ViewBinding(NavigationHeader target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationHeader target = this.target;
    // A second unbind throws because the first call clears the target reference before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
