/*
 * Lazily loads and caches one Typeface per enum constant from an asset path kept in a string
 * resource. Each AutoSelected constant picks its resource once, when the enum is initialized,
 * based on DebugMenu.isViversum(). The other constants use a fixed resource. getFont loads the
 * font on first use through createFromAsset, which holds a lock shared by all constants while
 * loading. On failure it logs and leaves the font null, so a later getFont call tries again.
 */
package common.android.utils.ui;

import android.graphics.Typeface;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.interfaces.LogTag;
import com.common.android.utils.logging.Logger;

public enum FontCache implements LogTag {
    /**
     * The ternary runs during enum initialization, so a later change of the flag does not change
     * which resource this constant uses.
     */
    AutoSelectedFontLight(DebugMenu.isViversum()?R.string.font_path_opensans_light:R.string.font_path_sf_light),
    AutoSelectedFontBold(DebugMenu.isViversum()?R.string.font_path_merriweather_bold:R.string.font_path_sf_bold),
    AutoSelectedFontMedium(DebugMenu.isViversum()?R.string.font_path_merriweather_regular:R.string.font_path_sf_medium),
    AutoSelectedFontUltraLight(DebugMenu.isViversum()?R.string.font_path_opensans_regular:R.string.font_path_sf_ultra_light),
    AutoSelectedFontRegular(DebugMenu.isViversum()?R.string.font_path_merriweather_regular:R.string.font_path_sf),
    AutoSelectedFontItalic(DebugMenu.isViversum()?R.string.font_path_opensans_italic:R.string.font_path_sf_italic),

    SpecialAutoSelectedFontBold(DebugMenu.isViversum()?R.string.font_path_opensans_bold:R.string.font_path_sf_bold),
    SpecialAutoSelectedFontMedium(DebugMenu.isViversum()?R.string.font_path_opensans_semibold:R.string.font_path_sf_medium),
    SpecialAutoSelectedFontRegular(DebugMenu.isViversum()?R.string.font_path_opensans_regular:R.string.font_path_sf),
    SpecialAutoSelectedFontItalic(DebugMenu.isViversum()?R.string.font_path_opensans_italic:R.string.font_path_sf_italic),

    RobotoLight(R.string.font_path_roboto_light),
    RobotoMedium(R.string.font_path_roboto_medium),
    RobotoMediumItalic(R.string.font_path_roboto_medium_italic),
    RobotoBold(R.string.font_path_roboto_bold),

    OpenSansBold(R.string.font_path_opensans_bold),
    OpenSansMedium(R.string.font_path_opensans_semibold),
    OpenSansRegular(R.string.font_path_opensans_regular),
    OpenSansLight(R.string.font_path_opensans_light),
    OpenSansItalic(R.string.font_path_opensans_italic),

    MerriWeatherRegular(R.string.font_path_merriweather_regular),
    MerriWeatherLight(R.string.font_path_merriweather_light),
    MerriWeatherBold(R.string.font_path_merriweather_bold),
    MerriWeatherItalic(R.string.font_path_merriweather_italic);

    /**
     * A single lock for all constants, so only one font load runs at a time.
     */
    private final static Object sync = new Object();

    /**
     * String resource id whose value is the asset path, resolved through the application context
     * when the font loads.
     */
    private final int resourcePath;

    /**
     * Cached typeface; it stays null until a load succeeds.
     */
    private Typeface font;

    FontCache(int resourcePath) {
        this.resourcePath = resourcePath;
    }

    /**
     * Returns null if loading fails, and the next call then attempts the load again.
     */
    public Typeface getFont() {
        if (font == null)
            createFromAsset();
        return font;
    }

    /**
     * getFont ignores this return value and reads the font field instead.
     */
    private Typeface createFromAsset() {
        synchronized (sync) {
            try {
                font = Typeface.createFromAsset(ContextHelper.getContext().getAssets(),
                        ContextHelper.getContext().getString(resourcePath));
            } catch (Exception e) {
                // The log names the resolved asset path and the exception message; the exception
                // itself is not rethrown.
                Logger.e(tag(),"Could not get typeface '" + ContextHelper.getContext().getString(resourcePath)
                        + "' because " + e.getMessage());
                return null;
            }

        }
        return font;
    }

    @Override
    public final String tag() {
        // Every constant reports the same tag, the simple class name.
        return FontCache.class.getSimpleName();
    }
}
