package com.velmeren.shared.app.base;

import com.velmeren.shared.app.ui.baseFragments.BaseFragment;

/**
 * Base of the list screens (ListFragment).
 */
public abstract class BaseListFragment extends BaseFragment {
}
