/*
 * Shared base for FC port indication handlers that exposes the generic port class name and passes
 * construction to the fabric handler base; its own handle returns null, so subclasses provide real
 * handling.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

public class FabricPortIndicationHandler extends FabricCIMIndicationHandler
{
    public static final String GENERIC_CLASS = "CIM_FCPort"; //$NON-NLS-1$

    public FabricPortIndicationHandler(String pIndicationClassname, String pCIMClassname,
                    CIMIndicationEvent pEvent)
    {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    @Override
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
    {
        return null;
    }

}
