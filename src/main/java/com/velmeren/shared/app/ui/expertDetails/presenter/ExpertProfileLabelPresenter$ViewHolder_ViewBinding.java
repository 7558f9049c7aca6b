/*
 * Binds the header title text view and the main view of the label row holder, and clears both on
 * unbind.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertProfileLabelPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertProfileLabelPresenter.ViewHolder target;

  public ExpertProfileLabelPresenter$ViewHolder_ViewBinding(ExpertProfileLabelPresenter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming headerTextView when header_title is missing under source or is
    // not a TextView.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTextView'", TextView.class);
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
  }

  @Override
  public void unbind() {
    ExpertProfileLabelPresenter.ViewHolder target = this.target;
    // Throws on a second unbind, which is detected by target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.mainView = null;
  }
}
