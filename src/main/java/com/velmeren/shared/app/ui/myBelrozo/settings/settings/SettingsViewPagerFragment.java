/*
 * A fragment that only supplies its layout, title and screen name to BaseFragment; onViewCreated
 * and localize add nothing to the base behaviour, and the screen name comes from the tutorial
 * screen-name string.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.os.Bundle;
import android.view.View;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;

import common.android.utils.localization.Localization;

public class SettingsViewPagerFragment extends BaseFragment {

	@Override
	public String getScreenName() {
		return getContext().getString(R.string.gA_Screen_Name_Tutorial);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public String getTitle() {
		return Localization.getString(R.string.settings_item_tutorial);
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_settings_tutorials;
	}

	@Override
	public void localize() {

	}
}
