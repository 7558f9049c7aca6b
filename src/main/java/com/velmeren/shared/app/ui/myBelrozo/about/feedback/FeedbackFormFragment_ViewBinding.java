/*
 * Binds the base contact form's title, description, text area, characters-left label and send
 * button to the fragment's fields, and routes send button taps to submit(); unbind reverses this.
 * Subclass bindings call this constructor first and this unbind last.
 */
package com.velmeren.shared.app.ui.myBelrozo.about.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class FeedbackFormFragment_ViewBinding implements Unbinder {
	private FeedbackFormFragment target;

	private View submitButtonView;

	public FeedbackFormFragment_ViewBinding(final FeedbackFormFragment target, View source) {
		this.target = target;

		target.title = Utils.findRequiredViewAsType(source, R.id.registration_title1, "field 'title'", TextView.class);
		target.description = Utils.findRequiredViewAsType(source, R.id.registration_text1, "field 'description'", TextView.class);
		target.textArea = Utils.findRequiredViewAsType(source, R.id.fragment_feedback_text, "field 'textArea'", EditText.class);
		target.charactersLeft = Utils.findRequiredViewAsType(source, R.id.kContactDetailMessageCharactersLeft, "field 'charactersLeft'", TextView.class);
		View view;
		// The send button view serves both the submit field and the click listener, so it is found
		// once and cast afterwards.
		view = Utils.findRequiredView(source, R.id.kContactDetailSendButtonTitle, "field 'submit' and method 'submit'");
		target.submit = Utils.castView(view, R.id.kContactDetailSendButtonTitle, "field 'submit'", Button.class);
		submitButtonView = view;
		// The debouncing listener ignores further taps until the main thread runs its next posted
		// task, which keeps a double tap from calling submit() twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
	}

	@Override
	public void unbind() {
		FeedbackFormFragment target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.title = null;
		target.description = null;
		target.textArea = null;
		target.charactersLeft = null;
		target.submit = null;

		// Removing the listener lets the fragment be released even if the view lives on.
		submitButtonView.setOnClickListener(null);
		submitButtonView = null;
	}
}
