/*
 * Extends the parent binding for the call fragment: the parent binds first, then the call button
 * is looked up, and unbind clears the button before passing the rest of the teardown to the
 * parent.
 */
package com.velmeren.shared.app.ui.baseFragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.GeneralBaseExpertCallFragment_ViewBinding;

public class BaseExpertCallFragment_ViewBinding extends GeneralBaseExpertCallFragment_ViewBinding {
  private BaseExpertCallFragment target;

  @UiThread
  public BaseExpertCallFragment_ViewBinding(BaseExpertCallFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup, so a missing view or a view of the wrong type fails here.
    target.callButton = Utils.findRequiredViewAsType(source, R.id.call_button_call, "field 'callButton'", Button.class);
  }

  @Override
  public void unbind() {
    BaseExpertCallFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callButton = null;

    super.unbind();
  }
}
