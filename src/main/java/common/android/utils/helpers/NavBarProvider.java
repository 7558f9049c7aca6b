/*
 * Exposes one integer menu action id from whatever object implements it.
 */
package common.android.utils.helpers;

public interface NavBarProvider {
    int getMenuActionId();
}
