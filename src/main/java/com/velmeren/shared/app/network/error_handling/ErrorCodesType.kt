/*
 * Turns integer error codes into ErrorCodesType constants and, from a constant, picks an Android
 * string resource id for its message and whether it is shown as a popup. A caller first converts a
 * raw code with fromInt, then passes the constant to getErrorStringResource and isPopupMessage;
 * neither of those two reads the integer itself. All three are stateless lookups, one over a map
 * built once from the enum values and two over when expressions. A new constant therefore only
 * gets its own text or popup behaviour if it is also added to the matching when branch.
 */
package com.velmeren.shared.app.network.error_handling

import androidx.annotation.StringRes
import com.velmeren.advisorapp.R

/**
 * Represents different types of error codes of which every codes stands for reason of request.
 *
 * The ranges of errors are the following:
 * General errors: 400 - 500 range
 * Member service core errors: 10100 - 10200 range
 * Expert service errors: 10200 - 10300 ranges
 * Mail backend errors: 10300 - 10400 ranges
 */

enum class ErrorCodesType(val errorCode: Int) {
    /*  0*/ member_error_unknown(0),

    /*100*/ member_error_10100(10100),

    /*200*/ expert_error_10200(10200),

    /*201*/ expert_error_10201(10201),

    /*300*/ mail_error_10300(10300),
    /*301*/ mail_error_10301(10301),
    /*302*/ mail_error_10302(10302),
    /*303*/ mail_error_10303(10303),
    /*304*/ mail_error_10304(10304),
    /*305*/ mail_error_10305(10305),
    /*306*/ mail_error_10306(10306),
    /*307*/ mail_error_10307(10307),
    /*308*/ mail_error_10308(10308),
    /*309*/ mail_error_10309(10309),
    /*310*/ mail_error_10310(10310),
    /*311*/ mail_error_10311(10311),
    /*312*/ mail_error_10312(10312),
    /*313*/ mail_error_10313(10313),
    /*314*/ mail_error_10314(10314),
    /*315*/ mail_error_10315(10315),
    /*316*/ mail_error_10316(10316),
    /*317*/ mail_error_10317(10317),
    /*318*/ mail_error_10318(10318),
    /*319*/ mail_error_10319(10319),
    /*320*/ mail_error_10320(10320),
    /*321*/ mail_error_10321(10321),

    /*400*/ general_error_400(400),
    /*403*/ general_error_403(403),
    /*500*/ general_error_500(500),
    /*401*/ general_error_401(401),

    /*1000*/ general_error_1000(1000),

    /*400*/ nmds_error_10400(10400),
    /*401*/ nmds_error_10401(10401),
    /*402*/ nmds_error_10402(10402),
    /*403*/ nmds_error_10403(10403),
    /*404*/ nmds_error_10404(10404),
    /*405*/ nmds_error_10405(10405),
    /*406*/ nmds_error_10406(10406),
    /*407*/ nmds_error_10407(10407),
    /*408*/ nmds_error_10408(10408),
    /*409*/ nmds_error_10409(10409),
    /*410*/ nmds_error_10410(10410),
    /*411*/ nmds_error_10411(10411),
    /*412*/ nmds_error_10412(10412),
    /*413*/ nmds_error_10413(10413),
    /*414*/ nmds_error_10414(10414),
    /*415*/ nmds_error_10415(10415),

    /*500*/ timeslots_error_10500(10500),
    /*501*/ timeslots_error_10501(10501),
    /*502*/ timeslots_error_10502(10502),
    /*503*/ timeslots_error_10503(10503),
    /*504*/ timeslots_error_10504(10504),
    /*505*/ timeslots_error_10505(10505),

    /*600*/ expert_listing_service_10600(10600),
    /*601*/ expert_listing_service_10601(10601),
    /*602*/ expert_listing_service_10602(10602),
    /*603*/ expert_listing_service_10603(10603),
    /*604*/ expert_listing_service_10604(10604),
    /*605*/ expert_listing_service_10605(10605),
    /*606*/ expert_listing_service_10606(10606),
    /*607*/ expert_listing_service_10607(10607),
    /*608*/ expert_listing_service_10608(10608),
    /*609*/ expert_listing_service_10609(10609),
    /*610*/ expert_listing_service_10610(10610),
    /*611*/ expert_listing_service_10611(10611),
    /*612*/ expert_listing_service_10612(10612),

