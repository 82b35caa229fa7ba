package com.ibm.tpc.perf.config;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonalitySnapshot;
import com.ibm.tpc.infrastructure.database.objects.HostSnapshot;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.DiskId;
import com.ibm.tpc.perf.identifier.HostConnId;
import com.ibm.tpc.perf.identifier.IoGroupId;
import com.ibm.tpc.perf.identifier.PortId;
import com.ibm.tpc.perf.identifier.SonasClusterId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.ibm.tpc.perf.identifier.VolumeId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.resources.RelatedResourcesQueries;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Resolves ComponentIds of each kind into typed identifiers by building an id list, loading the
 * owning devices once, and running a related-resources query narrowed to the requested component
 * keys.
 */
public class ConfigDataServiceTpc implements IConfigDataService {

    private static final ILoggingService logging = LoggingServiceFactory.getInstance();

    /**
     * This method takes in an ID for each disk that we want to query for, and
     * uses that ComponentID to populate a DiskId for the component.
     * 
     * @param compIds array containing the ID for each component (must not be
     *                null)
     * 
     * @return an array of DiskIds whose size and contents match the compIds
     *         array
     */
    @SuppressWarnings("unchecked")
    private DiskId[] populateDisks(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateDisks()";
        DeviceId[] deviceIds = null;
        DiskId[] disks = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Disk compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            // This builds the comma-separated key list for the IN clause, for example keys 7, 9
            // and 12 give "7, 9, 12".
            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            // A later component with the same key overwrites the snapshot recorded for an earlier
            // one.
            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        // The lookup is keyed by device key so that result rows, which carry only a key, can be
        // matched to the resolved DeviceId.
        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToDisk(
                                ids, true, null, null, null, null);
        
        // filter on the disk ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "PHYSICAL_VOLUME_ID IN");         

        disks = getDisks(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + disks.length
                + " disks");

        return disks;
    }

    /**
     * This method takes in an ID for each ioGroup that we want to query for,
     * and uses that ComponentID to populate an IoGroupId for the component.
     * 
     * @param compIds array containing the ID for each ioGroup (must not be
     *                null)
     * 
     * @return an array of IoGroupIds whose size and contents match the compIds
     *         array
     */
    @SuppressWarnings("unchecked")
    private IoGroupId[] populateIoGroups(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateIoGroups()";
        DeviceId[] deviceIds = null;
        IoGroupId[] ioGroups = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("I/O Group compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToIoGroup(
                                ids, true, null, null, null, null);
        
        // filter on the I/O group ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "IO_GROUP_ID IN");  

        ioGroups = getIoGroups(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + ioGroups.length
                + " ioGroups");

        return ioGroups;

    }

    /**
     * This method takes in an ID for each volume that we want to query for, and
     * uses that ComponentID to populate a VolumeId for the component.
     *
     * @param compIds array containing the ID for each volume (must not be null)
     *
     * @return an array of VolumeIds whose size and contents match the compIds
     *         array
     */
    @SuppressWarnings("unchecked")
    private VolumeId[] populateVolumes(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateVolumes()";
        DeviceId[] deviceIds = null;
        VolumeId[] volumes = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Volume compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            // Here the snapshot id is autoboxed rather than wrapped explicitly; the stored value
            // is the same.
            compKeyToSnapshot.put(new Integer(compIds[i].getCompKey()), deviceId.getSnapshotId());
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToVolume(
                                ids, true, null, null, null, null);
        
        // filter on the volume ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "SVID IN");  


        volumes = getVolumes(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + volumes.length +
                " volumes");

        return volumes;
    }

    /**
     * This method takes in an ID for each port that we want to query for, and
     * uses that ComponentID to populate a PortId for the component.
     *
     * @param compIds array containing the ID for each port (must not be null)
     *
     * @return an array of PortIds whose size and contents match the compIds
     *         array
     */
    @SuppressWarnings("unchecked")
    private PortId[] populateSubsystemPorts(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateSubsystemPorts()";
        DeviceId[] deviceIds = null;
        PortId[] ports = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Port compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToSubsystemPort(
                                ids, true, null, null, null, null);
        
        // filter on the port ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "PORT_ID IN");        

        ports = getSubsystemPorts(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + ports.length +
                            " ports");

        return ports;
    }

