/*
 * Binds the three views of a rota hour cell, its start and end text and its delete icon, from the
 * inflated item view into the ViewHolder's fields with ButterKnife. unbind sets them back to null.
 */
package com.velmeren.shared.app.ui.rotaHours;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class RotaHoursCellPresenter$ViewHolder_ViewBinding implements Unbinder {
  private RotaHoursCellPresenter.ViewHolder target;

  public RotaHoursCellPresenter$ViewHolder_ViewBinding(RotaHoursCellPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.from = Utils.findRequiredViewAsType(source, R.id.readerRotaFrom, "field 'from'", TextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.readerRotaTo, "field 'to'", TextView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.reader_rota_delete_image, "field 'deleteImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RotaHoursCellPresenter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.from = null;
    target.to = null;
    target.deleteImage = null;
  }
}
