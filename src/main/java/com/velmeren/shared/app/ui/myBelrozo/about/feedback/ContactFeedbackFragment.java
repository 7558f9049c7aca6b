/*
 * A plain feedback form that only supplies its own header text and analytics screen name; sending
 * and layout come from the base form.
 */
package com.velmeren.shared.app.ui.myBelrozo.about.feedback;

import com.velmeren.advisorapp.R;

import common.android.utils.localization.Localization;

public class ContactFeedbackFragment extends FeedbackFormFragment {


	@Override
	public String getTitle() {
		return Localization.getString(R.string.contact_opinion_header);
	}

	@Override
	public String getScreenName() {
		return getContext().getString(R.string.gA_Screen_Name_Contact_Feedback);
	}

}
