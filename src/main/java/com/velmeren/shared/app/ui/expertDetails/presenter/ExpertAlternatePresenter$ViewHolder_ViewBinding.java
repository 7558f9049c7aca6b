/*
 * Connects ExpertAlternatePresenter.ViewHolder to its row layout by collecting the four icon
 * containers into the icons list. unbind clears the list and throws if called again.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertAlternatePresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertAlternatePresenter.ViewHolder target;

  public ExpertAlternatePresenter$ViewHolder_ViewBinding(ExpertAlternatePresenter.ViewHolder target, View source) {
    this.target = target;

    // List order is icon1 through icon4, so pick j in the presenter fills the slot at index j.
    // Each lookup is required and throws if its view is missing or has the wrong type.
    target.icons = Utils.listFilteringNull(Utils.<LinearLayoutCompat>findRequiredViewAsType(source, R.id.icon1, "field 'icons'", LinearLayoutCompat.class), Utils.<LinearLayoutCompat>findRequiredViewAsType(source, R.id.icon2, "field 'icons'", LinearLayoutCompat.class), Utils.<LinearLayoutCompat>findRequiredViewAsType(source, R.id.icon3, "field 'icons'", LinearLayoutCompat.class), Utils.<LinearLayoutCompat>findRequiredViewAsType(source, R.id.icon4, "field 'icons'", LinearLayoutCompat.class));
  }

  @Override
  public void unbind() {
    ExpertAlternatePresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icons = null;
  }
}
