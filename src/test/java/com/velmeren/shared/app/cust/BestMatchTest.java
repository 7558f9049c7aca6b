package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest on the expert list is asked for the best match; the answers lead to the server's matching experts. */
@RunWith(RobolectricTestRunner.class)
public class BestMatchTest {

    @Test
    public void answeringTheQuestionsShowsTheServersExperts() throws Exception {
        AppRun.startFreshServer();
        MainActivity activity = CustomerRun.start();
        CustomerRun.open("velmeren://experts");
        assertTrue(CustomerRun.screen(activity), AppRun.waitFor(() -> "ExpertListFragment".equals(CustomerRun.screen(activity)), 10000));

        // the question comes 10 s after the list is shown to a guest
        assertTrue("question", AppRun.waitFor(() -> CustView.dialog() != null
                && CustView.dialog().findViewById(R.id.bestmatchPositiveButton) != null, 20000));
        CustView.dialog().findViewById(R.id.bestmatchPositiveButton).performClick();
        assertTrue(CustomerRun.screen(activity), AppRun.waitFor(() -> "BestmatchFragment".equals(CustomerRun.screen(activity)), 5000));

        ViewPager2 pager = (ViewPager2) CustView.shown(activity, R.id.bestmatchViewPager);
        assertTrue("pages", AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 5, 10000));
        for (int page = 0; page < 5; page++) {
            int current = page;
            assertTrue("page " + page, AppRun.waitFor(() -> pager.getCurrentItem() == current && page(pager, current) != null, 5000));
            RecyclerView answers = page(pager, current).findViewById(R.id.bestmatchQuestionList);
            AppRun.waitFor(() -> answers.getChildCount() > 0, 2000);
            // tapping an answer (or "next" where a page has none) takes the user on, after the last to the result
            View tap = answers.getChildCount() > 0 ? answers.getChildAt(0).findViewById(R.id.bestmatchQuestionCheckBox)
                    : page(pager, current).findViewById(R.id.nextButton);
            tap.performClick();
            AppRun.advance(500);
        }

        assertTrue(CustomerRun.screen(activity), AppRun.waitFor(() -> "BestmatchResultFragment".equals(CustomerRun.screen(activity)), 5000));
        TextView main = (TextView) CustView.shown(activity, R.id.bestmatchMainExpertName);
        RecyclerView others = (RecyclerView) CustView.shown(activity, R.id.bestmatchResultList);
        // the first answer of the last question is "female": the server's three female experts,
        // the best in the main card, the other two in the list
        assertTrue(AppRun.waitFor(() -> main.getText().length() > 0 && others.getAdapter().getItemCount() == 2, 10000));
        assertEquals("Sternenlicht", main.getText().toString());
    }

    private static View page(ViewPager2 pager, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
