package common.android.utils.helpers;

/**
 * Implemented by screens that show the settings button in the toolbar.
 */
public interface SettingsButtonHelper {
}
