/*
 * Binds the text and arrow views of a single-line row to SingleLineItemViewHolder and releases
 * them in unbind. Both lookups are required, so the constructor throws if row_single_line lacks
 * either id. A second unbind throws because target is already cleared.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class SingleLineListAdapter$SingleLineItemViewHolder_ViewBinding implements Unbinder {
  private SingleLineListAdapter.SingleLineItemViewHolder target;

  public SingleLineListAdapter$SingleLineItemViewHolder_ViewBinding(
      SingleLineListAdapter.SingleLineItemViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'textView'", TextView.class);
    target.selectionArrow = Utils.findRequiredView(source, R.id.rowSingleLineSelectionArrow, "field 'selectionArrow'");
  }

  @Override
  public void unbind() {
    SingleLineListAdapter.SingleLineItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.selectionArrow = null;
  }
}
