/*
 * Collects configuration data from one fibre-channel switch through its REST client and writes it
 * out, either as sectioned JSON on an output stream or as separate protobuf files under conf/ when
 * there is no stream. run() writes a start status, logs in, runs discovery or probe, logs out,
 * writes a final status and then writes the results. Each discovery or probe pass fills new switch
 * and fabric builders. On a physical switch with virtual fabrics enabled, the pass recurses once
 * per logical switch, appends to the logical lists and merges their components into theSwitch. The
 * instance fields theSwitch, theFabric and theZoneInfo, plus the three logical lists, are the
 * shared state that writeProtobuf serialises at the end.
 */
package com.ibm.tpc.ep.brocade.probe;

import com.ibm.srm.utils.api.RelationshipUtils;
import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.Message;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.ZoneInfo;
import com.ibm.srm.utils.api.naturalkeys.ISwitchNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.brocade.common.RestBrocadeSwitchConfiguration;
import com.ibm.tpc.ep.brocade.common.SwitchUtil;
import com.ibm.tpc.ep.brocade.monitors.BrocadeSwitchLicenseMonitor;
import com.ibm.tpc.ep.brocade.payload.BladePayload;
import com.ibm.tpc.ep.brocade.payload.ChassisPayload;
import com.ibm.tpc.ep.brocade.payload.DefinedConfigurationPayload;
import com.ibm.tpc.ep.brocade.payload.EffectiveConfigurationPayload;
import com.ibm.tpc.ep.brocade.payload.FabricSwitchPayload;
import com.ibm.tpc.ep.brocade.payload.FibreChannelNameServerPayload;
import com.ibm.tpc.ep.brocade.payload.FibreChannelPayload;
import com.ibm.tpc.ep.brocade.payload.LogicalSwitchPayload;
import com.ibm.tpc.ep.brocade.payload.PortPayload;
import com.ibm.tpc.ep.brocade.payload.RestPayloadResponse;
import com.ibm.tpc.ep.brocade.payload.SwitchPayload;
import com.ibm.tpc.ep.brocade.payload.TimeZonePayload;
import com.ibm.tpc.ep.brocade.payload.TrunkPayload;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Holds one switch's collected state for a run. run() replaces theSwitch and theFabric, and the
 * recursive passes replace or clear them again. The logical switch, fabric and zone lists are only
 * ever appended to, so running one instance twice accumulates logical entries from both runs.
 */
