/*
 * Binds the single description text view of the centred description row holder and clears it on
 * unbind.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertProfileDescriptionLabelCenterPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertProfileDescriptionLabelCenterPresenter.ViewHolder target;

  public ExpertProfileDescriptionLabelCenterPresenter$ViewHolder_ViewBinding(
      ExpertProfileDescriptionLabelCenterPresenter.ViewHolder target, View source) {
    this.target = target;

    // Throws when expert_description_text is missing under source or is not a TextView; the error
    // names descriptionText.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.expert_description_text, "field 'descriptionText'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpertProfileDescriptionLabelCenterPresenter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionText = null;
  }
}
