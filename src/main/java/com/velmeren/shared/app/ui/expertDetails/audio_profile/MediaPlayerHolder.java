/*
 * Declares a public class with no fields or methods.
 */
package com.velmeren.shared.app.ui.expertDetails.audio_profile;

public class MediaPlayerHolder {

}
