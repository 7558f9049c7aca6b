/*
 * Links ExpertChatFragment's call button to its click handler through ButterKnife and removes that
 * link again on unbind. The constructor first lets the base binding bind its own views. It then
 * finds the call_button_call view and attaches a debouncing listener that calls
 * onCallExpertClicked$app_readerRelease on the fragment.
 */
package com.velmeren.shared.app.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseExpertCallFragment_ViewBinding;

public final class ExpertChatFragment_ViewBinding extends BaseExpertCallFragment_ViewBinding {
  private ExpertChatFragment target;

  private View view7f090118;

  public ExpertChatFragment_ViewBinding(final ExpertChatFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so any layout used with this
    // fragment must include it.
    view = Utils.findRequiredView(source, R.id.call_button_call, "method 'onCallExpertClicked$app_readerRelease'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallExpertClicked$app_readerRelease();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind clears target, so a second call fails here and does not run the steps below
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's reference to the fragment. The base binding is
    // unbound only after this class's own fields are cleared.
    view7f090118.setOnClickListener(null);
    view7f090118 = null;

    super.unbind();
  }
}
