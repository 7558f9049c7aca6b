/*
 * Binds the row holder's title field to the itemTitle TextView inside the row view and clears it
 * on unbind. The lookup throws if the row layout lacks that id or the view is not a TextView, and
 * unbind may run only once per instance.
 */
package com.velmeren.shared.app.ui.expertCall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class BonusMinutesPresenter$ViewHolder_ViewBinding implements Unbinder {
  private BonusMinutesPresenter.ViewHolder target;

  public BonusMinutesPresenter$ViewHolder_ViewBinding(BonusMinutesPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusMinutesPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
