// Stand-in for the com.common.android.utils library (not served by any registry): helpers on
// classes.
package com.common.android.utils.extensions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ClassExtensions {

    private ClassExtensions() {
    }

    /** The constants of an enum, sorted by name. */
    public static <E extends Enum<E>> List<E> getSortedEnum(Class<E> enumClass) {
        List<E> constants = new ArrayList<>(Arrays.asList(enumClass.getEnumConstants()));
        Collections.sort(constants, (a, b) -> a.name().compareTo(b.name()));
        return constants;
    }
}
