package com.velmeren.shared.app.ui.bestmatch

import androidx.annotation.DrawableRes
import com.velmeren.shared.app.model.FilterCategory

/**
 * One page of the best-match questionnaire: its header, picture and answers, and the filter
 * category the answers are looked up in.
 */
data class BestmatchModel(
        val header: String,
        val questions: List<BestmatchQuestionModel>,
        @DrawableRes val iconId: Int,
        val filterCategory: FilterCategory? = null,
        val singleSelect: Boolean = false
)
