/*
 * Binds the fragment's RecyclerView field to the itemsList view of the given layout and clears it
 * on unbind; the lookup throws if that id is missing, and a second unbind throws because target is
 * already null.
 */
package com.velmeren.shared.app.ui.expertCall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class BonusMinutesFragment_ViewBinding implements Unbinder {
  private BonusMinutesFragment target;

  public BonusMinutesFragment_ViewBinding(BonusMinutesFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.itemsList, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BonusMinutesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
