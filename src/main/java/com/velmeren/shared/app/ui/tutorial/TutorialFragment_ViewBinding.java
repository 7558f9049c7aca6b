/*
 * Binds the four required views of a TutorialFragment from the inflated layout and clears them
 * again on unbind. The constructor looks up each view by id and expected class, and fails with an
 * exception naming the field if one is missing. unbind may be called only once, because it nulls
 * the target reference and a second call throws.
 */
package com.velmeren.shared.app.ui.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.tutorial_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tutorial_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tutorial_description, "field 'description'", TextView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.description = null;
    target.nextButton = null;
  }
}
