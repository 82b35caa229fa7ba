package com.ibm.tpc.perf.config;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.ModuleId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SvcNodeId;
import com.ibm.tpc.perf.identifier.TopLevCompId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.resources.RelatedResourcesQueries;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ConfigDataServiceTpc implements IConfigDataService {
    private static final ILoggingService logging = LoggingServiceFactory.getInstance();

    private ComponentId[] getSwitchRelatedResources(ComponentId[] switches, short targetCompType,
                               Calendar startTime, Calendar endTime)
    		throws IllegalArgumentException, TPCServerException {
        String methodName = "getSwitchRelatedResources()";
        logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        // Related resources to be returned.
        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[] deviceIds = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        short devType = 0;

        // Verify inputs.
        if(switches == null){
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // Only the first element's type is checked, so every other entry is assumed to be of
        // component type 13 too. An empty array fails here with an index error, not an
        // IllegalArgumentException.
        if(switches[0].getCompType() != 13){
            throw new IllegalArgumentException("Component type must be 13; not " + switches[0].getCompType());
        }

        // Build list of typed ids for query and get DeviceId objects.
        for(int i=0; i<switches.length; i++){
            DeviceId deviceId = switches[i].getDeviceId();
            // Each distinct DeviceId goes into the list only once, so populateDeviceIds gets no
            // repeats even when several switch components share a device.
            if(!deviceIdList.contains(deviceId)){
                deviceIdList.add(deviceId);
            }

            // Keys are joined with ", " and no trailing separator, e.g. keys 5, 9 and 12 give "5,
            // 9, 12". This string is passed as the id list to the RelatedResourcesQueries
            // builders.
            if(i==0){
                ids = ids + switches[i].getCompKey();
            }
            else{
                ids = ids + ", " + switches[i].getCompKey();
            }
        }
        // The device type is taken from the populated ids, not from the input components. Only the
        // first populated id is checked against 6.
        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        devType = deviceIds[0].getDeviceType();

        if(devType != 6){
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        // Build hash map for fast access.
        for(int i=0; i<deviceIds.length; i++){
            // This map is filled but no branch below reads it. Both switch targets build their
            // result from a fresh query instead.
            deviceKeyToId.put(new Integer(deviceIds[i].getDeviceKey()), deviceIds[i]);
        }

        switch(targetCompType){
        case 1:
            sql = RelatedResourcesQueries.getSwitchToSubsystem(
                ids, true, startTime, endTime);
            // Target type 1 queries with device category 1.
            relatedCompIds = getSubsystemsOrSwitches(sql, (short)1);
            break;
        case 13:
            sql = RelatedResourcesQueries.getSwitchToFabricSwitch(
            		ids, true, startTime, endTime);
            // Target type 13 queries with device category 2. Callers must not assume the category
            // number equals the target component type.
            relatedCompIds = getSubsystemsOrSwitches(sql, (short)2);
            break;
        default:
            throw new IllegalArgumentException("Target Component type " +
            	targetCompType + " is invalid.");
        }
        logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
    		  + " related resources.");
        return relatedCompIds;
    }


    private ComponentId[] getSwitchPortRelatedResources(ComponentId[] ports, short targetCompType,
                                 Calendar startTime, Calendar endTime,
                                 HashMap<String, String> filterMap,
                                 HashMap<String, String> sortMap)
    		throws IllegalArgumentException, TPCServerException {
        String methodName = "getSwitchPortRelatedResources()";
        logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        // Related resources to be returned.
        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[] deviceIds = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        short devType = 0;

        // Verify inputs.
        if(ports == null){
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // As with switches, only the first port is validated. Its device type stands for the whole
        // array.
        if(ports[0].getCompType() != 14){
            throw new IllegalArgumentException("Component type must be 14; not " + ports[0].getCompType());
        }
        devType = ports[0].getDeviceId().getDeviceType();
        if(devType != 6){
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        // Build list of typed ids for query and get DeviceId objects.
        for(int i=0; i<ports.length; i++){
            DeviceId deviceId = ports[i].getDeviceId();
            if(!deviceIdList.contains(deviceId)){
                deviceIdList.add(deviceId);
            }

            if(i==0){
                ids = ids + ports[i].getCompKey();
            }
            else{
                ids = ids + ", " + ports[i].getCompKey();
            }
        }

        // Only targets 2 and 14 load device ids here. Any other target leaves deviceIds null and
        // is rejected by the switch below.
        if(targetCompType == 2){
            sql = "SELECT DISTINCT " +
              " SUBSYSTEM_ID, TYPE, OS_TYPE, NAME, DISPLAY_NAME, " +
              " USER_PROVIDED_NAME, NAME_FORMAT, PROPAGATED_STATUS, ACK_STATUS" +
              " FROM " +
              " T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
            // The full snapshot table is read without a filter on the input ports. The map then
            // covers every subsystem that the port query may return.
            deviceIds = createDeviceId(sql, (short)1);
        }
        else if(targetCompType == 14){
            sql = "SELECT DISTINCT " +
              " SWITCH_ID, SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME, " +
              " PROPAGATED_STATUS, ACK_STATUS" +
              " FROM " +
              " T_RES_SWITCH_SNAPSHOT";
            deviceIds = createDeviceId(sql, (short)2);
        }

        // Build hash map for fast access.
        for(int i=0; deviceIds != null && i<deviceIds.length; i++){
            deviceKeyToId.put(new Integer(deviceIds[i].getDeviceKey()), deviceIds[i]);
        }

        switch(targetCompType){
        case 2:
        	sql = RelatedResourcesQueries.getSwitchPortToSubsystemPort(
                ids, true, startTime, endTime, filterMap, sortMap);
            // Rows whose subsystem key is missing from deviceKeyToId cannot be matched to a
            // device, so the map must cover every subsystem the query can return.
            relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
            break;
        case 14:
        	sql = RelatedResourcesQueries.getSwitchPortToFabricPort(
	          ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
            break;
        default:
            throw new IllegalArgumentException("Target Component type " +
            	targetCompType + " is invalid.");
        }
        logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
    		  + " related resources.");
        return relatedCompIds;
    }


    private ComponentId[] getHostRelatedResources(ComponentId[] hosts, short targetCompType,
                                 Calendar startTime, Calendar endTime,
                                 HashMap<String, String> filterMap,
                                 HashMap<String, String> sortMap)
    		throws IllegalArgumentException, TPCServerException {
        String methodName = "getHostRelatedResources()";
        logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        // Related resources to be returned.
        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        DeviceId[] deviceIds = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        short devType = 0;

        // Verify inputs.
        if(hosts == null){
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // Only the first host's component type and device type are validated. The remaining hosts
        // are assumed to match.
        if(hosts[0].getCompType() != 22){
            throw new IllegalArgumentException("Component type must be 22; not " + hosts[0].getCompType());
        }
        devType = hosts[0].getDeviceId().getDeviceType();
        if(devType != 8){
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        // Build list of ids for the query.
        for(int i=0; i<hosts.length; i++){
        	if(i==0){
                ids = ids + hosts[i].getCompKey();
            }
            else{
                ids = ids + ", " + hosts[i].getCompKey();
            }
        }

        // Targets 13 and 14 resolve device ids through the host-to-switch query with category 2.
        // Every other target, including unsupported ones, uses the host-to-subsystem query with
        // category 1. That query runs before an unsupported target is rejected.
        if(targetCompType == 13 ||
           targetCompType == 14){
        	sql = RelatedResourcesQueries.getHostToSwitch(ids, true, startTime, endTime);
            deviceIds = createDeviceId(sql, (short)2);
        }
        else{
        	sql = RelatedResourcesQueries.getHostToSubsystem(ids, true, startTime, endTime);
            deviceIds = createDeviceId(sql, (short)1);
        }

        // Build hash map for fast access.
        for(int i=0; i<deviceIds.length; i++){
            deviceKeyToId.put(new Integer(deviceIds[i].getDeviceKey()), deviceIds[i]);
        }

        switch(targetCompType){
        case 1:
        case 13:
            // Targets 1 and 13 need no second query. The device ids found above are converted
            // directly, with duplicates by device key removed.
            relatedCompIds = getSubsystemsOrSwitches(deviceIds);
            break;
        case 10:
        	sql = RelatedResourcesQueries.getHostToArray(
	    		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getArrays(deviceKeyToId, null, sql);
            break;
        case 12:
        	sql = RelatedResourcesQueries.getHostToVolume(
	    		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getVolumes(deviceKeyToId, null, sql);
            break;
        case 20:
        	sql = RelatedResourcesQueries.getHostToDisk(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getDisks(deviceKeyToId, null, sql);
            break;
        case 11:
        	sql = RelatedResourcesQueries.getHostToMDisk(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            // Target 11 is answered by the MDisk query but built through getRanks.
            relatedCompIds = getRanks(deviceKeyToId, null, sql);
            break;
        case 7:
        	sql = RelatedResourcesQueries.getHostToPool(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getPools(deviceKeyToId, null, sql);
            break;
        case 23:
        	sql = RelatedResourcesQueries.getHostToNode(
        		ids, true, startTime, endTime, filterMap, sortMap);
        	// Targets 23, 3 and 15 all go through getControllers. The id class built there depends
        	// on the device type of each row, not on the target.
        	relatedCompIds = getControllers(deviceKeyToId, null, sql);
        	break;
        case 5:
        	sql = RelatedResourcesQueries.getHostToIoGroup(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
            break;
        case 3:
        	sql = RelatedResourcesQueries.getHostToController(
        		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getControllers(deviceKeyToId, null, sql);
        	break;
        case 2:
        	sql = RelatedResourcesQueries.getHostToSubsystemPort(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
            break;
        case 14:
        	sql = RelatedResourcesQueries.getHostToSwitchPort(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
            break;
        case 15:
            sql = RelatedResourcesQueries.getHostToModule(ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getControllers(deviceKeyToId, null, sql);
            break;
        case 4:
            sql = RelatedResourcesQueries.getHostToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
            break;
        default:
            throw new IllegalArgumentException("Target Component type " +
            	targetCompType + " is invalid.");
        }
        logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
    		  + " related resources.");
        return relatedCompIds;
    }


    private ComponentId[] getGroupRelatedResources(ComponentId[] groups, short targetCompType,
                                  Calendar startTime, Calendar endTime,
                                  HashMap<String, String> filterMap,
                                  HashMap<String, String> sortMap)
    		throws IllegalArgumentException, TPCServerException {
        String methodName = "getGroupRelatedResources()";
        logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        // Related resources to be returned.
        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        DeviceId[] deviceIds = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        short devType = 0;

        // Verify inputs.
        if(groups == null){
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // Only the first group's component type and device type are validated. The remaining
        // groups are assumed to match.
        if(groups[0].getCompType() != 23){
            throw new IllegalArgumentException("Component type must be 23; not " + groups[0].getCompType());
        }
        devType = groups[0].getDeviceId().getDeviceType();
        if(devType != 9){
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        // Build list of ids for the query.
        for(int i=0; i<groups.length; i++){
        	if(i==0){
                ids = ids + groups[i].getCompKey();
            }
            else{
                ids = ids + ", " + groups[i].getCompKey();
            }
        }

        // This is the same split as for hosts. Targets 13 and 14 resolve switches with category 2;
        // all others resolve subsystems with category 1.
        if(targetCompType == 13 ||
           targetCompType == 14){
        	sql = RelatedResourcesQueries.getGroupToSwitch(ids, true, startTime, endTime);
            deviceIds = createDeviceId(sql, (short)2);
        }
        else{
        	sql = RelatedResourcesQueries.getGroupToSubsystem(ids, true, startTime, endTime);
            deviceIds = createDeviceId(sql, (short)1);
        }

        // Build hash map for fast access.
        for(int i=0; i<deviceIds.length; i++){
            deviceKeyToId.put(new Integer(deviceIds[i].getDeviceKey()), deviceIds[i]);
        }

        switch(targetCompType){
        case 1:
        case 13:
            // Targets 1 and 13 reuse the device ids already loaded, so no further query runs.
            relatedCompIds = getSubsystemsOrSwitches(deviceIds);
            break;
        case 10:
        	sql = RelatedResourcesQueries.getGroupToArray(
	    		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getArrays(deviceKeyToId, null, sql);
            break;
        case 12:
        	sql = RelatedResourcesQueries.getGroupToVolume(
	    		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getVolumes(deviceKeyToId, null, sql);
            break;
        case 20:
        	sql = RelatedResourcesQueries.getGroupToDisk(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getDisks(deviceKeyToId, null, sql);
            break;
        case 11:
        	sql = RelatedResourcesQueries.getGroupToMDisk(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getRanks(deviceKeyToId, null, sql);
            break;
        case 7:
        	sql = RelatedResourcesQueries.getGroupToPool(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getPools(deviceKeyToId, null, sql);
            break;
        case 23:
        	sql = RelatedResourcesQueries.getGroupToNode(
        		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getControllers(deviceKeyToId, null, sql);
        	break;
        case 5:
        	sql = RelatedResourcesQueries.getGroupToIoGroup(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
            break;
        case 3:
        	sql = RelatedResourcesQueries.getGroupToController(
        		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getControllers(deviceKeyToId, null, sql);
        	break;
        case 2:
        	sql = RelatedResourcesQueries.getGroupToSubsystemPort(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
            break;
        case 14:
        	sql = RelatedResourcesQueries.getGroupToSwitchPort(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
            break;
        case 15:
            sql = RelatedResourcesQueries.getGroupToModule(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getControllers(deviceKeyToId, null, sql);
            break;
        case 4:
            sql = RelatedResourcesQueries.getGroupToHostConnection(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
            break;
        default:
            throw new IllegalArgumentException("Target Component type " +
            	targetCompType + " is invalid.");
        }
        logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " related resources.");
        return relatedCompIds;
    }


    /**
     * Creates an array of TopLevCompId's from an array of DeviceIds.  DeviceIds
     * with a device key that was already seen are skipped.
     *
     * @param deviceIds
     *            The array of devices to convert to ComponentIds.
     * @return TopLevCompId[]
     *            The array of TopLevCompIds.
     */
    private TopLevCompId[] getSubsystemsOrSwitches(DeviceId[] deviceIds){
        String methodName = "getSubsystemsOrSwitches()";
        logging.traceEntry(this, methodName);

        int devKey = -1;
        DeviceId deviceId = null;
        // This is a raw set of autoboxed device keys. Only the first DeviceId seen for a key is
        // kept, and input order is preserved in the result.
        HashSet idHash = new HashSet();
        ArrayList deviceList = new ArrayList();
        TopLevCompId device = null;

        for(int i=0; i<deviceIds.length; i++){
            deviceId = deviceIds[i];
            devKey = deviceId.getDeviceKey();

            // The int key is autoboxed to Integer, so lookups compare by value.
            if(!idHash.contains(devKey)){
                idHash.add(devKey);
                device = new TopLevCompId(deviceId);
                deviceList.add(device);
            }
        }
        logging.traceExit(this, methodName, "Returning " + deviceList.size() + " devices.");
        // An empty input gives an empty array, never null.
        return (TopLevCompId[]) deviceList.toArray(new TopLevCompId[deviceList.size()]);
    }

    /**
     * Runs the query that returns related subsystems/switches and creates an array of TopLevCompIds.
     *
     * @param sql
     *            The sql to run.
     * @param devCategory
     *            The device category: 1 for subsystems or 2 for switches
     * @return TopLevCompId[]
     *            The resulting array of component ids.
     */
    private TopLevCompId[] getSubsystemsOrSwitches(String sql, short devCategory)
    		throws IllegalArgumentException {
        String methodName = "getSubsystemsOrSwitches()";
        logging.traceEntry(this, methodName);

        TopLevCompId[] topCompIds = null;

        // Only categories 1 and 2 are accepted. Any other value is rejected before the query runs.
        if(devCategory != 1 &&
            devCategory != 2){
                throw new IllegalArgumentException("Device Category "
                    + devCategory + " is invalid.");
            }

        // The rows from createDeviceId are deduplicated by device key before being wrapped as
        // TopLevCompIds.
        topCompIds = getSubsystemsOrSwitches(createDeviceId(sql, devCategory));
        logging.traceExit(this, methodName, "Returning " + topCompIds.length + " devices.");
        return topCompIds;
    }

    /**
     * Runs the query which returns related controllers and creates
     * an array of ComponentIds: module, node or controller ids
     * depending on the device type.
     *
     * @param deviceKeyToId
     *            A map of deviceIds in which the key is the devicekey and the
     *            value is a deviceId object.
     * @param compKeyToSnapshot
     *             A map in which the key is either the string representation
     *             of the componentKey or the subsystem id followed by '-' and
     *             the last character of the controller name, and the value is the componentSnapshot.
     *            This map can be null.
     * @param sql
     *            The sql to run.
     * @return ComponentId[]
     *            The resulting array of component ids.
     */
    private ComponentId[] getControllers(Map<Integer, DeviceId> deviceKeyToId,
    		HashMap<String, Integer> compKeyToSnapshot, String sql){
        String methodName = "getControllers()";
        logging.traceEntry(this, methodName);

        DBResultSet resultSet = null;
        int subsystemId = -1;
        int controllerId = -1;
        String controllerName = null;
        DeviceId deviceId = null;
        HashSet idHash = new HashSet();
        ArrayList controllerList = new ArrayList();
        ComponentId controller = null;
        Integer snapshot = null;
        DeviceId myDeviceId = null;

        // Connect.
        DBConnection con = dbConnect();
        try{
        	// The full SQL text is logged at the most detailed debug level only.
        	logging.debugMax(this, methodName, sql);

            try{
                // The query is expected to return, in order: subsystem key, controller key,
                // controller name and, for device types 7 and 4, two more columns read at
                // positions 4 and 5.
                resultSet = ComplexQuery.sqlQuery(con, sql, null);
            }
            catch(SQLException e){
                throwServerException(methodName, "HWNPM3002E", "Problem with the query: " + sql + ".", con, e);
            }

            // If no result set was produced, the loop is skipped and an empty array is returned.
            if(resultSet != null){
                try{
                    while(resultSet.next()){
                        subsystemId = resultSet.getInt(1);
                        controllerId = resultSet.getInt(2);
                        controllerName = resultSet.getString(3);

                        // Controllers are deduplicated by controller key alone, so the first row
                        // for a key wins.
                        if(!idHash.contains(controllerId)){
                            idHash.add(controllerId);
                            deviceId = deviceKeyToId.get(new Integer(subsystemId));
                            if(deviceId == null) {  // something is wrong
						        // The key is taken back out of the set so that a later row with
						        // the same controller key and a known subsystem can still be used.
						        // A row whose subsystem is not in the map is only logged and
						        // skipped.
						        idHash.remove(controllerId);
						        logging.debugMin(this, methodName, "Bad subsystemId " + subsystemId + "for redundancyId " + controllerId);
						        continue;
                            }
                            myDeviceId = deviceId;
                            if(compKeyToSnapshot != null && !compKeyToSnapshot.isEmpty()) {
                                // Snapshot lookup first tries the controller key as a string. It
                                // then falls back to the subsystem key plus '-' plus the last
                                // character of the name. For example, subsystem 42 with name
                                // "ctrl1" gives "42-1".
                                snapshot = compKeyToSnapshot.get(Integer.toString(controllerId));
                                if(snapshot == null) {
                                    // A null or empty controller name would fail here, but only
                                    // when the snapshot map is non-empty and the first lookup
                                    // missed.
                                    String controllerNum =
                                        controllerName.substring(controllerName.length()-1);
                                    snapshot = compKeyToSnapshot.get(Integer.toString(subsystemId)+'-'+controllerNum);
                                }
                                // A snapshot of -1, or one equal to the current snapshot id, keeps
                                // the shared DeviceId. Only a different snapshot creates a new
                                // SubsystemId, and the map's own entry stays unchanged.
                                if (snapshot != null  && snapshot.intValue() != -1 && snapshot.intValue() != myDeviceId.getSnapshotId()){
                                	myDeviceId = new SubsystemId(deviceId, snapshot.intValue());
                                }
                            }

							// The branch tests the type of the mapped DeviceId, not the possibly
							// replaced one. Type 7 builds a ModuleId and type 4 an SvcNodeId, both
							// of which read column 5 as a short.
							if(deviceId.getDeviceType() == 7){
                                controller = new ModuleId(myDeviceId, controllerId, controllerName,
                                    resultSet.getString(4), resultSet.getShort(5));
                            }
                            else if(deviceId.getDeviceType() == 4){
                                controller = new SvcNodeId(myDeviceId, controllerId, controllerName,
                                    resultSet.getString(4), resultSet.getShort(5));
                            }
                            else{
                                // For any other device type, column 5 is not read and -1 is passed
                                // in its place.
                                controller = new SubsysControllerId(myDeviceId, controllerId, controllerName,
                                resultSet.getString(4), (short)-1);
                            }
                            controllerList.add(controller);
                        }
                    }
                }
                catch(SQLException e){
                    // A failure while iterating rows is reported with the same message id as a
                    // failure of the query itself.
                    throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
                }
            }
        }
        finally{
            // Disconnect.
            try{
                if(resultSet != null){
                    // The statement behind the result set is closed in the finally block, so this
                    // happens even when the row loop fails.
                    resultSet.getStatement().close();
                }
            }
            catch(SQLException e){
                // A close failure is only traced, so dbDisconnect below still runs and the
                // connection is always released.
                logging.traceException(this, methodName, e);
            }
            dbDisconnect(con);
        }
        logging.traceExit(this, methodName, "Returning " + controllerList.size() + " Controllers/Modules/Nodes.");
        // The list holds one entry per distinct controller key in query order. An empty result
        // gives an empty array, not null.
        return (ComponentId[]) controllerList.toArray(new ComponentId[controllerList.size()]);
    }
}
