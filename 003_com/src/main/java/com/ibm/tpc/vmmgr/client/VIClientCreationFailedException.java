package com.ibm.tpc.vmmgr.client;

/**
 * Thrown when the pool yields no client for the given connection parameters.
 */
public class VIClientCreationFailedException
  extends VIException {

  /**
   * Creates a new VIClientCreationFailedException.
   */
  public VIClientCreationFailedException() {
    super();
  }

  /**
   * Creates a new VIClientCreationFailedException.
   *
   * @param pMessage - the message
   */
  public VIClientCreationFailedException(final String pMessage) {
    super(pMessage);
  }

  /**
   * Creates a new VIClientCreationFailedException.
   *
   * @param pMessage - the message
   * @param pCause   - the cause
   */
  public VIClientCreationFailedException(final String pMessage,
                                         final Throwable pCause) {
    super(pMessage, pCause);
  }

}
