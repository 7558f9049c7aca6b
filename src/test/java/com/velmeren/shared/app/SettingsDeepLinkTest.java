/*
 * Pins down how the two deep-link enums turn type strings into constants. VelmerenDeepLink.byType
 * ignores case, can map a string to a constant with a different name, and returns UNKNOWN for
 * null, empty or unmatched input. VelmerenDeepLinkType.byType knows a smaller set of strings.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deep-link and push "custom" parameters are parsed into link types by these rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDeepLinkTest {

    @Test
    public void linkTypesMatchIgnoringCaseAndUnknownFallsBack() {
        assertEquals(Settings.VelmerenDeepLink.CALLBACKS, Settings.VelmerenDeepLink.byType("Callback"));
        // "discountlist" maps to GRATIS, so the string that matches is not the constant's name.
        assertEquals(Settings.VelmerenDeepLink.GRATIS, Settings.VelmerenDeepLink.byType("discountlist"));
        assertEquals(Settings.VelmerenDeepLink.READERLIST, Settings.VelmerenDeepLink.byType("READERLIST"));
        // Null and empty input both fall back to UNKNOWN instead of throwing.
        assertEquals(Settings.VelmerenDeepLink.UNKNOWN, Settings.VelmerenDeepLink.byType(null));
        assertEquals(Settings.VelmerenDeepLink.UNKNOWN, Settings.VelmerenDeepLink.byType(""));
        assertEquals(Settings.VelmerenDeepLink.UNKNOWN, Settings.VelmerenDeepLink.byType("nosuchscreen"));
    }

    @Test
    public void expertScreensAreOnlyKnownToTheFullLinkList() {
        assertEquals(Settings.VelmerenDeepLink.EXPERTDETAIL, Settings.VelmerenDeepLink.byType("expertdetail"));
        // The same string gives UNKNOWN from VelmerenDeepLinkType, which has no expert screens but
        // still knows mail.
        assertEquals(Settings.VelmerenDeepLinkType.UNKNOWN, Settings.VelmerenDeepLinkType.byType("expertdetail"));
        assertEquals(Settings.VelmerenDeepLinkType.MAIL, Settings.VelmerenDeepLinkType.byType("mail"));
        // getType returns the lower-case string that matching is done against.
        assertEquals("expertdetail", Settings.VelmerenDeepLink.EXPERTDETAIL.getType());
    }
}
