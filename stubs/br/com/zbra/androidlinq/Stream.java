// Stand-in for android-linq (br.com.zbra.androidlinq, not served by any registry): a sequence of
// elements in order; each operator gives a new stream and leaves the source alone.
package br.com.zbra.androidlinq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public class Stream<T> {
    private final List<T> mElements;

    Stream(List<T> elements) {
        mElements = elements;
    }

    public Stream<T> where(Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (T element : mElements) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return new Stream<>(result);
    }

    /** Ascending by the selected key, keeping the order of equal keys; null keys go last. */
    public <R extends Comparable<? super R>> Stream<T> orderBy(Selector<? super T, R> keySelector) {
        List<T> result = new ArrayList<>(mElements);
        Collections.sort(result, (a, b) -> {
            R keyA = keySelector.select(a);
            R keyB = keySelector.select(b);
            if (keyA == null || keyB == null) {
                return keyA == keyB ? 0 : (keyA == null ? 1 : -1);
            }
            return keyA.compareTo(keyB);
        });
        return new Stream<>(result);
    }

    /** The first element that matches; NoSuchElementException when none does. */
    public T first(Predicate<? super T> predicate) {
        for (T element : mElements) {
            if (predicate.apply(element)) {
                return element;
            }
        }
        throw new NoSuchElementException("No element matches");
    }

    public T firstOrNull() {
        return firstOrDefault(null);
    }

    public T firstOrNull(Predicate<? super T> predicate) {
        return where(predicate).firstOrNull();
    }

    public T firstOrDefault(T defaultValue) {
        return mElements.isEmpty() ? defaultValue : mElements.get(0);
    }

    public List<T> toList() {
        return new ArrayList<>(mElements);
    }
}
