/*
 * Connects DebugFragment to its layout. The constructor looks up each view by id, stores it in the
 * fragment's fields and sends clicks on the save view to save(). unbind undoes this and must be
 * called only once.
 */
package com.velmeren.shared.app.ui.debug;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class DebugFragment_ViewBinding implements Unbinder {
  private DebugFragment target;

  private View saveView;

  public DebugFragment_ViewBinding(final DebugFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or of another type; the quoted name appears in the error
    // message.
    target.baseurl = Utils.findRequiredViewAsType(source, R.id.baseurl, "field 'baseurl'", TextView.class);
    target.liveSwitch = Utils.findRequiredViewAsType(source, R.id.live_switch, "field 'liveSwitch'", Switch.class);
    target.devSwitch = Utils.findRequiredViewAsType(source, R.id.dev_switch, "field 'devSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    // The debouncing listener filters rapid repeated clicks, so save() is not triggered twice by
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    DebugFragment target = this.target;
    // A second unbind throws, because the target reference is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseurl = null;
    target.liveSwitch = null;
    target.devSwitch = null;

    // Removing the listener lets the click handler no longer hold the fragment after unbinding.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
