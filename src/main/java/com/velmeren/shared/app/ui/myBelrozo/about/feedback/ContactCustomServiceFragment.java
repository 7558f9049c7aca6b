/*
 * Adds a customer-service hotline block to the shared feedback form. The inherited form fields,
 * sending and dialogs stay as they are. This subclass swaps in a layout that also holds a hotline
 * title and fine print, styles those two views after the base fonts, and fills them with HTML text
 * whose links can be tapped.
 */
package com.velmeren.shared.app.ui.myBelrozo.about.feedback;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;

import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

public class ContactCustomServiceFragment extends FeedbackFormFragment {

	@BindView(R.id.contact_service_hotline_title)
	TextView hotlineTitle;

	@BindView(R.id.contact_service_hotline_description)
	TextView hotlineDescription;

	@Override
	public String getTitle() {
		return Localization.getString(R.string.contact_service_header);
	}

	@Override
	public String getScreenName() {
		return getContext().getString(R.string.gA_Screen_Name_Contact_Customer_Service);
	}

	@Override
	public void setFonts() {
		super.setFonts();
		// The hotline views use the light weight in both branches; only the font family follows
		// DebugMenu.isViversum().
		if(DebugMenu.isViversum()) {
			hotlineTitle.setTypeface(FontCache.OpenSansLight.getFont());
			hotlineDescription.setTypeface(FontCache.OpenSansLight.getFont());
		} else {
			hotlineTitle.setTypeface(FontCache.AutoSelectedFontLight.getFont());
			hotlineDescription.setTypeface(FontCache.AutoSelectedFontLight.getFont());

		}
	}

	@Override
	public void localize() {
		super.localize();
		if (DebugMenu.isViversum()) {
			hotlineTitle.setText(Localization.getStringAsHtml(R.string.contact_service_hotline_title_clickable_viv));
		} else {
			hotlineTitle.setText(Localization.getStringAsHtml(R.string.contact_service_hotline_title_clickable));
		}
		hotlineDescription.setText(Localization.getStringAsHtml(R.string.contact_service_hotline_smallprint));
		// LinkMovementMethod lets taps on link spans in the HTML text open them; without it the
		// links show but do nothing.
		hotlineTitle.setMovementMethod(LinkMovementMethod.getInstance());
		hotlineDescription.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_contact_feedback_with_service_hotline;
	}
}
