/*
 * Binds the four row views of a last-call ViewHolder by resource id when constructed, and releases
 * them again on unbind. Construction fails through Butter Knife's required-view lookup if an id is
 * missing from the row or has the wrong view type.
 */
package com.velmeren.shared.app.ui.lastCalls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class LastCallListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LastCallListAdapter.ViewHolder target;

  public LastCallListAdapter$ViewHolder_ViewBinding(LastCallListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lastCall = Utils.findRequiredViewAsType(source, R.id.expertLastCall, "field 'lastCall'", TextView.class);
    target.expertName = Utils.findRequiredViewAsType(source, R.id.expertName, "field 'expertName'", TextView.class);
    target.expertImageView = Utils.findRequiredViewAsType(source, R.id.expertImage, "field 'expertImageView'", ImageView.class);
    target.callImageView = Utils.findRequiredViewAsType(source, R.id.expert_call_icon, "field 'callImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LastCallListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastCall = null;
    target.expertName = null;
    target.expertImageView = null;
    target.callImageView = null;
  }
}
