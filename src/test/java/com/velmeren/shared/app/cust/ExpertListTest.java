/*
 * Tests log in and open the expert list by deep link, then read its row count from the
 * RecyclerView's adapter. They drive search and filtering by calling the fragment's query listener
 * and filter callback directly instead of typing into views. One test passes an ExpertList through
 * a Parcel and reads it back. The activity field is shared by openList, list and rows.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.FilterCategory;
import com.velmeren.shared.app.model.expert.Expert;
import com.velmeren.shared.app.model.expert.ExpertList;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The expert list from the deep link: experts from the server, search suggestions, filter. */
@RunWith(RobolectricTestRunner.class)
public class ExpertListTest {

    /**
     * Set by openList and read afterwards by list() and rows().
     */
    private MainActivity activity;

    /**
     * The wait's result isn't asserted here; each test checks the row count itself. The fragment
     * returned is whatever sits in fragment_container once the wait ends.
     */
    private ExpertListFragment openList() throws Exception {
        activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://experts");
        AppRun.waitFor(() -> rows() >= 6, 15000);
        return (ExpertListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.itemsList);
    }

    /**
     * Returns -1 while the list or its adapter is missing, so a wait for rows() == 0 cannot pass
     * before an adapter exists.
     */
    private int rows() {
        RecyclerView list = list();
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void deepLinkListsTheServersExperts() throws Exception {
        openList();
        assertEquals("ExpertListFragment", CustomerRun.screen(activity));
        // The seeded server is expected to deliver exactly six experts.
        assertEquals(6, rows());
        assertTrue(AppRun.waitFor(() -> CustomerRun.shows(list(), "Sternenlicht"), 5000));
    }

    @Test
    public void searchShowsTheMatchingExpertAsSuggestion() throws Exception {
        ExpertListFragment fragment = openList();
        // Calls the listener directly, as the search view would on each keystroke.
        fragment.getOnQueryTextListener().onQueryTextChange("Runen");
        // a title row and one suggestion
        assertTrue(AppRun.waitFor(() -> rows() == 2, 10000));
        assertTrue(AppRun.waitFor(() -> CustomerRun.shows(list(), "Runenmeister"), 5000));
    }

    @Test
    public void filterWithoutMatchShowsNoResults() throws Exception {
        ExpertListFragment fragment = openList();
        // Runen (14) and Liebe & Partnerschaft (21): no expert has both
        fragment.onSelectFilterCategory(new FilterCategory("Runen").setCategoryNo("14"),
                new FilterCategory("Liebe").setCategoryNo("21"));
        // Zero rows only means the filtered result has arrived; the empty text is checked after
        // the clock moves on.
        assertTrue(AppRun.waitFor(() -> rows() == 0, 10000));
        // Runs UI work posted within the next 600 ms before the empty view's visibility is read.
        AppRun.advance(600);
        View empty = activity.findViewById(R.id.emptyText);
        assertTrue(empty.isShown());
        assertEquals(activity.getString(R.string.expert_list_search_no_results),
                ((android.widget.TextView) empty).getText().toString());
    }

    /** A list of experts handed on in a parcel keeps its experts. */
    @Test
    public void expertListKeepsItsExpertsInAParcel() {
        Expert expert = new Expert();
        expert.setListingNo(3001);
        // The parcel is rewound to position 0 before reading, because writing leaves the position
        // at the end. It is recycled only after the copy has been read.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new ExpertList(Collections.singletonList(expert)), 0);
        parcel.setDataPosition(0);
        ExpertList copy = parcel.readParcelable(ExpertList.class.getClassLoader());
        parcel.recycle();
        // Integer.valueOf makes both sides objects, so the check compares the boxed listing
        // number.
        assertEquals(Integer.valueOf(3001), copy.getExperts().get(0).getListingNo());
    }
}
