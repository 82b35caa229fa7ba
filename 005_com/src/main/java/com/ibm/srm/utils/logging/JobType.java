/*
 * Enumerates the kinds of job whose logs are written, giving each its log component key, trace
 * component key, log file name prefix, resource bundle name and whether the device name goes into
 * the log file name. A static map resolves a trace component string back to its constant. Each
 * constant also carries a mutable map from job run id to its Tracer. An enum constant exists once
 * per class loader, so that map is shared by every caller that reaches the constant.
 */
package com.ibm.srm.utils.logging;

import com.ibm.srm.utils.logging.impl.Tracer;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum JobType
{
	/**
	 * Arguments are, in order: log component, trace component, log file name prefix, resource
	 * bundle, and whether the device name is required in the log file name. Every constant here
	 * passes the same resource bundle name.
	 */
	OTHER("log.job", "trace.job", "Job", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	PING("log.ping", "trace.ping", "Ping", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	PROBE("log.probe", "trace.probe", "Probe", "com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	QUOTA("log.quota", "trace.quota", "Quota", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	AGGREGATE("log.aggregator", "trace.aggregator", "Aggregator", "com.ibm.tpc.discovery.resources.JobLoggingTMS",
			false),
	DISCOVERY("log.discovery", "trace.discovery", "Discovery", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	REPORT("log.report", "trace.report", "Report", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	NAS_DISCOVERY("log.nasdiscovery", "trace.nasdiscovery", "NASDiscovery",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	SCRIPT("log.script", "trace.script", "Script", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	NETAPP_QUOTA("log.netappquota", "trace.netappquota", "NetAppQuota", "com.ibm.tpc.discovery.resources.JobLoggingTMS",
			false),
	FS_EXTENSION("log.fsextension", "trace.fsextension", "FSExtension", "com.ibm.tpc.discovery.resources.JobLoggingTMS",
			false),
	UPGRADE("log.upgrade", "trace.upgrade", "Upgrade", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	BACKUP("log.backup", "trace.backup", "Backup", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	CIMOM_DISCOVERY("log.cimomdiscovery", "trace.cimomdiscovery", "CIMOMDiscovery",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	SNMP_DISCOVERY("log.snmpdiscovery", "trace.snmpdiscovery", "SNMPDiscovery",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	NETWARE_DISCOVERY("log.netwarediscovery", "trace.netwarediscovery", "NetwareDiscovery",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	DISK_JOBS("log.disk", "trace.disk", "Disk", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	FABRIC_JOBS("log.fabric", "trace.fabric", "Fabric", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	/**
	 * PM_JOBS, PERF_SUBSYSTEM_MONITOR and PERF_FABRIC_MONITOR share the same log component, trace
	 * component and prefix but differ in deviceNameRequired, so getJobType can return only one of
	 * them for "trace.perfmon".
	 */
	PM_JOBS("log.perfmon", "trace.perfmon", "PerfMon", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	TAPE_JOBS("log.tape", "trace.tape", "Tape", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	API_JOBS("log.api", "trace.api", "API", "com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	MIGRATION("log.migration", "trace.migration", "Migration", "com.ibm.tpc.discovery.resources.JobLoggingTMS",
			false),
	PERF_SUBSYSTEM_MONITOR("log.perfmon", "trace.perfmon", "PerfMon",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	PERF_FABRIC_MONITOR("log.perfmon", "trace.perfmon", "PerfMon", "com.ibm.tpc.discovery.resources.JobLoggingTMS",
			true),
	TSM_DISCOVERY("log.tsmdiscovery", "trace.tsmdiscovery", "TSMDiscovery",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	SERVER_DISCOVERY("log.serverdiscovery", "trace.serverdiscovery", "ServerDiscovery",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	RU_PROBE("log.rollupprobe", "trace.rollupprobe", "RollupProbe", "com.ibm.tpc.discovery.resources.JobLoggingTMS",
			false),
	PLANNER_JOB("log.planner", "trace.planner", "Planner", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	VMWARE_DISCOVERY("log.vmwarediscovery", "trace.vmwarediscovery", "VMWareDiscovery",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	RRR_SCHEDULE("log.resourceretention", "trace.resourceretention", "ResourceRetention",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	NA_DEPLOYMENT_SCHEDULE("log.agentdeployment", "trace.agentdeployment", "AgentDeployment",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	ANALYSIS_JOB("log.analysis", "trace.analysis", "Analysis", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	OPTIMIZER_JOB("log.optimizer", "trace.optimizer", "Optimizer", "com.ibm.tpc.discovery.resources.JobLoggingTMS",
			false),
	SRA_MIGRATION("log.agentmigration", "trace.agentmigration", "AgentMigration",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	STORAGE_MIGRATE_TO_VIRT("log.storagemigration", "trace.storagemigration", "StorageMigration",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	STORAGE_MIGRATE_TO_VIRT_EXECUTION("log.storagemigrationexecution", "trace.storagemigrationexecution",
			"StorageMigrationExecution", "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	SCHEDULE_BALANCER("log.schedulebalancer", "trace.schedulebalancer", "ScheduleBalancer",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	EMAIL_REPORT("log.emailreport", "trace.emailreport", "EmailReport", "com.ibm.tpc.discovery.resources.JobLoggingTMS",
			false),
	PROVISIONING("log.provisioning", "trace.provisioning", "Provisioning",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", true),

	OPTIMIZATION_ANALYSIS("log.optimizationanalysis", "trace.optimizationanalysis", "OptimizationAnalysis",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	TIERING_ANALYSIS("log.tieringanalysis", "trace.tieringanalysis", "TieringAnalysis",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	OPTIMIZATION_EXECUTION("log.optimizationexecution", "trace.optimizationexecution", "OptimizationExecution",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	OPTIMIZATION_CANCELATION("log.optimizationcancelation", "trace.optimizationcancelation", "OptimizationCancelation",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	BALANCE_ANALYSIS("log.balanceanalysis", "trace.balanceanalysis", "BalanceAnalysis",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	TRANSFORMS("log.transform", "trace.transform", "Transform", "com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	
	VOLUME_RECLAMATION_ANALYSIS("log.volumereclamation", "trace.volumereclamation", "VolumeReclamation",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	TIER_PLANNING_ANALYSIS("log.tierplanning", "trace.tierplanning", "TierPlanning",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", true),

	EVENT_COLLECTION("log.eventcollection", "trace.eventcollection", "EventCollection",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	TEST_CONNECTION("log.testconnection", "trace.testconnection", "TestConnection",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	SNMP_ZONE_CONTROL("log.snmpzonecontrol", "trace.snmpzonecontrol", "SNMPZoneControl",
			"com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	GET_IP("log.getip", "trace.getip", "GetIP",  "com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	GET_USERS("log.getusers", "trace.getusers", "GetIP",  "com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	MINI_PROBE("log.miniprobe", "trace.miniprobe", "MiniProbe",  "com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	JOB_LAUNCHER("log.joblauncher", "trace.joblauncher", "JobLauncher",  "com.ibm.tpc.discovery.resources.JobLoggingTMS", false),
	GET_LOGS("log.getLogs", "trace.getLogs", "GetLogs",  "com.ibm.tpc.discovery.resources.JobLoggingTMS", true),
	SEND_LOGS("log.sendLogs", "trace.sendLogs", "SendLogs",  "com.ibm.tpc.discovery.resources.JobLoggingTMS", true);


	private final String logComponent;
	private final String traceComponent;
	private final String logFileNamePrefix;
	private final String resourceBundle;
	private final boolean deviceNameRequired;
	/**
	 * Per-constant state, not a constant. It starts as a ConcurrentHashMap so concurrent job runs
	 * can add and remove tracers without extra locking. setJobRunToTracerMap can replace it with
	 * any map, after which thread-safety depends on the map the caller supplied.
	 */
	private Map<String, Tracer> jobRunToTracerMap = new ConcurrentHashMap<>();

	/**
	 * Written only in the static block below and only read afterwards. Class initialization
	 * completes before another thread can use the class, so later plain HashMap reads see the full
	 * contents.
	 */
	private static final Map<String, JobType> lookup = new HashMap<>();
	/**
	 * Enum static initializers run after all constants are constructed, so the constructor cannot
	 * use lookup, but this block sees every constant.
	 */
	static
	{
		// EnumSet.allOf iterates in declaration order, so where several constants share a trace
		// component the last one declared overwrites the earlier ones: "trace.perfmon" ends up
		// mapped to PERF_FABRIC_MONITOR, not PM_JOBS or PERF_SUBSYSTEM_MONITOR.
		for (JobType jobType : EnumSet.allOf(JobType.class))
		{
			lookup.put(jobType.getTraceComponent(), jobType);
		}
	}

	private JobType(String logComponent, String traceComponent,
			String logFileNamePrefix, String resourceBundle, boolean deviceNameRequired)
	{
		this.logComponent = logComponent;
		this.traceComponent = traceComponent;
		this.logFileNamePrefix = logFileNamePrefix;
		this.resourceBundle = resourceBundle;
		this.deviceNameRequired = deviceNameRequired;
	}

	public String getLogComponent()
	{
		return this.logComponent;
	}

	public String getTraceComponent()
	{
		return this.traceComponent;
	}

	public String getLogFileNamePrefix()
	{
		return this.logFileNamePrefix;
	}

	public String getResourceBundle()
	{
		return this.resourceBundle;
	}

	/**
	 * @return True if the device Name should be printed as part of the log file name.
	 */
	public boolean isDeviceNameRequired()
	{
		return this.deviceNameRequired;
	}

	public static JobType getJobType(String traceComponent)
	{
		// Returns null for any string no constant uses, including null itself, since HashMap
		// allows a null lookup and no null key was stored. Matching is exact and case-sensitive,
		// so "trace.Probe" does not find PROBE.
		return lookup.get(traceComponent);
	}

	/**
	 * @return A map of jobRunId to Tracer.
	 */
	public Map<String, Tracer> getJobRunToTracerMap()
	{
		// Returns the live map, not a copy, so entries added or removed through it change what
		// every other user of this constant sees.
		return this.jobRunToTracerMap;
	}

	/**
	 * Set the map of jobRunId to Tracer for the job type.
	 */
	public void setJobRunToTracerMap(Map<String, Tracer> jobRunToTracerMap)
	{
		// Replaces the map for every user of this constant. Anyone still holding the previous map
		// keeps that reference and will not see entries added to the new one.
		this.jobRunToTracerMap = jobRunToTracerMap;
	}
}
