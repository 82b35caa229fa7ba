/*
 * Handles a notification that a SCSI host was deleted from a storage subsystem and removes its
 * masking info row from the relationship and configuration lookup tables. getEventMetaData sets
 * the event source name to the subsystem name for live events and, through getMiniProbeInfo, asks
 * for a mini-probe only when the subsystem is known and a NAPI serves the event source.
 * handleEvent finds the masking info row by user host name and collects every group anchor the row
 * belonged to, both before and during deletion. It then sends the row's auto ID with those anchors
 * to the alert server. Any exception rolls the connection back before the finally block commits
 * and closes it.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIDCEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.resources.RelationshipPopulator;
import com.ibm.tpc.resources.configlookup.ConfigurationLookupRelationshipPopulator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The event handler for SCSI Host Deleted.
 */

public class DSSCSIHostDeletedEventHandler extends DSEventHandler {

  /**
   * Class name passed as the source of every tracer call in this handler.
   */
  private static final String className = DSSCSIHostDeletedEventHandler.class.getName();

 public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" + 
 "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92, 5725-U02\n" + 
 "(C)Copyright Example Corp. 2000, 2022 All Rights Reserved.\n" + 
 "US Government Users Restricted Rights - Use, duplication \n" + 
 "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
 
    /**
     * Single shared instance, created on first use; the private constructor leaves getInstance as
     * the only way to get one.
     */
    private static DSSCSIHostDeletedEventHandler instance = null;

    private DSSCSIHostDeletedEventHandler() {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DSEventHandler getInstance() {
        if (instance == null) {
            instance = new DSSCSIHostDeletedEventHandler();
        }
        return instance;
    }

    /**
     * Trace event details for debugging
     * 
     * @param event
     */
    @Override
    public void traceEventDetails(NAPIEvent event) {
        // Writes the event, the subsystem name and the host object at debug level. Any exception,
        // a failed cast included, is swallowed so tracing cannot stop processing.
        final String methodName = "traceEventDetails";
        ITracer tracer = LogAndTraceManager.getProcessTracer();

        try {
            NISCSIHostDeletedEvent niEvent = (NISCSIHostDeletedEvent) event.getEvent();
            tracer.debug(className, methodName, "NISCSIHostDeleteEvent received.", new Object[] {niEvent});
            // Extract host info
            NISCSIHost scsiHost = niEvent.getResourceID();
            String essName = getESSName(scsiHost.getID().getESS());
            tracer.debug(className, methodName, "essName = ", new Object[] {essName});
            tracer.debug(className, methodName, "host info ", new Object[] {scsiHost});
        } catch (Exception e) {
            // don't do anything on trace exception
        }
    }

    /**
     * For live events only, sets the event source name to the subsystem name and lets
     * getMiniProbeInfo decide on a mini-probe. A NAPIDCEvent gets the base metadata back without
     * changes from this override.
     */
    @Override
    public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
        NAPIEventMetaData eMetaData = super.getEventMetaData(event);

        if (!(event instanceof NAPIDCEvent)) {
            NISCSIHostDeletedEvent niEvent = (NISCSIHostDeletedEvent) event.getEvent();
            NISCSIHost scsiHost = niEvent.getResourceID();

            String essName = getESSName(scsiHost.getID().getESS());

            event.setEventSourceName(essName);
            getMiniProbeInfo(event, eMetaData);
        }
        return eMetaData;
    }

