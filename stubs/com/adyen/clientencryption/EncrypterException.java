// Stand-in for Adyen's client-side encryption library com.adyen.clientencryption (this package is
// not served by any registry; the served com.adyen.cse:adyen-cse does the encryption).
package com.adyen.clientencryption;

public class EncrypterException extends Exception {

    public EncrypterException(String message, Throwable cause) {
        super(message, cause);
    }
}
