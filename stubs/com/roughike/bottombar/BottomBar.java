// Stand-in for roughike's BottomBar (com.roughike.bottombar, not served by any registry): a row
// of tabs read from an xml resource, one of them selected. The resource lists the tabs in order,
//   <tabs>
//       <tab id="@+id/..." icon="@drawable/..." title="@string/..." />
//   </tabs>
// (menu-style <item android:id=... android:icon=... android:title=...> entries are read as
// well). setItems selects the first tab without telling the listener; a tap on a tab or
// selectTabWithId does tell it, when the selection changes.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectListener mOnTabSelectListener;
    private Typeface mTitleTypeface;
    private int mCurrentTabId = NO_ID;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Replaces the tabs with those of the xml resource and selects the first one. */
    public void setItems(int xmlRes) {
        removeAllViews();
        mTabs.clear();
        mCurrentTabId = NO_ID;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && ("tab".equals(parser.getName()) || "item".equals(parser.getName()))) {
                    addTab(parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("BottomBar tabs can't be read from resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        if (!mTabs.isEmpty()) {
            select(mTabs.get(0).getId(), false);
        }
    }

    private void addTab(XmlResourceParser parser) {
        int id = NO_ID;
        int icon = 0;
        String title = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            int resource = parser.getAttributeResourceValue(i, 0);
            if ("id".equals(name)) {
                id = resource;
            } else if ("icon".equals(name)) {
                icon = resource;
            } else if ("title".equals(name)) {
                title = resource != 0 ? getResources().getString(resource) : parser.getAttributeValue(i);
            }
        }
        BottomBarTab tab = new BottomBarTab(getContext(), id, icon, title);
        if (mTitleTypeface != null) {
            tab.setTitleTypeface(mTitleTypeface);
        }
        tab.setOnClickListener(v -> select(v.getId(), true));
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
    }

    public BottomBarTab getTabWithId(int tabId) {
        for (BottomBarTab tab : mTabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    public BottomBarTab getTabAtPosition(int position) {
        return position >= 0 && position < mTabs.size() ? mTabs.get(position) : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    /** The id of the selected tab, View.NO_ID when there are no tabs. */
    public int getCurrentTabId() {
        return mCurrentTabId;
    }

    /** Selects the tab and tells the listener; an unknown id changes nothing. */
    public void selectTabWithId(int tabId) {
        if (getTabWithId(tabId) != null) {
            select(tabId, true);
        }
    }

    /** Selects the tab at the position and tells the listener; a position out of range changes nothing. */
    public void selectTabAtPosition(int position) {
        BottomBarTab tab = getTabAtPosition(position);
        if (tab != null) {
            select(tab.getId(), true);
        }
    }

    public void setTabTitleTypeface(Typeface typeface) {
        mTitleTypeface = typeface;
        for (BottomBarTab tab : mTabs) {
            tab.setTitleTypeface(typeface);
        }
    }

    private void select(int tabId, boolean notify) {
        boolean changed = tabId != mCurrentTabId;
        mCurrentTabId = tabId;
        for (BottomBarTab tab : mTabs) {
            tab.setSelectedState(tab.getId() == tabId);
        }
        if (notify && changed && mOnTabSelectListener != null) {
            mOnTabSelectListener.onTabSelected(tabId);
        }
    }
}
