package common.android.utils;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Makes a ViewPager circular: dragging past the last page shows the first one, dragging before
 * the first page shows the last one.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private int currentPosition;
    private int scrollState;

    public CircularViewPagerHandler(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag that ends without settling on another page hit the first or the last page.
        if (state == ViewPager.SCROLL_STATE_IDLE && scrollState == ViewPager.SCROLL_STATE_DRAGGING)
            wrapAround();
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void wrapAround() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || adapter.getCount() < 2)
            return;

        int lastPosition = adapter.getCount() - 1;
        if (currentPosition == 0)
            viewPager.setCurrentItem(lastPosition, false);
        else if (currentPosition == lastPosition)
            viewPager.setCurrentItem(0, false);
    }
}
