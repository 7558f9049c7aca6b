package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.model.promotion.Promotion;

import java.util.List;

/**
 * Callbacks of the promotions list: the promotions and the experts they apply to.
 */
public interface PromotionListView {

    void onPromotionsLoaded(List<Promotion> promotions);

    void onPromotionsFailedToLoad(Exception e);

    void onAllExpertsLoaded(ExpertListings listings);

    void onAllExpertsFailedToLoad(Exception e);
}
