package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.api.IDiskCollectionService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import javax.cim.CIMObjectPath;

/**
 * CIM Indication Handler for deletions of subsystem objects.
 * A deletion triggers a re-discovery of the storage subsystems
 * of the CIMOM that sent the indication.
 *
 */
public class SubsystemDeletionHandler extends SubsystemIndicationHandler implements
        ICIMIndicationHandler {

    /**
     * Constant holding the copyright string.
     */
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM"
            + "\n    5608-VC4"
            + "\n    (c) Copyright IBM Corp. 2005, 2008  All Rights Reserved."
            + "\n    US Government Users Restricted Rights - Use, duplication or"
            + "\n    disclosure restricted by GSA ADP Schedule Contract with"
            + "\n    IBM Corp.\n";

    /**
     * Implementation of the getRegistrationData function for this indication 
     * handler. This indication handler will only be instantiated for 
     * CIM_InstDeletion indications for CIM_ComputerSystem, IBMTSESS_StorageSystem, 
     * IBMTSESS_Cluster, IBMTSSVC_Node, IBMTSSVC_Cluster, and CIM_Cluster.
     * 
     * @return An array with Registration Data.
     */
    public static RegistrationData[] getRegistrationData() {
        final RegistrationData mR1 = new RegistrationData(
                "CIM_ComputerSystem", "CIM_InstDeletion");
        final RegistrationData mR2 = new RegistrationData(
                "IBMTSESS_StorageSystem", "CIM_InstDeletion");
        final RegistrationData mR3 = new RegistrationData("IBMTSESS_Cluster", 
                "CIM_InstDeletion");
        final RegistrationData mR4 = new RegistrationData("IBMTSSVC_Node", 
                "CIM_InstDeletion");
        final RegistrationData mR5 = new RegistrationData("IBMTSSVC_Cluster",
                "CIM_InstDeletion");
        final RegistrationData mR6 = new RegistrationData("CIM_Cluster",
                "CIM_InstDeletion");
        return new RegistrationData[] {mR1, mR2, mR3, mR4, mR5, mR6, };
    }

    /**
     * Creates the Indication Handler for the given Event.
     * 
     * @param pIndicationClassname Indication class name this handler has been registered to.
     * @param pCIMClassname The CIM class of the source instance.
     * @param pEvent   The received event.
     */
    public SubsystemDeletionHandler(final String pIndicationClassname, 
            final String pCIMClassname, final CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * Handles a received CIM Indication. The runtime will create an instance of this
     * ICIMIndicationHandler implementation for every received indication matching the
     * registration data of this handler.
     * 
     * @param pLth
     *            For trace
     * @param pProcessId
     *            The ID to use for the result summary.
     * @return HandlingResult.SUCCESS.
     */
    public HandlingResult handle(final LogTraceHelper pLth, final String pProcessId) {
        
        // Only the object path and the CIMOM URL are used. The deleted instance is not examined or
        // deleted from the database here.
        final CIMObjectPath mSubsystemCop = getEvent().getSourceCop();
        // The service URL serves as the CIMOM id that the discovery request expects.
        final String mCimomId = getEvent().getCIMOM().getServiceUrl();
        
        // Re-discover the storage subsystems of the CIMOM
        pLth.traceInfo("Discover CIMOM " + mCimomId + " because of CIM Indication " 
                + "DeleteInstance of COP: " + mSubsystemCop.toString());
        
        try {
            // The discovery service is looked up for each indication and is not cached.
            final IDiskCollectionService discoveryService = (IDiskCollectionService) ServiceRegistry
                    .bindLocal("DiskManagerService", IDiskCollectionService.class);

            // The deletion is not applied directly. The whole CIMOM is rediscovered instead, so
            // the stored state is rebuilt from what the CIMOM still reports.
            discoveryService.discoverStorageSubsystems(new String[] { mCimomId });
        } catch (Exception mEx) {
            pLth.traceError("Error invoking discovery of CIMOM " + mCimomId, mEx);
        }
        
        return HandlingResult.SUCCESS;
    }
}
