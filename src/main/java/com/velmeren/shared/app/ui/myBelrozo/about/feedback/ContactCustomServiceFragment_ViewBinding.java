/*
 * Binds the two hotline text views on top of the base form's views and clears them again on
 * unbind.
 */
package com.velmeren.shared.app.ui.myBelrozo.about.feedback;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ContactCustomServiceFragment_ViewBinding extends FeedbackFormFragment_ViewBinding {
  private ContactCustomServiceFragment target;

  public ContactCustomServiceFragment_ViewBinding(ContactCustomServiceFragment target, View source) {
    // The base constructor binds the form views and the send click handler before the hotline
    // views are looked up.
    super(target, source);

    this.target = target;

    target.hotlineTitle = Utils.findRequiredViewAsType(source, R.id.contact_service_hotline_title, "field 'hotlineTitle'", TextView.class);
    target.hotlineDescription = Utils.findRequiredViewAsType(source, R.id.contact_service_hotline_description, "field 'hotlineDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactCustomServiceFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotlineTitle = null;
    target.hotlineDescription = null;

    // Clears the base form's views and send listener after this class's own fields.
    super.unbind();
  }
}
