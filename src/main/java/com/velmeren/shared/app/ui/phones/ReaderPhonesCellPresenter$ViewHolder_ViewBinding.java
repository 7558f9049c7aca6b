/*
 * Binds the button and the two images of a ReaderPhonesCellPresenter ViewHolder to views in the
 * inflated cell, and clears them on unbind. findRequiredViewAsType throws if an id is missing or
 * holds another widget type. unbind may run only once.
 */
package com.velmeren.shared.app.ui.phones;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderPhonesCellPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ReaderPhonesCellPresenter.ViewHolder target;

  public ReaderPhonesCellPresenter$ViewHolder_ViewBinding(ReaderPhonesCellPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.reader_phones_button, "field 'button'", Button.class);
    target.activeImage = Utils.findRequiredViewAsType(source, R.id.reader_phones_active_image, "field 'activeImage'", ImageView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.reader_phones_delete_image, "field 'deleteImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReaderPhonesCellPresenter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.activeImage = null;
    target.deleteImage = null;
  }
}
