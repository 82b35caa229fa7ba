package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.AuthenticationException;
import com.syrerio.itsrm.common.AuthenticationFailedException;
import com.syrerio.itsrm.common.AuthenticationRequiredException;
import com.syrerio.itsrm.common.InvalidAuthenticatorException;
import com.syrerio.itsrm.common.NoSuchPaddingException;
import com.syrerio.itsrm.common.TempTraceLogger;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

//@CHKSTYLE:OFF matchXpath
//CHECKSTYLE:CHECK_ON
/*------------------------------------------------------------------------
 * Description: responsible for encrypting/decrypting
 *      session keys during authentication / security
 *      Authenticator is client/server/any application independent
 *      Types of authentication are implemented by this class
 *
 *
 *------------------------------------------------------------------------
 */
//@CHKSTYLE:OFF classFanOutComplexity
//CHECKSTYLE:CHECK_ON
public class Authenticator
{
  /**
   * authenticator type value for user/password
   * 
   * 
   */
  public static final int USER_AUTHENTICATION = 1;

  /**
   * authenticator type value for access only from localhost
   * 
   * 
   */
  public static final int SYSTEM_AUTHENTICATION = 2;

  /**
   * authenticator type value SSO
   * 
   * 
   */
  public static final int SSO_AUTHENTICATION = 3;

  /** the only instance of UserAuthenticator object. lazy construction private to prevent access */
  private UserAuthenticator userAuth = null;

  /** the only instance of SystemAuthenticator object. lazy construction private to prevent access */
  private SystemAuthenticator sysAuth = null;

  /** the only instance of SingleSignonAuthenticator object. lazy construction private to prevent access */
  private SingleSignonAuthenticator ssoAuth = null;

  /** session manager singleton, shared with subclasses */
  protected SessionManager sm = SessionManager.getSessionManager ();

  /** the type of authenticator object used to handle initial authentication of this process */
  private static int initAuthType = SYSTEM_AUTHENTICATION;

