package common.android.utils.helpers;

/**
 * Implemented by screens that show the share button in the toolbar.
 */
public interface ShareButtonHelper {
}
