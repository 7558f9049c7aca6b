package com.velmeren.shared.app.ui.myBelrozo.activityOfUser

import com.velmeren.shared.app.model.account.Transaction
import com.velmeren.shared.app.model.expert.ExpertCallback

/**
 * The transactions of a tab: conversations with an expert, chats (product named "chat", ignoring
 * case) on the chats tab, the others on the calls tab. Callbacks are not transactions, so that tab
 * gets none.
 */
fun List<Transaction>.filterByProductType(type: ActivityOfUserTabsEnum): List<Transaction> = filter {
    val isChat = it.product?.contains("chat", true) == true
    it.expertId != null && when (type) {
        ActivityOfUserTabsEnum.CALLS -> !isChat
        ActivityOfUserTabsEnum.CHATS -> isChat
        ActivityOfUserTabsEnum.CALLBACKS -> false
    }
}

/**
 * Gives each callback's expert the face position stored for its photo (matched by url), as the
 * expert lists do; experts without a match keep theirs.
 */
fun putFacePositionsToExpertCallbacksList(callbacks: List<ExpertCallback>, facePositions: List<Map<String, Any>>?): List<ExpertCallback> {
    callbacks.forEach { callback ->
        val expert = callback.expert ?: return@forEach
        facePositions?.firstOrNull { it["url"] == (expert.photo ?: callback.expertPhotoPath) }?.let { match ->
            match["position"]?.toString()?.toFloatOrNull()?.let { expert.facePosition = it }
        }
    }
    return callbacks
}