  /**
   * sendAuthentication
   *
   *
   * @param tc
   * @param targetCID
   * @param encryption
   * @param dontPersistSession
   * @throws AuthenticationException
   */
  void sendAuthentication (SocketTransceiver tc, int targetCID, int encryption, boolean dontPersistSession) throws AuthenticationException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "sendAuthentication", "tc, targetCID, encryption, dontPersistSession");

    TempTraceLogger.simpleEntryTrace ("sendAuthentication", this);

    AuthenticatorImpl auth = null;

    // get a specific authenticator object for the initial authentication type
    try
    {
      // initAuthType is static, so the choice made through setInitAuthenticatorType applies to
      // every Authenticator in the process.
      auth = getAuthenticator (initAuthType);
    }
    catch (Exception e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception (Authenticator.class.getName (), "sendAuthentication", e);
      if (TraceLogger.enableTrace)
        TraceLogger.exit (Authenticator.class.getName (), "sendAuthentication");

      // Any failure to obtain the authenticator, including an unknown type, is reported with the
      // single code GEN0330E; the cause reaches only the trace.
      throw new AuthenticationException ("GEN0330E", null);
    }

    // initialize the authenticator before using it
    auth.init ();

    // send the authentication to the server
    auth.sendAuthentication (tc, targetCID, encryption, dontPersistSession);

    TempTraceLogger.simpleExitTrace ("sendAuthentication", this);

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "sendAuthentication");
  }

  /** receiveAuthentication
   *
   * @param tc
   * @return session ID of session created
   * @throws AuthenticationException
   * @throws AuthenticationRequiredException
   * @throws AuthenticationFailedException
   */
  int receiveAuthentication (SocketTransceiver tc) throws AuthenticationException, AuthenticationRequiredException, AuthenticationFailedException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "receiveAuthentication", "tc");

    TempTraceLogger.simpleEntryTrace ("receiveAuthentication", this);

    boolean result = false;

    AuthenticatorImpl auth = null;

    // A null request is handled by the same branch as a wrong type code and ends in GEN0318E.
    Request req = tc.receiveRequest ();

    // 7 is the authentication request type code
    if (req != null && req.typeCode == 7)
    {
      // get a specific authenticator object for the requested sub type
      try
      {
        // The subtype comes from the received request, so the peer chooses the scheme; an unknown
        // value throws AuthenticationRequiredException with GEN0330E.
        auth = getAuthenticator (req.subType);
      }
      catch (Exception e)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception (Authenticator.class.getName (), "receiveAuthentication", e);
        if (TraceLogger.enableTrace)
          TraceLogger.exit (Authenticator.class.getName (), "receiveAuthentication");

        throw new AuthenticationRequiredException ("GEN0330E", null);
      }

      // initialize the authenticator
      auth.init ();

      // process the request
      int sessionID = auth.receiveAuthentication (req, tc);

      TempTraceLogger.simpleExitTrace ("receiveAuthentication", this);

      if (TraceLogger.enableTrace)
        TraceLogger.exit (Authenticator.class.getName (), "receiveAuthentication");

      return sessionID;
    }
    else
    {
      // not authentication request, request failure
      if (TraceLogger.enableTrace)
        TraceLogger.exit (Authenticator.class.getName (), "receiveAuthentication");

      throw new AuthenticationRequiredException ("GEN0318E", null);
    }
  }

  /**
   * getRecSessionKey
   *
   *
   * @param sessionID
   * @return Key
   */
  Key getRecSessionKey (int sessionID)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "getRecSessionKey", "sessionID");

    TempTraceLogger.simpleEntryTrace ("getRecSessionKey", this, sessionID);

    Key sKey = sm.getRecSessionKey (sessionID);

    TempTraceLogger.simpleExitTrace ("getRecSessionKey", this, sKey);

    Key traceResult = sKey;

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "getRecSessionKey", traceResult);

    return traceResult;
  }

  /**
   * getInitSessionID
   *
   *
   * @param CID
   * @return int
   */
  int getInitSessionID (int CID)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "getInitSessionID", "CID");

    TempTraceLogger.simpleEntryTrace ("getInitSessionID", this, CID);

    int result = sm.getInitSessionID (CID);

    TempTraceLogger.simpleExitTrace ("getInitSessionID", this, result);

    int traceResult = result;

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "getInitSessionID", traceResult);

    return traceResult;
  }

  /**
   * getInitSessionKey
   *
   *
   * @param CID
   * @return Key
   */
  Key getInitSessionKey (int CID)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "getInitSessionKey", "CID");

    TempTraceLogger.simpleEntryTrace ("getInitSessionKey", this, CID);

    Key key = sm.getInitSessionKey (CID);

    TempTraceLogger.simpleExitTrace ("getInitSessionKey", this, key);

    Key traceResult = key;

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "getInitSessionKey", traceResult);

    return traceResult;
  }

  /**
   * resets the initial session of the CID in the session manager
   * to session ID -1 and no key
   *
   * @param CID
   */

  void resetInitSession (int CID)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "resetInitSession", "CID");

    TempTraceLogger.simpleEntryTrace ("resetInitSession", this);

    // A session ID of -1 with a null key marks the CID as having no initial session.
    sm.addInitSession (CID, -1, null);

    TempTraceLogger.simpleExitTrace ("resetInitSession", this);

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "resetInitSession");
  }

  /*------------------------------------------------------------------------
   * Description: initialize request to send against the protocol
   *-----------------------------------------------
   * INPUT
   *-----------------------------------------------
   * @param Serializable  user or system data; a User object for UserAuthentication
   * @param authType authentication sub type
   * @return Request with type=7 and subtype = authType
   *------------------------------------------------------------------------
   */
  protected Request generateRequest (Serializable data, short authType)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "generateRequest", "data, authType");

    Request request = new Request ();
    request.requestData = data;
    // Type code 7 is the code receiveAuthentication checks for, so requests built here are the
    // ones it accepts.
    request.typeCode = RequestCode.AUTH;
    request.subType = authType;

    Request traceResult = request;

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "generateRequest", traceResult);

    return traceResult;

  }

  /**
   * setUserInformation
   *
   *
   * @param pUsername
   * @param pPassword
   */
  static void setUserInformation (String pUsername, String pPassword)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "setUserInformation", "pUsername, pPassword");

    UserAuthenticator.setUserInformation (pUsername, pPassword);

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "setUserInformation");
  }

  /**
   * change the initial authentication scheme type used when a client connects to a server;
   * an implementation of com/syrerio/itsrm/request/AuthenticatorImpl must handle this authentication type
   *
   * @param type
   */
  public static void setInitAuthenticatorType (int type)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "setInitAuthenticatorType", "type");

    // The value is not checked; an unsupported type fails only later, in sendAuthentication.
    initAuthType = type;

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "setInitAuthenticatorType");
  }

  /**
   * decryptInputStream, using the authenticator of the given type
   *
   *
   * @param in
   * @param type
   * @param sessionKey
   * @return InputStream
   * @throws InvalidAuthenticatorException
   * @throws NoSuchPaddingException
   * @throws NoSuchAlgorithmException
   * @throws InvalidKeyException
   * @throws InvalidAlgorithmParameterException
   */
  InputStream decryptInputStream (InputStream in, int type, Key sessionKey) throws InvalidAuthenticatorException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "decryptInputStream", "in, type, sessionKey");

    InputStream result = null;

    TempTraceLogger.simpleEntryTrace ("decryptInputStream", this);

    AuthenticatorImpl auth = getAuthenticator (type);

    result = auth.decryptInputStream (in, sessionKey);

    TempTraceLogger.simpleExitTrace ("decryptInputStream", this);

    InputStream traceResult = result;

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "decryptInputStream", traceResult);

    return traceResult;
  }

  /**
   * encryptOutputStream, using the authenticator of the given type
   *
   * @param out
   * @param type
   * @param sessionKey
   * @return OutputStream
   * @throws InvalidAuthenticatorException
   * @throws InvalidAlgorithmParameterException
   * @throws InvalidKeyException
   * @throws NoSuchPaddingException
   * @throws NoSuchAlgorithmException
   */
  OutputStream encryptOutputStream (OutputStream out, int type, Key sessionKey) throws InvalidAuthenticatorException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "encryptOutputStream", "out, type, sessionKey");

    OutputStream result = null;

    TempTraceLogger.simpleEntryTrace ("encryptOutputStream", this);

    AuthenticatorImpl auth = getAuthenticator (type);

    result = auth.encryptOutputStream (out, sessionKey);

    TempTraceLogger.simpleExitTrace ("encryptOutputStream", this);

    OutputStream traceResult = result;

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "encryptOutputStream", traceResult);

    return traceResult;
  }

  /**
   * init, only traces
   */
  void init ()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "init", "");

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "init");
  }

  /**
   * This method is the factory for Authenticators Uses the subType to determine the authentication scheme to employ. If the Object doesn't exist, lazy construction is used
   *
   *
   * @param subType
   * @return AuthenticatorImpl
   * @throws InvalidAuthenticatorException
   */
  private AuthenticatorImpl getAuthenticator (int subType) throws InvalidAuthenticatorException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry (Authenticator.class.getName (), "getAuthenticator", "subType");

    AuthenticatorImpl auth = null;

    // Each scheme is created once per Authenticator instance and then reused; the lazy creation is
    // not synchronized, so concurrent first calls may each build an instance.
    if (subType == USER_AUTHENTICATION)
    {
      if (userAuth == null)
      {
        userAuth = new UserAuthenticator ();
      }
      auth = userAuth;
    }
    else
    {
      if (subType == SYSTEM_AUTHENTICATION)
      {
        if (sysAuth == null)
        {
          sysAuth = new SystemAuthenticator ();
        }
        auth = sysAuth;
      }
      else
      {
        if (subType == SSO_AUTHENTICATION)
        {
          if (ssoAuth == null)
          {
            ssoAuth = new SingleSignonAuthenticator ();
          }
          auth = ssoAuth;
        }
        else
        {
          // unknown authenticator type
          Object[] args =
          {
            Integer.valueOf (subType)
          };
          if (TraceLogger.enableTrace)
            TraceLogger.exit (Authenticator.class.getName (), "getAuthenticator");

          // The unknown subtype goes into the message arguments of GEN0331E.
          throw new InvalidAuthenticatorException ("GEN0331E", args);
        }
      }
    }

    // init runs on every lookup, not only on creation, so it must tolerate repeated calls.
    auth.init ();

    AuthenticatorImpl traceResult = auth;

    if (TraceLogger.enableTrace)
      TraceLogger.exit (Authenticator.class.getName (), "getAuthenticator", traceResult);

    return traceResult;
  }
}
