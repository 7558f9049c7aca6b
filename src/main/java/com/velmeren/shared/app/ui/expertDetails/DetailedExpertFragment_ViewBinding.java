/*
 * Binds the detail fragment's views with Butter Knife. The constructor looks up each view by id in
 * the source layout, checks its type and stores it in the fragment's field, then wires the
 * favorite icon's click to onFavoriteActionClick. unbind reverses this: it clears every field and
 * the click listener so the fragment keeps no views once they are gone. The binding holds the
 * fragment until unbind, which may run only once.
 */
package com.velmeren.shared.app.ui.expertDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.utils.ui.components.StarsView;
import com.velmeren.advisorapp.R;

public class DetailedExpertFragment_ViewBinding implements Unbinder {
  private DetailedExpertFragment target;

  /**
   * Kept apart from the fragment's field, so unbind can still remove the listener after that field
   * has been cleared.
   */
  private View viewToolbarExpertFavoriteIcon;

  @UiThread
  public DetailedExpertFragment_ViewBinding(final DetailedExpertFragment target, View source) {
    this.target = target;

    // A required view that is missing from the layout, or is of another type, makes the lookup
    // throw; the quoted field description appears in that message.
    View view;
    target.availableIcon = Utils.findRequiredViewAsType(source, R.id.expertDetailAvailableIcon, "field 'availableIcon'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mainToolbar, "field 'mToolbar'", Toolbar.class);
    target.mFooterView = Utils.findRequiredViewAsType(source, R.id.footerViewLayout, "field 'mFooterView'", LinearLayoutCompat.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingIndicator'", ProgressBar.class);
    target.toolBarExpertImage = Utils.findRequiredViewAsType(source, R.id.toolbarExpertImg, "field 'toolBarExpertImage'", ImageView.class);
    target.toolBarTextAverage = Utils.findRequiredViewAsType(source, R.id.toolbarExpertRatingCount, "field 'toolBarTextAverage'", TextView.class);
    target.toolBarStarsAverage = Utils.findRequiredViewAsType(source, R.id.toolbarExpertRatingAverage, "field 'toolBarStarsAverage'", StarsView.class);
    target.promotionHeader = Utils.findRequiredViewAsType(source, R.id.toolbarPromotionHeader, "field 'promotionHeader'", TextView.class);
    target.promotionTextLabel = Utils.findRequiredViewAsType(source, R.id.promotionText, "field 'promotionTextLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.expertDetailsRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // The favorite icon is first looked up as a plain view, because the same view both fills a
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.toolbarExpertFavoriteIcon, "field 'toolBarFavoriteIcon' and method 'onFavoriteActionClick'");
    target.toolBarFavoriteIcon = Utils.castView(view, R.id.toolbarExpertFavoriteIcon, "field 'toolBarFavoriteIcon'", ImageView.class);
    viewToolbarExpertFavoriteIcon = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one burst
    // of taps calls onFavoriteActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteActionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedExpertFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableIcon = null;
    target.mToolbar = null;
    target.mFooterView = null;
    target.loadingIndicator = null;
    target.toolBarExpertImage = null;
    target.toolBarTextAverage = null;
    target.toolBarStarsAverage = null;
    target.promotionHeader = null;
    target.promotionTextLabel = null;
    target.recyclerView = null;
    target.toolBarFavoriteIcon = null;

    // Removing the listener drops the view's reference back to the fragment, which the anonymous
    // class holds.
    viewToolbarExpertFavoriteIcon.setOnClickListener(null);
    viewToolbarExpertFavoriteIcon = null;
  }
}
