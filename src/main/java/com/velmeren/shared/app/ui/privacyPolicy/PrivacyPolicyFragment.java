/*
 * Shows a privacy-policy update screen with a title, description and two buttons, and records per
 * user whether it was accepted. onCreate reads the details URL, onViewCreated hides the web view,
 * shows the details button and makes links in the description clickable, and localize and setFonts
 * fill texts and typefaces. Accepting stores a flag in private SharedPreferences and moves on to
 * the expert list. The static setAccepted and isAccepted share one preferences file and one key
 * scheme, so other screens can check the flag without showing this fragment.
 */
package com.velmeren.shared.app.ui.privacyPolicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.GeneralBaseFragment;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.myBelrozo.settings.pushNotificationOptional.PushNotificationOptionFragment;
import com.common.android.utils.ContextHelper;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

public class PrivacyPolicyFragment extends BaseFragment {

    public static final String TAG = PrivacyPolicyFragment.class.getSimpleName();
    private static String defaultUserAgent;
    @BindView(R.id.privacy_policy_content_webView) WebView webView;
    @BindView(R.id.privacy_policy_title) TextView title;
    @BindView(R.id.privacy_policy_accept) Button accepButton;
    @BindView(R.id.privacy_policy_details) Button detailButton;
    @BindView(R.id.privacy_policy_description) TextView description;

    /**
     * Details URL read from a string resource in onCreate and opened by onDetails.
     */
    String url;

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public boolean shouldLockMenu() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_privacy_policy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url =  getString(R.string.register_privacy_url);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Description links go through ViewHelper first, then LinkMovementMethod makes the spans
        // respond to taps.
        ViewHelper.routeHtmlLinkToNewWebView(description);
        AdjustHelper.trackPolicyReviewed(requireContext());
        description.setMovementMethod(LinkMovementMethod.getInstance());
        // The web view stays hidden and the full text is reached only through the details button.
        webView.setVisibility(View.GONE);
        detailButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void localize() {
        Localization.localizeWith(title, R.string.privacy_policy_updates_title_20180525);
        description.setText(R.string.privacy_policy_updates_android_20180525);
        Localization.localizeWith(accepButton,R.string.dialog_button_ok);
        Localization.localizeWith(detailButton,R.string.privacy_policy_updates_learn_more_button_title_20180525);

    }

    /**
     * Order matters: the event is tracked and the flag is stored before this screen is replaced,
     * so the next screen already sees the policy as accepted.
     */
    @OnClick(R.id.privacy_policy_accept)
    void onAccept(){
        AdjustHelper.trackPolicyAccepted(requireContext());
        // getActivity may be null here, in which case setAccepted does nothing and the acceptance
        // is not stored.
        setAccepted(getActivity());
        changeFragment(requireActivity(),new ExpertListFragment());
    }

    @OnClick(R.id.privacy_policy_details)
    void onDetails(){
        openUrlInBrowser(url);
    }

    /**
     * The key is the current username plus a fixed suffix, so each user on the device accepts
     * separately; apply writes to disk in the background.
     */
    public static void setAccepted(Activity activity) {
        if (activity == null) {
            return;
        }

        SharedPreferences sharedPreferences  = activity.getSharedPreferences("de.belrozo.app", Context.MODE_PRIVATE);
        String key  = LocalUser.getUsername() + "privacy_policy_updates_20180525";
        sharedPreferences.edit().putBoolean(key,true).apply();

    }

    /**
     * A null activity counts as accepted, and a missing key reads as false, so a user who has
     * never accepted gets false.
     */
    public static boolean isAccepted(Activity activity) {

        if (activity == null) {
            return true;
        }

        SharedPreferences sharedPreferences  = activity.getSharedPreferences("de.belrozo.app", Context.MODE_PRIVATE);
        Boolean val = false;
        String key  = LocalUser.getUsername() + "privacy_policy_updates_20180525";
        return sharedPreferences != null ? sharedPreferences.getBoolean(key,val) : val;
    }

    /**
     * Removes the current top fragment, then hands the back press to the activity that
     * ContextHelper returns, if there is one.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = currentFragment();
        if(fragment != null){
            remove((GeneralBaseFragment)fragment);
        }
        Activity activity = ContextHelper.getActivity();
        if(activity != null){
            activity.onBackPressed();
        }
    }

    @Override
    public void setFonts() {
        title.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        description.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        accepButton.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        detailButton.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it; if no app can, startActivity
     * throws ActivityNotFoundException, which this method does not catch.
     */
    private void openUrlInBrowser(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
