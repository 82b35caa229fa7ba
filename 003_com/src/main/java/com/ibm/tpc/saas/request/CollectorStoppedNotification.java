package com.ibm.tpc.saas.request;

/**
 * Notification indicating that the collector has stopped.
 */

public class CollectorStoppedNotification extends Result {
  private static final long serialVersionUID = 1701767253990475072L;

  public CollectorStoppedNotification() {
    // Carries no ID or payload; the type itself is the whole message.
    super(0, null, true);
  }

}
