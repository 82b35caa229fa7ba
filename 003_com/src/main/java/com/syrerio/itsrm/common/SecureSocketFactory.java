/*
 * Builds one TLS context from a JKS keystore and a stash file of encrypted passwords. It uses that
 * context to open client sockets and to wrap accepted plain sockets as server-side TLS sockets
 * that require a client certificate. getInstance creates a shared instance lazily; the constructor
 * calls getSSLContext, which calls readPasswordStash, and then keeps the context's socket factory.
 * If any setup step fails, the failure is only logged and the factory stays null, and both socket
 * methods then return null instead of throwing.
 */
package com.syrerio.itsrm.common;

import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.util.SRMCrypto;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SecureSocketFactory
{
    /**
     * Static and overwritten by every constructor call; only whether the SecureSocketFactoryDebug
     * system property exists matters, not its value.
     */
    public static boolean debug = false;
    public static final String DEBUG_PROPERTY = "SecureSocketFactoryDebug";
    public static final String CLASS_NAME = "SecureSocketFactory";

    /**
     * Guarded by the class lock in getInstance. The public constructor still lets callers build
     * separate instances, each of which loads the keystore again.
     */
    private static SecureSocketFactory factory = null;
    /**
     * Set once in the constructor and null when getSSLContext returned null; it is never replaced,
     * so a failed setup is not retried by this instance.
     */
    SSLSocketFactory sslSocketFactory = null;

    /** Constructor for <code>SecureSocketFactory</code> used to
     *  create secure client/server sockets.
     */
    public SecureSocketFactory()
    {
        String METHOD_NAME = "SecureSocketFactory()";
        TraceLogger.entry(CLASS_NAME, METHOD_NAME);
        debug = (System.getProperty(DEBUG_PROPERTY) != null);

        // The keystore and stash files are read and decrypted here, so construction does file I/O.
        SSLContext sslContext = getSSLContext();
        if (sslContext != null)
        {
            sslSocketFactory = sslContext.getSocketFactory();
        }
        TraceLogger.exit(CLASS_NAME, METHOD_NAME);
    }

    /** Get the singleton SecureSocketFactory instance.  If the instance
     *  has not yet been initialized, it is initialized
     */
    public static synchronized SecureSocketFactory getInstance()
    {
        String METHOD_NAME = "getInstance";
        TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME, "ENTRY");
        // Because the method is synchronized, concurrent first callers share one instance. Once
        // created it is never rebuilt, even if its setup failed.
        if (factory == null)
        {
             //Construct the factory
             factory = new SecureSocketFactory();
        }
        TraceLogger.traceMessage(1, CLASS_NAME, METHOD_NAME, "EXIT");
        return factory;
    }

    /**
     * timeout is in milliseconds and is applied as the read timeout only when positive.
     * createSocket(host, port) connects at once, so the connect itself has no timeout.
     */
    public Socket getSecureClientSocket(String host, int port,  int timeout) 
		throws UnknownHostException, IOException
    {
        String method = "getSecureClientSocket";
        TraceLogger.traceMessage(1, CLASS_NAME, method, "ENTRY " + host + ":" + port);
        
        SSLSocket sslSocket = null;
        if (sslSocketFactory != null)
        {
        	sslSocket = (SSLSocket)sslSocketFactory.createSocket(host, port);
        	if (timeout > 0)
        		sslSocket.setSoTimeout(timeout);
        	
            TraceLogger.traceMessage(1, CLASS_NAME, method, "Socket created with timeout: " + timeout);
        	// Cipher suites and client mode are set before getSession because getSession starts
        	// the handshake, and later changes would not affect it.
        	sslSocket.setEnabledCipherSuites(
        			SRAConstants.NATIVE_AGENT_SSL_CIPHER_SUITES);
        	sslSocket.setUseClientMode(true);

            //get the SSL Session
            TraceLogger.traceMessage(1, CLASS_NAME, method, "Getting SSL session...");
            // getSession forces the handshake now, so negotiation problems surface here; with JSSE
            // a failed initial handshake returns an invalid session instead of throwing.
            SSLSession sslses = sslSocket.getSession();
            TraceLogger.traceMessage(1, CLASS_NAME, method, "SSL session returned.");

            //invalidate the SSL Session
            sslses.invalidate();
        }
        else
        {
            // With no factory, the method returns null.
            TraceLogger.traceMessage(1, CLASS_NAME, method, "sslSocketFactory == null");        	
        }

        TraceLogger.traceMessage(1, CLASS_NAME, method, "EXIT");
        return sslSocket;
    }
    
    public Socket getSecureClientSocket(String host, int port) 
		throws UnknownHostException, IOException
    {
        // A timeout of 0 leaves the socket's default read timeout.
        return getSecureClientSocket(host, port, 0);
    }
    
    /**
     * socket must already be connected. If the factory is null, the method returns null and leaves
     * socket open and unchanged.
     */
    public Socket getSecureServerSocket(Socket socket)
            throws UnknownHostException, IOException
    {
        SSLSocket sslSocket = null;
        String method = "getSecureServerSocket";
        TraceLogger.traceMessage(1, CLASS_NAME, method, "ENTRY");
        if (sslSocketFactory != null)
        {
            // Get the host address and port of the client requesting the
            // connection.
            InetAddress remoteSocketAddress = socket.getInetAddress();
            // The peer's numeric address and port are passed to createSocket, and the final true
            // means closing the returned socket also closes socket.
            String hostAddress = remoteSocketAddress.getHostAddress();
            int port = socket.getPort();

            // Construct a secure socket out of the clear socket.  It is then
            // secured with SSL.  This socket will be treating the client
            // socket as a server would.
            sslSocket =
                 (SSLSocket)sslSocketFactory.createSocket(socket, hostAddress,
                                                          port, true);
            // Set up the options we support for decrypting
            //
            sslSocket.setEnabledCipherSuites(
            		SRAConstants.NATIVE_AGENT_SSL_CIPHER_SUITES);

            // Allow the agent to behave as a server.
            //
            sslSocket.setUseClientMode(false);

            //The server should authenticate client, no caller should
            //be able to use unless it has a valid trusted client certicate.
            sslSocket.setNeedClientAuth(true);
        }
        // No handshake is started here. It runs on the first read or write, and fails then if the
        // client sends no certificate the keystore trusts.
        TraceLogger.traceMessage(1, CLASS_NAME, method, "EXIT");
        return sslSocket;
    }

    /**
     * Loads the keystore at NATIVE_AGENT_KEYSTORE_PATH with the stash passwords and uses it both
     * as this side's key source and as the trust store. Each checked failure is logged with its
     * own message, and the method then returns null.
     */
    public SSLContext getSSLContext() {
        SSLContext sslContext = null;
        String methodName = "getSSLContext()";
        TraceLogger.entry(CLASS_NAME, methodName);
        // currAlg holds whichever algorithm is being requested, so SRV0930E names IbmX509 or TLS
        // depending on which lookup failed.
        String currAlg = null; //used in messages
        FileInputStream fileInStrKeyStore = null;
        String keystorePassword;
        String privateKeyPassword;
        try {
            // A stash read failure throws IOException, which lands in the FileNotFoundException or
            // IOException catch below.
            Properties stashFile = readPasswordStash();

            //get the passwords from the password stash file
            keystorePassword = stashFile.getProperty("storePassword", "");
            // A missing stash entry defaults to an empty password instead of failing here.
            privateKeyPassword = stashFile.getProperty("keyPassword", "");

            // IbmX509 is a provider-specific algorithm name; where the provider does not offer it,
            // getInstance throws NoSuchAlgorithmException and no context is built.
            currAlg = "IbmX509";
            //get access to the key manager factory for X509
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(currAlg);

            //get access to JKS key store - J2SE level
            KeyStore keyStore = KeyStore.getInstance("JKS");

            //get the keystore from file using the password
            fileInStrKeyStore = new FileInputStream(SRAConstants.NATIVE_AGENT_KEYSTORE_PATH);
            keyStore.load(fileInStrKeyStore, keystorePassword.toCharArray());

            //initialize the keyManagerFactory with the keystore, and password
            keyManagerFactory.init(keyStore, privateKeyPassword.toCharArray());

            // get access to the TrustManagerFactory for the currAlg defined above
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(currAlg);
            // Trust comes from the same keystore, so a peer certificate must chain to an entry in
            // it.
            trustManagerFactory.init(keyStore);

            //now get the SSL context for TLS
            currAlg = "TLS";
            sslContext = SSLContext.getInstance(currAlg);
            // A null SecureRandom makes the context use its default source of randomness.
            sslContext.init(keyManagerFactory.getKeyManagers(),
                    trustManagerFactory.getTrustManagers(),
                    null);

        } catch (KeyManagementException e) {
            MessageLog.logMessage("SRV0935E");
            TraceLogger.exception(CLASS_NAME, methodName, e);
        } catch (NoSuchAlgorithmException e) {
            MessageLog.logMessage("SRV0930E", currAlg);
            TraceLogger.exception(CLASS_NAME, methodName, e);
        } catch (KeyStoreException e) {
            MessageLog.logMessage("SRV0931E", "JKS");
            TraceLogger.exception(CLASS_NAME, methodName, e);
        } catch (FileNotFoundException e) {
            // FileNotFoundException must be caught before its superclass IOException. A missing
            // stash file also arrives here and is logged with the keystore path.
            MessageLog.logMessage("SRV0932E", SRAConstants.NATIVE_AGENT_KEYSTORE_PATH);
            TraceLogger.exception(CLASS_NAME, methodName, e);
        } catch (CertificateException e) {
            MessageLog.logMessage("SRV0934E", SRAConstants.NATIVE_AGENT_KEYSTORE_PATH);
            TraceLogger.exception(CLASS_NAME, methodName, e);
        } catch (UnrecoverableKeyException e) {
            MessageLog.logMessage("SRV0936E");
            TraceLogger.exception(CLASS_NAME, methodName, e);
        } catch (IOException e) {
            MessageLog.logMessage("SRV0933E", SRAConstants.NATIVE_AGENT_KEYSTORE_PATH);
            TraceLogger.exception(CLASS_NAME, methodName, e);
        } finally {
            if(fileInStrKeyStore != null) {
                // Close errors are ignored so they cannot replace the result or an earlier error.
                try {fileInStrKeyStore.close();} catch (IOException ioe) {}
            }
        }

        TraceLogger.exit(CLASS_NAME, methodName);
        // Null when any step above failed.
        return sslContext;
    }

    /**
     * Reads the password saved in the password stash file.
     *
     * @return A Properties object containing the password.
     * @throws IOException If there is a problem reading the password stash file.
     */
    private Properties readPasswordStash()
            throws IOException {
        String method = "readPasswordStash";
        TraceLogger.entry(CLASS_NAME, method);
        FileInputStream passwordStashFile = null;
        Properties passwordStash = null;
        try {

            //get the stash file with private key and store password
            passwordStashFile = new FileInputStream(SRAConstants.NATIVE_AGENT_PASSWORD_STASH_FILE_PATH);
            passwordStash = new Properties();
            //get the properties stored in the password stash file
            passwordStash.load(passwordStashFile);
        }
        catch (IOException ioe) {
            // On a read error the stream is closed and cleared here so the finally block does not
            // close it again; the error is then rethrown to getSSLContext.
            if (passwordStashFile != null) {
                passwordStashFile.close();
                passwordStashFile = null;
            }
            throw ioe;
        }
        finally {
            if (passwordStashFile != null) {
                passwordStashFile.close();
            }
        }

        //decrypt the passwords stored in the properties file
        Enumeration keys = passwordStash.keys();
        // Each value is replaced in place by its decrypted form under the same key.
        while (keys.hasMoreElements()) {
            String key = null;
            try {
                key = (String) keys.nextElement();
                String encryptedPassword = passwordStash.getProperty(key);
                passwordStash.setProperty(key, SRMCrypto.decrypt(encryptedPassword));
            }
            catch (Throwable t) {
                // A value that fails to decrypt is logged by key and left as read, so the caller
                // then uses that raw text as the password.
                TraceLogger.traceMessage(1, CLASS_NAME, "readPasswordStash", 
                		"Failed to decrypt password: " + key);
                TraceLogger.exception(CLASS_NAME, "readPasswordStash", t);
            }
        }

        TraceLogger.exit(CLASS_NAME, method);
        // Values that decrypted are now plain text in the returned Properties.
        return passwordStash;
    }
}
