/*
 * Copies views from an inflated expert row into the fields of ExpertListViewAdapter.ViewHolder by
 * resource id, and clears those fields again. The constructor does every lookup at once, so a row
 * layout that lacks one of these ids, or has one of the wrong view type, fails when the holder is
 * created rather than when the field is first used. unbind nulls the same fields and may run only
 * once per binding. The four price TextViews of the holder are not set here; the holder finds them
 * itself after this binding has run.
 */
package com.velmeren.shared.app.ui.expertsList;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.common.android.utils.ui.components.StarsView;
import com.daimajia.swipe.SwipeLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ExpertListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder; setting it to null marks the binding as cleared.
   */
  private ExpertListViewAdapter.ViewHolder target;

  public ExpertListViewAdapter$ViewHolder_ViewBinding(ExpertListViewAdapter.ViewHolder target,
      View source) {
    // Each lookup below passes a field description, which ButterKnife uses in its error message
    // when the view is missing or has the wrong type.
    this.target = target;

    target.expertName = Utils.findRequiredViewAsType(source, R.id.expertName, "field 'expertName'", TextView.class);
    target.expertImage = Utils.findRequiredViewAsType(source, R.id.expertImage, "field 'expertImage'", ImageView.class);
    // The phone and chat price containers stay plain Views because the holder searches inside them
    // for its own price text fields.
    target.expertPhoneInfoLayout = Utils.findRequiredView(source, R.id.expertListRowProductPricePhone, "field 'expertPhoneInfoLayout'");
    target.expertChatInfoLayout = Utils.findRequiredView(source, R.id.expertListRowProductPriceChat, "field 'expertChatInfoLayout'");
    target.starsView = Utils.findRequiredViewAsType(source, R.id.expertRating, "field 'starsView'", StarsView.class);
    target.availabilityIcon = Utils.findRequiredViewAsType(source, R.id.expertAvailability, "field 'availabilityIcon'", ImageView.class);
    target.bonusIcon = Utils.findRequiredViewAsType(source, R.id.expertBonus, "field 'bonusIcon'", ImageView.class);
    target.callActionBtn = Utils.findRequiredViewAsType(source, R.id.callButton, "field 'callActionBtn'", ImageButton.class);
    target.favoriteActionBtn = Utils.findRequiredViewAsType(source, R.id.favoriteButton, "field 'favoriteActionBtn'", ImageButton.class);
    // These four fields are typed as View, so no type check is made for them.
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.favoriteView = Utils.findRequiredView(source, R.id.favoriteLayout, "field 'favoriteView'");
    target.callView = Utils.findRequiredView(source, R.id.callLayout, "field 'callView'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", FrameLayout.class);
    target.promoBannerLayout = Utils.findRequiredView(source, R.id.promoBannerLayout, "field 'promoBannerLayout'");
    target.expertLayout = Utils.findRequiredView(source, R.id.expertLayout, "field 'expertLayout'");
    target.promoBanerViewPager = Utils.findRequiredViewAsType(source, R.id.promoBanerViewPager, "field 'promoBanerViewPager'", ViewPager2.class);
    target.promoBanerItemIndicator = Utils.findRequiredViewAsType(source, R.id.promoBanerItemIndicator, "field 'promoBanerItemIndicator'", DotsIndicator.class);
    target.favoriteViewProgress = Utils.findRequiredViewAsType(source, R.id.favoriteViewProgress, "field 'favoriteViewProgress'", RelativeLayout.class);
    target.chatViewLayout = Utils.findRequiredViewAsType(source, R.id.chatLayout, "field 'chatViewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpertListViewAdapter.ViewHolder target = this.target;
    // A second call to unbind is an error rather than a no-op, so the owner must unbind each
    // binding at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding reference is dropped before the fields are cleared, so the state is marked
    // cleared before any field is touched.
    this.target = null;

    target.expertName = null;
    target.expertImage = null;
    target.expertPhoneInfoLayout = null;
    target.expertChatInfoLayout = null;
    target.starsView = null;
    target.availabilityIcon = null;
    target.bonusIcon = null;
    target.callActionBtn = null;
    target.favoriteActionBtn = null;
    target.mainView = null;
    target.favoriteView = null;
    target.callView = null;
    target.swipeLayout = null;
    target.panel = null;
    target.promoBannerLayout = null;
    target.expertLayout = null;
    target.promoBanerViewPager = null;
    target.promoBanerItemIndicator = null;
    target.favoriteViewProgress = null;
    target.chatViewLayout = null;
  }
}
