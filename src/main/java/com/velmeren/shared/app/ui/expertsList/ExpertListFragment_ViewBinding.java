/*
 * Binds ExpertListFragment's filter rows, lists, preloader and empty-state views on top of what
 * ListFragment_ViewBinding binds, and wires the empty-state button to buttonNoExpertFound. unbind
 * clears these fields, removes the click listener and then lets the base class clear its own
 * bindings.
 */
package com.velmeren.shared.app.ui.expertsList;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.ListFragment_ViewBinding;

public class ExpertListFragment_ViewBinding extends ListFragment_ViewBinding {
  private ExpertListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f09023b;

  @UiThread
  public ExpertListFragment_ViewBinding(final ExpertListFragment target, View source) {
    // Base-class bindings are made before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.preloaderView = Utils.findRequiredViewAsType(source, R.id.preloaderView, "field 'preloaderView'", LinearLayoutCompat.class);
    target.filterRowInclude = Utils.findRequiredViewAsType(source, R.id.filterRowInclude, "field 'filterRowInclude'", RelativeLayout.class);
    // Optional lookup: the field stays null when the layout has no view with this id.
    target.emptyTextButtonViewRv = Utils.findOptionalViewAsType(source, R.id.emptyTextButtonViewRv, "field 'emptyTextButtonViewRv'", RelativeLayout.class);
    target.filterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'filterList'", RecyclerView.class);
    target.fragmentFavoritesTopList = Utils.findRequiredViewAsType(source, R.id.fragmentFavoritesTopList, "field 'fragmentFavoritesTopList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.emptyTextButton, "method 'buttonNoExpertFound'");
    view7f09023b = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one is handled,
    // so buttonNoExpertFound is not triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNoExpertFound();
      }
    });
  }

  @Override
  public void unbind() {
    ExpertListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preloaderView = null;
    target.filterRowInclude = null;
    target.emptyTextButtonViewRv = null;
    target.filterList = null;
    target.fragmentFavoritesTopList = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
