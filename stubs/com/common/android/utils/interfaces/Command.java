// Stand-in for the com.common.android.utils library (not served by any registry): a callback
// that receives one value.
package com.common.android.utils.interfaces;

public interface Command<T> {

    void execute(T value);
}
