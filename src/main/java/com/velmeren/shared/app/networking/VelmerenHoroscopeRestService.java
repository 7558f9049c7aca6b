package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.model.horoscope.HoroscopeResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The horoscope content host ({@code VelmerenHoroscopeApiRepo.HOROSCOPE_URL}), RxJava 1.
 * <p>
 * {@code POST getfreecontent}, form-encoded: {@code partnerid}, {@code secretkey},
 * {@code language}, {@code timezone}, {@code productid} (101 daily horoscope, 123 quote of the
 * day) and {@code signno} (sign number) or {@code date} (birthday) → {@link HoroscopeResponse}
 * (a horoscope with {@code sign}, {@code topics}, {@code validfrom}, {@code validto}).
 */
public interface VelmerenHoroscopeRestService {

    @FormUrlEncoded
    @POST("getfreecontent")
    Observable<HoroscopeResponse> getHoroscope(@FieldMap Map<String, String> body);
}
