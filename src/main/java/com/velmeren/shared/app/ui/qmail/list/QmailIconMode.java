package com.velmeren.shared.app.ui.qmail.list;

/**
 * How a mail row shows its avatar: the sender's image (GENERAL) or a selection mark (EDIT).
 * editModeList is the mode of the whole list.
 */
public enum QmailIconMode {
    GENERAL,
    EDIT;

    public static QmailIconMode editModeList = GENERAL;

    public static QmailIconMode getEditModeList() {
        return editModeList;
    }

    public static void setEditModeList(QmailIconMode mode) {
        editModeList = mode;
    }
}
