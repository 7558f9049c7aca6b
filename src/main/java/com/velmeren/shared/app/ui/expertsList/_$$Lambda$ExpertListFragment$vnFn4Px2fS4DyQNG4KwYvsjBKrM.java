/*
 * Wraps a captured list so that applying it to a ContentItemForList passes the list and the item
 * to ExpertListFragment._lambda$switchToListMode$6 and returns that same item.
 */
package com.velmeren.shared.app.ui.expertsList;

import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;

import java.util.List;

import java8.util.function.Function;

public final class _$$Lambda$ExpertListFragment$vnFn4Px2fS4DyQNG4KwYvsjBKrM implements Function {
    public final List f$0;

    public _$$Lambda$ExpertListFragment$vnFn4Px2fS4DyQNG4KwYvsjBKrM(List list) {
        this.f$0 = list;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException for any input that is not a ContentItemForList.
        ContentItemForList item = (ContentItemForList) obj;
        ExpertListFragment._lambda$switchToListMode$6(this.f$0, item);
        return item;
    }
}
