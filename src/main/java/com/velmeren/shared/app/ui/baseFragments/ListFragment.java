/*
 * Abstract list fragment that inflates expert_list by default and binds a recycler list,
 * empty-state views, a loading indicator and an optional swipe refresh layout. Each
 * pull-to-refresh becomes a fetchLatestData call. Most of these views are nullable, so the setup
 * here and in the helpers skips any view a layout lacks.
 */
package com.velmeren.shared.app.ui.baseFragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.BaseListFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;

import common.android.utils.ui.indicator.CustomSwipeRefreshLayout;

public abstract class ListFragment extends BaseListFragment implements CustomSwipeRefreshLayout.OnRefreshListener
{

    @BindView(R.id.preloader_view_main)
    @Nullable
    protected LinearLayoutCompat preloaderViewMain;

    @BindView(R.id.itemsList)
    protected RecyclerView list;

    @BindView(R.id.header_image)
    @Nullable
    protected ImageView headerImage;

    @BindView(R.id.emptyRootLayout)
    protected View emptyInfo;

    @BindView(R.id.emptyText)
    @Nullable
    protected TextView emptyText;

    @BindView(R.id.emptyTitle)
    @Nullable
    protected TextView emptyTitle;

    @BindView(R.id.emptyTextButtonViewRv)
    @Nullable
    protected RelativeLayout emptyTextButtonView;

    @BindView(R.id.emptyTextButton)
    @Nullable
    protected Button emptyTextButton;

    @BindView(R.id.loadingIndicator)
    @Nullable
    protected ProgressBar loadingIndicator;

    @BindView(R.id.swipeRefreshLayout)
    @Nullable
    protected CustomSwipeRefreshLayout refreshLayout;

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if (loadingIndicator != null)
        {
            ViewHelper.colorizeLoadingIndicator(loadingIndicator);
            loadingIndicator.setDrawingCacheEnabled(true);
        }

        // A pull gesture then reaches onRefresh, which calls fetchLatestData.
        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onDestroyView()
    {
        // Removes the root view from its parent before the superclass teardown; rootView must not
        // be null here.
        if (rootView.getParent() != null)
        {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    protected void animateProgressBar(boolean isIndeterminate)
    {
        // true shows indefinite progress, false a determinate bar.
        if (loadingIndicator != null) loadingIndicator.setIndeterminate(isIndeterminate);

    }

    public abstract void localize();

    /**
     * Subclasses load their data here; it runs on every swipe refresh.
     */
    public abstract void fetchLatestData();

    @Override
    public void onRefresh()
    {
        fetchLatestData();
    }

    /**
     * No effect when the layout has no swipe refresh view; the same holds for setRefreshing.
     */
    public final void setRefreshEnabled(boolean isEnabled)
    {
        if (refreshLayout != null)
            refreshLayout.setEnabled(isEnabled);
    }

    public final void setRefreshing(boolean isRefreshing)
    {

        if (refreshLayout != null)
            refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    protected int getLayout()
    {
        // Subclasses may override this to supply another layout; the binding expects the list view
        // id in it.
        return R.layout.expert_list;
    }

}
