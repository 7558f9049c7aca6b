/*
 * Binds the button and the two images of a ReaderPhonesEditCellPresenter ViewHolder to the same
 * cell layout ids used by the read-only cell, and clears them on unbind. findRequiredViewAsType
 * throws if an id is missing or holds another widget type.
 */
package com.velmeren.shared.app.ui.phones;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderPhonesEditCellPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ReaderPhonesEditCellPresenter.ViewHolder target;

  public ReaderPhonesEditCellPresenter$ViewHolder_ViewBinding(
      ReaderPhonesEditCellPresenter.ViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.reader_phones_button, "field 'button'", Button.class);
    target.activeImage = Utils.findRequiredViewAsType(source, R.id.reader_phones_active_image, "field 'activeImage'", ImageView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.reader_phones_delete_image, "field 'deleteImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReaderPhonesEditCellPresenter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.activeImage = null;
    target.deleteImage = null;
  }
}
