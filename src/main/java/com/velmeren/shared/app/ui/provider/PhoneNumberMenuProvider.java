/*
 * Shows a context menu that lists the user's phone numbers, called terminals, and offers entries
 * to add a mobile, office or home number. A selection either opens an input dialog for a new
 * number or asks the PhoneNumberMenuPresenter to switch the active terminal. The presenter reports
 * back through the on…Success and on…Failed methods. Those methods update the held UserProfile and
 * LocalUser, tell the PhoneNumberChangeListener the number to show, and open success or error
 * dialogs. contextItemSelected must set phoneNumberType before the add dialog opens, because both
 * the dialog title and the presenter update read it.
 */
package com.velmeren.shared.app.ui.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.Terminal;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.horoscope.CustomTypefaceSpan;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;

import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import java.util.List;

// View
public class PhoneNumberMenuProvider {

    /**
     * Callback for the number the host should display. The flag is TRUE after a terminal switch
     * succeeds and FALSE after a typed number or a profile reload. Otherwise it is the charge-type
     * comparison from setActiveTerminal or the caller's value on an update.
     */
    public interface PhoneNumberChangeListener {
        void changedPhoneNumber(String phoneNumber, Boolean bool);
    }

    private final PhoneNumberChangeListener changeListener;

    /**
     * Set by inflateContextMenu or onTerminalUpdateSuccess. setActiveTerminal reads it without a
     * null check of its own.
     */
    private UserProfile userProfile;

    /**
     * Chosen by one of the three add entries in contextItemSelected, just before
     * showNewNumberDialog reads it.
     */
    private Terminal.PhoneNumberType phoneNumberType;

    private final Context context;

    private PhoneNumberMenuPresenter mPhoneNumberMenuPresenter;

    /**
     * Kept so the loop in inflateContextMenu can append one item per terminal after the fixed
     * items.
     */
    private Menu menu;


    public PhoneNumberMenuProvider(Context context, PhoneNumberChangeListener changeListener, PhoneNumberMenuPresenter phoneNumberMenuPresenter) {
        this.context = context;
        this.changeListener = changeListener;
        this.mPhoneNumberMenuPresenter = phoneNumberMenuPresenter;
    }

    /**
     * Inflates the fixed items, styles their titles and the header, then appends one item per
     * terminal of the given profile.
     */
    public void inflateContextMenu(MenuInflater inflater, ContextMenu menu, UserProfile userProfile) {
        this.userProfile = userProfile;
        this.menu = menu;

        inflater.inflate(R.menu.context_menu_numbers, menu);

        MenuItem addNumber = menu.findItem(R.id.phone_number_menu_add);
        MenuItem addHomeNumber = menu.findItem(R.id.phone_number_menu_add_home);
        MenuItem addWorkNumber = menu.findItem(R.id.phone_number_menu_add_work);
        MenuItem addMobileNumber = menu.findItem(R.id.phone_number_menu_add_mobile);

        //add fonts to menu items
        addMobileNumber.setTitle(setFontToTitle(Localization.getString(R.string.my_belrozo_menu_telefon_selection_mobil)));
        addWorkNumber.setTitle(setFontToTitle(Localization.getString(R.string.my_belrozo_menu_telefon_selection_office)));
        addHomeNumber.setTitle(setFontToTitle(Localization.getString(R.string.my_belrozo_menu_telefon_selection_home)));
        addNumber.setTitle(setFontToTitle(Localization.getString(R.string.my_belrozo_menu_telefon_number_select)));
        menu.setHeaderTitle(setFontToTitle(Localization.getString(R.string.my_belrozo_menu_telefon_number_title)));

        // The fixed add entries stay in the menu even when there is no profile or terminal list.
        if (userProfile == null) {
            return;
        }
        List<Terminal> allMobileNumbers = userProfile.getTerminalList();

        if (allMobileNumbers == null) {
            return;
        }

        // Each terminal item gets its list index as item id, so three terminals get ids 0, 1 and
        // 2. contextItemSelected turns those ids back into indices in its default branch.
        for (int i = 0; i < allMobileNumbers.size(); i++) {

            Terminal terminal = allMobileNumbers.get(i);
            this.menu.add(Menu.NONE, i, Menu.NONE, setFontToTitle(terminal.getPhoneNumber()));
        }
    }

    /**
     * Spans the whole title, from 0 to its length, with the special regular font. An empty title
     * gets a span from 0 to 0.
     */
    private SpannableStringBuilder setFontToTitle(String title) {

        CustomTypefaceSpan spanTitle = new CustomTypefaceSpan(null, FontType.REGULAR_AUTO_SPECIAL.getFont());

        SpannableStringBuilder spannableTitle = new SpannableStringBuilder(title);

        spannableTitle.setSpan(spanTitle, 0, title.length(), 0);

        return spannableTitle;
    }

