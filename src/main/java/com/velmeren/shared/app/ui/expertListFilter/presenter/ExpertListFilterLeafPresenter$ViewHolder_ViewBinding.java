/*
 * Wires the leaf row holder's only field, text, to the view looked up by id under the row's root
 * view, and clears it on unbind. A missing or mistyped view makes the lookup throw, and a second
 * unbind throws.
 */
package com.velmeren.shared.app.ui.expertListFilter.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertListFilterLeafPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertListFilterLeafPresenter.ViewHolder target;

  public ExpertListFilterLeafPresenter$ViewHolder_ViewBinding(ExpertListFilterLeafPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.filter_item_title, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpertListFilterLeafPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
