package com.velmeren.shared.app.ui.horoscope;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.velmeren.advisorapp.R;

import common.android.utils.localization.Localization;

/**
 * One sign of the zodiac: its picture, its name and the dates it spans. The server numbers the
 * signs from 1 (aries) to 12 (pisces), in the order of {@link Type}.
 */
public class Zodiac {

    public enum Type {
        ARIES,
        TAURUS,
        GEMINI,
        CANCER,
        LEO,
        VIRGO,
        LIBRA,
        SCORPIO,
        SAGITTARIUS,
        CAPRICORN,
        AQUARIUS,
        PISCES
    }

    private static final Zodiac[] SIGNS = {
            new Zodiac(Type.ARIES, R.drawable.navbar_horoscope_selector_ram, R.string.zodiac_aries, R.string.zodiac_aries_time),
            new Zodiac(Type.TAURUS, R.drawable.navbar_horoscope_selector_bull, R.string.zodiac_taurus, R.string.zodiac_taurus_time),
            new Zodiac(Type.GEMINI, R.drawable.navbar_horoscope_selector_twin, R.string.zodiac_gemini, R.string.zodiac_gemini_time),
            new Zodiac(Type.CANCER, R.drawable.navbar_horoscope_selector_cancer, R.string.zodiac_cancer, R.string.zodiac_cancer_time),
            new Zodiac(Type.LEO, R.drawable.navbar_horoscope_selector_lion, R.string.zodiac_leo, R.string.zodiac_leo_time),
            new Zodiac(Type.VIRGO, R.drawable.navbar_horoscope_selector_virgin, R.string.zodiac_virgo, R.string.zodiac_virgo_time),
            new Zodiac(Type.LIBRA, R.drawable.navbar_horoscope_selector_balance, R.string.zodiac_libra, R.string.zodiac_libra_time),
            new Zodiac(Type.SCORPIO, R.drawable.navbar_horoscope_selector_scorpion, R.string.zodiac_scorpio, R.string.zodiac_scorpio_time),
            new Zodiac(Type.SAGITTARIUS, R.drawable.navbar_horoscope_selector_shooter, R.string.zodiac_sagittarius, R.string.zodiac_sagittarius_time),
            new Zodiac(Type.CAPRICORN, R.drawable.navbar_horoscope_selector_capricorn, R.string.zodiac_capricorn, R.string.zodiac_capricorn_time),
            new Zodiac(Type.AQUARIUS, R.drawable.navbar_horoscope_selector_aquarius, R.string.zodiac_aquarius, R.string.zodiac_aquarius_time),
            new Zodiac(Type.PISCES, R.drawable.navbar_horoscope_selector_fish, R.string.zodiac_pisces, R.string.zodiac_pisces_time)
    };

    private final Type type;
    @DrawableRes
    private final int image;
    @StringRes
    private final int title;
    @StringRes
    private final int timeSpan;

    private Zodiac(Type type, @DrawableRes int image, @StringRes int title, @StringRes int timeSpan) {
        this.type = type;
        this.image = image;
        this.title = title;
        this.timeSpan = timeSpan;
    }

    public Type getType() {
        return type;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    @StringRes
    public int getTimeSpan() {
        return timeSpan;
    }

    /**
     * The number the horoscope server uses for this sign, 1 to 12.
     */
    public int getServerPosition() {
        return type.ordinal() + 1;
    }

    /**
     * The carousel repeats the twelve signs endlessly: any position, however large, maps to a sign.
     */
    public static Zodiac getZodiac(int position) {
        return SIGNS[Math.abs(position % SIGNS.length)];
    }

    @Nullable
    public static Zodiac getZodiac(@Nullable Type type) {
        return type == null ? null : SIGNS[type.ordinal()];
    }

    @Nullable
    public static Type getZodiacType(int position) {
        if (position < 0) return null;
        return SIGNS[position % SIGNS.length].type;
    }

    /**
     * Null when the server sends a number outside 1 to 12.
     */
    public static Type getZodiacByServerId(int serverId) {
        if (serverId < 1 || serverId > SIGNS.length) return null;
        return SIGNS[serverId - 1].type;
    }

    /**
     * Finds the sign by its type name ("ARIES") or by its shown name, whatever the case.
     */
    @Nullable
    private static Zodiac getZodiacByString(@Nullable String name) {
        if (name == null) return null;
        String trimmed = name.trim();
        for (Zodiac zodiac : SIGNS) {
            if (zodiac.type.name().equalsIgnoreCase(trimmed)
                    || Localization.getString(zodiac.title).equalsIgnoreCase(trimmed)) {
                return zodiac;
            }
        }
        return null;
    }

    /**
     * The name of the sign; an unknown sign gives the text for an unknown sign.
     */
    @StringRes
    public static int getZodiacStringRecsourceByString(@Nullable String name) {
        Zodiac zodiac = getZodiacByString(name);
        return zodiac == null ? R.string.zodiac_unknown : zodiac.title;
    }

    /**
     * The picture of the sign; an unknown sign gives an empty picture.
     */
    @DrawableRes
    public static int getActiveZodiacSignRecsourceByStringName(@Nullable String name) {
        Zodiac zodiac = getZodiacByString(name);
        return zodiac == null ? R.drawable.empty : zodiac.image;
    }
}
