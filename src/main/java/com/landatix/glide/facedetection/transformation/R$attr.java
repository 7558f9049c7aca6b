/*
 * Holds integer resource IDs for the attributes of a sign-in button and a loading image view; the
 * same values reappear inside the R$styleable arrays.
 */
package com.landatix.glide.facedetection.transformation;

public final class R$attr {
  public static final int buttonSize = 2130903178;
  public static final int circleCrop = 2130903268;
  public static final int colorScheme = 2130903303;
  public static final int imageAspectRatio = 2130903555;
  public static final int imageAspectRatioAdjust = 2130903556;
  public static final int scopeUris = 2130903882;

  private R$attr() {}
}
