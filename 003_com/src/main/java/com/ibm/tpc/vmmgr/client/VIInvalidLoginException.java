package com.ibm.tpc.vmmgr.client;

/**
 * Raised when login is rejected for invalid credentials.
 */
public class VIInvalidLoginException
  extends VIException {

  /**
   * Creates a new VIInvalidLoginException.
   */
  public VIInvalidLoginException() {
    super();
  }

  /**
   * Creates a new VIInvalidLoginException.
   *
   * @param pMessage - the message
   */
  public VIInvalidLoginException(final String pMessage) {
    super(pMessage);
  }

  /**
   * Creates a new VIInvalidLoginException.
   *
   * @param pMessage - the message
   * @param pCause   - the cause
   */
  public VIInvalidLoginException(final String pMessage,
                                 final Throwable pCause) {
    super(pMessage, pCause);
  }

}
