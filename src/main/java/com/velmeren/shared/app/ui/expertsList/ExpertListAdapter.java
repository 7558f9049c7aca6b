/*
 * Holds the expert items a RecyclerView shows, plus a separate favorites list and an optional
 * click listener for subclasses. The addAll variants copy favorites out of each incoming batch.
 * For users who are not logged in, they also append a generated promotion-banner item before the
 * batch unless the batch already carries one. None of the mutators notify the RecyclerView, so
 * callers must do that themselves.
 */
package com.velmeren.shared.app.ui.expertsList;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.expert.PromoBanerModel;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;

import common.android.utils.localization.Localization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;

public abstract class ExpertListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Copy-on-write lists let readers iterate or stream while other code mutates them, at the cost
     * of copying the array on every write.
     */
    protected final List<ContentItemForList> experts = new CopyOnWriteArrayList<>();
    protected final List<ContentItemForList> favorites = new CopyOnWriteArrayList<>();

    protected OnItemClickListener<ContentItemForList> onItemClickListener;

    /**
     * Static, so every adapter instance in the process shares this one list.
     */
    public static List<ContentItemForList> expertsCache = new CopyOnWriteArrayList<>();

    public final void setOnItemClickListener(final OnItemClickListener<ContentItemForList> onItemClickListener1) {
        onItemClickListener = onItemClickListener1;
    }

    public final void add(final @NonNull ContentItemForList expertListModel) {
        experts.add(expertListModel);
    }

    public final void remove(final @NonNull ContentItemForList expertListModel) {
        experts.remove(expertListModel);
    }

    /**
     * Favorites are appended without any duplicate check, so adding the same batch twice lists
     * each favorite twice. A null collection does nothing.
     */
    public final void addAll(final Collection<ContentItemForList> expertsList) {
        if (expertsList != null) {
            for (ContentItemForList expert : expertsList) {
                if (expert.isFavorite()) {
                    favorites.add(expert);
                }
            }

            // Logged-in users get the batch exactly as given.
            if (!isUserNotLoggedIn()) {
                experts.addAll(expertsList);
                return;
            }

            // Any item with non-null banner models counts as an existing promo.
            final ContentItemForList promo = StreamSupport.stream(expertsList)
                    .filter((Predicate<ContentItemForList>) (t) -> t.getPromoBanerModels() != null)
                    .findFirst()
                    .orElse(null);

            // Guests get a promotion banner item in front of the list, unless one is already present.
            if (promo == null) {
                final ContentItemForList promoItem = new ContentItemForList();
                promoItem.setPromoBanerModels(createPromotionBanners());
                // The promo is appended after whatever experts already holds, so it comes first
                // only when the list was empty or cleared. For example, with 3 items already
                // present it lands at index 3.
                experts.add(promoItem);
            }

            experts.addAll(expertsList);
        }
    }

    /**
     * Works like addAll(Collection), except that isList false skips the promo item even for
     * guests.
     */
    public final void addAll(final Collection<ContentItemForList> expertsList, final boolean isList) {
        if (expertsList != null) {
            for (ContentItemForList expert : expertsList) {
                if (expert.isFavorite()) {
                    favorites.add(expert);
                }
            }

            if (!isUserNotLoggedIn() || !isList) {
                experts.addAll(expertsList);
                return;
            }

            final ContentItemForList promo = StreamSupport.stream(expertsList)
                    .filter((Predicate<ContentItemForList>) (t) -> t.getPromoBanerModels() != null)
                    .findFirst()
                    .orElse(null);

            if (promo == null) {
                final ContentItemForList promoItem = new ContentItemForList();
                promoItem.setPromoBanerModels(createPromotionBanners());
                experts.add(promoItem);
            }

            experts.addAll(expertsList);
        }
    }

    /**
     * A missing profile counts as not logged in.
     */
    private boolean isUserNotLoggedIn() {
        return LocalUser.getUserProfile() == null || !LocalUser.getUserProfile().getLoggedin();
    }

    /**
     * Builds five banners in a fixed order. When the debug flag is set, each banner uses the
     * alternate string set, and banners 1, 2 and 5 use a different drawable order.
     */
    private List<PromoBanerModel> createPromotionBanners() {
        final boolean viversum = DebugMenu.isViversum();
        final List<PromoBanerModel> promoBanerModels = new ArrayList<>();
        promoBanerModels.add(new PromoBanerModel(Localization.getString(viversum ? R.string.welcome_title_viv_1 : R.string.welcome_title_1),
                Localization.getString(viversum ? R.string.welcome_text_viv_1 : R.string.welcome_text_1),
                viversum ? R.drawable.promo_banner_3 : R.drawable.promo_banner_1));
        promoBanerModels.add(new PromoBanerModel(Localization.getString(viversum ? R.string.welcome_title_viv_2 : R.string.welcome_title_2),
                Localization.getString(viversum ? R.string.welcome_text_viv_2 : R.string.welcome_text_2),
                viversum ? R.drawable.promo_banner_1 : R.drawable.promo_banner_4));
        promoBanerModels.add(new PromoBanerModel(Localization.getString(viversum ? R.string.welcome_title_viv_3 : R.string.welcome_title_3),
                Localization.getString(viversum ? R.string.welcome_text_viv_3 : R.string.welcome_text_3),
                R.drawable.promo_banner_5));
        promoBanerModels.add(new PromoBanerModel(Localization.getString(viversum ? R.string.welcome_title_viv_4 : R.string.welcome_title_4),
                Localization.getString(viversum ? R.string.welcome_text_viv_4 : R.string.welcome_text_4),
                R.drawable.promo_banner_2));
        promoBanerModels.add(new PromoBanerModel(Localization.getString(viversum ? R.string.welcome_title_viv_5 : R.string.welcome_title_5),
                Localization.getString(viversum ? R.string.welcome_text_viv_5 : R.string.welcome_text_5),
                viversum ? R.drawable.promo_banner_4 : R.drawable.promo_banner_3));
        return promoBanerModels;
    }

    /**
     * Matches on listing number ignoring case and skips null entries. The result is false when
     * favorites is empty.
     */
    public final boolean isItFavorite(final ContentItemForList expert) {
        for (ContentItemForList favorite : favorites) {
            if (favorite != null && favorite.getListingNo().equalsIgnoreCase(expert.getListingNo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves favorites untouched; clearFavorites empties those separately.
     */
    public final void clear() {
        experts.clear();
    }

    public final void addAllFavorites(final Collection<ContentItemForList> favoritesList) {
        if (favoritesList != null) {
            favorites.addAll(favoritesList);
        }
    }

    public final void clearFavorites() {
        favorites.clear();
    }

    @Override
    public final int getItemCount() {
        return experts.size();
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 to getItemCount() - 1.
     */
    public final ContentItemForList get(final int position) {
        return experts.get(position);
    }

    public final void set(final int position, final ContentItemForList expertListModel) {
        experts.set(position, expertListModel);
    }

    /**
     * Unlike isItFavorite, this match is case-sensitive. It returns the first item with that
     * listing number, or null when none matches.
     */
    final ContentItemForList findSpecificExpertById(String listingNumber) {
        return StreamSupport.stream(experts).filter((Predicate<ContentItemForList>) expertListModel -> expertListModel.getListingNo().equals(listingNumber)).findFirst().orElse(null);
    }
}
