/*
 * Opens the notifications deep link for a logged-in customer, checks that the magazine list offers
 * the quote of the day, and taps the first row to open it. LocalUser's last-shown date ties the
 * steps together: it is reset first, reads as not shown before the tap, and reads as shown once
 * the quote screen has loaded.
 */
package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification centre from the notifications link, and its quote of the day. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

    @Test
    public void notificationsLinkShowsTheMagazineAndItsQuoteOfTheDay() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        // Resetting the stored date makes the not-yet-shown assertion hold, whatever an earlier
        // test stored.
        LocalUser.setLastShownDateForQotd(0L);
        MainActivity activity = CustomerRun.open("velmeren://notifications", MagazineCenterFragment.class);
        assertTrue(AppRun.waitFor(() -> CustomerRun.texts(activity).contains("Quote of the day"), 10000));
        AppRun.writeScreen(activity, "notifications");

        RecyclerView list = activity.findViewById(de.belrozo.app.R.id.itemsList);
        assertFalse(LocalUser.quoteOfTheDayHasBeenShowToday());
        // The first row is taken to be the quote of the day.
        list.getChildAt(0).performClick();
        assertTrue(AppRun.waitFor(() -> CustomerRun.current(activity) instanceof QuoteOfTheDayFragment, 10000));
        // the image of the day, fetched from the horoscope server, has loaded
        assertTrue(AppRun.waitFor(LocalUser::quoteOfTheDayHasBeenShowToday, 10000));
    }
}
