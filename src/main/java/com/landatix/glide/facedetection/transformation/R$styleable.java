/*
 * Pairs attribute-ID arrays for two views with the index constants used to read each attribute out
 * of them.
 */
package com.landatix.glide.facedetection.transformation;

public final class R$styleable {
  public static final int LoadingImageView_circleCrop = 0;
  public static final int LoadingImageView_imageAspectRatio = 1;
  public static final int LoadingImageView_imageAspectRatioAdjust = 2;
  public static final int SignInButton_buttonSize = 0;
  public static final int SignInButton_colorScheme = 1;
  public static final int SignInButton_scopeUris = 2;
  /**
   * Holds the circleCrop, imageAspectRatio and imageAspectRatioAdjust IDs from R$attr in that
   * order, so index LoadingImageView_imageAspectRatio (1) selects 2130903555.
   */
  public static final int[] LoadingImageView = {
      2130903268, 2130903555, 2130903556
    };
  public static final int[] SignInButton = {
      2130903178, 2130903303, 2130903882
    };

  private R$styleable() {}
}
