/*
 * Binds the reader dashboard layout to a ReaderOverviewFragment. The constructor fills 33 fields,
 * which are 32 single views plus one list of text views. It also attaches six click listeners that
 * call availSelected, pauseSelected, rotaSelected, servicesSelected, noteSelected and
 * phoneSelected. The services, note and phone targets have no fragment field, so their views are
 * kept only here. unbind runs once: it nulls every bound field and then detaches all six
 * listeners.
 */
package com.velmeren.shared.app.ui.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderOverviewFragment_ViewBinding implements Unbinder {
  private ReaderOverviewFragment target;

  /**
   * Each of these six fields holds a view whose click listener was set in the constructor, so
   * unbind can remove the listener even where the fragment stores no field for that view.
   */
  private View view2131363080;

  private View view2131363125;

  private View view2131363103;

  private View view2131363083;

  private View view2131363085;

  private View view2131363090;

  public ReaderOverviewFragment_ViewBinding(final ReaderOverviewFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field name if the id is missing or the view has
    // another type, so a mismatched layout fails during binding.
    target.readerImageCall = Utils.findRequiredViewAsType(source, R.id.reader_dash_call, "field 'readerImageCall'", ImageView.class);
    target.readerImageChat = Utils.findRequiredViewAsType(source, R.id.reader_dash_chat, "field 'readerImageChat'", ImageView.class);
    target.readerImage0900 = Utils.findRequiredViewAsType(source, R.id.reader_dash_0900, "field 'readerImage0900'", ImageView.class);
    target.readerImageFree = Utils.findRequiredViewAsType(source, R.id.reader_dash_free, "field 'readerImageFree'", ImageView.class);
    target.readerImageView = Utils.findRequiredViewAsType(source, R.id.reader_image, "field 'readerImageView'", ImageView.class);
    target.readerName = Utils.findRequiredViewAsType(source, R.id.reader_name, "field 'readerName'", TextView.class);
    target.readerAvailImage = Utils.findRequiredViewAsType(source, R.id.reader_avail_image, "field 'readerAvailImage'", ImageView.class);
    target.readerAvailStatus = Utils.findRequiredViewAsType(source, R.id.reader_avail_status, "field 'readerAvailStatus'", TextView.class);
    target.readerActiveNumber = Utils.findRequiredViewAsType(source, R.id.reader_active_number, "field 'readerActiveNumber'", TextView.class);
    // The switch is bound with a click listener, not a checked-change listener, so availSelected
    // runs on clicks only and not when setChecked is called in code.
    view = Utils.findRequiredView(source, R.id.reader_availability_switcher, "field 'readerAvailSwitcher' and method 'availSelected'");
    target.readerAvailSwitcher = Utils.castView(view, R.id.reader_availability_switcher, "field 'readerAvailSwitcher'", Switch.class);
    view2131363080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.availSelected();
      }
    });
    // The pause switch follows the same pattern: it is stored as a field and its clicks go to
    // pauseSelected.
    view = Utils.findRequiredView(source, R.id.reader_pause_switcher, "field 'readerPauseSwitcher' and method 'pauseSelected'");
    target.readerPauseSwitcher = Utils.castView(view, R.id.reader_pause_switcher, "field 'readerPauseSwitcher'", Switch.class);
    view2131363125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseSelected();
      }
    });
    target.readerNote = Utils.findRequiredViewAsType(source, R.id.reader_note, "field 'readerNote'", TextView.class);
    target.callsLayout = Utils.findRequiredViewAsType(source, R.id.calls_layout, "field 'callsLayout'", LinearLayout.class);
    target.chatsLayout = Utils.findRequiredViewAsType(source, R.id.chats_layout, "field 'chatsLayout'", LinearLayout.class);
    target.prsLayout = Utils.findRequiredViewAsType(source, R.id.prs_layout, "field 'prsLayout'", LinearLayout.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", LinearLayout.class);
    // The whole rota row is the click target, and the same view is stored both as rotaLayout and
    // in view2131363103 for unbinding.
    view = Utils.findRequiredView(source, R.id.reader_rota_layout, "field 'rotaLayout' and method 'rotaSelected'");
    target.rotaLayout = Utils.castView(view, R.id.reader_rota_layout, "field 'rotaLayout'", LinearLayout.class);
    view2131363103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotaSelected();
      }
    });
    // An optional lookup returns null when the layout has no such id, so the fragment must check
    // loadingIndicator and refreshLayout for null before using them.
    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.reader_dashboard_progress_indicator, "field 'loadingIndicator'", ProgressBar.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.reader_overview_title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.reader_overview_title_2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.reader_overview_title_3, "field 'title3'", TextView.class);
    target.dashCall = Utils.findRequiredViewAsType(source, R.id.reader_dash_call_text, "field 'dashCall'", TextView.class);
    target.dashChat = Utils.findRequiredViewAsType(source, R.id.reader_dash_chat_text, "field 'dashChat'", TextView.class);
    target.dash0900 = Utils.findRequiredViewAsType(source, R.id.reader_dash_0900_text, "field 'dash0900'", TextView.class);
    target.dashFree = Utils.findRequiredViewAsType(source, R.id.reader_dash_free_text, "field 'dashFree'", TextView.class);
    target.pauseText = Utils.findRequiredViewAsType(source, R.id.reader_pause_text, "field 'pauseText'", TextView.class);
    target.activeText = Utils.findRequiredViewAsType(source, R.id.reader_active_text, "field 'activeText'", TextView.class);
    target.platformText = Utils.findRequiredViewAsType(source, R.id.reader_platform_text, "field 'platformText'", TextView.class);
    target.activePlatform = Utils.findRequiredViewAsType(source, R.id.reader_active_platform, "field 'activePlatform'", TextView.class);
    target.rotaTitleText = Utils.findRequiredViewAsType(source, R.id.reader_rota_title, "field 'rotaTitleText'", TextView.class);
    target.rotaEditText = Utils.findRequiredViewAsType(source, R.id.reader_rota_edit, "field 'rotaEditText'", TextView.class);
    // The description names only a method because no field holds this view. The note button and
    // the phone row below work the same way.
    view = Utils.findRequiredView(source, R.id.reader_services_button, "method 'servicesSelected'");
    view2131363083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.servicesSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_note_button, "method 'noteSelected'");
    view2131363085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_phone_layout, "method 'phoneSelected'");
    view2131363090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneSelected();
      }
    });
    // Collects sixteen text views into one list. Every lookup is required, so none are dropped.
    // reader_availability_text is bound only through this list. The other fifteen views are the
    // same objects as the individual fields above, so code that loops over the list changes those
    // views too.
    target.textViews = Utils.listFilteringNull(Utils.<TextView>findRequiredViewAsType(source, R.id.reader_name, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_avail_status, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_note, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_overview_title_1, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_overview_title_2, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_overview_title_3, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_availability_text, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_pause_text, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_active_text, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_dash_call_text, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_dash_chat_text, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_dash_0900_text, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_dash_free_text, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_platform_text, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_rota_title, "field 'textViews'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.reader_rota_edit, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    ReaderOverviewFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners, so after this the fragment holds none of these
    // views.
    target.readerImageCall = null;
    target.readerImageChat = null;
    target.readerImage0900 = null;
    target.readerImageFree = null;
    target.readerImageView = null;
    target.readerName = null;
    target.readerAvailImage = null;
    target.readerAvailStatus = null;
    target.readerActiveNumber = null;
    target.readerAvailSwitcher = null;
    target.readerPauseSwitcher = null;
    target.readerNote = null;
    target.callsLayout = null;
    target.chatsLayout = null;
    target.prsLayout = null;
    target.freeLayout = null;
    target.rotaLayout = null;
    target.loadingIndicator = null;
    target.refreshLayout = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.dashCall = null;
    target.dashChat = null;
    target.dash0900 = null;
    target.dashFree = null;
    target.pauseText = null;
    target.activeText = null;
    target.platformText = null;
    target.activePlatform = null;
    target.rotaTitleText = null;
    target.rotaEditText = null;
    target.textViews = null;

    // Removing each listener drops the captured fragment reference, which is why the six views
    // were kept in fields.
    view2131363080.setOnClickListener(null);
    view2131363080 = null;
    view2131363125.setOnClickListener(null);
    view2131363125 = null;
    view2131363103.setOnClickListener(null);
    view2131363103 = null;
    view2131363083.setOnClickListener(null);
    view2131363083 = null;
    view2131363085.setOnClickListener(null);
    view2131363085 = null;
    view2131363090.setOnClickListener(null);
    view2131363090 = null;
  }
}
