// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry).
package com.appboy.enums;

public enum Gender {
    MALE,
    FEMALE
}
