/*
 * Shows the quote-of-the-day settings screen. A switch starts from the static LocalUser.showQOTD
 * flag and writes each toggle straight back to it, so that flag is the only state and a change
 * applies with no save step. The two labels get localized text and their fonts through the
 * localize and setFonts overrides.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.qotdSettings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;

import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

public class QOTDSettingsFragment extends BaseFragment {

    @BindView(R.id.qotd_hint)
    TextView hintLabel;
    @BindView(R.id.qotd_slider_label)
    TextView sliderLabel;

    @BindView(R.id.switch_qotd)
    SwitchCompat switchQOTD;

    @Override
    protected int getLayout() {
        return R.layout.fragment_quote_of_the_day_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The checked state is set before the listener is attached, so restoring it does not fire
        // the listener and write the same value back.
        switchQOTD.setChecked(LocalUser.showQOTD);
        switchQOTD.setOnCheckedChangeListener((compoundButton, checked) -> LocalUser.showQOTD = checked);
    }

    @Override
    public void localize() {
        hintLabel.setText(Localization.getString(R.string.qotd_hint));
        sliderLabel.setText(Localization.getString(R.string.qotd_slider_label));
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.screen_title_qotd_settings);
    }

    @Override
    public void setFonts() {
        super.setFonts();

        // The hint uses the regular weight and the slider label the medium weight.
        hintLabel.setTypeface(FontCache.AutoSelectedFontRegular.getFont());
        sliderLabel.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
    }
}
