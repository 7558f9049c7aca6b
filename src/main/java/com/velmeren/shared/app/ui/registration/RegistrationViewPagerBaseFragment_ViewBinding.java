/*
 * Fills the view fields of a RegistrationViewPagerBaseFragment from a view tree and clears them
 * again on unbind. Ten fields are required, and the lookup throws if any of their ids is absent or
 * its view has the wrong class. Only loadingIndicator is optional, so a layout without a
 * progress_indicator view leaves it null. unbind may be called once; after that target is null and
 * a repeated call throws.
 */
package com.velmeren.shared.app.ui.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import common.android.utils.ui.NonSwipableViewPager;

public class RegistrationViewPagerBaseFragment_ViewBinding implements Unbinder {
  private RegistrationViewPagerBaseFragment target;

  public RegistrationViewPagerBaseFragment_ViewBinding(RegistrationViewPagerBaseFragment target,
      View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottieContainerTop, "field 'animationView'", LottieAnimationView.class);
    target.expertImageView = Utils.findRequiredViewAsType(source, R.id.expertImage, "field 'expertImageView'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.expert_call_title_expert, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.expert_call_name, "field 'subtitle'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.expert_header, "field 'headerLayout'", LinearLayoutCompat.class);
    // progressBar is typed as a LinearLayoutCompat, not a ProgressBar, so the view at
    // progress_bar_active must be that layout class for the type check to pass.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_active, "field 'progressBar'", LinearLayoutCompat.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_lyt, "field 'progressBarLayout'", LinearLayoutCompat.class);
    target.mStepContentViewPager = Utils.findRequiredViewAsType(source, R.id.steps_viewpager, "field 'mStepContentViewPager'", NonSwipableViewPager.class);
    target.mStepsTabLyt = Utils.findRequiredViewAsType(source, R.id.steps_tab_layout, "field 'mStepsTabLyt'", TabLayout.class);
    // findOptionalViewAsType returns null when the id is not found instead of throwing, so code
    // that uses loadingIndicator has to allow for null.
    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.progress_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RegistrationViewPagerBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind fail immediately without
    // touching the fragment.
    this.target = null;

    target.animationView = null;
    target.expertImageView = null;
    target.backButton = null;
    target.title = null;
    target.subtitle = null;
    target.headerLayout = null;
    target.progressBar = null;
    target.progressBarLayout = null;
    target.mStepContentViewPager = null;
    target.mStepsTabLyt = null;
    target.loadingIndicator = null;
  }
}
