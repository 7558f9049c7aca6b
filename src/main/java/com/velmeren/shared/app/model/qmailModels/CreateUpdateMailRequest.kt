package com.velmeren.shared.app.model.qmailModels

/**
 * What a new mail or reply is sent with. receiverMemberNo is the receiver's member number as text.
 */
class CreateUpdateMailRequest {
    var receiverMemberNo: String? = null
    var memberId: String? = null
    var subject: String? = null
    var content: String? = null
}
