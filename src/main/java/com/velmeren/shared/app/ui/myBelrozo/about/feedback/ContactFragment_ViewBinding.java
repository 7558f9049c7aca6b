/*
 * Wires the contact overview's views to its fields and its three buttons to the matching open-form
 * methods, then undoes all of it on unbind. Each button's raw view is kept in a field so unbind
 * can remove the click listener it attached.
 */
package com.velmeren.shared.app.ui.myBelrozo.about.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ContactFragment_ViewBinding implements Unbinder {
	private ContactFragment target;

	private View customerServiceButtonView;

	private View technicalSupportButtonView;

	private View feedbackButtonView;

	public ContactFragment_ViewBinding(final ContactFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view is not a
		// TextView, naming the field in the message.
		target.description = Utils.findRequiredViewAsType(source, R.id.registration_text1, "field 'description'", TextView.class);
		View view;
		// The view is looked up once and used both for the field, after a cast to Button, and for
		// the click listener.
		view = Utils.findRequiredView(source, R.id.kContactButtonCustomerService, "field 'customerServiceButton' and method 'showCustomerSupport'");
		target.customerServiceButton = Utils.castView(view, R.id.kContactButtonCustomerService, "field 'customerServiceButton'", Button.class);
		customerServiceButtonView = view;
		// The debouncing listener ignores any further tap, on this or another debouncing listener,
		// until the main thread runs its next posted task, so a quick double tap does not push the
		// same form twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showCustomerSupport();
			}
		});
		view = Utils.findRequiredView(source, R.id.kContactButtonTechnicalSupport, "field 'technicalSupportButton' and method 'showTechnicalSupport'");
		target.technicalSupportButton = Utils.castView(view, R.id.kContactButtonTechnicalSupport, "field 'technicalSupportButton'", Button.class);
		technicalSupportButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showTechnicalSupport();
			}
		});
		view = Utils.findRequiredView(source, R.id.kContactButtonFeedback, "field 'feedbackButton' and method 'showFeedback'");
		target.feedbackButton = Utils.castView(view, R.id.kContactButtonFeedback, "field 'feedbackButton'", Button.class);
		feedbackButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showFeedback();
			}
		});
	}

	@Override
	public void unbind() {
		ContactFragment target = this.target;
		// Unbinding twice throws because target is nulled on the first call.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.description = null;
		target.customerServiceButton = null;
		target.technicalSupportButton = null;
		target.feedbackButton = null;

		// Removing the listeners drops their references to the fragment, so a view that outlives
		// the binding cannot call back into it.
		customerServiceButtonView.setOnClickListener(null);
		customerServiceButtonView = null;
		technicalSupportButtonView.setOnClickListener(null);
		technicalSupportButtonView = null;
		feedbackButtonView.setOnClickListener(null);
		feedbackButtonView = null;
	}
}
