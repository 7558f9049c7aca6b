/*
 * Connects ExpertAvailabilityPresenter.ViewHolder to its row layout. It binds the availability
 * TextView and the availability bar, and unbind clears both fields and throws if called again.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertAvailabilityPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertAvailabilityPresenter.ViewHolder target;

  public ExpertAvailabilityPresenter$ViewHolder_ViewBinding(ExpertAvailabilityPresenter.ViewHolder target, View source) {
    this.target = target;

    target.availability = Utils.findRequiredViewAsType(source, R.id.expertAvailability, "field 'availability'", TextView.class);
    // The bar is bound as a plain View, because only its background color is changed.
    target.availabilityBar = Utils.findRequiredView(source, R.id.availability_bar, "field 'availabilityBar'");
  }

  @Override
  public void unbind() {
    ExpertAvailabilityPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availability = null;
    target.availabilityBar = null;
  }
}
