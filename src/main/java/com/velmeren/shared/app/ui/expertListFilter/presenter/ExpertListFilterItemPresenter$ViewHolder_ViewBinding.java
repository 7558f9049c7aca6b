/*
 * Wires the menu row holder's text and arrow fields to views looked up by id under the row's root
 * view, and clears them on unbind. A missing view or a wrong type makes the required lookup throw.
 * A second unbind throws, because target is nulled on the first.
 */
package com.velmeren.shared.app.ui.expertListFilter.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertListFilterItemPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertListFilterItemPresenter.ViewHolder target;

  public ExpertListFilterItemPresenter$ViewHolder_ViewBinding(ExpertListFilterItemPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.menuItemTitle, "field 'text'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.menu_details_disclosure, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpertListFilterItemPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.arrow = null;
  }
}
