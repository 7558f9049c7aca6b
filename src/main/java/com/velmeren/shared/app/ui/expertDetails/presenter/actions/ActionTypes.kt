/*
 * Kinds of action, each with a lowercase productType string.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter.actions

enum class ActionTypes(val productType: String) {
    CALL("call"),
    TIMED("timed"),
    MAIL("mail"),
    CHAT("chat"),
    GRATIS("gratis"),
    NONE("none")
}
