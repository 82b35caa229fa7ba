package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.AuthenticationException;
import com.syrerio.itsrm.common.AuthenticationFailedException;
import com.syrerio.itsrm.common.AuthenticationRequiredException;
import com.syrerio.itsrm.common.NoSuchPaddingException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

// CHECKSTYLE_CHECK
/*------------------------------------------------------------------------
 * Description: Abstract implementation class modeling an authentication
 *      scheme. Any class can extend this class as long as it implements
 *      the abstract methods.
 * -----------------------------------------------------------------------
 */
public abstract class AuthenticatorImpl extends com.syrerio.itsrm.request.Authenticator
{
  /**
   * receiveAuthentication
   *
   * @param req
   * @param tc
   * @return session ID of session created
   * @throws AuthenticationException
   * @throws AuthenticationRequiredException
   * @throws AuthenticationFailedException
   */
  abstract int receiveAuthentication (Request req, SocketTransceiver tc) throws AuthenticationException, AuthenticationRequiredException, AuthenticationFailedException;

  /**
   * sendAuthentication
   *
   *
   * @param tc
   * @param tgtCID
   * @param encryption
   * @param dontPersistSession
   * @exception AuthenticationException
   */
  @Override
  abstract void sendAuthentication (SocketTransceiver tc, int tgtCID, int encryption, boolean dontPersistSession) throws AuthenticationException;

  /**
   * decryptInputStream
   *
   * @param in
   * @param sessionKey
   * @return decrypting input stream
   * @throws NoSuchPaddingException
   * @throws NoSuchAlgorithmException
   * @throws InvalidKeyException
   * @throws InvalidAlgorithmParameterException
   */
  abstract InputStream decryptInputStream (InputStream in, Key sessionKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException;

  /**
   * encryptOutputStream
   *
   * @param out
   * @param sessionKey
   * @return encrypting output stream
   * @throws InvalidAlgorithmParameterException
   * @throws InvalidKeyException
   * @throws NoSuchPaddingException
   * @throws NoSuchAlgorithmException
   */
  abstract OutputStream encryptOutputStream (OutputStream out, Key sessionKey) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException;
}
