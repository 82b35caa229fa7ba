package com.ibm.tpc.saas.request;

/**
 * Notification indicating that the collector is still alive.
 */

public class CollectorAliveNotification extends Result {
  private static final long serialVersionUID = 5345192774367155415L;

  public CollectorAliveNotification() {
    // Carries no ID or payload; the type itself is the whole message.
    super(0, null, true);
  }

}
