package com.velmeren.shared.app.views;

/**
 * The states of loading the notification centre's messages.
 */
public interface NotificationCenterListView {

    void startDownloading();

    void stopDownloading();

    void showNotifications();

    void notificationsFailed(String errorMessage);
}