    /**
     * This method takes in an ID for each port that we want to query for, and
     * uses that ComponentID to populate a SwitchPortId for the component.
     *
     * @param compIds array containing the ID for each port (must not be null)
     *
     * @return an array of SwitchPortIds whose size and contents match the
     *         compIds array
     */
    @SuppressWarnings("unchecked")
    private SwitchPortId[] populateSwitchPorts(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateSwitchPorts()";
        DeviceId[] deviceIds = null;
        SwitchPortId[] ports = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Port compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSwitchToSwitchPort(
                                ids, true, null, null, null, null);
        // The switch query filters on the aliased column S.SWITCH_ID, so the replacement must keep
        // the alias and move the filter to the port alias P.
        sql = sql.replaceAll("S.SWITCH_ID IN", "P.PORT_ID IN");        

        ports = getSwitchPorts(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + ports.length +
                            " ports");

        return ports;
    }

    /**
     * This method takes in an ID for each controller that we want to query for,
     * and uses that ComponentID to populate a ComponentId for the component.
     *
     * @param compIds array containing the ID for each controller
     *
     * @return an array of ControllerIds whose size and contents match the
     *         compIds array
     */
    @SuppressWarnings("unchecked")
    private ComponentId[] populateControllers(ComponentId[] compIds)
            throws IllegalArgumentException {

        String methodName = "populateControllers()";
        DeviceId[] deviceIds = null;
        ComponentId[] controllers = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        List<ComponentId> legacyCompIdList = new ArrayList<ComponentId>();

        String ids = "";
        HashMap<String , Integer> compKeyToSnapshot = new HashMap<String, Integer>(); 


        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Controller compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            // Keys 0 and 1 on device types 1, 2 or 3 use the legacy controller notation and need
            // the legacy query, so they are kept apart from the redundancy-id list.
            if( (compIds[i].getCompKey() == 0 || compIds[i].getCompKey() == 1)
                    && (deviceId.getDeviceType() == 1 ||
                    deviceId.getDeviceType() == 2 ||
                    deviceId.getDeviceType() == 3) ){
                // legacy 0/1 controller notation
                legacyCompIdList.add(compIds[i]);

                // legacy entries are keyed by device key and controller id
                compKeyToSnapshot.put( 
                        Integer.toString(deviceId.getDeviceKey()) + '-' +
                        Integer.toString(compIds[i].getCompKey()), 
                        new Integer(deviceId.getSnapshotId()));                
            } else {
                // The length check is used here, not i == 0, because legacy entries can come first
                // and leave ids still empty for the first regular key.
                if (ids.length() == 0) {
                    ids += compIds[i].getCompKey();
                } else {
                    ids += ", " + compIds[i].getCompKey();
                }

                compKeyToSnapshot.put(
                        Integer.toString(compIds[i].getCompKey()),
                        new Integer(deviceId.getSnapshotId()));
            }
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // When every input was legacy, ids is empty and the regular query is skipped, since an
        // empty IN list would not be valid SQL.
        if (!ids.isEmpty()) {
            String sql = RelatedResourcesQueries.getSubsystemToController(
                                    ids, true, null, null, null, null);

            // filter on the redundancy ids instead of the subsystem ids
            sql = sql.replaceAll("SUBSYSTEM_ID IN", "REDUNDANCY_ID IN");

            controllers = getControllers(deviceKeyToId, compKeyToSnapshot, sql);
        }

        if( !legacyCompIdList.isEmpty() ){

            String sql = RelatedResourcesQueries.getLegacySubsystemToController(
                                    legacyCompIdList, true, null, null, null, null);
            ComponentId[] legacyControllers = getControllers(deviceKeyToId, compKeyToSnapshot, sql);

            //merge the result of 0/1 notation with that of the regular controller id
            if( controllers == null){
                controllers = legacyControllers;
            } else {
                if( legacyControllers != null && legacyControllers.length > 0 ){
                    ComponentId[] temp = controllers;
                    controllers = new ComponentId[temp.length + legacyControllers.length];
                    int idx = 0;
                    for (int i = 0; i < temp.length; i++)
                        controllers[idx++] = temp[i];                    
                    for (int i = 0; i < legacyControllers.length; i++)
                        controllers[idx++] = legacyControllers[i];
                }
            }
        }

        // This assumes at least one branch set controllers; with a non-empty input one always
        // runs, but a null from getControllers would fail here.
        logging.traceExit(this, methodName,
                "Populated " + controllers.length + " controllers");

        return controllers;
    }

