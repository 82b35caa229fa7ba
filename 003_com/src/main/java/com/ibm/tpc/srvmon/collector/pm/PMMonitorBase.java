/*
 * Shared base for PM monitors. It passes the constructor arguments to AbstractDataCollector, files
 * every subclass under area ".pm", and sends config changes on with the PM config prefix.
 */
package com.ibm.tpc.srvmon.collector.pm;

import com.ibm.tpc.srvmon.collector.AbstractDataCollector;

public abstract class PMMonitorBase extends AbstractDataCollector {

  protected PMMonitorBase(boolean pIsMonitorable, int pCheckKey) {
    super(pIsMonitorable, pCheckKey);
  }

  protected PMMonitorBase(boolean pIsMonitorable, int pCheckKey, String[] pSupportedEnvironments){
    super(pIsMonitorable, pCheckKey, pSupportedEnvironments);
  }

  public String getAreaName() {
    return ".pm";
  }

  public void configChanged(String pChangeKey, Object pValue){
    // Every PM monitor shares this single prefix, so a change reaches all of them the same way.
    configHasChanged("tpcmon.capture.config.pm" ,pChangeKey, pValue);
  }

}
