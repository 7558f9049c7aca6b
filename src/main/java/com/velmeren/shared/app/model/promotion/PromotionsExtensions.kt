@file:JvmName("PromotionsExtensions")

package com.velmeren.shared.app.model.promotion

/**
 * True when the list holds an intro, fix-rate-minutes or promotion-minutes promotion.
 */
fun Promotions.hasAnyPromoOfIntroFixratePromotionminutes(): Boolean =
    promotionList?.any {
        it.promotionType == Promotion.Type.IntroPromotion ||
            it.promotionType == Promotion.Type.FixedRateMinutes ||
            it.promotionType == Promotion.Type.PromotionMinutes
    } == true
