/*
 * Fetches the certificate a TLS server presents when the default trust check rejects it.
 * getCertificate wraps the first trust manager of the platform's default TrustManagerFactory, set
 * up from a new key store of the default type, in CustomSSLTrustManager, which records the
 * server's chain and then defers to it. One handshake follows: if it fails, the recorded chain's
 * first entry is returned, and if it succeeds the result is null.
 */
package com.ibm.tpc.vmmgr.util;

import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificateDownloadHelper {

    //A custom (X509TrustManager) that will store the certificate chain.
    private static class CustomSSLTrustManager implements X509TrustManager {

        private X509TrustManager x509TrustManager = null;
        private X509Certificate[] x509CertChain = null;

        public CustomSSLTrustManager(X509TrustManager trustManager) {
            this.x509TrustManager = trustManager;
        }

        public void checkClientTrusted(X509Certificate[] chain,
                String authType) throws CertificateException {
        	throw new UnsupportedOperationException();
        }

        public void checkServerTrusted(X509Certificate[] chain,
                String authType) throws CertificateException {
            // Stored first so the chain is still readable after the delegate throws
            // CertificateException and the handshake aborts.
            x509CertChain = chain;
            this.x509TrustManager.checkServerTrusted(chain, authType);
        }

        public X509Certificate[] getAcceptedIssuers() {
        	throw new UnsupportedOperationException();
        }

        public X509Certificate[] getX509CertChain() {
            return x509CertChain;
        }
    }

    public static X509Certificate getCertificate(String host, int port) throws Exception {
        X509Certificate certificate = null;
        boolean newCertificate = false;
        X509Certificate[] certificates = null;

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        TrustManagerFactory trustMF = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustMF.init(keyStore);
        X509TrustManager x509TrustManager = (X509TrustManager) trustMF.getTrustManagers()[0];

        CustomSSLTrustManager trustManager = new CustomSSLTrustManager(x509TrustManager);

        SSLContext sslContext = SSLContext.getInstance("SSL_TLSv2");
        sslContext.init(null, new TrustManager[] {trustManager}, null);

        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        // createSocket connects before the try below, so an unreachable host or a refused
        // connection propagates out of getCertificate and is not treated as an untrusted
        // certificate.
        SSLSocket sslSocket = (SSLSocket) sslSocketFactory.createSocket(host, port);

        // A ten-second read timeout makes a silent server end the handshake with
        // SocketTimeoutException; that also sets newCertificate, but with no chain recorded the
        // method returns null.
        sslSocket.setSoTimeout(10000);
        try {
            sslSocket.startHandshake();
            sslSocket.close();
        }
        catch (IOException ex) {
            newCertificate = true;
        }

        certificates = trustManager.getX509CertChain();
        // Any IOException from the handshake counts as rejection, and the leaf certificate
        // (element 0) is returned only when a non-empty chain was captured; a server that passes
        // the default check yields null.
        if (newCertificate && (certificates != null) && (certificates.length > 0)) {
            certificate = certificates[0];
        }
        return certificate;
    }

}
