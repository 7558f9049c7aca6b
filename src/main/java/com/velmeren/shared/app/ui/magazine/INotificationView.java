package com.velmeren.shared.app.ui.magazine;

/**
 * A screen that lists the magazine messages; told to show them again when the feed has been
 * refreshed.
 */
public interface INotificationView {
    void showNotifications();
}
