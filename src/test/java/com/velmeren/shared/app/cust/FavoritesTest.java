/*
 * Tests log in, open the favourites list or an expert's details by deep link, tap a heart, and
 * check both the screen and the favourites the server stored for the customer. Tests that remove a
 * favourite start a fresh server and stop it at the end, so the other tests still see the seed's
 * favourites. The add test uses a second customer and checks only the reopened list.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourites screen lists the server's favourites, its heart removes one; the details' heart adds one. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void deepLinkListsFavourites() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://favorite");
        assertTrue(AppRun.waitFor(() -> CustomerRun.shows(activity, "Mondwasser"), 15000));
        assertEquals("FavoritesFragment", CustomerRun.screen(activity));
        assertTrue(CustomerRun.shows(activity, "Sternenlicht"));
    }

    @Test
    public void heartInTheListRemovesFavourite() throws Exception {
        // A fresh server here, because this test removes one of the seeded favourites.
        localserver.LocalServer server = AppRun.startFreshServer();
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://favorite");
        assertTrue(AppRun.waitFor(() -> CustomerRun.shows(activity, "Mondwasser"), 15000));
        // the heart of the row that shows the name
        View row = AppRun.withText(activity.getWindow().getDecorView(), "Mondwasser");
        while (row.findViewById(R.id.favoriteButton) == null) row = (View) row.getParent();
        // The heart is found by walking up from the name's text view until a parent holds a
        // favoriteButton.
        row.findViewById(R.id.favoriteButton).performClick();
        // The server keeps favourites as a list string; once this row is removed it must read
        // exactly "[3001]".
        assertTrue(AppRun.waitFor(() -> "[3001]".equals(server.customerField("lena.berg@example.org", "favorites")), 10000));
        assertTrue(AppRun.waitFor(() -> !CustomerRun.shows(activity, "Mondwasser"), 10000));
        assertTrue(CustomerRun.shows(activity, "Sternenlicht"));
        AppRun.stopServer(); // the other tests start on the seed's favourites
    }

    @Test
    public void heartOnDetailsAddsFavourite() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("tom.weber@example.org", "Sonne-99");
        CustomerRun.open("velmeren://expertdetail/3004");
        assertTrue(AppRun.waitFor(() -> CustomerRun.showsPrice(activity, "2", "29"), 15000));
        // Added from the details toolbar, for a customer who starts without this expert among the
        // favourites.
        activity.findViewById(R.id.toolbarExpertFavoriteIcon).performClick();
        // The condition never holds, so the call just spends its whole 2000 ms timeout, giving the
        // add time to reach the server before the favourites are reopened.
        AppRun.waitFor(() -> false, 2000);
        CustomerRun.open("velmeren://favorite");
        assertTrue(AppRun.waitFor(() -> CustomerRun.shows(activity, "Runenmeister"), 15000));
    }

    @Test
    public void heartOnFavouritesDetailsRemovesIt() throws Exception {
        localserver.LocalServer server = AppRun.startFreshServer();
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://expertdetail/3003");
        assertTrue(AppRun.waitFor(() -> CustomerRun.showsPrice(activity, "0", "99"), 15000));
        activity.findViewById(R.id.toolbarExpertFavoriteIcon).performClick();
        // The heart on a favourite's details toggles it off, leaving only 3001 in the stored list.
        assertTrue(AppRun.waitFor(() -> "[3001]".equals(server.customerField("lena.berg@example.org", "favorites")), 10000));
        AppRun.stopServer(); // the other tests start on the seed's favourites
    }
}
