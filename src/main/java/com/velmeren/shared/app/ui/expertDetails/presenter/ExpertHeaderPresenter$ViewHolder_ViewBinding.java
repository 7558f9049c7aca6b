/*
 * Connects an ExpertHeaderPresenter.ViewHolder to its row layout: the constructor looks up each
 * view by id in the given source view and stores it in the matching holder field, and unbind later
 * clears those fields. The holder's fields are usable only after the constructor has run, and
 * unbind succeeds only once.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertHeaderPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertHeaderPresenter.ViewHolder target;

  public ExpertHeaderPresenter$ViewHolder_ViewBinding(ExpertHeaderPresenter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, with the
    // field name in the message, instead of leaving the field null.
    target.codeTitle = Utils.findRequiredViewAsType(source, R.id.expert_detail_code, "field 'codeTitle'", TextView.class);
    target.availableText = Utils.findRequiredViewAsType(source, R.id.expert_detail_available_text_label, "field 'availableText'", TextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.expert_favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.notificationsIcon = Utils.findRequiredViewAsType(source, R.id.expert_notifications_icon, "field 'notificationsIcon'", ImageView.class);
    target.notificationsIconWarning = Utils.findRequiredViewAsType(source, R.id.expert_notifications_icon_warning, "field 'notificationsIconWarning'", ImageView.class);
    target.notificationsIconLayout = Utils.findRequiredView(source, R.id.expert_notifications_icon_layout, "field 'notificationsIconLayout'");
    target.expertImage = Utils.findRequiredViewAsType(source, R.id.expertImage, "field 'expertImage'", ImageView.class);
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
  }

  @Override
  public void unbind() {
    ExpertHeaderPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.codeTitle = null;
    target.availableText = null;
    target.favoriteIcon = null;
    target.notificationsIcon = null;
    target.notificationsIconWarning = null;
    target.notificationsIconLayout = null;
    target.expertImage = null;
    target.mainView = null;
  }
}
