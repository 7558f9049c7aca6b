/*
 * Static helpers that turn the signed-in user's data, read through LocalUser, into text, colours
 * and widget behaviour for the screens. They cover prices in the user's currency, the promotions
 * that apply to an expert or product group, the overall availability of an expert's products,
 * dates and date pickers, and link and character-count handling on text views. Each lookup of the
 * user's promotions reads LocalUser again on every call, and formatPromotion gives the text for
 * both the single and the list forms. The class holds no state and is never instantiated.
 */
package com.velmeren.shared.app.ui.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.Terminal;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.ExpertDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.product.Product;
import com.velmeren.shared.app.model.product.ProductTypes;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.model.promotion.Promotions;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.common.android.utils.extensions.ResourceExtensions;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import common.android.utils.localization.Localization;
import common.android.utils.ui.ImageExtensions;

/**
 * View helpers shared by the screens: prices and currency, dates, promotions, availability and a
 * few widgets.
 */
public class ViewHelper {

    /**
     * The one product parent group with a group promotion type, FixedPrice; every other group maps
     * to Invalid and so has no group promotion.
     */
    private static final int FIXED_PRICE_PRODUCT_GROUP = 102;

    /**
     * Private, so the class is only used through its static methods.
     */
    private ViewHelper() {
    }

    // region prices

    /**
     * The price in the user's currency, with two decimals.
     */
    public static String localize(float price) {
        // Passes isPricePerMinute as false, so this overload never adds the per-minute label.
        return localize(price, true, false);
    }

    public static String localize(float price, boolean isPricePerCall) {
        // isPricePerMinute is false here too, so the label never appears, whatever isPricePerCall
        // is.
        return localize(price, isPricePerCall, false);
    }

    /**
     * The price in the user's currency, with two decimals. A price per minute that is not a fixed
     * price per call gets the "per minute" label.
     */
    public static String localize(float price, boolean isPricePerCall, boolean isPricePerMinute) {
        String formatted = formatCurrency(price);
        // Both flags decide the label. For example, price 2.5 with isPricePerCall false and
        // isPricePerMinute true gives the formatted price, a space, then the localized per-minute
        // text. With isPricePerCall true, the label is dropped.
        if (isPricePerMinute && !isPricePerCall) {
            formatted = formatted + " " + Localization.getString(R.string.prepayment_list_label_per_minute);
        }
        return formatted;
    }

    public static String formatCurrency(float value) {
        // The decimals and currency symbol come from the currency object held by LocalUser.
        return LocalUser.getCurrency().format(value);
    }

    public static boolean hasGratisCall() {
        UserProfile userProfile = LocalUser.getUserProfile();
        // Boolean.TRUE.equals treats a null gratis flag like a missing profile: no gratis call.
        return userProfile != null && Boolean.TRUE.equals(userProfile.getGratisCall());
    }

    /**
     * Mobile prices apply when the user is called on a mobile number: the active phone number of
     * the profile is a mobile one.
     */
    public static boolean showMobilePriceHintLabel() {
        UserProfile userProfile = LocalUser.getUserProfile();
        // Without a profile there is no known phone, so no hint.
        if (userProfile == null) return false;
        Terminal terminal = userProfile.getActiveTerminal();
        // The active terminal's class is mapped to a phone number type, and only PhoneMobile
        // counts; a profile with no active terminal gives false.
        return terminal != null
                && Terminal.PhoneNumberType.getByChargeTerminalType(terminal.getTerminalClass()) == Terminal.PhoneNumberType.PhoneMobile;
    }

    /**
     * A gratis call costs nothing, so no mobile price hint is needed then.
     */
    public static boolean showMobilePriceHintLabel(boolean gratisCallAvailable) {
        return !gratisCallAvailable && showMobilePriceHintLabel();
    }

    @Nullable
    public static Product getSpecificProduc(ProductTypes type, @Nullable List<Product> products) {
        // A null product list gives null; otherwise ProductTypes picks the product.
        if (products == null) return null;
        return ProductTypes.Companion.provideSpecifiedProduct(products, type);
    }

    /**
     * The bonus icon shows for a crossed-out price, a promotion of the expert or a promotion of
     * the product group.
     */
    public static boolean showBonusIcon(int expertNo, int productTypeParentGroup, double strikethroughPrice, double price) {
        // A crossed-out price above the actual one decides on its own. For example, 3.99 struck
        // through over 2.99 returns true before any promotion is read.
        if (strikethroughPrice > price) return true;
        for (Promotion promotion : getUserPromotionList()) {
            // A promotion with expert number 0 never matches, and its type must also pass
            // isSupportedPromotion.
            if (promotion.getExpertNo() != 0 && promotion.getExpertNo() == expertNo
                    && isSupportedPromotion(promotion.getPromotionType())) {
                return true;
            }
        }
        // The last check succeeds only for group 102, and only if the user holds a FixedPrice
        // promotion.
        return getPromotionByProductTypeParentGroup(productTypeParentGroup) != null;
    }

