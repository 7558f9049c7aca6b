/*
 * Shows the Appirater rating dialog, binds its views into this holder's fields, localizes and
 * restyles them, and reports the chosen button to EventTracker. rateApp must run first, because
 * ButterKnife.bind fills the fields that localize then reads; calling localize on an unbound
 * holder would touch null views. Rate stores on LocalUser that the app was rated, Later only logs
 * an event, and the concern button opens an email to the contact address before logging.
 */
package com.velmeren.shared.app.ui.rating;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.mainMenu.MainMenuItemType;
import com.common.android.utils.extensions.ViewExtensions;

import common.android.utils.analytics.Appirater;
import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

public class AppRaterDialogViewHolder {

    @BindView(butterknife.R.id.title)
    TextView title;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.rate)
    Button rate;

    @BindView(R.id.rateLater)
    Button rateLater;

    /**
     * Bound to the concern button; localize and the binding class both refer to it as cancel.
     */
    @BindView(R.id.concern)
    Button cancel;

    /**
     * Divider line that localize hides when DebugMenu.isViversum() is true.
     */
    @BindView(R.id.separat_line)
    View line;

    public void rateApp(Context context) {
        final Dialog rateDialog = Appirater.showRateDialog(context, new Appirater.RatingButtonListener() {
            @Override
            public void onRate() {
                // Stored before tracking, so the rated flag is already set even if the tracking
                // call that follows throws.
                LocalUser.setHasRatedApp(true);
                EventTracker.getInstance().track(context.getString(R.string.gA_Screen_Name_App_Rating), context.getString(R.string.gA_Category_OnClick), context.getString(R.string.gA_Event_Menu_Touched), context.getString(R.string.gA_Label_App_Rating_Yes));
            }

            @Override
            public void onLater() {
                EventTracker.getInstance().track(context.getString(R.string.gA_Screen_Name_App_Rating), context.getString(R.string.gA_Category_OnClick), context.getString(R.string.gA_Event_Menu_Touched), context.getString(R.string.gA_Label_App_Rating_Later));
            }

            @Override
            public void onDeclined() {
                // The recipient depends on DebugMenu.isViversum(); the body is empty HTML, and the
                // Contact menu item's request code and the recommend dialog title are passed
                // along.
                ViewExtensions.sendEmail(
                        Localization.getString(DebugMenu.isViversum() ? R.string.viv_contact_email : R.string.contact_email),
                        Localization.getStringAsHtml(R.string.contact_opinion_header).toString(),
                        Html.fromHtml(""),
                        MainMenuItemType.Contact.getRequestCode(),
                        Localization.getString(R.string.recommend_dialog_title));

                EventTracker.getInstance().track(context.getString(R.string.gA_Screen_Name_App_Rating), context.getString(R.string.gA_Category_OnClick), context.getString(R.string.gA_Event_Menu_Touched), context.getString(R.string.gA_Label_App_Rating_Concern));
            }
        });

        // Binds against the dialog returned by showRateDialog before localize runs, since localize
        // dereferences every bound field; show comes last, so text and styling are set before the
        // dialog is displayed.
        ButterKnife.bind(this, rateDialog);
        localize();
        rateDialog.show();
    }

    public void localize() {

        // Only the title text varies: DebugMenu.isViversum() selects the variant app name, and the
        // message and button labels always use the same strings.
        Localization.localizeWith(title, DebugMenu.isViversum() ? R.string.viv_appname : R.string.appirator_app_title);
        Localization.localizeWith(message, R.string.appirator_message);
        Localization.localizeWith(rate, R.string.appirator_button_rate);
        Localization.localizeWith(rateLater, R.string.appirator_button_rate_later);
        Localization.localizeWith(cancel, R.string.appirator_button_rate_cancel);

        // Only this branch changes fonts, colors and sizes; otherwise the views keep whatever
        // styling they already have.
        if (DebugMenu.isViversum()) {
            line.setVisibility(View.GONE);

            this.title.setTypeface(FontCache.MerriWeatherRegular.getFont());
            this.title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.ui));

            this.message.setTypeface(FontCache.OpenSansRegular.getFont());
            this.message.setTextColor(ContextCompat.getColor(message.getContext(), R.color.primary));
            // Sizes are in scale-independent pixels, so they follow the user's font-size setting:
            // 14sp for the message and 17sp for each of the three buttons.
            this.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            this.rate.setTypeface(FontCache.OpenSansMedium.getFont());
            this.rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            this.rateLater.setTypeface(FontCache.OpenSansMedium.getFont());
            this.rateLater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            this.cancel.setTypeface(FontCache.OpenSansMedium.getFont());
            this.cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }

}
