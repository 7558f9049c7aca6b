package com.velmeren.shared.app.base;

import android.os.Bundle;

import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment;

/**
 * Base of the list screens (ListFragment).
 */
public abstract class BaseListFragment extends BaseFragment {

    /**
     * Called when an expert of the list is chosen; a list screen that opens one overrides it.
     */
    protected void onExpertClick(ContentItemForDetails expert) {
    }

    /**
     * Opens the callback screen of an expert with the details just fetched from the server, with
     * the two arguments the call screens read.
     */
    protected void navigateToExpertCallbackFragmentWithUpToDateInfos(ContentItemForDetails details) {
        ExpertCallbackFragment expertCallback = new ExpertCallbackFragment();
        Bundle params = new Bundle();
        params.putParcelable("ContentItemForList", details);
        params.putString("LISTING_NO", String.valueOf(details.getListingNo()));
        expertCallback.setArguments(params);
        changeFragmentByAddingToBackstack(requireActivity(), expertCallback);
    }
}
