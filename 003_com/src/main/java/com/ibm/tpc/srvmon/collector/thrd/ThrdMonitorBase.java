/*
 * Shared base for thread-pool monitors. It passes the constructor arguments to
 * AbstractDataCollector, files subclasses under area ".thrd", and sends config changes on with the
 * thread config prefix.
 */
package com.ibm.tpc.srvmon.collector.thrd;

import com.ibm.tpc.srvmon.collector.AbstractDataCollector;

public abstract class ThrdMonitorBase extends AbstractDataCollector {

  protected ThrdMonitorBase(boolean pIsMonitorable, int pCheckKey) {
    super(pIsMonitorable, pCheckKey);
  }

  protected ThrdMonitorBase(boolean pIsMonitorable, int pCheckKey, String[] pSupportedEnvironments){
    super(pIsMonitorable, pCheckKey, pSupportedEnvironments);
  }

  public String getAreaName() {
    return ".thrd";
  }

  public void configChanged(String pChangeKey, Object pValue){
    // The prefix is fixed for the whole ".thrd" area.
    configHasChanged("tpcmon.capture.config.thrd" ,pChangeKey, pValue);
  }

}
