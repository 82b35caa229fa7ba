/*
 * Stand-in helper for the suite's cloud services, which can't be had: runs one JAX-RS
 * application (Jersey on the JDK's HTTP server) over HTTPS on 127.0.0.1 at a free port, with a
 * self-signed key made by the JDK's keytool for 127.0.0.1 and localhost, whose certificate the JVM
 * trusts (javax.net.ssl.trustStore), as a client machine trusts its services' certificates. A
 * service started again after stop() comes back at the same port.
 */
package com.ibm.srm.service.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;

public abstract class LoopbackRestService {

    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    private static SSLContext sslContext = null;
    private static File trustStore = null;
    /** Jersey 2 warns that a resource given as an instance implements no provider; it serves it all the same. */
    private static final Logger JERSEY_PROVIDERS = Logger.getLogger("org.glassfish.jersey.internal.inject.Providers");

    static {
        JERSEY_PROVIDERS.setLevel(Level.SEVERE);
    }

    private HttpServer server = null;
    private ExecutorService executor = null;
    private int port = 0;

    /** The resources, body providers and exception mappers that the service answers with. */
    protected abstract ResourceConfig application();

    public synchronized void start() throws Exception {
        // No WADL: it needs a JAXB that the Java 17 runtime can load, and no client asks for it.
        ResourceConfig config = application().property(ServerProperties.WADL_FEATURE_DISABLE, true);
        server = JdkHttpServerFactory.createHttpServer(URI.create("https://127.0.0.1:" + port + "/"), config, sslContext(), false);
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // A request may wait for another one (a system action for its result), so each runs in its own thread.
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        port = port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private static synchronized SSLContext sslContext() throws Exception {
        if (sslContext == null) {
            File store = File.createTempFile("service", ".p12");
            store.delete();
            try {
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "service", "-keyalg", "EC", "-dname", "CN=localhost", "-validity", "7",
                        "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                        "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(STORE_PASSWORD))
                        .redirectErrorStream(true).start();
                String output = new String(keytool.getInputStream().readAllBytes());
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed: " + output);
                }
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keyStore.load(in, STORE_PASSWORD);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, STORE_PASSWORD);
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(kmf.getKeyManagers(), null, null);
                KeyStore trusted = KeyStore.getInstance("PKCS12");
                trusted.load(null, null);
                trusted.setCertificateEntry("service", keyStore.getCertificate("service"));
                trustStore = File.createTempFile("service-trust", ".p12");
                trustStore.deleteOnExit();
                try (OutputStream out = new FileOutputStream(trustStore)) {
                    trusted.store(out, STORE_PASSWORD);
                }
            } finally {
                store.delete();
            }
        }
        return sslContext;
    }
}
