/*
 * Connects PrivacyPolicyFragment's view fields and its two button handlers to a view tree, and
 * undoes that in unbind. The constructor looks up each required view by id and installs click
 * listeners that call onAccept and onDetails. The two clicked views are kept so unbind can detach
 * their listeners.
 */
package com.velmeren.shared.app.ui.privacyPolicy;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class PrivacyPolicyFragment_ViewBinding implements Unbinder {
  private PrivacyPolicyFragment target;

  /**
   * Kept only so unbind can remove the click listener from the accept button.
   */
  private View view7f0b01a7;

  private View view7f0b01ab;

  public PrivacyPolicyFragment_ViewBinding(final PrivacyPolicyFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.privacy_policy_content_webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.privacy_policy_title, "field 'title'", TextView.class);
    // One lookup serves both the accept field and its click handler.
    view = Utils.findRequiredView(source, R.id.privacy_policy_accept, "field 'accepButton' and method 'onAccept'");
    target.accepButton = Utils.castView(view, R.id.privacy_policy_accept, "field 'accepButton'", Button.class);
    view7f0b01a7 = view;
    // DebouncingOnClickListener merges rapid repeated taps, so onAccept is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_details, "field 'detailButton' and method 'onDetails'");
    target.detailButton = Utils.castView(view, R.id.privacy_policy_details, "field 'detailButton'", Button.class);
    view7f0b01ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetails();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.privacy_policy_description, "field 'description'", TextView.class);
  }

  /**
   * Can be called once; a second call throws because target is already null. It nulls every bound
   * field and removes both click listeners.
   */
  @Override
  public void unbind() {
    PrivacyPolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
    target.accepButton = null;
    target.detailButton = null;
    target.description = null;

    view7f0b01a7.setOnClickListener(null);
    view7f0b01a7 = null;
    view7f0b01ab.setOnClickListener(null);
    view7f0b01ab = null;
  }
}
