package com.ibm.srm.utils.logging;

import com.ibm.srm.utils.logging.impl.Tracer;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration for all trace components. 
 *
 */
public enum ComponentType
{
	// Trace component : Trace file name prefix
	LEAK_TRACKER("trace.leaktracker", "traceLeakTracker"),
	
	PERF_MGR("trace.perfmgr", "tracePerfMgr"),
	
	DATABASE("trace.database", "traceDatabase"),
	/**
	 * CASSANDRA shares "trace.database" with DATABASE, so the lookup keeps only the later constant
	 * and getComponentType("trace.database") returns CASSANDRA.
	 */
	CASSANDRA("trace.database", "traceCassandra"),
	
	// Alert related
	ALERTRULES("trace.alertserver.rulestext", "traceAlertRules"),
	
	SCHEDULER("trace.scheduler", "traceScheduler"),
	GROUPS("trace.groups", "traceGroups"),
	
	AGENTLESSSERVER("trace.agentless", "traceAgentless"),
	FABRICSERVER("trace.fabric", "traceFabric"),					// Used for fabric related messages
	
	ANALYTICS("trace.analytics", "traceAnalytics"),					// Used for analytics related messages
	
	AUTOMATION_TEST("trace.automation", "traceAutomation"),
	
	EVENTS("trace.events", "traceEvents"),							// Used for event related messages
	EVENTS_PROFILE("trace.events.profile", "profileTraceEvents"), 
	SNAPSHOTS("trace.snapshots", "traceSnapshots"),					// Used for snapshot related messages
	
	CALL_HOME_CONSUMER("trace.callhome", "traceCallhome"),
    
	EVENT_LISTENER_CALLHOME("trace.eventlistenercallhome", "traceEventListenerCallHome"),
	
	DATA_COLLECTOR_MANAGER("trace.datacollector.manager", "traceDataCollectorManager"), 
	REPORT_DATA("trace.reportdata", "traceReportData"),
	
	PERF_DATA_PROCESSOR("trace.perfdataprocessor", "tracePerfDataProcessor"), 
	PERF_DATA_PROCESSOR_PROFILE("trace.perfdataprocessor.profile", "profilePerfDataProcessor"), 
	
	PROBE_DATA_PROCESSOR("trace.probedataprocessor", "traceProbeDataProcessor"), 
	PROBE_DATA_PROCESSOR_PROFILE("trace.probedataprocessor.profile", "profileProbeDataProcessor"),
	
	DATA_COLLECTOR_PROFILE("trace.datacollector.profile", "profileDataCollector"), 
	PERF_REPORT("trace.perfreport", "tracePerformanceReport"), 
	PERF_REPORT_PROFILE("trace.perfreport.profile", "profilePerformanceReport"), 
	DATA_COLLECTOR_AUDIT("trace.datacollector.audit", "auditDataCollector"), 
	DATA_COLLECTOR_TRACE("trace.datacollector", "tracemessage"), 
	
	TIME_SERIES_DATA("trace.timedata", "traceTimeSeriesData"), 
	HTTP_ACCESS("trace.httpaccess", "traceHttpAccess"),
	DATA_RECEIVER("trace.datareceiver", "traceDataReceiver"), 
	DATA_RECEIVER_PROFILE("trace.datareceiver.profile", "profileDataReceiver"),
	
	OBJECT_STORAGE("trace.objectstorage", "traceObjectStorage"),
	KAFKA("trace.kafka", "traceKafka"),
	
	CACHE("trace.cache", "traceCache"), 
	
	TENANT_MANAGEMENT("trace.tenantmanagement", "traceTenantManagement"),
	TENANT_CONFIGURATION("trace.tenantconfiguration", "traceTenantConfiguration"),
	TICKET_MANAGEMENT("trace.ticketmanagement", "traceTicketManagement"),
	GUI("trace.gui", "traceGui"),
	TASK_MANAGER("trace.taskmanager", "traceTaskManager"),
	ALERT_DATA("trace.alertdata", "traceAlertData"),
	MULTISYSTEM_PROCESSOR("trace.multisystemprocessor", "traceMultiSystemProcessor"),
	REPORTS("trace.reports", "traceReports"),
	RECLAMATION("trace.reclamation", "traceReclamation"),
	
	PD_EVT_INTEGRATION("trace.pdevtintegration", "tracePdEvtIntegration"),
	
	ADVANCED_CALL_HOME_PROCESSOR("trace.advancecallhomeprocessor", "traceAdvancedCallHomeProcessor"),
	AIOPS_DATA_PROCESSOR("trace.aiopsdataprocessor", "traceAIOpsDataProcessor"),
	TELEMETRY_DATA_PROCESSOR("trace.telemetrydataprocessor", "traceTelemetryDataProcessor"),
	ADL_EXPORTER("trace.adlexporter", "traceAdlExporter"),
	WARRANTY("trace.warranty", "traceWarranty"),
	;
	
	// Maps trace component to the component type
	private final static Map<String, ComponentType> lookup = new HashMap<String, ComponentType>();
	
	/**
	 * The map is filled here because enum constants are constructed before static fields and
	 * initializers run.
	 */
	static
	{
		// Initialize the lookup table
        for (ComponentType compType : EnumSet.allOf(ComponentType.class))
        {
        	// Later constants overwrite earlier ones with the same trace component, so declaration
        	// order decides which wins.
        	lookup.put(compType.getTraceComponent(), compType);
        }
	}
	
	public static ComponentType getComponentType(String traceComponent)
	{
		// Returns null for an unknown or null trace component; callers must check for it.
		return lookup.get(traceComponent);
	}

	// Trace component name for this component type
	private final String traceComponent;
	
	// Trace file name prefix
	private final String traceFileNamePrefix;
	
	// 'tracer' associated with this component type 
	private Tracer tracer = null;
	
	/**
	 * Constructor
	 * 
	 * @param traceComponent Trace component
	 * @param traceFileNamePrefix Trace file name prefix
	 */
	private ComponentType(String traceComponent, String traceFileNamePrefix)
	{
		this.traceComponent = traceComponent;
		this.traceFileNamePrefix = traceFileNamePrefix;
	}
	
	/**
	 * Returns trace component name for this component type.  
	 * 
	 * @return The trace component; For ex: "trace.kafka", "trace.datareceiver"
	 */
	public String getTraceComponent()
	{
		return traceComponent;
	}
	
	/**
	 * Returns trace file name prefix for this component type. 
	 * 
	 * @return The trace file name prefix  
	 */
	public String getTraceFileNamePrefix()
	{
		return traceFileNamePrefix;
	}
	
	/**
	 * Returns 'tracer' associated with this component type
	 * 
	 * @return (Tracer)
	 */
	protected Tracer getTracer()
	{
		return tracer;
	}
	
	/**
	 * Sets 'tracer' to be associated with this component type
	 * 
	 * @param tracer
	 */
	protected void setTracer(Tracer tracer)
	{
		// The tracer is a mutable field on a shared enum constant, so every user of this constant
		// sees the last tracer set.
		this.tracer = tracer;
	}
}
