/*
 * Holds one search-suggestion response, mapped by Gson from searchText, entryCount and
 * searchTextEntry, and carried between Android components as a Parcelable. getSearchTextEntry
 * returns the entries as an Observable that reorders them against the local user's cached expert
 * content items, matched by listing number. equals, hashCode and the parcel all cover the same
 * three fields.
 */
package com.velmeren.shared.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductItemExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Suggestions implements Parcelable {

    @SerializedName("searchText")
    @Expose
    private String searchText;
    @SerializedName("entryCount")
    @Expose
    private Integer entryCount;
    @SerializedName("searchTextEntry")
    @Expose
    private List<ContentItemForList> searchTextEntry = null;

    /**
     * Starts with an empty list so that CREATOR has a list for readList to fill;
     * setSearchTextEntry replaces it.
     */
    public Suggestions() {
        searchTextEntry = new ArrayList<>(4);
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Integer getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(Integer entryCount) {
        this.entryCount = entryCount;
    }

    /**
     * Returns null, not an empty Observable, when there are no entries, so callers must check.
     * The cached expert items are read right away on the calling thread. Only the
     * reordering in map runs on the io scheduler. If the cached items are null, the
     * Observable emits an error.
     */
    public Observable<List<ContentItemForList>> getSearchTextEntry() {
        final ILocalUser localUser = LocalUser.getInstance();
        if (searchTextEntry != null && searchTextEntry.size() > 0) {
            // The cached items are wrapped as a single element, so map runs once and receives the
            // whole cached list.
            return Observable.fromIterable(Collections.singletonList(localUser.getCachedExpertContentItems()))
                    .map(contentItems -> {

                        List<ContentItemForList> sortedList = new ArrayList<>(0);
                        List<ContentItemForList> unSortedList = new ArrayList<>(0);

                        // In this branch, an entry goes first when its matching content item has a
                        // CALL product whose parent group is 101 and whose availability differs
                        // from the NOT_AVAILABLE status; other matched entries follow. Entries
                        // with no matching listing number, and null entries, are added to neither
                        // list. Example: entries A, B where only B qualifies yield B, A.
                        if (DebugMenu.isViversum() || DebugMenu.isCircle()) {

                            for (ContentItemForList searchEntry : this.searchTextEntry) {
                                for (ContentItemForList content : contentItems) {
                                    if (searchEntry != null && content != null && Objects.equals(searchEntry.getListingNo(), content.getListingNo())) {
                                        final ProductsItem callProduct = ProductItemExtensions.findProduct(content.getProducts(), ProductType.CALL);
                                        if (callProduct != null && callProduct.getProductTypeParentGroup() != null && callProduct.getProductTypeParentGroup() == 101 && !callProduct.getAvailability().equals(AvailabilityType.NOT_AVAILABLE.getStatus())) {
                                            sortedList.add(searchEntry);
                                        } else {
                                            unSortedList.add(searchEntry);
                                        }
                                        // Stops at the first content item with the same listing
                                        // number, so each entry is placed at most once.
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Matched entries keep their original order at the front, and
                            // unmatched ones follow. Example: entries A, B, C with only B and C in
                            // the cache yield B, C, A. A null entry is never matched and ends up
                            // in the unmatched part.
                            for (ContentItemForList searchEntry : this.searchTextEntry) {
                                for (ContentItemForList content : contentItems) {
                                    if (searchEntry != null && content != null && Objects.equals(searchEntry.getListingNo(), content.getListingNo())) {
                                        sortedList.add(searchEntry);
                                        break;
                                    }
                                }
                                if (!sortedList.contains(searchEntry)) {
                                    unSortedList.add(searchEntry);
                                }
                            }
                        }

                        // Joining the two groups puts the qualifying entries first, and each group
                        // keeps the input order.
                        sortedList.addAll(unSortedList);

                        return sortedList;
                    })
                    .subscribeOn(Schedulers.io());
        }
        return null;
    }

    public void setSearchTextEntry(List<ContentItemForList> searchTextEntry) {
        this.searchTextEntry = searchTextEntry;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, so equal objects hash alike.
        return new HashCodeBuilder().append(searchText).append(entryCount).append(searchTextEntry).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Suggestions) == false) {
            return false;
        }
        Suggestions rhs = ((Suggestions) other);
        return new EqualsBuilder().append(searchText, rhs.searchText).append(entryCount, rhs.entryCount)
                .append(searchTextEntry, rhs.searchTextEntry).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: text, then count, then
        // the list.
        dest.writeValue(searchText);
        dest.writeValue(entryCount);
        dest.writeList(searchTextEntry);
    }

    public static final Parcelable.Creator<Suggestions> CREATOR = new Parcelable.Creator<Suggestions>() {
        @Override
        public Suggestions createFromParcel(Parcel source) {
            Suggestions instance = new Suggestions();
            instance.searchText = (String) source.readValue((String.class.getClassLoader()));
            instance.entryCount = (Integer) source.readValue((Integer.class.getClassLoader()));
            // readList appends into the list created by the constructor, so that list must already
            // exist.
            source.readList(instance.searchTextEntry, ContentItemForList.class.getClassLoader());
            return instance;
        }

        @Override
        public Suggestions[] newArray(int size) {
            return (new Suggestions[size]);
        }
    };
}