    /**
     * Sets the mini-probe flag to false first. It turns the flag to true with the deleted event as
     * probe data only when the subsystem auto ID is not -1 and a NAPI serves the event source. An
     * SQLException leaves the flag false.
     */
    @Override
    protected void getMiniProbeInfo(NAPIEvent event, NAPIEventMetaData eMetaData) {
        final String methodName = "getMiniProbeInfo";
        ITracer tracer = LogAndTraceManager.getProcessTracer();
        // Unpacks the same host deleted event that getEventMetaData unpacks.
        NISCSIHostDeletedEvent niEvent = (NISCSIHostDeletedEvent) event.getEvent();

        tracer.info(className, methodName, "Received event: " + niEvent);

        // Extract host info
        NISCSIHost hostPort = niEvent.getResourceID();
        DBConnection c = null;
        String essName = getESSName(hostPort.getID().getESS());

        try {
            // Disable the miniprobe until we know that we are supposed to be running it.
            eMetaData.setMiniProbeRequired(false);

            c = ServiceUtils.getConnection();
            int subsystemAutoID = getSubsystemAutoID(c, essName);

            if (subsystemAutoID != -1) {
                NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[] {event.getSource()});
                if ((napis != null) && (napis.length > 0)) {
                    eMetaData.setMiniProbeRequired(true);
                    eMetaData.setMiniProbeData(niEvent);
                }
            }

        } catch (SQLException se) {
            // disable miniprobe
            eMetaData.setMiniProbeRequired(false);

            // Log the error
            tracer.error(className, methodName, "Encountered an error trying to handle host connection deletion", se);
        } finally {
            // Commit and close failures are ignored here, unlike in handleEvent where each is
            // traced.
            if (c != null) {
                try {
                    c.commit();
                } catch (Exception e1) {
                }
                try {
                    c.close();
                } catch (Exception e2) {
                }

                c = null;
            }
        }
    }

    @Override
    public void handleEvent(NAPIEvent event, String processId) {
        final String methodName = "traceEventDetails";
        ITracer tracer = LogAndTraceManager.getProcessTracer();
        boolean isDcEvent = (event instanceof NAPIDCEvent);
        HashMap<String, String> eventProp = null;
        DBConnection c = null;
        String essName = null;
        String userHostName = "";
        int volGroupNum = 0;
        String volGroup = "";
        String tpcESSName = "";
        NIVolumeGroupID volumeGroup = null;
        // The property parsing sits inside the try. A non-numeric VOL_GROUP_NUM therefore throws
        // NumberFormatException, which the catch below handles like any other failure: rollback,
        // then an error trace.
        try {
            if (isDcEvent) {

                eventProp = ((NAPIDCEvent) event).getDCEventProperties();
                if (eventProp.isEmpty()) {
                    tracer.error(className, methodName, "event properties are empty.");
                } else {
                    essName = eventProp.get("ESS_NAME");
                    tpcESSName = eventProp.get("TPC_ESS_NAME");
                    userHostName = eventProp.get("USER_HOST_NAME");
                    if (eventProp.get("VOL_GROUP_NUM") != null) {
                        volGroupNum = Integer.parseInt(eventProp.get("VOL_GROUP_NUM"));
                    }
                    volGroup = eventProp.get("VOL_GROUP");
                }
            } else {

                NISCSIHostDeletedEvent niEvent = (NISCSIHostDeletedEvent) event.getEvent();
                NISCSIHost scsiHostPort = niEvent.getResourceID();
                // The ESS is taken directly from the host ID.
                essName = getESSName(scsiHostPort.getID().getESS());
                volumeGroup = scsiHostPort.getVolGroup();
            }

            c = ServiceUtils.getConnection();

            int subsystemAutoID = getSubsystemAutoID(c, essName);
            // -1 from this lookup means no masking info row matches the host name for this
            // subsystem.
            int maskingInfoId = getMaskingInfoAutoIDByUserHostName(userHostName, subsystemAutoID, c);

            HashSet<Integer> miAnchorsSet = new HashSet<Integer>();

            // Group memberships are read before deleteResourceFromAllRelationshipTables runs. The
            // anchors that call returns go into the same set, so an anchor found both times is
            // kept once.
            miAnchorsSet.addAll(RelationshipPopulator.getGroupsforResource(c, maskingInfoId));

            // The lookup entry is removed only for a found row. It uses the same component type
            // 302 that the created handler writes.
            if (maskingInfoId != -1) {
                ConfigurationLookupRelationshipPopulator.removeComponent(subsystemAutoID, maskingInfoId, (short) 302, c);
            }

            RelationshipPopulator populator = new RelationshipPopulator();
            miAnchorsSet.addAll(populator.deleteResourceFromAllRelationshipTables(maskingInfoId, (short) 302, c));

            // send the deletion to the alert server
            HashMap<Integer, ArrayList<Integer>> idNAnchors = new HashMap<Integer, ArrayList<Integer>>();
            // The alert server gets one entry: the masking info auto ID mapped to its distinct
            // anchors. For example, anchors 5 and 9 found both before and during deletion become a
            // two-element list holding 5 and 9.
            idNAnchors.put(maskingInfoId, new ArrayList<Integer>(miAnchorsSet));
            NAPIEventHandler.sendDeleteToAlertServer(c, "T_RES_MASKING_INFO", subsystemAutoID, idNAnchors);
        } catch (Exception e) {
            // rollback the connection if any changes made to db.
            if (null != c) {
                try {
                    // Undoes partial deletions before the finally block's commit; a failure of the
                    // rollback itself is ignored.
                    c.rollback();
                } catch (Exception ex) {

                }
            }

            // Log
            tracer.error(className, methodName, "Encountered an error trying to handle host deletion event.", e);
        } finally {
            // The finally block commits and closes on every path. Commit and close failures are
            // traced separately, so a failed commit still lets close run.
            if (c != null) {
                try {
                    c.commit();
                } catch (Throwable t) {
                    tracer.error(className, methodName, "Connection commit failed", t);
                }
                try {
                    c.close();
                    c = null;
                } catch (Throwable t) {
                    tracer.error(className, methodName, "Connection close failed", t);
                }
            }
        }

    }

}
