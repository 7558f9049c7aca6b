// Stand-in for android-linq (br.com.zbra.androidlinq, not served by any registry).
package br.com.zbra.androidlinq;

public interface Predicate<T> {
    boolean apply(T value);
}
