/*
 * Picks a TLS protocol for a device by opening a socket with each protocol the JVM supports until
 * a handshake succeeds, and returns the socket factory with the negotiated protocol name in a
 * ConnectionInfo. If no attempt succeeds, a factory for the caller's tlsVersion is built without
 * connecting. Both paths build their SSLContext with the same trust manager array, so the returned
 * factory is set up the same way either way.
 */
package com.ibm.srm.dc.common.util;

import com.ibm.srm.utils.logging.ITracer;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class ConnectionUtil {

    /**
     * class Name Of the Util.
     */
    private static final String CLASS_NAME = ConnectionUtil.class.getName();

    /**
     * Pairs a socket factory with the protocol name it was created for; both fields are mutable
     * through the setters.
     */
    public static class ConnectionInfo {
        SSLSocketFactory sf;
        String tlsVersion;

        public ConnectionInfo(SSLSocketFactory sf, String tlsVersion) {
            this.sf = sf;
            this.tlsVersion = tlsVersion;
        }

        public SSLSocketFactory getSf() {
            return sf;
        }

        public void setSf(SSLSocketFactory sf) {
            this.sf = sf;
        }

        public String getTlsVersion() {
            return tlsVersion;
        }

        public void setTlsVersion(String tlsVersion) {
            this.tlsVersion = tlsVersion;
        }
    }

    /**
     * Tries each supported protocol until a handshake with the device succeeds; falls back to the
     * given TLS version (TLSv1.2 if null) when none does.
     */
    public static ConnectionInfo initContextConnection(String hostName, int port, SSLSocketFactory sf, String tlsVersion, ITracer tracer) throws Exception {
        String methodName = "initContextConnection";
        tracer.info(CLASS_NAME, "initContextConnection", "Initializing connection for device with cached value. Default value is used if not yet saved in cache ", hostName,
                tlsVersion);
        // A null tlsVersion becomes "TLSv1.2", used only when no probe below succeeds; the trace
        // above still logs the caller's value.
        if (tlsVersion == null)
            tlsVersion = "TLSv1.2";
        // Create a trust manager that does not validate certificate chains
        javax.net.ssl.X509TrustManager fakeTm = new javax.net.ssl.X509TrustManager() {
            private final X509Certificate[] acceptedIssuers = new X509Certificate[0];

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return acceptedIssuers;
            }

            @Override
            public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                return;
            }

            @Override
            public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                return;
            }
        };
        // Install the all-trusting trust manager
        TrustManager[] trustAllCerts = new TrustManager[] { fakeTm };
        SSLContext sslContext = null;
        ConnectionInfo connInfo = null;

        try {
            boolean connected = false;
            SSLSocket serverSocket = null;
            // Probes follow the default context's supported list in its order, and the first
            // protocol whose handshake completes wins, so the choice follows the JVM's ordering
            // rather than the newest version.
            String[] protocols = SSLContext.getDefault().getSupportedSSLParameters().getProtocols();
            if (protocols != null) {
                for (String protocol : protocols) {
                    try {
                        // Install the all-trusting certificate
                        sslContext = SSLContext.getInstance(protocol);
                        sslContext.init(null, trustAllCerts, null);
                        sf = sslContext.getSocketFactory();
                        // Each attempt opens a real connection to hostName:port; a failed connect
                        // or handshake throws, and the catch moves on to the next protocol.
                        serverSocket = (SSLSocket) sf.createSocket(hostName, port);
                        // getSession starts a handshake if none has happened yet, so a handshake
                        // failure can already surface in this trace call.
                        tracer.info(CLASS_NAME, "initContextConnection", "Setting TLS for device based on handshake selection", hostName, serverSocket.getSession().getProtocol());
                        serverSocket.startHandshake();
                        tracer.info(CLASS_NAME, "initContextConnection", "Completed setting TLS for device based on handshake", serverSocket.getSession().getProtocol(), hostName);
                        // The stored version is what the session negotiated, which can differ from
                        // the protocol name used to create the context.
                        connInfo = new ConnectionInfo(sf, serverSocket.getSession().getProtocol());
                        connected = true;
                        break;
                    } catch (Exception ex) {
                        // try the next protocol
                    }
                }
            }
            // The fallback only builds a factory and does not connect, so it returns even for an
            // unreachable device; an unknown protocol name or a failed init throws.
            if (!connected) {
                tracer.warning(CLASS_NAME, methodName, "Connection failed with selecting the TLS dynamically, retry with saved TLS", tlsVersion, hostName);
                sslContext = SSLContext.getInstance(tlsVersion);
                sslContext.init(null, trustAllCerts, null);
                sf = sslContext.getSocketFactory();
                connInfo = new ConnectionInfo(sf, tlsVersion);
            }
        } catch (Exception ex) {
            tracer.error(CLASS_NAME, methodName, "Connection failed for device", tlsVersion, hostName);
            // Any failure is rethrown as a plain Exception that keeps the original message and
            // cause.
            throw new Exception(ex.getMessage(), ex);
        }

        // All-trusting host verifier, not installed as the process-wide default
        HostnameVerifier allHostsValid = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };

        // Non-null here: either a probe succeeded or the fallback assigned it.
        return connInfo;
    }

}
