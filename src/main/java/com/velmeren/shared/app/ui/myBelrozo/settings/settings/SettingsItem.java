/*
 * Holds one settings row: display text, title, an optional url and stylesheet, plus a
 * string-resource id for the screen name. Equality and hashing cover text, title, url and
 * stylesheet but not screenName, so two items that differ only in screen name are equal.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import androidx.annotation.StringRes;

public class SettingsItem {
  private String text;
  private final String title;
  private final String url;
  private final String stylesheet;
  private int screenName;

  public SettingsItem(String text, String title, String url) {
    // The three-argument form leaves stylesheet null.
    this(text, title, url, null);
  }

  public SettingsItem(String text, String title, String url, String stylesheet) {
    this.text = text;
    this.title = title;
    this.url = url;
    this.stylesheet = stylesheet;
  }

  public String getText() {
    return text;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || SettingsItem.class != o.getClass()) return false;

    SettingsItem that = (SettingsItem) o;

    if (text != null ? !text.equals(that.text) : that.text != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (url != null ? !url.equals(that.url) : that.url != null) return false;
    return stylesheet != null ? stylesheet.equals(that.stylesheet) : that.stylesheet == null;

  }

  @Override
  public int hashCode() {
    // Each null field counts as 0. For example, with only title set to a string whose hash is h,
    // the result is (h*31 + 0)*31 + 0 = 961h.
    int result = text != null ? text.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + (stylesheet != null ? stylesheet.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingsItem{" +
      "text='" + text + '\'' +
      ", title='" + title + '\'' +
      ", mUrl='" + url + '\'' +
      ", stylesheet='" + stylesheet + '\'' +
      '}';
  }

  public void setMainText(String mainText) {
    // Text is part of equals and hashCode, so changing it changes the item's hash.
    this.text = mainText;
  }

  public int getScreenName() {
    return screenName;
  }

  /**
   * Returns this so the call can be chained after construction.
   */
  public SettingsItem setScreenName(@StringRes int screenName) {
    this.screenName = screenName;
    return this;
  }

  public String getStylesheet() {
    return stylesheet;
  }
}