    // endregion

    // region promotions

    @NonNull
    private static List<Promotion> getUserPromotionList() {
        Promotions promotions = LocalUser.getUserPromotions();
        // A missing Promotions object and a missing list both become an empty list, so callers can
        // loop without null checks.
        if (promotions == null || promotions.getPromotionList() == null) return new ArrayList<>();
        return promotions.getPromotionList();
    }

    @NonNull
    private static ArrayList<Promotion> getPromotionsOfExpert(@Nullable Integer expertNo) {
        ArrayList<Promotion> result = new ArrayList<>();
        // Null and 0 both give an empty list; without this check, 0 would match every promotion
        // whose expert number is 0.
        if (expertNo == null || expertNo == 0) return result;
        for (Promotion promotion : getUserPromotionList()) {
            if (promotion.getExpertNo() == expertNo) {
                result.add(promotion);
            }
        }
        return result;
    }

    /**
     * The user's promotions for this expert. A new list each time, so callers may add to it.
     */
    @NonNull
    public static ArrayList<Promotion> getPromotions(@Nullable ExpertDetails expert) {
        // A null expert gives an empty list.
        return getPromotionsOfExpert(expert == null ? null : expert.getExpertNo());
    }

    @NonNull
    public static ArrayList<Promotion> getPromotions(@Nullable ContentItemForDetails expert) {
        return getPromotionsOfExpert(expert == null ? null : expert.getExpertNo());
    }

    @Nullable
    private static Promotion getFirstPromotionOfType(Promotion.Type type) {
        // Returns the first match in list order, ignores later promotions of the same type, and
        // gives null when none match.
        for (Promotion promotion : getUserPromotionList()) {
            if (promotion.getPromotionType() == type) {
                return promotion;
            }
        }
        return null;
    }

    @Nullable
    public static Promotion getIntroPromotion() {
        return getFirstPromotionOfType(Promotion.Type.IntroPromotion);
    }

    @Nullable
    public static Promotion getHPAPromotion() {
        return getFirstPromotionOfType(Promotion.Type.HpaHomepage);
    }

    /**
     * Products of the parent group 102 are sold at a fixed price.
     */
    public static Promotion.Type getPromotionTypeByProductTypeParentGroup(int productTypeParentGroup) {
        // For example, group 102 gives FixedPrice and group 101 gives Invalid.
        return productTypeParentGroup == FIXED_PRICE_PRODUCT_GROUP ? Promotion.Type.FixedPrice : Promotion.Type.Invalid;
    }

    @Nullable
    public static Promotion getPromotionByProductTypeParentGroup(int productTypeParentGroup) {
        Promotion.Type type = getPromotionTypeByProductTypeParentGroup(productTypeParentGroup);
        // Invalid is never searched for, so a stored promotion of type Invalid is never returned
        // here.
        if (type == Promotion.Type.Invalid) return null;
        return getFirstPromotionOfType(type);
    }

    /**
     * The first promotion image, or null when no promotion has one.
     */
    @Nullable
    public static String getPromotionUrl(@Nullable List<Promotion> promotions) {
        if (promotions == null) return null;
        for (Promotion promotion : promotions) {
            // TextUtils.isEmpty skips both null and empty URLs, and the first non-empty one wins.
            if (!TextUtils.isEmpty(promotion.getImageUrl())) {
                return promotion.getImageUrl();
            }
        }
        return null;
    }

    /**
     * The kinds of promotion that have a text of their own (see formatPromotion).
     */
    public static boolean isSupportedPromotion(Promotion.Type type) {
        if (type == null) return false;
        // Only these five types are excluded; any other enum value counts as supported.
        switch (type) {
            case Invalid:
            case invitation:
            case invitation_unusable:
            case discount_unusable:
            case PromotionalCredit:
                return false;
            default:
                return true;
        }
    }

    /**
     * The text of one promotion; empty for a kind of promotion that has no text.
     */
    public static String formatPromotion(Promotion.Type type, int minutes, float fee) {
        // A null type gives an empty string, which textFromPromosArray then drops.
        if (type == null) return "";
        switch (type) {
            case FreeMinutes:
            case PromotionMinutes:
            case BonusMinutes:
            case DoubleMinutes:
            case IntroPromotion:
            case HpaHomepage:
            case MobileB:
                // With no minutes, the minute-based types split: intro, homepage and mobile
                // promotions read as a free call, and the others give empty text.
                if (minutes <= 0) {
                    return type == Promotion.Type.IntroPromotion || type == Promotion.Type.HpaHomepage || type == Promotion.Type.MobileB
                            ? Localization.getString(R.string.expert_detail_promotion_free_call)
                            : "";
                }
                // For example, 1 minute uses the singular text and 5 uses the plural, with the
                // count inserted as a string.
                return formatMinutes(minutes);
            case FixedRateMinutes:
                // The plural minute text is used even for 1, followed by a space and the fee
                // formatted as a price per call.
                return String.format(Localization.getString(R.string.prepayment_list_label_minute_plural), minutes)
                        + " " + localize(fee);
            case FixedPrice:
                // Both flags are true, so the fixed price shows without the per-minute label.
                return localize(fee, true, true);
            case FreeCall:
            case rec_gratis:
                return Localization.getString(R.string.expert_detail_promotion_free_call);
            case HalfPrice:
            case discount:
                return Localization.getString(R.string.expert_detail_promotion_label_discount);
            default:
                return "";
        }
    }

