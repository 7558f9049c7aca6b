package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.ui.horoscope.HoroscopeFragment;

import de.belrozo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B7: the daily horoscope from the zodiac link. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {

    @Test
    public void showsTheDailyHoroscopeOfTheCustomersSign() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://zodiac", HoroscopeFragment.class);
        TextView text = activity.findViewById(R.id.horoscopeText);
        boolean shown = AppRun.waitFor(() -> text.getText().toString().contains("Widder"), 10000);
        AppRun.writeScreen(activity, "horoscope");
        assertTrue(text.getText().toString(), shown);
    }
}
