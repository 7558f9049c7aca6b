/*
 * Receives the results of the expert details screen's requests. Most requests have a success and a
 * failure method; onUpdateProgress, updateNotificationIcon and onError stand alone.
 */
package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.network.favorite.FavoriteRequest;

import java.util.List;

/**
 * Callbacks of the expert details: the expert, favourites changes, the profile and the expert's
 * online notification.
 */
public interface ExpertDetailsView {

    void onExpertLoaded(ContentItemForDetails expertDetails);

    void onExpertDetailsLoaded(ContentItemForDetails expertDetails);

    void onExpertFailedToLoad(Exception e);

    void onExpertDetailsFailedToLoad(Throwable throwable);

    void onFavoritesUpdated(List<ContentItemForList> contentItems);

    /**
     * updateType tells which favourite change failed.
     */
    void onUpdateFavoriteFailed(FavoriteRequest.UpdateType updateType, Exception e);

    void onProfileLoaded(UserProfile profile);

    void onProfileFailedToLoad(Exception e);

    void onUpdateProgress();

    /**
     * isNotificationSet is a boxed Boolean, so an implementation must handle null as well as true
     * and false.
     */
    void updateNotificationIcon(Boolean isNotificationSet, boolean showPushMessage);

    void onError(Throwable throwable);
}
