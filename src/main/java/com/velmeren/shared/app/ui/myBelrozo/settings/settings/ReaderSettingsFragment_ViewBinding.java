/*
 * Binds ReaderSettingsFragment's five view fields by id and routes clicks on the call button to
 * onCallClick; unbind reverses both. The button's view is kept in callButtonView so that unbind
 * can remove its listener.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderSettingsFragment_ViewBinding implements Unbinder {
  private ReaderSettingsFragment target;

  private View callButtonView;

  @UiThread
  public ReaderSettingsFragment_ViewBinding(final ReaderSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.reader_settings_menu, "field 'list'", RecyclerView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.reader_settings_version, "field 'versionTextView'", TextView.class);
    target.contactTitle = Utils.findRequiredViewAsType(source, R.id.reader_contact_title, "field 'contactTitle'", TextView.class);
    target.contactDescription = Utils.findRequiredViewAsType(source, R.id.reader_contact_description, "field 'contactDescription'", TextView.class);
    // The button is looked up once as a plain View so the same object can take both the field and
    // the click listener. The description names both uses for the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.reader_call_button, "field 'callButton' and method 'onCallClick'");
    target.callButton = Utils.castView(view, R.id.reader_call_button, "field 'callButton'", Button.class);
    callButtonView = view;
    // The debouncing listener drops taps that arrive before it resets, so a quick double tap opens
    // the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReaderSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.versionTextView = null;
    target.contactTitle = null;
    target.contactDescription = null;
    target.callButton = null;

    // Removing the listener means a later tap cannot reach the released fragment.
    callButtonView.setOnClickListener(null);
    callButtonView = null;
  }
}
