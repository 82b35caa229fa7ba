package com.ibm.tpc.monitor.sonas.napi;

import com.ibm.log.Level;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.snmp.sonas.SonasSnmpTrap;
import com.ibm.tpc.monitor.snmp.sonas.SonasTrapMetaData;
import com.ibm.tpc.monitor.snmp.sonas.SonasTrapMetaDataLookup;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;

/**
 * The SonasAlertEventHandler class handles SONAS SNMP traps by generating
 * the matching TPC alerts and sending them to the notifier.
 * 
 */

public class SonasAlertEventHandler extends SonasNAPIEventHandler {
    /** contains the name of the class */
    public static final String CLASS_NAME = SonasAlertEventHandler.class.getName();

    /** SanEventCorrelatorFactory trace Logger */
    private static ILogger traceLogger = LogManagerFactory
            .getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");

    /**
     * This method is responsible for extracting the metadata from the
     * {@link NAPIEvent}. The {@link NAPIEventMetaData} is used by the Event
     * processing machinery to process the event.
     * 
     * @param event
     *            NAPIEvent
     * @return {@link NAPIEventMetaData}
     */
    @Override
    public NAPIEventMetaData getEventMetaData(NAPIEvent event) {

        // Priority is fixed at 1 before the superclass builds the metadata, so every alert trap
        // carries the same priority.
        event.setEventPriority((short) 1);

        // call super class to do its part
        NAPIEventMetaData metaData = super.getEventMetaData(event);

        // Alert traps only raise alerts and never request a mini probe, whatever the superclass
        // set.
        metaData.setMiniProbeRequired(false);

        return metaData;
    }

    /**
     * Turns one SONAS trap into at most one sent alert; the first matching definition builds it
     * and any further matches are cloned from it.
     */
    @Override
    public void handleEvent(NAPIEvent event, String processId) {

        final String method = "handleEvent";
        traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);

        Object srcEvent = event.getEvent();

        // get SONAS SNMP trap from the NAPI event
        SonasSnmpTrap sonasTrap = (SonasSnmpTrap) srcEvent;

        // A value of -1 means the cluster is not in the TPC database, so the trap is logged and
        // dropped without an alert.
        int computerId = getSoNASComputerID(sonasTrap.getClusterID()); // The NAS System ComputerID in TPC DB
        String msgKey = sonasTrap.getMsgKey();

        if (computerId == -1) {
            String msg = "Cluster " + sonasTrap.getClusterID() + " is not managed by TPC." + " Alert for SNMP " + msgKey
                    + " not generated.";
            traceLogger.text(IRecordType.TYPE_INFO, CLASS_NAME, method, msg);
            return;
        }

        // get meta data for this trap key
        SonasTrapMetaData adb = SonasTrapMetaDataLookup.getMetaData(msgKey);

        short alertCondition = adb.getAlertCondition();
        int trapType = adb.getTpcTrapType();
        int[][] varBindOid = adb.getTpcVariableOIDs();
        String[] tecSlotNames = adb.getTecSlotNames();
        String[] parms = getAlertParams(sonasTrap);
        String resourceName = "";

        // Find the NAS subsystem
        int subsystemId = getSonasResourceID(sonasTrap.getClusterID(), (short) 78);

        // determine what resource to base the alert on.
        int resourceId = -1;
        // Resource type codes 3 and 11 take their name from a trap parameter, 206 from the trap's
        // node, 205 from the cluster itself, and any other code from the cluster ID.
        short resourceType = getSonasResourceAttirbuteType(alertCondition);

        if (resourceType == 3 || resourceType == 11) {
            // retrieve the alert resource name and id from the trap
            // parameters
            short resourceNameIndex = getSonasResourceNameIndex(alertCondition);

            // The index is checked against the parameter array, so a short or partly null trap
            // leaves resourceId at -1 and the name empty instead of failing.
            if (resourceNameIndex != -1 && parms.length > resourceNameIndex && parms[resourceNameIndex] != null) {
                resourceId = getSonasResourceID(parms[resourceNameIndex], resourceType);
                resourceName = parms[resourceNameIndex];
            }
        } else if (resourceType == 206) {
            resourceId = getSonasResourceID(sonasTrap.getNode(), resourceType);
            resourceName = sonasTrap.getNode();
        } else if (resourceType == 205) {
            // The cluster resource is the NAS computer itself, so its ID is reused and not looked
            // up again.
            resourceId = computerId;
            resourceName = getNASClusterDisplayName(sonasTrap.getClusterID());
        } else {
            resourceId = getSonasResourceID(sonasTrap.getClusterID(), resourceType);
            resourceName = getNASSubsystemDisplayName(sonasTrap.getClusterID());
        }

        // resource type of the owning resource used to look up the alert
        // definitions
        short clusterResourceType = 205;
        // Only type 3 looks up its definitions under owning type 1; every other type uses 205.
        if (resourceType == 3) {
            clusterResourceType = 1;
        }
        ArrayList<Integer> ids = TPCEventDBAccessor.getAlertIDsByConditionForResources(alertCondition,
                clusterResourceType, computerId, resourceType, resourceId);

        int alertIds[] = TPCEventDBAccessor.getIDsFromArrayList(ids);

        // With no matching alert definitions nothing is built or sent.
        if (alertIds.length > 0) {
            AlertDefinition alertDef = new AlertDefinition();

            alertDef.aldCondition = alertCondition;
            alertDef.aldAlertID = alertIds[0];

            Alert alert = new Alert(computerId, resourceId, resourceType, alertDef, parms, trapType, varBindOid,
                    tecSlotNames, resourceName, TPCEvent.AlertTopLevelType.STORAGESYSTEM, subsystemId,
                    TPCEvent.AlertCat.STORAGESYSTEM);

            int lengthAlertIdArray = alertIds.length;
            if (lengthAlertIdArray > 1) {
                // Example: IDs [7, 9, 12] send the alert for 7, and 9 and 12 are chained as clones
                // of it.
                int remainingAlertIDs[] = new int[lengthAlertIdArray - 1];
                System.arraycopy(alertIds, 1, remainingAlertIDs, 0, lengthAlertIdArray - 1);

                ArrayList<Integer> remainingAlertIDsArrayList = new ArrayList<Integer>();

                for (int i = 0; i < remainingAlertIDs.length; i++) {
                    remainingAlertIDsArrayList.add(remainingAlertIDs[i]);
                }

                TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDsArrayList);
            }

            // The notifier gets the first alert only after the chain has been built from it.
            Notifier notif = Notifier.getInstance();
            notif.sendAlert(alert);
        }
        traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method);
    }

}
