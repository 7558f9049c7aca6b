// Stand-in for the com.common.android.utils library (not served by any registry): the tag a
// class logs under.
package com.common.android.utils.interfaces;

public interface LogTag {

    String tag();
}
