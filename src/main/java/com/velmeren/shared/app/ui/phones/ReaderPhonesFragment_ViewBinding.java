/*
 * Connects the fragment's three view fields to views found in the inflated layout and clears them
 * again on unbind.
 */
package com.velmeren.shared.app.ui.phones;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderPhonesFragment_ViewBinding implements Unbinder {
  private ReaderPhonesFragment target;

  @UiThread
  public ReaderPhonesFragment_ViewBinding(ReaderPhonesFragment target, View source) {
    this.target = target;

    // A required view that is missing or of the wrong type makes binding fail with an exception
    // naming the field. The progress bar is optional, so loadingIndicator may stay null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reader_phone_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.reader_active_phone_description, "field 'description'", TextView.class);
    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.reader_phones_progress_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReaderPhonesFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.description = null;
    target.loadingIndicator = null;
  }
}
