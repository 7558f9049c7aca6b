/*
 * Runs the shared contact form. The send button stays disabled while the trimmed text is empty.
 * Sending builds an e-mail body with a user and app-version header and hands it to the view model.
 * The send state comes back through LiveData, which re-enables the button, logs the result to
 * EventTracker and shows a success or error dialog; after a success, the dialog's OK moves on to
 * the expert list. Subclasses change the header text, the screen name and, optionally, the layout.
 */
package com.velmeren.shared.app.ui.myBelrozo.about.feedback;

import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.ErrorState;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.Loading;
import com.velmeren.shared.app.base.Success;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.common.android.utils.device.Version;
import com.common.android.utils.extensions.FontExtensions;

import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.components.CustomDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class FeedbackFormFragment extends BaseFragment {

	@BindView(R.id.registration_title1)
	TextView title;
	@BindView(R.id.registration_text1)
	TextView description;
	@BindView(R.id.fragment_feedback_text)
	EditText textArea;
	@BindView(R.id.kContactDetailMessageCharactersLeft)
	TextView charactersLeft;
	@BindView(R.id.kContactDetailSendButtonTitle)
	Button submit;
	protected FeedbackViewModel viewModel;


	/**
	 * Starts as an already disposed Disposable so onDestroyView can call dispose even when no text
	 * subscription was made.
	 */
	private Disposable textListenerDisposable = Disposables.disposed();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		getComponent(ApplicationComponent.class).inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		subscribeLiveData();
		// Two listeners watch the text: the helper keeps the characters-left label current, and
		// the Rx stream below toggles the send button on every change.
		ViewHelper.addTextChangedListenerForLeftCharacters(textArea, charactersLeft);
		textListenerDisposable = ViewExtensions.changeListener(textArea).subscribe(s -> submit.setEnabled(!needDisableSendButton()), Extensions::toCrashlyticsAndLogout);
		setEditTextSendSoftButton();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Recomputes the button state on return, which also re-enables it when a send result
		// arrived while wasSent was skipping its work.
		submit.setEnabled(!needDisableSendButton());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the text subscription together with the view, so it does not keep acting on views
		// of a destroyed layout.
		textListenerDisposable.dispose();
	}

	private void subscribeLiveData() {
		// Observing with the view lifecycle owner ties the observer to the view, so a rebuilt view
		// gets a fresh observer and a destroyed one gets no callbacks. Loading is ignored, an
		// ErrorState counts as a failed send, and Success must carry a Boolean or the cast throws.
		viewModel.getSendMessageLiveData().observe(getViewLifecycleOwner(), state -> {
			if (state instanceof Loading) {
				return;
			} else if (state instanceof Success) {
				wasSent((Boolean) ((Success) state).getData());
			} else if (state instanceof ErrorState) {
				wasSent(false);
			}
		});
	}

	private boolean needDisableSendButton() {
		// Whitespace only counts as empty: "   " trims to length 0, so the button stays disabled.
		return textArea.getText().toString().trim().length() < 1;
	}

	private void setEditTextSendSoftButton() {
		textArea.setImeOptions(EditorInfo.IME_ACTION_SEND);
		textArea.setRawInputType(InputType.TYPE_CLASS_TEXT);
		// The keyboard's send key runs the same submit() as the button; returning false for other
		// actions leaves them to the default handling.
		textArea.setOnEditorActionListener((v, actionId, event) -> {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_SEND) {
				submit();
				handled = true;
			}
			return handled;
		});
	}

	@Override
	protected View[] viewsThatHideKeyboardWhenLostFocus() {
		return new View[]{
				textArea,
		};
	}

	@Override
	public void setFonts() {
		if(DebugMenu.isViversum()) {
			title.setTypeface(FontCache.OpenSansMedium.getFont());
			description.setTypeface(FontCache.OpenSansRegular.getFont());
			description.setTextColor(ContextCompat.getColor(description.getContext(), R.color.primary));
			textArea.setTypeface(FontCache.OpenSansRegular.getFont());
			submit.setTypeface(FontCache.OpenSansMedium.getFont());
			submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		} else {
			FontExtensions.applyFont(FontCache.AutoSelectedFontMedium.getFont(), title, submit);
			FontExtensions.applyFont(FontCache.AutoSelectedFontLight.getFont(), description, textArea, charactersLeft);
		}
	}

	@Override
	public void localize() {
		Localization.localizeWith(title, R.string.contact_overview_title);
		Localization.localizeWith(description, R.string.contact_content);
		Localization.localizeWith(submit, R.string.contact_send);
	}

	@OnClick(R.id.kContactDetailSendButtonTitle)
	void submit() {
		// This guard matters for the keyboard send key, which reaches submit() even while the
		// button is disabled.
		if (needDisableSendButton()) {
			return;
		}

		UserProfile user = LocalUser.getUserProfile();
		String to = Localization.getString(DebugMenu.isViversum() ? R.string.viv_contact_email : R.string.contact_email);
		String title = getTitle();
		Version version = new Version(getContext());

		// For example, this gives three lines: "App: <app_name>", "Platform: Android" and
		// "Version: <versionName>".
		String formattedVersion = "App: " + Localization.getString(R.string.app_name) + "\n"
				+ "Platform: Android" + "\n"
				+ "Version: " + version.getVersionName();


		String messageHeader;
		if (user != null) {
			String userNo = String.valueOf(user.getNo());
			// The logged-in format takes four arguments (user number, first name, last name and
			// the version block); the guest format below takes only the version block, prefixed
			// with a line break.
			messageHeader = String.format(Localization.getString(R.string.contact_message_header_logged_in_user), userNo, user.getFirstName(), user.getLastName(), formattedVersion);
		} else {
			messageHeader = String.format(Localization.getString(R.string.contact_message_header_unknown_user), "\n" + formattedVersion);
		}

		String message = messageHeader + "\n\n" + textArea.getText().toString().trim();
		// The button stays disabled until wasSent or onResume turns it back on.
		submit.setEnabled(false);
		// title + "" yields the text "null" if getTitle returns null; the replace turns each
		// literal backslash-n pair into a real line break.
		viewModel.sendMessage(to, title + "", message.replace("\\n", "\n"));
	}

	private void wasSent(boolean wasSuccessful) {
		// When the fragment is not visible, no tracking or dialog happens, and the button is left
		// disabled until onResume.
		if (!isVisible) {
			return;
		}
		EventTracker.getInstance().track(getScreenName(), getString(R.string.gA_Category_OnClick), wasSuccessful ? getString(R.string.gA_Event_Success) : getString(R.string.gA_Event_Failed),
				LocalUser.isInGuestMode() ? getString(R.string.gA_Label_Feedback_Send_Anonymously) : getString(R.string.gA_Label_Feedback_Send));

		submit.setEnabled(true);
		CustomDialog dialog;
		if (wasSuccessful) {
			dialog = DialogFactory.createSubmitMessage();
		} else {
			dialog = DialogFactory.createErrorDialog();
		}
		dialog.setOkClickListener(view -> {
			// Taps after the fragment is detached do nothing, not even dismiss, since
			// changeFragment needs requireActivity().
			if (isAdded()) {
				if (wasSuccessful) {
					ExpertListFragment fragment = new ExpertListFragment();
					changeFragment(requireActivity(), fragment);
				}
				dialog.dismiss();
			}
		}).show();
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_contact_feedback;
	}
}
