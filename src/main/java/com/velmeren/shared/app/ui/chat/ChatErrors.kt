/*
 * Translates error codes from a call or chat setup into a typed constant, then into an Android
 * string resource and a flag saying whether to show it as a popup. The flow is: a raw code string
 * goes into getErrortypeFromErrorCode, and the constant it returns goes into
 * getErrorStringResource and isPopupMessage. Nothing is mutable; the only shared state is a lookup
 * map built once from the constants. Several codes share one message resource, so the mapping
 * loses detail on purpose. Any code that is not recognised becomes error_unknown and shows the
 * generic error0 text.
 */
package com.velmeren.shared.app.ui.chat

import com.velmeren.advisorapp.R

/**
 * Each constant holds the exact code string it is matched against in errorString. The lookup
 * compares whole strings with case, so a code must match its errorString character for character
 * to resolve to a specific constant. Keys must stay distinct: if two constants had the same
 * string, associateBy would keep only the later one.
 */
enum class ChatErrors(val errorString: String) {
    error_no_chat_without_call("error.no.chat.without.call"),
    error_no_terminal_chat_terminal_no("error.no.terminal.chat.terminal_no"),
    error_no_permission_createcall("error.no.permission.createcall"),
    error_makecall_disabled_for_this_country("error.makecall.disabled_for_this_country"),
    error_makecall_payed_call_without_payment_information("error.makecall.payed_call_without_payment_information"),
    error_makecall_successful("error.makecall.successful"),
    error_no_chat_after_creation("error.no.chat.after.creation"),
    error_makecall_cctimestampToken_information_is_wrong_format("error.makecall.cctimestampToken_information_is_wrong_format"),
    error_makecall_no_qta_available("error.makecall.no_qta_available"),
    error_makecall_member_moneylimit_is_nan("error.makecall.member_moneylimit_is_nan"),
    error_makecall_member_moneylimit_is_null("error.makecall.member_moneylimit_is_null"),
    error_makecall_nomember_no("error.makecall.nomember_no"),
    error_makecall_nomember_terminal_no("error.makecall.nomember_terminal_no"),
    error_makecall_nocharge_member_type("error.makecall.nocharge_member_type"),
    error_makecall_nocharge_member_country("error.makecall.nocharge_member_country"),
    error_makecall_nomember_payment_type("error.makecall.nomember_payment_type"),
    error_makecall_nomember_phone("error.makecall.nomember_phone"),
    error_makecall_nocreatecall("error.makecall.nocreatecall"),
    error_makecall_nolisting("error.makecall.nolisting"),
    error_makecall_noexpert("error.makecall.noexpert"),
    error_makecall_listing_not_online("error.makecall.listing_not_online"),
    error_makecall_expertsamemember("error.makecall.expertsamemember"),
    error_makecall_noexpertterminal("error.makecall.noexpertterminal"),
    error_makecall_wrongterminal("error.makecall.wrongterminal"),
    error_makecall_novalidexpertterminal("error.makecall.novalidexpertterminal"),
    error_makecall_novalidmemberterminal("error.makecall.novalidmemberterminal"),
    error_makecall_noproduct_connection_package("error.makecall.noproduct.connection_package"),
    /**
     * This constant has no "error." prefix in its name or its code string, so an incoming code
     * must also lack that prefix to match it.
     */
    makecall_bonus_minutes_wrong_bonus_minutes("makecall.bonus_minutes.wrong_bonus_minutes"),
    error_makecall_forwarderrorlimit("error.makecall.forwarderrorlimit"),
    error_makecall_noproduct_type_parentgroup("error.makecall.noproduct_type_parentgroup"),
    error_makecall_otherreservation("error.makecall.otherreservation"),
    error_makecall_noproduct("error.makecall.noproduct"),
    error_makecall_nogratiscallallow("error.makecall.nogratiscallallow"),
    error_makecall_notenoughmoney("error.makecall.notenoughmoney"),
    error_makecall_member_blocked("error.makecall.member_blocked"),
    error_makecall_expert_blocked("error.makecall.expert_blocked"),
    error_makecall_expertblacklist("error.makecall.expertblacklist"),
    error_makecall_noresource("error.makecall.noresource"),
    error_makecall_noreservationmember("error.makecall.noreservationmember"),
    error_makecall_noreservationexpert("error.makecall.noreservationexpert"),
    error_makecall_no_true_from_main("error.makecall.no_true_from_main"),
    error_makecall_no_valid_creditcard_or_no_cover("error.makecall.no_valid_creditcard_or_no_cover"),

