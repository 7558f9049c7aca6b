package common.android.utils.interfaces;

/**
 * Implemented by screens that have a name for screen tracking.
 */
public interface ScreenNameProvider {
    String getScreenName();
}
