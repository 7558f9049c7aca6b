/*
 * Renders VelmerenAppWidget through Robolectric's ShadowAppWidgetManager and reads the text of its
 * slots. The favourites come from LocalUser's cached list, so the test sets that cache, creates a
 * widget and reads its view. After the cache changes, it taps the refresh icon and fetches the
 * view again. Tapping a slot starts MainActivity and leaves the tapped listing number in the
 * widget's companion field. Without a user, the widget shows the not-registered text.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.appwidget.VelmerenAppWidget;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;

/** The home-screen widget shows the cached favourites; a tap opens the expert in the app. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a ContentItemForList from JSON holding only listingNo and displayName. The values are
     * spliced into the string unescaped, so they must not contain quotes.
     */
    private static ContentItemForList favourite(String listingNo, String name) {
        return new Gson().fromJson("{\"listingNo\":\"" + listingNo + "\",\"displayName\":\"" + name + "\"}", ContentItemForList.class);
    }

    /**
     * Assumes the id belongs to a TextView; the cast fails otherwise.
     */
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void slotsShowFavouritesRefreshAndTapOpensTheApp() {
        // A stored user is set, since the other test shows that without one the widget shows only
        // the not-registered text.
        LocalUser.setUser("lena.berg@example.org", "Mond-2024");
        LocalUser.getInstance().setCachedFavoritsNew(new ArrayList<>(Arrays.asList(
                favourite("3001", "Sternenlicht"), favourite("3003", "Mondwasser"))));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates one widget and takes its id. getViewFor returns the view the shadow inflated for
        // it.
        int id = widgets.createWidgets(VelmerenAppWidget.class, R.layout.velmeren_app_widget, 1)[0];
        View widget = widgets.getViewFor(id);
        assertEquals("Sternenlicht", text(widget, R.id.widgetItemTitle1));
        assertEquals("Mondwasser", text(widget, R.id.widgetItemTitle2));
        // With two favourites, the unused third slot is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.widgetItemRootLayout3).getVisibility());

        LocalUser.getInstance().setCachedFavoritsNew(new ArrayList<>(Arrays.asList(favourite("3002", "Kartenweg"))));
        // The refresh icon triggers an update from the new one-entry cache.
        widget.findViewById(R.id.appwidgetUpdateIcon).performClick();
        AppRun.idle();
        // The view is fetched again so the assertions read the updated view rather than the old
        // reference.
        widget = widgets.getViewFor(id);
        assertEquals("Kartenweg", text(widget, R.id.widgetItemTitle1));

        widget.findViewById(R.id.widgetItemRootLayout1).performClick();
        AppRun.idle();
        // The start is recorded on the application's shadow, and it must target MainActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // MainActivity opens the details of the listing the tap names (GeneralBaseActivity.onResumeFragments).
        assertEquals("3002", VelmerenAppWidget.Companion.getSClickedListingNo());
        // The companion field is static, so it is reset here to keep it from carrying into later
        // tests.
        VelmerenAppWidget.Companion.setSClickedListingNo(null);
    }

    @Test
    public void withoutUserTheWidgetSaysNotRegistered() {
        LocalUser.setUser(null, null);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidgets(VelmerenAppWidget.class, R.layout.velmeren_app_widget, 1)[0];
        // The expected text is read from the string resource, so the check holds in any locale.
        assertEquals(app.getString(R.string.widget_not_registered),
                text(widgets.getViewFor(id), R.id.appWidgetEmptyText));
    }
}
