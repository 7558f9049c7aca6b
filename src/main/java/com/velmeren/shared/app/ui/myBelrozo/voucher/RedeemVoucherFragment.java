/*
 * Screen where the user types a voucher code and redeems it through the injected presenter, which
 * answers through onRedeemSuccess or onRedeemFailed. onCreate injects the presenter. onViewCreated
 * then wires the input listener, fills the field with any code that setArguments received, and
 * registers this fragment as the presenter's view; onDestroyView tells the presenter to stop.
 * Pressing the button locks the form and shows the loading views until a callback hides them
 * again. On success, a dialog's OK button plays the top animation, and the end of that animation
 * switches the main menu to the expert list.
 */
package com.velmeren.shared.app.ui.myBelrozo.voucher;

import android.animation.Animator;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.voucher.Voucher;
import com.velmeren.shared.app.network.exceptions.RedeemVoucherException;
import com.velmeren.shared.app.presenters.RedeemVoucherPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.mainMenu.MainMenuItemType;
import com.velmeren.shared.app.views.RedeemVoucherView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.components.CustomDialog;

import javax.inject.Inject;

public class RedeemVoucherFragment  extends BaseFragment implements RedeemVoucherView {

    /**
     * Assigned by the injection in onCreate, so it is null before then; setPresenter and activate
     * both depend on it.
     */
    @Inject
    RedeemVoucherPresenter mRedeemVoucherPresenter;

    @BindView(R.id.lottieContainerTop)
    LottieAnimationView animationView;

    @BindView(R.id.textInputLayout)
    TextInputLayout inputLayout;
    @BindView(R.id.textInputEditText)
    EditText input;

    @BindView(R.id.activate)
    Button activate;
    /**
     * Optional in the layout, so it may be null; onViewCreated checks for null before colouring
     * it.
     */
    @BindView(R.id.voucher_loading_indicator)
    @Nullable
    protected ProgressBar loadingIndicator;
    @BindView(R.id.loadingPanel)
    @Nullable
    protected RelativeLayout loadingPanel;

    /**
     * Code used to prefill the field. It stays empty unless setArguments receives a non-null
     * "voucherNo" string, and onViewCreated copies whatever it holds at that moment into the
     * input.
     */
    private String voucherCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onViewCreated, which registers this view with the injected presenter.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setInputListener();
        if (loadingIndicator != null) {
            ViewHelper.colorizeLoadingIndicator(loadingIndicator);
            loadingIndicator.setDrawingCacheEnabled(true);
        }

        // Starts with the loading views hidden and the button and field enabled.
        this.hideLoading();

