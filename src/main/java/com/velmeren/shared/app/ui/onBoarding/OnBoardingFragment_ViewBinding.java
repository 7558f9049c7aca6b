/*
 * Binds the onboarding layout's views into fields of an OnBoardingFragment and sends taps on the
 * registration, tour and login buttons to showRegistration, takeTour and showLogin. The
 * constructor does all of the binding at once and keeps each clicked view in its own field. unbind
 * clears the fragment's fields and detaches those listeners, and it may run only once per
 * instance.
 */
package com.velmeren.shared.app.ui.onBoarding;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.google.android.material.tabs.TabLayout;

public class OnBoardingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value means the bindings have already been released.
   */
  private OnBoardingFragment target;

  /**
   * The three view fields keep each clicked view so that unbind can still detach its listener
   * after the fragment's fields are cleared.
   */
  private View view2131361977;

  private View view2131361975;

  private View view2131361978;

  public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an exception that quotes this description, so a
    // layout without the button fails at bind time.
    view = Utils.findRequiredView(source, R.id.onboarding_button_registration, "field 'registration' and method 'showRegistration'");
    target.registration = Utils.castView(view, R.id.onboarding_button_registration, "field 'registration'", Button.class);
    view2131361977 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener. The debouncing base class drops taps that come too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_button_tour, "field 'explore' and method 'takeTour'");
    // The tour view is cast to TextView here but fetched as a Button below, so the layout must use
    // a Button for both casts to succeed.
    target.explore = Utils.castView(view, R.id.onboarding_button_tour, "field 'explore'", TextView.class);
    view2131361975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeTour();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_button_login, "field 'login' and method 'showLogin'");
    target.login = Utils.castView(view, R.id.onboarding_button_login, "field 'login'", TextView.class);
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogin();
      }
    });
    target.background = Utils.findRequiredViewAsType(source, R.id.splashscreenLogoLayout, "field 'background'", ConstraintLayout.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mPreview'", TextureView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'mContentViewPager'", ViewPager.class);
    target.mPageBulletLyt = Utils.findRequiredViewAsType(source, R.id.page_bullet_layout, "field 'mPageBulletLyt'", TabLayout.class);
    // Each lookup is required, so listFilteringNull keeps all three buttons, in the order login,
    // tour, registration.
    target.buttons = Utils.listFilteringNull(Utils.<Button>findRequiredViewAsType(source, R.id.onboarding_button_login, "field 'buttons'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.onboarding_button_tour, "field 'buttons'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.onboarding_button_registration, "field 'buttons'", Button.class));
  }

  @Override
  public void unbind() {
    OnBoardingFragment target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registration = null;
    target.explore = null;
    target.login = null;
    target.background = null;
    target.mPreview = null;
    target.mContentViewPager = null;
    target.mPageBulletLyt = null;
    target.buttons = null;

    // Removing each listener drops that view's captured reference to the fragment.
    view2131361977.setOnClickListener(null);
    view2131361977 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
  }
}
