/*
 * Converts Apollo query results for the qmail list and the single-mail view into ContentItem
 * models. mailsMap runs each non-null list entry through mailMap, while mailByIdMap builds the
 * same fields from the by-id result. Both share memberToSender and memberToReceiver, which turn
 * numeric member numbers into strings and the expert flag into a QmailExpert object or null.
 * mapReceiverToSender works on the mapped models rather than on query types.
 */
package com.velmeren.shared.app.ui.qmail

import com.velmeren.shared.app.QmailByIdQuery
import com.velmeren.shared.app.QmailsListQuery
import com.velmeren.shared.app.model.qmailModels.AttachmentsItem
import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.model.qmailModels.Price
import com.velmeren.shared.app.model.qmailModels.QmailExpert
import com.velmeren.shared.app.model.qmailModels.QmailListResponse
import com.velmeren.shared.app.model.qmailModels.Receiver
import com.velmeren.shared.app.model.qmailModels.Sender

/**
 * Turns the GraphQL answers of the qmail queries into the models the qmail screens show. A
 * member's nickname is its shown name (memberIdView), falling back to its memberId.
 */
class QmailMapper {

    /**
     * folder is the folder asked for; it stands in for a mail that names none.
     */
    fun mailsMap(folder: String, qmails: QmailsListQuery.Qmails?): QmailListResponse {
        // A null answer gives null totals and an empty list; null entries are dropped, so content
        // [a, null, b] maps to two items while totalElements still reports what the server sent.
        return QmailListResponse(
            totalElements = qmails?.totalElements,
            totalPages = qmails?.totalPages,
            content = qmails?.content?.filterNotNull()?.map { mailMap(folder, it) } ?: emptyList()
        )
    }

    /**
     * Unlike content in mailsMap, a null attachment list stays null here, and only null entries
     * inside it are removed; price is converted to Float and wrapped in Price, or stays null.
     */
    private fun mailMap(folder: String, mail: QmailsListQuery.Content): ContentItem {
        return ContentItem(
            id = mail.id.toInt(),
            folder = mail.folder ?: folder,
            read = mail.read,
            title = mail.title,
            content = mail.content,
            preview = mail.preview,
            timestamp = mail.timestamp,
            price = mail.price?.let { Price(price = it.toFloat()) },
            sender = mail.sender?.let { memberToSender(it.memberNo, it.memberId, it.nickname, it.expert) },
            receiver = mail.receiver?.let { memberToReceiver(it.memberNo, it.memberId, it.nickname, it.expert) },
            attachments = mail.attachments?.filterNotNull()?.map { AttachmentsItem(name = it.name, link = it.link, size = it.size) }
        )
    }

    /**
     * The whole mail, with its text, as the details screen loads it.
     */
    fun mailByIdMap(mail: QmailByIdQuery.QmailById): ContentItem {
        // Mirrors mailMap field by field but takes folder as delivered, with no fallback; a change
        // to one mapping usually belongs in both.
        return ContentItem(
            id = mail.id.toInt(),
            folder = mail.folder,
            read = mail.read,
            title = mail.title,
            content = mail.content,
            preview = mail.preview,
            timestamp = mail.timestamp,
            price = mail.price?.let { Price(price = it.toFloat()) },
            sender = mail.sender?.let { memberToSender(it.memberNo, it.memberId, it.nickname, it.expert) },
            receiver = mail.receiver?.let { memberToReceiver(it.memberNo, it.memberId, it.nickname, it.expert) },
            attachments = mail.attachments?.filterNotNull()?.map { AttachmentsItem(name = it.name, link = it.link, size = it.size) }
        )
    }

    /**
     * Outbox rows show the receiver in the sender's place; no receiver gives an empty sender.
     */
    fun mapReceiverToSender(receiver: Receiver?): Sender {
        // Copies memberNo and expert unchanged; memberIdView becomes an empty string when the
        // receiver or its view name is missing.
        return Sender(
            memberNo = receiver?.memberNo,
            memberId = receiver?.memberId,
            memberIdView = receiver?.memberIdView ?: "",
            expert = receiver?.expert
        )
    }

    /**
     * Example: memberNo 42, nickname null, memberId "m7" and expert false give memberNo "42",
     * memberIdView "m7" and expert null; with nickname and memberId both null, memberIdView is
     * empty.
     */
    private fun memberToSender(memberNo: Long?, memberId: String?, nickname: String?, expert: Boolean?): Sender {
        return Sender(
            memberNo = memberNo?.toString(),
            memberId = memberId,
            memberIdView = nickname ?: memberId ?: "",
            expert = if (expert == true) QmailExpert() else null
        )
    }

    /**
     * Same rules as memberToSender but builds a Receiver, so the two must change together to keep
     * both ends of a mail alike.
     */
    private fun memberToReceiver(memberNo: Long?, memberId: String?, nickname: String?, expert: Boolean?): Receiver {
        return Receiver(
            memberNo = memberNo?.toString(),
            memberId = memberId,
            memberIdView = nickname ?: memberId ?: "",
            expert = if (expert == true) QmailExpert() else null
        )
    }
}
