package common.android.utils.localization;

import java.util.Observer;

/**
 * Observes Localization.getLocalizationObservable(): it is told each time new translations have
 * been loaded, so the texts on screen can be localized again.
 */
public interface ILocalizationListener extends Observer {
}
