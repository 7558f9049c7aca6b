/*
 * Wires a ForgotPasswordFragment to its inflated layout. The constructor looks up each view in
 * source by id and stores it in the matching fragment field. It also attaches click listeners that
 * forward taps on the send button, the toolbar close button and the register link to fragment
 * methods. unbind reverses this by nulling those fields and detaching the listeners, and it may
 * run only once per binding.
 */
package com.velmeren.shared.app.ui.forgotPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * These fields are kept for unbind and hold the clickable views whose listeners must later be
   * removed. The other bound views need no field here because they get no listener.
   */
  private View view7f0902e6;

  private View view7f0902e4;

  private View view7f0902e9;

  /**
   * Each lookup throws if the id is missing or the view has another type. A layout lacking any of
   * these ten views therefore fails here, not later on a null field.
   */
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.forgotTitle = Utils.findRequiredViewAsType(source, R.id.forgotTitle, "field 'forgotTitle'", TextView.class);
    target.forgotInputField = Utils.findRequiredViewAsType(source, R.id.forgotInputField, "field 'forgotInputField'", EditText.class);
    target.forgotInputFieldLayout = Utils.findRequiredViewAsType(source, R.id.forgotInputFieldLayout, "field 'forgotInputFieldLayout'", TextInputLayout.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.forgotDescription, "field 'descriptionText'", TextView.class);
    // For clickable views the View is found once and reused for both the typed field and the
    // listener, so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.forgotSendButton, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.forgotSendButton, "field 'submitButton'", Button.class);
    view7f0902e6 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
    // handled, so a fast double tap reaches onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotToolbarCloseButton, "field 'toolbarCloseButton' and method 'toolbarCloseButtonClick'");
    target.toolbarCloseButton = Utils.castView(view, R.id.forgotToolbarCloseButton, "field 'toolbarCloseButton'", ImageButton.class);
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarCloseButtonClick();
      }
    });
    target.infoButtonError = Utils.findRequiredViewAsType(source, R.id.forgotInputFieldErrorIcon, "field 'infoButtonError'", ImageButton.class);
    target.forgotInputFieldErrorText = Utils.findRequiredViewAsType(source, R.id.forgotInputFieldErrorText, "field 'forgotInputFieldErrorText'", TextView.class);
    target.forgotRegisterTitle = Utils.findRequiredViewAsType(source, R.id.forgotRegisterTitle, "field 'forgotRegisterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgotRegisterLink, "field 'forgotRegisterLink' and method 'forgotRegisterLinkClick'");
    target.forgotRegisterLink = Utils.castView(view, R.id.forgotRegisterLink, "field 'forgotRegisterLink'", TextView.class);
    view7f0902e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotRegisterLinkClick();
      }
    });
  }

  /**
   * Nulls the fragment fields first and then detaches the listeners. The anonymous listeners
   * capture target, so leaving them on the views would keep the fragment reachable through those
   * views.
   */
  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotTitle = null;
    target.forgotInputField = null;
    target.forgotInputFieldLayout = null;
    target.descriptionText = null;
    target.submitButton = null;
    target.toolbarCloseButton = null;
    target.infoButtonError = null;
    target.forgotInputFieldErrorText = null;
    target.forgotRegisterTitle = null;
    target.forgotRegisterLink = null;

    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
  }
}
