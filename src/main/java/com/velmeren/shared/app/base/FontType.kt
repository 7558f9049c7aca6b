package com.velmeren.shared.app.base

import android.graphics.Typeface
import common.android.utils.ui.FontCache

/**
 * The app's text styles. Each one uses the font the flavour selects for it (FontCache's auto
 * selected fonts); the SPECIAL styles use the flavour's second family.
 */
enum class FontType(private val fontCache: FontCache) {
    REGULAR_AUTO(FontCache.AutoSelectedFontRegular),
    MEDIUM_AUTO(FontCache.AutoSelectedFontMedium),
    BOLD_AUTO(FontCache.AutoSelectedFontBold),
    ITALIC_AUTO(FontCache.AutoSelectedFontItalic),
    REGULAR_AUTO_SPECIAL(FontCache.SpecialAutoSelectedFontRegular),
    MEDIUM_AUTO_SPECIAL(FontCache.SpecialAutoSelectedFontMedium),
    BOLD_AUTO_SPECIAL(FontCache.SpecialAutoSelectedFontBold);

    /**
     * Null while the font file cannot be loaded; views then keep their current typeface.
     */
    val font: Typeface?
        get() = fontCache.font
}