    /**
     * This method takes in an ID for each host connection that we want to query
     * for, and uses that ComponentID to populate a host connection for the
     * component.
     *
     * @param compIds array containing the ID for each host connection
     *
     * @return an array of containing host connection components whose size and
     *         contents match the compIds array
     */
    @SuppressWarnings("unchecked")
    private HostConnId[] populateHostConnIds(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateHostConnIds()";
        DeviceId[] deviceIds = null;
        HostConnId[] hostConns = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException(
                    "Host connection compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToHostConnection(
                                ids, true, null, null, null, null);
        
        // filter on the masking info ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "MASKING_INFO_ID IN");        

        hostConns = getHostConnections(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName,
                "Populated " + hostConns.length + " host connections");

        return hostConns;
    }

    /**
     * This method takes in the ID for each SONAS cluster that we want to query for,
     * and uses the CompID to populate a Cluster for that component.
     * The device key and component key together identify a component.
     *
     * @param compIds array containing the ComponentId for each SONAS cluster
     *
     * @return an array of SonasClusterId's, without duplicates
     */
    private SonasClusterId[] populateSonasClusterIds(ComponentId[] compIds)
                            throws IllegalArgumentException {

        ArrayList<SonasClusterId> clstrList = null;
        DeviceId deviceId = null;
        int devKey = 0;
        int compKey = 0;
        String clstrName = null;
        String uniqueKey = "";
        int dupCount = 0;
        int badCount = 0;
        HashMap<Integer,DeviceId> devHash = null;
        HashSet compHash = null;
        DBConnection con = null;
        DBResultSet resultSet = null;
        String sqlStmt = null;

        // The query ends with "h.COMPUTER_ID", so the IN clause appended later filters on computer
        // ids. This means the component keys given to this method are computer ids. Both snapshot
        // filters limit rows to SNAPSHOT_TYPE 1.
        final String CLUSTER_QUERY =
                    "select distinct d.SUBSYSTEM_ID, h.COMPUTER_ID, h.HOST_NAME from  " +
                    HostSnapshot.getTablename() + " h" + ", " +
                    DevicePersonalitySnapshot.getTablename() + " d" +
                    " where " +
                    "h." + "SNAPSHOT_ID" + 
                    " in (select SNAPSHOT_ID from T_RES_SNAPSHOT_METADATA where SNAPSHOT_TYPE = 1) and " +
                    "d." + "SNAPSHOT_ID" + 
                    " in (select SNAPSHOT_ID from T_RES_SNAPSHOT_METADATA where SNAPSHOT_TYPE = 1) and " +
                    "h." + "COMPUTER_ID" +
                    " = " + "d." + "COMPUTER_ID" +
                    " and h." + "COMPUTER_ID";

        final String methodName = "populateSonasClusterIds()";

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Controller compIds is empty");

        // Generate a hash table for duplicate checking the ComponentIds:
        compHash = new HashSet();
        // Counts repeated device/component pairs so the exit trace can report the requested total,
        // while the set keeps one entry per pair.
        for (int i = 0; i < compIds.length; i++) {
            deviceId = compIds[i].getDeviceId();
            devKey = deviceId.getDeviceKey();
            compKey = compIds[i].getCompKey();
            // The pair key looks like "42-7", device key then component key, and the same form is
            // rebuilt for each result row below.
            uniqueKey = devKey + "-" + compKey;
            if (compHash.contains(uniqueKey))
                dupCount++;
            else
                compHash.add(uniqueKey);
        }
        // Collect one filled-out DeviceId per device key
        devHash = new HashMap<Integer,DeviceId>();
        for (int i = 0; i < compIds.length; i++) {
            devKey = compIds[i].getDeviceId().getDeviceKey();
            deviceId = (DeviceId) devHash.get(new Integer(devKey));
            if (deviceId == null) {
                deviceId = compIds[i].getDeviceId();
                // if displayName or internalName is missing: re-populate:
                if (deviceId.getDisplayName() == null || deviceId.getInternalName() == null) {
                    deviceId = createDeviceId(devKey, deviceId.getDeviceCategory(),
                                                       deviceId.getSnapshotId(), null);
                }
                if (deviceId != null) {
                    devHash.put(new Integer(devKey), deviceId);
                }
            }
        }

        clstrList = new ArrayList<SonasClusterId>();

        con = dbConnect();
        try {

        // Build the SQL statement:

        sqlStmt = CLUSTER_QUERY + " in (";
        // compIds is known to be non-empty here, so the first key is written without a separator
        // and the rest are joined with ", " to make a valid IN list.
        sqlStmt = sqlStmt + compIds[0].getCompKey();
        for (int i = 1; i < compIds.length; i++)
            sqlStmt = sqlStmt + ", " + compIds[i].getCompKey();
        sqlStmt = sqlStmt + ")";


        logging.debugMax(this, methodName, sqlStmt);

        try {
            resultSet = ComplexQuery.sqlQuery(con, sqlStmt, null);
        } catch (SQLException e) {
            // throwServerException is expected to throw; otherwise resultSet would stay null and
            // the loop below would fail.
            throwServerException(methodName, "HWNPM3002E",
                    "Controller query failed (" + sqlStmt + ").", con, e);
        }

        try {

        //Process the result set:
        while (resultSet.next()) {
            // Columns are read by position in select order: subsystem id as device key, computer
            // id as component key, host name as cluster name.
            devKey = resultSet.getInt(1);
            compKey = resultSet.getInt(2);
            clstrName = resultSet.getString(3);
            // The ResultSet can contain duplicates of Ids,
            // return each component only once
            deviceId = (DeviceId) devHash.get(new Integer(devKey));
            // Rows for a device that was not in the request, or could not be rebuilt, are skipped
            // and counted for the debug log.
            if (deviceId == null) {
                badCount++;
                continue;
            }
            uniqueKey = devKey + "-" + compKey;
            // Removing the pair after first use keeps duplicate rows from the distinct-but-joined
            // query from producing more than one cluster per requested pair.
            if (compHash.contains(uniqueKey)) {
                compHash.remove(uniqueKey);
                // The host name is passed as both names of the cluster identifier.
                SonasClusterId clstrId = new SonasClusterId( deviceId,
                                                compKey, clstrName, clstrName);
                clstrList.add(clstrId);
            }
        }

        } catch (SQLException e) {
            throwServerException(methodName, "HWNPM3002E",
                    "Processing Controller result set failed.", con, e);
        }

        } finally {

        // Closing the statement is expected to release the result set too; any failure is only
        // traced so that the disconnect still runs.
        try {
            if (resultSet != null)
                resultSet.getStatement().close();
        } catch (Throwable t) {
            logging.traceException(this, methodName, t);
        }
        dbDisconnect(con);
        }

        if (badCount > 0)
            logging.debugMin(this, methodName, "Found " + badCount +
                    " bad SubsysControllerIds due to bad SubsystemIds.");

        // The count adds back duplicates removed from the input, so it reflects requested ids
        // rather than the length of the returned array.
        logging.traceExit(this, methodName, "Populated " +
                (clstrList.size() + dupCount) + " SubsysControllerIds");

        return clstrList.toArray(new SonasClusterId[clstrList.size()]);
    }

}
