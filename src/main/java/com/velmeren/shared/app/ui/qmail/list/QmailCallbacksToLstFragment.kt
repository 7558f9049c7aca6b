package com.velmeren.shared.app.ui.qmail.list

/**
 * What a mail row asks of the list screen: start selecting (SELECT) or leave the edit mode (CLOSE).
 */
enum class QmailCallbacksToLstFragment {
    SELECT,
    CLOSE
}
