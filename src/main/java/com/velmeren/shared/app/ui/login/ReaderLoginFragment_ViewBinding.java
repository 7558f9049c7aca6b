/*
 * Connects a ReaderLoginFragment's view fields to the views in its inflated layout, and routes
 * clicks on the login button to onLoginClick. The constructor finds each id under source and
 * throws if a required view is missing or has the wrong type, so every bound field is non-null
 * once construction finishes. The login button's view is kept so unbind can detach its listener.
 * unbind clears every field and may run only once.
 */
package com.velmeren.shared.app.ui.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class ReaderLoginFragment_ViewBinding implements Unbinder {
    private ReaderLoginFragment target;

    /**
     * Kept only so unbind can remove the click listener after the target's fields have been set to
     * null.
     */
    private View loginButtonLoginView;

    public ReaderLoginFragment_ViewBinding(final ReaderLoginFragment target, View source) {
        this.target = target;

        target.platformTitle = Utils.findRequiredViewAsType(source, R.id.platformTitle, "field 'platformTitle'", TextView.class);
        target.platformSpinner = Utils.findRequiredViewAsType(source, R.id.platformSpinner, "field 'platformSpinner'", Spinner.class);
        target.platformLayout = Utils.findRequiredViewAsType(source, R.id.platformLayout, "field 'platformLayout'", RelativeLayout.class);
        target.loginRootLayout = Utils.findRequiredViewAsType(source, R.id.loginRootLayout, "field 'loginRootLayout'", RelativeLayout.class);
        target.loginMainLayout = Utils.findRequiredViewAsType(source, R.id.loginMainLayout, "field 'loginMainLayout'", LinearLayoutCompat.class);
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
        target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", AutoCompleteTextView.class);
        target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textInputLayoutPassword, "field 'textInputLayoutPassword'", TextInputLayout.class);
        target.textInputEditTextPassword = Utils.findRequiredViewAsType(source, R.id.textInputEditTextPassword, "field 'textInputEditTextPassword'", EditText.class);
        target.loginButtonRegister = Utils.findRequiredViewAsType(source, R.id.loginButtonRegister, "field 'loginButtonRegister'", Button.class);
        target.loginResponseMessage = Utils.findRequiredViewAsType(source, R.id.loginResponseMessage, "field 'loginResponseMessage'", TextView.class);
        // One lookup serves both the field and the click method, which is why the error
        // description names both.
        View view = Utils.findRequiredView(source, R.id.loginButtonLogin, "field 'loginButtonLogin' and method 'onLoginClick'");
        target.loginButtonLogin = Utils.castView(view, R.id.loginButtonLogin, "field 'loginButtonLogin'", Button.class);
        loginButtonLoginView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, which limits duplicate
        // onLoginClick calls from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginClick();
            }
        });
        target.loginButtonForgotPassword = Utils.findRequiredViewAsType(source, R.id.loginButtonForgotPassword, "field 'loginButtonForgotPassword'", Button.class);
        target.loginExplanationHeader = Utils.findRequiredViewAsType(source, R.id.loginExplanationHeader, "field 'loginExplanationHeader'", TextView.class);
        target.loginUsernameLayout = Utils.findRequiredView(source, R.id.loginUsernameLayout, "field 'loginUsernameLayout'");
        target.fieldEditTextPassword = Utils.findRequiredView(source, R.id.fieldEditTextPassword, "field 'fieldEditTextPassword'");
        target.progressbarStandard = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressbarStandard'", ProgressBar.class);
        target.logoView = Utils.findRequiredViewAsType(source, R.id.logoView, "field 'logoView'", ImageView.class);
        // Builds the list from six new lookups of ids already bound above, so its entries are the
        // same view objects as the single fields. listFilteringNull drops any null entries.
        target.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textInputEditTextPassword, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.loginButtonRegister, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.loginResponseMessage, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.loginButtonLogin, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.loginButtonForgotPassword, "field 'textViews'", TextView.class));
    }

    @Override
    public void unbind() {
        ReaderLoginFragment target = this.target;
        // target is set to null just below, so a second unbind finds null here and throws
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.platformTitle = null;
        target.platformSpinner = null;
        target.platformLayout = null;
        target.loginRootLayout = null;
        target.loginMainLayout = null;
        target.textInputLayout = null;
        target.textInputEditText = null;
        target.textInputLayoutPassword = null;
        target.textInputEditTextPassword = null;
        target.loginButtonRegister = null;
        target.loginResponseMessage = null;
        target.loginButtonLogin = null;
        target.loginButtonForgotPassword = null;
        target.loginExplanationHeader = null;
        target.loginUsernameLayout = null;
        target.fieldEditTextPassword = null;
        target.progressbarStandard = null;
        target.logoView = null;
        target.textViews = null;

        // The anonymous listener holds a reference to the fragment, so removing it means the
        // button no longer refers to the fragment.
        loginButtonLoginView.setOnClickListener(null);
        loginButtonLoginView = null;
    }
}
