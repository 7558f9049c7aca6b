/*
 * Connects an AppRaterDialogViewHolder to a view tree: the constructor looks up each id under
 * source and assigns it to the matching field, and unbind sets those fields back to null. The
 * required lookups fail when an id is missing or its view has the wrong class, so a layout lacking
 * any of these six views cannot be bound.
 */
package com.velmeren.shared.app.ui.rating;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class AppRaterDialogViewHolder_ViewBinding implements Unbinder {
  private AppRaterDialogViewHolder target;

  public AppRaterDialogViewHolder_ViewBinding(AppRaterDialogViewHolder target, View source) {
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.separat_line, "field 'line'");
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", Button.class);
    target.rateLater = Utils.findRequiredViewAsType(source, R.id.rateLater, "field 'rateLater'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.concern, "field 'cancel'", Button.class);
  }

  @Override
  public void unbind() {
    AppRaterDialogViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.title = null;
    target.message = null;
    target.rate = null;
    target.rateLater = null;
    target.cancel = null;
  }
}
