package com.velmeren.shared.app.ui.introduction

import androidx.annotation.DrawableRes

/**
 * One page of the introduction: its title, text and picture.
 */
data class IntroductionPageModel(
        val title: String,
        val description: String,
        @DrawableRes val image: Int
)
