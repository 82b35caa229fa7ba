/*
 * Opens an SSH session to an SVC at its default SSH port, authenticating with either a password or
 * a private key file and its pass phrase. The seven-argument openSession only picks which secret
 * to pass and delegates to the six-argument one, which builds the AuthMethod, connects and checks
 * the resulting status. A status other than 1 becomes a NAPIConnectionException with a return
 * code, and every exception is handed to SVCExceptionHandler. The finally block disconnects any
 * session that did not reach status 1.
 */
package com.ibm.tpc.common.api.napi;

import com.ibm.srm.dc.common.exception.NAPIConnectionException;

import com.ibm.net.ssh.AuthMethod;
import com.ibm.net.ssh.AuthPassword;
import com.ibm.net.ssh.AuthPublicKey;
import com.ibm.net.ssh.SecureSession;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.disk.common.SVCExceptionHandler;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.util.Locale;

public class NAPISVCConnection {
    /**
     * Opens the session with the password, or with the key and its pass phrase, as the mechanism
     * names.
     */
    public SecureSession openSession(String svcIP, String mechanism, String cert, String userName,
    		String password, String passPhrase, int timeout) throws NAPIConnectionException {
    	// Only the secret that matches the mechanism is forwarded: with mechanism "password" the
    	// password goes on, and with anything else, including null, the pass phrase does.
    	return openSession(svcIP, mechanism, cert, userName,
    			"password".equals(mechanism) ? password : passPhrase, timeout);
    }

    /**
     * Opens an SSH session to the SVC, using either password or public key
     * authentication.
     * 
     * @param svcIP
     * @param mechanism "password" for password authentication, otherwise public key
     * @param cert private key file
     * @param userName
     * @param passPhrase password or key pass phrase
     * @param timeout
     * @return the connected session
     * @throws NAPIConnectionException
     */
    public SecureSession openSession(String svcIP, String mechanism, String cert, 
    		String userName, String passPhrase, int timeout) 
    throws NAPIConnectionException {
    	SecureSession secureSession = null;
    	// Starting at 9 rather than 1 means an exception thrown before the status is read still
    	// counts as not connected, so the finally block disconnects any session already created.
    	int connectionStatus = 9;
		// A zero or negative timeout is passed to connect as 0.
		int svctimeout = timeout > 0? timeout:0;
        AuthMethod authMethod = null;
		String requestedAuth = null;
    	try {
            InetAddress svcIPAddress = InetAddress.getByName(svcIP);
            InetSocketAddress serverSocketAddress = 
                new InetSocketAddress(svcIPAddress, SecureSession.DEFAULT_PORT);
            
            // A null or any other mechanism name selects public key authentication, which reads
            // the key pair from the cert file.
            if (mechanism != null && mechanism.equals("password")) {
            	char[] password = passPhrase.toCharArray();
            	authMethod = new AuthPassword(userName, password);
            	requestedAuth = "password";
            } else {
        		PrivateKeyFileAdapter privateKeyFile = new PrivateKeyFileAdapter(cert, passPhrase);
        		KeyPair keyPair = privateKeyFile.getKeyPair();
                authMethod = new AuthPublicKey(userName, keyPair);
                requestedAuth = "publickey";
            }
            secureSession = new SecureSession();
            secureSession.connect(serverSocketAddress, svctimeout, authMethod, Locale.US);
            
            connectionStatus = secureSession.getConnectionStatus();

            // 1 means connected
            if (connectionStatus != 1) {
                short rc = 4;
                String statusDesc = "Connection failed. ";
                // Statuses not listed here keep rc 4 and "Connection failed. ".
                switch (connectionStatus) {
                    case 4: statusDesc = "Connection failed. ";
                    	rc = 4;
                        break; 
                    case 0: statusDesc = "No connection established. ";
                        rc = 0;
                        break;
                    case 2: statusDesc = "No ssh server. ";
                        rc = 2;
                        break;
                    case 5: 
                        statusDesc = "Authentication failed. ";
                        rc = 5;
                        // the server does not offer the requested mechanism at all
                    	String[] authentications = authMethod.getAuthentications();
                        boolean foundAuth = false;
                        if (authentications != null) {
                            for (int i = 0; i < authentications.length; i++) {
                                if (authentications[i].equals(requestedAuth)) {
                                    foundAuth = true;
                                    break;
                                }
                            }
                        }
                        // This also holds when getAuthentications returns null. For example, a
                        // requested "publickey" against a list of only {"password"} gives rc 26
                        // instead of 5.
                        if (foundAuth == false) {
                            rc = 26;
                        }
                        break;
                }
                // Thrown inside the try, so it reaches SVCExceptionHandler through the catch block
                // just like any other failure.
                throw new NAPIConnectionException(statusDesc, rc);
            }
        }
        catch (Exception e) {
            SVCExceptionHandler.handle(e);
        }
        finally {
            if (connectionStatus != 1 && secureSession != null) {
            	secureSession.disconnect();
            }
        }
    	return secureSession;
    }
}