    private static String formatMinutes(int minutes) {
        // The resource is chosen before formatting, and its placeholder receives the count through
        // String.valueOf.
        return String.format(Localization.getString(minutes == 1
                        ? R.string.expert_detail_promotion_free_minutes_singular
                        : R.string.expert_detail_promotion_free_minutes),
                String.valueOf(minutes));
    }

    /**
     * The texts of the promotions, one a line, each text once.
     */
    public static String textFromPromosArray(@Nullable List<Promotion> promotions) {
        if (promotions == null) return "";
        List<String> texts = new ArrayList<>();
        for (Promotion promotion : promotions) {
            String text = formatPromotion(promotion.getPromotionType(), promotion.getPromotionMinutes(), promotion.getPromotionFee());
            // Duplicates are judged by their text, so two FreeCall promotions yield one line;
            // lines keep the order in which they first appear.
            if (!TextUtils.isEmpty(text) && !texts.contains(text)) {
                texts.add(text);
            }
        }
        // A list whose promotions give no text yields an empty string.
        return TextUtils.join("\n", texts);
    }

    // endregion

    // region availability

    public static AvailabilityType getGeneralAvailability(@Nullable List<ProductsItem> products) {
        // A null product list counts as not available.
        if (products == null) return AvailabilityType.NOT_AVAILABLE;
        boolean busy = false;
        for (ProductsItem product : products) {
            // Null entries are skipped and do not affect the result.
            if (product == null) continue;
            AvailabilityType availability = product.whatIsAvailability(product.getAvailability());
            // Returns at the first available product; busy only wins when nothing is available.
            // For example, [BUSY, NOT_AVAILABLE] gives BUSY, and [BUSY, AVAILABLE] gives
            // AVAILABLE.
            if (availability == AvailabilityType.AVAILABLE) return AvailabilityType.AVAILABLE;
            if (availability == AvailabilityType.BUSY) busy = true;
        }
        return busy ? AvailabilityType.BUSY : AvailabilityType.NOT_AVAILABLE;
    }

    public static String getDescriptionForGeneralAvailability(AvailabilityType availability) {
        // Every value other than AVAILABLE and BUSY falls to the default text; the colour,
        // drawable and call-text methods below split the values the same three ways.
        switch (availability) {
            case AVAILABLE:
                return Localization.getString(R.string.expert_status_available);
            case BUSY:
                return Localization.getString(R.string.expert_status_busy);
            default:
                return Localization.getString(R.string.expert_status_not_available);
        }
    }

    @ColorRes
    public static int getColorForGeneralAvailability(AvailabilityType availability) {
        switch (availability) {
            case AVAILABLE:
                return R.color.online;
            case BUSY:
                return R.color.busy;
            default:
                return R.color.shade2;
        }
    }

    public static Drawable getDrawableForCallAvailability(AvailabilityType availability) {
        switch (availability) {
            case AVAILABLE:
                return ResourceExtensions.drawable(R.drawable.availability_green);
            case BUSY:
                return ResourceExtensions.drawable(R.drawable.availability_red);
            default:
                return ResourceExtensions.drawable(R.drawable.availability_gray);
        }
    }

    public static String getDescriptionForCallAvailability(AvailabilityType availability) {
        switch (availability) {
            case AVAILABLE:
                return Localization.getString(R.string.expert_list_availability_available);
            case BUSY:
                return Localization.getString(R.string.expert_list_availability_busy);
            default:
                return Localization.getString(R.string.expert_list_availability_unavailable);
        }
    }

    // endregion

    // region dates

    /**
     * @param style one of the {@link DateFormat} styles (FULL, LONG, MEDIUM, SHORT)
     */
    public static String formatDate(Date date, int style) {
        // A new DateFormat is built on each call with the environment's locale, so a changed
        // locale applies from the next call on.
        return DateFormat.getDateInstance(style, IEnvironment.getLocale()).format(date);
    }

    public static String formatCalendar(Calendar calendar, int style) {
        return formatDate(calendar.getTime(), style);
    }