    /**
     * This is the fallback returned for any code that has no matching constant. It is the only
     * constant that getErrorStringResource leaves to its else branch.
     */
    error_unknown("");


    companion object {
        /**
         * The map is built once, when the companion object is first used. It keys every constant
         * by its errorString, so each lookup is a single hash lookup and not a scan of values().
         */
        private val map = ChatErrors.values().associateBy(ChatErrors::errorString);
        /**
         * Returns the constant whose errorString equals the code, or error_unknown when there is
         * none. For example, "error.makecall.notenoughmoney" gives error_makecall_notenoughmoney,
         * while "error.other" or a code with different casing gives error_unknown. The result is
         * never null.
         */
        fun getErrortypeFromErrorCode(error: String) = map.get(error) ?: error_unknown

        /**
         * Picks the user-facing message resource id for a constant. Every constant except
         * error_unknown is listed in exactly one branch. So the else branch, which returns
         * R.string.error0, serves error_unknown and any constant added later without a branch
         * here.
         */
        fun getErrorStringResource(errorStringsEnum: ChatErrors): Int {
            return when (errorStringsEnum) {
                ChatErrors.error_no_chat_without_call ->
                    R.string.chat_initiation_error_right

                // These member, terminal, product and setup failures have no message of their own.
                // All of them share the generic makecall_error_problem text.
                ChatErrors.error_no_terminal_chat_terminal_no,
                ChatErrors.error_makecall_disabled_for_this_country,
                ChatErrors.error_makecall_successful,
                ChatErrors.error_no_chat_after_creation,
                ChatErrors.error_makecall_cctimestampToken_information_is_wrong_format,
                ChatErrors.error_makecall_no_qta_available,
                ChatErrors.error_makecall_member_moneylimit_is_nan,
                ChatErrors.error_makecall_member_moneylimit_is_null,
                ChatErrors.error_makecall_nomember_terminal_no,
                ChatErrors.error_makecall_nocharge_member_type,
                ChatErrors.error_makecall_nocharge_member_country,
                ChatErrors.error_makecall_nocreatecall,
                ChatErrors.error_makecall_noexpertterminal,
                ChatErrors.error_makecall_wrongterminal,
                ChatErrors.error_makecall_novalidexpertterminal,
                ChatErrors.error_makecall_novalidmemberterminal,
                ChatErrors.error_makecall_noproduct_connection_package,
                ChatErrors.makecall_bonus_minutes_wrong_bonus_minutes,
                ChatErrors.error_makecall_noproduct_type_parentgroup,
                ChatErrors.error_makecall_noproduct,
                ChatErrors.error_makecall_nogratiscallallow,
                ChatErrors.error_makecall_no_true_from_main ->
                    R.string.makecall_error_problem

                // Permission, member-number, payment-type and blocked-member failures share the
                // makecall_error_service message.
                ChatErrors.error_no_permission_createcall,
                ChatErrors.error_makecall_nomember_no,
                ChatErrors.error_makecall_nomember_payment_type,
                ChatErrors.error_makecall_member_blocked ->
                    R.string.makecall_error_service

                // A paid call without payment information gets a payment message separate from the
                // notenoughmoney and credit-card cases below.
                ChatErrors.error_makecall_payed_call_without_payment_information ->
                    R.string.makecall_error_payment3

                ChatErrors.error_makecall_nomember_phone ->
                    R.string.makecall_error_number

                // Failures about the listing, the expert, the forward error limit or the expert's
                // block or blacklist state share makecall_error_blocked.
                ChatErrors.error_makecall_nolisting,
                ChatErrors.error_makecall_noexpert,
                ChatErrors.error_makecall_forwarderrorlimit,
                ChatErrors.error_makecall_expert_blocked,
                ChatErrors.error_makecall_expertblacklist ->
                    R.string.makecall_error_blocked

                // Cases where the listing is offline, a reservation or resource is missing, or
                // another reservation is active are all shown as the busy message.
                ChatErrors.error_makecall_listing_not_online,
                ChatErrors.error_makecall_otherreservation,
                ChatErrors.error_makecall_noresource,
                ChatErrors.error_makecall_noreservationmember,
                ChatErrors.error_makecall_noreservationexpert ->
                    R.string.chat_initiation_error_busy

                ChatErrors.error_makecall_expertsamemember ->
                    R.string.makecall_error_expertsameasmember

                // The three payment failures use three different resources: payment3 above for
                // missing payment information, payment2 here for not enough money, and payment for
                // the credit-card case below. Keep them apart when editing the texts.
                ChatErrors.error_makecall_notenoughmoney ->
                    R.string.makecall_error_payment2
                ChatErrors.error_makecall_no_valid_creditcard_or_no_cover ->
                    R.string.makecall_error_payment
                else ->
                    R.string.error0
            }
        }

        /**
         * Decides whether a constant should be shown as a popup. The branch lists every constant,
         * including error_unknown, so it currently returns true for each value and the else branch
         * is never reached. A constant added to the enum but not to this list would return false.
         */
        fun isPopupMessage(errorStringsEnum: ChatErrors): Boolean {
            return when (errorStringsEnum) {
                ChatErrors.error_no_chat_without_call,
                ChatErrors.error_no_terminal_chat_terminal_no,
                ChatErrors.error_no_permission_createcall,
                ChatErrors.error_makecall_disabled_for_this_country,
                ChatErrors.error_makecall_payed_call_without_payment_information,
                ChatErrors.error_makecall_successful,
                ChatErrors.error_no_chat_after_creation,
                ChatErrors.error_makecall_cctimestampToken_information_is_wrong_format,
                ChatErrors.error_makecall_no_qta_available,
                ChatErrors.error_makecall_member_moneylimit_is_nan,
                ChatErrors.error_makecall_member_moneylimit_is_null,
                ChatErrors.error_makecall_nomember_no,
                ChatErrors.error_makecall_nomember_terminal_no,
                ChatErrors.error_makecall_nocharge_member_type,
                ChatErrors.error_makecall_nocharge_member_country,
                ChatErrors.error_makecall_nomember_payment_type,
                ChatErrors.error_makecall_nomember_phone,
                ChatErrors.error_makecall_nocreatecall,
                ChatErrors.error_makecall_nolisting,
                ChatErrors.error_makecall_noexpert,
                ChatErrors.error_makecall_listing_not_online,
                ChatErrors.error_makecall_expertsamemember,
                ChatErrors.error_makecall_noexpertterminal,
                ChatErrors.error_makecall_wrongterminal,
                ChatErrors.error_makecall_novalidexpertterminal,
                ChatErrors.error_makecall_novalidmemberterminal,
                ChatErrors.error_makecall_noproduct_connection_package,
                ChatErrors.makecall_bonus_minutes_wrong_bonus_minutes,
                ChatErrors.error_makecall_forwarderrorlimit,
                ChatErrors.error_makecall_noproduct_type_parentgroup,
                ChatErrors.error_makecall_otherreservation,
                ChatErrors.error_makecall_noproduct,
                ChatErrors.error_makecall_nogratiscallallow,
                ChatErrors.error_makecall_notenoughmoney,
                ChatErrors.error_makecall_member_blocked,
                ChatErrors.error_makecall_expert_blocked,
                ChatErrors.error_makecall_expertblacklist,
                ChatErrors.error_makecall_noresource,
                ChatErrors.error_makecall_noreservationmember,
                ChatErrors.error_makecall_noreservationexpert,
                ChatErrors.error_makecall_no_true_from_main,
                ChatErrors.error_makecall_no_valid_creditcard_or_no_cover,
                ChatErrors.error_unknown,
                ChatErrors.error_makecall_listing_not_online ->
                    true

                else ->
                    false
            }
        }

    }


}
