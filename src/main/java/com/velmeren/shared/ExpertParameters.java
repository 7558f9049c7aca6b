/*
 * Fixed expert parameter names with their string values; fromValue matches a value ignoring case
 * and returns Phone when none matches, including for null.
 */
package com.velmeren.shared;

import br.com.zbra.androidlinq.Linq;

public enum ExpertParameters {
    Phone("Phone"),
    Note("Note"),
    Pause("Pause"),
    Available("Available");

    public final String value;

    ExpertParameters(String value) {
        this.value = value;
    }

    public static ExpertParameters fromValue(String value) {
        return Linq.stream(ExpertParameters.values())
                .where(o -> o.value.equalsIgnoreCase(value))
                .firstOrDefault(Phone);
    }
}
