/*
 * Debug screen for choosing the API base URL. The value is stored in Hawk under a fixed key and
 * shown when the view is created. Two switches fill in preset URLs and turn each other off. Saving
 * stores the field's text and logs the user out.
 */
package com.velmeren.shared.app.ui.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.mainMenu.MainMenuFactory;
import com.orhanobut.hawk.Hawk;

import common.android.utils.localization.Localization;

public class DebugFragment extends BaseFragment {

    public static final String BASE_URL = "BASE_URL";

    @BindView(R.id.baseurl)
    protected TextView baseurl;
    @BindView(R.id.live_switch)
    protected Switch liveSwitch;
    @BindView(R.id.dev_switch)
    protected Switch devSwitch;

    @Override
    protected int getLayout() {
        return R.layout.fragment_debug;
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.screen_title_debug);
    }

    @Override
    public void localize() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hawk returns the second argument when nothing is stored under the key yet.
        baseurl.setText(Hawk.get("https://app.adjust.com", "http://dev.example:8080/api"));
        // Only checking a switch has an effect: it clears the other switch and replaces the
        // field's text. Unchecking leaves the text as it is.
        liveSwitch.setOnCheckedChangeListener((view1, b) -> {
            if(b) {
                devSwitch.setChecked(false);
                baseurl.setText("https://live.example/api");
            }
        });
        devSwitch.setOnCheckedChangeListener((view1, b) -> {
            if(b) {
                liveSwitch.setChecked(false);
                baseurl.setText("http://dev.example:8080/api");
            }
        });
    }

    @OnClick(R.id.save)
    public void save() {
        // Stores whatever the field holds, including manual edits, under the same key that
        // onViewCreated reads.
        Hawk.put("https://app.adjust.com", baseurl.getText());
        new MainMenuFactory();
        MainMenuFactory.logout();
    }
}
