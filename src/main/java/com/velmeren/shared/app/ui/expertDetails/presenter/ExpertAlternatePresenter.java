/*
 * Renders a row of up to four alternative experts chosen at random on each bind. Only experts that
 * have a call product marked available and a non-empty photo are chosen. Each chosen expert fills
 * one icon slot with a circular photo and a display name. Tapping a slot sends ALTERNATE_CLICKED
 * on the RxBus with that expert's listing number, which ExpertDetailsPagerFragment handles by
 * switching to that listing's page.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindViews;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertAlternatePresenter extends Presenter<List<ContentItemForList>, ExpertAlternatePresenter.ViewHolder> {

    @Inject
    RxBus mEventBus;

    /**
     * Picks are cleared and drawn again on every bind, so they always come from the current list.
     */
    private List<ContentItemForList> expertRNDList = new ArrayList<>(4);

    public ExpertAlternatePresenter(PresenterAdapter<List<ContentItemForList>> owner) {
        super(owner);
        VelmerenApplication.getApplicationComponent().inject(this);
    }

    private void generateRNDList(List<ContentItemForList> experts) {
        expertRNDList.clear();
        if (null == experts) return;
        // Each draw is with replacement and counts as one attempt, so a list of 10 allows at most
        // 10 draws. Fewer than four picks can result even when enough experts qualify. An empty
        // list never enters the loop, so nextInt(0) is never called.
        int size = experts.size();
        int added = 0;
        int attempts = 0;
        //prevent infinite loop
        while (added < 4 && ++attempts <= size) {
            int random = new Random().nextInt(size);
            ContentItemForList expert = getExpertFromList(random, experts);
            //don't repeat same result
            if (!expertRNDList.contains(expert) && expert != null) {
                //don't get expert w/o image, call button and steady availability(available)
                ProductsItem callProduct = ExpertExtensions.findProductItem(expert, ProductType.CALL);
                if (callProduct != null && expert.getPhoto() != null &&
                        callProduct.getAvailability().equals(AvailabilityType.AVAILABLE.getStatus()) &&
                        !expert.getPhoto().equalsIgnoreCase("")) {
                    // Fetches the same index again, so this adds the expert that was just checked.
                    expertRNDList.add(getExpertFromList(random, experts));
                    added++;
                }
            }
        }
    }

    @Override
    protected ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getLayout(), viewGroup, false));
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, List<ContentItemForList> experts, int i) {
        generateRNDList(experts);
        // Icons are filled only while the picks do not exceed the experts passed in.
        if (experts != null && expertRNDList != null && expertRNDList.size() <= experts.size()) {
            // Only slots with a pick are filled and made visible; slots beyond the pick count are
            // left as they were.
            for (int j = 0; j < expertRNDList.size(); j++) {
                //Exception fix: data can change anytime
                if (j < viewHolder.icons.size()) {
                    setExpertIcon(expertRNDList.get(j), viewHolder.icons.get(j));
                    ContentItemForList expert = expertRNDList.get(j);
                    // expert is captured per iteration, so each icon reports its own expert.
                    viewHolder.icons.get(j).setOnClickListener(v -> onTakeActionClicked(expert.getListingNo()));
                    viewHolder.icons.get(j).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.row_expert_alernate;
    }

    private void onTakeActionClicked(String id) {
        BusEvents event = BusEvents.ALTERNATE_CLICKED;
        // The listing number is stored on the shared enum constant itself, and subscribers read it
        // back from that constant.
        event.setData(id);
        mEventBus.send(event);
    }

    private void updateExpertImage(ContentItemForList expert, ImageView expertImage) {
        ImageExtensions.loadCircularImage(expertImage, expert.getPhoto(), expert.getFacePosition());
    }

    private ContentItemForList getExpertFromList(int index, List<ContentItemForList> list) {
        // An index past the end of the list, or a null list, yields null instead of throwing.
        if (null != list && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    private void setExpertIcon(ContentItemForList expert, LinearLayoutCompat expertIcon) {
        if (expert == null || expertIcon == null) {
            return;
        }
        TextView expertTitle = expertIcon.findViewById(R.id.icon_expert_title);
        // The debug menu's Viversum switch selects the font: OpenSans Medium when on, otherwise
        // the auto-selected medium font.
        final FontCache fontCache = DebugMenu.isViversum() ? FontCache.OpenSansMedium : FontCache.AutoSelectedFontMedium;
        expertTitle.setTypeface(fontCache.getFont());
        ImageView expertImage = expertIcon.findViewById(R.id.icon_expert_image);
        updateExpertImage(expert, expertImage);
        expertTitle.setText(expert.getDisplayName());
    }

    public static class ViewHolder extends BaseViewHolder {

        /**
         * Four fixed slots, so at most four alternatives can be shown whatever the pick count.
         */
        @BindViews({R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4})
        List<LinearLayoutCompat> icons;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
