/*
 * Fills the six view fields of a PromotionExpertPresenter.ViewHolder from a row's view tree and
 * clears them again in unbind. Each lookup is required, so a row layout missing any of these ids
 * fails at bind time and does not wait until the fields are first used.
 */
package com.velmeren.shared.app.ui.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.common.android.utils.ui.components.StarsView;

public class PromotionExpertPresenter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionExpertPresenter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view is not of the requested class; the quoted
   * field name appears in that error.
   */
  public PromotionExpertPresenter$ViewHolder_ViewBinding(PromotionExpertPresenter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.expertImage, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.expertName, "field 'name'", TextView.class);
    target.stars = Utils.findRequiredViewAsType(source, R.id.expertRating, "field 'stars'", StarsView.class);
    target.freeMinutes = Utils.findRequiredViewAsType(source, R.id.expert_free_minutes, "field 'freeMinutes'", TextView.class);
    target.availabilityIcon = Utils.findRequiredViewAsType(source, R.id.expertAvailability, "field 'availabilityIcon'", ImageView.class);
    target.availabilityText = Utils.findRequiredViewAsType(source, R.id.expert_availableText, "field 'availabilityText'", TextView.class);
  }

  /**
   * Can be called once; a second call throws. It only nulls the holder's fields, since no click
   * listeners are installed here.
   */
  @Override
  public void unbind() {
    PromotionExpertPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.stars = null;
    target.freeMinutes = null;
    target.availabilityIcon = null;
    target.availabilityText = null;
  }
}
