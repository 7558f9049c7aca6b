package com.velmeren.shared.app.ui.qmail.list

/**
 * The columns of the mail list. folderName is the folder of a mail as the server names it;
 * UNREAD is no server folder (it shows the unread mails of the inbox) and UNTYPED means no column
 * is chosen yet.
 */
enum class ColumnType(val folderName: String) {
    INBOX("INBOX"),
    UNREAD("UNREAD"),
    OUTBOX("OUTBOX"),
    ARCHIVED("ARCHIVED"),
    UNTYPED("UNTYPED")
}
