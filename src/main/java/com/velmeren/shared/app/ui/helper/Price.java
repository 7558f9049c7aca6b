/*
 * Holds a current price and a higher price to show struck through, and renders them into
 * TextViews. The constructors fill the two floats from package data or raw values; the
 * two-argument one consults the signed-in user's profile through gratisCallAvailable.
 * strikeThroughShouldBeShown decides whether the pair is shown as a reduction. The static methods
 * format prices with ViewHelper.localize and Makeup, either as one styled Spannable or across
 * separate TextViews that they show and hide.
 */
package com.velmeren.shared.app.ui.helper;

import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.ui.Makeup;

public class Price {
    /**
     * This field cannot be final because the gratis branch of the two-argument constructor never
     * assigns it, leaving it at 0.
     */
    float normal;
    final float strikeThrough;

    public Price(float mobile, float parstner, float stationary, float partnerStationary) {
        this.strikeThrough = partnerStationary;
        this.normal = stationary;
    }

    /**
     * A value of -1 marks a missing price and is replaced by the other one. Without a gratis call,
     * (2.5, -1) gives normal 2.5 and strikeThrough 2.5, and (-1, 3) gives 3 and 3. With a gratis
     * call only strikeThrough is set and normal stays 0.
     */
    public Price(float priceMobile, float priceMobilePartner) {
        if (gratisCallAvailable()) {
            this.strikeThrough = priceMobilePartner == -1 ? priceMobile : priceMobilePartner;
        } else {
            this.normal = priceMobile != -1 ? priceMobile : priceMobilePartner; // set normal
            this.strikeThrough = priceMobilePartner != -1 ? priceMobilePartner : priceMobile; // set strike option
        }
    }

    public Price(float normal) {
        this.strikeThrough = this.normal = normal;
    }

    public float getStationary() {
        return normal;
    }

    /**
     * A missing profile counts as a gratis call being available; otherwise the profile's own flag
     * decides.
     */
    public static boolean gratisCallAvailable() {
        UserProfile userProfile = LocalUser.getUserProfile();
        return userProfile == null || userProfile != null && userProfile.getGratisCall();
    }

    public float getStrikeThroughStationary() {
        return strikeThrough;
    }

    /**
     * True only when the current price is non-negative and the strike price is non-zero and
     * higher. For example, 2.0 against 3.0 shows it, 0 against 3.0 also shows it, and 3.0 against
     * 3.0 does not.
     */
    public boolean strikeThroughShouldBeShown() {
        return getStationary() < getStrikeThroughStationary()
                && getStationary() >= 0
                && getStrikeThroughStationary() != 0
                ;
    }

    public static Price from(com.velmeren.shared.app.model.product.Package pkg) {
        return new Price(
                pkg.getPriceMobile(),
                pkg.getStrikeThroughPriceMobile(),
                pkg.getPriceStationary(),
                pkg.getStrikeThroughPriceStationary());

    }

    public static Spannable getFormattedPriceWithStrikeThrough(float strikeThrough, float price, @ColorRes int color) {
        return getFormattedPriceWithStrikeThrough(strikeThrough, price, color, true, false);
    }
    /**
     * Builds the text as struck part, gap, then price, omitting the struck part and the gap when
     * strikeThrough is 0. Strike 3 and price 2 give the struck text, three spaces (two when
     * DebugMenu.isViversum() is true) and the price. The struck text is then coloured and struck
     * through, and the price is made bold when isViversum is true. If strikeThrough is not above
     * price, the text stays unstyled.
     */
    public static Spannable getFormattedPriceWithStrikeThrough(float strikeThrough, float price, @ColorRes int color, boolean roundPriceTo, boolean priceConcat) {

        String strikeThroughSymbol = ViewHelper.localize(strikeThrough, roundPriceTo, priceConcat);
        String whiteSpace = ((strikeThrough != 0) ? (DebugMenu.isViversum() ? "  " : "   ") : "");
        String priceSymbol = ViewHelper.localize(price, roundPriceTo, priceConcat);

        String formatted = new StringBuilder()
                .append(strikeThrough != 0 ? strikeThroughSymbol : "")
                .append(whiteSpace)
                .append(priceSymbol)
                .toString();

        Makeup makeup = new Makeup(formatted);

        if (strikeThrough > price) {
            makeup.colorize(0, strikeThroughSymbol.length(), ResourceExtensions.color(color));
            makeup.strikethrough(0, strikeThroughSymbol.length());
            if (DebugMenu.isViversum()) {
                makeup.boldify(
                                (strikeThrough != 0 ? strikeThroughSymbol.length() : 0) + whiteSpace.length(),
                                priceSymbol.length()
                );
            }
        }
        Spannable span = makeup.apply();
        return span;
    }

    public static void setTextWithoutGratisCall(Price priceStationary, TextView textView, int otherColor) {
        // A null price shows the localised 0. A price with no reduction shows as a single plain
        // price only when no gratis call is available; otherwise the two-price formatting is used.
        if (priceStationary == null || (!priceStationary.strikeThroughShouldBeShown() && !Price.gratisCallAvailable())) {
            textView.setText(new Makeup(ViewHelper.localize(priceStationary == null ? 0 : priceStationary.getStationary())).apply());
        } else {
            textView.setText(Price.getFormattedPriceWithStrikeThrough(
                    priceStationary.getStrikeThroughStationary(), priceStationary.getStationary(), otherColor));
        }
    }

    public static void setText(
            Price priceStationary,
            TextView oldPrice,
            TextView actualPriceName,
            TextView actualPriceValueName,
            boolean roundPriceTo) {
        // Each branch shows its own views and hides the other's: oldPrice with actualPriceName for
        // a reduction, or actualPriceValueName alone. Whitespace is stripped from the displayed
        // current price but not from the old price.
        if (priceStationary.strikeThroughShouldBeShown()) {
            ViewExtensions.showViews(oldPrice, actualPriceName);
            ViewExtensions.hideViews(actualPriceValueName);
            oldPrice.setText(ViewHelper.localize(priceStationary.getStrikeThroughStationary(), true, roundPriceTo));
            actualPriceName.setText(ViewHelper.localize(priceStationary.getStationary(), true, roundPriceTo).replaceAll("\\s", ""));
        } else {
            ViewExtensions.hideViews(oldPrice, actualPriceName);
            ViewExtensions.showViews(actualPriceValueName);
            actualPriceValueName.setText(ViewHelper.localize(priceStationary.getStationary(), true, roundPriceTo).replaceAll("\\s", ""));
        }
    }
}
