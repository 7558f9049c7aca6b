package common.android.utils.services;

import android.text.TextUtils;

/**
 * Helpers of the payment forms.
 */
public class UtilService {

    /**
     * Defines all available CC types.
     */
    public enum CCType {

        /**
         * Assume that valid VISA starts with 4 and is at least 4 digits long
         */
        GVISA("^4[0-9]{3,}$", "VISA",true),

        /**
         * Assume that valid MASTERCARD starts with 51 to 55 and is at least 4 digits long
         * or starts with 2221 to 2229 and is at least 7 digits long
         * or starts with 223 to 229 and is at least 7 digits long
         * or starts with 23 to 26 and is at least 7 digits long
         * or starts with 270 or 271 and is at least 7 digits long
         * or starts with 2720 and is at least 7 digits long
         */
        GMASTERCARD("^5[1-5][0-9]{2,}|222[1-9][0-9]{3,}|22[3-9][0-9]{4,}|2[3-6][0-9]{5,}|27[01][0-9]{4,}|2720[0-9]{3,}$","MASTERCARD",true),

        /**
         * Assume that valid AMERICAN EXPRESS starts with 34 or 37 and is at least 4 digits long
         */
        GAMERICANEXPRESS("^3[47][0-9]{2,}$", "AMERICAN EXPRESS",true),

        /**
         * Indicates that pattern is not known.
         */
        UNKNOWN("","",false);

        /**
         * Pattern which identifies the CC type.
         */
        private String mPattern;

        /**
         * Name of the CC type.
         */
        private String mName;

        /**
         * Determines if type is valid.
         */
        private boolean mIsValid;

        /**
         * Creates a new instance of CCType.
         *
         * @param pPattern Pattern which identifies the CC type.
         * @param pName Name of the CC type.
         * @param isValid Determines if type is valid.
         */
        CCType(final String pPattern, final String pName, final boolean isValid) {
            mPattern = pPattern;
            mName = pName;
            mIsValid = isValid;
        }

        /**
         * @return Pattern which identifies the CC type.
         */
        public String getPattern() {
            return mPattern;
        }

        /**
         * @return Gets name of the cc type.
         */
        public String getName() {
            return mName;
        }

        /**
         * @return true if {@link CCType} is valid, otherwise false.
         */
        public boolean isValid() {
            // UNKNOWN is the only type that reports false here.
            return mIsValid;
        }

        /**
         * Returns the proper {@link CCType} for the given {@code ccNumber}.
         *
         * @param ccNumber Credit card number.
         * @return The proper {@link CCType} for the given {@code ccNumber}.
         */
        public static CCType getCCType(final String ccNumber) {
            /**
             * current type is preset
             */
            CCType currentType = UNKNOWN;

            /**
             * return current type if given ccNumber is empty
             */
            if (TextUtils.isEmpty(ccNumber)) {
                // Null or empty input gives UNKNOWN without trying any pattern.
                return currentType;
            }

            /**
             * number without whitespace
             */
            final String ccNumberProcessable = ccNumber.replaceAll("\\s+", "");

            /**
             * iterate of CCTypes.
             */
            for (CCType type : CCType.values()) {
                /**
                 * preset pattern result
                 */
                boolean patternResult = false;

                /**
                 * Match pattern with given ccNumber
                 */
                patternResult = ccNumberProcessable.matches(type.getPattern());

                /**
                 * Check if pattern matches with given ccNumber if true, assign current type and exit process.
                 */
                if (patternResult) {
                    // The first match in declaration order wins, so the order of the constants
                    // matters. String.matches needs the whole string to match, so "4111 1111" becomes
                    // "41111111" and is GVISA, and "2221000" is GMASTERCARD.
                    currentType = type;
                    break;
                }
            }
            // Input with dashes or letters matches nothing and stays UNKNOWN. Whitespace-only input
            // becomes "", which only UNKNOWN's empty pattern matches.
            return currentType;
        }
    }
}
