// Stand-in for CarouselView (com.jama.carouselview, not served by any registry).
package com.jama.carouselview.enums;

public enum OffsetType {
    START,
    CENTER
}
