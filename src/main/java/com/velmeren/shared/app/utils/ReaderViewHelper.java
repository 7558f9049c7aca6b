package com.velmeren.shared.app.utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

// Returns drawable resource ids: the first one for the reader app, the second one otherwise.
public class ReaderViewHelper {
    /**
     * Each pair is chosen by LocalExpert.isActiveMobile() at the moment of the call.
     */
    public static int phoneIconActive(){
        return LocalExpert.isActiveMobile() ? R.drawable.ic_service_mobile_active : R.drawable.ic_service_landline_active;
    }

    public static int phoneIconInactive(){
        return LocalExpert.isActiveMobile() ? R.drawable.ic_service_mobile_inactive : R.drawable.ic_service_landline_inactive;
    }

    public static int phoneIconPaused(){
        return LocalExpert.isActiveMobile() ? R.drawable.ic_service_mobile_paused : R.drawable.ic_service_landline_paused;
    }
}
