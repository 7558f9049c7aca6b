/*
 * Connects the fields of a Toolbar to the views inside a given layout and later releases them. The
 * constructor looks up each view by id under the source view, casting where a concrete type is
 * requested, and writes it straight into the Toolbar's fields; unbind then sets the same fields
 * back to null. The constructor must run before Toolbar code touches any of these fields, and
 * unbind may be called only once per instance.
 */
package com.velmeren.shared.app.ui.drawer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class Toolbar_ViewBinding implements Unbinder {
  /**
   * Holds the Toolbar while bindings are live; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private Toolbar target;

  /**
   * Every lookup is required: if an id is absent under source, or a view has the wrong class, the
   * lookup throws and the quoted field name appears in the error, so the layout must contain every
   * id listed here.
   */
  public Toolbar_ViewBinding(Toolbar target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.toolbar_title_right, "field 'titleRight'", TextView.class);
    // These five lookups take their ids from the R class of the com.daimajia.easing package rather
    // than the app's own R class; searchPlate is stored as a plain View without a cast.
    target.searchPlate = Utils.findRequiredView(source, com.daimajia.easing.R.id.search_plate, "field 'searchPlate'");
    target.searchEditText = Utils.findRequiredViewAsType(source, com.daimajia.easing.R.id.search_src_text, "field 'searchEditText'", EditText.class);
    target.searchCloseIcon = Utils.findRequiredViewAsType(source, com.daimajia.easing.R.id.search_close_btn, "field 'searchCloseIcon'", ImageView.class);
    target.voiceIcon = Utils.findRequiredViewAsType(source, com.daimajia.easing.R.id.search_voice_btn, "field 'voiceIcon'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, com.daimajia.easing.R.id.search_mag_icon, "field 'searchIcon'", ImageView.class);
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'filterIcon'", ImageView.class);
    // homeIconLayout, notificationAllLayout, settingsLayout and settingsImageView use the untyped
    // lookup, so only their presence is checked and each field receives a plain View.
    target.homeIconLayout = Utils.findRequiredView(source, R.id.home_icon_layout, "field 'homeIconLayout'");
    target.notificationAllIcon = Utils.findRequiredViewAsType(source, R.id.notification_all_imageview, "field 'notificationAllIcon'", ImageView.class);
    target.notificationAllLayout = Utils.findRequiredView(source, R.id.notification_all_layout, "field 'notificationAllLayout'");
    target.settingsLayout = Utils.findRequiredView(source, R.id.settingsLayout, "field 'settingsLayout'");
    target.settingsImageView = Utils.findRequiredView(source, R.id.settingsImageView, "field 'settingsImageView'");
    // From here on each lookup casts to a concrete widget type; if the layout changes
    // all_icon_view from LinearLayoutCompat to another container, for example, binding fails at
    // construction.
    target.allIconView = Utils.findRequiredViewAsType(source, R.id.all_icon_view, "field 'allIconView'", LinearLayoutCompat.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.leftIconTextView = Utils.findRequiredViewAsType(source, R.id.leftIconTextview, "field 'leftIconTextView'", TextView.class);
    target.leftIconImageView = Utils.findRequiredViewAsType(source, R.id.leftIconImageview, "field 'leftIconImageView'", ImageView.class);
    target.leftIconLayout = Utils.findRequiredViewAsType(source, R.id.leftIconLayout, "field 'leftIconLayout'", RelativeLayout.class);
    target.rightIconLayout = Utils.findRequiredViewAsType(source, R.id.rightIconLayout, "field 'rightIconLayout'", LinearLayoutCompat.class);
    target.rightIconTextView = Utils.findRequiredViewAsType(source, R.id.rightIconTextView, "field 'rightIconTextView'", TextView.class);
    // The qmail group is one container followed by seven ImageView icons, each with its own
    // required id.
    target.qmailRightIconLayout = Utils.findRequiredViewAsType(source, R.id.qmailRightIconLayout, "field 'qmailRightIconLayout'", LinearLayoutCompat.class);
    target.qmailRightIconAttach = Utils.findRequiredViewAsType(source, R.id.qmailRightIconAttach, "field 'qmailRightIconAttach'", ImageView.class);
    target.qmailRightIconShare = Utils.findRequiredViewAsType(source, R.id.qmailRightIconShare, "field 'qmailRightIconShare'", ImageView.class);
    target.qmailRightIconSend = Utils.findRequiredViewAsType(source, R.id.qmailRightIconSend, "field 'qmailRightIconSend'", ImageView.class);
    target.qmailRightIconDelete = Utils.findRequiredViewAsType(source, R.id.qmailRightIconDelete, "field 'qmailRightIconDelete'", ImageView.class);
    target.qmailRightIconReply = Utils.findRequiredViewAsType(source, R.id.qmailRightIconReply, "field 'qmailRightIconReply'", ImageView.class);
    target.qmailRightIconCreate = Utils.findRequiredViewAsType(source, R.id.qmailRightIconCreate, "field 'qmailRightIconCreate'", ImageView.class);
    target.qmailRightIconClose = Utils.findRequiredViewAsType(source, R.id.qmailRightIconClose, "field 'qmailRightIconClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    Toolbar target = this.target;
    // Reading target into a local first lets the method detect a repeated call and throw before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, in the same order, so the Toolbar keeps no
    // reference to the views once unbound; a field added to the constructor needs a matching line
    // here.
    target.title = null;
    target.titleRight = null;
    target.searchPlate = null;
    target.searchEditText = null;
    target.searchCloseIcon = null;
    target.voiceIcon = null;
    target.searchIcon = null;
    target.homeIcon = null;
    target.filterIcon = null;
    target.homeIconLayout = null;
    target.notificationAllIcon = null;
    target.notificationAllLayout = null;
    target.settingsLayout = null;
    target.settingsImageView = null;
    target.allIconView = null;
    target.mainLayout = null;
    target.leftIconTextView = null;
    target.leftIconImageView = null;
    target.leftIconLayout = null;
    target.rightIconLayout = null;
    target.rightIconTextView = null;
    target.qmailRightIconLayout = null;
    target.qmailRightIconAttach = null;
    target.qmailRightIconShare = null;
    target.qmailRightIconSend = null;
    target.qmailRightIconDelete = null;
    target.qmailRightIconReply = null;
    target.qmailRightIconCreate = null;
    target.qmailRightIconClose = null;
  }
}
