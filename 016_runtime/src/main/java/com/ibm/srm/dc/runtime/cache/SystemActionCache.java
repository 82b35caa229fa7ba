/*
 * Keeps process-wide static registries of the system actions sent to the data collector, with one
 * map per kind of request and every map keyed by system UUID. addSystem seeds the performance and
 * event-monitoring maps and records the device credentials. startPerformance, stopPerformance and
 * the schedule updaters then rebuild the cached SystemAction through its builder and put it back,
 * so a system must be added before those calls or they throw DataCollectorException.
 * startTestConnection fills the credential maps that startProbe and startDiscovery later read.
 * Port, virtual-fabric and time-zone data, gathered by RestBrocadeSwitchProbe or read from a cache
 * file, become properties on the system's own component. The class also holds the upgrade request
 * manager and a few upgrade download settings.
 */
package com.ibm.srm.dc.runtime.cache;

import com.ibm.srm.dc.brocade.probe.RestBrocadeSwitchProbe;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.dc.common.types.RuntimeConstants;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.eventmonitor.EventMonitorService;
import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.request.UpgradeRequestManager;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SystemActionCache {
	private static final ITracer TRACER = LoggerUtil.getTracer();
	private static final String CLASS_NAME = "SystemActionCache";
	/**
	 * Used only as the initial capacity of each concurrent map below. It is not a limit: the maps
	 * grow past 512 entries as needed.
	 */
	private static final int DEFAULT_CACHE_SIZE = 512;
	/**
	 * Event-monitoring entries. On the first addSystem for a UUID this map and perfSysActionCache
	 * hold the same SystemActionInfo instance. A later addSystem replaces only this map's entry,
	 * so the two maps can then diverge.
	 */
	private static Map<String, SystemActionInfo> emSysActionCache = new ConcurrentHashMap<String, SystemActionInfo>(DEFAULT_CACHE_SIZE);
	/**
	 * Performance entries, which are the master record for a system. Every performance and
	 * schedule method looks systems up here. stopPerformance keeps the entry and only clears its
	 * schedule; removePerformanceSystem drops it.
	 */
	private static Map<String, SystemActionInfo> perfSysActionCache = new ConcurrentHashMap<String, SystemActionInfo>(DEFAULT_CACHE_SIZE);
	private static Map<String, SystemAction> testConnectionSystemActionCache = new ConcurrentHashMap<String, SystemAction>(DEFAULT_CACHE_SIZE);
	private static Map<String, SystemAction> miniprobeSystemActionCache = new ConcurrentHashMap<String, SystemAction>(DEFAULT_CACHE_SIZE);
	private static Map<String, SystemAction> discoverySystemActionCache = new ConcurrentHashMap<String, SystemAction>(DEFAULT_CACHE_SIZE);
	private static Map<String, SystemAction> probeSystemActionCache = new ConcurrentHashMap<String, SystemAction>(DEFAULT_CACHE_SIZE);
	private static Map<String, SystemAction> eventLogCollectionSystemActionCache = new ConcurrentHashMap<String, SystemAction>(DEFAULT_CACHE_SIZE);
	
	/**
	 * Primary credentials by system UUID. Written by addSystem and startTestConnection, and read
	 * when probe and discovery actions are cached.
	 */
	private static HashMap<String, Credentials> deviceCredentialsCache = new HashMap<String, Credentials>();
	/**
	 * Additional credential lists by system UUID. An entry is stored only when the incoming
	 * action's list is non-null.
	 */
	private static HashMap<String, List<Credentials>> additonalCredentialsCache = new HashMap<String, List<Credentials>>();
	/**
	 * Set by startUpgrade. It stays null until then, and scheduleNextUpgradeRequest refuses to run
	 * while it is null.
	 */
	private static UpgradeRequestManager upgradeManager = null;
	
	/**
	 * Static holders set and read only through the accessors at the end of the class. Nothing else
	 * here reads them.
	 */
	private static String downloadFilePath;
	private static String downloadDirectory;
	private static String upgradeRequestId;
	
	/**
	 * Static-only holder; the private constructor stops instances from being created.
	 */
	private SystemActionCache() {
		// Nothing to be done here
	}

	/**
	 * Routes a lookup to the map for the request type. MINIPROBE is answered from the
	 * event-monitoring map, not from miniprobeSystemActionCache. Any type not listed returns null,
	 * as does a UUID missing from the chosen map, except for PERFORMANCE, which needs the entry to
	 * exist.
	 */
	public static SystemAction getSystemAction(TopLevelSystemID topLevelSystemID, RequestType requestType) {
		if (RequestType.TESTCONNECTION == requestType) {
			return getTestConnectionSystemAction(topLevelSystemID);
		} else if (RequestType.PERFORMANCE == requestType) {
			return getPerformanceSystemAction(topLevelSystemID);
		} else if (RequestType.EVENTMONITORING == requestType || RequestType.MINIPROBE == requestType) {
			return getEventMonitoringSystemAction(topLevelSystemID);
		} else if (RequestType.PROBE == requestType) {
			return getProbeSystemAction(topLevelSystemID);
		} else if (RequestType.DISCOVERY == requestType) {
			return getDiscoverySystemAction(topLevelSystemID);
		} else if (RequestType.EVENTLOGCOLLECTION == requestType) {
			return getEventLogCollectionSystemAction(topLevelSystemID);
		}

		return null;
	}

	/**
	 * Derives a comma-separated personality string from the system type, defaulting to "block".
	 * For example, type 16 with a first additional credential whose personality is "block" yields
	 * "object,block". Only the first additional credential is consulted.
	 */
	public static String getPersonalityType(SystemActionInfo sysActionInfo) {
		String personality = "block";
		short sysType = sysActionInfo.getSysAction().getSystem().getSystemID().getSystemType();
		if (sysType == 11) {
			personality = "filer";
		} else if (sysType == 16) {
			personality = "object";
		}

     	/*
     	 * If additional credentials exist, append the personality of the first set
     	 * to the default one.
     	 */
		
		if (sysActionInfo.getSysAction().getAdditional_credentials() != null && !sysActionInfo.getSysAction().getAdditional_credentials().isEmpty() && sysActionInfo.getSysAction().getAdditional_credentials().get(0) != null) {
			personality = personality.concat(",").concat(sysActionInfo.getSysAction().getAdditional_credentials().get(0).getPersonality());
		}
		
		return personality;
	}

	/**
	 * Registers a system for monitoring and returns true only when the UUID was new to the
	 * performance map. Device properties are evaluated first so the stored info already carries
	 * them. For a UUID that is already known, the existing performance entry is kept and only its
	 * properties are reconciled. In both cases the credentials entry and the event-monitoring
	 * entry are overwritten with the incoming action.
	 */
	public static boolean addSystem(SystemActionInfo sysActionInfo) throws IllegalArgumentException, DataCollectorException {

		boolean added = false;
		String METHOD = "addSystem";
		TRACER.debug(CLASS_NAME, METHOD, "Received add system action:", new Object[] { sysActionInfo });
		TopLevelSystemID systemId = sysActionInfo.getSysAction().getSystem().getSystemID();
		if (systemId == null || sysActionInfo == null) {
			throw new IllegalArgumentException();
		}
     	/*
     	 * Evaluate the device information and set it into the SystemActionInfo.
     	 */
		DeviceProperties.setDeviceProperties(sysActionInfo);
		
		// The personality is computed only on first insertion, so a later addSystem with different
		// additional credentials does not change the stored personality.
		if (!(perfSysActionCache.containsKey(systemId.getSystemUUID()))) {
			TRACER.debug(CLASS_NAME, METHOD, "Adding personality type to SystemActionInfo ", new Object[] { getPersonalityType(sysActionInfo) });
			sysActionInfo.setPersonalityType(getPersonalityType(sysActionInfo));
			TRACER.debug(CLASS_NAME, METHOD, "Added personality type to SystemActionInfo ", new Object[] { sysActionInfo });
			perfSysActionCache.put(systemId.getSystemUUID(), sysActionInfo);
			if (sysActionInfo.getSysAction().getAdditional_credentials() != null) {
				additonalCredentialsCache.put(systemId.getSystemUUID(), sysActionInfo.getSysAction().getAdditional_credentials());
			}
			added = true;
			TRACER.debug(CLASS_NAME, METHOD, "Added System Action to PM cache", new Object[] { perfSysActionCache });
		}else{
			// The else branch is reached only when the performance entry exists, which
			// updateDeviceProperties depends on because it dereferences that entry without a
			// check.
			updateDeviceProperties(sysActionInfo.getSysAction(),systemId);
		}
		deviceCredentialsCache.put(systemId.getSystemUUID(), sysActionInfo.getSysAction().getCredentials());
		emSysActionCache.put(systemId.getSystemUUID(), sysActionInfo);
		TRACER.debug(CLASS_NAME, METHOD, "Added System Action to EM cache", new Object[] { emSysActionCache });
		return added;

	}

	/**
	 * Reconciles the cached component properties with the incoming action for system types 13 and
	 * 7, or for type 6 when the action is START_FULLPROBE. Other types are left untouched. The
	 * component is found under the system's natural key. Precondition: perfSysActionCache must
	 * already hold the UUID.
	 */
	private static void updateDeviceProperties(SystemAction sysAction,TopLevelSystemID systemId){
		String METHOD = "updateFlashDevicePropertiesChanged";
		if (systemId.getSystemType() == 13 || systemId.getSystemType() == 7
				|| (systemId.getSystemType() == 6 && sysAction.getActionType() == SystemActionType.START_FULLPROBE)) {
			Component component = perfSysActionCache.get(systemId.getSystemUUID()).getSysAction().getSystem().getComponentsMap().get(systemId.getNaturalKey());
			if (component != null) {
				Map<String, PropertyValue> currentProps = component.getPropertiesMap();
				if (sysAction.getSystem().getComponentsMap() == null || sysAction.getSystem().getComponentsMap().get(systemId.getNaturalKey()) == null) {
					sysAction.getSystem().toBuilder().putComponents(sysAction.getSystem().getSystemID().getNaturalKey(), component);
				}
				Map<String, PropertyValue> newProps = sysAction.getSystem().getComponentsMap().get(systemId.getNaturalKey()).getPropertiesMap();
				// Old and new property maps are compared by their string forms, so the result
				// depends on how the map renders its entries, not only on their contents.
				if (!(currentProps.toString().equals(newProps.toString()))) {
					component.toBuilder().setProperties(newProps).build();
					TRACER.info(CLASS_NAME, METHOD, "old and new properties are differnt:",
							new Object[] { currentProps, perfSysActionCache.get(systemId.getSystemUUID()).getSysAction().getSystem().getComponentsMap().get(systemId.getNaturalKey()).getPropertiesMap() });
				}
			}
		}
	}
	
	/**
     * Update the credential information within the cached system actions.
     * @param systemId system to update
     * @param credential updated credential
     */
	public static void updateCredentials(TopLevelSystemID systemId, Credentials credential) {
		// The performance entry is updated whether or not it exists, because
		// updateSysInfoCredentials ignores null. The event-monitoring entry and the running
		// event-monitor job are touched only when an event-monitoring entry exists. When both maps
		// share one instance, that instance is rebuilt twice with the same credential.
		String method = "updateCredentials";
		TRACER.debug(CLASS_NAME, method, "Updating credentials to caches for TopLevelSystem id", new Object[]{systemId});
		// Just call the update routine for both performance and event monitoring caches.
		updateSysInfoCredentials(perfSysActionCache.get(systemId.getSystemUUID()), credential);
		
		SystemActionInfo sysInfo = emSysActionCache.get(systemId.getSystemUUID());
		if (sysInfo != null){
			updateSysInfoCredentials(emSysActionCache.get(systemId.getSystemUUID()), credential);
			EventMonitorService.getInstance().updateJobCredentials(systemId, credential);
		}
	}
	/*
	 * Update the credential information within the cached element, if it exists.
	 */
	private static void updateSysInfoCredentials(SystemActionInfo sysInfo, Credentials credential) {
		if (sysInfo != null) {
			SystemAction.Builder system = sysInfo.getSysAction().toBuilder();
			system.setCredentials(credential);
			sysInfo.setSysAction(system.build());
		}
	}
	/**
	 * Returns null when the system was never added, unlike getPerformanceSystemAction.
	 */
	public static SystemAction getEventMonitoringSystemAction(TopLevelSystemID topLevelSystemID) {

		SystemActionInfo info = emSysActionCache.get(topLevelSystemID.getSystemUUID());
		if (info != null) {
			return info.getSysAction();
		}

		return null;
	}

	/**
	 * Linear scan over the performance map that returns the first entry whose natural key matches,
	 * or null if none does. If two UUIDs share a natural key, which one is returned depends on the
	 * map's iteration order.
	 */
	public static SystemActionInfo getPerformanceSystem(String naturalKey) {
		SystemActionInfo sysInfo = null;
		for (String key : perfSysActionCache.keySet()) {
			SystemActionInfo systemActionInfo = getPerformanceSystemActionInfo(key);
			if (systemActionInfo.getSysAction().getSystem().getSystemID().getNaturalKey().equals(naturalKey)) {
				return systemActionInfo;
			}
		}
		return sysInfo;
	}

	public static SystemActionInfo getPerformanceSystemActionInfo(TopLevelSystemID topLevelSystemID) {
		return perfSysActionCache.get(topLevelSystemID.getSystemUUID());
	}

	public static SystemActionInfo getPerformanceSystemActionInfo(String systemUUID) {
		return perfSysActionCache.get(systemUUID);
	}

	/**
	 * No null check: the UUID must be in the performance map, otherwise a NullPointerException is
	 * raised.
	 */
	public static SystemAction getPerformanceSystemAction(TopLevelSystemID topLevelSystemID) {
		return perfSysActionCache.get(topLevelSystemID.getSystemUUID()).getSysAction();
	}

	public static boolean isPerformanceSystemActionEmpty() {
		return perfSysActionCache.isEmpty();
	}

	/**
	 * Same first-match natural-key scan as getPerformanceSystem, but over the probe map. It
	 * returns null when nothing matches.
	 */
	public static SystemAction getProbeSystem(String naturalKey) {
		SystemAction sysAction =null;
		for (String key : probeSystemActionCache.keySet()) {
			SystemAction systemAction = getProbeSystemAction(key);
			if (systemAction.getSystem().getSystemID().getNaturalKey().equals(naturalKey)) {
				return systemAction;
			}
		}
		return sysAction;
	}
	public static SystemAction getProbeSystemAction(String systemUUID) {
		return probeSystemActionCache.get(systemUUID);
	}

	public static SystemAction getProbeSystemAction(TopLevelSystemID topLevelSystemID) {
		return probeSystemActionCache.get(topLevelSystemID.getSystemUUID());
	}

	public static boolean isProbeSystemActionEmpty() {
		return probeSystemActionCache.isEmpty();
	}

	/**
	 * Starts performance collection for a system already registered through addSystem; otherwise
	 * it throws DataCollectorException. The incoming action supplies the schedule and the request
	 * ID. Everything else comes from the cached action.
	 */
	public static void startPerformance(SystemAction sysAction) throws DataCollectorException {

		String METHOD = "startPerformance";
		TRACER.debug(CLASS_NAME, METHOD, "Start performance - Adding System Action into cache", new Object[] { StatsUtil.printWithoutCredentials(sysAction,false) });
		TopLevelSystemID systemId = sysAction.getSystem().getSystemID();
		DataCollectionSchedule schedule = sysAction.getDataCollectionSchedule();
		SystemActionInfo sysInfo = perfSysActionCache.get(systemId.getSystemUUID());
		if (sysInfo == null) {
			throw new DataCollectorException("No device found with System ID " + sysAction.getSystem().getSystemID() + " to start performance collection");
		}

		SystemAction.Builder systemAction = sysInfo.getSysAction().toBuilder();
		int deviceType = sysAction.getSystem().getSystemID().getSystemType();

		// For system type 6 the switch performance data is fetched first. Any failure is logged
		// and printed, and does not stop the cache update that follows.
		if (deviceType == 6) {
			try {
				updateBrocadePerformanceData(sysAction);
			} catch (Exception e) {
				TRACER.error(CLASS_NAME, METHOD, "Error in getting needed Pm info for the switch", e);
				System.out.println(e.getMessage());
			}
		}

		// This is the first start, or a start after stopPerformance, because no performance
		// schedule is cached yet. The incoming schedule is adopted, device properties are
		// re-evaluated, and the entry is stored back.
		if (systemAction.getDataCollectionSchedule() == null || systemAction.getDataCollectionSchedule().getPerformanceSchedule() == null) {
			systemAction.setDataCollectionSchedule(schedule);
			systemAction.setRequestID(sysAction.getRequestID());
			sysInfo.setSysAction(systemAction.build());
			DeviceProperties.setDeviceProperties(sysInfo);
			perfSysActionCache.put(systemId.getSystemUUID(), sysInfo);

			// The properties file lives under the data directory of the DC directory and is named
			// from the UUID and the system type. When it exists, its first-data-collection
			// property is set to true; a write failure is only logged.
			String propsFileName = StatsUtil.getPropsFilePath(ControllerService.getDCDir().concat(File.separator).concat("data"), systemId.getSystemUUID(), systemId.getSystemType());
			File propsFile = new File(propsFileName);

			if (propsFile.exists()) {
				try {
					StatsUtil.writeFirstDataCollectionProperty(propsFileName, true, TRACER);
				} catch (IOException e) {
					TRACER.error(CLASS_NAME, METHOD, "Unable to mark data collection gap", new Object[] { propsFile.getAbsolutePath(), e });
				}
			}

			TRACER.debug(CLASS_NAME, METHOD, "Start performance - Added System Action into cache", new Object[] { perfSysActionCache });
		} else {
			systemAction.setRequestID(sysAction.getRequestID());
			sysInfo.setSysAction(systemAction.build());
			perfSysActionCache.put(systemId.getSystemUUID(), sysInfo);
		}

	}

	/**
	 * Gathers switch performance-cache data through RestBrocadeSwitchProbe and returns the action,
	 * enriched when data came back. It connects to the first contact point with the action's user
	 * name and password. Any exception, including an empty contact-point list, is logged with
	 * whatever device ID was read so far, and the action is returned unchanged.
	 */
	public static SystemAction updateBrocadePerformanceData(SystemAction systemAction) throws IOException {

		String METHOD = "updateBrocadePerformanceData";
		Map<TopLevelSystem, Map<String, Object>> cacheData = new HashMap<TopLevelSystem, Map<String, Object>>();
		String deviceId = "";
		ILoggerAndITracer loggerTracer = LogAndTraceManager.getLoggerAndTracer("log.datacollector", "trace.datacollector", "message", "log/",
				"com.ibm.tpc.discovery.resources.JobLoggingTMS");
		RestBrocadeSwitchProbe coll = new RestBrocadeSwitchProbe(loggerTracer);

		try {
			TopLevelSystemID system = systemAction.getSystem().getSystemID();
			DeviceId devId = new DeviceId(system);
			deviceId = systemAction.getCredentials().getContactPoints().get(0);
			String userName = systemAction.getCredentials().getUserName();
			String password = systemAction.getCredentials().getPassword();

			// The single timestamp starts at zero, and the interval stays 0 when the action has no
			// performance schedule.
			PerfTimestamp[] timestamp = { new PerfTimestamp(0L, 0) };
			int interval_min = 0;
			if (systemAction.getDataCollectionSchedule() != null && systemAction.getDataCollectionSchedule().getPerformanceSchedule() != null) {
				interval_min = systemAction.getDataCollectionSchedule().getPerformanceSchedule().getInterval();
			}
			// The schedule interval is in minutes, while the stats context takes seconds; for
			// example, 15 minutes becomes 900.
			int intervalSeconds = (int) TimeUnit.MINUTES.toSeconds(interval_min);
			// The communication timeout comes from the commTimeout setting and defaults to 300
			// when it is not configured.
			int timeOut = Integer.parseInt(ControllerService.getConfigProperty("commTimeout", Integer.toString(300)));
			String authType = StatsUtil.getAuthType(systemAction.getCredentials());
			IStatsContext isc = new PdcStatsContext(devId, new String[] { deviceId }, userName, password, timeOut, intervalSeconds, null, null, timestamp, authType, null, null);
			cacheData = coll.getPMcacheData(isc, systemAction.getSystem(), false);
		} catch (Exception e) {
			TRACER.error(CLASS_NAME, "updateBrocadePerformanceData", "Error in updating performance data for switch:" + deviceId, e);
		}

		if (!cacheData.isEmpty()) {
			systemAction = addBrocadePMCacheIntoSystemProperty(cacheData, systemAction);
		}

		return systemAction;
	}

	/**
	 * Copies the probe results for this action's system onto the system's own component, keyed by
	 * natural key. A missing or unmatched map entry is only logged. The action is returned after
	 * being printed to standard output without credentials.
	 */
	private static SystemAction addBrocadePMCacheIntoSystemProperty(Map<TopLevelSystem, Map<String, Object>> cacheData, SystemAction systemAction) {
		String METHOD = "addBrocadePMCacheIntoSystemProperty";
		Map<String, PropertyValue> props = new HashMap<String, PropertyValue>();
		Map<String, Object> cachePropData = null;
		Map<String, String> portList = null;
		PropertyValue propVal = null;
		TimeZone timeZone = null;
		Component component = null;
		String vfIdStr = "";
		Map<String, Component> components = systemAction.getSystem().getComponentsMap();
		TopLevelSystem system = systemAction.getSystem();
		TopLevelSystemID systemId = systemAction.getSystem().getSystemID();
		if(system != null && cacheData.get(system) != null){
			cachePropData = cacheData.get(system);
			// The reported TIMEZONE is used when present; otherwise the JVM's default calendar
			// zone is chosen.
			if (cachePropData.containsKey("TIMEZONE")) {
				timeZone = (TimeZone) cachePropData.get("TIMEZONE");
				system.toBuilder().setTimeZone(timeZone.getID());
			} else {
				timeZone = Calendar.getInstance().getTimeZone();
				system.toBuilder().setTimeZone(timeZone.getID());
			}

			// Virtual fabric IDs are joined with commas and the trailing comma is removed; for
			// example, [1, 2, 3] becomes "1,2,3". An empty list leaves the string empty, so no
			// VFIDS property is written.
			if (cachePropData.containsKey("VFIDS")) {
				List<Integer> vfIdList = (List<Integer>) cachePropData.get("VFIDS");
				for (int vfId : vfIdList) {
					vfIdStr = vfIdStr + String.valueOf(vfId) + ",";
				}
				if (!vfIdStr.isEmpty()) {
					vfIdStr = vfIdStr.substring(0, vfIdStr.length() - 1);
				}
			}

			if (cachePropData.containsKey("PORT_WWPN_MAP")) {
				portList = (Map<String, String>) cachePropData.get("PORT_WWPN_MAP");
			}

			// When the system already has a component under its natural key, VFIDS and one
			// PORT_<number> property per port are put into that component's property map. Ports
			// whose WWPN value is null are skipped.
			if (components != null && components.get(systemId.getNaturalKey()) != null) {
				component = components.get(systemId.getNaturalKey());
				props = component.getPropertiesMap();
				if (!vfIdStr.isEmpty()) {
					props.put("VFIDS", PropertyValue.newBuilder().setStringValue(vfIdStr).build());
				}
				if (portList != null) {
					for (String portNumber : portList.keySet()) {
						if (portList.get(portNumber) != null) {
							propVal = PropertyValue.newBuilder().setStringValue(portList.get(portNumber)).build();
							props.put("PORT_" + String.valueOf(portNumber), propVal);
						}
					}
				}
			} else {
				// With no existing component, a new component of type 44 is built with the
				// system's natural key and receives the same VFIDS and PORT_ properties.
				ComponentID.Builder componentIDBuilder = ComponentID.newBuilder();
				componentIDBuilder.setComponentType((short) 44);
				componentIDBuilder.setSystemID(systemId);
				componentIDBuilder.setNaturalKey(systemId.getNaturalKey());
				Component.Builder switchComponent = Component.newBuilder();
				switchComponent.setComponentID(componentIDBuilder);
				system.toBuilder().putComponents(systemId.getNaturalKey(), switchComponent);
				if (!vfIdStr.isEmpty()) {
					switchComponent.putProperties("VFIDS", PropertyValue.newBuilder().setStringValue(vfIdStr).build());
				}
				if (portList != null) {
					for (String portNumber : portList.keySet()) {
						if (portList.get(portNumber) != null) {
							propVal = PropertyValue.newBuilder().setStringValue(portList.get(portNumber)).build();
							switchComponent.putProperties("PORT_" + String.valueOf(portNumber), propVal);
						}
					}
				}
			}
			
		}else{
			TRACER.error(CLASS_NAME, "addBrocadePMCacheIntoSystemProperty", "Error in updating performance data for switch");
		}
		System.out.println("\n\n\n******************PRINTING systemAction "
				+ "*********************");
		System.out.println("\n\n\n*** Port slot/number list as properties with " + "wwpn as value in switch component of the system ");
		System.out.println(StatsUtil.printWithoutCredentials(systemAction, false));

		return systemAction;
	}

	/**
	 * Reads a sectioned text file of switch data and records it in the performance cache, then
	 * deletes the file. The return value is null on every path, so callers rely only on the cache
	 * update. If the file does not exist, nothing is done.
	 */
	public static SystemAction addBrocadePMCacheIntoSystemProperty(String fileName, TopLevelSystemID systemId){
		String METHOD = "addBrocadePMCacheIntoSystemProperty";
		boolean fcTag = false;
		boolean zoneTag = false;
		boolean vfTag = false;
		PropertyValue propVal = null;
		TimeZone zone = null;
		int hours = 0;
		int mins = 0;
		SystemActionInfo sysActionInfo = new SystemActionInfo();
		TopLevelSystem.Builder topLevelSystemBuilder = TopLevelSystem.newBuilder();
		topLevelSystemBuilder.setSystemID(systemId);
		ComponentID.Builder componentIDBuilder = ComponentID.newBuilder();
		componentIDBuilder.setComponentType((short) 44);
		componentIDBuilder.setSystemID(systemId);
		componentIDBuilder.setNaturalKey(systemId.getNaturalKey());
		Component.Builder switchComponent=Component.newBuilder();
	    switchComponent.setComponentID(componentIDBuilder);
	    com.ibm.srm.utils.api.datamodel.SystemAction.Builder systemActionBuilder = com.ibm.srm.utils.api.datamodel.SystemAction.newBuilder();
	    systemActionBuilder.setSystem(topLevelSystemBuilder.build());
	    systemActionBuilder.setActionType(SystemActionType.START_FULLPROBE);
	    SystemAction systemAction =systemActionBuilder.build();
		Path filePath = Paths.get(fileName);
		if (filePath.toFile().exists()) {
			// Lines are trimmed and blank ones dropped. A line containing getFibreChannel,
			// getLogicalSwitch or getTimezone switches the parsing mode, and lines before the
			// first such header are ignored.
			try (Stream<String> lines = Files.lines(filePath)) {
				List<String> dataList = lines.map(s -> s.trim()).filter(s -> !s.isEmpty()).collect(Collectors.toList());
				// Section headers switch which kind of "key=value" lines follow
				for(String s : dataList){
					 if (s.contains("getFibreChannel")) {
						 fcTag= true;
						 vfTag = false;
						 zoneTag = false;
					      continue;
					 }
					 else if (s.contains("getLogicalSwitch")) {
						 vfTag = true;
						 fcTag = false;
						 zoneTag = false;
					      continue;
					 }
					 else if (s.contains("getTimezone")) {
						 zoneTag= true;
						 fcTag= false;
						 vfTag= false;
					      continue;
					 }
				     
					 else if(fcTag){
						  String fcValues[]= s.split("=");		
						  if(fcValues!= null && fcValues.length > 1 && fcValues[0]!=null && fcValues[1]!=null){
								 
							    propVal = PropertyValue.newBuilder().setStringValue(fcValues[1]).build();
								switchComponent.putProperties("PORT_" + String.valueOf(fcValues[0]), propVal);
							 
								 } 
					 }else if(vfTag){
						 String vfIdValues[] = s.split("=");
						 if (vfIdValues != null && vfIdValues.length > 1 && vfIdValues[0] != null && vfIdValues[1] != null) {
							 propVal = PropertyValue.newBuilder().setStringValue(vfIdValues[1]).build();
							 switchComponent.putProperties("VFIDS", PropertyValue.newBuilder().setStringValue(vfIdValues[1]).build());
						 }

					 }else if (zoneTag) {
						 String nameValue[] = null;
						 String hoursValue[] = null;
						 String minValue[] = null;
						 if (s.contains("name")) {
							 nameValue = s.split("=");
							 if (nameValue != null && nameValue.length > 1 && nameValue[1] != null) {
								 zone = TimeZone.getTimeZone(nameValue[1]);
							 }
							 continue;
						 } else if (s.contains("hours")) {
							 hoursValue = s.split("=");
							if (hoursValue != null && hoursValue.length > 1 && hoursValue[1] != null) {
								hours = Integer.parseInt(hoursValue[1]);
							}
						}
						if (s.contains("minutes")) {
							minValue = s.split("=");
							if (minValue != null && minValue.length > 1 && minValue[1] != null) {
								mins = Integer.parseInt(minValue[1]);
							}

						}
					} 
				}
				// Without a named zone, the offset comes from the parsed hours and minutes; for
				// example, hours=5 and minutes=30 give +05:30. Both default to 0, and
				// ZoneOffset.ofHoursMinutes rejects values of mixed sign.
				if(zone== null){
	                ZoneId zoneId= ZoneOffset.ofHoursMinutes(hours, mins);
				    zone = TimeZone.getTimeZone(zoneId);
				}
				topLevelSystemBuilder.putComponents(systemId.getNaturalKey(), switchComponent);
				sysActionInfo.setSysAction(systemAction);
				switchComponent.putProperties("TIMEZONE", PropertyValue.newBuilder().setStringValue(zone.getID()).build());
				topLevelSystemBuilder.setTimeZone(zone.getID());
				// A UUID that is not yet in the performance map gets a new entry wrapping the
				// action built earlier. An existing entry is reconciled instead, and its entry
				// object is not replaced.
				if (!(perfSysActionCache.containsKey(systemId.getSystemUUID()))) {
					perfSysActionCache.put(systemId.getSystemUUID(), sysActionInfo);
					TRACER.debug(CLASS_NAME, METHOD, "Added System Action to PM cache", new Object[] { perfSysActionCache });
				}else{
					TopLevelSystem curSystem = perfSysActionCache.get(systemId.getSystemUUID()).getSysAction().getSystem(); 
					if(curSystem.getComponents()!= null){
						updateDeviceProperties(systemAction, systemId);
					}else{
						curSystem.toBuilder().setComponents(sysActionInfo.getSysAction().getSystem().getComponents());
					}
				}
				
				// The file is removed only after a successful parse. An IOException is printed,
				// and the file and the cache may then be left partly processed.
				Files.deleteIfExists(filePath);
				 System.out.println("\n\n\n******************PRINTING systemAction "
	                                + "*********************");
	                System.out.println("\n\n\n*** Port slot/number list as properties with "
	                                + "wwpn as value in switch component of the system ");
	                System.out.println(systemAction.toJSON());
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		
		return null;
		
	}
	/**
	 * Keeps the performance entry but clears its performance schedule, so a later startPerformance
	 * takes its first-start path again. Throws DataCollectorException when the system was never
	 * added.
	 */
	public static void stopPerformance(TopLevelSystemID systemId) throws Exception {

		String method = "stopPerformance";
		TRACER.debug(CLASS_NAME, method, "Stop performance - Removing system action from cache for TopLevelSystem id", new Object[] { systemId });
		SystemActionInfo sysInfo = perfSysActionCache.get(systemId.getSystemUUID());
		if (sysInfo == null) {
			throw new DataCollectorException("Error in Removing System Action from Cache");
		}
		
		SystemAction.Builder systemAction = sysInfo.getSysAction().toBuilder();
		if (systemAction.getDataCollectionSchedule() != null) {
			DataCollectionSchedule.Builder dataCollSchedule = systemAction.getDataCollectionSchedule().toBuilder();
			dataCollSchedule.setPerformanceSchedule((Schedule) null);
			systemAction.setDataCollectionSchedule(dataCollSchedule.build());
		}

		sysInfo.setSysAction(systemAction.build());
		perfSysActionCache.put(systemId.getSystemUUID(), sysInfo);

		TRACER.debug(CLASS_NAME, method, "Stop performance - Removed system action from cache", new Object[] { perfSysActionCache });
	}

	/**
	 * Drops only the performance entry. The event-monitoring entry and the stored credentials
	 * remain.
	 */
	public static void removePerformanceSystem(TopLevelSystemID systemId) {
		String method = "removePerformanceSystem";
		TRACER.debug(CLASS_NAME, method, "Removing System Action from cache with TopLevelSystem id", new Object[] { systemId });
		perfSysActionCache.remove(systemId.getSystemUUID());
		TRACER.debug(CLASS_NAME, method, "Removed System Action from cache", new Object[] { perfSysActionCache });
	}
	
	public static void removeProbeSystem(TopLevelSystemID systemId) {
		String method = "removeProbeSystem";
		TRACER.debug(CLASS_NAME, method, "Removing Probe System Action from cache with TopLevelSystem id", new Object[] { systemId });
		probeSystemActionCache.remove(systemId.getSystemUUID());
		TRACER.debug(CLASS_NAME, method, "Removed Probe System Action from cache", new Object[] { probeSystemActionCache });
	}
	
	/**
	 * Sets the performance schedule on a registered system. A schedule container is created when
	 * none exists, and any probe schedule already in it is kept.
	 */
	public static void updatePerformanceSchedule(TopLevelSystemID systemId, Schedule value) throws DataCollectorException {
		String method = "updatePerformanceSchedule";
		TRACER.debug(CLASS_NAME, method, "Updating performance schedule to cache with TopLevelSystem id", new Object[] { systemId });
		SystemActionInfo sysInfo = perfSysActionCache.get(systemId.getSystemUUID());
		
		if (sysInfo == null) {
			throw new DataCollectorException("Error in Updating Schedule Cache");
		}
		
		SystemAction.Builder systemAction = sysInfo.getSysAction().toBuilder();
		com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder dataCollSchedule;
		if (systemAction.getDataCollectionSchedule() == null) {
			dataCollSchedule = DataCollectionSchedule.newBuilder();
		} else {
			dataCollSchedule = systemAction.getDataCollectionSchedule().toBuilder();
		}

		dataCollSchedule.setPerformanceSchedule(value);
		systemAction.setDataCollectionSchedule(dataCollSchedule.build());
		sysInfo.setSysAction(systemAction.build());
		perfSysActionCache.put(systemId.getSystemUUID(), sysInfo);
		
		TRACER.debug(CLASS_NAME, method, "Updated performance schedule to cache", new Object[] { perfSysActionCache });
	}

	/**
	 * Probe counterpart of updatePerformanceSchedule. It works directly on the immutable
	 * SystemAction in the probe map and keeps any performance schedule.
	 */
	public static void updateProbeSchedule(TopLevelSystemID systemId, Schedule value) throws DataCollectorException {
		String method = "updateProbeSchedule";
		TRACER.debug(CLASS_NAME, method, "Updating probe schedule to cache with TopLevelSystem id", new Object[] { systemId });
		SystemAction sysAction = probeSystemActionCache.get(systemId.getSystemUUID());
		
		if (sysAction == null) {
			throw new DataCollectorException("Error in Updating Probe Schedule Cache");
		}
		
		SystemAction.Builder systemAction = sysAction.toBuilder();
		com.ibm.srm.utils.api.datamodel.DataCollectionSchedule.Builder dataCollSchedule;
		if (systemAction.getDataCollectionSchedule() == null) {
			dataCollSchedule = DataCollectionSchedule.newBuilder();
		} else {
			dataCollSchedule = systemAction.getDataCollectionSchedule().toBuilder();
		}

		dataCollSchedule.setProbeSchedule(value);
		systemAction.setDataCollectionSchedule(dataCollSchedule.build());
		probeSystemActionCache.put(systemId.getSystemUUID(), systemAction.build());
		
		TRACER.debug(CLASS_NAME, method, "Updated probe schedule to cache", new Object[] { probeSystemActionCache });
	}

	/**
	 * Looks the system up by natural key rather than UUID and returns the interval in minutes, or
	 * 0 for a null ID, an unknown system or no performance schedule.
	 */
	public static int getPerformanceSchedule(TopLevelSystemID topLevelSystemID) {
		SystemActionInfo sysInfo = null;
		int schedule = 0;
		if (topLevelSystemID != null) {
			sysInfo = getPerformanceSystem(topLevelSystemID.getNaturalKey());
			if (sysInfo != null && sysInfo.getSysAction() != null && sysInfo.getSysAction().getDataCollectionSchedule() != null && sysInfo.getSysAction().getDataCollectionSchedule().getPerformanceSchedule() != null) {
				schedule = sysInfo.getSysAction().getDataCollectionSchedule().getPerformanceSchedule().getInterval();
			}
		}

		return schedule;
	}

	/**
	 * Same as getPerformanceSchedule but for the probe map and probe schedule; it returns 0 when
	 * nothing is found.
	 */
	public static int getProbeSchedule(TopLevelSystemID topLevelSystemID) {
		SystemAction sysAction = null;
		int schedule = 0;
		if (topLevelSystemID != null) {
			sysAction = getProbeSystem(topLevelSystemID.getNaturalKey());
			if (sysAction != null && sysAction.getDataCollectionSchedule() != null && sysAction.getDataCollectionSchedule().getProbeSchedule() != null) {
				schedule = sysAction.getDataCollectionSchedule().getProbeSchedule().getInterval();
			}
		}
		return schedule;
	}

	/**
	 * Finds the cached test-connection action whose request ID equals the result's, by linear
	 * scan. It returns null when the result has no request ID or nothing matches.
	 */
	public static SystemAction getTestConnectionSystem(SystemActionResult result) {
		if (result.getRequestID() != null) {
			for (String key : testConnectionSystemActionCache.keySet()) {
				SystemAction systemAction = testConnectionSystemActionCache.get(key);
				if (systemAction.getRequestID().equals(result.getRequestID())) {
					return systemAction;
				}
			}
		}
		return null;
	}

	/**
	 * Caches the discovery action under the system UUID, replacing any earlier one.
	 */
	public static void startDiscovery(SystemAction sysAction) {
		String method = "startDiscovery";
		TRACER.debug(CLASS_NAME, method, "Start Discovery - Adding system action from cache", new Object[] { StatsUtil.printWithoutCredentials(sysAction,false) });
		TopLevelSystemID systemId = sysAction.getSystem().getSystemID();
		if (systemId == null || sysAction == null) {
			throw new IllegalArgumentException();
		}
		sysAction.toBuilder().setCredentials(deviceCredentialsCache.get(sysAction.getSystem().getSystemID().getSystemUUID()));
		discoverySystemActionCache.put(systemId.getSystemUUID(), sysAction);
		TRACER.debug(CLASS_NAME, method, "Start Discovery - Added system action from cache", new Object[] {});
	}

	public static SystemAction getDiscoverySystemAction(TopLevelSystemID topLevelSystemID) {
		return discoverySystemActionCache.get(topLevelSystemID.getSystemUUID());
	}

	/**
	 * Stores the miniprobe action by UUID. getSystemAction serves MINIPROBE from the
	 * event-monitoring map, not from this one.
	 */
	public static void startMiniprobe(SystemAction sysAction) {
		String method = "startMiniprobe";
		TRACER.debug(CLASS_NAME, method, "Start Miniprobe - Adding system action from cache", new Object[] { StatsUtil.printWithoutCredentials(sysAction, false) });
		TopLevelSystemID systemId = sysAction.getSystem().getSystemID();
		if (systemId == null || sysAction == null) {
			throw new IllegalArgumentException();
		}
		miniprobeSystemActionCache.put(systemId.getSystemUUID(), sysAction);
		TRACER.debug(CLASS_NAME, method, "Start Miniprobe - Added system action from cache", new Object[] {});
	}

	/**
	 * Caches the action and records its credentials, and its additional credentials when present,
	 * in the maps that startProbe and startDiscovery read by UUID.
	 */
	public static void startTestConnection(SystemAction sysAction) {
		String method = "startTestConnection";
		TRACER.debug(CLASS_NAME, method, "Start Test Connection - Adding system action from cache", new Object[] { StatsUtil.printWithoutCredentials(sysAction,false) });
		TopLevelSystemID systemId = sysAction.getSystem().getSystemID();
		if (systemId == null || sysAction == null) {
			throw new IllegalArgumentException();
		}
		testConnectionSystemActionCache.put(systemId.getSystemUUID(), sysAction);
		deviceCredentialsCache.put(sysAction.getSystem().getSystemID().getSystemUUID(), sysAction.getCredentials());
		if (sysAction.getAdditional_credentials() != null) {
			additonalCredentialsCache.put(sysAction.getSystem().getSystemID().getSystemUUID(), sysAction.getAdditional_credentials());
		}
		

		TRACER.debug(CLASS_NAME, method, "Start Test Connection - Added system action from cache", new Object[] { StatsUtil.printCacheWithoutCredentials(testConnectionSystemActionCache) });
	}

	/**
	 * Caches a probe action by UUID, after looking up the stored credentials and any additional
	 * credentials for that system.
	 */
	public static void startProbe(SystemAction sysAction) {
		String method = "startProbe";
		TRACER.debug(CLASS_NAME, method, "Start Probe - Adding system action into cache", new Object[] { StatsUtil.printWithoutCredentials(sysAction,false) });
		TopLevelSystemID systemId = sysAction.getSystem().getSystemID();
		if (systemId == null || sysAction == null) {
			throw new IllegalArgumentException();
		}
		sysAction.toBuilder().setCredentials(deviceCredentialsCache.get(sysAction.getSystem().getSystemID().getSystemUUID()));
		List<Credentials> additional_Creds = additonalCredentialsCache.get(sysAction.getSystem().getSystemID().getSystemUUID());
		if (additional_Creds != null) 
		{
			sysAction.toBuilder().setAdditional_credentials(additional_Creds);
			TRACER.debug(CLASS_NAME, method, "Additional Creds added for the system: " + sysAction.getSystem().getSystemID().getSystemUUID());
		}

		// getProperties returns null unless the performance map holds a component for this natural
		// key, so the chained lookup below runs only when every link exists.
		if (getProperties(sysAction) != null) {
			Map<String, PropertyValue> properties = perfSysActionCache.get(systemId.getSystemUUID()).getSysAction().getSystem().getComponents().get(systemId.getNaturalKey()).getProperties();
			String naturalKey = sysAction.getSystem().getSystemID().getNaturalKey();
			Component.Builder comp;
			if (sysAction.getSystem().getComponentsMap() != null && sysAction.getSystem().getComponentsMap().get(naturalKey) != null) {
				comp = sysAction.getSystem().getComponentsMap().get(naturalKey).toBuilder();
			} else {
				comp = Component.newBuilder();
			}
			comp.putAllProperties(properties);
			sysAction.getSystem().toBuilder().putComponents(naturalKey, comp);
		}

		probeSystemActionCache.put(systemId.getSystemUUID(), sysAction);
		TRACER.debug(CLASS_NAME, method, "Start Probe- Added system action into cache", new Object[] { StatsUtil.printCacheWithoutCredentials(probeSystemActionCache) });
	}

	/**
	 * Returns the property map of the performance-cached component that matches the action's
	 * natural key. It returns null when the UUID or natural key is null, or when the entry, its
	 * system, its components or the component itself is missing.
	 */
	private static Map<String, PropertyValue> getProperties(SystemAction sysAction) {
		TopLevelSystemID systemId = sysAction.getSystem().getSystemID();
		String systemUUID = systemId.getSystemUUID();
		if (systemUUID == null || systemId.getNaturalKey() == null) {
			return null;
		}

		SystemActionInfo info = perfSysActionCache.get(systemUUID);
		if (info == null || info.getSysAction() == null || info.getSysAction().getSystem() == null || info.getSysAction().getSystem().getComponents() == null) {
			return null;
		}
		Component comp = info.getSysAction().getSystem().getComponents().get(systemId.getNaturalKey());
		if (comp == null) {
			return null;
		}
		return comp.getProperties();

	}

	/**
	 * Probe counterpart of stopPerformance: the entry stays and only its probe schedule is
	 * cleared. A null ID raises IllegalArgumentException, and an unknown UUID raises
	 * DataCollectorException.
	 */
	public static void stopProbe(TopLevelSystemID systemId) throws DataCollectorException {
		String method = "stopProbe";
		TRACER.debug(CLASS_NAME, method, "Stop Probe - Update system action with empty probe schedule in cache for TopLevelSystemId: ", new Object[] { systemId });
		if (systemId == null) {
			throw new IllegalArgumentException();
		}
		SystemAction sysAction = probeSystemActionCache.get(systemId.getSystemUUID());
		if (sysAction == null) {
			throw new DataCollectorException("No system action found in cache.");
		}
		SystemAction.Builder systemAction = sysAction.toBuilder();
		if (systemAction.getDataCollectionSchedule() != null) {
			DataCollectionSchedule.Builder dataCollSchedule = systemAction.getDataCollectionSchedule().toBuilder();
			dataCollSchedule.setProbeSchedule((Schedule) null);
			systemAction.setDataCollectionSchedule(dataCollSchedule.build());
		}
		probeSystemActionCache.put(systemId.getSystemUUID(), systemAction.build());
		TRACER.debug(CLASS_NAME, method, "Stop Probe - Updated system action with empty probe schedule in cache ", new Object[] { StatsUtil.printCacheWithoutCredentials(probeSystemActionCache) });
	}

	public static SystemAction getTestConnectionSystemAction(TopLevelSystemID topLevelSystemID) {
		return testConnectionSystemActionCache.get(topLevelSystemID.getSystemUUID());
	}

	/**
	 * Caches the event-log collection action under the system UUID, replacing any earlier one.
	 */
	public static void startEventLogCollection(SystemAction sysAction) {
		String method = "startEventLogCollection";
		TRACER.debug(CLASS_NAME, method, "Start Event Log Collection - Adding system action from cache", new Object[] { StatsUtil.printWithoutCredentials(sysAction,false) });
		TopLevelSystemID systemId = sysAction.getSystem().getSystemID();
		if (systemId == null || sysAction == null) {
			throw new IllegalArgumentException();
		}
		eventLogCollectionSystemActionCache.put(systemId.getSystemUUID(), sysAction);
		TRACER.debug(CLASS_NAME, method, "Start Event Log Collection - Added system action from cache", new Object[] { StatsUtil.printCacheWithoutCredentials(testConnectionSystemActionCache) });
	}

	public static SystemAction getEventLogCollectionSystemAction(TopLevelSystemID topLevelSystemID) {
		return eventLogCollectionSystemActionCache.get(topLevelSystemID.getSystemUUID());
	}
	
	/**
	 * The returned collection is a view backed by the concurrent map, so it reflects later puts
	 * and removals.
	 */
	public static Collection<SystemAction> getProbeSystemActions() {
		return probeSystemActionCache.values();
	}

	/**
	 * Replaces any previous upgrade manager with one built from this action and immediately
	 * schedules its first request.
	 */
	public static void startUpgrade( SystemAction sysAction ) throws DataCollectorException
   	{
	    upgradeManager = new UpgradeRequestManager( sysAction );
	    scheduleNextUpgradeRequest();
   	}
	
	/**
	 * Delegates to the current manager and returns its result. It throws DataCollectorException
	 * until startUpgrade has run.
	 */
	public static boolean scheduleNextUpgradeRequest() throws DataCollectorException
	{
	     if( upgradeManager == null )
	     {
		   throw new DataCollectorException( "UpgradeRequestManager is not instantiated, it is null" );
	     }
	     return upgradeManager.scheduleNextRequest();
	}

    /**
     * Builds a relative path of UUID, then the probe job ID when it is not empty, then CacheData.
     * "unknown_device" is used for a null or empty UUID. The pieces are split on "/" and rejoined
     * with the platform file separator, so on Windows "abc/CacheData" becomes "abc\CacheData".
     */
    private static String createWorkingDirectory(DeviceId devId) {

		String newDir = "";

		String subJobId = devId.getSystemUUID();
		if (subJobId == null || subJobId.length() == 0) {
			subJobId = "unknown_device";
		}
		String jobId = (RequestType.PROBE.getJobId());
		String workingDir = subJobId + RuntimeConstants.FILE_SEPARATOR + ((jobId.isEmpty()) ? "" : jobId + RuntimeConstants.FILE_SEPARATOR) + "CacheData";
		try {
			String[] parts = workingDir.split("/");
			for (int i = 0; i < parts.length; i++) {
				newDir = newDir + parts[i];
				if (i + 1 != parts.length) {
					newDir = newDir + java.io.File.separator;
				}
			}
		} catch (Exception ex) {
		}
		
		return newDir;
	}

	public static String getDownloadFilePath() {
		return downloadFilePath;
	}
	
	public static void setDownloadFilePath(String downloadFilePath) {
		SystemActionCache.downloadFilePath = downloadFilePath;
	}
	
	public static String getDownloadDirectory() {
		return downloadDirectory;
	}
	
	public static void setDownloadDirectory(String downloadDirectory) {
		SystemActionCache.downloadDirectory = downloadDirectory;
	}
	
	public static String getUpgradeRequestId() {
		return upgradeRequestId;
	}
	
	public static void setUpgradeRequestId(String upgradeRequestId) {
		SystemActionCache.upgradeRequestId = upgradeRequestId;
	}
}
