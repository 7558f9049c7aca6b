/*
 * Connects a TransactionsFragment to the views inside a layout. The constructor looks up each view
 * by resource id in the source view, casts it and stores it in the fragment's fields. It also
 * wires the details button so a click calls the fragment's showDetails, and gathers eleven of the
 * text views into the textViews list. unbind reverses all of this by clearing every field and the
 * click listener, and it may run only once; the target and the held button view are the state the
 * two methods share.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set to null by unbind, which is how a second unbind is detected.
   */
  private TransactionsFragment target;

  /**
   * The details button view, kept so unbind can remove the click listener it was given.
   */
  private View view7f0a00d7;

  public TransactionsFragment_ViewBinding(final TransactionsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if no view has the id or the view is not of the
    // given class, so a layout that drops or retypes one of these views fails here at bind time
    // instead of leaving a null field.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    // Field names and ids differ here: selectedMonthTitle is bound to previous_month_title and
    // currMonth to month_title, while monthTitle uses the separate monthTitle id.
    target.selectedMonthTitle = Utils.findRequiredViewAsType(source, R.id.previous_month_title, "field 'selectedMonthTitle'", TextView.class);
    target.monthTitle = Utils.findRequiredViewAsType(source, R.id.monthTitle, "field 'monthTitle'", TextView.class);
    target.currMonth = Utils.findRequiredViewAsType(source, R.id.month_title, "field 'currMonth'", TextView.class);
    target.remainingCreditsTitle = Utils.findRequiredViewAsType(source, R.id.remaining_credits_title, "field 'remainingCreditsTitle'", TextView.class);
    target.remainingCredits = Utils.findRequiredViewAsType(source, R.id.remaining_credits, "field 'remainingCredits'", TextView.class);
    target.chargeTitle = Utils.findRequiredViewAsType(source, R.id.charge_title, "field 'chargeTitle'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", TextView.class);
    target.expensesTitle = Utils.findRequiredViewAsType(source, R.id.expenses_title, "field 'expensesTitle'", TextView.class);
    target.expenses = Utils.findRequiredViewAsType(source, R.id.expenses, "field 'expenses'", TextView.class);
    target.balanceTitle = Utils.findRequiredViewAsType(source, R.id.balance_title, "field 'balanceTitle'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // The button is looked up once as a plain View, so the same reference can both be cast into
    // detailsButton and receive the click listener.
    view = Utils.findRequiredView(source, R.id.details_button, "field 'detailsButton' and method 'showDetails'");
    target.detailsButton = Utils.castView(view, R.id.details_button, "field 'detailsButton'", Button.class);
    view7f0a00d7 = view;
    // DebouncingOnClickListener ignores repeat clicks that land in quick succession, so rapid taps
    // do not run showDetails several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter rather than this.target, so the listener keeps
        // its own hold on the fragment after this.target is cleared; that is why unbind must also
        // detach it.
        target.showDetails();
      }
    });
    target.selector = Utils.findRequiredViewAsType(source, R.id.month_selector, "field 'selector'", LinearLayoutCompat.class);
    target.details_lyt = Utils.findRequiredViewAsType(source, R.id.month_layout_details, "field 'details_lyt'", RelativeLayout.class);
    // The list is built from the views bound above, leaving out monthTitle. Every lookup here is
    // required and throws rather than returning null, so listFilteringNull never drops an entry
    // and the list always has eleven views in this order.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.month, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.previous_month_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.month_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.remaining_credits_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.remaining_credits, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.charge_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.charge, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.expenses_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.expenses, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.balance_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.balance, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    // The check reads a local copy, so this.target can be cleared before the fields are; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month = null;
    target.selectedMonthTitle = null;
    target.monthTitle = null;
    target.currMonth = null;
    target.remainingCreditsTitle = null;
    target.remainingCredits = null;
    target.chargeTitle = null;
    target.charge = null;
    target.expensesTitle = null;
    target.expenses = null;
    target.balanceTitle = null;
    target.balance = null;
    target.detailsButton = null;
    target.selector = null;
    target.details_lyt = null;
    target.textViews = null;

    // Without this, the button's listener would keep the fragment reachable through its captured
    // reference.
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
