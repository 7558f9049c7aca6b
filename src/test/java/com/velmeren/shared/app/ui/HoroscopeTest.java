/*
 * Logs a customer in, opens the zodiac deep link through CustomerRun and reads the horoscope text
 * the screen shows. The first test checks the text for the customer's own sign. The second test
 * first waits for the carousel to settle on that sign, then taps the right arrow and expects the
 * next sign's text.
 */
package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jama.carouselview.CarouselView;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.ui.horoscope.HoroscopeFragment;

import de.belrozo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily horoscope from the zodiac link. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {

    @Test
    public void showsTheDailyHoroscopeOfTheCustomersSign() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://zodiac", HoroscopeFragment.class);
        TextView text = activity.findViewById(R.id.horoscopeText);
        boolean shown = AppRun.waitFor(() -> text.getText().toString().contains("Widder"), 10000);
        // The screen is written before the assertion, so a picture exists even when the text never
        // arrived; the assertion then reports the text as its message.
        AppRun.writeScreen(activity, "horoscope");
        assertTrue(text.getText().toString(), shown);
    }

    @Test
    public void theNextSignShowsItsOwnText() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://zodiac", HoroscopeFragment.class);
        TextView text = activity.findViewById(R.id.horoscopeText);
        // Item 12 passes the wait below (12 % 12 == 0 and 12 > 0) but item 0 does not, so the wait
        // ends only after the carousel has left its first item.
        CarouselView signs = activity.findViewById(R.id.coverflow);
        // the carousel has moved to the customer's sign (Aries, in its middle round)
        assertTrue(AppRun.waitFor(() -> signs.getCurrentItem() % 12 == 0 && signs.getCurrentItem() > 0
                && text.getText().toString().contains("Widder"), 10000));

        activity.findViewById(R.id.horoscopeButtonRight).performClick();
        AppRun.advance(2000); // the carousel scrolls to the next sign
        boolean shown = AppRun.waitFor(() -> text.getText().toString().contains("Stier"), 10000);
        assertTrue(text.getText().toString(), shown);
    }
}
