package com.ibm.tpc.saas.request;

/**
 * Notification indicating that the collector is being shut down.
 */

public class CollectorShutdownNotification extends Result {
  private static final long serialVersionUID = 8631312151409638967L;

  public CollectorShutdownNotification() {
    // Carries no ID or payload; the type itself is the whole message.
    super(0, null, true);
  }

}
