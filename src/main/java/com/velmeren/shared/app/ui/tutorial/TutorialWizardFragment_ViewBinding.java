/*
 * Binds the wizard's back arrow, progress bar views and step pager from the inflated layout, and
 * wires the close button to onNext. The close view is kept in a field because unbind must detach
 * its listener as well as null the target's fields. unbind works only once: a second call finds
 * the target already cleared and throws.
 */
package com.velmeren.shared.app.ui.tutorial;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

import common.android.utils.ui.NonSwipableViewPager;

public class TutorialWizardFragment_ViewBinding implements Unbinder {
  private TutorialWizardFragment target;

  private View view7f090164;

  public TutorialWizardFragment_ViewBinding(final TutorialWizardFragment target, View source) {
    this.target = target;

    View view;
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_active, "field 'progressBar'", LinearLayoutCompat.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_lyt, "field 'progressBarLayout'", LinearLayoutCompat.class);
    target.mStepContentViewPager = Utils.findRequiredViewAsType(source, R.id.steps_viewpager, "field 'mStepContentViewPager'", NonSwipableViewPager.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onNext'");
    view7f090164 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run once
    // more after the first, which guards onNext against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialWizardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.progressBar = null;
    target.progressBarLayout = null;
    target.mStepContentViewPager = null;

    // Clearing the listener drops its reference to the fragment, so the view no longer holds it.
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
  }
}
