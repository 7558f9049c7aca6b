// Stand-in for Adyen's client-side encryption library com.adyen.clientencryption (this package is
// not served by any registry): hands the work to the served com.adyen.cse:adyen-cse encrypter.
package com.adyen.clientencryption;

import adyen.com.adyencse.encrypter.ClientSideEncrypter;

public class Encrypter implements IEncrypter {
    private final ClientSideEncrypter mEncrypter;

    /**
     * @param publicKey the RSA public key as Adyen hands it out ("exponent|modulus", both hex)
     */
    public Encrypter(String publicKey) throws EncrypterException {
        try {
            mEncrypter = new ClientSideEncrypter(publicKey);
        } catch (adyen.com.adyencse.encrypter.exception.EncrypterException e) {
            throw new EncrypterException(e.getMessage(), e);
        } catch (RuntimeException e) {
            throw new EncrypterException("Invalid public key", e);
        }
    }

    @Override
    public String encrypt(String plainText) throws EncrypterException {
        try {
            return mEncrypter.encrypt(plainText);
        } catch (adyen.com.adyencse.encrypter.exception.EncrypterException e) {
            throw new EncrypterException(e.getMessage(), e);
        } catch (RuntimeException e) {
            throw new EncrypterException("Encryption failed", e);
        }
    }
}
