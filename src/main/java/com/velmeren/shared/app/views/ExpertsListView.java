package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.Suggestions;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.promotion.Promotion;

import java.util.List;

/**
 * Callbacks of the expert list: promotions, search suggestions for a query, the profile and the
 * details of a chosen expert.
 */
public interface ExpertsListView {

    void onPromotionsLoaded(List<Promotion> promotions);

    void onPromotionsFailedToLoad(Exception e);

    void onSuggestionsLoaded(String query, Suggestions suggestions);

    /**
     * A query shorter than three characters gives a null exception.
     */
    void onSuggestionsFailedToLoad(String query, Exception e);

    void onProfileLoaded(UserProfile profile);

    void onProfileFailedToLoad(Exception e);

    void onExpertDetailsLoaded(ContentItemForDetails details);

    void onExpertDetailsLoadedWithNoAction();

    void onExpertDetailsFailedToLoad(Exception e);
}
