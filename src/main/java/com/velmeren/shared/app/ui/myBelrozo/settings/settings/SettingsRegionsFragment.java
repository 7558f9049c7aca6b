/*
 * Lists the SupportedCountry values and saves the tapped one as the region. onViewCreated builds a
 * SingleLineListAdapter over SupportedCountry.values(). clickedRow is called by the view binding
 * on item taps. It maps the row position back into that same array, stores the country's localized
 * name in the activity's private preferences, pops the back stack and sends a tracking event.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.SupportedCountry;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.common.android.utils.exceptions.NotImplementedException;

import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;

public class SettingsRegionsFragment extends BaseFragment {

	@BindView(R.id.settings_region_listView)
	ListView mRegionListView;

	SingleLineListAdapter mRegionsAdapter;

	@Override
	public String getScreenName() {
		return getContext().getString(R.string.gA_Screen_Name_Regions);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mRegionsAdapter = new SingleLineListAdapter(getActivity(), SupportedCountry.values());
		mRegionListView.setAdapter(mRegionsAdapter);
	}

	@OnItemClick(R.id.settings_region_listView)
	void clickedRow(final int position) {
		// Indexing works because the adapter was built from SupportedCountry.values() in the same
		// order, so the row position equals the enum index.
		final SupportedCountry selectedCountry = SupportedCountry.values()[position];
		// getPreferences is scoped to the hosting activity, so the value lands in that activity's
		// own preference file.
		final SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
		final String countryName = selectedCountry.getLocalizedString();
		// The stored value is the localized display name returned at tap time, not the enum
		// constant.
		editor.putString("REGION_PREFS_KEY", countryName);
		getActivity().getFragmentManager().popBackStack();
		// popBackStack only schedules the pop, so apply still runs in this call before the
		// fragment is removed.
		editor.apply();

		EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Regions),
				getString(R.string.gA_Category_OnClick),
				getString(R.string.gA_Label_Settings_Regions_Change),
				countryName);
	}

	@Override
	public String getTitle() {
		return Localization.getString(R.string.settings_item_region);
	}

	@Override
	public void localize() {
		// Only prints a NotImplementedException stack trace without throwing, so callers carry on.
		new NotImplementedException().printStackTrace();
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_settings_regions;
	}
}
