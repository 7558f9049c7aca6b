/*
 * Connects PushNotificationOptionFragment to its inflated layout. The constructor looks up each
 * annotated view in the source view and throws if one is missing or has the wrong type. It then
 * attaches debounced click listeners that forward to onYes and onNo. unbind() clears the
 * fragment's view fields and both listeners, so the views no longer hold the fragment; calling it
 * a second time throws.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.pushNotificationOptional;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class PushNotificationOptionFragment_ViewBinding implements Unbinder {
  private PushNotificationOptionFragment target;

  /**
   * Keeps the yes view so unbind can detach its listener; the next field does the same for the no
   * view.
   */
  private View view7f09071b;

  private View view7f0903f5;

  public PushNotificationOptionFragment_ViewBinding(final PushNotificationOptionFragment target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.push_notifications_options_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.push_notification_options_description, "field 'description'", TextView.class);
    target.description2 = Utils.findRequiredViewAsType(source, R.id.push_notification_options_description2, "field 'description2'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.splashscreenLogo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onYes'");
    target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
    view7f09071b = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap calls onYes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onNo'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
    view7f0903f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
  }

  @Override
  public void unbind() {
    PushNotificationOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above instead of touching views that were
    // already released.
    this.target = null;

    target.title = null;
    target.description = null;
    target.description2 = null;
    target.logo = null;
    target.yes = null;
    target.no = null;

    view7f09071b.setOnClickListener(null);
    view7f09071b = null;
    view7f0903f5.setOnClickListener(null);
    view7f0903f5 = null;
  }
}
