/*
 * Binds the views of an ExpertCallbackFragment's layout to its fields with Butterknife and wires
 * four taps to its methods. The base binding for BaseExpertCallFragment runs first. The
 * constructor finds each view by id in source; findRequiredView throws if an id is missing, naming
 * the field or method in the message. Each tap goes through a DebouncingOnClickListener, which
 * ignores a click that comes before the previous one has been handled. unbind undoes the work in
 * reverse: it clears the fields, removes the listeners from the kept views, then clears the base.
 * A second call to unbind throws.
 */
package com.velmeren.shared.app.ui.expertCallback;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.baseFragments.BaseExpertCallFragment_ViewBinding;

import common.android.utils.ui.NewTextInputLayout;

public class ExpertCallbackFragment_ViewBinding extends BaseExpertCallFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings are still
   * live.
   */
  private ExpertCallbackFragment target;
  /**
   * The four view_ fields keep the views that have listeners, so unbind can remove those listeners
   * after the target's fields are set to null.
   */
  private View view_call_button_call;
  private View view_expertCallbackMainOptionLayout;
  private View view_expertCallbackMainHoursLayout;
  private View view_expertCallbackOptionAddBtn;

  @UiThread
  public ExpertCallbackFragment_ViewBinding(final ExpertCallbackFragment target, View source) {
    // The base binding goes first, so the base class's fields are bound before any field of this
    // class.
    super(target, source);

    this.target = target;

    View view;
    // The view is found and cast in two steps because the uncast view is also kept for its
    // listener. castView throws if the view under that id is not a Button.
    view = Utils.findRequiredView(source, R.id.call_button_call, "field 'callBtn' and method 'onCallExpertClicked'");
    target.callBtn = Utils.castView(view, R.id.call_button_call, "field 'callBtn'", Button.class);
    view_call_button_call = view;
    // The listener calls the captured target directly. unbind removes this listener, so no tap
    // reaches the fragment after its bindings are cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallExpertClicked();
      }
    });
    // Two separate progress bars under different ids: the loading bar and the circled one.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.experts_call_back_loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    target.loadingIndicatorCircled = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingIndicatorCircled'", ProgressBar.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.expert_call_description, "field 'description'", TextView.class);
    target.queueAmount = Utils.findRequiredViewAsType(source, R.id.expert_call_queue_amount, "field 'queueAmount'", TextView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.expert_call_customer_phone_number, "field 'phoneNumberTv'", TextView.class);
    target.expertCallbackMainOptionText = Utils.findRequiredViewAsType(source, R.id.expertCallbackMainOptionText, "field 'expertCallbackMainOptionText'", TextView.class);
    target.expertCallbackMainHoursText = Utils.findRequiredViewAsType(source, R.id.expertCallbackMainHoursText, "field 'expertCallbackMainHoursText'", TextView.class);
    target.timeSlotList = Utils.findRequiredViewAsType(source, R.id.expertCallbackOptionTimeSlotList, "field 'timeSlotList'", RecyclerView.class);
    // The included layout is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.expertCallbackAdditionalInclude = Utils.findRequiredView(source, R.id.expertCallbackAdditionalInclude, "field 'expertCallbackAdditionalInclude'");
    target.expertCallbackOptionAddText = Utils.findRequiredViewAsType(source, R.id.expertCallbackOptionAddText, "field 'expertCallbackOptionAddText'", TextView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.viv_expert_callback_request_question_lyt, "field 'questionLayout'", NewTextInputLayout.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.viv_expert_callback_request_question, "field 'questionContent'", AppCompatEditText.class);
    // The hours layout is kept as a plain View and also wired to open the hours picker; the option
    // layout below is cast to ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.expertCallbackMainHoursLayout, "field 'expertCallbackMainHoursLayout' and method 'showMainHoursSellector'");
    target.expertCallbackMainHoursLayout = view;
    view_expertCallbackMainHoursLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMainHoursSellector();
      }
    });
    target.expertCallbackMainHoursTitle = Utils.findRequiredViewAsType(source, R.id.expertCallbackMainHoursTitle, "field 'expertCallbackMainHoursTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expertCallbackMainOptionLayout, "field 'expertCallbackMainOptionLayout' and method 'showMainOptionSellector'");
    target.expertCallbackMainOptionLayout = Utils.castView(view, R.id.expertCallbackMainOptionLayout, "field 'expertCallbackMainOptionLayout'", ConstraintLayout.class);
    view_expertCallbackMainOptionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMainOptionSellector();
      }
    });
    target.expertCallbackMainOptionTitle = Utils.findRequiredViewAsType(source, R.id.expertCallbackMainOptionTitle, "field 'expertCallbackMainOptionTitle'", TextView.class);
    target.expertCallbackOptionAddLayout = Utils.findRequiredViewAsType(source, R.id.expertCallbackOptionAddLayout, "field 'expertCallbackOptionAddLayout'", ConstraintLayout.class);
    target.expertCallbackMainInclude = Utils.findRequiredView(source, R.id.expertCallbackMainInclude, "field 'expertCallbackMainInclude'");
    // The add button has no field on the fragment, only a listener, so
    // view_expertCallbackOptionAddBtn is the one reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.expertCallbackOptionAddBtn, "method 'addNewTimeslot'");
    view_expertCallbackOptionAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewTimeslot();
      }
    });
  }

  @Override
  public void unbind() {
    ExpertCallbackFragment target = this.target;
    // A null target means unbind has already run; a second call throws IllegalStateException
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field, so a nested or repeated call fails at the check above.
    this.target = null;

    target.callBtn = null;
    target.loadingIndicator = null;
    target.loadingIndicatorCircled = null;
    target.description = null;
    target.queueAmount = null;
    target.phoneNumberTv = null;
    target.expertCallbackMainOptionText = null;
    target.expertCallbackMainHoursText = null;
    target.timeSlotList = null;
    target.expertCallbackAdditionalInclude = null;
    target.expertCallbackOptionAddText = null;
    target.questionLayout = null;
    target.questionContent = null;
    target.expertCallbackMainHoursLayout = null;
    target.expertCallbackMainHoursTitle = null;
    target.expertCallbackMainOptionLayout = null;
    target.expertCallbackMainOptionTitle = null;
    target.expertCallbackOptionAddLayout = null;
    target.expertCallbackMainInclude = null;

    // Listeners are removed through the kept views, because the target's fields were set to null
    // above and the add button never had one.
    view_call_button_call.setOnClickListener(null);
    view_call_button_call = null;
    view_expertCallbackMainOptionLayout.setOnClickListener(null);
    view_expertCallbackMainOptionLayout = null;
    view_expertCallbackMainHoursLayout.setOnClickListener(null);
    view_expertCallbackMainHoursLayout = null;
    view_expertCallbackOptionAddBtn.setOnClickListener(null);
    view_expertCallbackOptionAddBtn = null;

    // The base bindings are cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
