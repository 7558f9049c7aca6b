package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;

/**
 * Callbacks of the popular experts list: the experts, the profile and the details of a chosen
 * expert.
 */
public interface PopularExpertListView {

    void onExpertsLoaded(ExpertListings expertListings);

    void onExpertsFailedToLoad(Exception e);

    void onProfileLoadSuccess(UserProfile profile);

    void onProfileLoadFailed(Exception e);

    void onExpertDetailsLoaded(ContentItemForDetails contentItemForDetails);

    void onExpertDetailsFailedToLoad(Exception e);
}
