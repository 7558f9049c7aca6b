package com.velmeren.shared.app.ui.qmail.list

/**
 * Asked for the next page when the list is scrolled to its end.
 */
interface OnLoadMoreListener {
    fun onLoadMore()
}
