/*
 * Binds the date text, title text and main view of the notes row holder to views under the source
 * view, and clears all three on unbind.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertProfileNotesPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertProfileNotesPresenter.ViewHolder target;

  public ExpertProfileNotesPresenter$ViewHolder_ViewBinding(ExpertProfileNotesPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.notesDateTextView = Utils.findRequiredViewAsType(source, R.id.notes_date, "field 'notesDateTextView'", TextView.class);
    // The field notesTileTextView is bound to notes_title, and the quoted name in the error
    // message matches the field as spelled.
    target.notesTileTextView = Utils.findRequiredViewAsType(source, R.id.notes_title, "field 'notesTileTextView'", TextView.class);
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
  }

  @Override
  public void unbind() {
    ExpertProfileNotesPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind nulls target first, so a repeated call throws IllegalStateException.
    this.target = null;

    target.notesDateTextView = null;
    target.notesTileTextView = null;
    target.mainView = null;
  }
}
