package com.ibm.tpc.vmmgr.client;

/**
 * Base checked exception for all VI client failures; subclasses let callers tell login, SSL,
 * connection and timeout problems apart.
 */
public class VIException
  extends Exception {
  /**
   * Creates a new VIException.
   */

  public VIException() {
    super();
  }

  /**
   * Creates a new VIException.
   *
   * @param pMessage - the message
   */

  public VIException(final String pMessage) {
    super(pMessage);
  }

  /**
   * Creates a new VIException.
   *
   * @param pMessage - the message
   * @param pCause   - the cause
   */

  public VIException(final String pMessage,
                     final Throwable pCause) {
    super(pMessage, pCause);
  }
}
