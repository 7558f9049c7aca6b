/*
 * Binds the availability fragment's view fields to views looked up by id inside a given root view.
 * It also sends clicks on the calls and chats switches to the fragment's callSelected and
 * chatsSelected. The constructor does every lookup at once, and unbind undoes it by clearing each
 * field and removing the two click listeners. unbind may run only once per binding, and the two
 * switch views are kept in their own fields so unbind can still reach them.
 */
package com.velmeren.shared.app.ui.availability;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class ReaderAvailabilityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks this binding as already cleared.
   */
  private ReaderAvailabilityFragment target;

  /**
   * Held so unbind can detach the click listener even after the fragment's callsSwitch field has
   * been nulled.
   */
  private View callsSwitchViewRef;

  private View chatsSwitchViewRef;

  public ReaderAvailabilityFragment_ViewBinding(final ReaderAvailabilityFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from source or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.readerImageCall = Utils.findRequiredViewAsType(source, R.id.reader_dash_call, "field 'readerImageCall'", ImageView.class);
    target.readerImageChat = Utils.findRequiredViewAsType(source, R.id.reader_dash_chat, "field 'readerImageChat'", ImageView.class);
    target.readerImage0900 = Utils.findRequiredViewAsType(source, R.id.reader_dash_0900, "field 'readerImage0900'", ImageView.class);
    target.readerImageFree = Utils.findRequiredViewAsType(source, R.id.reader_dash_free, "field 'readerImageFree'", ImageView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.reader_avail_call_lyt, "field 'callLayout'", LinearLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.reader_avail_chat_lyt, "field 'chatLayout'", LinearLayout.class);
    target.prsLayout = Utils.findRequiredViewAsType(source, R.id.reader_avail_prs_lyt, "field 'prsLayout'", LinearLayout.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.reader_avail_free_lyt, "field 'freeLayout'", LinearLayout.class);
    // Looked up as a plain View first, so the same reference can be cast into the Switch field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.calls_switch, "field 'callsSwitch' and method 'callSelected'");
    target.callsSwitch = Utils.castView(view, R.id.calls_switch, "field 'callsSwitch'", Switch.class);
    callsSwitchViewRef = view;
    // The debouncing listener keeps rapid repeated taps from calling callSelected several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.chats_switch, "field 'chatsSwitch' and method 'chatsSelected'");
    target.chatsSwitch = Utils.castView(view, R.id.chats_switch, "field 'chatsSwitch'", Switch.class);
    chatsSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chatsSelected();
      }
    });
    // These two switches only get their fields set; no click listener is attached to them here.
    target.prsSwitch = Utils.findRequiredViewAsType(source, R.id.prs_switch, "field 'prsSwitch'", Switch.class);
    target.freeSwitch = Utils.findRequiredViewAsType(source, R.id.free_switch, "field 'freeSwitch'", Switch.class);
    // Optional lookup: loadingIndicator is null when the layout has no view with this id, so
    // fragment code must check it before use.
    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.reader_avail_progress_indicator, "field 'loadingIndicator'", ProgressBar.class);
    target.callText = Utils.findRequiredViewAsType(source, R.id.reader_service_call_text, "field 'callText'", TextView.class);
    target.chatText = Utils.findRequiredViewAsType(source, R.id.reader_service_chat_text, "field 'chatText'", TextView.class);
    target.prsText = Utils.findRequiredViewAsType(source, R.id.reader_service_prs_text, "field 'prsText'", TextView.class);
    target.freeText = Utils.findRequiredViewAsType(source, R.id.reader_service_free_text, "field 'freeText'", TextView.class);
    // textViews holds the same four TextViews as callText, chatText, prsText and freeText, in that
    // order; listFilteringNull drops nulls, though every lookup here is required and cannot yield
    // null.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.reader_service_call_text, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reader_service_chat_text, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reader_service_prs_text, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reader_service_free_text, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    ReaderAvailabilityFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.readerImageCall = null;
    target.readerImageChat = null;
    target.readerImage0900 = null;
    target.readerImageFree = null;
    target.callLayout = null;
    target.chatLayout = null;
    target.prsLayout = null;
    target.freeLayout = null;
    target.callsSwitch = null;
    target.chatsSwitch = null;
    target.prsSwitch = null;
    target.freeSwitch = null;
    target.loadingIndicator = null;
    target.callText = null;
    target.chatText = null;
    target.prsText = null;
    target.freeText = null;
    target.textViews = null;

    // Listeners are removed through the saved view references, because the fragment's switch
    // fields were nulled just above.
    callsSwitchViewRef.setOnClickListener(null);
    callsSwitchViewRef = null;
    chatsSwitchViewRef.setOnClickListener(null);
    chatsSwitchViewRef = null;
  }
}
