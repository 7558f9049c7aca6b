/*
 * Contract for encrypting nullable plain text, failing with EncrypterException.
 */
package com.adyen.clientencryption

interface IEncrypter {

    @Throws(EncrypterException::class)
    fun encrypt(plainText: String?): String
}
