/*
 * Shows a single web page inside settings. setArguments copies the title, URL, stylesheet, user
 * agent and analytics screen-name id from the Bundle. onViewCreated configures the WebView,
 * installs a client, shows the loading indicator and loads the URL. When a page finishes,
 * injectCSS appends the stylesheet to the page head, the indicator is hidden, and one specific URL
 * fires a tracking event. Any link the page navigates to is handed to another activity through
 * ACTION_VIEW instead of loading in place.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;
import com.google.android.gms.common.util.Base64Utils;

import common.android.utils.analytics.AdjustHelper;

import java.nio.charset.StandardCharsets;

public class SettingsWebViewFragment extends BaseFragment {

    /**
     * Bundle keys read by setArguments; callers must pass each value under these keys.
     */
    public static final String TITLE = "title", URL = "url", STYLESHEET = "stylesheet", USER_AGENT = "userAgent", GA_SCREEN_NAME = "gaScreenName";

    @BindView(R.id.settings_content_webView)
    WebView webView;
    @BindView(R.id.page_loading_indicator)
    protected ProgressBar loadingIndicator;

    String title = "";
    String url = "";
    String stylesheet;
    String userAgent;
    /**
     * String resource id for the analytics screen name; 0 means none, because Bundle.getInt
     * returns 0 for a missing key.
     */
    private int screenName;
    /**
     * Static, so the WebView's built-in user agent is read once and shared by every instance of
     * this fragment.
     */
    private static String defaultUserAgent;

    @Override
    public void setArguments(final Bundle bundle) {
        super.setArguments(bundle);
        // Fields are filled as soon as arguments are attached, before onViewCreated reads them;
        // the bundle must not be null, since it is dereferenced directly.
        title = bundle.getString(TITLE);
        url = bundle.getString(URL);
        userAgent = bundle.getString(USER_AGENT);
        stylesheet = bundle.getString(STYLESHEET);
        screenName = bundle.getInt(GA_SCREEN_NAME);
    }

    @Override
    public String getScreenName() {
        // Example: a screenName of 0 returns ""; any other value is resolved with getString.
        return screenName == 0 ? "" : getString(screenName);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        // Read before setUserAgentString below, so the cache holds the WebView's own default
        // rather than a custom agent.
        if (TextUtils.isEmpty(defaultUserAgent)) {
            defaultUserAgent = webView.getSettings().getUserAgentString();
        }
        // Example: with no USER_AGENT in the bundle, userAgent is null, isEmpty is true, and the
        // cached default is used.
        webSettings.setUserAgentString(TextUtils.isEmpty(userAgent) ? defaultUserAgent : userAgent);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath("");
        webSettings.setBlockNetworkLoads(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // The stylesheet is injected on every finished page, before the visibility check,
                // so styling is applied even while the fragment is not visible.
                injectCSS(view, stylesheet);
                // When isVisible is false, only the CSS step runs; the indicator and tracking are
                // left alone.
                if (!isVisible) {
                    return;
                }

                ViewExtensions.hideViewsCompletely(loadingIndicator);
                // An exact string match against settings_AGB_URL, so a URL with extra query text
                // does not count.
                if (url.equals(getString(R.string.settings_AGB_URL))) {
                    AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_AGB));
                }
            }

            // Both overloads return true, so the WebView never navigates by itself and every
            // followed link goes through openUrlInBrowser; older platform versions call only the
            // String overload below.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                openUrlInBrowser(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                openUrlInBrowser(url);
                return true;
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The load is cancelled on any SSL error, so the page is not shown.
                handler.cancel();
            }
        });
        // Shown before loadUrl so it stays visible for the whole load; onPageFinished hides it.
        ViewExtensions.showViews(loadingIndicator);

        webView.loadUrl(url);
        Logger.v(tag(), "Loading " + url + " User Agent [" + webSettings.getUserAgentString() + "]");
    }

    public static void injectCSS(final WebView webView, final String stylesheet) {
        if (TextUtils.isEmpty(stylesheet)) {
            return;
        }
        // %s receives the stylesheet as Base64, which window.atob decodes in the page, so quotes
        // or newlines in the CSS cannot break the script string; example: the CSS a{} becomes
        // YXt9.
        final String BASE64_FORMAT = "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var style = document.createElement('style');style.type = 'text/css';style.innerHTML = window.atob('%s');parent.appendChild(style)})()";
        try {
            // Loading a javascript: URL runs the script in the current page rather than navigating
            // away from it.
            webView.loadUrl(String.format(BASE64_FORMAT, stylesheet != null ? Base64Utils.encode(stylesheet.getBytes(StandardCharsets.UTF_8)) : ""));
        } catch (final Exception e) {
            // Failures are only printed, and the page stays unstyled.
            e.printStackTrace();
        }
    }

    public String getTitle() {
        return this.title;
    }

    private void openUrlInBrowser(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        startActivity(intent);
    }

    public void onDestroyView() {
        // Stops any page still loading before the base class handles view destruction.
        this.webView.stopLoading();
        super.onDestroyView();
    }

    protected int getLayout() {
        return R.layout.fragment_settings_content;
    }

    @Override
    public void localize() {
    }
}
