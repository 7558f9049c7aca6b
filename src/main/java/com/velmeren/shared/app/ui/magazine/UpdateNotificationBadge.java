package com.velmeren.shared.app.ui.magazine;

/**
 * Implemented by the drawer that shows the unread count of the magazine on its tab.
 */
public interface UpdateNotificationBadge {
    void updateNotificationBadge();
}
