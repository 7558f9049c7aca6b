// Stand-in for roughike's BottomBar (com.roughike.bottombar, not served by any registry).
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
