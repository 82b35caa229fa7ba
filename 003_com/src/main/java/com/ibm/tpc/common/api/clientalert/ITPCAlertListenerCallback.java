/*
 * Callback that receives a device ID together with the ClientAlert raised for it.
 */
package com.ibm.tpc.common.api.clientalert;

public interface ITPCAlertListenerCallback {

  public abstract void alertOccured(String devID, ClientAlert clientAlert);

}
