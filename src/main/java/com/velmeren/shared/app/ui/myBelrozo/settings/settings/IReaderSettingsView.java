/*
 * Declares no methods; ReaderSettingsFragment implements it as its view type.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

public interface IReaderSettingsView {
}
