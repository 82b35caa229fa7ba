package com.ibm.tpc.monitor.clientalert;

import com.syrerio.itsrm.server.Alert;

/**
 * A boolean return is how an implementation reports whether delivery worked.
 */
public interface IClientAlertSender
{

  /**
   * Delivers the given alert to the client.
   */
  public boolean sendAlertToClient(Alert pAlert);

}
