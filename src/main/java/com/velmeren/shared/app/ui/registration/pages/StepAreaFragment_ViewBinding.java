/*
 * Binds StepAreaFragment to a layout: the constructor finds each required view by id in the source
 * view and assigns it to the matching fragment field. It also builds the editTextViews and
 * layoutViews lists and routes clicks on the next button to onNext. unbind reverses all of this
 * and then calls the superclass unbind, so the fragment's fields are null afterwards.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class StepAreaFragment_ViewBinding extends BaseStepFragment_ViewBinding {
    private StepAreaFragment target;

    private View view7f0903f2;

    /**
     * super runs first, so the base class bindings exist before this class adds its own.
     */
    public StepAreaFragment_ViewBinding(final StepAreaFragment target, View source) {
        super(target, source);

        this.target = target;

        target.zipEditText = Utils.findRequiredViewAsType(source, R.id.step_city_zip, "field 'zipEditText'", AutoCompleteTextView.class);
        target.cityEditText = Utils.findRequiredViewAsType(source, R.id.step_city_name, "field 'cityEditText'", AutoCompleteTextView.class);
        target.cityEditTextLyt = Utils.findRequiredViewAsType(source, R.id.step_city_name_lyt, "field 'cityEditTextLyt'", TextInputLayout.class);
        target.zipEditTextLyt = Utils.findRequiredViewAsType(source, R.id.step_city_zip_lyt, "field 'zipEditTextLyt'", TextInputLayout.class);

        View view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
        target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
        view7f0903f2 = view;
        // Clicks go through a debouncing listener, so closely repeated taps do not each call
        // onNext.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });

        // Both lists keep the order zip then city, which StepAreaFragment relies on when it starts
        // and stops checks on them.
        target.editTextViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.step_city_zip, "field 'editTextViews'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.step_city_name, "field 'editTextViews'", EditText.class)
        );

        target.layoutViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.step_city_zip_lyt, "field 'layoutViews'", TextInputLayout.class),
                Utils.findRequiredViewAsType(source, R.id.step_city_name_lyt, "field 'layoutViews'", TextInputLayout.class)
        );
    }

    @Override
    public void unbind() {
        StepAreaFragment target = this.target;

        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.zipEditText = null;
        target.cityEditText = null;
        target.cityEditTextLyt = null;
        target.zipEditTextLyt = null;
        target.nextButton = null;
        target.editTextViews = null;
        target.layoutViews = null;

        // The button is kept in a field so its click listener can be removed here.
        view7f0903f2.setOnClickListener(null);
        view7f0903f2 = null;

        super.unbind();
    }
}
