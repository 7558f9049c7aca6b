// Stand-in for the com.common.android.utils library (not served by any registry): a screen that
// names its title.
package com.common.android.utils.interfaces;

public interface TitleProvider {

    String getTitle();
}
