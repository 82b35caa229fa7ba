package com.ibm.tpc.vmmgr.client;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;

/**
 * Control side of the proxy: calls declared here run on the proxy itself, never through the timed
 * worker thread, so they cannot time out.
 */
public interface VIClientWrapperCtrlIf {
  /**
   * Sets the default timeout which is applied to all method invocations on the proxy.
   *
   * @param pTimeout the timeout in ms
   */
  public void setDefaultTimeout(long pTimeout);

  /**
   * Gets the default timeout which is applied to all method invocations on the proxy.
   *
   * @return the timeout in ms
   */
  public long getDefaultTimeout();

  /**
   * Sets the timeout which is applied for the specific method invocation on the proxy.
   *
   * @param pMethodName - the method name
   * @param pTimeout    - the timeout in ms
   */
  public void setMethodTimeout(String pMethodName, long pTimeout);

  /**
   * Gets the connection state of the proxy.
   *
   * @return the connection state of the proxy.
   */
  public VMWareConnectionStatus getConnectionState();

  /**
   * Logs out of the VIClient
   */
  public void logout();

}
