package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.net.InetAddress;

/**
 * This class is a CIMIndicationHandler for indications that need no handling.
 * It just prints out some debug output.
 */
public class NOPHandler
    extends CIMIndicationHandler
    implements ICIMIndicationHandler
{
    /** Constant for specifying the copyright */
    public static final String COPYRIGHT =
        "\n    Licensed Materials - Property of Example Vendor" +
        "\n    5608-VC4" +
        "\n    (c) Copyright Example Vendor Inc. 2005  All Rights Reserved." +
        "\n    US Government Users Restricted Rights - Use, duplication or" +
        "\n    disclosure restricted by GSA ADP Schedule Contract with" +
        "\n    Example Vendor Inc.\n";

    /**
     * Creates a <code>NOPHandler</code> instance.
     *
     * @param pIndicationClassname The name of the indication class during registration
     * @param pCIMClassname The name of the class which was indicated
     * @param pEvent The Monitor internal Event Data
     */
    public NOPHandler(String pIndicationClassname,
                      String pCIMClassname,
                      CIMIndicationEvent pEvent)
    {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * @see com.ibm.tpc.disk.monitor.CIMIndicationHandler#handle(LogTraceHelper, String)
     */
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
    {
        // Only traces; nothing is persisted and the result is always SUCCESS, so the indication
        // counts as handled.
        pLTH.traceInfo("no handling implemented for " +
                        getIndicationClassname() +
                         " / " +
                        getCIMClassname());

        pLTH.traceHigh("details:\n" + getEvent().toString());

        InetAddress ia = getEvent().getCIMEvent().getInetAddress();

        // The sender address may be absent, so it is traced only when present.
        if (ia != null)
        {
            pLTH.traceHigh("CIM Indication send by:\n" + ia.toString());
        }

        pLTH.traceHigh("CIM Indication details:\n" + getEvent().getCIMEvent().getIndication().toString());

        return HandlingResult.SUCCESS;
    }
}
