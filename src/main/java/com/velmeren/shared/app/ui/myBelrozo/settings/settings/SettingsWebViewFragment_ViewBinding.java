/*
 * Looks up the WebView and the progress bar for the fragment. The WebView is required, so a
 * missing id throws. The progress bar is optional and is left null when the layout lacks it.
 * unbind nulls both fields and throws on a second call.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class SettingsWebViewFragment_ViewBinding implements Unbinder {
  private SettingsWebViewFragment target;

  public SettingsWebViewFragment_ViewBinding(SettingsWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.settings_content_webView, "field 'webView'", WebView.class);
    // If the layout has no page_loading_indicator, loadingIndicator stays null and is passed to
    // ViewExtensions as null.
    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.page_loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SettingsWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingIndicator = null;
  }
}
