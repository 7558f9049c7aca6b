package com.velmeren.shared.app.ui.expertDetails;

import androidx.annotation.Nullable;

import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;

/**
 * Base of the expert details page: the expert shown, the listing it is loaded by and the name
 * shown as the title until the expert is loaded.
 */
public abstract class DetailedExpertFragmentBase extends BaseFragment {

    /**
     * Null until the details are loaded, unless they came with the arguments.
     */
    @Nullable
    protected ContentItemForDetails expertDetails;

    @Nullable
    protected String listingNo;

    @Nullable
    protected String expertName;
}
