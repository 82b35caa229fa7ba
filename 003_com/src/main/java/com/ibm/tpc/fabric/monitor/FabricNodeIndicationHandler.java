/*
 * Common parent of the node creation and deletion handlers; the constructor passes its arguments
 * to FabricCIMIndicationHandler. The handle here returns null, so each subclass overrides it.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

/**
 * Base class of the Fabric Node indication handlers.
 */
public class FabricNodeIndicationHandler extends FabricCIMIndicationHandler  {
  

    public static final String GENERIC_CLASS = "CIM_LogicalPortGroup";

    public FabricNodeIndicationHandler(String pIndicationClassname,
        String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);

    }

    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
      return null;
    } 
}
