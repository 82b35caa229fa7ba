package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.AuthPass;
import com.syrerio.itsrm.common.AuthenticationException;
import com.syrerio.itsrm.common.AuthenticationFailedException;
import com.syrerio.itsrm.common.AuthenticationRequiredException;
import com.syrerio.itsrm.common.CryptableInputStream;
import com.syrerio.itsrm.common.CryptableOutputStream;
import com.syrerio.itsrm.common.UserAuthKey;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.SignonHndlr;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

/**
 * Authenticator that sends the user name and password kept in the
 * user vault to the server, which validates them with the signon handler.
 */
public class UserAuthenticator extends AuthenticatorImpl {

    // Keep track of this as the user logs in
    private static UserVault vault = new UserVault();

    // Method to set user information externally.
    // The vault can only be accessed from this package.
    static void setUserInformation(String pUsername, String pPassword) {
	   // Stores the credentials in the shared static vault, so the last call wins for every
	   // authenticator in this JVM.
	   vault.setUserInfo(pUsername, pPassword);
    }

    /**
     * Initialisation of the authenticator.
     */
    @Override
    void init() {
        // Nothing to initialise for this authenticator.
    }

    /**
     * This method authenticates to the server.
     * @param tc SocketTransceiver to the server
     * @param targetCID The CID for the service that you want to authenticate to
     * @param encryption the requested encryption
     * @param dontPersistSession whether the session should not be persisted
     */
    @Override
    void sendAuthentication(SocketTransceiver tc, int targetCID, int encryption,
                            boolean dontPersistSession)
                            throws AuthenticationException {

        if (TraceLogger.enableTrace) {
           TraceLogger.entry(UserAuthenticator.class.getName(),
			  "sendAuthentication",
			  "tc, targetCID, encryption, dontPersistSession");
        }

	String user = vault.getUsername();
	String pass = vault.getPassword();

	// create request object
	Request request = new Request();
	// Type 7 is the code that Transceiver.logResponse skips, so authentication requests are never
	// logged there.
	request.typeCode = RequestCode.AUTH;
	request.subType = 1;
	request.userName = user;
	request.requestData = new AuthPass(user, pass);

	//send request and wait for response

	Response res = null;
	// Sends no separate data because the credentials travel in requestData.
	res = tc.transmitRequest(request, null);

	// Success requires status 0 and a session ID. responseData must be an Integer, or the cast
	// throws ClassCastException.
	if (res != null 
	    && (res.status == 0)
	    && (res.responseData != null)) {
	    //successfully authenticated
	    sm.addInitSession(targetCID, (Integer)res.responseData,
					  new UserAuthKey());
	} else {
	    AuthenticationException authE = null;
	    // A server-side exception's message ID and arguments are preferred. Otherwise GEN0329E is
	    // used with the user name.
	    if (res != null && res.getException() != null) {
	        StorageException se = res.getException();
	        authE = new AuthenticationException(se.messageID, se.args);
	    } else {
	        Object args[] = new Object[1];
	        args[0] = user;
	        authE = new AuthenticationException("GEN0329E", args);
	    }

	    if (TraceLogger.enableTrace) {
		TraceLogger.exit(UserAuthenticator.class.getName(),
				 "sendAuthentication");
            }

	    throw authE;
	}

	if (TraceLogger.enableTrace) {
	    TraceLogger.exit(UserAuthenticator.class.getName(),
			     "sendAuthentication");
        }
    }

