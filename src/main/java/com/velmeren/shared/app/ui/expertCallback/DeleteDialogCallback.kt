package com.velmeren.shared.app.ui.expertCallback

import common.android.utils.events.BusEvents
import common.android.utils.ui.DialogFactory

/**
 * Confirms deleting the last time slot of a callback request being edited: that deletes the whole
 * request, which the callback screen does on [BusEvents.CALLBACK_DELETE].
 */
class DeleteDialogCallback(private val adapter: TimeslotsAdapter) : DialogFactory.SuccessHandler {
    override fun onSuccess() {
        adapter.mEventBus.send(BusEvents.CALLBACK_DELETE)
    }
}