    /**
     * The three add entries record the number type and open the dialog. Any id that is not one of
     * the four fixed entries is treated as a terminal index.
     */
    public void contextItemSelected( MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.phone_number_menu_add_mobile:
                phoneNumberType = Terminal.PhoneNumberType.PhoneMobile;
                showNewNumberDialog();
                break;
            case R.id.phone_number_menu_add_work:
                phoneNumberType = Terminal.PhoneNumberType.PhoneOffice;
                showNewNumberDialog();
                break;
            case R.id.phone_number_menu_add_home:
                phoneNumberType = Terminal.PhoneNumberType.PhoneHome;
                showNewNumberDialog();
                break;
            // The select entry is only a label and does nothing.
            case R.id.phone_number_menu_add:
                break;
            default:

                // Reads the profile kept in LocalUser, not the one stored at inflation, so the
                // indices refer to that profile's list. With no profile it reports to Crashlytics
                // and logs out.
                UserProfile userProfile = LocalUser.getUserProfile();

                if (userProfile == null) {
                    Extensions.toCrashlyticsAndLogout(new Throwable("userProfile is 'null'"));
                    return;
                }

                Terminal selectedTerminal;
                List<Terminal> allMobileNumbers = userProfile.getTerminalList();

                // An id past the end of the list falls back to the first terminal. For example,
                // with two terminals, id 5 selects index 0.
                if (menuItem.getItemId() < allMobileNumbers.size()) {
                    selectedTerminal = allMobileNumbers.get(menuItem.getItemId());
                } else {
                    selectedTerminal = allMobileNumbers.get(0);
                }

                Terminal activeTerminal = userProfile.getActiveTerminal();

                // Asks for a switch only when no number is active or the selected number differs,
                // compared ignoring case. Picking the number that is already active does nothing.
                if (activeTerminal == null || TextUtils.isEmpty(activeTerminal.getPhoneNumber()) || !activeTerminal.getPhoneNumber().equalsIgnoreCase(selectedTerminal.getPhoneNumber())) {
                    mPhoneNumberMenuPresenter.changeActiveTerminal(selectedTerminal);
                }
                break;
        }
    }
        //tracking
        private void reloadProfileAndTrackFailure(Exception error, int screenName){
            // Reloads the profile, then tracks a failed click event. The screen name is resolved
            // from the given string id and the error message is the label.
            mPhoneNumberMenuPresenter.loadProfile();
            EventTracker.getInstance().track(ContextHelper.getContext().getString(screenName), ContextHelper.getContext().getString(R.string.gA_Category_OnClick), ContextHelper.getContext().getString(R.string.gA_Event_Failed), error.getMessage());
        }

        /**
         * Stores the loaded profile and its currency globally, then reports the active number with
         * FALSE when a listener and an active terminal exist.
         */
        public void onProfileLoadSuccess(UserProfile profile){

            LocalUser.setUserProfile(profile);
            LocalUser.setCurrency(profile.getCurrency());

            // profile changed
            if (changeListener != null && profile.getActiveTerminal() != null) {
                changeListener.changedPhoneNumber(profile.getActiveTerminal().getPhoneNumber(), Boolean.FALSE);
            }
        }

        public void onProfileLoadFailed(Exception error){
            error.printStackTrace();
            Extensions.toCrashlyticsAndLogout(error);

        }

    /**
     * setActiveTerminal may already notify the listener with the charge-type flag, so the listener
     * can be called twice here: first with that flag, then with TRUE.
     */
    public void onTerminalChangeSuccess(Terminal terminal, FragmentActivity activity){
        if (terminal == null) { // User didn't select any Terminal
            return;
        }
        setActiveTerminal(terminal, activity);
        if (changeListener != null) {
            changeListener.changedPhoneNumber(terminal.getPhoneNumber(), Boolean.TRUE);
        }

        DialogFactory.createSuccessDialog(Localization.getString(R.string.phone_number_update_success_description), null).show();
    }

    public void onTerminalChangeFailed(Exception error){
        error.printStackTrace();
        Extensions.toCrashlyticsAndLogout(error);
        // The tracked screen is Expert Callback when the listener is an ExpertCallbackFragment,
        // otherwise Expert Call.
        reloadProfileAndTrackFailure(error, (changeListener instanceof ExpertCallbackFragment)?R.string.gA_Screen_Name_Expert_Callback:R.string.gA_Screen_Name_Expert_Call);
        DialogFactory.createErrorDialog(Localization.getString(R.string.phone_number_update_failed_description)).show();
    }

    public void onTerminalUpdateSuccess(UserProfile profileUser, String phoneNumber, Boolean boo){
        // This merges into the profile set by inflateContextMenu, or keeps the update when none was set.
        if (userProfile == null) {
            userProfile = profileUser;
        } else {
            userProfile.setAll(profileUser);
        }
        if (changeListener != null) {
            changeListener.changedPhoneNumber(phoneNumber, boo);
        }

            // Shown after the listener has been told the new number.
            DialogFactory.createSuccessDialog(Localization.getString(R.string.phone_number_add_success_description), null).show();
    }

    /**
     * Shows the same invalid-prefix message whatever the error is. Then, when possible, it tells
     * the listener the active terminal's number, replacing the number that updatePhoneNumber
     * reported before the request.
     */
    public void onTerminalUpdateFailed(Exception error, Boolean boo){
        error.printStackTrace();
        Extensions.toCrashlyticsAndLogout(error);

        // TAG is the class's constant defined below.
        Logger.v(TAG, "failed because " + error.getMessage());
        String message = Localization.getString(R.string.error_checkphonenumber_novalid_prefix);
        error.printStackTrace();
        DialogFactory.createErrorDialog(message).show();
        if (changeListener == null) {
            return;
        }

        if (userProfile == null) {
            return;
        }

        Terminal terminal = userProfile.getActiveTerminal();

        if (terminal == null) {
            return;
        }
        changeListener.changedPhoneNumber(terminal.getPhoneNumber(), boo);
    }

    /**
     * Returns early when the profile has no active terminal. The new terminal's charge type must
     * be non-null, because equals is called on it.
     */
    private void setActiveTerminal (Terminal terminal, FragmentActivity activity) {

        if (terminal == null || userProfile.getActiveTerminal() == null) { // User didn't select any Terminal (terminal :is null)

            return;
        }

        // The flag is true when the new terminal's charge type differs from the current one. It
        // decides whether the expert list state is cleared and is passed to the listener.
        Boolean isChargeTypeChanged = !terminal.getChargeTerminalType().equals(userProfile.getActiveTerminal().getChargeTerminalType());

        if(isChargeTypeChanged) {
            clearSaveInstanceStateOfExpertListFragment(activity);
        }

        // The profile is updated and stored in LocalUser before the listener is told, so listener
        // code that reads LocalUser sees the new terminal.
        userProfile.setActiveTerminal(terminal);

        LocalUser.setUserProfile(userProfile);


        if (changeListener != null) {
            changeListener.changedPhoneNumber(terminal.getPhoneNumber(), isChargeTypeChanged);

        }

        int screenName = (changeListener instanceof ExpertCallbackFragment) ? R.string.gA_Screen_Name_Expert_Callback : R.string.gA_Screen_Name_Expert_Call;
        // Tracks a success event with the new terminal's charge type as the label.
        EventTracker.getInstance().track(context.getString(screenName), ContextHelper.getContext().getString(R.string.gA_Category_OnClick), ContextHelper.getContext().getString(R.string.gA_Event_Success), terminal.getChargeTerminalType());
    }

    /**
     * Looks up the expert list fragment by its tag and, if found, calls its onSaveInstanceState
     * with a new empty Bundle.
     */
    private void clearSaveInstanceStateOfExpertListFragment(FragmentActivity activity){

        if(activity.getSupportFragmentManager().findFragmentByTag(ExpertListFragment.TAG) != null){
            Fragment myFragment = activity.getSupportFragmentManager().findFragmentByTag(ExpertListFragment.TAG);
            if(myFragment != null) {
                myFragment.onSaveInstanceState(new Bundle());
            }
        }
    }

    /**
     * Builds a dialog with a phone-input field. OK, Cancel and dismissing the dialog each hide the
     * keyboard, and only OK submits the number.
     */
    private void showNewNumberDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        // The title is the localized HTML string reduced to plain text, followed by the chosen
        // type's localized name.
        alert.setTitle(Html.fromHtml(Localization.getString(R.string.my_belrozo_menu_telefon_number_menu_add_number_title)).toString() + " " + phoneNumberType.getLocalizedName());

        // Set an EditText view to get user input
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        alert.setView(input);

        // The input is trimmed before sending, so text made only of spaces becomes empty and
        // updatePhoneNumber ignores it.
        alert.setPositiveButton(Localization.getString(R.string.my_belrozo_menu_telefon_number_menu_add_number_button_ok), (dialog, whichButton) -> {

            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
            String value = input.getText().toString().trim();
            updatePhoneNumber(value, false);
        });

        alert.setNegativeButton(Localization.getString(R.string.my_belrozo_menu_telefon_number_menu_add_number_button_cancel), (dialogInterface, i) -> {

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        // Covers back-press or outside-touch dismissal, which the two buttons do not, so the
        // keyboard is hidden there too.
        AlertDialog.OnCancelListener onCancelListener = dialogInterface -> {

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        };
        alert.setOnCancelListener(onCancelListener);

        AlertDialog dialog = alert.create();

        if (dialog.getWindow() != null) {
            // Asks for the soft keyboard to appear with the dialog. The focus request after show
            // directs typing into the field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // show keyboard
        dialog.show();
        input.requestFocus();
    }

    /**
     * Ignores an empty number. Otherwise it reports the number to the listener with FALSE before
     * the presenter request, and onTerminalUpdateFailed reverts the display if the request fails.
     * The dialog always passes false for isAddition.
     */
    private void updatePhoneNumber(String phoneNumber, boolean isAddition) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        if (changeListener != null) {
            changeListener.changedPhoneNumber(phoneNumber, Boolean.FALSE);
        }

        mPhoneNumberMenuPresenter.updateTerminal(phoneNumberType, phoneNumber, isAddition);
    }

    /**
     * Log tag used by onTerminalUpdateFailed.
     */
    public static final String TAG = "PhoneNumberMenuProvider";
}
