package com.ibm.tpc.sra;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.sanmgmt.logging.ILogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Provides an API for the creation of secure SSL sockets.
 */
public class SecureSocketFactory implements ISecureSocketFactory
{
    public static final String CLASSNAME = "SecureSocketFactory";

    /**
     * The loggers are static but set by each constructor, so a second instance replaces the
     * loggers seen by every earlier instance. The socket factory belongs to each instance.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    private SSLSocketFactory sslSocketFactory = null;

    /**
     * Creates a SecureSocketFactory instance that uses the given keystore and crypto settings.
     */
    public SecureSocketFactory(String keystorePassword, String keystoreType, String keystorePath, String cryptoProtocol,
            String keyMgmtAlg, String privateKeyPassword, ILogger msgLogger, ILogger traceLogger)
    {
        // Loggers are assigned first because getKeyStore and getSSLContext log through these
        // static fields.
        SecureSocketFactory.msgLogger = msgLogger;
        SecureSocketFactory.traceLogger = traceLogger;

        // A keystore failure returns null rather than throwing; the context is then left null
        // without calling getSSLContext.
        KeyStore keyStore = getKeyStore(keystorePassword, keystoreType, keystorePath);
        SSLContext sslContext = (keyStore != null)
                ? getSSLContext(cryptoProtocol, keyStore, keyMgmtAlg, privateKeyPassword) : null;

        // On any setup error the factory stays unchanged, so every createSocket method returns
        // null instead of throwing.
        if (sslContext != null)
            sslSocketFactory = sslContext.getSocketFactory();
    }

    /**
     * @see com.ibm.tpc.sra.ISecureSocketFactory#createSocket(Socket remoteSocket, String remoteHost, int remotePort, boolean autoclose)
     */
    public SSLSocket createSocket(Socket remoteSocket, String remoteHost, int remotePort, boolean autoclose) throws IOException,
            UnknownHostException
    {
        // Wraps an existing connected socket as the server side: client mode off and a client
        // certificate required.
        final String METHODNAME = "createSocket";
        LoggingUtil.entry(traceLogger, CLASSNAME, METHODNAME);

        SSLSocket sslSocket = null;

        // Returns null when no factory was built; callers must check the result.
        if (sslSocketFactory != null)
        {
            // The check avoids building the message string when DEBUG_MID tracing is off.
            if (LoggingUtil.isLoggable(traceLogger, Level.DEBUG_MID))
            {
                StringBuffer msg = new StringBuffer();
                msg.append("Creating SSL Server Socket for remote host: ");
                msg.append(remoteHost);
                msg.append(":");
                msg.append(remotePort);

                LoggingUtil.text(traceLogger, CLASSNAME, METHODNAME, Level.DEBUG_MID, msg.toString());
            }

            sslSocket = (SSLSocket) sslSocketFactory.createSocket(remoteSocket, remoteHost, remotePort, autoclose);
            // Suites are set before the handshake starts, which happens on first I/O or an
            // explicit startHandshake.
            sslSocket.setEnabledCipherSuites(SRAConstants.NATIVE_AGENT_SSL_CIPHER_SUITES);
            sslSocket.setUseClientMode(false);
            sslSocket.setNeedClientAuth(true);
        }

        LoggingUtil.exit(traceLogger, CLASSNAME, METHODNAME);

        return sslSocket;
    }

    /**
     * @see com.ibm.tpc.sra.ISecureSocketFactory#createSocket(String, int, int)
     */
    public SSLSocket createSocket(String remoteHost, int remotePort, int timeout) throws UnknownHostException, IOException
    {
        // Opens a client-mode connection; a timeout of zero or less leaves the socket's default
        // read timeout unchanged.
        final String METHODNAME = "getSecureClientSocket";
        LoggingUtil.entry(traceLogger, CLASSNAME, METHODNAME);

        SSLSocket sslSocket = null;

        if (sslSocketFactory != null)
        {
            sslSocket = (SSLSocket) sslSocketFactory.createSocket(remoteHost, remotePort);

            if (timeout > 0)
            {
                if (LoggingUtil.isLoggable(traceLogger, Level.DEBUG_MAX))
                {
                    String msg = "Setting client timeout to " + timeout;
                    LoggingUtil.text(traceLogger, CLASSNAME, METHODNAME, Level.DEBUG_MAX, msg);
                }

                // setSoTimeout takes milliseconds and limits each blocking read, not the connect
                // itself.
                sslSocket.setSoTimeout(timeout);
            }

            sslSocket.setEnabledCipherSuites(SRAConstants.NATIVE_AGENT_SSL_CIPHER_SUITES);
            sslSocket.setUseClientMode(true);
        }

        LoggingUtil.exit(traceLogger, CLASSNAME, METHODNAME);

        return sslSocket;
    }

    /**
     * @see com.ibm.tpc.sra.ISecureSocketFactory#creteSocket(String, int)
     */
    public SSLSocket creteSocket(String remoteHost, int remotePort) throws UnknownHostException, IOException
    {
        // Same as the three-argument createSocket without any timeout.
        final String METHODNAME = "getSecureClientSocket";
        LoggingUtil.entry(traceLogger, CLASSNAME, METHODNAME);

        SSLSocket sslSocket = null;

        if (sslSocketFactory != null)
        {
            sslSocket = (SSLSocket) sslSocketFactory.createSocket(remoteHost, remotePort);
            sslSocket.setEnabledCipherSuites(SRAConstants.NATIVE_AGENT_SSL_CIPHER_SUITES);
            sslSocket.setUseClientMode(true);
        }

        LoggingUtil.exit(traceLogger, CLASSNAME, METHODNAME);

        return sslSocket;
    }

