/*
 * Lists the user's promotions, each paired with the matching expert. The data is loaded in two
 * steps through an injected presenter: fetchLatestData asks for promotions, onPromotionsLoaded
 * keeps them in a field and, if there are any, asks for all experts, and onAllExpertsLoaded joins
 * the two by expert number into adapter rows. Each failure path stops the progress indicators and
 * updates the empty view. Tapping a row opens the expert's detail screen, and the empty-state
 * button opens the full expert list.
 */
package com.velmeren.shared.app.ui.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.zbra.androidlinq.Linq;

import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.model.promotion.Promotions;
import com.velmeren.shared.app.presenters.PromotionListPresenter;
import com.velmeren.shared.app.ui.baseFragments.ListFragment;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.views.PromotionListView;
import com.common.android.utils.extensions.ViewExtensions;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import java.util.List;

import javax.inject.Inject;

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class PromotionListFragment extends ListFragment implements PromotionListView {
    /**
     * Injected in onCreate; it must be set before onViewCreated registers this view with it and
     * starts loading.
     */
    @Inject PromotionListPresenter mPromotionListPresenter;

    /**
     * Promotions from the last successful load, kept between the two load steps so
     * onAllExpertsLoaded can match them to experts.
     */
    List<Promotion>                   promotions;
    PresenterAdapter<PromotionExpert> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public String getScreenName() {
        return getContext().getString(R.string.gA_Screen_Name_Promotions);
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.menu_title_promotions);
    }

    @Override
    public void localize() {
        Localization.localizeWith(emptyText, R.string.promotions_empty_list);
        emptyTextButton.setText(Localization.getString(R.string.button_to_full_experts_list_home));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is registered before fetchLatestData so the presenter's callbacks reach this
        // fragment.
        setPresenter();
        adapter = new PresenterAdapter<>();
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(createOnItemClickListener());

        fetchLatestData();

        EventTracker.getInstance().track(getString(R.string.gA_Label_My_Belrozo_My_Promotions), getString(R.string.gA_Category_OnClick), getString(R.string.gA_Event_Page_Selected), getString(R.string.gA_Label_My_Belrozo_My_Promotions));
        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_MyOffers));
    }

    private void setPresenter() {
        mPromotionListPresenter.setView(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is told to stop before the view is torn down.
        mPromotionListPresenter.onDestroy();
        super.onDestroyView();
    }

    private OnItemClickListener<PromotionExpert> createOnItemClickListener() {
        // Passes only the row's expert, which may be null when no listing matched the promotion.
        return (item, view, position) -> onExpertClick(item.expert);
    }

    /**
     * A null expert is ignored. Otherwise the expert is handed to the detail screen as a
     * Parcelable under the key "ContentItemForList", and that screen is added to the back stack.
     */
    private void onExpertClick(ContentItemForList contentItemForList) {
        if (contentItemForList == null) {
            return;
        }
        DetailedExpertFragment fragment = new DetailedExpertFragment();
        Bundle args = new Bundle();
        args.putParcelable("ContentItemForList", contentItemForList);
        fragment.setArguments(args);

        changeFragmentByAddingToBackstack(requireActivity(), fragment);
    }

    private void getPromotions() {
        mPromotionListPresenter.loadPromotions();
    }

    /**
     * Turns on both progress indicators, which stay on until a load callback below turns them off.
     */
    @Override
    public void fetchLatestData() {
        animateProgressBar(true);
        setRefreshing(true);
        getPromotions();
    }

    private void downloadExperts() {
        mPromotionListPresenter.loadAllExperts();
    }

    @Override
    public void onPromotionsLoaded(List<Promotion> promotions) {
        // Rows from an earlier load are removed first, so a refresh does not duplicate them.
        adapter.clear();
        adapter.notifyDataSetChanged();
        this.promotions = promotions;

        // Experts are downloaded only when there is at least one promotion; an empty or null list
        // ends loading here.
        if (promotions != null && promotions.size() > 0) {
            downloadExperts();
        } else {
            animateProgressBar(false);
            setRefreshing(false);
            // The adapter was just cleared, so its item count is 0 and the condition passed is
            // false.
            ViewExtensions.hideViewsCompletely(adapter.getItemCount() != 0, emptyInfo);
        }

        // The result is also stored on LocalUser, even when it is null or empty.
        LocalUser.setUserPromotions(new Promotions().setPromotions(promotions));
        String url = ViewHelper.getPromotionUrl(promotions);
        if (!TextUtils.isEmpty(url)) {
            // The header URL's "XXXX" token is replaced with "1080" before it is loaded; without a
            // URL the header is hidden.
            ViewHelper.updateListViewHeader(url.replace("XXXX", "1080"), headerImage);
        } else {
            ViewExtensions.hideViewsCompletely(headerImage);
        }
    }

    /**
     * Passes the error to Extensions.toCrashlyticsAndLogout, shows an error dialog, clears the
     * stored promotions, hides the header and shows the empty view.
     */
    @Override
    public void onPromotionsFailedToLoad(Exception e) {
        Extensions.toCrashlyticsAndLogout(e);
        e.printStackTrace();
        DialogFactory.createCommonResponseErrorDialog(e).show();
        ViewExtensions.hideViewsCompletely(headerImage);
        LocalUser.setUserPromotions(null);
        animateProgressBar(false);
        setRefreshing(false);
        ViewExtensions.showViews(emptyInfo);
    }

    /**
     * Only promotions with a nonzero expert number and a type ViewHelper supports become rows. The
     * first listing with an equal expert number is used, with a null number read as 0; for
     * example, promotion 42 against listings 17, null, 42 picks the third. A promotion with no
     * match still gets a row with a null expert, which the row presenter then skips.
     */
    @Override
    public void onAllExpertsLoaded(ExpertListings listings) {
        if (promotions != null) {
            for (Promotion promotion : promotions) {
                if (promotion.getExpertNo() != 0 && ViewHelper.isSupportedPromotion(promotion.getPromotionType())) {
                    ContentItemForList expert = Linq.stream(listings.getContentForList())
                                                    .firstOrNull(item -> (item.getExpertNo() == null ? 0 : item.getExpertNo()) == promotion.getExpertNo());

                    adapter.add(new PromotionExpert().setExpert(expert)
                                                     .setPromotion(promotion),
                                PromotionExpertPresenter.class);
                }
            }
        }

        // Rows are added silently and shown together by this single notify, after the empty view
        // has been updated.
        ViewExtensions.hideViewsCompletely(adapter.getItemCount() != 0, emptyInfo);
        adapter.notifyDataSetChanged();
        animateProgressBar(false);
        setRefreshing(false);
    }

    /**
     * The adapter was cleared when promotions loaded, so after this failure the list stays empty.
     */
    @Override
    public void onAllExpertsFailedToLoad(Exception e) {
        Extensions.toCrashlyticsAndLogout(e);
        e.printStackTrace();
        ViewExtensions.hideViewsCompletely(adapter.getItemCount() != 0,emptyInfo);
        animateProgressBar(false);
        setRefreshing(false);
    }

    @OnClick(R.id.emptyTextButton) public void onGoToExpertsClicked() {
        changeFragment(requireActivity(), new ExpertListFragment());
    }

}
