package com.velmeren.shared.app.model.zodiac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velmeren.shared.app.model.horoscope.Horoscope;
import com.velmeren.shared.app.ui.horoscope.Zodiac;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The horoscope texts of all twelve signs, kept as one cached answer. The JSON key "zodiacSigns"
 * maps to zodiacSignModelVivList; each sign's id is its server position (1 aries .. 12 pisces).
 */
public class ZodiacViv {

    /**
     * First day of each sign, per month: a day before it belongs to the sign before.
     */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    @Expose
    @SerializedName("zodiacSigns")
    private List<ZodiacSignModelViv> zodiacSignModelVivList = new ArrayList<>();

    public List<ZodiacSignModelViv> getZodiacSignModelVivList() {
        return zodiacSignModelVivList;
    }

    /**
     * The horoscope of the sign, its sections joined into the text; null when the sign is not in
     * the answer.
     */
    public Horoscope getHoroscope(Zodiac zodiac) {
        if (zodiac == null || zodiacSignModelVivList == null) {
            return null;
        }
        for (ZodiacSignModelViv model : zodiacSignModelVivList) {
            ZodiacSignViv sign = model == null ? null : model.getZodiacSign();
            if (sign != null && sign.getId() != null && sign.getId() == zodiac.getServerPosition()) {
                StringBuilder text = new StringBuilder();
                List<ZodiacSectionViv> sections = sign.getZodiacSectionVivList();
                if (sections != null) {
                    for (ZodiacSectionViv section : sections) {
                        if (text.length() > 0) {
                            text.append("\n\n");
                        }
                        if (section.getHeadline() != null) {
                            text.append(section.getHeadline()).append("\n");
                        }
                        if (section.getContent() != null) {
                            text.append(section.getContent());
                        }
                    }
                }
                Horoscope horoscope = new Horoscope();
                horoscope.setType(sign.getName());
                horoscope.setText(text.toString());
                return horoscope;
            }
        }
        return null;
    }

    /**
     * The horoscope of the sign the birthday (epoch millis) falls in.
     */
    public Horoscope getHoroscope(long birthday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthday);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Aquarius (server position 11) starts on 20 January; every month starts a sign.
        int position = (month + (day >= SIGN_START_DAY[month] ? 1 : 0) + 9) % 12 + 1;
        return getHoroscope(Zodiac.getZodiac(Zodiac.getZodiacByServerId(position)));
    }
}
