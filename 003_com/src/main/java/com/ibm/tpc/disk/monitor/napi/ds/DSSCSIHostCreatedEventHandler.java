/*
 * Handles a notification that a SCSI host was created on a storage subsystem, arriving either as a
 * live event object or as a property map in a NAPIDCEvent, and records the host connection in the
 * database. getEventMetaData sets the event source name to the subsystem name for live events and,
 * through getMiniProbeInfo, asks for a mini-probe only when the subsystem is known and a NAPI
 * serves the event source. handleEvent then works on one connection: the subsystem firmware
 * version picks one of two update paths, each new masking info row gets host connection
 * relationships and a configuration lookup entry, and the changed entity types go to the alert
 * server. Instances are obtained only through getInstance.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.ep.ds.EP_DS_CLI_Probe;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_HostConnectToMaskingInfoDBMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIDCEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.resources.RelationshipPopulator;
import com.ibm.tpc.resources.configlookup.ConfigurationLookupRelationshipPopulator;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The event handler for SCSI Host Created.
 */

public class DSSCSIHostCreatedEventHandler extends DSEventHandler {

    /**
     * Class name passed as the source of every tracer call in this handler.
     */
    private static final String className = DSSCSIHostCreatedEventHandler.class.getName();

    /**
     * Single shared instance, created on first use; the private constructor leaves getInstance as
     * the only way to get one.
     */
    private static DSSCSIHostCreatedEventHandler instance = null;

