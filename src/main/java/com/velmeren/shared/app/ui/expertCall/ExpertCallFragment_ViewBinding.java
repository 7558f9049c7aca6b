/*
 * Extends the base expert-call binding: the superclass binds its own fields first, then this class
 * binds the phone number text and wires the call button to onCallExpertClicked. unbind reverses
 * that, clearing this class's field and click listener before delegating to the superclass.
 */
package com.velmeren.shared.app.ui.expertCall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseExpertCallFragment_ViewBinding;

public final class ExpertCallFragment_ViewBinding extends BaseExpertCallFragment_ViewBinding {
  private ExpertCallFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View callButtonCall;

  @UiThread
  public ExpertCallFragment_ViewBinding(final ExpertCallFragment target, View source) {
    super(target, source);

    this.target = target;

    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.expert_call_customer_phone_number, "field 'phoneNumberTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.call_button_call, "method 'onCallExpertClicked'");
    callButtonCall = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so a rapid
    // double tap calls onCallExpertClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallExpertClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExpertCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTv = null;

    callButtonCall.setOnClickListener(null);
    callButtonCall = null;

    super.unbind();
  }
}
