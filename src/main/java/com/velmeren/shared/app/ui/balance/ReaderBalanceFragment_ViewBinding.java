/*
 * Looks up the fragment's views under a given root view, stores them in its bound fields, and
 * clears them again on unbind.
 */
package com.velmeren.shared.app.ui.balance;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderBalanceFragment_ViewBinding implements Unbinder {
  private ReaderBalanceFragment target;

  public ReaderBalanceFragment_ViewBinding(ReaderBalanceFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or has another view type; the progress bar lookup
    // is optional, so loadingIndicator may stay null.
    target.numberText = Utils.findRequiredViewAsType(source, R.id.reader_balance_number, "field 'numberText'", TextView.class);
    target.currencyText = Utils.findRequiredViewAsType(source, R.id.reader_balance_currency, "field 'currencyText'", TextView.class);
    target.descrText = Utils.findRequiredViewAsType(source, R.id.reader_balance_description, "field 'descrText'", TextView.class);
    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.reader_balance_progress_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReaderBalanceFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberText = null;
    target.currencyText = null;
    target.descrText = null;
    target.loadingIndicator = null;
  }
}