    /**
     * Handle reception of an authentication request.
     * @param req received request
     * @param tc SocketTransceiver used to respond to client
     * @return new session ID, or -4 if the user was not validated
     */
    @Override
    int receiveAuthentication(Request req, SocketTransceiver tc)
       throws AuthenticationException, AuthenticationFailedException,
		AuthenticationRequiredException
    {
        // The value -4 is returned when the user is not validated, as the Javadoc states.
        int sID = -4;
        if (TraceLogger.enableTrace) {
           TraceLogger.entry(UserAuthenticator.class.getName(),
			  "receiveAuthentication",
			  "req, tc");
        }

	Response res = null;
	AuthenticationFailedException authE = null;

	if (req != null && req.requestData != null 
	   && req.requestData instanceof AuthPass) {

	    AuthPass userInfo = (AuthPass) req.requestData;
	    //validate user
	    SignonHndlr signon = new SignonHndlr();
	    boolean validUser = false;

            try {
	        // A null user name or password skips validation, so validUser stays false and a
	        // status-12 response goes out without an exception attached.
	        if ((userInfo.username != null) && (userInfo.password != null)) {
	            signon.validateUser(userInfo.username, userInfo.password);
	            validUser = true;
	        } 
            } catch (LocalizableException spE) {
		   if (TraceLogger.enableTrace) {
		      TraceLogger.exception(UserAuthenticator.class.getName(),
		         "receiveAuthentication", spE);
		   }

                String args[] = new String[2]; 

                if ( (userInfo != null) && (userInfo.username != null) )
                   args[0] = userInfo.username; 
                else
                   args[0] = "";

                // for SRV0106E build the message text with the user name
                // filled in, otherwise use the message of spE
                if (spE.getKey() != null && spE.getKey().compareTo("SRV0106E") == 0)
                   args[1] = MessageLog.getMessage(spE.getKey(), args[0]);
                else
                   args[1] = spE.getMessage(); 
                authE = 
		   new AuthenticationFailedException("GEN0333E", args);
                // The finally block below still sends the status-12 response, with this exception
                // attached, before the exception propagates.
                throw authE;
            } finally {
	        // This block runs on every path, so the client always gets exactly one response once
	        // the request holds an AuthPass.
	        if (validUser) {
		    // A session ID is only allocated after validateUser returned without throwing.
		    sID = SessionManager.getNewSessionID();
		    sm.addRecSession(sID, new UserAuthKey());
		    res = new Response( (short) 0, new Integer(sID) );
	          } else {
                    res = new Response((short) 12, null); 
                    if (authE != null) 
                       res.setException(authE);
		}

	        tc.transmitResponse(req, res);
            }

	} else {
	    if (TraceLogger.enableTrace) {
		TraceLogger.exit(UserAuthenticator.class.getName(),
				 "receiveAuthentication");
	    }
	    // A request without AuthPass data gets no response, only this exception.
	    throw new AuthenticationException("GEN0329E", null);
	}

	if (TraceLogger.enableTrace) {
	    TraceLogger.exit(UserAuthenticator.class.getName(),
			     "receiveAuthentication");
        }

	return sID;
    }

    /**
     * Wraps an output stream in a CryptableOutputStream.
     * The session key is not used.
     * @param out the stream to be wrapped
     * @param sessionKey the key that was received during authentication
     * @return the wrapped stream
     */
    @Override
    OutputStream encryptOutputStream(OutputStream out, Key sessionKey) {
        if (TraceLogger.enableTrace) {
           TraceLogger.entry(UserAuthenticator.class.getName(),
			  "encryptOutputStream", "out, sessionKey");
	}
	OutputStream traceResult = new CryptableOutputStream(out);

        if (TraceLogger.enableTrace) {
           TraceLogger.exit(UserAuthenticator.class.getName(),
			  "encryptOutputStream", traceResult);
        }

	return traceResult;
    }

    /**
     * Wraps an input stream in a CryptableInputStream.
     * The session key is not used.
     * @param in the stream to be wrapped
     * @param sessionKey the key that was received during authentication
     * @return the wrapped stream
     */
    @Override
    InputStream decryptInputStream(InputStream in, Key sessionKey) {
        if (TraceLogger.enableTrace) {
           TraceLogger.entry(UserAuthenticator.class.getName(),
			  "decryptInputStream", "in, sessionKey");
        }
	InputStream traceResult = new CryptableInputStream(in);

        if (TraceLogger.enableTrace) {
           TraceLogger.exit(UserAuthenticator.class.getName(),
			  "decryptInputStream", traceResult);
        }

	return traceResult;
    }

}
