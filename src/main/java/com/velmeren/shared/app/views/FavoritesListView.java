package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.model.promotion.Promotion;

import java.util.List;

/**
 * Callbacks of the favourites list: the favourite experts, promotions and the details of a chosen
 * expert.
 */
public interface FavoritesListView {

    void showData(ExpertListings expertListings);

    void onPromotionsLoaded(List<Promotion> promotions);

    void onPromotionsFailedToLoad(Exception e);

    void onExpertDetailsLoaded(ContentItemForDetails expertDetails);
    void onExpertDetailsFailedToLoad(Exception e);
}
