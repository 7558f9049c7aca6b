/*
 * Shows the contact overview: a description and three buttons, each of which opens a new feedback
 * form (customer service, technical support or general feedback) on top of this screen through the
 * back stack. When its view is created it reports a screen-visit event through AdjustHelper. Like
 * the forms, it picks fonts by DebugMenu.isViversum() and fills all texts through Localization.
 */
package com.velmeren.shared.app.ui.myBelrozo.about.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

public class ContactFragment extends BaseFragment {

	@BindView(R.id.registration_text1)
	TextView description;

	@BindView(R.id.kContactButtonCustomerService)
	Button customerServiceButton;

	@BindView(R.id.kContactButtonTechnicalSupport)
	Button technicalSupportButton;

	@BindView(R.id.kContactButtonFeedback)
	Button feedbackButton;

	@Override
	public String getTitle() {
		return Localization.getString(R.string.contact_overview_header);
	}

	@Override
	public String getScreenName() {
		return getContext().getString(R.string.gA_Screen_Name_Feedback);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs each time the view is created, not once per fragment instance.
		AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_Contact));
	}


	@Override
	public void setFonts() {
		// Only the Viversum branch recolours the description; the other branch keeps the layout's
		// colour and uses bold rather than medium for the buttons.
		if(DebugMenu.isViversum()) {
			description.setTypeface(FontCache.OpenSansRegular.getFont());
			description.setTextColor(ContextCompat.getColor(description.getContext(), R.color.primary));

			customerServiceButton.setTypeface(FontCache.OpenSansMedium.getFont());
			technicalSupportButton.setTypeface(FontCache.OpenSansMedium.getFont());
			feedbackButton.setTypeface(FontCache.OpenSansMedium.getFont());
		} else {
			description.setTypeface(FontCache.AutoSelectedFontRegular.getFont());

			customerServiceButton.setTypeface(FontCache.AutoSelectedFontBold.getFont());
			technicalSupportButton.setTypeface(FontCache.AutoSelectedFontBold.getFont());
			feedbackButton.setTypeface(FontCache.AutoSelectedFontBold.getFont());
		}
	}

	@Override
	public void localize() {
		Localization.localizeWith(description, R.string.contact_overview_content);

		Localization.localizeWith(customerServiceButton, R.string.contact_overview_listing_1);
		Localization.localizeWith(technicalSupportButton, R.string.contact_overview_listing_2);
		Localization.localizeWith(feedbackButton, R.string.contact_overview_listing_3);
	}

	@OnClick(R.id.kContactButtonCustomerService)
	void showCustomerSupport() {
		ContactCustomServiceFragment fragment = new ContactCustomServiceFragment();
		addFragmentByAddingToBackstack(requireActivity(), fragment);
	}

	@OnClick(R.id.kContactButtonTechnicalSupport)
	void showTechnicalSupport() {
		ContactTechnicalSupportFragment fragment = new ContactTechnicalSupportFragment();
		addFragmentByAddingToBackstack(requireActivity(), fragment);
	}

	@OnClick(R.id.kContactButtonFeedback)
	void showFeedback() {
		ContactFeedbackFragment fragment = new ContactFeedbackFragment();
		addFragmentByAddingToBackstack(requireActivity(), fragment);
	}
	@Override
	protected int getLayout() {
		return R.layout.fragment_contact;
	}
}
