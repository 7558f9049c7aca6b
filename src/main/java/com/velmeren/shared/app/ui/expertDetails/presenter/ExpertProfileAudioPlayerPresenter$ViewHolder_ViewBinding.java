/*
 * Binds the five views of an ExpertProfileAudioPlayerPresenter.ViewHolder to the audio player row:
 * the constructor finds each by id in the source view and assigns it to the holder, and unbind
 * releases them. After unbind the holder's fields are null, which the holder's detach handler
 * checks before it reads the timer.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ExpertProfileAudioPlayerPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertProfileAudioPlayerPresenter.ViewHolder target;

  public ExpertProfileAudioPlayerPresenter$ViewHolder_ViewBinding(
      ExpertProfileAudioPlayerPresenter.ViewHolder target, View source) {
    this.target = target;

    // A missing view or a view of the wrong class makes Utils throw, with the field name in the
    // message.
    target.btnPlayAudioPlayer = Utils.findRequiredViewAsType(source, R.id.expert_btnplay_audio_player, "field 'btnPlayAudioPlayer'", ImageButton.class);
    target.btnPlayClickLayout = Utils.findRequiredViewAsType(source, R.id.expert_btnplay_layout, "field 'btnPlayClickLayout'", ConstraintLayout.class);
    target.progressbarAudioPlayer = Utils.findRequiredViewAsType(source, R.id.expert_seekbar_audio_player, "field 'progressbarAudioPlayer'", ProgressBar.class);
    target.timerAudioPlayer = Utils.findRequiredViewAsType(source, R.id.expert_timer_audio_player, "field 'timerAudioPlayer'", TextView.class);
    target.timerProgressDialog = Utils.findRequiredViewAsType(source, R.id.expert_timer_progress_dialog, "field 'timerProgressDialog'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ExpertProfileAudioPlayerPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so only the first unbind succeeds and any
    // later one throws.
    this.target = null;

    target.btnPlayAudioPlayer = null;
    target.btnPlayClickLayout = null;
    target.progressbarAudioPlayer = null;
    target.timerAudioPlayer = null;
    target.timerProgressDialog = null;
  }
}
