package com.velmeren.shared.app.utils;

import com.velmeren.shared.app.model.readerApp.LocalExpert;

// Returns drawable resource ids: the first one for the reader app, the second one otherwise.
public class ReaderViewHelper {
    /**
     * Each pair is chosen by LocalExpert.isActiveMobile() at the moment of the call.
     */
    public static int phoneIconActive(){
        return LocalExpert.isActiveMobile() ? 2131165819 : 2131165880;
    }

    public static int phoneIconInactive(){
        return LocalExpert.isActiveMobile() ? 2131165820 : 2131165881;
    }

    public static int phoneIconPaused(){
        return LocalExpert.isActiveMobile() ? 2131165821 : 2131165882;
    }
}
