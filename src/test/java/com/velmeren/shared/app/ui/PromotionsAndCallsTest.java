/*
 * Each test logs in afresh, opens a customer deep link, and checks the visible text of the listed
 * screen for expert names the server returns. Every assertion passes the joined screen text as its
 * message, so a failure shows what was on screen.
 */
package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertTrue;

import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.ui.lastCalls.LastCallsFragment;
import com.velmeren.shared.app.ui.popularExperts.PopularExpertsListFragment;
import com.velmeren.shared.app.ui.promotion.PromotionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Last calls, promotions and popular experts from their links. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsAndCallsTest {

    @Test
    public void lastCallsShowTheLatestCallPerExpert() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://calllist", LastCallsFragment.class);
        boolean shown = AppRun.waitFor(() -> CustomerRun.texts(activity).contains("Sternenlicht"), 10000);
        // Once the name has appeared, the following assertion needs a relative age such as "3 days
        // ago" or "1 month ago". "less than a minute ago" has no digits before a day, month or
        // year unit, so it fails.
        assertTrue(CustomerRun.texts(activity), shown);
        // the call's start time (yyyyMMddHHmmss) is days back, not "less than a minute"
        assertTrue(CustomerRun.texts(activity), CustomerRun.texts(activity).matches(".*\\d+ (days?|months?|years?) ago.*"));
    }

    @Test
    public void popularExpertsListTheExpertsOfThePopularCategory() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://discountlist", PopularExpertsListFragment.class);
        boolean shown = AppRun.waitFor(() -> CustomerRun.texts(activity).contains("Mondwasser"), 10000);
        // Two names must appear and one must not, so the list has to leave out Kartenweg as well
        // as show the other two.
        assertTrue(CustomerRun.texts(activity), shown && CustomerRun.texts(activity).contains("Sternenlicht")
                && !CustomerRun.texts(activity).contains("Kartenweg"));
    }

    @Test
    public void promotionsListThePromotedExperts() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://promotions", PromotionListFragment.class);
        // The wait ends only when both names are on screen in the same poll.
        boolean shown = AppRun.waitFor(() -> CustomerRun.texts(activity).contains("Sternenlicht")
                && CustomerRun.texts(activity).contains("Mondwasser"), 10000);
        assertTrue(CustomerRun.texts(activity), shown);
    }
}
