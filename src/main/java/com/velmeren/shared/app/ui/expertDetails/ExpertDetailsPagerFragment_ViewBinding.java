/*
 * Connects ExpertDetailsPagerFragment to its layout by finding the expert_details_viewpager view
 * and assigning it to mContentViewPager. unbind clears that field and can run only once per
 * binding.
 */
package com.velmeren.shared.app.ui.expertDetails;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertDetailsPagerFragment_ViewBinding implements Unbinder {
  private ExpertDetailsPagerFragment target;

  public ExpertDetailsPagerFragment_ViewBinding(ExpertDetailsPagerFragment target, View source) {
    this.target = target;

    // A required lookup: it throws if the layout has no view with this id or the view is not a
    // ViewPager.
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.expert_details_viewpager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExpertDetailsPagerFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentViewPager = null;
  }
}
