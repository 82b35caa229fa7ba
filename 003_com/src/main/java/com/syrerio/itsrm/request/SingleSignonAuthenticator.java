/*
 * Authenticates a connection by single sign-on: the client side sends either an LTPA token or a
 * username and password from a shared static vault, and the server side validates it and replies
 * with a new session ID. sendAuthentication builds an AUTH request of subtype 3, transmits it, and
 * on success registers an initiating session under the ID the server returned.
 * receiveAuthentication checks the incoming AuthPass and answers with either an error response or
 * a fresh session ID, registering a receiving session first. Both sides record sessions through
 * the inherited sm with a new UserAuthKey.
 */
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
import com.syrerio.itsrm.server.SingleSignonHndlr;
import com.syrerio.itsrm.server.req.SignonReq;
import com.syrerio.itsrm.storage.StorageException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

public class SingleSignonAuthenticator extends AuthenticatorImpl {
    private static final String className = SingleSignonAuthenticator.class.getName();
    /**
     * Static, so every instance sends whatever credentials were last stored here when
     * sendAuthentication runs.
     */
    private static final SingleSignonUserVault vault = new SingleSignonUserVault();
    
    
    /**
     * The stored username and password are read only when no token is held, because
     * sendAuthentication checks the token first.
     */
    static void setUserInformation (String pUsername, String pPassword) 
    {
        vault.setUserInfo(pUsername, pPassword);
    }
    
    static void setUserInformation (String ltpaToken) 
    {
        vault.setLtpaToken(ltpaToken);
    }
    
    @Override
    void sendAuthentication(SocketTransceiver tc, int targetCID,
            int encryption, boolean dontPersistSession)
            throws AuthenticationException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry ( className, "sendAuthentication", "tc, targetCID, encryption, dontPersistSession");
        }
        
        String ltpaToken = null;
        String user      = null;
        String pass      = null;
        
        // A held token takes precedence; user and pass then stay null, so request.userName is null
        // as well.
        if (vault.getLtpaToken () != null)
        {
            ltpaToken = vault.getLtpaToken();
        }
        else
        {
            user = vault.getUsername ();
            pass = vault.getPassword ();
        }
        
        Request request = new Request(); //Create authentication request
        request.typeCode = RequestCode.AUTH;
        request.subType = 3;
        request.userName = user;
        
        // A null or empty token selects the user-and-password form of AuthPass.
        if ((ltpaToken != null) && (!"".equals (ltpaToken)))
        {
            request.requestData = new AuthPass (ltpaToken); //Get data for request
        }
        else
        {
            request.requestData = new AuthPass(user, pass); //Get data for request
        }
        
        Response res = null;        
        res = tc.transmitRequest(request, null);
       
        //Server can only return Integers.
        //Check to make sure the Server responded with the correct data type
        if (res != null && res.status == Response.SUCCESS && res.responseData != null)
        {
            // The server replies with the new session ID as an Integer, which becomes the key of
            // the initiating session for targetCID.
            sm.addInitSession(targetCID,
                (Integer)res.responseData, new UserAuthKey());
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(className, "sendAuthentication");
            }
            return;
        }
        else
        {
            AuthenticationException authE = null;

            //If an exception is returned, build the AuthenticationException from it
            if (res != null && res.getException() != null)
            {
                // The server's message ID and arguments are carried into the client-side
                // exception, so a GEN0333E rejection surfaces with its original text.
                StorageException se = res.getException();
                authE = new AuthenticationException(se.messageID, se.args);
            }
            else
            {
                // Reached when there is no response or no exception in it; on the token path user
                // is null here.
                Object[] args = {user};
                authE = new AuthenticationException("GEN0329E", args);
            }
                

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(className, "sendAuthentication");
            }
            throw authE;
          
        }
    }
    
    @Override
    int receiveAuthentication(Request req, SocketTransceiver tc)
                throws AuthenticationException, AuthenticationFailedException,
                        AuthenticationRequiredException
    {
		// Every path either returns a newly issued ID or throws, so NONE is never returned.
		int sID = SessionManager.NONE;
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.entry ( className, "receiveAuthentication", "req, tc");
    	}
        Response res = null;
        
     	//Check to make sure the request is correct
        if (req != null && req.requestData!=null && req.requestData instanceof AuthPass)
        {
            //Validate the token with the single signon service, else the user and password as UserAuthenticator does
            AuthPass userInfo = (AuthPass) req.requestData;
            // The token is copied before the check; for a password request it stays null and the
            // password branch runs.
            SignonReq signonReq = new SignonReq();
            signonReq.ltpaToken = userInfo.token;
            // Slot 0 holds the username or an empty string, and slot 1 is filled with the failure
            // message if validation throws.
            Object[] args = {(userInfo.username != null) ? userInfo.username : "", ""};
            boolean validUser = false;
            try
            {
                if (userInfo.token != null)
                {
                    // A token counts as valid only when the single sign-on handler returns a
                    // non-null result.
                    validUser = SingleSignonHndlr.authenticateUserOrToken(signonReq) != null;
                }
                else
                {
                    // validateUser reports failure by throwing, so reaching the next line means
                    // the password was accepted.
                    new SignonHndlr().validateUser(userInfo.username, userInfo.password);
                    validUser = true;
                }
            }
            catch (Exception e)
            {
                // Any exception leaves validUser false, which turns it into a GEN0333E rejection.
                args[1] = e.getMessage();
            }
            if (!validUser)
            {
                AuthenticationFailedException authE = new AuthenticationFailedException("GEN0333E", args);
                res = new Response(Response.ERROR, null);
                res.setException(authE);
                // The error response goes to the peer before the throw, so the sender learns the
                // reason through the response's exception.
                tc.transmitResponse(req, res);
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(className, "receiveAuthentication");
                }
                throw authE;
            }
            sID = SessionManager.getNewSessionID();
            // The session is registered before the reply is sent, so it exists by the time the
            // client holds the ID.
            sm.addRecSession( sID, new UserAuthKey());
            res = new Response( Response.SUCCESS, new Integer(sID));
            tc.transmitResponse(req, res);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(className, "receiveAuthentication");
            }
            return sID;
        }

        //Authentication exception created
        AuthenticationException authE = null;
        // A null request or one without AuthPass data gets no response sent; the exception is only
        // thrown locally.
        authE = new AuthenticationException("GEN0329E", null);
            
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(className, "receiveAuthentication");
        }
            throw authE;
        }
    
    @Override
    void init()
    {
    }
    
    @Override
    InputStream decryptInputStream(InputStream in, Key sessionKey)
    {
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.entry ( className, "decryptInputStream", "in, sessionKey");
    	}
    	// The session key is not passed on; the stream is wrapped with the input alone.
    	InputStream traceResult =  new CryptableInputStream(in);
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.exit ( className, "decryptInputStream", traceResult);
    	}
    	return traceResult;
    }
    
    @Override
    OutputStream encryptOutputStream(OutputStream out, Key sessionKey)
    {
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.entry ( className, "encryptOutputStream", "out, sessionKey");
    	}
    	// As with input, the session key is unused and only the output stream is wrapped.
    	OutputStream traceResult = new CryptableOutputStream(out);
    	if (TraceLogger.enableTrace)
    	{
    		TraceLogger.exit ( className, "encryptOutputStream", traceResult);
    	}
    	return traceResult;
    }
    
}
