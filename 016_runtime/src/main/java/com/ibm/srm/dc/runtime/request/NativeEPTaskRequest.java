/*
 * Builds the property sets handed to an external process for native-device requests, on top of the
 * inherited external-process request. getInputProperties layers a device command, third-party
 * login fields, request-type-specific file names and shared trace settings onto the inherited
 * properties. getAdditionalPropertiesForNative picks one of four builders by request type, and all
 * but the probe builder start from getCommonProperties. File names are derived from the sub-job
 * id, so any change to that id must happen before the names are built, and every builder reads the
 * first agent id, so the stats context must hold at least one.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.SystemActionCache;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.util.TaskRequestUtil;
import com.ibm.srm.utils.api.DataModelUtils;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;

import java.util.Map;
import java.util.Properties;

public class NativeEPTaskRequest extends EPTaskRequest {

	private static final ITracer TRACER = LoggerUtil.getTracer();

	public NativeEPTaskRequest(TopLevelSystemID systemId, RequestType requestType) {
		super(systemId, requestType);
	}

	@Override
	public Properties getInputProperties() {
		Properties properties = super.getInputProperties();
		properties.put("command", getNativeDeviceCommand());
		// The third-party job log name is built here from the current sub-job id, before the
		// miniprobe branch below resets that id to "101", so a third-party miniprobe's log name
		// comes from the earlier id.
		if (TaskRequestUtil.isThirdPartyDevice(getPdcStatsContext().getDeviceId().getDeviceType())) {
			properties.put("DEVICE_USERNAME", getPdcStatsContext().getUsername());
			properties.put("DEVICE_IP", getPdcStatsContext().getAgentIds()[0]);
			properties.setProperty("ep_joblogfile", getSubJobId() + "_job.txt");
		}
		// A miniprobe is pinned to sub-job id "101" before its names are made, giving
		// 101_input.txt, 101_output.txt and, below, 101_status.txt and 101_results.txt; request
		// types other than miniprobe, probe and discovery get only the shared keys after this
		// block.
		if (RequestType.MINIPROBE == getRequestType()) {
			setSubJobId("101");
			properties.setProperty("ep_subjobid", getSubJobId());
			properties.setProperty("ep_inputfile", getSubJobId() + "_input.txt");
			properties.setProperty("ep_outputfile", getSubJobId() + "_output.txt");
			properties.setProperty("DEVICE_TASK", "collectEvents");
		} else if (RequestType.PROBE == getRequestType() || RequestType.DISCOVERY == getRequestType()) {
			properties.setProperty("ep_subjobid", getSubJobId());
			properties.setProperty("ep_inputfile", getSubJobId() + "_input.txt");
			properties.setProperty("ep_outputfile", getSubJobId() + "_output.txt");
			properties.setProperty("DEVICE_TASK", getRequestType().getOperation());
			properties.setProperty("traceLogging", "true");
			properties.setProperty("ep_joblogfile", getSubJobId() + "_job.txt");
			properties.setProperty("device_timestamp", Long.toString(System.currentTimeMillis()));
			properties.putAll(getCommonProperties(getRequestType().getOperation()));
		}

		// ip1 and username are set for every request type; an empty agent id array throws
		// ArrayIndexOutOfBoundsException here.
		String[] ips = getPdcStatsContext().getAgentIds();
		properties.setProperty("ip1", ips[0]);
		properties.setProperty("username", getPdcStatsContext().getUsername());

		properties.setProperty("ep_statusfile", getSubJobId() + "_status.txt");
		properties.setProperty("ep_resultsfile", getSubJobId() + "_results.txt");

		return properties;
	}

	/**
	 * Returns null when the device type is not native or the request type is not test connection,
	 * performance, miniprobe or probe, so callers must handle null; discovery gets no extra
	 * properties here.
	 */
	public Properties getAdditionalPropertiesForNative() {
		if (TaskRequestUtil.isNativeDevice(getPdcStatsContext().getDeviceId().getDeviceType())) {
			if (RequestType.TESTCONNECTION == getRequestType()) {
				return getXIVTestConnectionProperties();
			} else if (RequestType.PERFORMANCE == getRequestType()) {
				return getXIVPerformanceProperties();
			} else if (RequestType.MINIPROBE == getRequestType()) {
				return getXIVEventCollectionProperties();
			} else if (RequestType.PROBE == getRequestType()) {
				return getXIVProbeProperties();
			} else
				return null;
		} else
			return null;
	}

	/**
	 * Shared keys: debug level MAX when debug tracing is on, else MIN; a trace log named from the
	 * sub-job id, e.g. 42_trace.log for id 42; the first agent id; the username; and the given
	 * operation name.
	 */
	private Properties getCommonProperties(String operation) {

		Properties props = new Properties();

		boolean debugEnabled = TRACER.isDebugEnabled();
		String debugLevel = debugEnabled ? "MAX" : "MIN";

		props.setProperty("debug", debugLevel);

		String traceFileName = getSubJobId() + "_trace.log";
		props.setProperty("ep_tracelogfile", traceFileName);

		String[] ips = getPdcStatsContext().getAgentIds();
		props.setProperty("ip1", ips[0]);
		props.setProperty("username", getPdcStatsContext().getUsername());

		props.setProperty("operation", operation);

		return props;
	}

	private String getNativeDeviceCommand() {

		// System types 20, 21 and 22 each map to their own command string; every other value
		// yields the default command.
		if (systemAction.getSystem().getSystemID().getSystemType() == 20) {
			return "emc_unity";
		} else if (systemAction.getSystem().getSystemID().getSystemType() == 21) {
			return "netapp_cdot";
		} else if (systemAction.getSystem().getSystemID().getSystemType() == 22) {
			return "hitachi_vsp";
		} else {
			return "XIV";
		}

	}

	private Properties getXIVPerformanceProperties() {

		// Device types other than 7 get null, which getAdditionalPropertiesForNative passes
		// straight back to its caller.
		if (getPdcStatsContext().getDeviceId().getDeviceType() != 7) {
			return null;
		}

		// The operation depends on the FIRMWARE_VERSION of the component keyed by the system's
		// natural key: a missing property or version, or one below 10.2.4 such as 10.2.3, selects
		// "pm", while 10.2.4 or later keeps "get_perf_stats".
		String op = "get_perf_stats";
	    Map<String, Component> components = this.getSystemAction().getSystem().getComponentsMap();
	    Component component = components.get(this.getTopLevelSystemID().getNaturalKey());
	    String devVersion = null;
	    if (DataModelUtils.containsComponentProperties(component))
	    {
	      PropertyValue propVal = component.getPropertiesMap().get("FIRMWARE_VERSION");
	      devVersion = (propVal == null) ? null : propVal.getStringValue();
	    }
		if (devVersion == null || StatsUtil.compareLevels(devVersion, "10.2.4", TRACER) < 0) {
			op = "pm";
		}

		Properties props = getCommonProperties(op);

		props.setProperty("traceLogging", "true");

		// The second and third agent ids become ip2 and ip3 only when present; a single agent
		// gives neither.
		String[] ips = getPdcStatsContext().getAgentIds();
		if (ips.length > 1) {
			props.setProperty("ip2", ips[1]);
		}
		if (ips.length > 2) {
			props.setProperty("ip3", ips[2]);
		}
	    // Cached module info for this system is merged only for the newer operation, and only when
	    // both the cache entry and its module info are non-null.
	    if ("get_perf_stats".equals(op)) {
	        if ((SystemActionCache.getPerformanceSystemActionInfo(getTopLevelSystemID()) != null) && (SystemActionCache.getPerformanceSystemActionInfo(getTopLevelSystemID()).getModuleInfo() != null)) {
	            props.putAll(SystemActionCache.getPerformanceSystemActionInfo(getTopLevelSystemID()).getModuleInfo());
	        }
	    }
		return props;
	}

	private Properties getXIVTestConnectionProperties() {
		// Test connection runs the "connecttest" operation but reports DEVICE_TASK as "probe".
		String op = "connecttest";

		Properties props = getCommonProperties(op);

		props.setProperty("DEVICE_TASK", "probe");

		return props;
	}

	private Properties getXIVEventCollectionProperties() {
		String op = "collectEvents";

		Properties props = getCommonProperties(op);

		String[] ips = getPdcStatsContext().getAgentIds();
		if (ips.length > 1) {
			props.setProperty("ip2", ips[1]);
		}
		if (ips.length > 2) {
			props.setProperty("ip3", ips[2]);
		}

		return props;
	}

	private Properties getXIVProbeProperties() {
		// Unlike the other builders this holds only ip2 and ip3, with no common keys, so a
		// single-agent probe returns an empty set.
		Properties props = new Properties();

		String[] ips = getPdcStatsContext().getAgentIds();
		if (ips.length > 1) {
			props.setProperty("ip2", ips[1]);
		}
		if (ips.length > 2) {
			props.setProperty("ip3", ips[2]);
		}
		return props;
	}
}
