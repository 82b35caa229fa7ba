package com.ibm.tpc.vmmgr.client;

/**
 * Signals that an operation needs a session that is not there.
 */
public class VINotConnectedException
  extends VIException {
  /**
   * Creates a new VINotConnectedException.
   */

  public VINotConnectedException() {
    super();
  }

  /**
   * Creates a new VINotConnectedException.
   *
   * @param pMessage - the message
   */
  public VINotConnectedException(final String pMessage) {
    super(pMessage);
  }

  /**
   * Creates a new VINotConnectedException.
   *
   * @param pMessage - the message
   * @param pCause   - the cause
   */
  public VINotConnectedException(final String pMessage,
                                 final Throwable pCause) {
    super(pMessage, pCause);
  }
}
