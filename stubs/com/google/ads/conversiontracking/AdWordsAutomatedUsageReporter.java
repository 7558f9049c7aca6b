// Stand-in for Google's AdWords conversion tracking SDK (com.google.ads.conversiontracking, not
// served by any registry): remembers which conversion ids have usage reporting switched on;
// nothing is sent.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdWordsAutomatedUsageReporter {
    private static final Set<String> sEnabledConversionIds = Collections.synchronizedSet(new HashSet<>());

    private AdWordsAutomatedUsageReporter() {
    }

    public static void enableAutomatedUsageReporting(Context context, String conversionId) {
        sEnabledConversionIds.add(conversionId);
    }

    public static boolean isAutomatedUsageReportingEnabled(String conversionId) {
        return sEnabledConversionIds.contains(conversionId);
    }
}
