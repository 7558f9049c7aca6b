/*
 * Builds an OkHttp client builder whose TLS connections trust only the certificates shipped as two
 * raw resources. The constructor joins both resources into one stream and parses it into X.509
 * certificates. It stores them under numeric aliases in an empty key store and derives the single
 * X509TrustManager from that store. It then gives that manager, with an SSLContext's socket
 * factory, to a new OkHttpClient.Builder. Callers add further settings to client and build it
 * themselves.
 */
package com.velmeren.shared.app.network.gql

import android.content.Context

import com.velmeren.advisorapp.R

import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.Arrays

import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import okio.Buffer

class TrustSslOkHttpClient(context: Context) {
    /**
     * Holds the builder unbuilt, so callers must call build() themselves; it is only assigned once
     * the trust setup has succeeded.
     */
    val client: OkHttpClient.Builder

    init {
        try {
            val trustManager = trustManagerForCertificates(trustedCertificatesInputStream(context))
            val sslContext = SSLContext.getInstance("TLS")
            // Passing no key managers means no client certificate is offered; the null random
            // source lets the platform use its default.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            val sslSocketFactory = sslContext.socketFactory

            client = OkHttpClient.Builder()
            // OkHttp receives the same trust manager the context was initialized with, so the
            // socket factory and the manager agree on which roots are trusted.
            client.sslSocketFactory(sslSocketFactory, trustManager)
        } catch (e: GeneralSecurityException) {
            // Checked security failures become unchecked, so creating this class either yields a
            // configured builder or throws.
            throw RuntimeException(e)
        }

    }

    private fun trustedCertificatesInputStream(context: Context): InputStream {
        try {
            val buffer = Buffer()

            val inputStream1 = context.resources.openRawResource(R.raw.srv_adviqoapi_com)
            // use closes each resource stream once its bytes are copied into the shared buffer,
            // before the next resource is opened.
            inputStream1.use { buffer.readFrom(it) }

            val inputStream2 = context.resources.openRawResource(R.raw.digicert_global_root_g2)
            inputStream2.use { buffer.readFrom(it) }

            return buffer.inputStream()

        } catch (e: IOException) {
            // After an IOException the returned stream is empty, so no certificates are parsed and
            // construction fails further on instead of here.
            e.printStackTrace()
        }

        return Buffer().inputStream()
    }

    private fun trustManagerForCertificates(`in`: InputStream): X509TrustManager {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val certificates = certificateFactory.generateCertificates(`in`)
        require(!certificates.isEmpty()) { "expected non-empty set of trusted certificates" }

        // Put the certificates into a key store.
        val password = "password".toCharArray() // Any password will work.
        val keyStore = newEmptyKeyStore(password)

        var index = 0
        for (certificate in certificates) {
            // Aliases 0, 1, 2 and so on are unique, so each certificate gets its own entry rather
            // than replacing the one before it.
            val certificateAlias = index++.toString()
            keyStore.setCertificateEntry(certificateAlias, certificate)
        }

        // Use it to build an X509 trust manager.
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, password)
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers
        // The default factory must yield exactly one X509TrustManager; any other result throws
        // IllegalStateException with the managers listed.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) { "Unexpected default trust managers:" + Arrays.toString(trustManagers) }
        return trustManagers[0] as X509TrustManager
    }

    /**
     * Loading from a null stream initializes the store empty; an IOException from load is turned
     * into an AssertionError.
     */
    private fun newEmptyKeyStore(password: CharArray): KeyStore {
        try {
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType)
            val `in` = null // By convention, 'null' creates an empty key store.
            keyStore.load(`in`, password)
            return keyStore
        } catch (e: IOException) {
            throw AssertionError(e)
        }

    }


}
