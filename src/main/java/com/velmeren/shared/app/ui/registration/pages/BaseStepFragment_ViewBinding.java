/*
 * Binds a BaseStepFragment's title and description views from the source view when constructed,
 * and nulls them on unbind; a second unbind throws because the target reference is cleared the
 * first time.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class BaseStepFragment_ViewBinding implements Unbinder {
  private BaseStepFragment target;

  public BaseStepFragment_ViewBinding(BaseStepFragment target, View source) {
    this.target = target;

    // Both ids must exist in the layout with a TextView type, or the lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.stepTitle, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.stepDescription, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
