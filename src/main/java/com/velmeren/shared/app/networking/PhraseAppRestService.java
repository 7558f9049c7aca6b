package com.velmeren.shared.app.networking;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The PhraseApp translations host ({@code https://api.phraseapp.com/}), RxJava 1.
 * <p>
 * {@code GET api/v2/locales/{localeCode}/download?file_format=simple_json}, {@code localeCode} of
 * {@code PhraseLanguage} ("de", "en") → a flat JSON object {@code {"<key>": "<text>", ...}}.
 */
public interface PhraseAppRestService {

    @GET("api/v2/locales/{localeCode}/download?file_format=simple_json")
    Observable<Map<String, String>> getDictionary(@Path("localeCode") String localeCode);
}
