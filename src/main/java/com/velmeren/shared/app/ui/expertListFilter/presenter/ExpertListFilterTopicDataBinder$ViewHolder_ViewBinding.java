/*
 * Wires the topic row holder's title, text and arrowIcon fields to views looked up by id under the
 * row's root view, and clears all three on unbind. A missing or mistyped view makes the required
 * lookup throw. Because target is set to null first, a second unbind throws instead of clearing
 * twice.
 */
package com.velmeren.shared.app.ui.expertListFilter.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertListFilterTopicDataBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExpertListFilterTopicDataBinder.ViewHolder target;

  public ExpertListFilterTopicDataBinder$ViewHolder_ViewBinding(ExpertListFilterTopicDataBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.topic, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'text'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.rowSingleLineSelectionArrow, "field 'arrowIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpertListFilterTopicDataBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.arrowIcon = null;
  }
}