    /*900*/ call_proxy_service_10900(10900),
    /*901*/ call_proxy_service_10901(10901),
    /*902*/ call_proxy_service_10902(10902),
    /*903*/ call_proxy_service_10903(10903),
    /*904*/ call_proxy_service_10904(10904),
    /*905*/ call_proxy_service_10905(10905),
    /*906*/ call_proxy_service_10906(10906),
    /*907*/ call_proxy_service_10907(10907),
    /*908*/ call_proxy_service_10908(10908),
    /*909*/ call_proxy_service_10909(10909),
    /*910*/ call_proxy_service_10910(10910),
    /*911*/ call_proxy_service_10911(10911),
    /*912*/ call_proxy_service_10912(10912),
    /*913*/ call_proxy_service_10913(10913),
    /*914*/ call_proxy_service_10914(10914),

    /*1400*/ chat_proxy_service_11400(11400),
    /*1401*/ chat_proxy_service_11401(11401),
    /*1402*/ chat_proxy_service_11402(11402),
    /*1403*/ chat_proxy_service_11403(11403),
    /*1404*/ chat_proxy_service_11404(11404),
    /*1405*/ chat_proxy_service_11405(11405),
    /*1406*/ chat_proxy_service_11406(11406),
    /*1407*/ chat_proxy_service_11407(11407),
    /*1408*/ chat_proxy_service_11408(11408),
    /*1409*/ chat_proxy_service_11409(11409);

