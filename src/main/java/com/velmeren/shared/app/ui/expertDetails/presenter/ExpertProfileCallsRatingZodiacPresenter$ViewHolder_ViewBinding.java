/*
 * Binds the ten view references of the calls, rating and zodiac row holder to views found under a
 * source view, and clears them again on unbind. The constructor resolves each id under source and
 * writes the result straight into the holder's package-visible fields. Unbind drops the holder
 * reference first and then nulls each field, so a second unbind fails instead of running twice.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertProfileCallsRatingZodiacPresenter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private ExpertProfileCallsRatingZodiacPresenter.ViewHolder target;

  public ExpertProfileCallsRatingZodiacPresenter$ViewHolder_ViewBinding(
      ExpertProfileCallsRatingZodiacPresenter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing under source or the view has another class;
    // the quoted field name goes into that error. The names and ids cross here:
    // zodiacTitleTextView takes zodiac_sign_description, while zodiacSignTextView takes
    // zodiac_sign_title.
    target.zodiacTitleTextView = Utils.findRequiredViewAsType(source, R.id.zodiac_sign_description, "field 'zodiacTitleTextView'", TextView.class);
    target.zodiacSignTextView = Utils.findRequiredViewAsType(source, R.id.zodiac_sign_title, "field 'zodiacSignTextView'", TextView.class);
    target.zodiacSignIcon = Utils.findRequiredViewAsType(source, R.id.zodiac_sign_icon, "field 'zodiacSignIcon'", ImageView.class);
    target.ratingNumberTextView = Utils.findRequiredViewAsType(source, R.id.rating_number, "field 'ratingNumberTextView'", TextView.class);
    target.ratingTitleTextView = Utils.findRequiredViewAsType(source, R.id.rating_title, "field 'ratingTitleTextView'", TextView.class);
    target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.rating_icon, "field 'ratingIcon'", ImageView.class);
    target.callCountNumberTextView = Utils.findRequiredViewAsType(source, R.id.call_count_number, "field 'callCountNumberTextView'", TextView.class);
    target.callCountTitleTextView = Utils.findRequiredViewAsType(source, R.id.call_count_title, "field 'callCountTitleTextView'", TextView.class);
    target.ratingsView = Utils.findRequiredViewAsType(source, R.id.ratings_view, "field 'ratingsView'", LinearLayoutCompat.class);
    // mainView is found by id only, with no type check, so any View class is accepted.
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
  }

  @Override
  public void unbind() {
    ExpertProfileCallsRatingZodiacPresenter.ViewHolder target = this.target;
    // Throws IllegalStateException on a second call, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zodiacTitleTextView = null;
    target.zodiacSignTextView = null;
    target.zodiacSignIcon = null;
    target.ratingNumberTextView = null;
    target.ratingTitleTextView = null;
    target.ratingIcon = null;
    target.callCountNumberTextView = null;
    target.callCountTitleTextView = null;
    target.ratingsView = null;
    target.mainView = null;
  }
}
