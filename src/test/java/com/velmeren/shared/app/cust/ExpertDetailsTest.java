package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The expert details pager from the deep link shows the server's profile, photo, rating, calls and prices. */
@RunWith(RobolectricTestRunner.class)
public class ExpertDetailsTest {

    @Test
    public void deepLinkShowsProfileAndPrice() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://expertdetail/3001");
        assertTrue(AppRun.waitFor(() -> CustomerRun.showsPrice(activity, "1", "99"), 15000));
        assertEquals("ExpertDetailsPagerFragment", CustomerRun.screen(activity));
        // the toolbar's rating on the app's scale (the listing's ratingPercent: 4.8 rounded to a half)
        assertTrue(CustomerRun.shows(activity, "5.0"));
        // the header's photo, loaded from the server (the image loader delivers as the clock runs on)
        ImageView photo = (ImageView) CustView.shown(activity, R.id.expertImage);
        assertTrue(AppRun.waitFor(() -> {
            AppRun.advance(100);
            return photo.getDrawable() instanceof BitmapDrawable;
        }, 10000));
        // further down, the calls row: the listing's successful calls
        RecyclerView details = activity.findViewById(R.id.expertDetailsRecyclerView);
        assertTrue(AppRun.waitFor(() -> {
            details.scrollBy(0, 50);
            return CustomerRun.shows(activity, "5230");
        }, 10000));
    }
}
