/*
 * Empty interface with no methods, implemented by the contact fragment.
 */
package com.velmeren.shared.app.ui.Contact;

public interface IReaderContactView {

}
