// Stand-in for the com.common.android.utils library (not served by any registry): helpers on
// collections.
package com.common.android.utils.extensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionExtensions {

    private CollectionExtensions() {
    }

    /** The elements of {@code first} (in its order) that {@code second} also holds (by equals). */
    public static <T> List<T> intersect(Collection<? extends T> first, Collection<? extends T> second) {
        List<T> common = new ArrayList<>();
        for (T element : first)
            if (second.contains(element))
                common.add(element);
        return common;
    }
}
