@file:JvmName("PromotionsExtensions")

package com.velmeren.shared.app.model.promotion

/**
 * True when the list holds an intro, fix-rate-minutes or promotion-minutes promotion.
 */
fun Promotions.hasAnyPromoOfIntroFixratePromotionminutes(): Boolean =
    promotionList?.any {
        it.getPromotionType() == Promotion.Type.IntroPromotion ||
            it.getPromotionType() == Promotion.Type.FixedRateMinutes ||
            it.getPromotionType() == Promotion.Type.PromotionMinutes
    } == true
