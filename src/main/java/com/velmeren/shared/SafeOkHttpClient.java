/*
 * Builds an OkHttp client builder whose TLS trusts only the certificate stored in the raw resource
 * root_cert. The certificate is parsed, placed in an empty key store, turned into a trust manager,
 * and fed through an SSLContext whose socket factory is set on the builder. Each call rereads the
 * resource and returns a new builder.
 */
package com.velmeren.shared;

import android.content.Context;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.networking.MySSLSocketFactory;
import com.common.android.utils.ContextHelper;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SafeOkHttpClient {
    public static OkHttpClient.Builder getSafeOkHttpClient() {
        Context context = ContextHelper.getContext();
           OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
           // Without a context the builder is returned unchanged, keeping OkHttp's default trust.
           if (context != null) {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                InputStream caInput = context.getResources().openRawResource(R.raw.root_cert);
                Certificate ca;
                try {
                    ca = cf.generateCertificate(caInput);
                } finally {
                    // Closing in finally releases the stream even when parsing fails.
                    caInput.close();
                }

                // Create a KeyStore containing our trusted CAs
                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // Loading with null creates an empty store; setCertificateEntry would throw on an
                // uninitialized one.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);

                final X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];

                // Create an SSLContext that uses our TrustManager
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, null);


                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                // Below API 22 the factory is wrapped in MySSLSocketFactory; newer releases use it
                // directly.
                sslSocketFactory = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1 ? new MySSLSocketFactory(sslContext.getSocketFactory()) : sslSocketFactory;
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
        } catch (Exception e) {
            // Any failure during setup is rethrown wrapped in RuntimeException, so callers never
            // get a partly configured builder.
            throw new RuntimeException(e);
        }
        return builder;
    }
}
