package common.android.utils.localization;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;

import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.network.localization.PhraseLanguage;
import com.velmeren.shared.app.networking.PhraseAppApiRepo;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The app's texts. A text is the PhraseApp translation of its string resource (the translation's
 * key is the resource name) when one has been loaded, else the resource itself. update() loads the
 * translations of a language; they are kept in Hawk, so the last ones loaded are used from the
 * next start on, and every ILocalizationListener on getLocalizationObservable() is told.
 */
public class Localization {

    private static final String TAG = Localization.class.getSimpleName();
    private static final String TRANSLATIONS_KEY = "PHRASEAPP_TRANSLATIONS";

    private static final LocalizationObservable localizationObservable = new LocalizationObservable();
    private static final Localization instance = new Localization();

    private static Map<String, String> translations;

    PhraseAppApiRepo mPhraseAppApiRepo;

    private Localization() {
    }

    public static Observable getLocalizationObservable() {
        return localizationObservable;
    }

    /**
     * Loads the translations of the language. Nothing changes while the component is not built or
     * when the load fails; the texts then stay as they are.
     */
    public static void update(PhraseLanguage language) {
        ApplicationComponent component = VelmerenApplication.getApplicationComponent();
        if (component == null)
            return;

        if (instance.mPhraseAppApiRepo == null)
            component.inject(instance);

        instance.mPhraseAppApiRepo.getDictionary(language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    translations = new HashMap<>(response);
                    Hawk.put(TRANSLATIONS_KEY, translations);
                    localizationObservable.notifyLocalizationChanged();
                }, e -> Logger.e(TAG, "[update] " + language + " " + e.getMessage()));
    }

    @NonNull
    public static String getString(@StringRes int resId) {
        return getString(resId, true);
    }

    /**
     * As getString(resId); logMissing says whether a text without translation is logged.
     */
    @NonNull
    public static String getString(@StringRes int resId, boolean logMissing) {
        Context context = ContextHelper.getContext();
        String key = context.getResources().getResourceEntryName(resId);
        String translation = getTranslations().get(key);
        if (translation != null)
            return translation;

        if (logMissing)
            Logger.v(TAG, "[getString] no translation for " + key);
        return context.getString(resId);
    }

    /**
     * The text of a key: its translation, else the string resource of that name, else the key
     * itself.
     */
    @NonNull
    public static String getString(@NonNull String key) {
        String translation = getTranslations().get(key);
        if (translation != null)
            return translation;

        Context context = ContextHelper.getContext();
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : key;
    }

    @NonNull
    public static Spanned getStringAsHtml(@StringRes int resId) {
        return HtmlCompat.fromHtml(getString(resId), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static void localizeWith(TextView view, @StringRes int resId) {
        if (view != null)
            view.setText(getString(resId));
    }

    public static void localizeHintWith(TextView view, @StringRes int resId) {
        if (view != null)
            view.setHint(getString(resId));
    }

    public static void localizeHintWith(TextInputLayout layout, @StringRes int resId) {
        if (layout != null)
            layout.setHint(getString(resId));
    }

    private static Map<String, String> getTranslations() {
        if (translations == null) {
            Map<String, String> stored = Hawk.isBuilt() ? Hawk.get(TRANSLATIONS_KEY) : null;
            if (stored == null)
                return new HashMap<>();
            translations = stored;
        }
        return translations;
    }

    private static class LocalizationObservable extends Observable {
        void notifyLocalizationChanged() {
            setChanged();
            notifyObservers();
        }
    }
}