        input.setText(voucherCode);
        // The field accepts digits only, unless DebugMenu.isViversum() returns true.
        if(!DebugMenu.isViversum()) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        this.setPresenter();
        AdjustHelper.trackEventWithToken(this.getString(R.string.ScreenVisit_Voucher));
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // The null check keeps voucherCode from ever becoming null, so input.setText always
        // receives a string.
        if (args != null && args.getString("voucherNo") != null) {
            voucherCode = args.getString("voucherNo");
        }
    }

    private void setInputListener() {
        // The subscription goes into the base class's compositeDisposable, which holds it
        // alongside the fragment's other subscriptions.
        compositeDisposable.add(
            ViewExtensions.changeListener(input)
                .subscribe(changedText -> {
                    // The button is enabled only while the text holds a non-whitespace character:
                    // "  " leaves it disabled, while " 12 " enables it.
                    activate.setEnabled(!changedText.trim().isEmpty());
                }, Throwable::printStackTrace)
        );
    }

    private void setPresenter() {
       mRedeemVoucherPresenter.setView(this);
    }

    @Override
    public void onDestroyView() {
        this.mRedeemVoucherPresenter.onDestroy();

        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_redeem_voucher;
    }

    @Override
    public String getScreenName() {
        return this.getContext().getString(R.string.gA_Screen_Name_Redeem_Voucher);
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.menu_title_voucher);
    }

    @Override
    public void setFonts() {
        ViewExtensions.setFont(input, FontType.MEDIUM_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(activate, FontType.MEDIUM_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(inputLayout, FontType.MEDIUM_AUTO_SPECIAL.getFont());
    }

    @Override
    public void localize() {
        inputLayout.setHint(Localization.getString(R.string.voucher_input_hint_code));
        activate.setText(Localization.getString(R.string.voucher_button_text));
    }

    @OnClick({R.id.activate})
    void activate() {
        // The trimmed text is what gets sent, so " 1234 " redeems as "1234". This local shadows
        // the voucherCode field, which is left unchanged.
        final String voucherCode = input.getText().toString().trim();
        activate.setEnabled(false);
        mRedeemVoucherPresenter.redeemVoucher(voucherCode);
        this.showLoading();
    }

    @Override
    protected View[] viewsThatHideKeyboardWhenLostFocus() {
        return new View[]{input};
    }

    @Override
    public void onRedeemSuccess(Voucher voucher) {
        this.hideLoading();

        activate.setEnabled(true);

        // A null voucher gives an empty description instead of a crash.
        final CustomDialog dialog = DialogFactory.createSuccessDialog(voucher == null ? "" : voucher.getDescription(), null);
        dialog.setTitle(getString(R.string.redeem_voucher_success_title))
            .setDescriptionText(getString(R.string.redeem_voucher_success_description))
            .setOkClickListener(v -> {
                // The dialog is dismissed before showAnimation, because the animation's end
                // navigates away from this screen.
                dialog.dismiss();
                this.showAnimation();
            }).show();
        AdjustHelper.trackRedeemVoucher();
        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Redeem_Voucher), getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Success), getString(R.string.gA_Label_Redeem_Voucher_Activate));
    }

    @Override
    public void onRedeemFailed(Exception e) {
        this.hideLoading();

        activate.setEnabled(true);

        e.printStackTrace();
        Extensions.toCrashlyticsAndLogout(e);

        // Only a failure caused by a RedeemVoucherException sends the failure event and shows the
        // error dialog. Any other exception is printed and passed on above, and the user is left
        // with the re-enabled form.
        if (!(e.getCause() instanceof RedeemVoucherException)) {
            return;
        }

        final RedeemVoucherException redeemVoucherException = (RedeemVoucherException) e.getCause();

        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Redeem_Voucher), getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Failed), getString(R.string.gA_Label_Redeem_Voucher_Activate));
        DialogFactory.createErrorDialog()
                .setTitle(Localization.getString(R.string.redeem_voucher_error_title))
                .setDescriptionText(Localization.getString(R.string.redeem_voucher_error_description))
                .show();
    }

    /**
     * Shows both loading views and locks the button and field, so no second redeem can start while
     * one is pending.
     */
    private void showLoading() {
        com.common.android.utils.extensions.ViewExtensions.showViews(new View[]{loadingPanel});
        com.common.android.utils.extensions.ViewExtensions.showViews(new View[]{loadingIndicator});

        activate.setEnabled(false);
        activate.setClickable(false);
        input.setEnabled(false);
    }

    /**
     * Undoes showLoading. It enables the button whatever the field holds, including empty text.
     */
    private void hideLoading() {
        com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely(new View[]{loadingPanel});
        com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely(new View[]{loadingIndicator});

        activate.setEnabled(true);
        activate.setClickable(true);
        input.setEnabled(true);
    }

    private void showAnimation() {
        // Returns early once unbinding has cleared the view.
        if (animationView == null) return;

        animationView.setVisibility(View.VISIBLE);
        // Resets to a single play from the start and drops listeners from any earlier play.
        // Without this, repeated successes would stack listeners and navigate more than once.
        animationView.setRepeatCount(0);
        animationView.setProgress(0f);
        animationView.pauseAnimation();
        animationView.removeAllUpdateListeners();
        animationView.removeAllAnimatorListeners();
        animationView.playAnimation();
        animationView.addAnimatorUpdateListener((animation) -> {
            // Hides the animation on any update frame in which the animator reports it is no
            // longer running.
            if(!animation.isRunning()) {
                if(animationView != null) {
                    animationView.setVisibility(View.INVISIBLE);
                }
            }
        });

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(animationView != null) {
                    animationView.setVisibility(View.INVISIBLE);
                }
                // After the single play ends, the main menu switches to the expert list.
                selectMainMenuItem(MainMenuItemType.ExpertList);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

}
