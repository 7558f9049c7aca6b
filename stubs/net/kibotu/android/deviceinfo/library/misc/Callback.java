// Stand-in for the net.kibotu.android.deviceinfo library (not served by any registry): a callback
// that receives one result.
package net.kibotu.android.deviceinfo.library.misc;

public interface Callback<T> {

    void onComplete(T result);
}
