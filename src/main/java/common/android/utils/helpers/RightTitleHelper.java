package common.android.utils.helpers;

/**
 * Implemented by screens that show an action title on the right of the toolbar.
 */
public interface RightTitleHelper {
}
