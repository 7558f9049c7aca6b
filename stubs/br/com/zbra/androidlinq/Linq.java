// Stand-in for android-linq (br.com.zbra.androidlinq, not served by any registry): query
// operators over collections and arrays.
package br.com.zbra.androidlinq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class Linq {
    private Linq() {
    }

    public static <T> Stream<T> stream(Collection<T> collection) {
        return new Stream<>(new ArrayList<>(collection));
    }

    @SafeVarargs
    public static <T> Stream<T> stream(T... array) {
        return new Stream<>(new ArrayList<>(Arrays.asList(array)));
    }
}
