package com.ibm.tpc.perf.config;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.resources.RelatedResourcesQueries;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every lookup here takes an array of ComponentId values of one component type and returns the
 * related components of the requested target type. The component type and device type codes are
 * plain short values. Any pair of source type, target type and device type that is not listed is
 * rejected with IllegalArgumentException.
 */
public class ConfigDataServiceTpc implements IConfigDataService {

    /** Logging handler */
    private static final ILoggingService logging = LoggingServiceFactory.getInstance();


    /**
     * Gets an array of related components.
     *
     * @param ports     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSubsystemPortInternalResources(ComponentId[] ports, short targetCompType,
		Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// Every method starts with the same steps, in this order: reject a null array, check the
    	// component type, collect the distinct devices and the key list, build the device map,
    	// then dispatch on the target type.
    	final String methodName = "getSubsystemPortInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
		short devType = 0;

        if (ports == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // verify component type
        if (ports[0].getCompType() != 2) {
			throw new IllegalArgumentException("Component type must be 2; not " + ports[0].getCompType());
        }

        // One pass does two jobs. It collects each distinct DeviceId once, in order of first
        // appearance. It also joins the component keys into a comma-separated list for the SQL
        // builders. For example, keys 7, 9 and 12 give "7, 9, 12".
        for (int i=0; i<ports.length; i++)
        {
            DeviceId deviceId = ports[i].getDeviceId();
            // Duplicates are found with List.contains, which relies on DeviceId.equals. Many ports
            // on one device therefore produce a single entry.
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
                ids += ports[i].getCompKey();
            }
            else {
                ids += ", " + ports[i].getCompKey();
            }
        }

        // populateDeviceIds runs before the device type is read. The type is then taken from the
        // populated entries rather than from the raw ids on the ports.
        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        // The device type of the first device decides which targets are allowed. A mix of device
        // types in one call is therefore judged by whichever device comes first.
        devType = deviceIds[0].getDeviceType();

        // This map lets the result builders find a device by its key. If two devices share a key,
        // the later one replaces the earlier one in the map.
        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
            // Target 1 does not use the key list or the time range. The result is built only from
            // the populated devices.
            case 1:   // looking for ports/subsys
				if ((devType == 1) 
						|| (devType == 2) 
						|| (devType == 3) 
						|| (devType == 4)
						|| (devType == 7) 
							|| (devType == 5)) {
	                // find subsystems/switches
	                relatedCompIds = getSubsystemsOrSwitches(deviceIds);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");

				}
                break;

            case 5:
                if (devType == 4) {
                    // SQL query for port/iogroup
                    sql = RelatedResourcesQueries.getSubsystemPortToIoGroup(ids, true, startTime, endTime,
                    		filterMap, sortMap);

                    // Convert rs to array of components
                    relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
                }
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");

				}
                break;

            // Targets 15 and 23 share one branch and run the same port-to-node query. Which of the
            // two was asked for does not change the result.
            case 15:
            case 23:
				if ((devType == 4)
						|| (devType == 7)) {
	                // SQL query for port/node
	                sql = RelatedResourcesQueries.getSubsystemPortToNode(ids, true, startTime, endTime,
	                		filterMap, sortMap);

	                // Convert rs to array of components
	                relatedCompIds = getControllers(deviceKeyToId, null, sql);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");

				}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		// A null result is logged as zero resources. The null itself is still returned to the
		// caller.
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " internal resources.");

        return relatedCompIds;
    }

    /**
     * Gets an array of related components.
     *
     * @param switches     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSwitchInternalResources(ComponentId[] switches, short targetCompType,
		Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// This method has the same structure as the subsystem-port version. It accepts only
    	// component type 13 and device type 6.
    	final String methodName = "getSwitchInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
		short devType = 0;

        if (switches == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
		// verify component type
		if (switches[0].getCompType() != 13) {
			throw new IllegalArgumentException("Component type must be 13; not " + switches[0].getCompType());
        }

        for (int i=0; i < switches.length; i++)
        {
            DeviceId deviceId = switches[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
                ids += switches[i].getCompKey();
            }
            else {
                ids += ", " + switches[i].getCompKey();
            }
        }

        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        devType = deviceIds[0].getDeviceType();

		// The device type is checked before the switch on the target. An unsupported device
		// therefore fails even when the target type would have been valid.
		if (devType != 6) {
			throw new IllegalArgumentException("devType " + devType + " is invalid.");
		}

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
            case 14:     // Switch to SwitchPort
                // SQL query
                sql = RelatedResourcesQueries.getSwitchToSwitchPort(ids, true, startTime, endTime,
                		filterMap, sortMap);
                // Convert rs to array of components
                relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " internal resources.");

        return relatedCompIds;
    }

    /**
     * Gets an array of related components.
     *
     * @param ports     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSwitchPortInternalResources(ComponentId[] ports, short targetCompType,
		Calendar startTime, Calendar endTime)
			throws IllegalArgumentException, TPCServerException {

    	// No key list is built here. The only supported target, 13, is answered from the populated
    	// devices alone, so startTime and endTime have no effect on the result.
    	final String methodName = "getSwitchPortInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
		List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
		short devType = 0;

        if (ports == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
		// verify component type
		if (ports[0].getCompType() != 14) {
			throw new IllegalArgumentException("Component type must be 14; not " + ports[0].getCompType());
        }

        for (int i=0; i < ports.length; i++)
        {
            DeviceId deviceId = ports[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
        }

        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        devType = deviceIds[0].getDeviceType();

        if (devType != 6) {
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
            case 13:  	// find switches
                relatedCompIds = getSubsystemsOrSwitches(deviceIds);
				break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " internal resources.");

        return relatedCompIds;
    }

    /**
     * Gets an array of related components.
     *
     * @param componentIds     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    public ComponentId[] getRelatedResources(ComponentId[] componentIds, short targetCompType,
		Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// This is the public entry point. It checks that every element has the same component type
    	// and then hands off to the handler for that type. The handlers check only the first
    	// element.
    	final String methodName = "getRelatedResources()";
		logging.traceEntry(this, methodName, "componentIds", "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
        short compType = 0;

        if (componentIds == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }

        // The type of the first element is the reference that all others are compared with.
        compType = componentIds[0].getCompType();

		// verify component type
        for (int i=0; i < componentIds.length; i++) {
            // One element with a different type rejects the whole call, and nothing is looked up.
            if (componentIds[i].getCompType() != compType) {
                throw new IllegalArgumentException("Component types do not match");
            }
        }

        switch (compType)
        {
		// The subsystem and switch handlers do not take the filter and sort maps. Any filter or
		// sort options for these types are dropped here.
		case 1:	// storage subsystem
                relatedCompIds = getSubsystemRelatedResources(componentIds,
                		targetCompType, startTime, endTime);
                break;

		case 2:	// subsystem port
                relatedCompIds = getSubsystemPortRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 11:	// disk group
                relatedCompIds = getMDiskRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 12:	// volume
                relatedCompIds = getVolumeRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 13:	// switch
                relatedCompIds = getSwitchRelatedResources(componentIds,
                		targetCompType, startTime, endTime);
                break;

		case 14:	// switch port

                relatedCompIds = getSwitchPortRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 22:	// host

                relatedCompIds = getHostRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 23:	// group

                relatedCompIds = getGroupRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

            default:
                throw new IllegalArgumentException("Component type " + compType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " internal resources.");

        return relatedCompIds;
    }

	/**
     * Gets an array of related components.
	 *
     * @param subsystems     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSubsystemRelatedResources(ComponentId[] subsystems, short targetCompType,
		Calendar startTime, Calendar endTime)
			throws IllegalArgumentException, TPCServerException {

    	// For subsystems, the allowed device types depend on the target. Targets 13 and 24 accept
    	// device types 1 to 5 and 7. Target 1 accepts only 4, 5 and 11.
    	final String methodName = "getSubsystemRelatedResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[]  deviceIds = null;
		Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
		short devType = 0;

		if (subsystems == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
		// verify component type
		if (subsystems[0].getCompType() != 1) {
			throw new IllegalArgumentException("Component type must be 1; not " + subsystems[0].getCompType());
        }

		for (int i=0; i < subsystems.length; i++)
        {
			DeviceId deviceId = subsystems[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
				ids += subsystems[i].getCompKey();
            }
            else {
				ids += ", " + subsystems[i].getCompKey();
            }
        }

		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        devType = deviceIds[0].getDeviceType();

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
		case 13:  	// find switches
			if ((devType == 1) 
					|| (devType == 2)
					|| (devType == 3)
					|| (devType == 4)
					|| (devType == 7)
						|| (devType == 5))
			{
                // SQL query
                sql = RelatedResourcesQueries.getSubsystemToSwitch(ids, true, startTime, endTime);
                // Convert rs to array of components
				relatedCompIds = getSubsystemsOrSwitches(sql, (short) 2);
			}
			else {
				throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
						+ " is invalid.");
			}
                break;

		case 24:
			if ((devType == 1) 
					|| (devType == 2) 
					|| (devType == 3) 
					|| (devType == 7) 
					|| (devType == 4) 
						|| (devType == 5)) {
                // SQL query
                sql = RelatedResourcesQueries.getSubsystemToVirtualizer(ids, true, startTime, endTime);

                // Convert rs to array of components
				relatedCompIds = getSubsystemsOrSwitches(sql, (short) 1);
			}
			else {
				throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
						+ " is invalid.");
			}
                break;

		case 1: // find subsystems
			if ((devType == 4)
					|| (devType == 5))
			  {
                // SQL query
                sql = RelatedResourcesQueries.getVirtualizerToSubsystem(ids, true, startTime, endTime);

                // Convert rs to array of components
				relatedCompIds = getSubsystemsOrSwitches(sql, (short) 1);
			}
			else if ((devType == 11)) {

                // SQL query
                sql = RelatedResourcesQueries.getElasticToSubsystem(ids, true, startTime, endTime);

                // Convert rs to array of components
				relatedCompIds = getSubsystemsOrSwitches(sql, (short) 1);
			}
			else {
				throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
						+ " is invalid.");
			}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " related resources.");

        return relatedCompIds;
    }

	/**
     * Gets an array of related components.
	 *
     * @param mDisks     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getMDiskRelatedResources(ComponentId[] mDisks,
            short targetCompType, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap)
        throws IllegalArgumentException, TPCServerException {

    	// Unlike the port and switch handlers, this method takes the device type straight from the
    	// first input's DeviceId, without calling populateDeviceIds.
    	final String methodName = "getMDiskRelatedResources()";
		logging.traceEntry(this, methodName,
				"targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
        short devType = 0;

        if (mDisks == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }

        // verify component type
        if (mDisks[0].getCompType() != 11) {
            throw new IllegalArgumentException("Component type must be 11; not " + mDisks[0].getCompType());
        }

        // This device type comes from the unpopulated DeviceId on the input. It is read before the
        // inputs are scanned.
        devType = mDisks[0].getDeviceId().getDeviceType();

        for (int i=0; i < mDisks.length; i++)
        {
            DeviceId deviceId = mDisks[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
                ids += mDisks[i].getCompKey();
            }
            else {
                ids += ", " + mDisks[i].getCompKey();
            }
        }

        // For target 12, the device map is built from every row of the storage subsystem snapshot
        // rather than from the input devices. Any related volume can then be matched to its
        // subsystem. The 1 passed to createDeviceId goes with this subsystem query.
        switch (targetCompType)
        {
            case 12:
				sql = "SELECT DISTINCT  SUBSYSTEM_ID, TYPE, OS_TYPE, NAME, DISPLAY_NAME,  USER_PROVIDED_NAME, NAME_FORMAT, PROPAGATED_STATUS, ACK_STATUS FROM  T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
                deviceIds = createDeviceId(sql, (short) 1);
                break;
        }

        // This step needs the deviceIds array set by the switch above. The target switch that
        // follows repeats the same target check and runs after it.
        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
            case 12:	// find backend volumes
                if ((devType == 1) 
                		|| (devType == 2)
                		|| (devType == 3)
                		|| (devType == 7) || (devType == 4)
						|| (devType == 5))
				 {
                    // SQL query
                    sql = RelatedResourcesQueries.getMDiskToBackendVolume(ids, true, startTime, endTime,
                			filterMap, sortMap);

                    // Convert rs to array of components
                    relatedCompIds = getVolumes(deviceKeyToId, null, sql);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");
				}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " related resources.");

        return relatedCompIds;
    }

	/**
     * Gets an array of related components.
	 *
     * @param volumes     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
	private ComponentId[] getVolumeRelatedResources(ComponentId[] volumes,
			short targetCompType, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// This method mirrors getMDiskRelatedResources, with source and target swapped. Source
    	// type 12 leads to target 11, resolved against all storage subsystems.
    	final String methodName = "getVolumeRelatedResources()";
		logging.traceEntry(this, methodName,
				"targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
        short devType = 0;

        if (volumes == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }

        // verify component type
        if (volumes[0].getCompType() != 12) {
            throw new IllegalArgumentException("Component type must be 12; not " + volumes[0].getCompType());
        }

        devType = volumes[0].getDeviceId().getDeviceType();

        for (int i=0; i < volumes.length; i++)
        {
            DeviceId deviceId = volumes[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }

            if (i == 0) {
                ids += volumes[i].getCompKey();
            }
            else {
                ids += ", " + volumes[i].getCompKey();
            }
        }

        switch (targetCompType)
        {
            // As in the MDisk case, the map covers every subsystem in the snapshot, so ranks on
            // any subsystem can be matched to their device.
            case 11:
				sql = "SELECT DISTINCT  SUBSYSTEM_ID, TYPE, OS_TYPE, NAME, DISPLAY_NAME,  USER_PROVIDED_NAME, NAME_FORMAT, PROPAGATED_STATUS, ACK_STATUS FROM  T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
                deviceIds = createDeviceId(sql, (short) 1);
                break;
        }

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
		case 11:	// find RANKs/MDISKs

				if ((devType == 1)
						|| (devType == 2)
						|| (devType == 3)
						|| (devType == 7)
						|| (devType == 4)
						|| (devType == 5)) {
                    // SQL query
                    sql = RelatedResourcesQueries.getBackendVolumeToMDisk(ids, true, startTime, endTime,
                			filterMap, sortMap);

                    // Convert rs to array of components
                    relatedCompIds = getRanks(deviceKeyToId, null, sql);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");
				}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " related resources.");

        return relatedCompIds;
    }

	/**
     * Gets an array of related components.
	 *
     * @param ports     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSubsystemPortRelatedResources(ComponentId[] ports, short targetCompType,
		Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// For subsystem ports, the only supported target is 14. Switch ports are matched against
    	// every switch in the switch snapshot.
    	final String methodName = "getSubsystemPortRelatedResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
        short devType = 0;

        if (ports == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }

        // verify component type
        if (ports[0].getCompType() != 2) {
            throw new IllegalArgumentException("Component type must be 2; not " + ports[0].getCompType());
        }

        // The device type is read from the first port's unpopulated DeviceId. It is tested only
        // once the target type 14 has been matched.
        devType = ports[0].getDeviceId().getDeviceType();

        for (int i=0; i < ports.length; i++)
        {
            DeviceId deviceId = ports[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
                ids += ports[i].getCompKey();
            }
            else {
                ids += ", " + ports[i].getCompKey();
            }
        }

        switch (targetCompType)
        {
            case 14:
				// This query uses the switch snapshot, and the 2 passed to createDeviceId goes
				// with it. The map keys are switch keys, so the switch ports found can be matched
				// to the switch that owns them.
				sql = "SELECT DISTINCT  SWITCH_ID, SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME,  PROPAGATED_STATUS, ACK_STATUS FROM  T_RES_SWITCH_SNAPSHOT";
                deviceIds = createDeviceId(sql, (short) 2);
                break;
        }

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
		// Device types 1 to 5 and 7 are accepted. Any other device type fails only after the
		// snapshot query has already run.
		case 14:	// find switch ports
			if ((devType == 1) 
					|| (devType == 2)
					|| (devType == 3)
					|| (devType == 4)
					|| (devType == 7)
						|| (devType == 5)) {
                // SQL query
                sql = RelatedResourcesQueries.getSubsystemPortToSwitchPort(ids, true, startTime, endTime,
                		filterMap, sortMap);

                // Convert rs to array of components
                relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");
				}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " related resources.");

        return relatedCompIds;
    }
}
