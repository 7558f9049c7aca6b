/*
 * Looks up the four views of an expert grid cell by id inside the given source view and stores
 * them in the holder's fields. unbind later sets the same fields back to null.
 */
package com.velmeren.shared.app.ui.expertsList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertGridViewAdapter.ViewHolder target;

  @UiThread
  public ExpertGridViewAdapter$ViewHolder_ViewBinding(ExpertGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that error. All four lookups follow the same rule.
    target.image = Utils.findRequiredViewAsType(source, R.id.expertImage, "field 'image'", ImageView.class);
    target.availability = Utils.findRequiredViewAsType(source, R.id.expertAvailability, "field 'availability'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.expertName, "field 'name'", TextView.class);
    target.bonusIcon = Utils.findRequiredViewAsType(source, R.id.bonus_icon, "field 'bonusIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertGridViewAdapter.ViewHolder target = this.target;
    // unbind works only once, because the first call clears target and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.availability = null;
    target.name = null;
    target.bonusIcon = null;
  }
}
