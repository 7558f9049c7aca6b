// Stand-in for android-linq (br.com.zbra.androidlinq, not served by any registry).
package br.com.zbra.androidlinq;

public interface Selector<T, R> {
    R select(T value);
}
