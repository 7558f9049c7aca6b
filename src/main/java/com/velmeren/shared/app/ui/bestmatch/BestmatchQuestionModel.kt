package com.velmeren.shared.app.ui.bestmatch

/**
 * One answer of a best-match page. An answer built from its text is identified by that text; the
 * "next" button uses the id -1.
 */
data class BestmatchQuestionModel(
        val id: Int,
        val text: String = "",
        var selected: Boolean = false
) {
    constructor(text: String) : this(text.hashCode(), text)
}
