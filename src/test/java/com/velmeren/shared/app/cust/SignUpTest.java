package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerFragment;
import com.velmeren.shared.app.ui.registration.pages.StepAreaFragment;
import com.velmeren.shared.app.ui.registration.pages.StepBirthdateFragment;
import com.velmeren.shared.app.ui.registration.pages.StepCountryFragment;
import com.velmeren.shared.app.ui.registration.pages.StepEmailFragment;
import com.velmeren.shared.app.ui.registration.pages.StepNameFragment;
import com.velmeren.shared.app.ui.registration.pages.StepPasswordFragment;
import com.velmeren.shared.app.ui.registration.pages.StepPhoneFragment;
import com.velmeren.shared.app.ui.registration.pages.StepStreetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.android.utils.localization.Localization;
import localserver.LocalServer;

/**
 * Forgotten password and the registration wizard, both reached from the modal login. The
 * wizard runs through all its steps to the server's jointhin, which stores the new member.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private LocalServer server;

    /** The modal login (as a customer request that needs a login opens it) over the start screen. */
    private MainActivity openModalLogin() throws Exception {
        server = AppRun.startFreshServer();
        return CustomerLoginTest.openModalLogin();
    }

    private MainActivity requestNewPassword(String email) throws Exception {
        MainActivity activity = openModalLogin();
        CustView.shown(activity, R.id.loginButtonForgotPassword).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.forgotInputField) != null, 5000));
        ((TextView) CustView.shown(activity, R.id.forgotInputField)).setText(email);
        CustView.shown(activity, R.id.forgotSendButton).performClick();
        return activity;
    }

    @Test
    public void forgottenPasswordIsSent() throws Exception {
        MainActivity activity = requestNewPassword("lena.berg@example.org");
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains("Wir haben dir eine E-Mail gesendet."), 10000));
        assertEquals(java.util.Collections.singletonList("lena.berg@example.org"), server.outboxRecipients());
    }

    @Test
    public void unknownAddressIsRefused() throws Exception {
        requestNewPassword("niemand@example.org");
        String refused = Localization.getString(R.string.password_forgotten_no_valid_parameter);
        assertTrue(CustView.dialogTexts(), AppRun.waitFor(() -> CustView.dialogTexts().contains(refused), 10000));
        assertTrue(server.outboxRecipients().isEmpty());
    }

    /** The registration wizard from the modal login's register button; the page shown now. */
    private MainActivity openRegistration() throws Exception {
        MainActivity activity = openModalLogin();
        // no unfinished registration kept from an earlier test
        com.velmeren.shared.app.model.NewUser.setCachedNewUser(null);
        com.velmeren.shared.app.model.NewUser.setCachedListOfPages(null);
        CustView.shown(activity, R.id.loginButtonRegister).performClick();
        assertTrue(AppRun.waitFor(() -> page(activity) instanceof StepEmailFragment, 5000));
        return activity;
    }

    private static ViewPager pager(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegistrationViewPagerFragment && f.getView() != null) return f.getView().findViewById(R.id.steps_viewpager);
        }
        return null;
    }

    /** The wizard's page now shown. */
    private static Fragment page(MainActivity activity) {
        ViewPager pager = pager(activity);
        if (pager == null || pager.getAdapter() == null) return null;
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static void type(MainActivity activity, int id, String text) {
        ((TextView) page(activity).requireView().findViewById(id)).setText(text);
    }

    private static boolean next(MainActivity activity) {
        View next = page(activity).requireView().findViewById(R.id.nextButton);
        return next.isEnabled() && next.performClick();
    }

    /** Each step's check holds the wizard: the page's next button stays off until the input passes. */
    @Test
    public void invalidInputIsMarkedOnEachStep() throws Exception {
        MainActivity activity = openRegistration();
        // e-mail: the server's validator refuses it
        type(activity, R.id.step_email_field, "kein-mail");
        assertTrue(AppRun.waitFor(() -> AppRun.withText(page(activity).requireView(), "This value is not valid") != null, 10000));
        assertFalse(page(activity).requireView().findViewById(R.id.nextButton).isEnabled());
        passEmailAndPassword(activity);

        // phone: fewer than seven digits
        assertTrue(shows(activity, StepPhoneFragment.class));
        type(activity, R.id.step_phone_number, "030 12");
        assertFalse(page(activity).requireView().findViewById(R.id.nextButton).isEnabled());
        type(activity, R.id.step_phone_number, "030 1234567");
        assertTrue(nextWhenOn(activity));

        // name: the server's validator refuses digits in a name
        assertTrue(shows(activity, StepNameFragment.class));
        View name = page(activity).requireView();
        name.findViewById(R.id.selectorOverhead).performClick();
        AppRun.idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment")).requireView()
                .findViewById(R.id.btnOk).performClick();
        // a sex picked before the names keeps Next off
        assertFalse(name.findViewById(R.id.nextButton).isEnabled());
        ((TextView) name.findViewById(R.id.firstName).findViewById(R.id.textInputEditText)).setText("Nora");
        ((TextView) name.findViewById(R.id.surname).findViewById(R.id.textInputEditText)).setText("L1nd");
        assertTrue(AppRun.waitFor(() -> AppRun.withText(name, "This value is not valid") != null, 10000));
        // Next goes off once both names' answers are in; the first name's may come after the surname's error
        assertTrue(AppRun.waitFor(() -> !name.findViewById(R.id.nextButton).isEnabled(), 10000));
        ((TextView) name.findViewById(R.id.surname).findViewById(R.id.textInputEditText)).setText("Lind");
        assertTrue(nextWhenOn(activity));

        // birth date: under 18
        assertTrue(shows(activity, StepBirthdateFragment.class));
        page(activity).requireView().findViewById(R.id.step_birtdate).performClick();
        AppRun.idle();
        DatePickerDialog picker = (DatePickerDialog) CustView.dialog();
        picker.updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        String tooYoung = Localization.getString(R.string.registration_error_date_of_birth_replace_string);
        assertTrue(AppRun.waitFor(() -> AppRun.withText(page(activity).requireView(), tooYoung) != null, 10000));
        assertFalse(page(activity).requireView().findViewById(R.id.nextButton).isEnabled());
    }

    @Test
    public void takenEmailIsRefused() throws Exception {
        MainActivity activity = openRegistration();
        type(activity, R.id.step_email_field, "lena.berg@example.org");
        // the server's validator has answered: the page is marked done
        assertTrue(AppRun.waitFor(() -> RegistrationViewPagerBaseFragment.listOfPages[0], 10000));
        assertTrue(next(activity));
        assertTrue(AppRun.waitFor(() -> page(activity) instanceof StepPasswordFragment, 5000));
        type(activity, R.id.stepPasswordField, "Falsch-11");
        assertTrue(next(activity));
        String question = Localization.getString(R.string.register_email_question);
        assertTrue(CustView.dialogTexts(), AppRun.waitFor(() -> CustView.dialogTexts().contains(question), 10000));
    }

    /** Draws the pager's scrolling frames until the page of that type is shown and still. */
    private static boolean shows(MainActivity activity, Class<?> type) {
        return AppRun.waitFor(() -> {
            AppRun.advance(20);
            ViewPager pager = pager(activity);
            pager.computeScroll();
            return type.isInstance(page(activity)) && pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        }, 10000);
    }

    /** A new address and a password: the wizard goes on past both steps. */
    private static void passEmailAndPassword(MainActivity activity) {
        type(activity, R.id.step_email_field, "neu@example.org");
        assertTrue(nextWhenOn(activity));
        assertTrue(shows(activity, StepPasswordFragment.class));
        // fewer than six characters keep Next off
        type(activity, R.id.stepPasswordField, "Gehe");
        assertFalse(page(activity).requireView().findViewById(R.id.nextButton).isEnabled());
        type(activity, R.id.stepPasswordField, "Geheim-77");
        assertTrue(nextWhenOn(activity));
    }

    /** Waits until the page's next button is on (its checks may ask the server), then taps it. */
    private static boolean nextWhenOn(MainActivity activity) {
        return AppRun.waitFor(() -> page(activity).requireView().findViewById(R.id.nextButton).isEnabled(), 10000) && next(activity);
    }

    @Test
    public void newMemberIsRegisteredAndLoggedIn() throws Exception {
        MainActivity activity = openRegistration();
        passEmailAndPassword(activity);
        // the login tried with the new address fails, so the wizard goes on
        assertTrue(shows(activity, StepPhoneFragment.class));
        type(activity, R.id.step_phone_number, "030 1234567");
        assertTrue(nextWhenOn(activity));

        assertTrue(shows(activity, StepNameFragment.class));
        View name = page(activity).requireView();
        ((TextView) name.findViewById(R.id.firstName).findViewById(R.id.textInputEditText)).setText("Nora");
        ((TextView) name.findViewById(R.id.surname).findViewById(R.id.textInputEditText)).setText("Lind");
        name.findViewById(R.id.selectorOverhead).performClick();
        AppRun.idle();
        DialogFragment gender = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        gender.requireView().findViewById(R.id.btnOk).performClick();
        assertTrue(nextWhenOn(activity));

        assertTrue(shows(activity, StepBirthdateFragment.class));
        page(activity).requireView().findViewById(R.id.step_birtdate).performClick();
        AppRun.idle();
        // the picker opens on a date 40 years back
        ((AlertDialog) CustView.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(nextWhenOn(activity));

        assertTrue(shows(activity, StepCountryFragment.class));
        assertTrue(nextWhenOn(activity));
        assertTrue(shows(activity, StepAreaFragment.class));
        type(activity, R.id.step_city_zip, "10115");
        type(activity, R.id.step_city_name, "Berlin");
        assertTrue(nextWhenOn(activity));
        assertTrue(shows(activity, StepStreetFragment.class));
        type(activity, R.id.step_street_house, "5");
        type(activity, R.id.step_street_name, "Lindenweg");
        assertTrue(nextWhenOn(activity));

        // the server has stored the member; the success dialog (shown after the animation) logs the new member in
        String done = Localization.getString(R.string.register_success_title);
        assertTrue(CustView.dialogTexts(), AppRun.waitFor(() -> {
            AppRun.advance(100);
            return CustView.dialogTexts().contains(done);
        }, 10000));
        assertEquals("Nora", server.customerField("neu@example.org", "firstName"));
        assertEquals("0049301234567", server.customerField("neu@example.org", "phoneNumber"));
        // no step asked for e-mail contact, so none is stored
        String settings = server.customerField("neu@example.org", "settings");
        assertTrue(settings, settings.contains("\"emailNotifications\":\"no\""));
        AppRun.clickText(CustView.dialog().getWindow().getDecorView(), "OK");
        assertTrue(AppRun.waitFor(() -> LocalUser.getUserProfile() != null
                && "neu@example.org".equals(LocalUser.getUserProfile().getEmail()), 10000));
        // the wizard has closed for the expert-list tab, which this build's MainActivity answers with its start screen
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> {
            AppRun.advance(100);
            return "ReaderLoginFragment".equals(CustView.screen(activity));
        }, 10000));
    }
}
