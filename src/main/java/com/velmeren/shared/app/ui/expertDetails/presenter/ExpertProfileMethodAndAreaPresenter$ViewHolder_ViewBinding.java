/*
 * Binds the title, icon and main view of the advice method and area row holder to views under the
 * source view, and clears all three on unbind.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertProfileMethodAndAreaPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertProfileMethodAndAreaPresenter.ViewHolder target;

  public ExpertProfileMethodAndAreaPresenter$ViewHolder_ViewBinding(
      ExpertProfileMethodAndAreaPresenter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when its id is missing under source or the view has another class.
    target.methodTitle = Utils.findRequiredViewAsType(source, R.id.expert_method_title, "field 'methodTitle'", TextView.class);
    target.methodImage = Utils.findRequiredViewAsType(source, R.id.expert_method_image, "field 'methodImage'", ImageView.class);
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
  }

  @Override
  public void unbind() {
    ExpertProfileMethodAndAreaPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind fail instead of clearing the fields
    // again.
    this.target = null;

    target.methodTitle = null;
    target.methodImage = null;
    target.mainView = null;
  }
}