public class RestBrocadeSwitchProbe {
	/** Class Name */
	private static final String CLASS_NAME = RestBrocadeSwitchProbe.class.getName();
	/** Tracer used for logging */
	private static ILoggerAndITracer tracer = null;
	/** Probe properties */
	private Properties props = null;
	/** Output file location */
	private Path fullPathDataFile = null;
	/**
	 * Holds the final job status per thread. After remove() it reads Integer.MAX_VALUE, and only a
	 * failed logical-switch probe sets it to -100000. run() writes whichever value is current at
	 * the end.
	 */
	private final static ThreadLocal<Integer> statusTL = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			return Integer.MAX_VALUE;
		}
	};

	/** Connection to switch */
	private BrocadeRestClient connectionToSwitch = null;
	/** Rest Configuration */
	private RestBrocadeSwitchConfiguration configuration = null;
	/** Top level system for fabric information */
	private TopLevelSystem.Builder theFabric = TopLevelSystem.newBuilder();
	/** Top level system for switch information */
	private TopLevelSystem.Builder theSwitch = TopLevelSystem.newBuilder();
	/** Top level system for zones information */
	private ZoneInfo.Builder theZoneInfo = ZoneInfo.newBuilder();
	/** Top level System for logical switches */
	private List<TopLevelSystem.Builder> logicalSwitches = new ArrayList<TopLevelSystem.Builder>();
	/** Top level System for logical fabrics */
	private List<TopLevelSystem.Builder> logicalFabrics = new ArrayList<TopLevelSystem.Builder>();
	/** Zone information for logical fabrics */
	private List<ZoneInfo.Builder> zoneInfos = new ArrayList<ZoneInfo.Builder>();

	/**
	 * Created in run() only when event simulation is on, and stopped in its finally block;
	 * otherwise it stays null.
	 */
	private BrocadeSwitchLicenseMonitor bslm;
	/**
	 * Switches on the license-monitor start, the simulated start/stop sequence and the final stop
	 * around collectData().
	 */
	private boolean enableEventSimulation = false;

	/**
	 * When null, writeProtobuf writes separate files through writeOutput. Otherwise the stream
	 * receives the job-type line and all JSON sections, and writeProtobuf closes it.
	 */
	private final OutputStream outputStream;
	/**
	 * Directory in which updateJobStatus creates the status file.
	 */
	private final String workingDirectory;
	/**
	 * Time zone read during the physical pass and reused for every logical switch, so the time
	 * zone call is made once per run.
	 */
	private TimeZonePayload tzData = null;
	/**
	 * Firmware string of the most recently read switch. The zoning, fabric and logical-switch
	 * client calls all receive it, so gatherSwitchData must run before them in each pass.
	 */
	private String firmware = null;

	/**
	 * Chooses runDiscovery or runProbe in collectData and in the logical-switch recursion, and is
	 * written out as the Jobtype line.
	 */
	private String collectionFunction = "probe";
	/**
	 * Suffix of generated trunk names, which take the form source-remote Trunk plus a counter,
	 * e.g. "A-B Trunk1".
	 */
	private static final String trunkPostfix = " Trunk";

	/**
	 * Constructor
	 * 
	 * @param TRACER
	 * @param properties
	 * @param outputStream
	 * @param workingDirectory
	 */
	public RestBrocadeSwitchProbe(ILoggerAndITracer TRACER, Properties properties, OutputStream outputStream,
			String workingDirectory) throws ProbeRunException {
		String methodName = "RestBrocadeSwitchProbe";
		tracer = TRACER; // used to continue logging to unique probe log files when external
				// process
		props = properties;
		this.workingDirectory = workingDirectory;
		// With properties, the configuration comes from them. Without properties the probe runs
		// standalone, using files relative to the current directory.
		if (props != null) {
			configuration = new RestBrocadeSwitchConfiguration(props);
			String task = props.getProperty("DEVICE_TASK");
			// Only the exact values "probe" or "discovery" replace the default. A missing
			// DEVICE_TASK (null fails both equals tests) or any other value leaves "probe".
			if (task != null && ("probe").equals(task) || ("discovery").equals(task)) {
				collectionFunction = task;
			}
		} else {
			// get input semantics file
			Path filePath = Paths.get("").toAbsolutePath().resolve("conf");
			if (tracer != null)
				tracer.info(CLASS_NAME, "RestBrocadeSwitchProbe", "Data file path is:", filePath);

			configuration = new RestBrocadeSwitchConfiguration("TestProbe.txt", filePath);
			// get output location
			filePath = Paths.get("").toAbsolutePath();
			fullPathDataFile = filePath.resolve("TestProbeResult.txt");

			// get output stream
			try {
				// This file stream becomes the instance output stream, so standalone runs always
				// produce the sectioned stream format rather than the separate files of
				// writeOutput.
				outputStream = new FileOutputStream(fullPathDataFile.toFile());
			} catch (FileNotFoundException e) {
				if (tracer != null) {
					tracer.error(CLASS_NAME, "RestBrocadeSwitchProbe", "Error running SwitchProbe", e);
				}
				// The FileNotFoundException is only logged; the thrown ProbeRunException carries
				// just a message.
				throw new ProbeRunException("Unable to create OutputFile");
			}
		}

		this.outputStream = outputStream;
	}

	/**
	 * Run Switch Probe
	 * 
	 * @throws ProbeRunException
	 */
	public void run() throws ProbeRunException {
		String methodName = "run()";
		// New top-level builders for each run, so a previous run's physical switch and fabric are
		// not carried over.
		theFabric = TopLevelSystem.newBuilder();
		theSwitch = TopLevelSystem.newBuilder();
		try {
			// Initialize job status
			updateStatus(0, -1);
			// Clearing the thread-local makes the later get() return Integer.MAX_VALUE unless a
			// logical-switch probe fails during collection.
			statusTL.remove();

			// Only run active event monitoring if enabled.
			if (this.enableEventSimulation) {
				bslm = new BrocadeSwitchLicenseMonitor(configuration);
				if (!bslm.isMonitorRunning()) {
					bslm.startMonitor();
				}
			}

			// Logs in, runs discovery or probe, then logs out in a finally block. A failed login
			// surfaces as NAPIConnectionException with code 4.
			collectData();

			// Simulate event monitoring actions if enabled.
			if (this.enableEventSimulation)
				simulateEventMonitoringActions(bslm);

			// Return final status
			updateStatus(statusTL.get(), -1);
			if (tracer != null) {
				tracer.info(CLASS_NAME, methodName, "collectData() completed.");
			}
		} catch (NAPIConnectionException e) {
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "Error running SwitchProbe", e);
			}

			// log the error to output( supplied or generated)
			processErrorMsg(e);
			updateStatus(-1, -1);
		} catch (Exception e) {
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "Error running SwitchProbe", e);
			}

			// log the error to output( supplied or generated)
			processErrorMsg(e);
			updateStatus(-1, -1);
		} finally {
			// Only run active event monitoring if enabled - and we were monitoring.
			if (this.enableEventSimulation) {
				if (bslm != null) {
					if (bslm.isMonitorRunning()) {
						bslm.stopMonitor();
					}
				}
			}
		}

		// Reached when no ProbeRunException escaped the block above. Output is written even after
		// a caught collection failure, so partly filled builders are still emitted.
		try {
			writeProtobuf();
		} catch (IOException e) {
			tracer.error(CLASS_NAME, methodName, "Error writing protobuf to ProbeOutput file ", e);
		}
	}

	/**
	 * Simulates starting and stopping active event monitoring with the given license monitor and
	 * logs results that differ from the expected ones.
	 * 
	 * @param bslm
	 */
	private void simulateEventMonitoringActions(BrocadeSwitchLicenseMonitor bslm) {
		// Runs eight monitor actions with a 5-second pause after each, so the simulation adds
		// about 40 seconds to run().
		String methodName = "simulateEventMonitoringActions";
		// 5 seconds between actions
		int msDelay = 5 * 1000;
		try {
			boolean result = false;

			/* Try starting the monitor */
			result = bslm.doAction(SystemActionType.START_EVENT_MONITORING, true);
			if (result == true) {
				tracer.error(CLASS_NAME, methodName, "Error1");
			}
			Thread.sleep(msDelay);

			/* Stop monitoring */
			result = bslm.doAction(SystemActionType.STOP_EVENT_MONITORING, true);
			if (result == false) {
				tracer.error(CLASS_NAME, methodName, "Error2");
			}
			Thread.sleep(msDelay);

			/* Stop monitoring a second time */
			result = bslm.doAction(SystemActionType.STOP_EVENT_MONITORING, true);
			if (result == true) {
				tracer.error(CLASS_NAME, methodName, "Error3");
			}
			Thread.sleep(msDelay);

			/* Start monitoring again */
			result = bslm.doAction(SystemActionType.START_EVENT_MONITORING, true);
			if (result == false) {
				tracer.error(CLASS_NAME, methodName, "Error4");
			}
			Thread.sleep(msDelay);

			/* Now restart it directly */
			result = bslm.startMonitor();
			if (result == false) {
				tracer.error(CLASS_NAME, methodName, "Error5");
			}
			Thread.sleep(msDelay);

			/* Now stop it directly */
			result = bslm.stopMonitor();
			if (result == true) {
				tracer.error(CLASS_NAME, methodName, "Error6");
			}
			Thread.sleep(msDelay);

			/* Stop it directly a second time */
			result = bslm.stopMonitor();
			if (result == true) {
				tracer.error(CLASS_NAME, methodName, "Error7");
			}
			Thread.sleep(msDelay);

			/* Finish as we started */
			result = bslm.startMonitor();
			if (result == false) {
				tracer.error(CLASS_NAME, methodName, "Error8");
			}

			// Let thing run a little after this
			Thread.sleep(msDelay);
		} catch (InterruptedException e) {
			// Keep moving if it's interrupted.
		}
	}

	/**
	 * Login to device and collect data by executing probe or discovery with given credentials
	 * 
	 * @throws NAPIConnectionException
	 */
	private void collectData() throws NAPIConnectionException, Exception {
		final String METHOD_NAME = "collectData()";

		// A false result turns into a NAPIConnectionException carrying code 4. processErrorMsg
		// adds its IP hint only for codes 0 and 26.
		if (loginToSwitch()) {
			try {
				// Compared case-insensitively. Logout in the finally block runs even when the
				// collection throws, and the exception still propagates to run().
				if (collectionFunction.equalsIgnoreCase("discovery")) {
					tracer.info(CLASS_NAME, METHOD_NAME, "Running Discovery.");
					runDiscovery();
				} else if (collectionFunction.equalsIgnoreCase("probe")) {
					tracer.info(CLASS_NAME, METHOD_NAME, "Running Probe.");
					runProbe();
				}
			} finally {
				logoutFromSwitch();
			}
		} else {
			throw new NAPIConnectionException("Connection error", (short) 4);
		}
	}

	/**
	 * Login to switch
	 * 
	 * @return true if a connection to the switch is available
	 */
	private synchronized boolean loginToSwitch() {
		// Synchronized with logoutFromSwitch on the instance, so login and logout of the shared
		// client field cannot run at the same time.
		final String METHOD_NAME = "loginToSwitch";

		// reuse the existing connection if already logged in
		if (connectionToSwitch != null) {
			tracer.info(CLASS_NAME, METHOD_NAME, "Already initialized: ", configuration.getSwitchIP());
			return true;
		}

		try {
			// Client built from the configured host, port, credentials and protocol. It receives
			// the shared tracer so its log lines go to the same destination.
			connectionToSwitch = new BrocadeRestClient(configuration.getSwitchIP(),
					configuration.getPort(), configuration.getUserName(), configuration.getPassword(),
					configuration.getProtocol(), tracer);

				connectionToSwitch.login();

			return true;
		} catch (IllegalStateException e) {
			// An IllegalStateException from login is treated as an existing session, so the new
			// client is kept and collection proceeds.
			tracer.error(CLASS_NAME, METHOD_NAME, "Already connected: ", configuration.getSwitchIP(), e);
			return true;
		} catch (IllegalArgumentException | RestException e) {
			tracer.error(CLASS_NAME, METHOD_NAME, "Failed login to switch: ", configuration.getSwitchIP(), e);
			// Clearing the field makes the next call try a fresh login instead of reusing a failed
			// client.
			connectionToSwitch = null;
			return false;
		}
	}

	/**
	 * Logout from switch.
	 */
	private synchronized void logoutFromSwitch() {
		final String METHOD_NAME = "logoutFromSwitch";
		if (connectionToSwitch != null) {
			try {
				// After a successful logout the client reference is kept, so a later loginToSwitch
				// call would reuse it without logging in again.
				connectionToSwitch.logout();
			} catch (RestException e) {
				tracer.error(CLASS_NAME, METHOD_NAME, "Failed logout from switch: ", configuration.getSwitchIP(), e);
				// The client is dropped only when logout fails.
				connectionToSwitch = null;
			}
		}
	}

	/**
	 * Run discovery on a specific switch.
	 * 
	 * @throws RestException
	 */
	private void runDiscovery() throws RestException {
		// The top-level call uses vfId -1 and marks the switch as physical and default. Logical
		// switches are later visited with their own fabric IDs.
		int vfId = -1;
		runDiscovery(vfId, true, true);
	}

	/**
	 * Run probe on a specific switch.
	 * 
	 * @throws RestException
	 */
	private void runProbe() throws RestException {
		// Same entry shape as runDiscovery: vfId -1, physical and default.
		int vfId = -1;
		runProbe(vfId, true, true);
	}

	/**
	 * Discovery of a physical or logical switch using the switch REST APIs.
	 * 
	 * @param vfId
	 * @param isPhysical
	 * @param isDefaultSwitch
	 * @throws RestException
	 */
	private void runDiscovery(int vfId, boolean isPhysical, boolean isDefaultSwitch) throws RestException {
		final String METHOD_NAME = "runDiscovery";

		boolean isVirtual = !isPhysical;

		// New builders for each pass. For a logical switch they join the lists before collection
		// starts, so they stay in the output even if collection throws part way.
		TopLevelSystem.Builder thisSwitch = TopLevelSystem.newBuilder();
		TopLevelSystem.Builder thisFabric = TopLevelSystem.newBuilder();

		if (!isPhysical) {
			logicalSwitches.add(thisSwitch);
			logicalFabrics.add(thisFabric);
		}

		try {
			// Throws RestException when the switch call returns nothing, which ends this pass.
			SwitchPayload s = gatherSwitchData(thisSwitch, thisFabric, vfId, isVirtual);
			firmware = s.getFirmware();
			// For the logical switch whose WWN equals the physical switch's WWN, theSwitch is
			// cleared and rebuilt as the physical switch from that logical switch's payload.
			if (!isPhysical && isDefaultSwitch) {
				theSwitch.clear();
				s.toPhysicalBuilder(theSwitch, configuration.getSwitchIP());
			}
			String wwn = s.getWwn();
			boolean isAGSwitch = s.isAGSwitch();
			// A switch reported as AG skips logical-switch and fabric collection. theFabric and
			// theZoneInfo are set to null, so no fabric or zone sections are written for it.
			if (!isAGSwitch) {
				// Recurses into every logical switch when virtual fabrics are enabled on the
				// physical pass, and returns how many logical switches were listed.
				int logicalSwitchCount = gatherLogicalSwitchData(thisSwitch, vfId, s, isPhysical);

				// With logical switches present, the physical pass stops here. theSwitch already
				// holds the merged logical components, and chassis data arrives through the
				// default logical switch.
				if (isPhysical && logicalSwitchCount > 0) {
					// If the VF is enabled, the logical switch information should be returned.
					return;
				} else if (isPhysical) {
					theSwitch = thisSwitch;
					theFabric = thisFabric;
				}

				gatherFabricInformation(thisFabric, vfId, isVirtual);
				// If no fabric name is set, use the principal switch WWN as fabric name.
				if (s.getFabricName() != null && !s.getFabricName().isEmpty()) {
					SwitchPayload.addFabricProperty(thisFabric, "name",
							PropertyValueCreator.pvString(s.getFabricName()));
				} else {
				String principalSwitchWWN = getPrincipalSwitchWWN(thisFabric);
				s.addProperty(thisSwitch, "fabricName", principalSwitchWWN, isVirtual);
				SwitchPayload.addFabricProperty(thisFabric, "name",
						PropertyValueCreator.pvString(principalSwitchWWN));
				}
			} else {
				theSwitch = thisSwitch;
				theFabric = null;
				theZoneInfo = null;
			}
			// Adds chassis data to this switch and, for the default switch, to theSwitch as well.
			gatherChassisData(thisSwitch, vfId, wwn, isVirtual, isDefaultSwitch);
		} catch (RestException e) {
			// Logged and rethrown. A logical-switch caller catches it per switch; the top-level
			// call lets it reach run().
			tracer.error(CLASS_NAME, METHOD_NAME, "Failed to collect data on switch: ", configuration.getSwitchIP(), e);
			throw e;
		}
	}

	/**
	 * Probe of a physical or logical switch using the switch REST APIs.
	 * 
	 * @param vfId
	 * @param isPhysical
	 * @param isDefaultSwitch
	 * @throws RestException
	 */
	private void runProbe(int vfId, boolean isPhysical, boolean isDefaultSwitch) throws RestException {
		final String METHOD_NAME = "runProbe";

		boolean isVirtual = !isPhysical;

		TopLevelSystem.Builder thisSwitch = TopLevelSystem.newBuilder();
		TopLevelSystem.Builder thisFabric = TopLevelSystem.newBuilder();

		// Logical builders are registered before collection, as in runDiscovery.
		if (!isPhysical) {
			logicalSwitches.add(thisSwitch);
			logicalFabrics.add(thisFabric);
		}
		// Carries portCount, islCount and trunkCount until addMiscDataIntoSwitch copies them onto
		// the switch component as properties.
		Map<String, Object> miscData = new HashMap<String, Object>();

		try {
			SwitchPayload s = gatherSwitchData(thisSwitch, thisFabric, vfId, isVirtual);
			firmware = s.getFirmware();

			if (!isPhysical && isDefaultSwitch) {
				theSwitch.clear();
				s.toPhysicalBuilder(theSwitch, configuration.getSwitchIP());
			}

			String wwn = s.getWwn();
			int domainId = s.getDomainId();
			String switchName = s.getName();
			boolean isAGSwitch = s.isAGSwitch();

			// The time zone is read only in the physical pass and copied onto each logical switch.
			// This works because the logical recursion happens inside gatherLogicalSwitchData,
			// after tzData is set.
			if (isPhysical) {
				tzData = gatherTimeZoneData(thisSwitch, wwn);
			} else if (tzData != null) {
				tzData.toBuilder(thisSwitch, wwn, isVirtual);
			}
			if (!isAGSwitch) {
				int logicalSwitchCount = gatherLogicalSwitchData(thisSwitch, vfId, s, isPhysical);

				// Physical switch with virtual fabrics: counts are taken from the merged theSwitch
				// components and the time zone is reapplied before returning. No ports, zones,
				// blades or trunks are read at the physical level.
				if (isPhysical && logicalSwitchCount > 0) {
					setMiscCounts(theSwitch, miscData);

					// If the VF is enabled, the logical switch information should be returned.
					addMiscDataIntoSwitch(theSwitch, wwn, isVirtual, miscData);
					if (tzData != null) {
						tzData.toBuilder(theSwitch, wwn, false);
					}
					return;
				}
				if (isPhysical) {
					theSwitch = thisSwitch;
					theFabric = thisFabric;
				}
				gatherFabricInformation(thisFabric, vfId, isVirtual);
				// If no fabric name is set, use the principal switch WWN as fabric name.
				if (s.getFabricName() != null && !s.getFabricName().isEmpty()) {
					SwitchPayload.addFabricProperty(thisFabric, "name",
							PropertyValueCreator.pvString(s.getFabricName()));
				} else {
					String principalSwitchWWN = getPrincipalSwitchWWN(thisFabric);
					s.addProperty(thisSwitch, "fabricName", principalSwitchWWN, isVirtual);
					SwitchPayload.addFabricProperty(thisFabric, "name",
							PropertyValueCreator.pvString(principalSwitchWWN));
				}
			} else {
				theSwitch = thisSwitch;
				theFabric = null;
				theZoneInfo = null;
			}

			// Per-pass scratch maps. portsBySlot maps slot to port indexes, and discoveredPorts
			// maps an uppercase colon-free attached WWN to the local port WWPN. islMap and
			// trunkIslMap are keyed by port WWPN.
			Map<Integer, ArrayList<Integer>> portsBySlot = new HashMap<Integer, ArrayList<Integer>>();
			Map<String, String> discoveredPorts = new HashMap<String, String>();
			Map<String, Map<String, Object>> islMap = new HashMap<String, Map<String, Object>>();
			Map<String, Map<String, Object>> trunkIslMap = new HashMap<String, Map<String, Object>>();

			// Must run before the port, name-server and blade steps, because it fills portsBySlot
			// and discoveredPorts, which those steps read.
			int portCount = gatherFibreChannelInformation(thisSwitch, vfId, portsBySlot, domainId, discoveredPorts, islMap,
					isVirtual);
			miscData.put("portCount", portCount);

			// AG switches skip ports, name server and zoning, and gatherTrunkData checks for AG
			// again on its own.
			if (!isAGSwitch) {
				gatherPortInformation(thisSwitch, vfId, discoveredPorts, isVirtual);
				gatherNameServerInformation(thisSwitch, vfId, discoveredPorts, isVirtual);
				ZoneInfo.Builder zoneInfo = ZoneInfo.newBuilder();
				// Zoning is attached to this pass's fabric builder. The physical result becomes
				// theZoneInfo, while logical results are appended in the order the switches are
				// visited.
				gatherZoneInformation(thisFabric, vfId, zoneInfo);
				if (isPhysical) {
					theZoneInfo = zoneInfo;
				} else {
					zoneInfos.add(zoneInfo);
				}
			}
			gatherChassisData(thisSwitch, vfId, wwn, isVirtual, isDefaultSwitch);
			// Blades are read for the physical switch and for the default logical switch only, and
			// gatherBladeData always writes them into theSwitch.
			if (isPhysical || isDefaultSwitch) {
				gatherBladeData(thisSwitch, vfId, portsBySlot);
			}
			// Trunks must be gathered first, because buildSingleIslAndTrunk skips every ISL WWPN
			// already present in trunkIslMap.
			gatherTrunkData(thisSwitch, vfId, s, trunkIslMap, isVirtual);
			buildSingleIslAndTrunk(thisSwitch, vfId, islMap, trunkIslMap, miscData, switchName, s, isVirtual);
			// Runs last, once portCount, islCount and trunkCount are final in miscData.
			addMiscDataIntoSwitch(thisSwitch, wwn, isVirtual, miscData);
		} catch (RestException e) {
			tracer.error(CLASS_NAME, METHOD_NAME, "Failed to collect data on switch: ", configuration.getSwitchIP(), e);
			throw e;
		}
	}

	/**
	 * Recounts from the builder's components. Type 45 adds a port, type 48 adds an ISL only when
	 * its islType equals the ISL name, and type 66 adds a trunk. Example: three type-45
	 * components, two type-48 components (one ISL-typed) and one type-66 component give 3, 1 and
	 * 1.
	 */
	private void setMiscCounts(TopLevelSystem.Builder physicalSwitch, Map<String, Object> miscData) {
		int portCount = 0;
		int islCount = 0;
		int trunkCount = 0;

		// A null builder or null component map leaves all three counts at zero.
		if (physicalSwitch != null && physicalSwitch.getComponents() != null) {
			for (Component comp : physicalSwitch.getComponents().values()) {
				if (comp != null && comp.getComponentID() != null) {
					switch (comp.getComponentID().getComponentType()) {
					case 45:
						portCount++;
						break;
					case 48:
						if (comp.getProperties() != null) {
							PropertyValue pv = comp.getProperties().get("islType");
							if (pv != null
									&& SwitchFabricConstants.IslType.ISL.getName().equals(pv.getStringValue())) {
								islCount++;
							}
						}
						break;
					case 66:
						trunkCount++;
						break;
					default:
					}
				}
			}
		}
		// All three keys are always written, replacing any values already in the map.
		miscData.put("portCount", portCount);
		miscData.put("islCount", islCount);
		miscData.put("trunkCount", trunkCount);
	}

	/**
	 * write obtained protobufs to output file. Each protobuf will be written as a single file
	 */
	private void writeOutput() throws IOException {
		// Used only when writeProtobuf has no stream. Each builder is written as raw protobuf to
		// its own file under conf/, relative to the process directory, and null top-level builders
		// are skipped.
		if (theFabric != null) {
			try (FileOutputStream fos = new FileOutputStream("conf/FabricProtobuf.out")) {
				theFabric.build().toProtobuf(fos);
			}
		}
		if (theSwitch != null) {
			try (FileOutputStream fos = new FileOutputStream("conf/SwitchProtobuf.out")) {
				theSwitch.build().toProtobuf(fos);
			}
		}
		if (theZoneInfo != null) {
			try (FileOutputStream fos = new FileOutputStream("conf/ZoneInfo.out")) {
				theZoneInfo.build().toProtobuf(fos);
			}
		}
		if (getLogicalFabrics() != null && !getLogicalFabrics().isEmpty()) {
			int index = 0;
			for (TopLevelSystem.Builder builder : getLogicalFabrics()) {
				// Logical files are numbered from 0 in list order, e.g. VirtualFabricProtobuf0.out
				// then VirtualFabricProtobuf1.out. A failed write throws out of the method, so
				// later files are not written.
				try (FileOutputStream fos = new FileOutputStream("conf/VirtualFabricProtobuf" + index + ".out")) {
					builder.build().toProtobuf(fos);
					index++;
				}
			}
		}
		if (getLogicalSwitches() != null && !getLogicalSwitches().isEmpty()) {
			int index2 = 0;
			for (TopLevelSystem.Builder builder : getLogicalSwitches()) {
				try (FileOutputStream fos = new FileOutputStream("conf/LogicalSwitchProtobuf" + index2 + ".out")) {
					builder.build().toProtobuf(fos);
					index2++;
				}
			}
		}
		if (getZoneInfos() != null && !getZoneInfos().isEmpty()) {
			int index3 = 0;
			for (ZoneInfo.Builder builder : getZoneInfos()) {
				try (FileOutputStream fos = new FileOutputStream("conf/VirtualFabricZoneInfo" + index3 + ".out")) {
					builder.build().toProtobuf(fos);
					index3++;
				}
			}
		}
	}

	/**
	 * Get outputStream.
	 * 
	 * @return
	 */
	private OutputStream getOutputStream() {
		return outputStream;
	}

	/**
	 * Write probe output as a single Protobuf file or multiple section
	 * 
	 * @throws IOException
	 */
	private void writeProtobuf() throws IOException {
		final String methodName = "writeProtobuf";

		// Null only when the constructor got properties together with a null stream.
		OutputStream outWriter = getOutputStream();

		try {
			if (outWriter == null) {
				try {
					writeOutput();
				} catch (IOException e) {
					tracer.error(CLASS_NAME, "writeProtobuf", "Error writing protobuf", e);
				}
			} else {
				// Stream layout: a Jobtype line, then for each builder a section header, a
				// "#length=" line with the JSON byte count, and the JSON itself.
				Charset charset = Charset.forName("UTF8");
				outWriter.write(("Jobtype=" + collectionFunction + "\n").getBytes(charset));
				if (theFabric != null) {
					// Physical sections come first, then all logical fabrics, logical switches and
					// logical zone infos, each group in list order.
					writeProtobufObject("#Section Fabric Protobuf\n", theFabric.build(), outWriter);
				}
				if (theSwitch != null) {
					writeProtobufObject("#Section Switch Protobuf\n", theSwitch.build(), outWriter);
				}
				if (theZoneInfo != null) {
					writeProtobufObject("#Section ZoneInfo Protobuf\n", theZoneInfo.build(), outWriter);
				}
				if (getLogicalFabrics() != null && !getLogicalFabrics().isEmpty()) {
					final String delimiter = "#Section Fabric Protobuf\n";
					for (TopLevelSystem.Builder builder : getLogicalFabrics()) {
						// A logical builder is skipped only when its component map is null; a
						// builder with an empty map is still written.
						if (builder.getComponents() != null) {
							writeProtobufObject(delimiter, builder.build(), outWriter);
						}
					}
				}
				if (getLogicalSwitches() != null && !getLogicalSwitches().isEmpty()) {
					final String delimiter = "#Section Switch Protobuf\n";
					for (TopLevelSystem.Builder builder : getLogicalSwitches()) {
						if (builder.getComponents() != null) {
							writeProtobufObject(delimiter, builder.build(), outWriter);
						}
					}
				}
				if (getZoneInfos() != null && !getZoneInfos().isEmpty()) {
					final String delimiter = "#Section ZoneInfo Protobuf\n";
					for (ZoneInfo.Builder builder : getZoneInfos()) {
						writeProtobufObject(delimiter, builder.build(), outWriter);
					}
				}
			}
		} finally {
			// The stream is closed here, so it cannot be written to again after run().
			if (outWriter != null)
				outWriter.close();
		}
	}

	/**
	 * Write a single object as a JSON section preceded by a header and its length.
	 * 
	 * @param header
	 * @param protobuf
	 * @param outWriter
	 * @throws IOException
	 */
	private void writeProtobufObject(String header, Message protobuf, OutputStream outWriter) throws IOException {
		// Example: 1234 bytes of JSON under the switch header produce "#Section Switch Protobuf",
		// "#length=1234", then the 1234 bytes. The length counts UTF-8 bytes, not characters. No
		// newline follows the JSON, so the next header starts right after it.
		Charset charset = Charset.forName("UTF8");
		if (protobuf != null) {
			byte[] strToBytes = header.getBytes(charset);
			final String sectionLng = "#length=";
			byte[] strToBytesLng = sectionLng.getBytes(charset);
			byte[] strToProtobuf = protobuf.toJSON().getBytes(charset);

			outWriter.write(strToBytes);
			outWriter.write(strToBytesLng);
			outWriter.write(Integer.toString(strToProtobuf.length).getBytes(charset));
			outWriter.write("\n".getBytes());
			outWriter.write(strToProtobuf);
		}
	}

	/**
	 * Gather detailed switch information related to vfId.
	 * 
	 * @param thisSwitch
	 * @param thisFabric
	 * @param vfId
	 * @param isVirtual
	 * @throws RestException
	 */
	private SwitchPayload gatherSwitchData(TopLevelSystem.Builder thisSwitch,
			TopLevelSystem.Builder thisFabric, int vfId,
			boolean isVirtual) throws RestException {
		final String METHOD_NAME = "gatherSwitchData";
		String command = "getSwitch";

		// A null response or a null switch payload both throw RestException, which stops the whole
		// pass for this switch.
		RestPayloadResponse respDirect = connectionToSwitch.getSwitch(vfId);

		if (respDirect == null) {
			tracer.error(CLASS_NAME, METHOD_NAME, command, " returned a null response");
			throw new RestException();
		}

		SwitchPayload s = respDirect.get_switch();

		if (s != null) {
			// One payload fills both the switch and the fabric builders.
			s.toBuilder(thisSwitch, thisFabric, isVirtual, configuration.getSwitchIP());
		} else {
			tracer.error(CLASS_NAME, METHOD_NAME, command,
					" returned a null fc switch response");
			throw new RestException();
		}
		return s;
	}

	/**
	 * Gather zone information related to fabric from the defined and effective configurations.
	 * 
	 * @param thisFabric
	 * @param vfId
	 * @param zoneInfo
	 * @throws RestException 
	 */
	private void gatherZoneInformation(TopLevelSystem.Builder thisFabric, int vfId, ZoneInfo.Builder zoneInfo) throws RestException {
		final String METHOD_NAME = "gatherZoneInformation";
		String command = "getDefinedZoningConfiguration";
		// Defined zoning is required: a null response throws, while a null defined payload is only
		// logged.
		RestPayloadResponse respDirect = connectionToSwitch.getDefinedZoningConfiguration(vfId, firmware);

		if (respDirect == null) {
			tracer.error(CLASS_NAME, METHOD_NAME, command, " returned a null response");
			throw new RestException();
		}

		DefinedConfigurationPayload dc = respDirect.getDefinedConfiguration();
		if (dc != null) {
			dc.toBuilder(thisFabric, zoneInfo);
		} else {
			tracer.error(CLASS_NAME, METHOD_NAME, command,
					" returned a null defined configuration response");
		}
		command = "getEffectiveZoningConfiguration";
		// Effective zoning is optional: a null response is skipped without logging. Both
		// configurations write into the same fabric and zoneInfo builders.
		respDirect = connectionToSwitch.getEffectiveZoningConfiguration(vfId, firmware);
		if (respDirect != null) {
			EffectiveConfigurationPayload ec = respDirect.getEffectiveConfiguration();
			if (ec != null) {
				ec.toBuilder(thisFabric, zoneInfo);
			} else {
				tracer.error(CLASS_NAME, METHOD_NAME, command,
						" returned a null effective configuration response");
			}
		}
	}

	/**
	 * Collects fibre channel port information and returns the number of ports.
	 * 
	 * @param thisSwitch
	 * @param vfId
	 * @param portsBySlot 
	 * @param domainId 
	 * @param discoveredPorts 
	 * @param islMap
	 * @param isVirtual 
	 * @throws RestException 
	 */
	private int gatherFibreChannelInformation(TopLevelSystem.Builder thisSwitch, int vfId,
			Map<Integer, ArrayList<Integer>> portsBySlot, int domainId, Map<String, String> discoveredPorts,
			Map<String, Map<String, Object>> islMap, boolean isVirtual) throws RestException {
		// A null response or null list returns 0 and leaves all the maps untouched.
		RestPayloadResponse respDirect = connectionToSwitch.getFibreChannel(vfId);

		int portCount = 0;

		if (respDirect != null) {
			if (respDirect.getFibreChannnelList() != null) {
				for (FibreChannelPayload fc : respDirect.getFibreChannnelList()) {
					if (fc.getWwnList() != null && !fc.getWwnList().isEmpty()) {
						for (String discoveredWwn : fc.getWwnList()) {
							if (discoveredPorts != null) {
								// Example: attached WWN "ab:cd:ef" becomes key "ABCDEF", mapped to
								// this port's WWPN. A later port listing the same WWN overwrites
								// the entry.
								discoveredPorts.put(discoveredWwn.replace(":", "").toUpperCase(),
										fc.getWwpn());
							}
						}
					}

					int slot = fc.getSlot();
					int index = fc.getIndex();
					// Ports are grouped by slot for gatherBladeData. Every entry counts as one
					// port, with or without attached WWNs.
					ArrayList<Integer> ports = portsBySlot.get(slot);
					if (ports == null) {
						ports = new ArrayList<Integer>();
						portsBySlot.put(slot, ports);
					}
					ports.add(index);
					portCount++;
					// islMap is handed only to this call, so any ISL entries
					// buildSingleIslAndTrunk later reads come through these payloads.
					fc.toBuilder(thisSwitch, domainId, isVirtual, islMap);
				}
			}
		}
		return portCount;
	}

	/**
	 * Adds each listed fabric switch to the fabric builder; a null response throws and a null list
	 * adds nothing. It runs before the caller chooses the fabric name.
	 */
	private void gatherFabricInformation(TopLevelSystem.Builder thisFabric, int vfId, boolean isVirtual)
			throws RestException {
		final String METHOD_NAME = "gatherFabricInformation";
		String command = "getFabric";

		RestPayloadResponse respDirect = connectionToSwitch.getFabric(vfId, firmware);

		if (respDirect == null) {
			tracer.error(CLASS_NAME, METHOD_NAME, "getFabric", " returned a null response");
			throw new RestException();
		}

		if (respDirect.getSwitchList() != null) {
			for (FabricSwitchPayload fs : respDirect.getSwitchList()) {
				fs.toBuilder(thisFabric, isVirtual);
			}
		}
	}

	/**
	 * Collects Port information.
	 * 
	 * @param thisSwitch
	 * @param vfId
	 * @param discoveredPorts
	 * @param isVirtual
	 * @throws RestException
	 */
	private void gatherPortInformation(TopLevelSystem.Builder thisSwitch, int vfId, Map<String, String> discoveredPorts,
			boolean isVirtual)
			throws RestException {
		RestPayloadResponse respDirect = connectionToSwitch.getPort(vfId);

		if (respDirect != null) {
			if (respDirect.getPortList() != null) {
				// One RelatedComponents list gathers relationships from every port payload. It is
				// then attached to the switch component under the relationship from the switch's
				// type to type 46.
				RelatedComponents.Builder rcList = RelatedComponents.newBuilder();
				Component.Builder switchComponentBuilder = ProtobufCreator.getSwitchComponent(thisSwitch);
				for (PortPayload port : respDirect.getPortList()) {
					port.toBuilder(thisSwitch, rcList, discoveredPorts);
				}
				// Add port relationship to switch(parent)
				switchComponentBuilder.putRelatedComponents(Integer.valueOf(RelationshipUtils.getRelationshipType(
						ProtobufCreator.getSwitchCompType(isVirtual), (short) 46)), rcList);
				// The switch component fetched before the loop is put back under its natural key,
				// so the attached relationship is stored on the switch builder.
				thisSwitch.putComponents(switchComponentBuilder.getComponentID().getNaturalKey(),
						switchComponentBuilder);
			}
		}
	}

	/**
	 * Collects Name Server information.
	 * 
	 * @param thisSwitch
	 * @param vfId
	 * @param discoveredPorts
	 * @param isVirtual
	 * @throws RestException
	 */
	private void gatherNameServerInformation(TopLevelSystem.Builder thisSwitch, int vfId,
			Map<String, String> discoveredPorts,
			boolean isVirtual)
			throws RestException {
		// Runs after gatherPortInformation and reads the same discoveredPorts map that
		// gatherFibreChannelInformation filled.
		RestPayloadResponse respDirect = connectionToSwitch.getNameServer(vfId);

		if (respDirect != null) {
			if (respDirect.getNameServer() != null) {
				RelatedComponents.Builder rcList = RelatedComponents.newBuilder();
				Component.Builder switchComponentBuilder = ProtobufCreator.getSwitchComponent(thisSwitch);
				for (FibreChannelNameServerPayload port : respDirect.getNameServer()) {
					port.toBuilder(thisSwitch, discoveredPorts);
				}
				// Add port relationship to switch(parent)
				switchComponentBuilder.putRelatedComponents(Integer.valueOf(RelationshipUtils.getRelationshipType(
						ProtobufCreator.getSwitchCompType(isVirtual), (short) 46)), rcList);
				thisSwitch.putComponents(switchComponentBuilder.getComponentID().getNaturalKey(),
						switchComponentBuilder);
			}
		}
	}

	/**
	 * Gather chassis information.
	 * 
	 * @param thisSwitch 
	 * @param vfId 
	 * @param wwn
	 * @param isVirtual
	 * @param isDefaultSwitch
	 * @throws RestException 
	 */
	private void gatherChassisData(TopLevelSystem.Builder thisSwitch, int vfId, String wwn, boolean isVirtual,
			boolean isDefaultSwitch) throws RestException {
		RestPayloadResponse respDirect = connectionToSwitch.getChassis(vfId);

		ChassisPayload c = respDirect.getChassis();
		if (c != null) {
			c.toBuilder(thisSwitch, wwn, isVirtual);
			// For the default logical switch, the chassis is also written to theSwitch as
			// non-virtual. This is how the merged physical view gets chassis data after the
			// physical pass returned early.
			if (isDefaultSwitch) {
				c.toBuilder(theSwitch, wwn, false);
			}
		}
	}

	/**
	 * Gather blades information.
	 * 
	 * @param thisSwitch 
	 * @param vfId
	 * @param portsBySlot 
	 * @throws RestException 
	 */
	private int gatherBladeData(TopLevelSystem.Builder thisSwitch, int vfId, Map<Integer, ArrayList<Integer>> portsBySlot)
			throws RestException {

		final String METHOD_NAME = "gatherBladeData";
		String command = "getBlade";
		int fcPortCount = 0;

		// Blades go into theSwitch, not thisSwitch, using this pass's portsBySlot. A null response
		// is logged and 0 is returned.
		RestPayloadResponse respDirect = connectionToSwitch.getBlade(vfId);

		if (respDirect == null) {
			tracer.error(CLASS_NAME, METHOD_NAME, "getBlade", " returned a null response");
		} else {
			if (respDirect.getBladeList() != null) {
				for (BladePayload blade : respDirect.getBladeList()) {
					blade.toBuilder(theSwitch, portsBySlot);
					fcPortCount += blade.getFcPortCount();
				}
			}
		}

		return fcPortCount;
	}

	/**
	 * Gather logical switch information.
	 * 
	 * @param thisSwitch
	 * @param vfId
	 * @param s
	 * @param isPhysical
	 * @throws RestException
	 */
	private int gatherLogicalSwitchData(TopLevelSystem.Builder thisSwitch,
			int vfId, SwitchPayload s, boolean isPhysical) throws RestException {
		final String METHOD_NAME = "gatherLogicalSwitchData";

		int logicalSwitchCount = 0;

		// Only the physical pass with virtual fabrics enabled lists logical switches. Otherwise 0
		// is returned and the caller continues as a plain switch.
		if (s.isVirtualFabricsEnabled() && isPhysical) {
			String command = "getLogicalSwitch";
			RestPayloadResponse respDirect = connectionToSwitch.getLogicalSwitch(firmware);

			if (respDirect == null) {
				tracer.error(CLASS_NAME, METHOD_NAME, "getLogicalSwitch",
						" returned a null response");
				throw new RestException();
			}
			if (respDirect.getLogicalSwitchList() != null) {
				for (LogicalSwitchPayload logicalSwitch : respDirect.getLogicalSwitchList()) {
					String logicalSwitchWwn = "";
					if (logicalSwitch.getWwn() != null) {
						// Normalised to uppercase without colons before comparing with the
						// physical payload's WWN. A null WWN leaves the empty string.
						logicalSwitchWwn = logicalSwitch.getWwn().replaceAll(":", "").toUpperCase(Locale.ENGLISH);
					}

					if (collectionFunction.equalsIgnoreCase("discovery")) {
						try {
							// Each logical switch is visited with its own fabric ID. The one whose
							// WWN matches the physical switch is passed as the default switch.
							runDiscovery(logicalSwitch.getFabricId(), false, logicalSwitchWwn.equals(s.getWwn()));
						} catch (RestException e) {
							// A failed logical discovery is logged and the loop continues; the
							// status is not changed.
							tracer.error(CLASS_NAME, METHOD_NAME, "Running discovery for logical switch " + logicalSwitchWwn, e);
							tracer.log("NAD0006E", "gatherLogicalSwitchData(" + logicalSwitchWwn + ")", e);
						}
					} else if (collectionFunction.equalsIgnoreCase("probe")) {
						try {
							runProbe(logicalSwitch.getFabricId(), false, logicalSwitchWwn.equals(s.getWwn()));
						} catch (RestException e) {
							tracer.error(CLASS_NAME, METHOD_NAME, "Running probe for logical switch " + logicalSwitchWwn, e);
							tracer.log("NAD0006E", "gatherLogicalSwitchData(" + logicalSwitchWwn + ")", e);
							// A failed logical probe marks the run with status -100000, and the
							// loop continues with the next logical switch.
							statusTL.set(-100000);
						}
					}
				}
				// After all logical passes, the merged switch loses its fabricName and the
				// physical fabric and zone sections are dropped. Every logical switch's components
				// are then copied into theSwitch.
				removeFabricName(theSwitch);
				theFabric = null;
				theZoneInfo = null;
				for (TopLevelSystem.Builder logicalSwitch : logicalSwitches) {
					if (logicalSwitch.getComponents() != null)
						theSwitch.putAllComponents(logicalSwitch.getComponents());
				}

				Map<String, Object> miscData = new HashMap<String, Object>();
				// Counts every listed logical switch, including those whose pass failed.
				logicalSwitchCount = respDirect.getLogicalSwitchList().size();
				// Counts come from the merged components and are written to the switch component
				// found by the physical WWN as non-virtual.
				setMiscCounts(theSwitch, miscData);
				addMiscDataIntoSwitch(theSwitch, s.getWwn(), false, miscData);
			}
		}

		return logicalSwitchCount;
	}

	/**
	 * Gather trunk information.
	 * 
	 * @param thisSwitch
	 * @param vfId
	 * @param s
	 * @param trunkIslMap
	 * @param isVirtual
	 * @throws RestException
	 */
	private void gatherTrunkData(TopLevelSystem.Builder thisSwitch, int vfId, SwitchPayload s,
			Map<String, Map<String, Object>> trunkIslMap, boolean isVirtual) throws RestException {
		// Checks for AG again here, so calling this for an AG switch does nothing.
		boolean isAGSwitch = s.isAGSwitch();
		if (!isAGSwitch) {
			RestPayloadResponse respDirect = connectionToSwitch.getTrunk(vfId);

			if (respDirect != null) {
				if (respDirect.getTrunkList() != null) {
					for (TrunkPayload trunk : respDirect.getTrunkList()) {
						// trunkIslMap is handed only to this call, so the group, remoteSwitchName
						// and isl_comp entries read later come from these payloads.
						trunk.toBuilder(thisSwitch, isVirtual, trunkIslMap, s.getWwn());
					}
				}
			}
		}
	}

	/**
	 * Gather timezone information.
	 * 
	 * @param thisSwitch
	 * @param wwn
	 * @throws RestException
	 */
	private TimeZonePayload gatherTimeZoneData(TopLevelSystem.Builder thisSwitch, String wwn) throws RestException {
		RestPayloadResponse respDirect = connectionToSwitch.getTimezone();

		// A null timezone response is skipped.
		TimeZonePayload timeZone = respDirect == null ? null : respDirect.getTimeZone();
		if (timeZone != null) {
			// Applied as non-virtual because only the physical pass calls this.
			timeZone.toBuilder(thisSwitch, wwn, false);
		}
		return timeZone;
	}

	/**
	 * Finds the switch component by WWN and virtual flag and copies the three known counts as int
	 * properties. Other keys and null values are ignored, and a missing component throws
	 * NullPointerException.
	 */
	private void addMiscDataIntoSwitch(TopLevelSystem.Builder thisSwitch, String switchWwn,
			boolean isVirtual, Map<String, Object> miscData) {
		Component.Builder switchComponent = SwitchUtil.findComponent(thisSwitch, switchWwn, isVirtual);

		if (switchComponent == null) {
			throw new NullPointerException("Invalid Builder - component not found passed in.");
		}

		for (String key : miscData.keySet()) {
			switch (key) {
			case "portCount":
				if (miscData.get("portCount") != null) {
					// Values must be Integer; any other type fails the cast.
					int portCount = (Integer) miscData.get("portCount");
					switchComponent.putProperties("portCount",
							PropertyValueCreator.pvInt(portCount));
				}
				break;
			case "islCount":
				if (miscData.get("islCount") != null) {
					int islCount = (Integer) miscData.get("islCount");
					switchComponent.putProperties("islCount",
							PropertyValueCreator.pvInt(islCount));
				}
				break;
			case "trunkCount":
				if (miscData.get("trunkCount") != null) {
					int trunkCount = (Integer) miscData.get("trunkCount");
					switchComponent.putProperties("trunkCount",
							PropertyValueCreator.pvInt(trunkCount));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds the single ISL components and the trunk components of the switch
	 * 
	 * @param thisSwitch
	 * @param vfId
	 * @param islMap
	 * @param trunkIslMap
	 * @param miscData
	 * @param sourceSwitchName
	 * @param switchPayload
	 * @param isVirtual
	 */
	private void buildSingleIslAndTrunk(TopLevelSystem.Builder thisSwitch, int vfId,
			Map<String, Map<String, Object>> islMap,
			Map<String, Map<String, Object>> trunkIslMap, Map<String, Object> miscData,
			String sourceSwitchName, SwitchPayload switchPayload, boolean isVirtual) {
		final String METHOD_NAME = "buildSingleIsl";
		String remotePortWwn = null;
		// groupMap gathers member WWPNs for each trunk group, and remoteSwitchMap holds the unique
		// name chosen for each group.
		Map<Integer, List<String>> groupMap = new HashMap<Integer, List<String>>();
		Map<Integer, String> remoteSwitchMap = new HashMap<Integer, String>();
		List<String> islWwpnList = null;

		long lSpeed = 0L;
		int group = 0;
		int islCount = 0;
		int trunkCount = 0;
		String remoteSwitchName = "";
		String trunkName = "";
		try {
			ISwitchNaturalKeyBuilder keyBuilder = ProtobufCreator.getSwitchNaturalKeyBuilder(isVirtual);
			// Only ISL ports not listed as trunk members become standalone components of type 48.
			for (String wwpn : islMap.keySet()) {
				if (!trunkIslMap.containsKey(wwpn)) {
					ComponentID.Builder compId = ComponentID.newBuilder();
					compId.setComponentType((short) 48);
					compId.setSystemID(thisSwitch.getSystemID());
					compId.setNaturalKey(keyBuilder.getInterSwitchLinkKey(wwpn));
					Component.Builder theISL = Component.newBuilder();
					theISL.setComponentID(compId);
					Map<String, Object> islProp = islMap.get(wwpn);
					// The first neighbor entry is taken as the remote port. An empty list throws,
					// and the catch below ends the whole build.
					remotePortWwn = ((List<String>) islProp.get("neighbor")).get(0);
					// Speed must be a Long and is divided by 10^9 with integer division:
					// 16000000000 becomes 16 and 8500000000 becomes 8.
					lSpeed = ((long) islProp.get("speed") / (long) Math.pow(10, 9));
					theISL.putProperties("wwpn", PropertyValueCreator.pvString(wwpn));
					theISL.putProperties("switchwwn", PropertyValueCreator.pvString(switchPayload.getWwn()));
					theISL.putProperties("port-type",
							PropertyValueCreator.pvString((String) islProp.get("port-type")));
					theISL.putProperties("enabledState",
							PropertyValueCreator.pvBln((Boolean) islProp.get("enabledState")));
					theISL.putProperties("status",
							PropertyValueCreator.pvString((String) islProp.get("status")));
					theISL.putProperties("sourcePort",
							PropertyValueCreator.pvInt((int) islProp.get("index")));
					theISL.putProperties("sourcePortSpeed", PropertyValueCreator.pvLong(lSpeed));
					theISL.putProperties("islType",
							PropertyValueCreator.pvString((String) islProp.get("islType")));
					Integer slot = (Integer) islProp.get("slot");
					if (slot != null) {
						theISL.putProperties("sourceSlot",
								PropertyValueCreator.pvInt(slot));
					}
					Integer portNumber = (Integer) islProp.get("portNumber");
					if (portNumber != null) {
						theISL.putProperties("sourcePortNumber",
								PropertyValueCreator.pvInt(portNumber));
					}
					String userFriendlyName = (String) islProp.get("user-friendly-name");
					if (userFriendlyName != null) {
						theISL.putProperties("user-friendly-name",
								PropertyValueCreator.pvString(userFriendlyName));
					}
					if (remotePortWwn != null) {
						theISL.putProperties("remotePortWwn",
								PropertyValueCreator.pvString(remotePortWwn.replaceAll(":", "").toUpperCase()));
					}
					// Stored under the same ISL key used as the component's natural key.
					thisSwitch.putComponents(keyBuilder.getInterSwitchLinkKey(wwpn), theISL);
					islCount++; // Increase ISL count
				}
			}
			// Group trunk ISLs and generate a unique trunk name per group
			for (String wwpn : trunkIslMap.keySet()) {
				// The first WWPN seen for a group creates the group and its name; later members
				// are just appended. HashMap iteration order decides which WWPN comes first.
				group = (int) trunkIslMap.get(wwpn).get("group");
				if (!groupMap.containsKey(group)) {
					int i = 1;
					remoteSwitchName = (String) trunkIslMap.get(wwpn).get("remoteSwitchName");
					trunkCount++; // Increase trunk count
					islWwpnList = new ArrayList<String>();
					islWwpnList.add(wwpn);
					groupMap.put(group, islWwpnList);
					// Example: source SW1 with remote SW2 gives "SW1-SW2 Trunk1". A second group
					// to SW2 gets "SW1-SW2 Trunk2", because the loop skips names already taken.
					trunkName = sourceSwitchName + "-" + remoteSwitchName + trunkPostfix + i;
					while (remoteSwitchMap.containsValue(trunkName)) {
						i++;
						trunkName = sourceSwitchName + "-" + remoteSwitchName + trunkPostfix + i;
					}
					remoteSwitchMap.put(group, trunkName);
				} else {
					if (groupMap.get(group) != null)
						groupMap.get(group).add(wwpn);
				}
			}
			// Create one trunk component per group
			for (Iterator<Integer> gIt = groupMap.keySet().iterator(); gIt.hasNext();) {
				int groupNum = gIt.next();
				List<String> wwpnList = groupMap.get(groupNum);
				Component.Builder trunkComp = Component.newBuilder();
				RelatedComponents.Builder rcList = RelatedComponents.newBuilder();
				// Each member's non-null properties are copied onto a related-component entry. The
				// member builder comes from the isl_comp entry in trunkIslMap.
				for (String wwpn : wwpnList) {
					RelatedComponent.Builder rc = RelatedComponent.newBuilder();
					Component.Builder islComp = (Component.Builder) trunkIslMap.get(wwpn)
							.get("isl_comp");
					if (islComp.getProperties() != null) {
						for (String propsKey : islComp.getProperties().keySet()) {
							if (islComp.getProperties().get(propsKey) != null) {
								rc.putProperties(propsKey, islComp.getProperties().get(propsKey));
							}
						}
					}
					rcList.addRelatedComponents(rc);
				}
				ComponentID.Builder trunkCompId = ComponentID.newBuilder();
				trunkCompId.setComponentType((short) 66);
				trunkCompId.setSystemID(thisSwitch.getSystemID());
				// The trunk's natural key is derived from its generated group name.
				trunkCompId.setNaturalKey(keyBuilder.getTrunkKey(remoteSwitchMap.get(groupNum)));
				trunkComp.putRelatedComponents(RelationshipUtils.getRelationshipType(
						(short) 66, (short) 48), rcList);
				thisSwitch.putComponents(keyBuilder.getTrunkKey(remoteSwitchMap.get(groupNum)), trunkComp);
				trunkComp.setComponentID(trunkCompId);
			}
			// Counts are stored only if the whole build completes. After an exception, miscData
			// keeps only the counts it already had.
			miscData.put("islCount", islCount);
			miscData.put("trunkCount", trunkCount);
		} catch (Exception e) {
					tracer.error(CLASS_NAME, METHOD_NAME, "Error in building single ISL ",
					configuration.getSwitchIP(), e);
		}
	}

	/**
	 * If the output stream is provided, writes the errors generated to output stream.
	 * 
	 * @param napiExp
	 */
	private void processErrorMsg(Exception napiExp) {
		// Writes a plain-text error through a PrintWriter on the shared stream, then closes the
		// writer, which also closes the underlying stream.
		PrintWriter outWriter = getOutputStream() == null ? null : new PrintWriter(getOutputStream());

		try {
			if (outWriter != null) {
				outWriter.println("Error in collecting data from switch with IP: " + configuration.getSwitchIP());
				outWriter.println();
				outWriter.println("Error description : " + napiExp.getMessage());
				if (napiExp instanceof NAPIConnectionException) {
					// Return codes 0 and 26 add a hint about the IP address; code 4 from a failed
					// login does not.
					if (((NAPIConnectionException) napiExp).getRc() == 0
							|| ((NAPIConnectionException) napiExp).getRc() == 26) {
									outWriter.append("It might be a wrong IP address.");
								}
				}
				outWriter.flush();
			}
		} finally {
			if (outWriter != null)
				outWriter.close();
		}
	}

	/**
	 * Main method - Used for testing purpose only
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			// Standalone run with null properties, so configuration comes from conf/TestProbe.txt,
			// results go to TestProbeResult.txt, and no status file is written.
			RestBrocadeSwitchProbe probe = new RestBrocadeSwitchProbe(
				LogAndTraceManager.getLoggerAndTracer("log.probe", "trace.probe", "Probe_ExternalProcess",
						"testData/actual", "com.ibm.tpc.discovery.resources.JobLoggingTMS"),
				null, null, "./");
			probe.run();
		} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * @return the theFabric
	 */
	public TopLevelSystem.Builder getTheFabric() {
		return theFabric;
	}

	/**
	 * @return the theSwitch
	 */
	public TopLevelSystem.Builder getTheSwitch() {
		return theSwitch;
	}

	/**
	 * @return the theZoneInfo
	 */
	public ZoneInfo.Builder getTheZoneInfo() {
		return theZoneInfo;
	}

	/**
	 * @return the logicalSwitches
	 */
	public List<TopLevelSystem.Builder> getLogicalSwitches() {
		return logicalSwitches;
	}

	/**
	 * @return the zoneInfos
	 */
	public List<ZoneInfo.Builder> getZoneInfos() {
		return zoneInfos;
	}

	/**
	 * @return the logicalFabrics
	 */
	public List<TopLevelSystem.Builder> getLogicalFabrics() {
		return logicalFabrics;
	}

	/**
	 * Update job status writes the status in to the status file in working directory (ep_statusfile)
	 * 
	 * @param status
	 * @param maxSteps
	 * @throws ProbeRunException
	 */
	protected void updateStatus(int status, int maxSteps) throws ProbeRunException {
		final String methodName = "updateStatus( int status, int maxSteps)";

		String cWorkingDir = getWorkingDirectory();
		String cStatusFilename = getStatusFileName();
		try {
			// Update the status only if there is a job
			if (props != null) {
				updateJobStatus(cWorkingDir, cStatusFilename, status, maxSteps, tracer);
			}
		} catch (IOException e) {
			ITracer.error(tracer, CLASS_NAME, methodName, "Error updating job status", e);
			// A status write failure stops the caller with ProbeRunException.
			throw new ProbeRunException("Writing status failed.", e);
		}
	}

	private String getStatusFileName() {
		if (props != null) {
			// A null or empty name falls back to status.txt in updateJobStatus.
			return props.getProperty("ep_statusfile");
		}
		return null;
	}

	private String getWorkingDirectory() {
		return workingDirectory;
	}

	/**
	 * Updates the job status file with "status/maxSteps"
	 * 
	 * @param workDir          The current working directory
	 * @param statusFilename   Name of the status file in workDir; "status.txt" if not given
	 * @param status           Current status
	 * @param maxSteps         Total number of steps required
	 * @param TRACER           tracer that was used to log the error
	 * @throws IOException
	 */
	public static void updateJobStatus(String workDir, String statusFilename, int status, int maxSteps,
			ILoggerAndITracer TRACER) throws IOException {
		final String METHOD = "updateJobStatus";
		OutputStream statusOutputStream = null;

		try {
			// Example: workDir "work", no file name, status 0 and maxSteps -1 write "0/-1" to
			// work/status.txt. The stream is not opened in append mode, so earlier content is
			// replaced.
			statusOutputStream = new FileOutputStream(
					workDir + "/" + ((statusFilename == null || statusFilename.isEmpty()) ? "status.txt" : statusFilename));
			String statusAndMaxSteps = status + "/" + maxSteps;

			statusOutputStream.write(statusAndMaxSteps.getBytes());
		} catch (IOException e) {
			TRACER.error(CLASS_NAME, METHOD, "Unable to update status file", e);
			throw e;
		}

		finally {
			// Flush and close failures are only logged, so the caller's outcome depends only on
			// the write itself.
			if (statusOutputStream != null) {
				try {
					statusOutputStream.flush();
				} catch (IOException e1) {
					TRACER.error(CLASS_NAME, METHOD, "Unable to flush status file output stream", e1,
							new Object[] { statusFilename });
				}
				try {
					statusOutputStream.close();
				} catch (IOException e) {
					TRACER.error(CLASS_NAME, METHOD, "Unable to close status file output stream", e,
							new Object[] { statusFilename });
				}
			}
		}
	}

	/**
	 * Returns the principal switch WWN stored on the fabric component, or an empty string.
	 * 
	 * @param thisFabric
	 * @return
	 */
	private String getPrincipalSwitchWWN(TopLevelSystem.Builder thisFabric) {
		// The fabric component is the one stored under the fabric system ID's natural key. Any
		// missing piece, or a missing principalSwitchWWN property, gives the empty string.
		if (thisFabric != null && thisFabric.getComponents() != null && thisFabric.getSystemID() != null
				&& thisFabric.getSystemID().getNaturalKey() != null) {
			Component fabricComp = thisFabric.getComponents().get(thisFabric.getSystemID().getNaturalKey());
			if (fabricComp != null && fabricComp.getProperties() != null) {
				PropertyValue pv = fabricComp.getProperties().get("principalSwitchWWN");
				if (pv == null)
					return "";
				return pv.getStringValue();
			}
			return "";
		} else {
			return "";
		}
	}

	/**
	 * Deletes fabricName from the switch component's properties and writes the component back
	 * under the switch system ID's natural key.
	 */
	private void removeFabricName(TopLevelSystem.Builder switchTLS) {
		Component.Builder component = ProtobufCreator.getSwitchComponent(switchTLS);
		if (component.getProperties() != null) {
			component.getProperties().remove("fabricName");
		}
		switchTLS.putComponents(switchTLS.getSystemID().getNaturalKey(), component);
	}

}
