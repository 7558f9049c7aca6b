package com.velmeren.shared.app;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;
import android.widget.TextView;

import com.velmeren.advisorapp.R;

public interface Settings {
    /**
     * Kept as a String, not a number, so callers use it as text.
     */
    String NUM_MAX_RATINGS = "100";

    boolean ENABLE_PREPAYMENT_FEATURE = true;
    boolean ENABLE_ACCOUNT_TRANSACTIONS_FEATURE = true;
    boolean ENABLE_ROW_SLIDE_ACTIONS = true;
    boolean ENABLE_REDEEM_VOUCHER_FEATURE = true;
    boolean ENABLE_CLICKABLE_PROMOTION_BANNER = true;

    boolean ENABLE_FORCE_UPDATE = true;

    boolean SHOW_TOAST_MESSAGES = false;

    // Debug Settings
    boolean LOG_FILTER = false;
    boolean LOG_NOT_IMPLEMENT_EXCEPTIONS = false;
    boolean USE_GOOGLE_ANALYTICS_TEST_ENVIRONMENT = false;

    /**
     * Use gallery approach or use scroll-right-left.
     */
    boolean USE_GALLERY_MODE = true;

    /**
     * Show Tutorial overlays.
     */
    boolean USE_TUTORIAL_OVERLAY = true;

    /**
     * Show Tutorial Activity for Experts with new Teaser.
     */
    boolean SHOW_TUTORIALS = false;

    /**
     * Whether area icons are shown on the expert profile.
     */
    static boolean showExpertProfileAreaIconsDefault() {
        // Returning the value from a method keeps the field from being a compile-time constant.
        // Other classes then read it at run time instead of inlining it.
        return false;
    }

    boolean SHOW_EXPERT_PROFILE_AREA_ICONS = showExpertProfileAreaIconsDefault();

    /**
     * Whether method icons are shown on the expert profile.
     */
    static boolean showExpertProfileMethodIconsDefault() {
        return false;
    }

    boolean SHOW_EXPERT_PROFILE_METHOD_ICONS = showExpertProfileMethodIconsDefault();

    enum VelmerenDeepLinkType {
        ZODIAC("zodiac"),
        FAVORITE("favorite"),
        PROMOTIONS("promotions"),
        VOUCHER("voucher"),
        CALLBACKS("callback"),
        READERLIST("readerList"),
        READER("reader"),
        NOTIFICATIONS("notifications"),
        PUSHAPPROVAL("pushapproval"),
        WEBLINK("weblink"),
        OPTIN("optin"),
        MAIL("mail"),
        CHATLIST("chatlist"),
        CALLLIST("calllist"),
        GRATIS("discountlist"),
        PROFILE("profile"),
        UNKNOWN("");

        private String mType;

        VelmerenDeepLinkType(String type) {
            mType = type;
        }

        /**
         * A null or empty input gives UNKNOWN. Matching ignores case, so "READERLIST" gives
         * READERLIST. The first match in declaration order wins, and any input not listed gives
         * UNKNOWN.
         */
        public static VelmerenDeepLinkType byType(String type) {
            if (TextUtils.isEmpty(type)) {
                return UNKNOWN;
            }

            for (VelmerenDeepLinkType dl : values()) {
                if (type.equalsIgnoreCase(dl.mType)) {
                    return dl;
                }
            }

            return UNKNOWN;
        }
    }

    /**
     * Specifies whether a + button will be shown to the left on the experts list and filter fragment.
     */
    boolean ADD_FREE_EXPERTS_FILTER = false;

    /**
     * Max amount of experts that are requested from the api. Not all experts might be shown.
     */
    int EXPERT_LIST_MAX = Debug.isDebuggerConnected() ? 600 : 3000;

    /**
     * Covers every type in VelmerenDeepLinkType plus EXPERTDETAIL, EXPERTS and FILTER. Those three
     * strings give UNKNOWN when parsed with VelmerenDeepLinkType.
     */
    enum VelmerenDeepLink {
        EXPERTDETAIL("expertdetail"),
        ZODIAC("zodiac"),
        FAVORITE("favorite"),
        PROMOTIONS("promotions"),
        EXPERTS("experts"),
        FILTER("filter"),
        VOUCHER("voucher"),
        CALLBACKS("callback"),
        READERLIST("readerList"),
        READER("reader"),
        NOTIFICATIONS("notifications"),
        PUSHAPPROVAL("pushapproval"),
        WEBLINK("weblink"),
        OPTIN("optin"),
        CHATLIST("chatlist"),
        CALLLIST("calllist"),
        GRATIS("discountlist"),
        PROFILE("profile"),
        MAIL("mail"),
        UNKNOWN("");

        private String mType;

        VelmerenDeepLink(String type) {
            mType = type;
        }

        /**
         * Same lookup rules as VelmerenDeepLinkType.byType. For example, "Callback" gives CALLBACKS
         * and "discountlist" gives GRATIS.
         */
        public static VelmerenDeepLink byType(String type) {
            if (TextUtils.isEmpty(type)) {
                return UNKNOWN;
            }

            for (VelmerenDeepLink dl : values()) {
                if (type.equalsIgnoreCase(dl.mType)) {
                    return dl;
                }
            }

            return UNKNOWN;
        }

        public String getType() {
            return mType;
        }
    }

    /**
     * Show the already selected experts as the first in expert list (no matter what the current filter is)
     */
    boolean SHOW_FAVORITES_IN_EXPERT_LIST = false;

    /**
     * The maximum of of amount of months that the latest money movements can be browsed for
     * i.e. If set to 3 if will be possible the to access transactions from the previous three months
     * <p/>
     * Plus the current months, so this means 0, 1, 2 and 3 are available for selection in the ui
     */
    int TRANSACTION_AMOUNT_SELECTABLE_PAST_MONTHS = 3;

    enum KnownUser {

        exozetkunde1(R.string.debug_user_username,
                R.string.debug_user_password,
                R.string.debug_short_key);


        /**
         * These hold string resource ids, not the text itself. Resolve them through a Context.
         */
        public final int username;
        public final int password;
        public final int shortKey;

        KnownUser(final int username,
                  final int password,
                  final int shortKey) {
            this.username = username;
            this.password = password;
            this.shortKey = shortKey;
        }

        public static String getUserName(final TextView userNameEditText) {
            // A missing field gives an empty name rather than null.
            if (userNameEditText == null) {
                return "";
            }
            return userNameEditText.getText().toString();
        }

        public static String getPassword(final TextView passwordEditText,
                                         final String fallbackUserName) {
            return passwordEditText.getText().toString();
        }

        public static KnownUser getKnownUserByShortKey(final Context context,
                                                       final String shortKey) {
            return null;
        }
    }

}
