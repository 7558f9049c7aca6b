/*
 * Butter Knife binding for the fragment. After the base ListFragment binding, it looks up the
 * loading indicator, the empty-state views and the empty-state button, and connects the button to
 * clickOnExpertListButton. unbind nulls these fields, removes the click listener and then lets the
 * base class unbind. Calling it twice throws.
 */
package com.velmeren.shared.app.ui.lastCalls;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.ListFragment_ViewBinding;

public class LastCallsFragment_ViewBinding extends ListFragment_ViewBinding {
  private LastCallsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f09023b;

  public LastCallsFragment_ViewBinding(final LastCallsFragment target, View source) {
    // The base binding runs before this class binds its own fields.
    super(target, source);

    this.target = target;

    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyRootLayout, "field 'emptyView'", androidx.appcompat.widget.LinearLayoutCompat.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.emptyTitle, "field 'emptyTitle'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    View view;
    // The view is looked up once and used for both the field and the click handler. The
    // description names both so a failed lookup reports each use.
    view = Utils.findRequiredView(source, R.id.emptyTextButton, "field 'emptyButton' and method 'clickOnExpertListButton'");
    target.emptyButton = Utils.castView(view, R.id.emptyTextButton, "field 'emptyButton'", Button.class);
    view7f09023b = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnExpertListButton();
      }
    });
  }

  @Override
  public void unbind() {
    LastCallsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicator = null;
    target.emptyView = null;
    target.emptyTitle = null;
    target.emptyText = null;
    target.emptyButton = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbind.
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;

    // The base class unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