    /**
     * Parses a server date ("yyyyMMddHHmmss"); null when there is none or it can't be read.
     */
    @Nullable
    public static Date parseDate(@Nullable String date) {
        // Covers both null and an empty string.
        if (TextUtils.isEmpty(date)) return null;
        try {
            // Uses the DDMMYYYYHH formatter defined on DatePickerFragment; a parse failure is
            // printed and turned into null.
            return DatePickerFragment.DateFormat.DDMMYYYYHH.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A date picker followed by a time picker, writing the result into editText.
     */
    public static void showDateTimePickerDialog(FragmentManager fragmentManager, EditText editText, DatePickerFragment.DateFormat dateFormat, @StringRes int title, Date date) {
        // setWithMaxDate(false) lets dates after today be picked, and the time dialog follows the
        // date one.
        createDatePicker(editText, dateFormat, title, date)
                .setShowTimeDialog(true)
                .setWithMaxDate(false)
                .show(fragmentManager, DatePickerFragment.class.getSimpleName());
    }

    /**
     * As above; no date before minDate can be picked.
     */
    public static void showDateTimePickerDialog(FragmentManager fragmentManager, EditText editText, DatePickerFragment.DateFormat dateFormat, @StringRes int title, Date date, Date minDate) {
        // The minimum takes effect only with both setWithMinDate(true) and setMinDate.
        createDatePicker(editText, dateFormat, title, date)
                .setShowTimeDialog(true)
                .setWithMaxDate(false)
                .setWithMinDate(true)
                .setMinDate(minDate)
                .show(fragmentManager, DatePickerFragment.class.getSimpleName());
    }

    /**
     * A date picker with spinners, up to today, writing the result into editText.
     */
    public static void showTimePickerDialog(FragmentManager fragmentManager, EditText editText, DatePickerFragment.DateFormat dateFormat, @StringRes int title, Date date) {
        createDatePicker(editText, dateFormat, title, date)
                .setSpinnerModeView(true)
                .show(fragmentManager, DatePickerFragment.class.getSimpleName());
    }

    private static DatePickerFragment createDatePicker(EditText editText, DatePickerFragment.DateFormat dateFormat, @StringRes int title, Date date) {
        // Shared setup for the three pickers. The title is resolved from its resource here, and
        // the picker writes its result into editText through dateFormat. Each show call tags the
        // dialog with this class's simple name.
        DatePickerFragment picker = new DatePickerFragment();
        picker.setDate(date);
        picker.setTitle(Localization.getString(title));
        picker.setView(editText).setFormatter(dateFormat);
        return picker;
    }

    // endregion

    // region views

    public static void colorizeLoadingIndicator(@Nullable ProgressBar loadingIndicator) {
        // Does nothing without a bar or drawable; SRC_IN tints the spinner in the ui colour and
        // keeps its shape.
        if (loadingIndicator == null || loadingIndicator.getIndeterminateDrawable() == null) return;
        loadingIndicator.getIndeterminateDrawable().setColorFilter(ResourceExtensions.color(R.color.ui), PorterDuff.Mode.SRC_IN);
    }

    public static void updateListViewHeader(String url, ImageView headerImage) {
        // The header is made visible before the image loads.
        headerImage.setVisibility(View.VISIBLE);
        ImageExtensions.loadImage(headerImage, url);
    }

    /**
     * Every link of the (html) text opens in a browser of its own.
     */
    public static void routeHtmlLinkToNewWebView(TextView textView) {
        // Copies the text into a SpannableString so its spans can be swapped, replacing each
        // URLSpan with a ClickableSpan over the same range.
        SpannableString text = new SpannableString(textView.getText());
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = urlSpan.getURL();
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            // The old span is removed first, so a tap runs only the new handler.
            text.removeSpan(urlSpan);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the widget's context start the browser even when it is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        widget.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app on the device opens this link
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod, the ClickableSpans get no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows under the text field how many characters are left before its maximum length.
     */
    public static void addTextChangedListenerForLeftCharacters(EditText editText, TextView charactersLeft) {
        final int maxLength = getMaxLength(editText);
        // With no LengthFilter there is no maximum, so nothing is shown or watched.
        if (maxLength < 0) return;
        // Shown once before any typing. For example, a maximum of 200 with 30 characters already
        // typed gives 170 left.
        charactersLeft.setText(String.format(Localization.getString(R.string.contact_input_character_left),
                String.valueOf(maxLength - editText.length())));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the whole text after every change, so pasting or deleting is
                // counted too.
                charactersLeft.setText(String.format(Localization.getString(R.string.contact_input_character_left),
                        String.valueOf(maxLength - s.length())));
            }
        });
    }

    private static int getMaxLength(EditText editText) {
        // If there are several LengthFilters, the first one wins; -1 means there is none.
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return -1;
    }

    // endregion
}
