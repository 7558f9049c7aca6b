package com.velmeren.shared.app.ui.drawer;

/**
 * Fragments implementing this get the edit icon shown in the reader toolbar.
 */
public interface EditButtonHelper {
    // Marker for fragments that show the edit button in the toolbar
}
