/*
 * Declares the local user's state as setters paired with getters, several of them offered both as
 * plain values and as streams. Face positions come as a list and as an io.reactivex Observable.
 * Favourites come as a list, an RxJava 2 Observable and an RxJava 1 rx.Observable, and the login
 * state as a boolean and a Single.
 */
package com.velmeren.shared.app.model;

import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.ui.magazine.VelmerenMessage;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The signed-in customer as an injectable dependency: cached experts, favourites and face
 * positions, login state, credentials, profile, currency, messages and the tutorial flag.
 */
public interface ILocalUser {

    void setCachedExpertContentItems(List<ContentItemForList> expertsForList);

    List<ContentItemForList> getCachedExpertContentItems();

    /**
     * Finds one cached expert by its backend listing id, which must not be null.
     */
    ContentItemForList getCachedExpertContentItem(@NotNull String backendListingId);

    /**
     * Accepts maps of any value type; the getters hand them back typed as Map<String, Object>.
     */
    void setFacePositions(@NotNull List<? extends Map<String, ?>> list);

    List<Map<String, Object>> getFacePositions();

    /**
     * BaseUseCase.mapFacePositions takes only the first emission of this stream for each list it
     * maps.
     */
    Observable<List<Map<String, Object>>> getFacePositionsRx();

    void setCachedFavoritsNew(@NotNull List<ContentItemForList> list);

    List<ContentItemForList> getCachedFavoritsNewNoObservable();

    Observable<List<ContentItemForList>> getCachedFavoritsNew();

    /**
     * Gives the same cached favourites to callers that still use RxJava 1.
     */
    rx.Observable<List<ContentItemForList>> getCachedFavoritsNewRx1();

    boolean isLoggedIn();

    Single<Boolean> isLoggedInRx();

    Terminal getActiveTerminal();

    String getUserName();

    String getPass();

    UserProfile getUserProfile2();

    void setUserProfile2(UserProfile userProfile);

    void setCurrency2(@NotNull String currencyString);

    ArrayList<VelmerenMessage> getVelmerenMessages2();

    void setVelmerenMessages2(ArrayList<VelmerenMessage> messages);

    boolean isTutorialScreenShown();

    /**
     * Takes no argument, so through this interface the tutorial flag can only be set to shown.
     */
    void setTutorialScreenShown();
}
