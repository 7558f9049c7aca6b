/*
 * Wires the checkbox row holder's text and checkBox fields to views looked up by id under the
 * row's root view, and clears them again on unbind. ButterKnife's required lookup throws if a view
 * is absent or of another type. Unbind works only once; after that, a second call throws.
 */
package com.velmeren.shared.app.ui.expertListFilter.presenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertListFilterCheckboxPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertListFilterCheckboxPresenter.ViewHolder target;

  public ExpertListFilterCheckboxPresenter$ViewHolder_ViewBinding(ExpertListFilterCheckboxPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'text'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.row_single_line_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExpertListFilterCheckboxPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.text = null;
    target.checkBox = null;
  }
}
