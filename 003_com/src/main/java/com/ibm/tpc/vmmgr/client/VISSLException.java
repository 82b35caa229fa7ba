package com.ibm.tpc.vmmgr.client;

/**
 * Signals that the secure connection could not be set up.
 */
public class VISSLException
  extends VIException {

  /**
   * Creates a new VISSLException.
   */
  public VISSLException() {
    super();
  }

  /**
   * Creates a new VISSLException.
   *
   * @param pMessage - the message
   */
  public VISSLException(final String pMessage) {
    super(pMessage);
  }

  /**
   * Creates a new VISSLException.
   *
   * @param pMessage - the message
   * @param pCause   - the cause
   */
  public VISSLException(final String pMessage,
                        final Throwable pCause) {
    super(pMessage, pCause);
  }

}
