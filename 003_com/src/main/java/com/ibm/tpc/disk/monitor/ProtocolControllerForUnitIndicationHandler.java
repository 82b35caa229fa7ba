package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

/**
 * Abstract base class for ProtocolControllerForUnit indication handlers.
 * 
 */
public abstract class ProtocolControllerForUnitIndicationHandler extends 
            CIMIndicationHandler {

    /**
     * Constant holding the copyright string.
     */
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM"
            + "\n    5608-VC4"
            + "\n    (c) Copyright IBM Corp. 2005  All Rights Reserved."
            + "\n    US Government Users Restricted Rights - Use, duplication or"
            + "\n    disclosure restricted by GSA ADP Schedule Contract with"
            + "\n    IBM Corp.\n";

    /**
     * The generic CIM class of protocol controller for unit indications. 
     */
    public static final String GENERIC_CLASS = "CIM_ProtocolControllerForUnit";
    
    /**
     * Creates the Indication Handler for the given Event.
     * 
     * @param pIndicationClassname Indication class name this handler has been registered to.
     * @param pCIMClassname The CIM class of the source instance.
     * @param pEvent  The received event.
     */
    public ProtocolControllerForUnitIndicationHandler(final String pIndicationClassname, 
            final String pCIMClassname, final CIMIndicationEvent pEvent) {
        // Adds no behaviour of its own. It only groups the creation and deletion handlers for this
        // association under one type.
        super(pIndicationClassname, pCIMClassname, pEvent);
    }
}
