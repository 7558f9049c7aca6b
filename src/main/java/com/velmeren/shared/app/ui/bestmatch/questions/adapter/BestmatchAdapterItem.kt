package com.velmeren.shared.app.ui.bestmatch.questions.adapter

import com.velmeren.shared.app.base.adapter.AdapterItem
import com.velmeren.shared.app.ui.bestmatch.BestmatchQuestionModel

data class BestmatchAdapterItem(val model: BestmatchQuestionModel) : AdapterItem {
    /**
     * An answer is identified by its id, so a changed selection updates the row in place.
     */
    override fun uniqueTag(): String = model.id.toString()
}
