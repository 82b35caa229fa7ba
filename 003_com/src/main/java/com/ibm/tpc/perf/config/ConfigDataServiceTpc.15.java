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
 * Resolves internal resources of one component type into related components of a target type; each
 * private method validates its input type, gathers the owning devices and dispatches on
 * targetCompType to a query plus a result builder.
 */
public class ConfigDataServiceTpc implements IConfigDataService {
	private static final ILoggingService logging = LoggingServiceFactory.getInstance();

	/**
	 * Maps controller components to related components of targetCompType. Only controllers[0] is
	 * type-checked and only the first device's type picks the query, so callers must pass
	 * components that share one device type. An empty array fails at controllers[0] with
	 * ArrayIndexOutOfBoundsException, not IllegalArgumentException.
	 */
	private ComponentId[] getControllerInternalResources(ComponentId[] controllers, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

		final String methodName = "getControllerInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

		// Stays null only if no case assigns it; every invalid pairing throws instead, so a normal
		// return carries the builder's result.
		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		// Keeps first-seen order of distinct devices; contains() relies on DeviceId equality, and
		// the scan is linear per element, so cost grows quadratically with many distinct devices.
		final List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		// Lets the result builders look up the full DeviceId by device key; a later entry with the
		// same key replaces an earlier one.
		final Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;
		if (controllers == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
		}

		// Make sure the components type is a Controller.
		if (controllers[0].getCompType() != 3
				&& controllers[0].getCompType() != 15) {
			throw new IllegalArgumentException("Component type must be 3 or 15; not " + controllers[0].getCompType());
		}

		// Collects distinct devices and the key list in one pass. For comp keys 12, 15, 40 the
		// list becomes "12, 15, 40", with no separator before the first key.
		for (int i = 0; i < controllers.length; i++) {

			final DeviceId deviceId = controllers[i].getDeviceId();
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			// Build a comma-separated list of the component keys for the queries.
			if (i == 0) {
				ids = ids + controllers[i].getCompKey();
			} else {
				ids = ids + ", " + controllers[i].getCompKey();
			}
		}

		// The populated ids, not the raw ones from the components, supply the device type, so this
		// must run before devType is read.
		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
		// Assumes populateDeviceIds returns at least one entry; the first device's type governs
		// the whole batch.
		devType = deviceIds[0].getDeviceType();
		for (int i = 0; i < deviceIds.length; i++) {
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}

		// Based on the targetCompType, get the specific Component IDs.
		switch(targetCompType) {

		// Subsystem or switch lookup needs only the devices, so no SQL is built and the filter,
		// sort and time arguments are ignored.
		case 1:
			if (devType == 1
					|| devType == 2
					|| devType == 3
					|| devType == 4
					|| devType == 7
					|| devType == 5) {
				relatedCompIds = getSubsystemsOrSwitches(deviceIds);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;

		// Port lookups exist only for device types 4 and 7; any other type throws before a query
		// runs.
		case 2:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToSvcPort(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 7) {
				sql = RelatedResourcesQueries.getModuleToXivPort(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			// Reached only after sql was set, since the other branch throws.
			relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
			break;

		case 4:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getDsControllerToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 7) {
				sql = RelatedResourcesQueries.getModuleToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
			break;

		// IO groups are only offered for device type 4, and the builder call sits inside that
		// branch.
		case 5:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getIoGroups(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;
			
		case 7:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getDsControllerToPool(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToMDiskGroup(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else if (devType == 7) {
				sql = RelatedResourcesQueries.getModuleToPool(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			relatedCompIds = getPools(deviceKeyToId, null, sql);
			break;
			
		case 10:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getDsControllerToArray(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getArrays(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;
			
		case 12:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getDsControllerToVolume(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToVolume(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else if (devType == 7) {
				sql = RelatedResourcesQueries.getModuleToVolume(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			relatedCompIds = getVolumes(deviceKeyToId, null, sql);
			break;
			
		case 20:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToDisk(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getDisks(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;
			
		case 11:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getRanks(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;

		// Any target type not listed, including 3, 15 and 23 for controllers, is rejected.
		default:
			throw new IllegalArgumentException("Target Component type " + targetCompType
					+ " is invalid.");

		}
		
		// Logs 0 when the builder returns null.
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
		return relatedCompIds;
	}

	
	/**
	 * Gets the components of the given target type that are related to the passed IO Groups.
	 * The filterMap and sortMap are applied to the related components.
	 */
	private ComponentId[] getIOGroupInternalResources(ComponentId[] ioGroups, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

		final String methodName = "getIOGroupInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		final List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		final Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;
		if (ioGroups == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
		}

		// Make sure the components type is a IO Group.
		if (ioGroups[0].getCompType() != 5) {
			throw new IllegalArgumentException("Component type must be 5; not " + ioGroups[0].getCompType());
		}

		// Builds the same comma-separated key list as the controller variant, e.g. "5, 9".
		for (int i = 0; i < ioGroups.length; i++) {
			final DeviceId deviceId = ioGroups[i].getDeviceId();
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			if (i == 0) {
				ids = ids + ioGroups[i].getCompKey();
			} else {
				ids = ids + ", " + ioGroups[i].getCompKey();
			}

		}

		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
		devType = deviceIds[0].getDeviceType();
		// IO groups are accepted only on device type 4, so the switch below needs no per-case
		// device checks.
		if (devType != 4) {
			throw new IllegalArgumentException("devType " + devType + " is invalid.");
		}

		for (int i = 0; i < deviceIds.length; i++) {
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}

		// Based on the targetCompType, get the specific Component IDs.
		switch(targetCompType) {

		case 1:
			relatedCompIds = getSubsystemsOrSwitches(deviceIds);
			break;

		case 2:
			sql = RelatedResourcesQueries.getIoGroupToSvcPort(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
			break;

		case 4:
			sql = RelatedResourcesQueries.getIoGroupToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);			
			relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
			break;

		case 7:
			sql = RelatedResourcesQueries.getIoGroupToMDiskGroup(ids, true, startTime, endTime, filterMap, sortMap);			
			relatedCompIds = getPools(deviceKeyToId, null, sql);
			break;
			
		case 12:
			sql = RelatedResourcesQueries.getIoGroupToVolume(ids, true, startTime, endTime, filterMap, sortMap);			
			relatedCompIds = getVolumes(deviceKeyToId, null, sql);
			break;
			
		case 20:
			sql = RelatedResourcesQueries.getIoGroupToDisk(ids, true, startTime, endTime, filterMap, sortMap);			
			relatedCompIds = getDisks(deviceKeyToId, null, sql);
			break;
			
		case 11:
			sql = RelatedResourcesQueries.getIoGroupToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getRanks(deviceKeyToId, null, sql);
			break;
			
		// Nodes are returned through getControllers, the same builder used for controller results.
		case 23:
			sql = RelatedResourcesQueries.getIoGroupToNode(ids, true, startTime, endTime, filterMap, sortMap);	
			relatedCompIds = getControllers(deviceKeyToId, null, sql);
			break;

		default:
			throw new IllegalArgumentException("Target Component type " + targetCompType
					+ " is invalid.");

		}
		
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
		return relatedCompIds;
	}

	/**
	 * Maps pool components to related components. Only pools[0] is type-checked, and the first
	 * device's type selects the query for the whole batch.
	 */
	private ComponentId[] getPoolInternalResources(ComponentId[] pools, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

		final String methodName = "getPoolInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		final List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		final Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;
		if (pools == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
		}

		// Make sure the components type is a Pool.
		if (pools[0].getCompType() != 7 && pools[0].getCompType() != 7) {
			throw new IllegalArgumentException("Component type must be 7 or 7; not " + pools[0].getCompType());
		}

		for (int i = 0; i < pools.length; i++) {

			final DeviceId deviceId = pools[i].getDeviceId();
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			if (i == 0) {
				ids = ids + pools[i].getCompKey();
			} else {
				ids = ids + ", " + pools[i].getCompKey();
			}

		}

		// Unlike the controller and MDisk variants, the key map is filled before devType is read;
		// the order has no effect here because nothing reads devType in between.
		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
		for (int i = 0; i < deviceIds.length; i++) {
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}
		devType = deviceIds[0].getDeviceType();

		// Based on the targetCompType, get the specific Component IDs.
		switch(targetCompType) {

		// Device type 5, which the controller variant allows for target 1, is rejected here.
		case 1:
			if (devType == 1
					|| devType == 2
					|| devType == 3
					|| devType == 4
					|| devType == 7) {
				relatedCompIds = getSubsystemsOrSwitches(deviceIds);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;

		// Controller lookup from pools is limited to device types 1 to 3; for type 4 nodes are
		// requested with target 23 and for type 7 modules with target 15.
		case 3:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getPoolToDsController(ids, true, startTime, endTime, filterMap, sortMap);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			relatedCompIds = getControllers(deviceKeyToId, null, sql);
			break;
			
		case 11:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getMDiskGroupToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getRanks(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;
			
		// One query serves all five accepted device types, unlike the per-type queries used for
		// controllers.
		case 4:
			if (devType == 1
					|| devType == 2
					|| devType == 3
					|| devType == 4
					|| devType == 7) {
				sql = RelatedResourcesQueries.getPoolToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
			break;
			
		case 5:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getMDiskGroupToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getIoGroups(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;
			
		case 10:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getPoolToArray(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getArrays(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;
			
		case 12:
			if (devType == 1
					|| devType == 2
					|| devType == 3
					|| devType == 4
					|| devType == 7) {
				sql = RelatedResourcesQueries.getPoolToVolume(ids, true, startTime, endTime, filterMap, sortMap);			
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			relatedCompIds = getVolumes(deviceKeyToId, null, sql);
			break;
			
		case 20:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getMDiskGroupToDisk(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getDisks(deviceKeyToId, null, sql);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;
			
		// Modules are returned through getControllers, so callers get controller-style component
		// ids for type 7.
		case 15:
			if (devType == 7) {
				sql = RelatedResourcesQueries.getPoolToModule(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getControllers(deviceKeyToId, null, sql);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;

		case 23:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getMDiskGroupToNode(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getControllers(deviceKeyToId, null, sql);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;

		default:
			throw new IllegalArgumentException("Target Component type " + targetCompType
					+ " is invalid.");

		}
		
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
		return relatedCompIds;
	}


	/**
	 * Maps MDisk components to related components; MDisks exist only on device type 4, which is
	 * enforced after the device ids are populated.
	 */
	private ComponentId[] getMDiskInternalResources(ComponentId[] mDisks, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

		final String methodName = "getMDiskInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		final List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		final Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;
		if (mDisks == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
		}

		// Make sure the components type is a MDisk.
		if (mDisks[0].getCompType() != 11) {
			throw new IllegalArgumentException("Component type must be 11; not " + mDisks[0].getCompType());
		}

		// Collects distinct devices and builds the key list such as "3, 8" for the queries.
		for (int i = 0; i < mDisks.length; i++) {

			final DeviceId deviceId = mDisks[i].getDeviceId();
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			if (i == 0) {
				ids = ids + mDisks[i].getCompKey();
			} else {
				ids = ids + ", " + mDisks[i].getCompKey();
			}
		}

		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
		devType = deviceIds[0].getDeviceType();
		// Checked before the key map is filled, so an invalid device type throws without
		// populating the map.
		if (devType != 4) {
			throw new IllegalArgumentException("devType " + devType + " is invalid.");
		}
		for (int i = 0; i < deviceIds.length; i++) {
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}

		// Based on the targetCompType, get the specific Component IDs.
		switch(targetCompType) {

		// Needs no SQL; the time, filter and sort arguments are unused for this target.
		case 1:
			relatedCompIds = getSubsystemsOrSwitches(deviceIds);
			break;

		case 4:
			sql = RelatedResourcesQueries.getMDiskToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
			break;
			
		case 5:
			sql = RelatedResourcesQueries.getMDiskToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
			break;
			
		case 7:
			sql = RelatedResourcesQueries.getMDiskToPool(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getPools(deviceKeyToId, null, sql);
			break;
			
		case 12:
			// Volumes are queried as VDisks for MDisks but are still built through getVolumes.
			sql = RelatedResourcesQueries.getMDiskToVDisk(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getVolumes(deviceKeyToId, null, sql);
			break;
			
		case 20:
			sql = RelatedResourcesQueries.getMDiskToDisk(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getDisks(deviceKeyToId, null, sql);
			break;
			
		case 23:
			sql = RelatedResourcesQueries.getMDiskToNode(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getControllers(deviceKeyToId, null, sql);
			break;
			
		default:
			throw new IllegalArgumentException("Target Component type " + targetCompType
					+ " is invalid.");

		}
		
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
		return relatedCompIds;
	}

}