    companion object {
        private const val TRUE_IF_DEBUG: Boolean = false

        /**
         * Keys are errorCode values and associateBy keeps the last constant for a repeated key, so
         * each code must stay unique or an earlier constant becomes unreachable through fromInt.
         * Declaration order does not matter: general_error_401 is declared after general_error_500
         * but 401 still maps to it.
         */
        private val map = ErrorCodesType.values().associateBy(ErrorCodesType::errorCode)

        /**
         * A code without a constant yields member_error_unknown instead of null. For example
         * fromInt(10404) gives nmds_error_10404, while fromInt(404) or fromInt(10322) gives
         * member_error_unknown, which then reaches the else branches below: text R.string.error0
         * and popup true.
         */
        fun fromInt(code: Int) = map[code] ?: ErrorCodesType.member_error_unknown

        /**
         * Gets appropriate error text to display to the specific error.
         */
        @StringRes
        fun getErrorStringResource(errorCodesEnum: ErrorCodesType): Int {
            // Constants not listed fall to the else branch and get R.string.error0. These include
            // member_error_unknown, general_error_500, general_error_1000 and most
            // expert_listing_service, call_proxy_service and chat_proxy_service codes.
            return when (errorCodesEnum) {
                // Here the resource name does not follow the code number: 10100 reads
                // validation_error_10001.
                member_error_10100 -> R.string.validation_error_10001

                expert_error_10200 -> R.string.expert_error_10200
                expert_error_10201 -> R.string.expert_error_10201

                mail_error_10300 -> R.string.mail_error_10300
                mail_error_10301 -> R.string.mail_error_10301
                mail_error_10302 -> R.string.mail_error_10302
                mail_error_10303 -> R.string.mail_error_10303
                mail_error_10304 -> R.string.mail_error_10304
                mail_error_10305 -> R.string.mail_error_10305
                mail_error_10306 -> R.string.mail_error_10306
                mail_error_10307 -> R.string.mail_error_10307
                mail_error_10308 -> R.string.mail_error_10308
                mail_error_10309 -> R.string.mail_error_10309
                mail_error_10310 -> R.string.mail_error_10310
                mail_error_10311 -> R.string.mail_error_10311
                mail_error_10312 -> R.string.mail_error_10312
                mail_error_10313 -> R.string.mail_error_10313
                mail_error_10314 -> R.string.mail_error_10314
                mail_error_10315 -> R.string.mail_error_10315
                mail_error_10316 -> R.string.mail_error_10316
                mail_error_10317 -> R.string.mail_error_10317
                mail_error_10318 -> R.string.mail_error_10318
                // The last three mail codes share one server message instead of code-specific
                // strings.
                mail_error_10319 -> R.string.validation_error_server
                mail_error_10320 -> R.string.validation_error_server
                mail_error_10321 -> R.string.validation_error_server

                // The general codes 400, 401 and 403 read resources whose names carry the mail_
                // prefix.
                general_error_400 -> R.string.mail_error_400
                general_error_401 -> R.string.mail_error_401
                general_error_403 -> R.string.mail_error_403

                nmds_error_10400 -> R.string.nmds_error_10400
                nmds_error_10401 -> R.string.nmds_error_10401
                nmds_error_10402 -> R.string.nmds_error_10402
                nmds_error_10403 -> R.string.nmds_error_10403
                nmds_error_10404 -> R.string.nmds_error_10404
                nmds_error_10405 -> R.string.nmds_error_10405
                nmds_error_10406 -> R.string.nmds_error_10406
                nmds_error_10407 -> R.string.nmds_error_10407
                nmds_error_10408 -> R.string.nmds_error_10408
                nmds_error_10409 -> R.string.nmds_error_10409
                nmds_error_10410 -> R.string.nmds_error_10410
                nmds_error_10411 -> R.string.nmds_error_10411
                nmds_error_10412 -> R.string.nmds_error_10412
                nmds_error_10413 -> R.string.nmds_error_10413
                nmds_error_10414 -> R.string.nmds_error_10414
                nmds_error_10415 -> R.string.nmds_error_10415

                // The six timeslot codes share four callback texts: 10500 and 10501 both give
                // callback_error_1, and 10503 and 10505 both give callback_error_3. Editing one of
                // those resources changes the message for both codes.
                timeslots_error_10500 -> R.string.callback_error_1
                timeslots_error_10501 -> R.string.callback_error_1
                timeslots_error_10502 -> R.string.callback_error_2
                timeslots_error_10503 -> R.string.callback_error_3
                timeslots_error_10504 -> R.string.callback_error_4
                timeslots_error_10505 -> R.string.callback_error_3

                // One resource serves codes from two services, call proxy 10903 and chat proxy
                // 11404.
                call_proxy_service_10903, chat_proxy_service_11404 -> R.string.call_nomoney

                // Only these three listing codes have their own text; the other ten listing codes
                // fall to error0.
                expert_listing_service_10602, expert_listing_service_10603, expert_listing_service_10611 -> R.string.error1004

                else -> R.string.error0
            }
        }

        /**
         * Tells whether the error should be shown as a popup; the listed errors are not.
         */
        fun isPopupMessage(errorType: ErrorCodesType): Boolean {
            // The default is true, so any constant not named here is shown as a popup, including
            // member_error_unknown from an unrecognised code and any newly added constant. Only
            // the listed constants return false, and since every listed branch returns the same
            // value, the grouping across lines does not change the result.
            return when (errorType) {
                // Popup suppression is independent of text. mail_error_10317 and 10318 still have
                // their own strings, while general_error_1000 below has none and would read
                // error0.
                mail_error_10317, mail_error_10318 -> false
                call_proxy_service_10905 -> false
                call_proxy_service_10909 -> false
                mail_error_10304, mail_error_10305 -> false
                // Of these, 10602 and 10603 have error1004 text, while 10601 and 10604 fall back
                // to error0.
                expert_listing_service_10603, expert_listing_service_10602, expert_listing_service_10601, expert_listing_service_10604 -> false

                general_error_1000 -> false

                expert_error_10201, mail_error_10309 -> false
                // Only 10400 and 10409 to 10414 are silenced; the other nmds codes, such as 10401
                // to 10408 and 10415, still pop up with their own strings.
                nmds_error_10400, nmds_error_10409, nmds_error_10410, nmds_error_10411, nmds_error_10412, nmds_error_10413, nmds_error_10414 -> false
                expert_listing_service_10606, expert_listing_service_10607, expert_listing_service_10609, expert_listing_service_10610, expert_listing_service_10612 -> false
                call_proxy_service_10908 -> false
                // chat_proxy_service_11404 is not listed, so its call_nomoney text is still shown
                // as a popup.
                chat_proxy_service_11401, chat_proxy_service_11406 -> false

                else -> true
            }
        }
    }
}
