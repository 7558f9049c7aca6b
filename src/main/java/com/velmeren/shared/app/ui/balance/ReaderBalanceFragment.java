/*
 * Shows the signed-in expert's balance amount and currency, or a not-available message for listed
 * countries. On view creation the fragment attaches itself to the injected presenter, draws the
 * locally cached profile at once, then asks the presenter to refresh it. The presenter turns on
 * the progress bar, and its success or failure callback hides it again. On success the new profile
 * is stored in LocalExpert before the screen is redrawn. Injection in onCreate must happen before
 * onViewCreated, where the presenter is first used.
 */
package com.velmeren.shared.app.ui.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.readerApp.Balance;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.drawer.ReaderDrawer;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.common.android.utils.extensions.ViewExtensions;

import common.android.utils.helpers.NavBarProvider;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import java.util.Arrays;

import javax.inject.Inject;

public class ReaderBalanceFragment extends BaseFragment implements IReaderBalanceView, NavBarProvider {

    @BindView(R.id.reader_balance_number)
    TextView numberText;
    @BindView(R.id.reader_balance_currency)
    TextView currencyText;
    @BindView(R.id.reader_balance_description)
    TextView descrText;
    @Inject
    ReaderBalancePresenter mReaderBalancePresenter;
    private ExpertProfile expertProfile;
    /**
     * Upper-case country codes whose experts see no balance figures; the profile's country is
     * upper-cased before the comparison.
     */
    String[] forbid_country =  { "NZ", "AU", "PK" };

    @BindView(R.id.reader_balance_progress_indicator)
    protected ProgressBar loadingIndicator;



    private void setPresenter() {
        mReaderBalancePresenter.setView(this);
    }
    /**
     * Detaches the presenter and cancels its requests before the base implementation runs, so a
     * late response cannot call back into this fragment.
     */
    @Override
    public void onDestroyView() {
        mReaderBalancePresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject field through the application component; without this,
        // mReaderBalancePresenter is null when onViewCreated uses it.
        ApplicationComponent component = getComponent(ApplicationComponent.class);
        component.inject(this);
    }



    @Override
    public void localize(){
        descrText.setText(Localization.getString(R.string.balance_content));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_balance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view must be set first, because getBalance returns early while no view is attached.
        setPresenter();


        ViewHelper.colorizeLoadingIndicator(loadingIndicator);
        loadingIndicator.setDrawingCacheEnabled(true);

        ReaderDrawer readerDrawer = ((MainActivity) getActivity()).getReaderDrawer();
        if(readerDrawer!=null) {
            readerDrawer.showTabbar(true);
        }
        // Drawing the cached profile first keeps the last known balance on screen even if the
        // refresh below fails.
        expertProfile = LocalExpert.getExpertProfile();
        updateExpertInfo();

        mReaderBalancePresenter.getBalance();
    }

    @Override
    public void onBalanceLoadSuccess(ExpertProfile profile) {
        // The new profile is stored globally and read back, so the screen shows exactly what
        // LocalExpert holds.
        LocalExpert.setExpertProfile(profile);
        this.expertProfile = LocalExpert.getExpertProfile();
        this.updateExpertInfo();
        ViewExtensions.hideViews(loadingIndicator);
    }

    @Override
    public void onBalanceLoadFailed(Exception e) {

        // Only the progress bar is hidden; whatever the cached profile showed stays on screen.
        ViewExtensions.hideViews(loadingIndicator);

    }

    @Override
    public void onUpdateProgress() {
        ViewExtensions.showViews(loadingIndicator);
    }


    @Override
    public int getMenuActionId() {
        return R.id.action_reader_balance;
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.balance_title);
    }



    @Override
    public void setFonts() {
        numberText.setTypeface(FontCache.RobotoBold.getFont());
        currencyText.setTypeface(FontCache.RobotoMedium.getFont());
        descrText.setTypeface(FontCache.RobotoMedium.getFont());
    }

    /**
     * Does nothing until both a profile and its balance exist. Example: country "nz" upper-cases
     * to "NZ" and matches the list, so number and currency are hidden and the description switches
     * to the not-available text; "US" shows amount and currency instead.
     */
    private void updateExpertInfo() {
        if (this.expertProfile == null) { return; }
        if (this.expertProfile.getBalance() == null) { return; }
        if(Arrays.asList(forbid_country).contains(this.expertProfile.getCountry().toUpperCase())){
            numberText.setVisibility(View.GONE);
            currencyText.setVisibility(View.GONE);
            descrText.setText(Localization.getString(R.string.balance_not_availible));

        }else {
            Balance balance = this.expertProfile.getBalance();
            numberText.setText(balance.getAmountString());
            currencyText.setText(balance.getCurrency());
        }
    }
}