    /**
     * Returns a keystore object whose contents is defined in the given
     * keystore file, accessible only with a valid password.
     * 
     * @param keyStorePassword
     * The password needed to unlock the keystore.
     * 
     * @param keystoreType
     * The keystore type.
     * 
     * @return The KeyStore instance, or null on any errors.
     */
    private static KeyStore getKeyStore(String keyStorePassword, String keystoreType, String keyStoreFile)
    {
        final String METHODNAME = "getKeyStore";

        // On any caught error the keystore may be returned instantiated but not loaded, or null if
        // getInstance failed.
        LoggingUtil.entry(traceLogger, CLASSNAME, METHODNAME, keystoreType);

        KeyStore keyStore = null;
        FileInputStream keyStoreInputStream = null;

        try
        {
            keyStore = KeyStore.getInstance(keystoreType);
            keyStoreInputStream = new FileInputStream(keyStoreFile);
            // A null password throws NullPointerException here, which none of the catch blocks
            // handle.
            keyStore.load(keyStoreInputStream, keyStorePassword.toCharArray());
        }
        catch (KeyStoreException e)
        {
            LoggingUtil.message(msgLogger, CLASSNAME, METHODNAME, Level.ERROR, "SRV0931E", "JKS");

            LoggingUtil.exception(traceLogger, CLASSNAME, METHODNAME, e);
        }
        catch (NoSuchAlgorithmException e)
        {
            LoggingUtil.message(msgLogger, CLASSNAME, METHODNAME, Level.ERROR, "SRV0930E", keystoreType);

            LoggingUtil.exception(traceLogger, CLASSNAME, METHODNAME, e);
        }
        catch (CertificateException e)
        {
            LoggingUtil.message(msgLogger, CLASSNAME, METHODNAME, Level.ERROR, "SRV0931E", "JKS");

            LoggingUtil.exception(traceLogger, CLASSNAME, METHODNAME, e);
        }
        catch (IOException e)
        {
            // The message names the constant path, not the keyStoreFile argument actually opened.
            LoggingUtil.message(msgLogger, CLASSNAME, METHODNAME, Level.ERROR, "SRV0933E", SRAConstants.NATIVE_AGENT_KEYSTORE_PATH);

            LoggingUtil.exception(traceLogger, CLASSNAME, METHODNAME, e);
        }
        finally
        {
            // The stream is closed on every path; a close failure is ignored so it cannot hide the
            // load result.
            if (keyStoreInputStream != null)
            {
                try
                {
                    keyStoreInputStream.close();
                }
                catch (Throwable e)
                {}
            }
        }

        LoggingUtil.exit(traceLogger, CLASSNAME, METHODNAME);

        return keyStore;
    }

    /**
     * Creates and returns an SSL context that can be used to create secure server sockets from
     * socket factory.
     * 
     * @param cryptoProtocol
     * Security protocol, e.g. "TLS".
     * @param keyStore
     * Object to hold cryptographic keys, trusted certificates and certificate revocation lists.
     * @param keyMgmtAlg
     * Key management algorithm, e.g. "SunX509".
     * @param certPassword
     * Password to recover certificate key from key store.
     * 
     * @return An SSLContext instance, or null on any errors.
     */
    private static SSLContext getSSLContext(String cryptoProtocol, KeyStore keyStore, String keyMgmtAlg, String certPassword)
    {
        final String METHODNAME = "getSSLContext";

        LoggingUtil.entry(traceLogger, CLASSNAME, METHODNAME, cryptoProtocol);

        SSLContext _sslContext = null;
        KeyManagerFactory keyManagerFactory = null;

        try
        {
            // The same algorithm name serves both key and trust managers, so it must be valid for
            // both factories.
            keyManagerFactory = KeyManagerFactory.getInstance(keyMgmtAlg);
            keyManagerFactory.init(keyStore, certPassword.toCharArray());
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(keyMgmtAlg);
            // The keystore doubles as the truststore: peers are trusted only if their certificates
            // chain to entries in it.
            trustManagerFactory.init(keyStore);

            _sslContext = SSLContext.getInstance(cryptoProtocol);
            // A null SecureRandom lets the JSSE provider pick its default source.
            _sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
        }
        catch (NoSuchAlgorithmException e)
        {
            LoggingUtil.message(msgLogger, CLASSNAME, METHODNAME, Level.ERROR, "SRV0930E", keyMgmtAlg);

            LoggingUtil.exception(traceLogger, CLASSNAME, METHODNAME, e);
        }
        catch (KeyStoreException e)
        {
            // If keyStore is null, this call throws NullPointerException out of the method.
            LoggingUtil.message(msgLogger, CLASSNAME, METHODNAME, Level.ERROR, "SRV0930E", keyStore.getType());

            LoggingUtil.exception(traceLogger, CLASSNAME, METHODNAME, e);
        }
        catch (UnrecoverableKeyException e)
        {
            LoggingUtil.message(msgLogger, CLASSNAME, METHODNAME, Level.ERROR, "SRV0936E");

            LoggingUtil.exception(traceLogger, CLASSNAME, METHODNAME, e);
        }
        catch (KeyManagementException e)
        {
            LoggingUtil.message(msgLogger, CLASSNAME, METHODNAME, Level.ERROR, "SRV0935E");

            LoggingUtil.exception(traceLogger, CLASSNAME, METHODNAME, e);
        }

        LoggingUtil.exit(traceLogger, CLASSNAME, METHODNAME);

        return _sslContext;
    }
}
