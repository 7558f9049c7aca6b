// Stand-in for the com.common.android.utils library (not served by any registry): thrown or
// reported where a feature is not implemented.
package com.common.android.utils.exceptions;

public class NotImplementedException extends RuntimeException {

    public NotImplementedException() {
        super("Not implemented");
    }
}
