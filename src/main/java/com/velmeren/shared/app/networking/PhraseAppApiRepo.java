package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.network.localization.PhraseLanguage;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Repository for the PhraseApp translations: one dictionary (key to text) per language.
 */
public class PhraseAppApiRepo {

    private final PhraseAppRestService mRestService;

    public PhraseAppApiRepo(PhraseAppRestService restService) {
        mRestService = restService;
    }

    /**
     * Loads the dictionary of the given language on the io scheduler; the caller chooses where it
     * observes.
     */
    public Observable<Map<String, String>> getDictionary(PhraseLanguage language) {
        return mRestService.getDictionary(language.getLocaleCode())
                .subscribeOn(Schedulers.io());
    }
}
