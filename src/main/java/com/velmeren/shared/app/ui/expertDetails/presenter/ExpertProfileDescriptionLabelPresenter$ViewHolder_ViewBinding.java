/*
 * Binds the description text view and the main view of the description row holder, and clears both
 * on unbind.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertProfileDescriptionLabelPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertProfileDescriptionLabelPresenter.ViewHolder target;

  public ExpertProfileDescriptionLabelPresenter$ViewHolder_ViewBinding(
      ExpertProfileDescriptionLabelPresenter.ViewHolder target, View source) {
    this.target = target;

    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.expert_description_text, "field 'descriptionText'", TextView.class);
    // mainView is found by id only, with no type check.
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
  }

  @Override
  public void unbind() {
    ExpertProfileDescriptionLabelPresenter.ViewHolder target = this.target;
    // The holder reference is dropped before the fields are cleared, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionText = null;
    target.mainView = null;
  }
}
