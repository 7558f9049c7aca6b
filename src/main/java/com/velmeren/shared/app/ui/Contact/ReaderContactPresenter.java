/*
 * Empty class with no fields or methods.
 */
package com.velmeren.shared.app.ui.Contact;

public class ReaderContactPresenter {
}
