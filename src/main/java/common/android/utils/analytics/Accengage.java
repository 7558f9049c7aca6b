/*
 * Pushes profile and activity data for the signed-in user to an Appboy user record, as standard
 * fields (name, email, birth date, gender) and named custom attributes. Every track method checks
 * the remote config flag track_braze, except trackEventCallClick, which relies on trackLastReader
 * to check it; appboySetting never checks it. trackHoroscope and trackLogin request member data,
 * and addMemberData then fills a Bundle with customer id, name, birthday, gender and a zodiac sign
 * from the horoscope service. Only at the end of that callback chain does it run the Runnable that
 * writes the event attributes. One shared formatter renders every date.
 */
package common.android.utils.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.horoscope.Zodiac;
import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.appboy.enums.Gender;
import com.appboy.enums.Month;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;

import common.android.utils.helpers.FirebaseRemoteConfigUtil;
import common.android.utils.localization.Localization;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.kibotu.android.deviceinfo.library.misc.Callback;

public class Accengage
{
    private static final String                 TAG         = Accengage.class.getSimpleName();
    /**
     * The pattern gives year-month-day, 24-hour time and zone name. It uses the default locale
     * captured when the class loads.
     */
    private static final SimpleDateFormat       dateFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.getDefault());

    /**
     * Copies the local profile onto the current Appboy user only when a profile exists, the app is
     * not in guest mode and Appboy returns a user; otherwise it does nothing.
     */
    public static void appboySetting(Context context)
    {
        AppboyUser user = Appboy.getInstance(context).getCurrentUser();

        UserProfile me = LocalUser.getUserProfile();

        if(me != null && !LocalUser.isInGuestMode() && user != null)
        {
            user.setFirstName(me.getFirstName());
            user.setLastName(me.getLastName());
            user.setEmail(me.getEmail());

            if(me.getActiveTerminal() != null)
                user.setPhoneNumber(me.getActiveTerminal().getPhoneNumber());

            // A missing birthdate becomes 0 so the calendar can still be set. The check below
            // keeps that value out of the user record, but the log line then prints the epoch's
            // date.
            long birthdateMilis = me.getBirthdate() == null ? 0 : me.getBirthdate();

            Calendar calendar = Calendar.getInstance(IEnvironment.getLocale());
            calendar.setTimeInMillis(birthdateMilis);
            if(me.getBirthdate() != null)
                user.setDateOfBirth(calendar.get(Calendar.YEAR), Month.getMonth(calendar.get(Calendar.MONTH)), calendar.get(Calendar.DATE));

            Logger.v(TAG, "[appboySetting] " + calendar.get(Calendar.YEAR) + "-" + Month.getMonth(calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.DATE));

            if(!TextUtils.isEmpty(me.getSex()))
            {
                // Only the first letter decides: "Male" or "m" gives MALE, and any other non-empty
                // value, "Female" or "x" alike, gives FEMALE. An empty or null sex leaves the
                // gender unset.
                if(me.getSex().toLowerCase().charAt(0) == 'm')
                    user.setGender(Gender.MALE);
                else
                    user.setGender(Gender.FEMALE);
            }
        }
    }

    /**
     * Records the chosen filter only for a category whose parent id matches one of two string
     * resources, ignoring case. Other categories and top-level ones are ignored.
     */
    public static void trackFilter(FilterCategory category, AppboyUser user)
    {
        if(!FirebaseRemoteConfigUtil.getBoolean("track_braze"))
            return;

        if(user == null)
            return;

        Logger.v(TAG, "[trackFilter] " + category);

        boolean hasParent = category.hasParent();

        // hasParent is tested first, so getParent is called only when a parent exists.
        if(hasParent && ContextHelper.getContext().getString(R.string.filter_expert_methods).equalsIgnoreCase(category.getParent().getCategoryId()))
            trackMethods(category.getCategoryId(), category.getCategoryNo(), user);
        else if(hasParent && ContextHelper.getContext().getString(R.string.filter_expert_topics).equalsIgnoreCase(category.getParent().getCategoryId()))
            trackTopics(category.getCategoryId(), category.getCategoryNo(), user);
    }

    /**
     * Repeats the flag and null checks so the result does not depend on the caller, then stores
     * the category name and number as two attributes.
     */
    private static void trackMethods(String category_name, String category_no, AppboyUser user)
    {
        if(!FirebaseRemoteConfigUtil.getBoolean("track_braze"))
            return;

        if(user == null)
            return;

        user.setCustomUserAttribute("filter_method", category_name);
        user.setCustomUserAttribute("filter_method_category_id", category_no);
    }

    /**
     * Works the same way as trackMethods, but under the filter_themen keys.
     */
    private static void trackTopics(String category_name, String category_no, AppboyUser user)
    {
        if(!FirebaseRemoteConfigUtil.getBoolean("track_braze"))
            return;

        if(user == null)
            return;

        user.setCustomUserAttribute("filter_themen", category_name);
        user.setCustomUserAttribute("filter_themen_category_id", category_no);
    }

    public static void trackEventCallClick(ContentItemForDetails expertListItem, AppboyUser user)
    {
        // Both fields must be present. The listing number goes through Integer.parseInt, so a
        // non-numeric value such as "A12" throws NumberFormatException to the caller.
        if(expertListItem.getListingNo() != null && expertListItem.getDisplayName() != null)
            trackLastReader(Integer.parseInt(expertListItem.getListingNo()), expertListItem.getDisplayName(), user);
    }

    public static void trackHoroscope(AppboyUser user)
    {
        if(FirebaseRemoteConfigUtil.getBoolean("track_braze"))
        {
            // Guest users are skipped before member data is requested.
            if(LocalUser.isInGuestMode())
                return;

            Bundle bundle = new Bundle();
            bundle.putString("horosc_visits", "+1");
            bundle.putString("horosc_last_date", getCurrentDateAsString());

            Logger.v(TAG, "[trackHoroscope] " + bundle);

            // The member-data callback runs addMemberData, which enriches this same bundle and
            // then calls the lambda below. That lambda logs the bundle a second time and updates
            // the user.
            VelmerenApplication.getApplicationComponent().getVelmerenApiRepo().getMemberData(me -> addMemberData(me, bundle, () -> {
                Logger.v(TAG, "[trackHoroscope] " + bundle);

                if(user == null)
                    return;

                // The visit count is incremented by 1 rather than set. The last date is taken
                // fresh at callback time, so it can differ from the date already in the bundle.
                user.incrementCustomUserAttribute("horosc_visits", 1);
                user.setCustomUserAttribute("horosc_last_date", getCurrentDateAsString());

            }, user));
        }
    }

    public static void trackLastReader(int mno, String name, AppboyUser user)
    {
        if(user == null)
            return;

        if(FirebaseRemoteConfigUtil.getBoolean("track_braze"))
        {
            // The listing number is prefixed with a space and stored as a string, so 42 becomes "
            // 42".
            user.setCustomUserAttribute("last_reader_called_mno", " " + mno);
            user.setCustomUserAttribute("last_reader_called_date", getCurrentDateAsString());
            user.setCustomUserAttribute("last_reader_called_name", name);
        }
    }

    public static void trackRegister(String firstname, String lastname, String email, AppboyUser user)
    {
        if(FirebaseRemoteConfigUtil.getBoolean("track_braze"))
        {
            if(user == null)
                return;

            Logger.v(TAG, "[trackRegister]");

            user.setFirstName(firstname);
            user.setLastName(lastname);
            user.setEmail(email);

            // The enum name gives the stored value "register", so renaming the constant changes
            // what is recorded.
            user.setCustomUserAttribute("connectiontype", ConnectionType.register.name());
            user.setCustomUserAttribute("registration_date", getCurrentDateAsString());
        }
    }

    public static void trackPolicyReviewed(AppboyUser user)
    {
        if(FirebaseRemoteConfigUtil.getBoolean("track_braze"))
        {
            if(user == null)
                return;

            user.setCustomUserAttribute("Privacy Updates Reviewed", getCurrentDateAsString());
        }
    }

    public static void trackPolicyAccepted(AppboyUser user)
    {
        if(FirebaseRemoteConfigUtil.getBoolean("track_braze"))
        {
            if(user == null)
                return;

            user.setCustomUserAttribute("Privacy Updates Accepted", getCurrentDateAsString());
        }
    }

    public static void trackLogin(AppboyUser user)
    {
        if(FirebaseRemoteConfigUtil.getBoolean("track_braze"))
        {
            Bundle bundle = new Bundle();
            bundle.putString("connectiontype", ConnectionType.login.name());
            bundle.putString("logindate", getCurrentDateAsString());

            // Unlike trackHoroscope, this method checks for a null user only inside the final
            // callback, so member data and the zodiac are still fetched.
            VelmerenApplication.getApplicationComponent().getVelmerenApiRepo().getMemberData(me -> addMemberData(me, bundle, () -> {
                if(user == null)
                    return;

                Logger.v(TAG, "[trackLogin] " + bundle);
                user.setCustomUserAttribute("connectiontype", ConnectionType.login.name());
                user.setCustomUserAttribute("logindate", getCurrentDateAsString());
            }, user));
        }
    }

    private static void addMemberData(UserProfile me, Bundle bundle, Runnable run, AppboyUser user)
    {
        // Concatenating with "" turns a null id or first name into the text "null" instead of
        // failing.
        bundle.putString("customerid", me.getMemberId() + "");
        bundle.putString("firstname", me.getFirstName() + "");

        // A null birthdate becomes 0, which getFormattedBirthday reports as "unknown"; the 0 is
        // still passed to getZodiac.
        long birtday = me.getBirthdate() == null ? 0 : me.getBirthdate();
        getZodiac(birtday, it -> {
            bundle.putString("birthday", getFormattedBirthday(birtday));
            // The bundle keeps the enum name, while the user record below gets the localized
            // zodiac text from a string resource.
            bundle.putString("zodiac", it == null ? "unknown" : it.name());

            if(it != null)
            {
                String zodiac = Localization.getString(Zodiac.getZodiacStringRecsourceByString(it.name()));

                if(user == null)
                    return;

                user.setCustomUserAttribute("Zodiac", zodiac);
            }

            // Gender is reduced to its lowercase first letter, so "Female" is stored as "f"; an
            // empty or null value gives "unknown".
            bundle.putString("gender", TextUtils.isEmpty(me.getSex()) ? "unknown" : "" + me.getSex().toLowerCase().charAt(0));

            run.run();
        });
    }

    private static String getCurrentDateAsString()
    {
        // The calendar's locale does not change the output, because the shared formatter renders
        // the instant in its own zone and locale.
        return dateFormat.format(Calendar.getInstance(IEnvironment.getLocale()).getTime());
    }

    private static String getFormattedBirthday(long birthdayMillis)
    {
        // 0 doubles as "no birthdate", so a birthday exactly at the epoch instant also reads
        // "unknown".
        if(birthdayMillis == 0)
            return "unknown";

        return dateFormat.format(getBirthdayAsDate(birthdayMillis));
    }

    /**
     * Passes the millis through a Calendar; the returned Date holds the same instant as the input.
     */
    public static Date getBirthdayAsDate(long birthdayMillis)
    {
        Calendar calendar = Calendar.getInstance(IEnvironment.getLocale());
        calendar.setTimeInMillis(birthdayMillis);

        return calendar.getTime();
    }

    private static void getZodiac(long birthdateMilis, Callback<Zodiac.Type> callback)
    {
        // When DebugMenu.isViversum() is true, the callback gets null at once, so no horoscope
        // request is made and the bundle records the zodiac as "unknown".
        if(DebugMenu.isViversum())
        {
            callback.onComplete(null);
            return;
        }

        VelmerenApplication.getApplicationComponent().getVelmerenHoroscopeApiRepo().getHoroscope(birthdateMilis, it -> {
            // The horoscope result's id is mapped to a Zodiac.Type by its server id.
            callback.onComplete(Zodiac.getZodiacByServerId(it.getId()));
        });
    }


    /**
     * The constant names are stored verbatim as attribute values ("login", "register"), so
     * renaming them changes the recorded data.
     */
    public enum ConnectionType {
        login,
        register;
    }
}
