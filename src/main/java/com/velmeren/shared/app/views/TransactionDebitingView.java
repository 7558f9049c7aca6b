package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;

/**
 * Success and failure callbacks for loading the expert of a debit.
 */
public interface TransactionDebitingView {

    void onExpertLoaded(ContentItemForList expert);

    void onExpertFailedToLoad(Exception e);
}
