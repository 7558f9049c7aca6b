/*
 * Assigns ListFragment's view fields from an inflated view and clears them on unbind, with no
 * parent binding to delegate to. The list lookup is required; the other views may be absent and
 * leave their field null.
 */
package com.velmeren.shared.app.ui.baseFragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

import common.android.utils.ui.indicator.CustomSwipeRefreshLayout;

public class ListFragment_ViewBinding implements Unbinder {

    private ListFragment target;

    @UiThread
    public ListFragment_ViewBinding(ListFragment target, View source) {
        this.target = target;

        // Optional lookups give null for a missing id but still throw for a view of the wrong
        // type.
        target.preloaderViewMain = Utils.findOptionalViewAsType(source, R.id.preloader_view_main, "field 'preloaderViewMain'", LinearLayoutCompat.class);
        // Required: a layout without itemsList, or with it as another type, fails binding here.
        target.list = Utils.findRequiredViewAsType(source, R.id.itemsList, "field 'list'", RecyclerView.class);
        target.headerImage = Utils.findOptionalViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
        // Plain findViewById with no type check, since the field is a View; null when the id is
        // absent.
        target.emptyInfo = source.findViewById(R.id.emptyRootLayout);
        target.emptyText = Utils.findOptionalViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
        target.emptyTitle = Utils.findOptionalViewAsType(source, R.id.emptyTitle, "field 'emptyTitle'", TextView.class);
        target.emptyTextButtonView = Utils.findOptionalViewAsType(source, R.id.emptyTextButtonViewRv, "field 'emptyTextButtonView'", RelativeLayout.class);
        target.emptyTextButton = Utils.findOptionalViewAsType(source, R.id.emptyTextButton, "field 'emptyTextButton'", Button.class);
        target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the fragment keeps no reference to views of the destroyed
        // layout.
        target.preloaderViewMain = null;
        target.list = null;
        target.headerImage = null;
        target.emptyInfo = null;
        target.emptyText = null;
        target.emptyTitle = null;
        target.emptyTextButtonView = null;
        target.emptyTextButton = null;
        target.loadingIndicator = null;
        target.refreshLayout = null;
    }
}
