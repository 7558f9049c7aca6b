package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.horoscope.Horoscope;
import com.velmeren.shared.app.ui.horoscope.Zodiac;

/**
 * Callbacks of the horoscope screen: the horoscope of a sign or of a birthday, and the profile.
 */
public interface HoroscopeView {

    void onHoroscopeLoadSuccess(Zodiac zodiac, Horoscope horoscope);

    void onHoroscopeLoadSuccess(Horoscope horoscope);

    void onHoroscopeLoadFailed(Exception e);

    void onProfileLoaded(UserProfile profile);

    void onProfileFailedToLoad(Exception e);
}
