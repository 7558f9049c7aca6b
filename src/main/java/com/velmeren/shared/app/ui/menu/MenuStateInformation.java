package com.velmeren.shared.app.ui.menu;

/**
 * Implemented by screens that tell the drawer how to show the toolbar and the menu while they
 * are shown.
 */
public interface MenuStateInformation {

    boolean shouldHideTitleBar();

    boolean shouldLockMenu();
}
