/*
 * Shows a one-month account summary: income, costs and remaining credit for a chosen month, plus
 * the current balance when that month is today's. The month TextView text holds the selected
 * month. Picking an entry from the selector's context menu rewrites that text. downloadAccountData
 * then parses the text into a yyyyMM integer and asks the injected presenter to load it. The
 * presenter calls back onTransactionsReceived or onTransactionsFailedToRecieve. Injection in
 * onCreate and setView in onViewCreated must both come before the first load. The loaded Account
 * and the month text are saved across recreation, so a restore can skip the reload.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.account.Account;
import com.velmeren.shared.app.presenters.TransactionsPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.horoscope.CustomTypefaceSpan;
import com.velmeren.shared.app.views.TransactionsView;
import com.common.android.utils.extensions.CalendarExtensions;
import com.common.android.utils.extensions.ViewExtensions;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TransactionsFragment extends BaseFragment implements TransactionsView{
    @Override
    public String getTitle() {
        return Localization.getString(R.string.account_transaction_cell_title);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.gA_Screen_Name_Account_Transaction);
    }

    @BindView(R.id.month_title) TextView currMonth;
    @BindView(R.id.balance) TextView balance;
    @BindView(R.id.details_button) Button detailsButton;
    @BindView(R.id.month_layout_details) RelativeLayout details_lyt;
    @BindView(R.id.previous_month_title) TextView selectedMonthTitle;
    @BindView(R.id.monthTitle) TextView monthTitle;
    @BindView(R.id.remaining_credits_title) TextView remainingCreditsTitle;
    @BindView(R.id.remaining_credits) TextView remainingCredits;
    @BindView(R.id.charge_title) TextView chargeTitle;
    @BindView(R.id.charge) TextView charge;
    @BindView(R.id.expenses_title) TextView expensesTitle;
    @BindView(R.id.expenses) TextView expenses;
    @BindView(R.id.balance_title) TextView balanceTitle;
    @BindView(R.id.month) TextView month;
    @BindView(R.id.month_selector) LinearLayoutCompat selector;

    /**
     * Formats the labels of the context-menu months and the month text written after a menu pick.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("MMMM yyyy", IEnvironment.getLocale());

    /***
     * checks if the given date and today are in the same month,
     * which tells whether the account for this month needs updating
     */
    public Integer convertDateToInt(Calendar today) {
        Calendar nowDate = DatePickerFragment.DateFormat.getCalendar();
        // The flag is a side effect of every conversion; onTransactionsReceived reads it later to
        // decide whether to refresh the current-balance header.
        accountThisMonthRequested = (today.get(Calendar.MONTH) + today.get(Calendar.YEAR))
                == (nowDate.get(Calendar.MONTH) + nowDate.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence +1. For example, year 2024 with MONTH 2 formats as
        // "202403" and returns 202403.
        return Integer.valueOf(String.format("%04d%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1));
    }

    @BindViews({R.id.month, R.id.previous_month_title, R.id.month_title, R.id.remaining_credits_title,
            R.id.remaining_credits, R.id.charge_title, R.id.charge, R.id.expenses_title, R.id.expenses,
            R.id.balance_title, R.id.balance}) protected List<TextView> textViews;

    /**
     * Bundle key for the displayed month text; onViewCreated reads it back on restore.
     */
    public static final String SELECTED_DATE = "selected_date";
    private String selectedMonth;
    /**
     * Number of past months offered in the menu. The loop in onCreateContextMenu reads months[0]
     * to months[amount-1], so this value must not exceed the array length.
     */
    private int amount;
    private Date[] months;
    private Account selectedAccount;
    /**
     * Set by convertDateToInt whenever a month is converted, and cleared by updateThisMonth once
     * the header is refreshed.
     */
    private boolean accountThisMonthRequested = false;
    @Inject
    TransactionsPresenter mTransactionsPresenter;

    @Override
    protected int getLayout(){
        return R.layout.fragment_transactions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Fills mTransactionsPresenter. This must run before onViewCreated calls setPresenter, or
        // that call fails on a null field.
        getComponent(ApplicationComponent.class).inject(this);
        amount = 3;
        // The month list is computed once per fragment instance, so it does not advance if the
        // fragment stays alive across a month change.
        months = CalendarExtensions.getPastMonths(amount);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before any load, so the presenter's callbacks reach this fragment.
        setPresenter();
        // On restore, a saved account is shown without reloading. Without one, or on a fresh
        // start, data is downloaded.
        if (savedInstanceState != null){
            // Restores the text that onPause captured and onSaveInstanceState stored.
            month.setText(savedInstanceState.getString(SELECTED_DATE));
            selectedAccount = savedInstanceState.getParcelable(Account.TAG);
            if (selectedAccount != null) {
                updateWithSelectedMonth();
            } else {
                downloadAccountData();
            }
        } else {
            // On a fresh start, shows the current month in the YYYYMMMM format that
            // getFormattedDate parses back.
            month.setText(DatePickerFragment.DateFormat.YYYYMMMM.format(DatePickerFragment.DateFormat.getTime()));
            downloadAccountData();
        }
        setDatePickerListener();
        // Sends the screen-visit event on every view creation, including restores.
        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_MyBalance));
    }

    private void setPresenter() {
        mTransactionsPresenter.setView(this);
    }

    @Override
    public void onDestroyView() {
        // Lets the presenter release this view before the bound views are torn down.
        mTransactionsPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // onSaveInstanceState writes this field instead of reading the view, so the month text is
        // captured here while the view still exists.
        selectedMonth = month.getText().toString().trim();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString(SELECTED_DATE, selectedMonth);
        // The account is saved only once loaded. Without it, the restore path in onViewCreated
        // downloads again.
        if (selectedAccount != null) {
            savedInstanceState.putParcelable(Account.TAG, selectedAccount);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        Activity activity = getActivity();
        if (activity == null){
            return;
        }
        activity.getMenuInflater().inflate(R.menu.transaction_menu, menu);

        // Appends one item per past month after the inflated menu entries.
        for (int i = 0; i < amount; i++) {
            SpannableString monthAndYear = new SpannableString(DATE_FORMATTER.format(months[i]));
            CharSequence fontLookingText;
            AlignmentSpan.Standard aligmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
            monthAndYear.setSpan(aligmentSpan, 0, monthAndYear.length(), 0);
            fontLookingText = setFontToTitle(monthAndYear.toString());
            // The item id is the month's start in epoch seconds cast to int. onContextItemSelected
            // turns it back into milliseconds, so the id both identifies the item and carries its
            // date.
            menu.add(0, (int)(months[i].getTime()/1000), 0, fontLookingText);
        }
    }

    /**
     * Wraps the whole title in a single CustomTypefaceSpan with the special regular font.
     */
    private SpannableStringBuilder setFontToTitle(String string) {
        Typeface typeface = FontType.REGULAR_AUTO_SPECIAL.getFont();
        CustomTypefaceSpan titleTypeface = new CustomTypefaceSpan(null, typeface);
        SpannableStringBuilder styledTitle = new SpannableStringBuilder(string);
        styledTitle.setSpan(titleTypeface, 0, string.length(), 0);
        return styledTitle;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Calendar cal = DatePickerFragment.DateFormat.getCalendar();
        // The cast to long comes before the multiply. Without it, an id such as 1709251200 times
        // 1000 would overflow int, whose maximum is 2147483647.
        cal.setTimeInMillis((long)item.getItemId()*1000);
        month.setText(DATE_FORMATTER.format(cal.getTime()));
        // The reload re-reads the text just written. If YYYYMMMM cannot parse it, getFormattedDate
        // falls back to the unchanged calendar.
        downloadAccountData();
        return true;
    }

    private void setDatePickerListener() {
        selector.setOnKeyListener(null);
        // The selector opens its month list as a context menu; selecting an item lands in
        // onContextItemSelected.
        ViewExtensions.addContextMenu(selector, this);
    }

    private void downloadAccountData() {
        mTransactionsPresenter.loadTransactions(getFormattedDate());
    }

    /**
     * Returns the displayed month as yyyyMM, such as 202403. Through convertDateToInt, it also
     * sets accountThisMonthRequested.
     */
    private int getFormattedDate() {
        String value = month.getText().toString().trim();
        Calendar cal = DatePickerFragment.DateFormat.getCalendar();
        try {
            cal.setTime(DatePickerFragment.DateFormat.YYYYMMMM.parse(value));
            return convertDateToInt(cal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertDateToInt(cal);
    }

    private void updateWithSelectedMonth() {
        // Returns when no account is loaded yet or the views are not bound, such as after a
        // callback that comes in late.
        if (selectedAccount == null || month == null){
            return;
        }

        if (selectedMonthTitle != null){
            selectedMonthTitle.setText(month.getText().toString().trim());
        }

        if (charge != null){
            float incomes = selectedAccount.getSumIncomes();
            charge.setText(ViewHelper.formatCurrency(incomes));
        }
        if (expenses != null){
            float costs = selectedAccount.getSumCosts();
            expenses.setText(ViewHelper.formatCurrency(costs));
        }
        if (remainingCredits != null){
            final float lastCreditUntil = selectedAccount.getBalanceUntil();
            remainingCredits.setText(ViewHelper.formatCurrency(lastCreditUntil));
        }

        // The details button is shown only after figures for a loaded account are on screen.
        ViewExtensions.showViews(new View[]{detailsButton});
    }

    private void updateThisMonth() {
        if (selectedAccount == null){
            return;
        }

        // Reset after use; the next load sets it again through convertDateToInt.
        accountThisMonthRequested = false;

        if (balance != null){
            float balanceUntil = selectedAccount.getBalanceUntil();
            balance.setText(ViewHelper.formatCurrency(balanceUntil));
        }
        if (currMonth != null){
            // The header shows today's date in long form, not the selected month.
            Date today = DatePickerFragment.DateFormat.getCalendar().getTime();
            currMonth.setText(ViewHelper.formatDate(today, DateFormat.LONG));
        }
    }

    @Override
    public void setFonts() {
        super.setFonts();
        com.velmeren.shared.app.base.ViewExtensions.setFont(monthTitle, FontType.REGULAR_AUTO_SPECIAL.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(selectedMonthTitle, FontType.REGULAR_AUTO.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(selectedMonthTitle, FontType.REGULAR_AUTO_SPECIAL.getFont());

        com.velmeren.shared.app.base.ViewExtensions.setFont(remainingCreditsTitle, FontType.REGULAR_AUTO.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(remainingCredits, FontType.REGULAR_AUTO_SPECIAL.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(chargeTitle, FontType.REGULAR_AUTO.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(charge, FontType.REGULAR_AUTO_SPECIAL.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(expensesTitle, FontType.REGULAR_AUTO.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(expenses, FontType.REGULAR_AUTO_SPECIAL.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(currMonth, FontType.REGULAR_AUTO_SPECIAL.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(balanceTitle, FontType.REGULAR_AUTO.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(balance, FontType.REGULAR_AUTO_SPECIAL.getFont());
        com.velmeren.shared.app.base.ViewExtensions.setFont(detailsButton, FontType.BOLD_AUTO_SPECIAL.getFont());
    }

    @Override
    public void localize() {
        Localization.localizeWith(remainingCreditsTitle, R.string.account_footer_cell_label_title);
        Localization.localizeWith(chargeTitle, R.string.account_cell_income_label_title);
        Localization.localizeWith(expensesTitle, R.string.account_cell_cost_label_title);
        Localization.localizeWith(balanceTitle, R.string.account_cell_ballance_label_title);
        Localization.localizeWith(detailsButton, R.string.account_transaction_button_label);
    }

    @OnClick(R.id.details_button)
    void showDetails(){
        Bundle args = new Bundle();
        // Passes the loaded account under Account.TAG and the month text under "DATE" to the
        // details screen.
        args.putParcelable(Account.TAG, selectedAccount);
        args.putString("DATE", month.getText().toString().trim());
        TransactionDetailsFragment transactionFragment = new TransactionDetailsFragment();
        transactionFragment.setArguments(args);
        addFragmentByAddingToBackstack(getActivity(), transactionFragment);
    }

    @Override
    public void onTransactionsReceived(Account account) {
        // Stored before the isAdded check, so the result is kept for onSaveInstanceState even when
        // the fragment is detached.
        selectedAccount = account;
        if (!isAdded()){
            return;
        }
        // A null account hides the figures and shows an error dialog. Because selectedAccount is
        // now null, a later restore downloads again.
        if (account == null){
            details_lyt.setVisibility(View.INVISIBLE);
            DialogFactory.createErrorDialog(Localization.getString(R.string.transaction_not_avail)).show();
            return;
        }
        details_lyt.setVisibility(View.VISIBLE);
        // The current-balance header is refreshed only when the requested month was the current
        // one.
        if (accountThisMonthRequested){
            updateThisMonth();
        }
        updateWithSelectedMonth();
    }

    @Override
    public void onTransactionsFailedToRecieve(Exception e) {
        e.printStackTrace();
        // The failure goes to Extensions.toCrashlyticsAndLogout; the fragment's own views are left
        // as they are.
        Extensions.toCrashlyticsAndLogout(e);
    }
}
