/*
 * Butter Knife binding that connects three views in the fragment's layout to the same
 * target.onExpertClicked handler. The constructor looks up each view, keeps a reference to it and
 * attaches a debouncing click listener. unbind must be called once, when the view goes away: it
 * clears the target, detaches every listener and drops the view references.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public final class TransactionDebitingFragment_ViewBinding implements Unbinder {
  private TransactionDebitingFragment target;

  private View view7f0800ff;

  private View view7f0800fe;

  private View view7f0800fd;

  public TransactionDebitingFragment_ViewBinding(final TransactionDebitingFragment target,
          View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // bound method in that error message.
    view = Utils.findRequiredView(source, R.id.expert_name_layout, "method 'onExpertClicked'");
    view7f0800ff = view;
    // The debouncing listener ignores a rapid second tap before it calls doClick, so the three
    // views cannot start overlapping handler calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpertClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.expertNameTitle, "method 'onExpertClicked'");
    view7f0800fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpertClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.expertName, "method 'onExpertClicked'");
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpertClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so the views
    // no longer keep it reachable.
    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
  }
}