    private DSSCSIHostCreatedEventHandler() {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DSEventHandler getInstance() {
        if (instance == null) {
            instance = new DSSCSIHostCreatedEventHandler();
        }
        return instance;
    }

    /**
     * Starts from the base class metadata. For live events only, it sets the event source name to
     * the subsystem name and lets getMiniProbeInfo decide whether a mini-probe runs. A NAPIDCEvent
     * gets the base metadata back without changes from this override.
     */
    @Override
    public NAPIEventMetaData getEventMetaData(NAPIEvent event) {

        NAPIEventMetaData eMetaData = super.getEventMetaData(event);

        if (!(event instanceof NAPIDCEvent)) {
            NISCSIHostCreatedEvent niEvent = (NISCSIHostCreatedEvent) event.getEvent();
            NISCSIHost scsiHost = niEvent.getResourceID();

            String essName = getESSName(scsiHost.getID().getESS());
            event.setEventSourceName(essName);

            getMiniProbeInfo(event, eMetaData);
        }
        return eMetaData;
    }

    /**
     * Trace event details for debugging
     *
     * @param event
     */
    @Override
    public void traceEventDetails(NAPIEvent event) {
        // Writes the event, the subsystem name and the host object at debug level. Any exception,
        // including a failed cast when the event is not a host created event, is swallowed, so
        // tracing cannot stop event processing.
        final String methodName = "traceEventDetails";
        ITracer tracer = LogAndTraceManager.getProcessTracer();

        try {
            NISCSIHostCreatedEvent niEvent = (NISCSIHostCreatedEvent) event.getEvent();
            tracer.debug(className, methodName, "NISCSIHostCreatedEvent received.", new Object[] {niEvent});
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
     * Gathers the subsystem name, host name and volume group, either from the DC event properties
     * or from the live event. All database work then runs on one connection, which the finally
     * block commits and closes whether or not an SQL or server error was logged.
     */
    @Override
    public void handleEvent(NAPIEvent event, String processId) {
        final String methodName = "handleEvent";
        ITracer tracer = LogAndTraceManager.getProcessTracer();
        boolean isDcEvent = (event instanceof NAPIDCEvent);
        HashMap<String, String> eventProp = null;
        DBConnection c = null;
        String essName = null;
        String wwpn = "";
        String portProfile = "";
        String userHostName = "";
        String hostPortID = "";
        // Stays 0 when the DC properties lack VOL_GROUP_NUM. The value -1 keeps the volume group
        // out of the mini-probe set below.
        int volGroupNum = 0;
        String volGroup = "";
        String tpcESSName = "";
        int portID = 0;
        if (isDcEvent) {

            eventProp = ((NAPIDCEvent) event).getDCEventProperties();
            // With empty properties only an error is traced, and processing continues into the
            // database step with essName still null.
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
            NISCSIHostCreatedEvent niEvent = (NISCSIHostCreatedEvent) event.getEvent();
            NISCSIHost scsiHostPort = niEvent.getResourceID();
            NIVolumeGroupID volumeGroup = scsiHostPort.getVolGroup();
            essName = getESSName(scsiHostPort.getID().getESS());
            // Derives the stored subsystem name form: an essName of A1.B2 becomes IBM.A1-B2. The
            // mapper path below receives this value under the key name.
            tpcESSName = "IBM." + essName.replace('.', '-');
            userHostName = scsiHostPort.getName();
            hostPortID = scsiHostPort.getID().toString();
            volGroupNum = volumeGroup.getVolumeGroupNumber();
            volGroup = scsiHostPort.getVolGroup().toString();
        }
        try {
            c = ServiceUtils.getConnection();
            int subsystemAutoID = getSubsystemAutoID(c, essName);
            // Captured before any database change, so the alert server update covers the span from
            // here to endTs.
            Timestamp startTs = CurrentTime.getTimestamp();
            String version = getDSFirmwareVersion(subsystemAutoID, c);
            boolean hostInformationsAvailable = false;
            // The result for the firmware version and "7.4" picks the path. One path runs a
            // mini-probe of volume groups and hosts from the subsystem. The other builds masking
            // info rows from the event data through the CLI mapper.
            hostInformationsAvailable = checkIfNewHostInformationAvailable("7.4", version);
            if (hostInformationsAvailable) {
                HashSet<Integer> hostIDs = new HashSet<Integer>();
                HashSet<Integer> volumeGroupsIDs = new HashSet<Integer>();
                // A volume group number of -1 leaves the set empty. hostIDs is always passed empty
                // from here.
                if (volGroupNum != -1) {
                    volumeGroupsIDs.add(volGroupNum);
                }
                // Only the first NAPI returned for the event source is used. If there is none, no
                // probe runs and the lookup below sees only rows already in the database.
                NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[] {event.getSource()});
                if (napis != null && napis.length > 0) {
                    runVGandHostMiniProbe(napis[0], essName, volumeGroupsIDs, hostIDs, null);
                }
                // Looks up the host's masking info row by user host name after the probe. -1 means
                // no row, and then no relationship or lookup entry is written.
                int newMaskingInfoId = getMaskingInfoAutoIDByUserHostName(userHostName, subsystemAutoID, c);
                if (newMaskingInfoId != -1) {
                    RelationshipPopulator populator = new RelationshipPopulator();
                    populator.populateHostConnectionRelationships(-1, newMaskingInfoId, -1);

                    // Uses the same component type 302 that the deleted handler passes to
                    // removeComponent for this row, so the write here and the removal there stay
                    // paired.
                    ConfigurationLookupRelationshipPopulator.writeComponent(subsystemAutoID, newMaskingInfoId,
                            (short) 302, c);
                }
                Timestamp endTs = CurrentTime.getTimestamp();
                // Null lists mark whole entity types as changed. This path lists volumes as well
                // as host connections, while the mapper path below lists host connections only.
                Map<String, List<Integer>> sube = new HashMap<String, List<Integer>>();
                sube.put("StorageVolumeEntity", null);
                sube.put("StorageHostConnectionEntity", null);

                NAPIEventHandler.sendUpdateToAlertServer(subsystemAutoID, startTs, endTs, sube,
                        this.getClass().getSimpleName());
                
            } else {
                // Call static helper method from EP_DS_CLI_Probe to build the required Hashtable
                Hashtable props = EP_DS_CLI_Probe.getSCSIHostPortHashtable(wwpn, userHostName, hostPortID, portProfile,
                        volGroup, volGroupNum);
                // A -1 from the profile lookup skips every write on this path and only traces a
                // debug message recommending a full probe.
                int portProfileAutoID = getProfileAutoID(portProfile, subsystemAutoID, c);
                if (portProfileAutoID != -1) {
                    CLIDS8K_HostConnectToMaskingInfoDBMapper mapper = new CLIDS8K_HostConnectToMaskingInfoDBMapper();
                    // Primes the mapper's thread-local cache before persist with three entries.
                    // The subsystem name goes under key name, the subsystem auto ID under
                    // ref_toplevelsystem_id, and the profile auto ID under the lowercased profile
                    // name.
                    mapper.getThreadLocalCache().put("NAME".toLowerCase(), tpcESSName);
                    mapper.getThreadLocalCache().put("ref_toplevelsystem_id", subsystemAutoID);
                    mapper.getThreadLocalCache().put(portProfile.toLowerCase(), portProfileAutoID);
                    
                    // The scan ID prefixes the event source with IV1:, so a source named src1
                    // gives IV1:src1.
                    String scanID = "IV1:" + event.getSource();
                                        
                    MapperResult mapperResult = mapper.persist(c, props, scanID);  
                    
                    RelationshipPopulator populator = new RelationshipPopulator();
                    // The mapper reports inserted masking info rows as string auto IDs. Each one
                    // is converted to an int and gets the same relationship and lookup writes as
                    // the mini-probe path.
                    Set<String> insertedRowAutoIds = mapperResult.getInsertedRowAutoIds(TResMaskingInfoTable.getTablename());
                    for (String insertedRowAutoId : insertedRowAutoIds) {
                        populator.populateHostConnectionRelationships(-1, (new Integer(insertedRowAutoId)).intValue(),
                                -1);

                        ConfigurationLookupRelationshipPopulator.writeComponent(subsystemAutoID,
                                (new Integer(insertedRowAutoId)).intValue(), (short) 302, c);
                    }
                    // End of the changed span. Only host connections are reported, because this
                    // path changes masking info rows only.
                    Timestamp endTs = CurrentTime.getTimestamp();
                    Map<String, List<Integer>> sube = new HashMap<String, List<Integer>>();
                    sube.put("StorageHostConnectionEntity", null);
                    NAPIEventHandler.sendUpdateToAlertServer(subsystemAutoID, startTs, endTs, sube,
                            this.getClass().getSimpleName());
                   
                } else {
                    tracer.debug(className,methodName,"While processing a new host event for subsystem " + essName + ", was unable to find an entry for port profile type " + portProfile + ".  A full probe is recommended.");
                }
            }
        } catch (SQLException se) {
            // Log the error
            tracer.error(className, methodName, "Encountered an error trying to handle host creation event.", se);
        } catch (TPCServerException tse) {
            // Log the error
            tracer.error(className, methodName, "Encountered an error trying to handle host creation event.\n"
                    + "The TPCServer encountered an error.", tse);
        } finally {
            // The commit runs in finally, so work done before an SQL or server exception is still
            // committed. Commit and close failures are traced separately, so a failed commit still
            // lets close run.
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

    /**
     * Sets the mini-probe flag to false first. It turns the flag to true, with the live event as
     * probe data, only when the subsystem auto ID is not -1 and at least one NAPI serves the event
     * source. An SQLException sets the flag back to false.
     */
    @Override
    protected void getMiniProbeInfo(NAPIEvent event, NAPIEventMetaData eMetaData) {
        final String methodName = "getMiniProbeInfo";
        ITracer tracer = LogAndTraceManager.getProcessTracer();
        // Casts to the host created event, the same type that getEventMetaData unpacks.
        NISCSIHostCreatedEvent niEvent = (NISCSIHostCreatedEvent) event.getEvent();

        tracer.info(className, methodName, "Received event: " + niEvent);

        // Extract host info
        NISCSIHost hostPort = niEvent.getResourceID();
        DBConnection c = null;
        String essName = getESSName(hostPort.getID().getESS());

        try {
            // Disable the miniprobe until we know that we are supposed to be
            // running it.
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
            tracer.error(className, methodName, "Encountered an error trying to handle pool creation event.", se);
        } finally {
            // Commit and close failures here are dropped without tracing, unlike in handleEvent
            // where each is logged.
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

}
