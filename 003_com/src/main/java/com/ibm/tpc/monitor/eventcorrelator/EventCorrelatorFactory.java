/*
 * Turns device and monitoring signals into TPC events: SNMP traps, XML inband notifications, CIM
 * indications, disk-manager API events and discovery callbacks. startup builds the SNMP monitor,
 * the JMS factory and message template, one generic and several profile-specific CIM event
 * processors with their registrators, and starts the shared event-processor and status-propagation
 * threads; shutdown tears these down in roughly reverse order. Discovery code calls the handle*
 * methods, which map a database table name to a device type and then either publish an event at
 * once or queue it under a process id until handleModelUpdate hands the batch to
 * TPCEventProcessor. Several maps shared between threads are guarded by synchronized methods or by
 * locking the map itself.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Agent;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.Alias2member;
import com.ibm.tpc.infrastructure.database.objects.BackendController;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.objects.Disk;
import com.ibm.tpc.infrastructure.database.objects.DiskGroup;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Fabric2switch;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Hypervisor2VmwareDataSource;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Node2hba;
import com.ibm.tpc.infrastructure.database.objects.Pe2node;
import com.ibm.tpc.infrastructure.database.objects.PhyPe;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Port2port;
import com.ibm.tpc.infrastructure.database.objects.QuotaDefinition;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.infrastructure.database.objects.VmwareVm2Hypervisor;
import com.ibm.tpc.infrastructure.database.objects.WcacheClient;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.ZoneMember;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.history.snapshot.Snapshot;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.monitor.CIMOMEventProcessor;
import com.ibm.tpc.monitor.CIMOMRegistrator;
import com.ibm.tpc.monitor.DataSource;
import com.ibm.tpc.monitor.NAPIEventProcessor;
import com.ibm.tpc.monitor.SMIS11ArrayProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11BladesSubProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11BlockServicePackageSubProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11FCTargetPortSubProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11FabricProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11MaskingMappingSubProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11MultipleComputerSystemSubProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11NASHeadProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11StorageMediaLibraryProfileEventProcessor;
import com.ibm.tpc.monitor.SMIS11StorageVirtualizerProfileEventProzessor;
import com.ibm.tpc.monitor.SMIS11SwitchProfileEventProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.AgentEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.BackendControllerAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMOMEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.DataPathAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceOperationalStatusChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceStateChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.DiskDriveAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.DiskGroupAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.DiskMgrAgentEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.EntityEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.ExportAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.ExtentAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.ExternalEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.Fabric2SwitchAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.FabricAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.FabricPortAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.FilesystemAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.Hba2NodeAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.HbaAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.HostAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.IPTargetEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.InbandEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.JobEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.LogicalDiskAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.NasFilesetAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.NewDeviceEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NewRelationshipEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NodeAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.Pe2NodeAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.PerEntAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.PerfAgentFailedEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.PerfCollectionFailedEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.PerfConfigDataChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.PerfThresholdEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.PoolAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.PoolThresholdEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.Port2PortAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.PropertyChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.QuotaAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.RelationshipStateChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.SNMPTrapEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.SVCNodeAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.StorageSystemAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.Switch2PortAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.SwitchAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.SwitchBladeAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType;
import com.ibm.tpc.monitor.eventcorrelator.data.VolumeAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.WcacheClientAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.Zone2AliasAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.Zone2MemberAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.ZoneAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.ZoneAlias2MemberAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.ZoneAliasAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.ZoneMemberAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.ZonesetAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.data.Zset2ZoneAlertPopulator;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.DataManager;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.ExtractEventFailedException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.InbandChangeEventExtractor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.SanDataManager;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.SmartEvent;
import com.ibm.tpc.monitor.snmp.EventFilter;
import com.ibm.tpc.monitor.snmp.SnmpMonitor;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ICallback;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.event.data.SANEventUtil;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IEventCorrelatorFactory;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.InstantiationFailedException;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.PostEventFailedException;
import com.syrerio.snmp.SnmpTrap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TopicPublisher;

import org.sblim.cimclient.internal.wbem.indications.CIMEvent;

/**
 * One object fills every role listed here, so the same instance is passed as "this" to the SNMP
 * monitor, the CIM and disk-manager processors and the processor threads, and each of them calls
 * back into it.
 */
public class EventCorrelatorFactory implements IEventCorrelatorFactory,
		IEventMonitorService, IService, ICliDispatcher, ICallback {

	// *************************************
	// Class members
	// *************************************
	public static ILogger msgLogger = null;
	/**
	 * Both loggers start null and are filled by the static initializer further down, which runs
	 * after these field initializers in textual order, so they are set once class initialization
	 * completes.
	 */
	public static ILogger traceLogger = null;
	/** The process tracer that the SMI-S event processing writes to. */
	public static ITracer ecfTracer = LogAndTraceManager.getProcessTracer();
	/**
	 * Passed as the class argument of most trace entry, exit and exception records in this class.
	 */
	static final String className = EventCorrelatorFactory.class.getName();
	
	/**
	 * Holds the command-line messages used by dispatch and is loaded once, with the default
	 * locale, during class initialization; ResourceBundle.getBundle throws
	 * MissingResourceException if the bundle is absent, which would make class initialization
	 * fail.
	 */
	static ResourceBundle rb = ResourceBundle.getBundle(
			"com.ibm.tpc.monitor.eventcorrelator.resources.EventFilterResources", Locale.getDefault());//$NON-NLS-1$

	// ***********************************
	// Instance members
	// ***********************************
	private Status status = null;

	/**
	 * Returned by getName and used as the registration name when startup registers for
	 * configuration callbacks.
	 */
	public static final String SERVICE_NAME = "SANEventCorrelatorFactory"; //$NON-NLS-1$
	/**
	 * Created by createFactoryAndTemplate, used by publish to build publishers and messages, and
	 * closed at the end of shutdown; publish tries to rebuild it when it is still null.
	 */
	private Factory tesFactory = null;
	/**
	 * Set near the end of startup; until then postEvent passes null to the XML extractor.
	 */
	private DataManager dataManager = null;
	/**
	 * Set first thing in shutdown; the three post* entry points test it and drop new events once
	 * it is true.
	 */
	boolean shutdownRequested = false;
	/**
	 * Created and initialized in startup, restarted by propCallback when the trap port property
	 * changes, and set to null by shutdown.
	 */
	private SnmpMonitor snmpMonitor = null;
	/**
	 * Singleton taken from NAPIEventProcessor in startup; propCallback also reads its thread pool
	 * to decide whether pool settings changed.
	 */
	private NAPIEventProcessor napiMonitor = null;
	/**
	 * Receives CIMOMs for which addDataSourceToEventProcessor chooses generic indication handling
	 * instead of the profile-specific processors below.
	 */
	private CIMOMEventProcessor genericCimMonitor = null;

	/**
	 * Each profile processor below gets its own registrator on its own queue in startup;
	 * addDataSourceToEventProcessor and removeDataSourceToEventProcessor pick among them by the
	 * profile and subprofile names stored for a CIMOM's namespaces.
	 */
	private SMIS11SwitchProfileEventProcessor switchProfileMonitor = null;
	private SMIS11FabricProfileEventProcessor fabricProfileMonitor = null;
	private SMIS11BladesSubProfileEventProcessor bladesSubProfileMonitor = null;
	private SMIS11ArrayProfileEventProcessor arrayProfileMonitor = null;
	private SMIS11BlockServicePackageSubProfileEventProcessor blockServicePackageMonitor = null;
	private SMIS11FCTargetPortSubProfileEventProcessor fcTargetPortSubProfileMonitor = null;
	private SMIS11MaskingMappingSubProfileEventProcessor maskingMappingSubProfileMonitor = null;
	private SMIS11MultipleComputerSystemSubProfileEventProcessor multipleComputerSystemSubProfileMonitor = null;
	private SMIS11NASHeadProfileEventProcessor nASHeadEventProfileMonitor = null;
	private SMIS11StorageMediaLibraryProfileEventProcessor storageMediaLibraryProfileMonitor = null;
	private SMIS11StorageVirtualizerProfileEventProzessor storageVirtualizerProfileMonitor = null;

	/**
	 * One publisher per event class name, created lazily by publish and closed by
	 * closeAllPublishers.
	 */
	Hashtable<String, TopicPublisher> publisherList = new Hashtable<String, TopicPublisher>();
	/**
	 * Built by createFactoryAndTemplate with the domain ID and publisher ID properties, and handed
	 * to every new publisher.
	 */
	private Message template = null;

	/**
	 * Entity events waiting for handleModelUpdate, one vector per process id; handleModelUpdate
	 * removes a process id's vector when it takes the batch.
	 */
	private Hashtable<String, Vector<EntityEvent>> events = new Hashtable<String, Vector<EntityEvent>>();
	/**
	 * Datapath events that arrive once a process id already has events in memory are serialized to
	 * a file instead; this map holds that file and the next one holds its open stream, and both
	 * are removed together in handleModelUpdate.
	 */
	private Hashtable<String, File> eventsInFile = new Hashtable<String, File>();
	/**
	 * Kept open between writes so later datapath events append to the same serialized stream.
	 */
	private Hashtable<String, ObjectOutputStream> eventsInOOS = new Hashtable<String, ObjectOutputStream>();
	/**
	 * Cache from a CIMOM service URL to one of the IS_* source-type constants, filled by
	 * getIndicationSourceType and cleared per CIMOM by deleteIndicationSource.
	 */
	private Map<String, Integer> indicationSources = new HashMap<String, Integer>();
	/**
	 * Both stay null until startup obtains the shared instances, so handleModelUpdate and
	 * addPropagateStatusRequest do nothing before that point.
	 */
	private TPCEventProcessor eventPro = null;
	private PropagateStatus propStat = null;

	/**
	 * Static, so every instance shares one map; the constructor re-puts the built-in entries each
	 * time and register/deregister change the same map.
	 */
	static Hashtable<String, IPopulator> devAlertPopulators = new Hashtable<String, IPopulator>();
	/**
	 * Static map from database table name to the device-type string that every handle* method
	 * switches on; unmapped tables yield null.
	 */
	static Hashtable<String, String> tableToEntityTypeMapping = new Hashtable<String, String>();

	/**
	 * Filled by createCIMOMRegers during startup; shutdown stops each registrator and then sets
	 * this field to null.
	 */
	private HashSet<CIMOMRegistrator> cimomRegers = new HashSet<CIMOMRegistrator>();
	
	/**
	 * Source-type values cached in indicationSources and returned by getIndicationSourceType.
	 */
	public static final Integer IS_SUBSYSTEM = new Integer(2);
	public static final Integer IS_TAPELIBRARY = new Integer(3);
	/**
	 * getIndicationSourceType compares a looked-up type to this constant with !=, a reference
	 * comparison, so only this exact object is treated as "no type" and left out of the cache.
	 */
	public static final Integer IS_NOTHING = new Integer(-1);
	public static final Integer IS_SWITCH = new Integer(1);
	public static String DEFAULT_PROC_ID = "DEVICE_DISCOVERY";  //$NON-NLS-1$
	/**
	 * When true, every handleModelUpdate call writes a warning trace record.
	 */
	public static boolean oldAPIUsed = false;
	
	/**
	 * Property group for the event monitor service.
	 */
	public static final String PROPERTY_GROUP = "MonitorService"; //$NON-NLS-1$
	
	/**
	 * Property for the number of CIMOM registrators to be used by {@link CIMOMRegistrator}.
	 */
	public static final String PROPERTY_NUM_CIMOM_REGISTRATORS = "NumCIMOMRegistrators"; //$NON-NLS-1$
	
	
	/**
	 * Adds to the static map, so the populator is visible to all instances; an existing entry for
	 * the same device type is replaced, and a later constructor call re-installs the built-in
	 * populator for any built-in key.
	 */
	public synchronized void registerAlertPopulator(String deviceType, IPopulator alertPopulator) {
		devAlertPopulators.put(deviceType, alertPopulator);
	}

	/**
	 * Removes the entry from the shared static map for all instances; an absent type is a no-op.
	 */
	public synchronized void deregisterAlertPopulator(String deviceType) {
		devAlertPopulators.remove(deviceType);
	}


	static {
		// Instantiate TPC Operation Loggers
		LogConstants.msgLogger = LogManagerFactory.getMessageLogger("san.SanEventCorrelatorFactoryMsgLogger"); //$NON-NLS-1$
		// The static initializer creates the message and trace loggers in LogConstants first and
		// sets the message file before anything is logged.
		LogConstants.traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger"); //$NON-NLS-1$
		LogConstants.msgLogger.setMessageFile(LogConstants.MSG_FILE);
		// Copying the LogConstants loggers here lets code in this class and code using
		// LogConstants write to the same two logger objects.
		EventCorrelatorFactory.msgLogger = LogConstants.msgLogger;
		EventCorrelatorFactory.traceLogger = LogConstants.traceLogger;
	}
	
	/**
	 * Default number of CIMOM registrators.
	 */
	public final static int DEFAULT_NUM_RESOURCES = 5;
	
	/**
	 * Constructor for EventCorrelatorFactory
	 */
	public EventCorrelatorFactory() {
		// Because both maps are static, each new instance re-puts the same table-name and
		// populator entries, replacing the populator objects created by any earlier instance and
		// any registered under the same keys.
		status = new Status(5, 3);
		initTableNameToDeviceTypeMap();
		initDeviceTypeToAlertPopulatorMap();

	}

	/**
	 * Posts an SNMP event to the queue of events for processing.
	 *
	 * @param trap the SNMP trap (including the sender's IP address)
	 */
	public void postSnmpEvent(SnmpTrap trap) {
		// Wraps a trap in an SNMPTrapEvent and queues it through addExternalEvent; nothing is
		// queued after shutdown has been requested, although the entry and exit trace records are
		// still written.
		final String methodName = "postSnmpEvent";
		String eventType = "SNMPTrap";
		String sourceAddress = null;		
		if (EventCorrelatorFactory.traceLogger.isLogging()) {
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName, eventType);
		}

		if (!shutdownRequested) {
			// The trap's agent address, when present, becomes the event source and so part of the
			// delay key built in addExternalEvent.
			if (trap.agentAddr != null){
				sourceAddress = trap.agentAddr.toString();
			}
			
			// Traps without an address all share this fallback source, so in addExternalEvent they
			// collapse onto the single key "UnknownSNMPTrapSourceSNMPTrap".
			if (sourceAddress == null) {
				sourceAddress = "UnknownSNMPTrapSource";
				EventCorrelatorFactory.traceLogger.text(IRecordType.TYPE_WARN, this, methodName, 
						"Received " + eventType + " from " + sourceAddress); //$NON-NLS-1$
			} 

			// SNMP events carry top-level type OTHER, id 0 and category OTHER, unlike the
			// discovery handlers below, whose short overloads default to category MIGRATED.
			ExternalEvent tempEvent = new SNMPTrapEvent(sourceAddress, eventType, trap, TPCEvent.AlertTopLevelType.OTHER , 0 , AlertCat.OTHER);
			// Add the task to the queue
			addExternalEvent(tempEvent);
		}

		if (EventCorrelatorFactory.traceLogger.isLogging()) {
			EventCorrelatorFactory.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Posts a TPC-specific inband event (i.e. indicates device state or property changes) via an XML-formatted string.
	 *
	 * @param xmlEvent the XML-formatted string
	 * @throws PostEventFailedException if the event could not be posted
	 */
	public void postEvent(String xmlEvent) throws PostEventFailedException {
		// Parses an XML notification into SmartEvents and queues one InbandEvent per SmartEvent; a
		// parse failure queues nothing and is reported to the caller as PostEventFailedException.
		final String methodName = "postEvent";
		String eventType = "InbandNotification";
		String sourceAddress = null;		
		if (EventCorrelatorFactory.traceLogger.isLogging()) {
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName, xmlEvent);
		}

		if (!shutdownRequested) {
			// Use the InbandChangeEventExtractor to extract the events from the
			// XML string
			InbandChangeEventExtractor ibcee;
			// Stays null only if extraction throws, and that path leaves the method by throwing,
			// so the loop below always has an array.
			SmartEvent[] events = null;

			try {
				ibcee = new InbandChangeEventExtractor();
				// dataManager is assigned late in startup, so a notification arriving earlier is
				// parsed with a null data manager.
				events = ibcee.extractEvent(dataManager, xmlEvent);

			} catch (ExtractEventFailedException eefe) {
				EventCorrelatorFactory.msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, eefe);
				if (EventCorrelatorFactory.traceLogger.isLogging())
					EventCorrelatorFactory.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, eefe);
				// The original extraction exception is logged here; the exception thrown to the
				// caller is created without it.
				throw new PostEventFailedException();
			}

			// Add the events to the queue
			for (int i = 0; i < events.length; i++) {
				// Create the external event for the inband change
				
				//retrieving the IP address from this SmartEvent Object
				sourceAddress = events[i].getSourceAddress();
				// Each SmartEvent supplies its own source, so one XML string can yield events
				// under several delay keys; missing sources share the fallback
				// "UnknownInbandSource".
				if (sourceAddress == null) {
					sourceAddress = "UnknownInbandSource";
					EventCorrelatorFactory.traceLogger.text(IRecordType.TYPE_WARN, this, methodName, 
							"Received " + eventType + " from " + sourceAddress); //$NON-NLS-1$
				} 
				
				// Only the source and the type reach the queue; the rest of the SmartEvent's
				// content is not passed on here.
				ExternalEvent tempEvent = new InbandEvent(sourceAddress, eventType );

				// Add the task to the queue
				addExternalEvent(tempEvent);
			}
		}
		if (EventCorrelatorFactory.traceLogger.isLogging()) {
			EventCorrelatorFactory.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Posts a CIM indication.
	 *
	 * @param indicationEvent
	 *            the CIM indication
	 */
	public void postIndicationEvent(CIMEvent indicationEvent) {
		// Wraps a CIM indication in a CIMIndicationEvent keyed by the sender's IP address and
		// queues it; any exception while doing so is logged and swallowed, so the caller never
		// sees a failure.
		final String methodName = "postIndicationEvent"; //$NON-NLS-1$
		String eventType = "CIMIndication";

		if (EventCorrelatorFactory.traceLogger.isLogging()) {
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName, eventType);
		}

		if (!shutdownRequested) {
			// Create the external event for the CIM Indication
			try {
				String sourceIP = null;
				InetAddress ia = indicationEvent.getInetAddress();
				if (ia != null)
					sourceIP = ia.getHostAddress();
				// Indications with no known sender share the source "UnknownCIMIndicationSource"
				// and therefore one delay key.
				if (sourceIP == null){
					sourceIP = "UnknownCIMIndicationSource";
					EventCorrelatorFactory.traceLogger.text(IRecordType.TYPE_WARN, this, methodName, 
							"Received " + eventType + " from " + sourceIP); //$NON-NLS-1$
				} 
				ExternalEvent tempEvent = new CIMIndicationEvent(sourceIP,eventType,indicationEvent);
				addExternalEvent(tempEvent);
			} catch (Exception ex) {
				// Errors reach the message log even when tracing is off.
				EventCorrelatorFactory.msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ex);
				if (EventCorrelatorFactory.traceLogger.isLogging())
					EventCorrelatorFactory.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
			}
		}

		if (EventCorrelatorFactory.traceLogger.isLogging()) {
			EventCorrelatorFactory.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Add the specified external event to the event queue.
	 *
	 * @param myEvent an external event to be added to the event queue
	 */
	public synchronized void addExternalEvent(ExternalEvent myEvent) {	
		String ipAddress = myEvent.getSource();
		String eventType = myEvent.getType();
		DelayPostEventThread.addEvent(ipAddress+eventType, myEvent, this);
	}

	/**
	 * Adds an entity event to the event list.
	 *
	 * @param processId process Id which identifies this set of events
	 * @param entityEvent the entity event
	 */
	public synchronized void addEntityEventToEventList(String processId, EntityEvent entityEvent) {
		// Appends an event to the in-memory batch of its process id, except that a datapath event
		// is spilled to a file whenever that process id already has events in memory.
		final String methodName = "addEntityEventToEventList";
		if (EventCorrelatorFactory.traceLogger.isLogging()) {
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] { processId, entityEvent });
		}

		// Null means this is the first event for the process id since the last handleModelUpdate
		// for it.
		Vector<EntityEvent> v = events.get(processId);
		// Example: for process "P", a host event creates the vector; a datapath event that follows
		// finds the vector present and is written to the "Events_P" file. A datapath event that
		// arrives first goes into memory, and later datapath events for "P" go to the file.
		if (entityEvent.getType().equals("datapath")) {
			if (v != null) {
				addEntityEventToEventListFile(processId, entityEvent);
			} else {
				v = new Vector<EntityEvent>();
				v.add(entityEvent);
				events.put(processId, v);
			}
		} else {
			// Events of every other type always go to the in-memory vector, which is created on
			// first use.
			if (v == null)
				v = new Vector<EntityEvent>();
			v.add(entityEvent);
			events.put(processId, v);
		}
		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Serializes one event to the per-process file "Events_" + processId, a path relative to the
	 * working directory; any failure prints a stack trace, is traced, and the event is lost.
	 */
	private synchronized void addEntityEventToEventListFile(String processId, EntityEvent entityEvent) {
		final String methodName = "addEntityEventToEventListFile";
		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName, new Object[] { processId,
					entityEvent });

		try {
			// A stored file means a stream is already open for this process id, so that stream is
			// reused rather than starting a new file.
			File v = eventsInFile.get(processId);
			ObjectOutputStream mOOS = null;
			if (v == null) {
				// createNewFile returns false if the file already exists, and the FileOutputStream
				// opened next truncates it, so a leftover file from an earlier run is overwritten.
				v = new File("Events_" + processId);
				v.createNewFile();
				FileOutputStream mFW = new FileOutputStream(v);
				mOOS = new ObjectOutputStream(mFW);
			} else {
				mOOS = eventsInOOS.get(processId);
			}

			// The event class must be Serializable; otherwise writeObject throws and the catch
			// below drops the event.
			mOOS.writeObject(entityEvent);
			
			// Flushing after each object makes the bytes reach the file before handleModelUpdate
			// takes the stream and closes it.
			mOOS.flush();
			// reset clears the stream's table of objects already written, so each event is written
			// in full and the table does not grow for every event in a long batch.
			mOOS.reset();
			
			// Storing file and stream together keeps them paired for handleModelUpdate, which
			// removes both entries for the same process id.
			eventsInFile.put(processId, v);
			eventsInOOS.put(processId, mOOS);
		} catch (Exception ioEx) {
			// Failures are not rethrown, so addEntityEventToEventList returns normally even when
			// the event could not be written.
			ioEx.printStackTrace();
			if (EventCorrelatorFactory.traceLogger.isLogging())
				EventCorrelatorFactory.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ioEx);
		}

		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	} 

	/**
	 * Brings up the SNMP monitor, JMS publishing, CIM and disk-manager listening, the processor
	 * threads and the data manager, then registers for configuration callbacks; it returns true
	 * only when both the callback registration and the JMS factory and template creation succeed,
	 * and components started earlier keep running when it returns false.
	 */
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public boolean startup() {
		final String methodName = "startup"; //$NON-NLS-1$
		boolean started = false;
		if (EventCorrelatorFactory.traceLogger.isLogging()) {
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// The run status gets one code on entry and another only on full success; this class
		// passes the codes to Status without interpreting them.
		status.setRunStatus(9);

		/* Create snmpMonitor */
		snmpMonitor = new SnmpMonitor(this);
		// This step is outside any try, so an exception here leaves startup before anything else
		// is created.
		snmpMonitor.initialize();

		// The result is checked only at the end, so CIM, disk-manager and thread setup still run
		// when JMS setup failed.
		boolean factoryAndTemplateCreated = createFactoryAndTemplate();

		/* CIMOM event registration support
		 * Start SMI-S style event listening support */
		try{
			// The generic processor is created first and uses the overload that starts several
			// registrators without a queue name.
			genericCimMonitor = new CIMOMEventProcessor(this);
			createCIMOMRegers(genericCimMonitor);
			
			// For each profile processor, createCIMOMRegers starts several registrators only when
			// the processor's queue name equals the default queue name, otherwise exactly one.
			switchProfileMonitor = new SMIS11SwitchProfileEventProcessor(this);
			createCIMOMRegers(switchProfileMonitor, switchProfileMonitor.getQueueName()); 
			
			fabricProfileMonitor = new SMIS11FabricProfileEventProcessor(this);
			createCIMOMRegers(fabricProfileMonitor, fabricProfileMonitor.getQueueName()); 
			
			bladesSubProfileMonitor = new SMIS11BladesSubProfileEventProcessor(this);
			createCIMOMRegers(bladesSubProfileMonitor, bladesSubProfileMonitor.getQueueName()); 
			
			arrayProfileMonitor = new SMIS11ArrayProfileEventProcessor(this);
			createCIMOMRegers(arrayProfileMonitor, arrayProfileMonitor.getQueueName()); 
			
			blockServicePackageMonitor = new SMIS11BlockServicePackageSubProfileEventProcessor(this);
			createCIMOMRegers(blockServicePackageMonitor, blockServicePackageMonitor.getQueueName()); 
			
			fcTargetPortSubProfileMonitor = new SMIS11FCTargetPortSubProfileEventProcessor(this);
			createCIMOMRegers(fcTargetPortSubProfileMonitor, fcTargetPortSubProfileMonitor.getQueueName()); 
			
			maskingMappingSubProfileMonitor = new SMIS11MaskingMappingSubProfileEventProcessor(this);
			createCIMOMRegers(maskingMappingSubProfileMonitor, maskingMappingSubProfileMonitor.getQueueName()); 
			
			multipleComputerSystemSubProfileMonitor = new SMIS11MultipleComputerSystemSubProfileEventProcessor(this);
			createCIMOMRegers(multipleComputerSystemSubProfileMonitor, multipleComputerSystemSubProfileMonitor.getQueueName()); 
			
			nASHeadEventProfileMonitor = new SMIS11NASHeadProfileEventProcessor(this);
			createCIMOMRegers(nASHeadEventProfileMonitor, nASHeadEventProfileMonitor.getQueueName()); 
			
			storageMediaLibraryProfileMonitor = new SMIS11StorageMediaLibraryProfileEventProcessor(this);
			createCIMOMRegers(storageMediaLibraryProfileMonitor, storageMediaLibraryProfileMonitor.getQueueName()); 
			
			storageVirtualizerProfileMonitor = new SMIS11StorageVirtualizerProfileEventProzessor(this);
			createCIMOMRegers(storageVirtualizerProfileMonitor, storageVirtualizerProfileMonitor.getQueueName());

			// First check if any CIMOM exists in the DB
			RegisteredCimom[] cimoms = TPCEventDBAccessor.getAllRegisteredCimoms();
			// Existing CIMOMs are attached only after every processor field above is set, because
			// addDataSourceToEventProcessor dispatches to those fields.
			if (cimoms != null) {
				// Process all CIMOM's have been discovered retrieved from the DB
				if (cimoms.length > 0) {
					for (int i=0; i < cimoms.length; i++) {
						try {

							// Create a data source for each registered cimom and add them to the processor
							DataSource ds = new DataSource(DataSource.TYPE.CIMOM, cimoms[i]);
							// A failure for one CIMOM is caught inside the loop, so the remaining
							// CIMOMs are still attached.
							addDataSourceToEventProcessor(ds);
						} catch (Exception exp) {
							// We skip this one CIMOM if we could not add the source
							exp.printStackTrace();
							if (traceLogger.isLogging())
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exp);
						}
					}
				}
			}
		}catch(Exception exp){
			// An exception thrown while creating processors lands here and skips the rest of this
			// block, leaving later processor fields null and existing CIMOMs unattached.
			exp.printStackTrace();
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exp);
		}

		/* Asynchronous Disk-Manager NAPI event handling */
		napiMonitor = NAPIEventProcessor.getInstance();
		// The disk-manager processor is a singleton, so it is pointed back at this factory before
		// data sources are added.
		napiMonitor.setEventMonitor(this);
		/* Start listening for disk manager events on all registered NAPIs: first get list of NAPI data sources */
		NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs();

		/* Add listener to each NAPI data source */
		for (NAPI n : napis) {
			try {
				DataSource ds = new DataSource(DataSource.TYPE.NAPI, n);
				// A false result from addDataSource is only traced, and the loop moves on to the
				// next NAPI.
				if (!napiMonitor.addDataSource(ds)) {
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "The event listening was not activated for NAPI {0}" + n); //$NON-NLS-1$
				}
			} catch (Exception e) {
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		// start the event processor and propagation status threads
		try {
			// Both threads are started with this factory; a failure is only printed, and startup
			// goes on.
			eventPro = TPCEventProcessor.shareInstance();
			eventPro.start(this);
			propStat = PropagateStatus.shareInstance();
			propStat.start(this);
		} catch(Exception exp) {
			exp.printStackTrace();
		}
		try {
			// The data manager is created after the threads start, so postEvent calls that arrive
			// before this line pass null to the extractor.
			dataManager = SanDataManager.createDataManager();
		} catch (InstantiationFailedException ife) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, ife);
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ife);
		}
				

		// Register for configuration callbacks.
		try {
			// Registration makes the configuration service call propCallback; a failed bind or
			// registration of any kind, including a null proxy, is caught as Throwable below.
			ISANDBParmsServiceR2 confSvc = getConfigServiceProxy();
			confSvc.register("", TPCThreadPoolManager.getConfigDataContext(), null, SERVICE_NAME);//$NON-NLS-1$
		} catch (Throwable t) {
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
			// A registration failure shuts the service down again and returns false.
			this.shutdown();
			return started;
		}

		// Reached only after callback registration succeeded, so a JMS setup failure returns false
		// with every other component still running.
		if (!factoryAndTemplateCreated) {
			return started;
		}
		
		// Only this path sets the completed run status and reports success.
		status.setRunStatus(8);
		started = true;
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return started;
	}

	/**
	 * This routine creates the TES factory and message template.
	 * 
	 * @return true if successful
	 */
	private boolean createFactoryAndTemplate() {
		// Creates the JMS factory and the shared message template and returns false on any
		// exception after logging it; publish also calls it to rebuild a missing factory.
		final String methodName = "createFactoryAndTemplate"; //$NON-NLS-1$
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		
		boolean success = false;
	    
		// If the factory is created but the template step throws, tesFactory stays set while the
		// method returns false.
		try {
			// 1.) Create the factory
			tesFactory = FactoryFactory.createFactory(2, null);
	    
			// 2.) Create the message template, setting the domain ID and publisher ID properties
			template = tesFactory.createMessage(null);
			// Every publisher created later by publish is given this template, so its two string
			// properties describe each published message's source.
			template.setStringProperty("SANDomainID", SANEventUtil.getDomainName()); //$NON-NLS-1$
			template.setStringProperty("publisherID", "com.syrerio.sanmgmt.sanmgr.eventcorrelator.EventCorrelator"); //$NON-NLS-1$ //$NON-NLS-2$
			
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "tesFactory and template were successfully created"); //$NON-NLS-1$
			}
			success = true;
		} catch (Exception e) {
			// Errors are written to the message log even when tracing is off.
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		}
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return success;
	}

	/**
	 * Reads the registrator count from the configuration service each time it is called,
	 * defaulting to DEFAULT_NUM_RESOURCES; example: property value "3" gives three registrators
	 * for the default queue name but still one for any other queue name.
	 */
	private void createCIMOMRegers(CIMOMEventProcessor pCimMonitor, String pQueueName) {
		int numRegers = DEFAULT_NUM_RESOURCES;
		
		// When the configuration service is not bound, the proxy is null and the default count is
		// used.
		ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class); //$NON-NLS-1$
		if (configSvcProxy != null) {
			String mVal = configSvcProxy.getProperty(PROPERTY_NUM_CIMOM_REGISTRATORS, PROPERTY_GROUP);
			if (mVal != null) {
				// A non-numeric value makes Integer.parseInt throw NumberFormatException, which
				// reaches startup's surrounding catch and stops the remaining CIM setup; a value
				// of zero or less starts no registrators for the default queue.
				numRegers = Integer.parseInt(mVal);
			}
		}
		// The queue-name comparison ignores case.
		if (pQueueName.equalsIgnoreCase(CIMOMRegistrator.defaultQueueName)) {
			for(int i=0; i < numRegers; i++) {
				cimomRegers.add(new CIMOMRegistrator(pCimMonitor, pQueueName));
			}
		} else {
			// Any non-default queue gets exactly one registrator whatever the configured count.
			cimomRegers.add(new CIMOMRegistrator(pCimMonitor, pQueueName));
		}
		
	}

	private void createCIMOMRegers(CIMOMEventProcessor pCimMonitor) {
		// Same count lookup as the queue-named overload, so both use one configuration property.
		int numRegers = DEFAULT_NUM_RESOURCES;
		
		ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class); //$NON-NLS-1$
		if (configSvcProxy != null) {
			String mVal = configSvcProxy.getProperty(PROPERTY_NUM_CIMOM_REGISTRATORS, PROPERTY_GROUP);
			if (mVal != null) {
				numRegers = Integer.parseInt(mVal);
			}
		}
		// Every registrator is built without a queue name, so the configured count always applies
		// here.
		for(int i=0; i < numRegers; i++){
			cimomRegers.add(new CIMOMRegistrator(pCimMonitor));
		}
	}

	/**
	 * Create the client proxy for the configuration service
	 * @return the configuration service proxy
	 */
	public ISANDBParmsServiceR2 getConfigServiceProxy() {
		// Returns whatever ServiceRegistry.bindLocal yields, which may be null; startup
		// dereferences the result inside a try that catches Throwable.
		ISANDBParmsServiceR2 configServiceProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
				"ConfigService", ISANDBParmsServiceR2.class);//$NON-NLS-1$

		return configServiceProxy;
	}

	/**
	 * Stops intake first, then SNMP and JMS publishers, then detaches the CIMOMs and stops
	 * registrators, the disk-manager processor, the threads and the JMS factory; it returns true
	 * even when individual steps failed.
	 */
	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean shutdown() {
		final String methodName = "shutdown"; //$NON-NLS-1$
		// Setting the flag before teardown makes the post* methods drop events that arrive while
		// components are being stopped.
		shutdownRequested = true;
		boolean stopped = false;
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		
		// The run status is set to a shutdown code; the code is not interpreted in this class.
		status.setRunStatus(11);
		
		/* Shutdown SnmpMonitor */
		snmpMonitor.shutdown();
		// Clearing the field makes a later propCallback for the trap port fail rather than restart
		// a stopped monitor.
		snmpMonitor = null;

		//Close all the JMS publishers
		closeAllPublishers();
		
		// Publishers are closed before this point and the factory only at the end, so JMS objects
		// are closed before the factory that created them.
		try {
			// First check if any CIMOM exists in the DB
			RegisteredCimom[] cimoms = TPCEventDBAccessor.getAllRegisteredCimoms();
			// The CIMOM list is re-read from the database here, so only CIMOMs registered now are
			// detached.
			if (cimoms != null) {
				// Process all CIMOM's have been discovered retrieved from the DB
				if (cimoms.length > 0) {
					for (int i = 0; i < cimoms.length; i++) {
						try {
							// Add removeListener requests for each registered cimom
							DataSource ds = new DataSource(DataSource.TYPE.CIMOM, cimoms[i]);
							// Each CIMOM is detached on its own; a failure for one is traced and
							// the rest still run.
							removeDataSourceToEventProcessor(ds);
						} catch (Exception exp) {
							// We skip this one CIMOM if we could not remove the source
							exp.printStackTrace();
							if (traceLogger.isLogging())
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exp);
						}
					}
				}
			}
			
			// Give the removeListener requests time to complete
			if(cimoms!=null && cimoms.length>0){
				// The sleep runs only when at least one CIMOM was detached, giving the removal
				// requests time before the registrators stop.
				try {
					// Thread.sleep takes milliseconds, so this waits 30 seconds; an interrupt ends
					// the wait early and is not re-asserted.
					Thread.sleep(30000);
				} catch (InterruptedException e) {
				}
			}	  
			
			// The null check lets a repeated call skip this step, because the set is cleared right
			// after the registrators are stopped.
			if(cimomRegers!=null){
				Iterator i = cimomRegers.iterator();
				while (i.hasNext()){ 
					((CIMOMRegistrator) i.next()).shutdown();
				}
				cimomRegers = null;
			}
		} catch (Exception exp) {
			exp.printStackTrace();
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exp);
		} 

		// Set the CIMOM Monitor instance to null and allow it to be cleaned up by the garbage collector
		genericCimMonitor = null;
		
		/* Asynchronous Disk-Manager NAPI event handling */
		napiMonitor.shutdown();
		// The NAPI singleton is shut down before the reference is cleared.
		napiMonitor = null;

		//Stop the Event processor and property status threads
		if(eventPro!=null)
			eventPro.stop();
		
		// Either thread reference may be null if startup never reached it.
		if(propStat!=null)
			propStat.stop();
		
		//Close the factory
		try {
			// A JMS error while closing the factory is logged and shutdown still reports success.
			tesFactory.close();
		} catch (JMSException je) {
			// If we get a jms exception, we log an error and do not stop processing
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "EvcEventGenerato_tesFactoryCloseFailed");
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, je);
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, je);
		}

		// No earlier failure changes this value.
		stopped = true;

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return stopped;  
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean restore() {
		// Nothing to do here
		return true;
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean remove() {
		// Nothing to do here
		return true;
	}

	@Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
	public boolean saveState() {
		// Nothing to do here
		return true;
	}

	/**
	 * Always returns a single space.
	 */
	public String getStats() {
		// Nothing to do here
		return " "; //$NON-NLS-1$
	}

	public String getName() {
		return SERVICE_NAME;
	}

	/**
	 * Loads the service message bundle for the requested locale on every call.
	 */
	public String getLocalizedName(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle(
				"com.ibm.tpc.resources.ServiceMessages", locale); //$NON-NLS-1$
		return rb.getString("SANEventCorrelatorFactory_Name"); //$NON-NLS-1$
	}

	public String getLocalizedDescription(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle(
				"com.ibm.tpc.resources.ServiceMessages", locale); //$NON-NLS-1$
		return rb.getString("SANEventCorrelatorFactory_Description"); //$NON-NLS-1$
	}

	/**
	 * Builds a new Status on each call, so it does not reflect the run-status codes set in startup
	 * and shutdown.
	 */
	public Status getStatus() {
		return new Status(5, 8);
	}

	public String getVersion() {
		return "5.2.4.1"; //$NON-NLS-1$
	}

	/**
	 * Always returns the same built-in English text.
	 */
	public String getDescription() {
		final String methodName = "getDescription"; //$NON-NLS-1$
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getDescription"); //$NON-NLS-1$
		}
		
		String defaultDescription = "Processes SNMP traps from the SAN and events received from the managed hosts"; //$NON-NLS-1$
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, "getDescription"); //$NON-NLS-1$
		}
		
		return defaultDescription;
	} 

	/**
	 * Sends an event to a JMS topic named after the event's runtime class, creating one publisher
	 * per class on first use; synchronized so the publisher map and lazy factory creation are not
	 * raced.
	 */
	public synchronized void publish(TPCEvent anEvent) {
		final String methodName = "publish"; //$NON-NLS-1$
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, anEvent);
		}

		try {
		    //Create TopicPublisher
			TopicPublisher tesPublisher = null;
			// Example: every CIMOMEvent shares the key and topic name of the CIMOMEvent class,
			// while JobEvent gets its own publisher.
			String key = anEvent.getClass().getName();
			if (publisherList.containsKey(key))
			{
				tesPublisher = publisherList.get(key);
			} else {	
				// A missing factory, left by a failed startup step, is rebuilt here; if that fails
				// the event is dropped and the method returns without its exit trace record.
				if (tesFactory == null) {
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No tesFactory found to create new tesPublisher, trying to create tesFactory now");
					if (!createFactoryAndTemplate()) {
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Failed to create new tesFactory therefor skipping publishing");
						return;
					}
				}
			    //Create Publisher object for TPC event topic for this type of event.
			    tesPublisher = tesFactory.createPublisher(anEvent.getClass().getName(), template);
			    // Only a successfully created publisher is cached; a creation failure leaves no
			    // entry, so the next publish of that class tries again.
			    publisherList.put(key, tesPublisher);
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Created a new publisher for key = " + key);
			}

	        //Create the message
	        Message msg = tesFactory.createMessage(anEvent);

	        //publish
		    tesPublisher.publish(msg);

		} catch (JMSException je) {
			// If we get a jms exception, we log an error and do not stop processing
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, je);
			// JMS and other errors are logged and not rethrown, so callers such as the handle*
			// methods continue as if the event had been sent.
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, je);
		} catch (Exception pe){
		    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, pe);
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pe);
		}

		// This record is written without the isLogging guard and also after a failure was caught
		// above.
		traceLogger.text(IRecordType.TYPE_INFO, this, methodName, 
				"Published TPC Event: " + anEvent.toString()); //$NON-NLS-1$

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}


	/**
	 * Closes every cached publisher one by one, logging each close error and continuing; the
	 * entries stay in publisherList after being closed.
	 */
	public void closeAllPublishers() {
		final String methodName = "closeAllPublishers"; //$NON-NLS-1$
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// The Hashtable enumeration here is not locked against concurrent publish calls.
		Enumeration keys = publisherList.keys();
		while (keys.hasMoreElements()){
			TopicPublisher tmpPublisher = publisherList.get(keys.nextElement());
			try {
				// An error closing one publisher does not stop the others from being closed.
				tmpPublisher.close();
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Closed publisher: " + tmpPublisher.toString()); //$NON-NLS-1$
			} catch (JMSException jmse) {
				// If we get a jms exception, we log an error and do not stop processing
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "EvcEventGenerator_tesPublisherCloseFailed", tmpPublisher.toString()); //$NON-NLS-1$
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, jmse);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, jmse);
			}
		}
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Takes every queued event for one process id, in memory and in its spill file, and hands them
	 * to the event processor as one batch.
	 */
	public synchronized void handleModelUpdate(String procId){
		final String methodName = "handleModelUpdate"; //$NON-NLS-1$
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, procId);
		}
		
		String processId = procId;
		// Only a warning is traced; processing continues as usual.
		if(oldAPIUsed){
			traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "OLD APIs USED!!!!!! NEED CHANGE");
		}
		/*
		 * Request a recheck of the propagation status 
		 * according to the discovered devices 
		 */
		addPropagateStatusRequest(-1,-1);
		
		// If we have some events and the event processor is ready, we start the process
		if (!events.isEmpty() && eventPro!=null) {
			
			// Collect the events for this process
			Vector eventset = new Vector();
			// Vectors and files are taken under separate locks, so events added for this process
			// id after this point start a new batch.
			synchronized (events) {
			
				Vector<EntityEvent> curEvents = events.get(processId);
				if (curEvents != null) {
					// The vector is copied and its entry removed, so the next event for this
					// process id starts a fresh vector.
					eventset.addAll(curEvents);
					// All the events corresponding to this key will be processed
					events.remove(processId);
				}
			}
			
			// Note that the emptiness test just above checks the whole map, not this process id:
			// with only "A" pending, a call for "B" still hands an empty batch for "B" to the
			// processor.
			synchronized (eventsInFile) {
			
				File curEvents = eventsInFile.get(processId);
				if (curEvents != null) {
					eventsInFile.remove(processId);				
					// The File itself, not its contents, is appended after the in-memory events,
					// so the batch mixes EntityEvent objects with at most one File.
					eventset.add(curEvents);
				}
			}
			synchronized (eventsInOOS) {
				// The stream is closed before the batch is handed over, so the file is complete
				// when the processor reads it; a close error is ignored.
				ObjectOutputStream mOOS = eventsInOOS.get(processId);
				if (mOOS != null) {
					eventsInOOS.remove(processId);
					try {
						mOOS.close();
					} catch (Exception e) {
						// no need to do anything here
					}
				}
			}
			
			// Add the events to the event processor to be processed
			eventPro.addEventsToProcess(processId,eventset);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
	}

	/**
	 * Silently does nothing until startup has set the propagation thread; handleModelUpdate uses
	 * the value -1 for both arguments.
	 */
	public void addPropagateStatusRequest(int deviceType, int deviceId) {
		if (propStat != null)
			propStat.addPropagatedStatusRequest(deviceType, deviceId);
	}
	
    /**
     * Publishes a JobEvent of type "status" for the job id and then runs alert handling for the
     * same event object.
     */
    public void handleJobStatus(JobInfo job) {
	   // Add this event to the publisher
        String jobId = job.getJobId();
        // Only the job id is taken from JobInfo.
        JobEvent myEvent = new JobEvent(jobId, "status" ); //$NON-NLS-1$
        publish(myEvent);
        
 		// Process alert population for this event
        TPCEventHandler.handleEventAlert(myEvent);
    }
    
    /**
     * Same publish-then-alert order as handleJobStatus, with the failure details carried in the
     * event.
     */
    public void handlePerfCollectionFailure(String deviceType, String deviceId, String ep, String[] values){
 	   // Add this event to the publisher
        PerfCollectionFailedEvent myEvent = new PerfCollectionFailedEvent(deviceType,deviceId,ep,values);
        publish(myEvent);
        
 		// Process alert population for this event
        TPCEventHandler.handleEventAlert(myEvent);
    }

    /**
     * Publishes and alerts on a configuration change for one device.
     */
    public void handlePerfConfigDataChange(String deviceType, String deviceId){
 	   // Add this event to the publisher
        PerfConfigDataChangeEvent myEvent = new PerfConfigDataChangeEvent(deviceType,deviceId);
        publish(myEvent);
        
 		// Process alert population for this event
        TPCEventHandler.handleEventAlert(myEvent);
    }

	// -------------------------------------------------------------
	// ICliDispatcher interface methods
	// -------------------------------------------------------------

	/**
	 * ICliDispatcher interface method.
	 * This method provides the ability to manage the TPC Event Monitor Service via the
	 * TPC command line.
	 */
    @Authorize(functionGroups=FunctionGroup.TPC_ADMIN)    	
	public String dispatch(String method, String args[]) {
    	
    	// Handles the help, list, add and remove commands, all matched without regard to case;
    	// errors append a message and the usage text, and nothing here throws except
    	// Integer.parseInt on a non-numeric ID.
    	final String methodName = "dispatch";
    	StringBuffer output = new StringBuffer();
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
		}
		
		boolean needHelp = false;
		
		// "help" produces only the usage text.
		if (method.equalsIgnoreCase("help")) { //$NON-NLS-1$
			
			needHelp = true;

        } else if (method.equalsIgnoreCase("list")) { //$NON-NLS-1$
			output.append(EventFilter.list());

		} else if (method.equalsIgnoreCase("add")) { //$NON-NLS-1$
			// An empty argument array is reported as a parameter-count error and followed by the
			// usage text.
			if (args.length == 0) {
				output.append(rb.getString("OutbandChangeAgent.InvalidNumParms"));//$NON-NLS-1$
				needHelp = true;
			} else if (args[0].equalsIgnoreCase("filter")) { //$NON-NLS-1$
				output.append(EventFilter.addFilter(args));
			} else if (args[0].equalsIgnoreCase("address")) { //$NON-NLS-1$
				if (args.length > 2 && Integer.parseInt(args[1]) != 0)
					output.append(EventFilter.addAddress(args));
				else {
					output.append(rb.getString("OutbandChangeAgent.InvalidNumParms"));//$NON-NLS-1$
					needHelp = true;
				}
			} else {
				output.append(rb.getString("OutbandChangeAgent.InvalidCommand"));//$NON-NLS-1$
				needHelp = true;
			}
		} else if (method.equalsIgnoreCase("remove")) { //$NON-NLS-1$
			if (args.length == 0) {
				output.append(rb.getString("OutbandChangeAgent.InvalidNumParms"));//$NON-NLS-1$
				needHelp = true;
			} else if (args[0].equalsIgnoreCase("filter")) { //$NON-NLS-1$
				// "remove filter" needs exactly the filter ID, so ["filter","7"] passes while
				// ["filter","7","x"] is rejected.
				if (args.length == 2 && Integer.parseInt(args[1]) != 0)
					output.append(EventFilter.removeFilter(args));
				else {
					output.append(rb.getString("OutbandChangeAgent.InvalidNumParms"));//$NON-NLS-1$
					needHelp = true;
				}
			} else if (args[0].equalsIgnoreCase("address")) { //$NON-NLS-1$
				// Same rule as "add address": at least one address and a non-zero ID.
				if (args.length > 2 && Integer.parseInt(args[1]) != 0)
					output.append(EventFilter.removeAddress(args));
				else {
					output.append(rb.getString("OutbandChangeAgent.InvalidNumParms"));//$NON-NLS-1$
					needHelp = true;
				}
			} else {
				output.append(rb.getString("OutbandChangeAgent.InvalidCommand"));//$NON-NLS-1$
				needHelp = true;
			}
		} else {
			// Any other command name is rejected and followed by the usage text.
			output.append(rb.getString("OutbandChangeAgent.InvalidCommand"));//$NON-NLS-1$
			needHelp = true;
		}
		
		// The usage text is appended after any error message already written.
		if (needHelp) {	
			output.append(rb.getString("OutbandChangeAgent.help")).append("\n")//$NON-NLS-1$
			.append("list\n")
			.append("add filter [enterprise=<enterprise>] [genericTrap=<number>] [specificTrap=<number>] [<OID>=<value>]*\n") //$NON-NLS-1$
			.append("add address <ID> <ipAddress>*\n") //$NON-NLS-1$
			.append("remove filter <ID>\n") //$NON-NLS-1$
			.append("remove address <ID> <ipAddress>*\n") //$NON-NLS-1$
			.append("\n"); //$NON-NLS-1$
		}
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
		}
		
		return output.toString();
	}
	
    /**
     * Test alerts
     */
   private void testAlerts(){
    	// Drives the handlers with sample zoning data: a zone and a zoneset go through the
    	// attribute-map overload of handleDeviceStateChange as state 1 to 0, their zoneset-to-zone
    	// link follows, then a new fabric-to-switch link, and finally handleModelUpdate hands the
    	// "DISCOVERY" batch to the processor.
    	final String methodName = "testAlerts"; //$NON-NLS-1$
    	
    	String processId01 = "CONTROL";
    	String processId02 = "DISCOVERY";
    	
    	String fabricWWN = "1000006069101555";
    	
    	HashMap zoneMap = new HashMap();
    	HashMap zonesetMap = new HashMap();
		HashMap zset2ZoneMap = new HashMap();
		
		HashMap bAttributes = new HashMap();
		HashMap zone2MemberMap = new HashMap();
		HashMap alias2MemberMap = new HashMap();
		HashMap zone2AliasMap = new HashMap();
    	
    	zoneMap.put("ACTIVE", "true");
    	zoneMap.put("ZONE_ID", "1000");
    	zoneMap.put("ZONE_NAME", "Zone1000");
    	zoneMap.put("FABRIC_WWN", fabricWWN);

    	zonesetMap.put("ACTIVE", "true");
    	zonesetMap.put("ZSET_ID", "2000");
    	zonesetMap.put("ZSET_NAME", "Zoneset2000");
    	zonesetMap.put("FABRIC_WWN", fabricWWN);
    	
    	zset2ZoneMap.put("ZSET_ID", "2000");
    	zset2ZoneMap.put("ZONE_ID", "1000");
    	zset2ZoneMap.put("ZSET2ZONE_ID", "3000");

    	
    	// Zone and zoneset are auto-deleted types, so their maps are attached to the
    	// DeviceStateChangeEvent built for them.
    	handleDeviceStateChange(processId02, Zone.getTablename(), "1000", 1, 0, zoneMap);
    	handleDeviceStateChange(processId02, Zset.getTablename(), "2000", 1, 0, zonesetMap);
    	// Zset2zone is both a link type and an auto-deleted type, so it becomes a
    	// RelationshipStateChangeEvent carrying the map.
    	handleDeviceStateChange(processId02, Zset2zone.getTablename(), "3000", 1, 0, zset2ZoneMap);

    	// This link type makes handleNewDevice queue a NewRelationshipEvent under "DISCOVERY".
    	handleNewDevice(processId02, Fabric2switch.getTablename(), "8400");
    	
		handleModelUpdate(processId02);
    }

	/**
	 * Called by the configuration service after startup registers; only the "user" context and the
	 * thread-pool context are acted on, and all others return at once.
	 */
	public synchronized void propCallback(String propName, String propContext, String newValue) {
		// The thread-pool context is looked up on each call and compared without regard to case.
		String threadpoolContext = TPCThreadPoolManager.getConfigDataContext(); 

		// Ensure name, group != null and appropriate group
		if ((propName == null) || (propContext == null))
			return;
		// Properties in any other context return before the entry trace is written.
		if (!(propContext.equalsIgnoreCase("user")) && //$NON-NLS-1$
			!(propContext.equalsIgnoreCase(threadpoolContext)))
			return;
		
		final String methodName = "propCallback"; //$NON-NLS-1$

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "name=" + propName //$NON-NLS-1$
					+ ", group=" + propContext + ", value=" + newValue); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// SNMP TRAP REGISTRATION callback...
		if (propContext.equalsIgnoreCase("user") && //$NON-NLS-1$
			propName.equalsIgnoreCase("SnmpTrapPort")) { //$NON-NLS-1$

			// restart the SnmpMonitor instance
			snmpMonitor.shutdown();
			// Changing the trap port restarts the SNMP monitor so it uses the new value; this
			// assumes startup created the monitor and shutdown has not cleared it.
			snmpMonitor.initialize();
		}
		
		// The qualifier comparison ignores case: with qualifier "Q", a property named "q.threads"
		// in the thread-pool context re-initializes the pool.
		String qual = EventCorrelatorFactory.this.napiMonitor.getPool().getConfigDataQualifier();
		if (propContext.equalsIgnoreCase(threadpoolContext) &&
			propName.toUpperCase().startsWith(qual.toUpperCase())) {
			
			// re-initialize the event listener threadpool with new parameters
			EventCorrelatorFactory.this.napiMonitor.getPool().initialize();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	* Starts an {@link EventCorrelatorFactory} and waits for events.
	*/
	public static void main(String[] args) {
		// Runs the factory outside the service framework; the empty loop that follows keeps main
		// from returning.
		EventCorrelatorFactory factory = new EventCorrelatorFactory();
		factory.startup();
		
		System.out.println("Waiting for events");
		
		while(true) {
	
		}	
	}

	/**
	 * Uses the defaults: alerts not suppressed, top-level type OTHER, id 0, category MIGRATED.
	 */
	public void handleNewDevice(String processId, String tableName, String autoId)
	{
		handleNewDevice(processId, tableName, autoId, false, TPCEvent.AlertTopLevelType.OTHER , 0 , AlertCat.MIGRATED );		
	}
	
	/**
	 * Alerts are never suppressed through this overload.
	 */
	public void handleNewDevice(String processId, String tableName, String autoId, 
			AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat)
	{
		handleNewDevice(processId, tableName, autoId, false, toplvlType, toplvlID, alertCat);		
	}
	
	// This is the primary (full parameters) version of the method
	public void handleNewDevice(String processId, String tableName, String autoId, boolean suppressAlerts, 
			AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat) 
	{ 
		// Maps the table to a device type and then, depending on the type, queues a relationship
		// or device event, or publishes a CIMOM, IP-target or agent event at once.
		final String methodName = "handleNewDevice";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] {processId, tableName + autoId + (suppressAlerts ? "TRUE" : "FALSE")});
		String deviceType = getDeviceTypeByTableName(tableName);
		String deviceId = autoId;
		// A table with no mapping is only traced; no event is queued or published.
		if (deviceType == null)
		{
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className,
						methodName, "No deviceType mapping for table " + tableName);
		}
		else
		{
			// Create history table partitions for new subsystems and switches
			if( deviceType.equals("subsystem") || deviceType.equals("switch")){ //$NON-NLS-1$ //$NON-NLS-2$
				// The id must be numeric for these two types; Integer.parseInt runs here, outside
				// addDataPartition's try, so a non-numeric id throws out of this method.
				addDataPartition(deviceType, Integer.parseInt(deviceId));
			}

			// For link types suppressAlerts drops the event entirely, while for ordinary devices
			// the flag travels inside the NewDeviceEvent.
			if (isLinkType(deviceType) )
			{
				if(!suppressAlerts){
					NewRelationshipEvent myEvent = new NewRelationshipEvent(deviceType, deviceId, toplvlType, toplvlID, alertCat );
					addEntityEventToEventList(processId, myEvent);
				}
			}
			else {
				// CIMOM, IP-target and agent changes are published directly and never enter the
				// batch that handleModelUpdate collects.
				if(deviceType.equals("cimom")){ //$NON-NLS-1$
					if(!suppressAlerts){
						try {						
							RegisteredCimom om = TPCEventDBAccessor.getCIMOMByID(deviceId);
							DataSource ds = new DataSource(DataSource.TYPE.CIMOM, om);
							// Removing before adding re-registers the CIMOM with the processors
							// chosen from its current namespaces and profiles.
							removeDataSourceToEventProcessor(ds);
							addDataSourceToEventProcessor(ds);
							
							String serverURL = om.getServiceUrl();
							int port = getPortNumber(serverURL);	
							String change = "New CIMOM discovered";
							CIMOMEvent tmpEvent = new CIMOMEvent(serverURL,port,change, toplvlType, toplvlID, alertCat );
				       		publish(tmpEvent);
						}catch (Exception e) {	
							e.printStackTrace();
						}	
					}
				}else if(deviceType.equals("iptarget")){ //$NON-NLS-1$
					// The device id is used as the IP-target address.
					if(!suppressAlerts){
						String type = deviceType;
						String address = deviceId;
						String change = AgentEvent.ADDED;
						IPTargetEvent tmpEvent = new IPTargetEvent(type, address, change, toplvlType, toplvlID, alertCat );
			       		publish(tmpEvent);
					}
				}else if(deviceType.equals("agent")){ //$NON-NLS-1$
					if(!suppressAlerts){
						String GUID = deviceId;
						String agentURL = null;
						// The URL is null here, so getPortNumber returns its 9999 default.
						int port = getPortNumber(agentURL);
						String status = AgentEvent.ADDED;
						DiskMgrAgentEvent tmpEvent = new DiskMgrAgentEvent(GUID, port, status, toplvlType, toplvlID, alertCat );
			       		publish(tmpEvent);
					}
				}else {
					// Every remaining mapped type, such as subsystem or switch, is queued as a
					// NewDeviceEvent for the process id.
					NewDeviceEvent myEvent = new NewDeviceEvent(deviceType, deviceId, toplvlType, toplvlID, alertCat, suppressAlerts);
					addEntityEventToEventList(processId, myEvent);
				}
			}
		} 
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	} 

	/**
	 * Uses the defaults OTHER, 0 and MIGRATED and wraps the call in its own entry and exit trace
	 * records.
	 */
	public void handleDeviceStateChange(String processId, String devTableName, 
			String devAutoId, int oldState, int newState) 
	{
	    final String methodName = "handleDeviceStateChange";
	    if (traceLogger.isLogging())
	    	traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] {processId, devTableName + devAutoId});	
	    handleDeviceStateChange(processId, devTableName, devAutoId, oldState, newState, AlertTopLevelType.OTHER, 0, AlertCat.MIGRATED);	
	    if (traceLogger.isLogging())
	    	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Queues or publishes a state-change event chosen by device type; the table must be mapped,
	 * because the type is dereferenced right away.
	 */
	public void handleDeviceStateChange(String processId, String devTableName, 
			String devAutoId, int oldState, int newState, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat) 
	{
		final String methodName = "handleDeviceStateChange";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] {processId, devTableName + devAutoId});
		// Unlike handleNewDevice, there is no check here for an unmapped table.
		String deviceType = getDeviceTypeByTableName(devTableName);
		String deviceId = devAutoId;
		// Link types become RelationshipStateChangeEvents without any attribute map in this
		// overload.
		if (isLinkType(deviceType))
		{
			RelationshipStateChangeEvent myEvent = new RelationshipStateChangeEvent(deviceType, deviceId, oldState, newState, toplvlType, toplvlID, alertCat );
			addEntityEventToEventList(processId, myEvent);
		} else if(deviceType.equals("cimom")){ //$NON-NLS-1$

			try {
				// Any exception on the CIMOM path, including a failed lookup, is caught and
				// ignored below, so neither the listener change nor the event happens.
				RegisteredCimom om = TPCEventDBAccessor.getCIMOMByID(deviceId);
				DataSource ds = new DataSource(DataSource.TYPE.CIMOM, om);
				// Only a new state of exactly 1 counts as "back to normal"; every other value is
				// handled as "missing".
				if(newState == 1){
					addDataSourceToEventProcessor(ds);	

					String serverURL = om.getServiceUrl();
					int port = getPortNumber(serverURL);	
					String change = "Missing CIMOM changed to normal";
					CIMOMEvent tmpEvent = new CIMOMEvent(serverURL,port,change, toplvlType, toplvlID, alertCat);
		       		publish(tmpEvent);
				}
				else{
					removeDataSourceToEventProcessor(ds);
					// Dropping the cached source type makes getIndicationSourceType query the
					// database again once the CIMOM returns.
					deleteIndicationSource(ds);
					
					String serverURL = om.getServiceUrl();
					int port = getPortNumber(serverURL);	
					String change = "Normal CIMOM changed to missing";
					CIMOMEvent tmpEvent = new CIMOMEvent(serverURL,port,change, toplvlType, toplvlID, alertCat);
		       		publish(tmpEvent);
				}
			}catch (Exception e) {		
			}		
		}else if(deviceType.equals("iptarget")){ //$NON-NLS-1$
			// State 1 publishes ACTIVE and every other value REMOVED.
			if(newState == 1){
				String type = deviceType;
				String address = deviceId;
				String change = AgentEvent.ACTIVE;
				IPTargetEvent tmpEvent = new IPTargetEvent(type, address, change, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}else{
				String type = deviceType;
				String address = deviceId;
				String change = AgentEvent.REMOVED;
				IPTargetEvent tmpEvent = new IPTargetEvent(type, address, change, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}
		}else if(deviceType.equals("agent")){ //$NON-NLS-1$
			String GUID = deviceId;
			String agentUrl = null;
			// With a null URL the port is always 9999.
			int port = getPortNumber(agentUrl);
			if(newState == 1){
				String status = AgentEvent.ACTIVE;
				DiskMgrAgentEvent tmpEvent = new DiskMgrAgentEvent(GUID, port, status, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}else{
				String status = AgentEvent.INACTIVE;
				DiskMgrAgentEvent tmpEvent = new DiskMgrAgentEvent(GUID, port, status, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}
		}else if (deviceType.equals("datapath")){ //$NON-NLS-1$
			DeviceStateChangeEvent myEvent = new DeviceStateChangeEvent(deviceType, deviceId, oldState, newState, toplvlType, toplvlID, alertCat );
			HashMap bAttributes = new HashMap();
			// The map is attached only when the datapath lookup succeeds; otherwise the event
			// carries a null map.
			if(TPCEventDBAccessor.getDataPathData(deviceId, bAttributes)){
				myEvent.setAttributeMap(bAttributes);
			}else{
				myEvent.setAttributeMap(null);
			}
			addEntityEventToEventList(processId, myEvent);
		}else if (deviceType.equals("filesystem")){ //$NON-NLS-1$
			// Filesystem events always carry no attributes.
			DeviceStateChangeEvent myEvent = new DeviceStateChangeEvent(deviceType, deviceId, oldState, newState, toplvlType, toplvlID, alertCat );
			myEvent.setAttributeMap(null);
			addEntityEventToEventList(processId, myEvent);
		} else {
			/* Collect volume data for the alert */
			Hashtable bSnmpValues = new Hashtable();
			// Every remaining type is handled with storage-volume lookups on the device id.
			Hashtable bTecValues = new Hashtable();
			HashMap bArguments = new HashMap();
			// The SNMP and TEC value tables are added only when the volume lookup succeeds.
			if (TPCEventDBAccessor.getSVolumeData(deviceId, bSnmpValues, bTecValues)) {
				bArguments.put("bSnmpValues", bSnmpValues); //$NON-NLS-1$
				bArguments.put("bTecValues", bTecValues); //$NON-NLS-1$
			}
			// Display name and subsystem id are looked up and put whether or not the volume lookup
			// succeeded, so bArguments always holds at least these two keys, possibly with null
			// values.
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageVolumeID(deviceId);
			String bSubsystemId = TPCEventDBAccessor.getSubsystemIDForVolumeID(deviceId);
			DeviceStateChangeEvent myEvent = new DeviceStateChangeEvent(deviceType, deviceId, oldState, newState, toplvlType, toplvlID, alertCat );
			bArguments.put("bDisplayName", bDisplayName); //$NON-NLS-1$
			bArguments.put("bSubsystemId", bSubsystemId); //$NON-NLS-1$
			if (!bArguments.isEmpty())
				myEvent.setAttributeMap(bArguments);
			addEntityEventToEventList(processId, myEvent);
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}
	
	
	/**
	 * Defaults OTHER, 0, MIGRATED and alerts not suppressed.
	 */
	public void handleDevicePropertyChange(String processId, String devTableName, String devAutoId, 
			Hashtable oldValues, Hashtable newValues)
	{
		handleDevicePropertyChange(processId, devTableName, devAutoId, oldValues, newValues, AlertTopLevelType.OTHER, 0, AlertCat.MIGRATED); 
	}
	
	/**
	 * Passes suppressAlerts false to the full version.
	 */
	public void handleDevicePropertyChange(String processId, String devTableName, String devAutoId, 
			Hashtable oldValues, Hashtable newValues, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat)
	{
		// call the full version - this sets suppressAlerts for false
		handleDevicePropertyChange(processId, devTableName, devAutoId, oldValues, newValues, toplvlType, toplvlID, alertCat, false);
	}
	
	/**
	 * Publishes CIMOM, IP-target and agent changes at once and queues a PropertyChangeEvent for
	 * every other type; the table must be mapped, because the type is dereferenced right away.
	 */
	public void handleDevicePropertyChange(String processId, String devTableName, String devAutoId, 
			Hashtable oldValues, Hashtable newValues, AlertTopLevelType toplvlType, int toplvlID, 
			AlertCat alertCat, boolean suppressAlerts) 
	{
		final String methodName = "handleDevicePropertyChange";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] {processId, devTableName + devAutoId});
		String deviceType = getDeviceTypeByTableName(devTableName);
		String deviceId = devAutoId;
		// Unlike handleNewDevice, the CIMOM is added without being removed first.
		if(deviceType.equals("cimom")){ //$NON-NLS-1$
			try { 
				RegisteredCimom om = TPCEventDBAccessor.getCIMOMByID(deviceId);
				DataSource ds = new DataSource(DataSource.TYPE.CIMOM, om);
				// Exceptions on this path are printed and the event is not published.
				addDataSourceToEventProcessor(ds);	

				String serverURL = om.getServiceUrl();
				int port = getPortNumber(serverURL);	
				String change = "CIMOM Property changed.";
				CIMOMEvent tmpEvent = new CIMOMEvent(serverURL,port,change, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}catch (Exception e) {	
				e.printStackTrace();
			}	
		}else if(deviceType.equals("iptarget")){ //$NON-NLS-1$
			String type = deviceType;
			String address = deviceId;
			// IP-target and agent property changes both publish MODIFIED.
			String change = AgentEvent.MODIFIED;
			IPTargetEvent tmpEvent = new IPTargetEvent(type, address, change, toplvlType, toplvlID, alertCat );
       		publish(tmpEvent);
		}else if(deviceType.equals("agent")){ //$NON-NLS-1$
			String GUID = deviceId;
			String agentUrl = null;
			// The agent URL is null, so the port is the 9999 default.
			int port = getPortNumber(agentUrl);
			String status = AgentEvent.MODIFIED;
			DiskMgrAgentEvent tmpEvent = new DiskMgrAgentEvent(GUID, port, status, toplvlType, toplvlID, alertCat );
       		publish(tmpEvent);
		}else{
			// suppressAlerts only reaches the queued PropertyChangeEvent; the three published
			// cases above ignore it.
			PropertyChangeEvent myEvent = new PropertyChangeEvent(deviceType, deviceId, oldValues, newValues, toplvlType, toplvlID, alertCat, suppressAlerts);
			addEntityEventToEventList(processId, myEvent);
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}


	/**
	 * Defaults OTHER, 0 and MIGRATED.
	 */
	public void handleOperationalStatusChange(String processId, String devTableName, String devAutoId,
			int oldStatus, int newStatus)
	{
		handleOperationalStatusChange(processId, devTableName, devAutoId, oldStatus, newStatus, AlertTopLevelType.OTHER, 0, AlertCat.MIGRATED); 
	}
	
	/**
	 * Queues a DeviceOperationalStatusChangeEvent for every device type, including link types and
	 * CIMOMs, with no branching.
	 */
	public void handleOperationalStatusChange(String processId, String devTableName, String devAutoId,
			int oldStatus, int newStatus, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat)
	{
		final String methodName = "handleOperationalStatusChange";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] {processId, devTableName + devAutoId});
		String deviceType = getDeviceTypeByTableName(devTableName);
		String deviceId = devAutoId;
		// An unmapped table passes a null device type into the event.
		DeviceOperationalStatusChangeEvent myEvent = new DeviceOperationalStatusChangeEvent(deviceType, deviceId,
				oldStatus, newStatus, toplvlType, toplvlID, alertCat );
		addEntityEventToEventList(processId, myEvent);
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}

	
	/**
	 * Returns the number after the last colon of a URL, or 9999 when the URL is null or that text
	 * is not a whole number.
	 */
	private int getPortNumber(String serverUrl){
		int port = 9999;
		if(serverUrl!=null){
			try {
				int index = serverUrl.lastIndexOf(":");
				String portString = serverUrl.substring(index+1);
				// With no colon the index is -1, substring(0) returns the whole URL, parsing
				// fails, and the default is kept.
				port = Integer.parseInt(portString);
			}catch (Exception ee) {
				// The parse failure is only printed; callers still get the default.
				ee.printStackTrace();
			}
		}
		return port;
	}

	/**
	 * Returns null for tables not entered by initTableNameToDeviceTypeMap.
	 */
	private String getDeviceTypeByTableName(String tableName)
	{
		return tableToEntityTypeMapping.get(tableName);
	}
	
	/**
	 * These nine relationship types get Relationship* events instead of device events in the
	 * handlers; the type must be non-null.
	 */
	private boolean isLinkType(String deviceType)
	{
		boolean bool = false;
		if (deviceType.equals("fabric2switch") ||
				deviceType.equals("switch2port") ||
				deviceType.equals("pe2node") ||
				deviceType.equals("node2hba") ||
				deviceType.equals("port2port") ||
				deviceType.equals("zset2zone") ||
				deviceType.equals("zone2member") ||
				deviceType.equals("zone2alias") ||
				deviceType.equals("alias2member"))
			bool = true;
		return bool;
	}

	/**
	 * Called by every constructor; Hashtable.put throws NullPointerException on a null key, so
	 * every getTablename used here must return non-null.
	 */
	static void initTableNameToDeviceTypeMap()
	{
		// Several tables may map to one type: both agent tables map to "agent".
		tableToEntityTypeMapping.put(Fabric.getTablename(),"fabric");
		tableToEntityTypeMapping.put(Host.getTablename(),"host");
		tableToEntityTypeMapping.put(Server.getTablename(),"server");
		tableToEntityTypeMapping.put(Switch.getTablename(),"switch");
		tableToEntityTypeMapping.put(Node.getTablename(),"node");
		tableToEntityTypeMapping.put(Port.getTablename(),"port");
		tableToEntityTypeMapping.put(SwitchBlade.getTablename(),"blade");
		tableToEntityTypeMapping.put(PhyPe.getTablename(),
				"pe");
		tableToEntityTypeMapping.put(Hba.getTablename(),
				"hba");
		tableToEntityTypeMapping.put(Zone.getTablename(),
				"zone");
		tableToEntityTypeMapping.put(Zset.getTablename(),
				"zset");
		tableToEntityTypeMapping.put(ZoneMember.getTablename(),
				"zonemember");
		tableToEntityTypeMapping.put(Alias.getTablename(),
				"zonealias");
		tableToEntityTypeMapping.put(StorageSubsystem.getTablename(),
				"subsystem");
		tableToEntityTypeMapping.put(DataPath.getTablename(),
				"datapath");
		tableToEntityTypeMapping.put(StoragePool.getTablename(),
				"storagepool");
		tableToEntityTypeMapping.put(StorageVolume.getTablename(),
				"storagevolume");
		tableToEntityTypeMapping.put(RegisteredCimom.getTablename(),
				"cimom");	
		tableToEntityTypeMapping.put(Disk.getTablename(),"disk");
	// File system tables
		tableToEntityTypeMapping.put(Filesystem.getTablename(),"filesystem");

	// NAS tables
		tableToEntityTypeMapping.put(NasFileset.getTablename(),"sonas_fileset");
		tableToEntityTypeMapping.put(Export.getTablename(),"export");
		tableToEntityTypeMapping.put(QuotaDefinition.getTablename(),"quota");
		tableToEntityTypeMapping.put(LogicalDisk.getTablename(),"sonas_logical_disk");

		tableToEntityTypeMapping.put(WcacheClient.getTablename(),"wcache_client");

	// Tape tables
		tableToEntityTypeMapping.put(BackendController.getTablename(),"tape");
		// BackendController is first put as "tape" just above; the later put at the end of this
		// method replaces it with "backendcontroller", which is the value lookups return.
		tableToEntityTypeMapping.put(TapeDrive.getTablename(),"tapedrive");
		tableToEntityTypeMapping.put(TapeLibrary.getTablename(),"tapelibrary");
		tableToEntityTypeMapping.put(TapeMediaChanger.getTablename(),
				"tapemediachanger");

	// Relationship tables
		tableToEntityTypeMapping.put(Fabric2switch.getTablename(),
				"fabric2switch");
		tableToEntityTypeMapping.put(Switch2port.getTablename(),
				"switch2port");
		tableToEntityTypeMapping.put(Node2hba.getTablename(),
				"node2hba");
		tableToEntityTypeMapping.put(Pe2node.getTablename(),
				"pe2node");
		tableToEntityTypeMapping.put(Port2port.getTablename(),
				"port2port");
		tableToEntityTypeMapping.put(Zset2zone.getTablename(),
				"zset2zone");
		tableToEntityTypeMapping.put(Zone2member.getTablename(),
				"zone2member");
		tableToEntityTypeMapping.put(Alias2member.getTablename(),
				"alias2member");
		tableToEntityTypeMapping.put(Zone2alias.getTablename(),
				"zone2alias");
		
		
		tableToEntityTypeMapping.put(PhysicalVolume.getTablename(), "physicalvolume");
		tableToEntityTypeMapping.put(DiskGroup.getTablename(), "diskgroup");
		tableToEntityTypeMapping.put(StorageExtent.getTablename(), "storageextent");
		
		/* SVC nodes and IP targets */
		tableToEntityTypeMapping.put(Redundancy.getTablename(), "svcnode");
		tableToEntityTypeMapping.put(IpTarget.getTablename(), "iptarget");
		
		/* Agents */
		tableToEntityTypeMapping.put(Agent.getTablename(), "agent"); //$NON-NLS-1$
		// Both agent tables share "agent", so either table takes the agent branch of every
		// handler.
		tableToEntityTypeMapping.put(DeviceAgent.getTablename(), "agent"); //$NON-NLS-1$
	  
		/* VMware */
		tableToEntityTypeMapping.put(Hypervisor2VmwareDataSource.getTablename(), "hypervisor");
		tableToEntityTypeMapping.put(VmwareVm2Hypervisor.getTablename(), "vm");
	  
		// This replaces the earlier BackendController entry, since Hashtable.put overwrites the
		// value for an existing key.
		tableToEntityTypeMapping.put(BackendController.getTablename(),"backendcontroller");

	}
	

	/**
	 * Installs one populator per device type; several mapped types, such as server, disk, cimom,
	 * iptarget, agent, the tape types, hypervisor and vm, get no entry here unless one is
	 * registered later.
	 */
	static void initDeviceTypeToAlertPopulatorMap()
	{
		
		// Each call creates new populator objects, replacing those created by earlier constructor
		// calls.
		devAlertPopulators.put("switch",
				new SwitchAlertPopulator());
		devAlertPopulators.put("blade",
				new SwitchBladeAlertPopulator());
		devAlertPopulators.put("host",
				new HostAlertPopulator());
		devAlertPopulators.put("hba",
				new HbaAlertPopulator());
		devAlertPopulators.put("pe",
				new PerEntAlertPopulator());
		devAlertPopulators.put("node",
				new NodeAlertPopulator());
		devAlertPopulators.put("port",
				new FabricPortAlertPopulator());
		devAlertPopulators.put("fabric2switch",
				new Fabric2SwitchAlertPopulator());
		devAlertPopulators.put("switch2port",
				new Switch2PortAlertPopulator());
		devAlertPopulators.put("pe2node",
				new Pe2NodeAlertPopulator());  
		devAlertPopulators.put("node2hba",
				new Hba2NodeAlertPopulator()); 
		devAlertPopulators.put("port2port",
				new Port2PortAlertPopulator());
		devAlertPopulators.put("fabric",
				new FabricAlertPopulator());
		devAlertPopulators.put("zone",
				new ZoneAlertPopulator());
		devAlertPopulators.put("zset",
				new ZonesetAlertPopulator());
		devAlertPopulators.put("zonemember",
				new ZoneMemberAlertPopulator());
		devAlertPopulators.put("zonealias",
				new ZoneAliasAlertPopulator());
		devAlertPopulators.put("zone2member",
				new Zone2MemberAlertPopulator());
		devAlertPopulators.put("alias2member",
				new ZoneAlias2MemberAlertPopulator());
		devAlertPopulators.put("zone2alias",
				new Zone2AliasAlertPopulator());
		devAlertPopulators.put("zset2zone",
				new Zset2ZoneAlertPopulator());
		devAlertPopulators.put("backendcontroller",
				new BackendControllerAlertPopulator());
		devAlertPopulators.put("physicalvolume",
				new DiskDriveAlertPopulator());
		devAlertPopulators.put("diskgroup",
				new DiskGroupAlertPopulator());
		devAlertPopulators.put("storageextent",
				new ExtentAlertPopulator());
		
		devAlertPopulators.put("storagepool",
				new PoolAlertPopulator());
		devAlertPopulators.put("subsystem",
				new StorageSystemAlertPopulator());
		devAlertPopulators.put("storagevolume",
				new VolumeAlertPopulator());
		devAlertPopulators.put("datapath",
				new DataPathAlertPopulator());
		// svc nodes
		devAlertPopulators.put("svcnode",
				new SVCNodeAlertPopulator());
		devAlertPopulators.put("filesystem",
				new FilesystemAlertPopulator());

		
		// NAS
		devAlertPopulators.put("sonas_fileset",
				new NasFilesetAlertPopulator());
		devAlertPopulators.put("export",
				new ExportAlertPopulator());
		devAlertPopulators.put("quota",
				new QuotaAlertPopulator());
		devAlertPopulators.put("sonas_logical_disk",
				new LogicalDiskAlertPopulator());

		// The keys must match the type strings in the table-name map, or events for that type find
		// no populator in this map.
		devAlertPopulators.put("wcache_client",
				new WcacheClientAlertPopulator());
	}

	/**
	 * Lists the zoning types and datapath, whose events carry the deleted row's attributes in the
	 * attribute-map overload of handleDeviceStateChange; the type must be non-null.
	 */
	private boolean isAutoDeletedType(String deviceType)
	{
		boolean bool = false;
		// Example: a deleted zone or zone2member keeps its attributes, while a deleted
		// fabric2switch link does not.
		if (deviceType.equals("zone") ||
				deviceType.equals("zset") ||
				deviceType.equals("zonemember") ||
				deviceType.equals("zonealias") ||
				deviceType.equals("zset2zone") ||
				deviceType.equals("zone2member") ||
				deviceType.equals("zone2alias") ||
				deviceType.equals("alias2member") ||
				deviceType.equals("datapath"))
			bool = true;
		return bool;
	}

	/**
	 * Defaults OTHER, 0 and MIGRATED; handleDeletedDevice uses the full version instead.
	 */
	public void handleDeviceStateChange(String processId, String devTableName, 
			String devAutoId, int oldState, int newState, HashMap attributeMap) 
	{
		handleDeviceStateChange(processId, devTableName, devAutoId, oldState, newState, attributeMap, AlertTopLevelType.OTHER, 0, AlertCat.MIGRATED); 
	}
	
	/**
	 * Attribute-carrying variant, used mainly for deletions; it can modify the caller's
	 * attributeMap.
	 */
	public void handleDeviceStateChange(String processId, String devTableName, 
			String devAutoId, int oldState, int newState, HashMap attributeMap, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat) 
	{
		final String methodName = "handleDeviceStateChange";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] {processId, devTableName + devAutoId});
		String deviceType = getDeviceTypeByTableName(devTableName);
		String deviceId = devAutoId;
		// Among link types, only the auto-deleted ones get the map.
		if (isLinkType(deviceType))
		{
			RelationshipStateChangeEvent myEvent = new RelationshipStateChangeEvent(deviceType, 
					deviceId, oldState, newState , toplvlType, toplvlID, alertCat );
			if (isAutoDeletedType(deviceType))
			{
				myEvent.setAttributeMap(attributeMap);
			}
			addEntityEventToEventList(processId, myEvent);
		} else if(deviceType.equals("cimom")){ //$NON-NLS-1$
			
			/* CIMOM event registration support */
			try {
				// As in the other overload, any exception on the CIMOM path is silently ignored.
				RegisteredCimom om = TPCEventDBAccessor.getCIMOMByID(deviceId);
				DataSource ds = new DataSource(DataSource.TYPE.CIMOM, om);
				// Only state 1 re-adds the CIMOM; any other value detaches it and clears its
				// cached source type.
				if(newState == 1){
					addDataSourceToEventProcessor(ds);	

					String serverURL = om.getServiceUrl();
					int port = getPortNumber(serverURL);	
					String change = "Missing CIMOM changed to normal";
					CIMOMEvent tmpEvent = new CIMOMEvent(serverURL,port,change, toplvlType, toplvlID, alertCat );
		       		publish(tmpEvent);
				}
				else{
					removeDataSourceToEventProcessor(ds);
					deleteIndicationSource(ds);
					
					String serverURL = om.getServiceUrl();
					int port = getPortNumber(serverURL);	
					String change = "Normal CIMOM changed to missing";
					CIMOMEvent tmpEvent = new CIMOMEvent(serverURL,port,change, toplvlType, toplvlID, alertCat);
		       		publish(tmpEvent);
				}
			}catch (Exception e) {		
			}
			
		}else if(deviceType.equals("iptarget")){ //$NON-NLS-1$
			if(newState == 1){
				String type = deviceType;
				String address = deviceId;
				String change = AgentEvent.ACTIVE;
				IPTargetEvent tmpEvent = new IPTargetEvent(type, address, change, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}else{
				String type = deviceType;
				String address = deviceId;
				String change = AgentEvent.REMOVED;
				IPTargetEvent tmpEvent = new IPTargetEvent(type, address, change, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}
		}else if(deviceType.equals("agent")){ //$NON-NLS-1$
			String GUID = deviceId;
			String agentUrl = null;
			int port = getPortNumber(agentUrl);
			if(newState == 1){
				String status = AgentEvent.ACTIVE;
				DiskMgrAgentEvent tmpEvent = new DiskMgrAgentEvent(GUID, port, status, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}else{
				String status = AgentEvent.INACTIVE;
				DiskMgrAgentEvent tmpEvent = new DiskMgrAgentEvent(GUID, port, status, toplvlType, toplvlID, alertCat );
	       		publish(tmpEvent);
			}
		} else {
			DeviceStateChangeEvent myEvent = new DeviceStateChangeEvent(deviceType, deviceId, 
					oldState, newState , toplvlType, toplvlID, alertCat );
			// For datapath the caller's map gains VOLUME_ID and SV_DISPLAY_NAME, so attributeMap
			// must be non-null here.
			if(deviceType.equals("datapath")){ //$NON-NLS-1$
				String volumeId = TPCEventDBAccessor.getVolumeIDForDataPathID(deviceId);
				String volumeDisplayName = TPCEventDBAccessor.getDisplayNameForStorageVolumeID(volumeId);
				attributeMap.put("VOLUME_ID", volumeId); //$NON-NLS-1$
				attributeMap.put("SV_DISPLAY_NAME", volumeDisplayName); //$NON-NLS-1$
							
			}
			// Datapath and the zoning device types get the map; other types get none unless
			// handled just below.
			if (isAutoDeletedType(deviceType))
			{
				myEvent.setAttributeMap(attributeMap);
			}
			// Fabric events get the map whenever it is non-null, even though fabric is not an
			// auto-deleted type.
			if(myEvent instanceof DeviceStateChangeEvent && myEvent.getType().equals("fabric")){ //$NON-NLS-1$
				if(attributeMap!=null)
					myEvent.setAttributeMap(attributeMap);
			}
			// Every type not handled above is queued, never published.
			addEntityEventToEventList(processId, myEvent);
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	
	/**
	 * Defaults OTHER, 0 and MIGRATED.
	 */
	public void handleDeletedDevice(String processId, String devTableName, 
			HashMap tupleColumns)
	{
		handleDeletedDevice(processId, devTableName, tupleColumns, 
				AlertTopLevelType.OTHER, 0, AlertCat.MIGRATED); 

	}
	
	/**
	 * Turns a deleted row into a state change from 1 to 0, with the row's columns as string
	 * attributes; tables without a known id column only produce a warning.
	 */
	public void handleDeletedDevice(String processId, String devTableName, 
			HashMap tupleColumns, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat)
	{
		final String methodName = "handleDeletedDevice";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] {processId, devTableName});
		// The id column name depends on the table; null means the table is not supported here.
		String autoIdName = determineIdName(devTableName);
		// Stays "-1" when the row lacks the id column.
		String devAutoId = "-1";
		HashMap attributeMap = new HashMap();
		if (autoIdName != null)  
		{
			// Every column is copied, not only the id; example: a Zone row {ZONE_ID:1000,
			// ZONE_NAME:"Zone1000"} gives id "1000" and the map
			// {"ZONE_ID":"1000","ZONE_NAME":"Zone1000"}.
			Iterator it = tupleColumns.keySet().iterator();
			while (it.hasNext()) 
			{
				String name = (String) it.next();
				String value = "";
				// If the value in the HashMap is null, we make the value an empty string
				Object obj = tupleColumns.get(name);
				// Null column values become empty strings, so the map never holds null.
				if(obj != null)
					value = obj.toString();
				if (name.equals(autoIdName))
					devAutoId = value;
				attributeMap.put(name,value);
			}
			// Deletions are always reported as state 1 going to state 0.
			int oldState = 1;
			int newState = 0;
			handleDeviceStateChange(processId, devTableName, devAutoId, oldState, newState, attributeMap,
					toplvlType, toplvlID, alertCat);

		} else { 
			// This warning is written without the isLogging check.
			traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Alerts process not supported for " + devTableName);
		} 
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,devAutoId);
	}



	public void handleDeletedDevice(String processId, String devTableName, 
			HashMap tupleColumns, HashMap entityAttributes)
	{
		handleDeletedDevice(processId, devTableName, tupleColumns, entityAttributes, 
				AlertTopLevelType.OTHER, 0, AlertCat.MIGRATED);
	}
	
	/**
	 * With no extra attributes this simply delegates; otherwise the row's columns are merged with
	 * entityAttributes before the state change.
	 */
	public void handleDeletedDevice(String processId, String devTableName, 
			HashMap tupleColumns, HashMap entityAttributes, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat)
	{ 
		// Null and empty entityAttributes take the same path.
		if(entityAttributes==null || entityAttributes.size()==0){
			handleDeletedDevice(processId, devTableName, tupleColumns, 
					toplvlType, toplvlID, alertCat);

		}else{
			final String methodName = "handleDeletedDevice";
			if (traceLogger.isLogging()){
				traceLogger.entry(IRecordType.TYPE_API, className, methodName,
						new Object[] {processId, devTableName, tupleColumns.toString(), 
						entityAttributes.toString()});
			}
			String autoIdName = determineIdName(devTableName);
			String devAutoId = "-1";
			HashMap attributeMap = new HashMap();
			if (autoIdName != null)  
			{
				Iterator it = tupleColumns.keySet().iterator();
				while (it.hasNext()) 
				{
					String name = (String) it.next();
					String value = "";
					// If the value in the HashMap is null, we make the value an empty string
					Object obj = tupleColumns.get(name);
					if(obj != null) {
						value = obj.toString();
					}
					if (name.equals(autoIdName)) {
						devAutoId = value;
					}
					attributeMap.put(name,value);
				}
				// Added after the columns, so an entity attribute with the same name replaces the
				// column's string value and keeps its original object type.
				attributeMap.putAll(entityAttributes);
				int oldState = 1;
				int newState = 0;
				handleDeviceStateChange(processId, devTableName, devAutoId,
						oldState, newState, attributeMap, toplvlType, toplvlID, alertCat);
			} else {
				traceLogger.text(IRecordType.TYPE_WARN, this, methodName,
						"Alerts process not supported for " + devTableName);
			}
			if (traceLogger.isLogging()){
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						devAutoId);
			}
		}
	}
	
	/**
	 * The argument is compared with table names, so callers pass a table name; it returns null for
	 * any table not listed, such as the switch table.
	 */
	private static String determineIdName(String deviceType) {
		String idName = null;
		// Each supported table maps to the column name that holds its row id.
		if (deviceType.equals(Zone.getTablename())) idName = "ZONE_ID"; //$NON-NLS-1$
		else if (deviceType.equals(Zset.getTablename())) idName = "ZSET_ID"; //$NON-NLS-1$
		else if (deviceType.equals(Zset2zone.getTablename())) idName = "ZSET2ZONE_ID"; //$NON-NLS-1$
		else if (deviceType.equals(Zone2alias.getTablename())) idName = "ZONE2ALIAS_ID"; //$NON-NLS-1$
		else if (deviceType.equals(Zone2member.getTablename())) idName = "ZONE2MEMBER_ID"; //$NON-NLS-1$
		else if (deviceType.equals(Alias.getTablename())) idName = "ALIAS_ID"; //$NON-NLS-1$
		else if (deviceType.equals(ZoneMember.getTablename())) idName = "ZONE_MEMBER_ID"; //$NON-NLS-1$
		else if (deviceType.equals(Alias2member.getTablename())) idName = "ALIAS2MEMBER_ID"; //$NON-NLS-1$
		else if (deviceType.equals(DataPath.getTablename())) idName = "DATA_PATH_ID"; //$NON-NLS-1$
		else if (deviceType.equals(Redundancy.getTablename())) idName = "REDUNDANCY_ID"; //$NON-NLS-1$
		else if (deviceType.equals(Hypervisor2VmwareDataSource.getTablename())) idName = "HYPERVISOR_ID"; //$NON-NLS-1$
		else if (deviceType.equals(VmwareVm2Hypervisor.getTablename())) idName = "VM_ID"; //$NON-NLS-1$
		return idName;
	}
	
	/**
	 * Publishes a PerfCollectionFailedEvent and then hands the raw SNMP, TEC and message values to
	 * alert handling.
	 */
	public void handlePerfCollectionFailure(String deviceType, String deviceId, String ep, Hashtable snmpValues, 
			Hashtable tecValues, Object[] msgValues) {
		final String methodName = "handlePerfCollectionFailure"; //$NON-NLS-1$
		
		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName, 
					new Object[] {deviceType + deviceId});

		// The cast needs msgValues to really be a String[] at run time; an Object[] of other type
		// throws ClassCastException before anything is published.
		PerfCollectionFailedEvent myEvent = new PerfCollectionFailedEvent(deviceType,deviceId,ep,(String[])msgValues);
		publish(myEvent);
		
		// Alert handling gets the value tables directly rather than reading them from the
		// published event.
		TPCEventHandler.handlePMCollectionFailedAlert(deviceType, deviceId, snmpValues, tecValues, msgValues);
		
		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	
	/**
	 * Same publish-then-alert order as the collection failure, with the agent name added.
	 */
	public void handlePerfAgentFailure(String deviceType, String deviceId, String agentName, String ep, Hashtable snmpValues, 
			Hashtable tecValues, Object[] msgValues) {
		final String methodName = "handlePerfAgentFailure"; //$NON-NLS-1$
		
		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName, 
					new Object[] {deviceType + deviceId + agentName});

		// msgValues must be a String[] at run time, as in the collection-failure overload.
		PerfAgentFailedEvent myEvent = new PerfAgentFailedEvent(deviceType,deviceId, agentName, ep,(String[])msgValues);
		publish(myEvent);
		
		TPCEventHandler.handlePMAgentFailedAlert(deviceType, deviceId, agentName, snmpValues, tecValues, msgValues);
		
		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	/**
	 * Publishes a PerfThresholdEvent with condition and severity only; boundary, alert log id,
	 * component id and type reach alert handling alone.
	 */
	public void handlePerfThresholdCondition(String deviceType, String deviceId, short condition, short boundary, 
			int severity, int alertLogId, 
			Hashtable snmpValues, Hashtable tecValues, Object[] msgValues, int compID, short compType){
		final String methodName = "handlePerfThresholdCondition"; //$NON-NLS-1$
		
		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.entry(IRecordType.TYPE_API, className, methodName, 
					new Object[] {deviceType + deviceId + ":" + condition});   //$NON-NLS-1$

		// msgValues must be a String[] at run time.
		PerfThresholdEvent myEvent = new PerfThresholdEvent(deviceType,deviceId, condition, severity, 
				(String[])msgValues);
		publish(myEvent);
		
		TPCEventHandler.handlePMThresholdAlert(deviceType, deviceId, condition, boundary, alertLogId, 
				snmpValues, tecValues, msgValues, compID, compType);

		if (EventCorrelatorFactory.traceLogger.isLogging())
			EventCorrelatorFactory.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	/*
	 * Queues a pool threshold event when the capacity values of a storage pool change.
	 */
	public void handlePoolThresholdCondition(String processId, String devTableName, 
			       String devAutoId, ColumnInfo[] attributeColumnInfo, int chgidx,
			  		Object[] oldValues, Object[] newValues, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat)
	{
		// Queues a PoolThresholdEvent for storage-pool tables and silently ignores every other
		// table; the table must be mapped.
		final String methodName = "handlePoolThresholdCondition";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName,
					new Object[] {processId, devTableName + devAutoId, oldValues, newValues});
		String deviceType = getDeviceTypeByTableName(devTableName);
		String deviceId = devAutoId;

		// Other device types are neither traced nor queued.
		if (deviceType.equals("storagepool")) { //$NON-NLS-1$
			PoolThresholdEvent myEvent =
				new PoolThresholdEvent(deviceType, deviceId, attributeColumnInfo, chgidx, 
					oldValues, newValues, toplvlType, toplvlID, alertCat);
			addEntityEventToEventList(processId, myEvent);
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
}
    
    /**
     * Keyed by service URL, so a second CIMOM with the same URL replaces the first's type; locks
     * the map itself because it is a plain HashMap.
     */
    public void addIndicationSource(CIMOM pCimom, Integer pSourceType) {
        synchronized (indicationSources) {
            indicationSources.put(pCimom.getServiceUrl(), pSourceType);
        }
    }
    
    /**
     * Returns the cached type for a CIMOM or asks the database helper, caching only types other
     * than IS_NOTHING, so unknown CIMOMs are queried again on every call.
     */
    public Integer getIndicationSourceType(CIMOM pCimom) {
        synchronized (indicationSources) {
            // The cache check and a later insert hold the lock separately, so two threads can both
            // query the database for the same URL.
            if (indicationSources.containsKey(pCimom.getServiceUrl())) {
                return indicationSources.get(pCimom.getServiceUrl());
            }
        }
        
        try {
            Integer type = EventCorrelatordDBHelper.determineCimomType(pCimom);   
            // Reference comparison: only the IS_NOTHING object itself is left out of the cache.
            if (type != IS_NOTHING) {
                addIndicationSource(pCimom, type);
            }
            return type;
            
        } catch (SQLException e) {
            // A database error yields IS_NOTHING and is not cached, so the next call retries.
            return IS_NOTHING;
        }
    }
    
    /**
     * Drops the cached type for a CIMOM data source so the next getIndicationSourceType call
     * queries the database; other data-source types are ignored.
     */
    public void deleteIndicationSource(DataSource pDs) {
        if (pDs.getType() == DataSource.TYPE.CIMOM) {
            // For CIMOM data sources the identifier is expected to be a RegisteredCimom.
            RegisteredCimom regCimom = (RegisteredCimom) pDs.getIdentifier();
            synchronized (indicationSources) {
                indicationSources.remove(regCimom.getServiceUrl());
            }
        }
    }
    
	/**
	 * CIMOM event registration support
	 * Add a cimom as a datasouce on the event processor
	 * This is triggered when we make a new CIMOM connection
	 * @param ds
	 * @throws Exception
	 */
	private synchronized void addDataSourceToEventProcessor(DataSource ds) throws Exception
	{
		// Chooses generic or profile-specific indication handling from the CIMOM's namespaces and
		// their stored profiles, then registers the source with each chosen processor; exceptions
		// propagate to the caller.
		final String methodName = "addDataSourceToEventProcessor"; //$NON-NLS-1$
		
		if (traceLogger != null) {
			if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className,  "addDataSourceToEventProcessor", ds);
		}
		
		RegisteredCimom mRegCIMOM = (RegisteredCimom) ds.getIdentifier();
		// The namespace list comes from the database, so the result reflects the CIMOM's current
		// stored namespaces.
		Cimom2namespace[] namespaces = CimomDbAccess.getNamespacesFrmCimomID(mRegCIMOM.getRegCimomId(), traceLogger);
		boolean use_generic_indxns = false;
		// The array is sized from namespaces.length before the null check, so the lookup is
		// expected to return an array.
		int []namespace_ids = new int[namespaces.length];
		if(namespaces != null && namespaces.length > 0) {
			for(int i = 0;i < namespaces.length; ++i){
				namespace_ids[i] = namespaces[i].getCimNamespaceId();
				// A namespace whose name contains the lowercase substring tested here turns
				// generic handling on, but a fabric or switch profile in that same namespace turns
				// it off again.
				if(namespaces[i].getNamespace().indexOf("ibm") >= 0) {  //$NON-NLS-1$
					use_generic_indxns = true;
					String[] profilesArray = CimomDbAccess.getProfilesForNamespace(namespace_ids[i], traceLogger);
					if(profilesArray != null) {
						for(int profidx =0; profidx < profilesArray.length; ++profidx) {
							// The profile test is a case-sensitive substring match over three
							// spellings, so "FabricSwitch" matches while "fAbric" does not.
							if ((profilesArray[profidx] != null) 
									&& (profilesArray[profidx].indexOf("Fabric") >= 0   //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("fabric") >= 0   //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("FABRIC") >= 0   //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("Switch") >= 0   //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("switch") >= 0   //$NON-NLS-1$
										|| profilesArray[profidx].indexOf("SWITCH") >= 0)) {    //$NON-NLS-1$
								// Later namespaces can switch the flag back, so the last matching
								// namespace decides: [A with "Switch", B with only "Array"] ends
								// generic, but the reverse order does not.
								use_generic_indxns = false;
							}
						}
					}
				}
			}
		}
		
		if (traceLogger != null) {
			if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className,  "addDataSourceToEventProcessor", "Use generic indications = " + use_generic_indxns);
		}
		
		// The generic processor takes the whole data source; none of the profile processors are
		// used for this CIMOM.
		if(use_generic_indxns) {
			genericCimMonitor.addDataSource(ds);
		}
		else {
			
			// Used as sets: keys deduplicate profile names across namespaces, and the values are
			// always null.
			HashMap profilesMap = new HashMap();
			HashMap subprofilesMap = new HashMap();

			// Stays false unless some namespace lists a switch that passes both FabricDbAccess WWN
			// checks; it gates the fabric and switch processors only.
			boolean bAtLeastOneNamespaceSupportsIndications = false;
			for(int nspaceidx = 0; nspaceidx < namespace_ids.length; ++nspaceidx){
				// A new pooled connection per namespace, closed in the finally block even when the
				// switch lookup throws.
				DBConnection mConnection = ServiceUtils.getConnection();
				ArrayList mCimkeySwitches = new ArrayList();
				try{
					boolean bAtLeastOneCimomSupportsIndications = false;
					mCimkeySwitches = ExternalKeyManager.getCimkeySwitch(namespace_ids[nspaceidx], mConnection);
					Iterator mCKSI = mCimkeySwitches.iterator();
					while (mCKSI.hasNext())
					{
						CimkeySwitch bCimkeySwitch = (CimkeySwitch) mCKSI.next();
						// A switch counts when both FabricDbAccess WWN checks return false for its
						// WWN.
						String bWWN = bCimkeySwitch.getSwitchWwn();
						// Indications are supported if the namespace has a switch that is neither cisco nor qlogic
						if (!FabricDbAccess.isCiscoWWN(bWWN) && !FabricDbAccess.isQLogicWWN(bWWN)) {
							bAtLeastOneCimomSupportsIndications = true;
						}
						
					}
					// Once any namespace qualifies, the flag stays true for the rest of the loop.
					bAtLeastOneNamespaceSupportsIndications = bAtLeastOneNamespaceSupportsIndications || bAtLeastOneCimomSupportsIndications;
				} finally {
					if (mConnection != null)
					mConnection.close();
				}
			
				// Profile and subprofile names are collected from every namespace, including ones
				// with no qualifying switch.
				String[] profilesArray = CimomDbAccess.getProfilesForNamespace(namespace_ids[nspaceidx], traceLogger);
					if(profilesArray != null) {
						for(int profidx =0; profidx < profilesArray.length; ++profidx) {
							profilesMap.put(profilesArray[profidx], null);
						}
					}
					String[] subprofilesArray = CimomDbAccess.getSubProfilesForNamespace(namespace_ids[nspaceidx], traceLogger);
					if(subprofilesArray != null) {
						for(int subprofidx =0; subprofidx < subprofilesArray.length; ++subprofidx) {
							subprofilesMap.put(subprofilesArray[subprofidx], null);
						}
					}
			}
			// Both iterators run over the deduplicated names, so each processor is added at most
			// once per profile name.
			Iterator itrProf = profilesMap.keySet().iterator();
			Iterator itrSubProf = subprofilesMap.keySet().iterator();
			// Names are matched exactly, ignoring case, unlike the substring test above; unknown
			// names register nothing.
			while (itrProf.hasNext()) {
				String prof = (String) itrProf.next();
				// Only turn on CIM Indications for fabric and switch if at least one namespace
				// supports them.
				if(prof.equalsIgnoreCase("Fabric")) { //$NON-NLS-1$
					// Fabric and switch processors are skipped unless a qualifying switch was
					// found.
					if (bAtLeastOneNamespaceSupportsIndications) {
						fabricProfileMonitor.addDataSource(ds);
					}
				} else if(prof.equalsIgnoreCase("Switch")) { //$NON-NLS-1$
					if (bAtLeastOneNamespaceSupportsIndications) {
						switchProfileMonitor.addDataSource(ds);
					}
				} else if(prof.equalsIgnoreCase("Array")) { //$NON-NLS-1$
					// An "Array" profile registers the source with two processors.
					arrayProfileMonitor.addDataSource(ds);
					blockServicePackageMonitor.addDataSource(ds);
				} else if(prof.equalsIgnoreCase("NAS Head")) { //$NON-NLS-1$
					nASHeadEventProfileMonitor.addDataSource(ds);
				} else if(prof.equalsIgnoreCase("Storage Virtualizer")) { //$NON-NLS-1$
					storageVirtualizerProfileMonitor.addDataSource(ds);
				} else if(prof.equalsIgnoreCase("Storage Library")) { //$NON-NLS-1$
					storageMediaLibraryProfileMonitor.addDataSource(ds);
				}
			}
			// Subprofile codes pick among four more processors, again by exact match ignoring
			// case.
			while (itrSubProf.hasNext()) {
				String subprof = (String) itrSubProf.next();
				if(subprof.equalsIgnoreCase("BLAD")) { //$NON-NLS-1$
					bladesSubProfileMonitor.addDataSource(ds);
				} else if(subprof.equalsIgnoreCase("FCTP")) { //$NON-NLS-1$
					fcTargetPortSubProfileMonitor.addDataSource(ds);
				} else if(subprof.equalsIgnoreCase("MCS")) { //$NON-NLS-1$
					multipleComputerSystemSubProfileMonitor.addDataSource(ds);
				} else if(subprof.equalsIgnoreCase("MM")) { //$NON-NLS-1$
					maskingMappingSubProfileMonitor.addDataSource(ds);
				}
			}
		}
		
		if (traceLogger != null) {
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, "addDataSourceToEventProcessor");
		}
	}

	/**
	 * CIMOM event registration support
	 * Remove a cimom as a datasouce from the event processor
	 * @param ds
	 * @throws Exception
	 */
	private synchronized void removeDataSourceToEventProcessor(DataSource ds) throws Exception
	{
		// Repeats the selection made by addDataSourceToEventProcessor, using the current database
		// contents, and removes the source from each chosen processor along with the namespace
		// list.
		final String methodName = "removeDataSourceToEventProcessor"; //$NON-NLS-1$
		
		if (traceLogger != null) {
			if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className,  "removeDataSourceToEventProcessor", ds);
		}
		
		// The namespaces are read again here, so removal follows what is stored now, not what was
		// used when the source was added.
		Cimom2namespace[] namespaces = CimomDbAccess.getNamespacesFrmCimomID(((RegisteredCimom)ds.getIdentifier()).getRegCimomId(), traceLogger);
		boolean use_generic_indxns = false;
		int []namespace_ids = new int[namespaces.length];
		// Same flag logic as in add: the last namespace matching the substring decides whether
		// generic handling applies.
		if(namespaces != null) {
			for(int i = 0;i < namespaces.length; ++i){
				namespace_ids[i] = namespaces[i].getCimNamespaceId();
				if(namespaces[i].getNamespace().indexOf("ibm") >= 0) {   //$NON-NLS-1$
					use_generic_indxns = true;
					String[] profilesArray = CimomDbAccess.getProfilesForNamespace(namespace_ids[i], traceLogger);
					if(profilesArray != null) {
						for(int profidx =0; profidx < profilesArray.length; ++profidx) {
							if ((profilesArray[profidx] != null) 
									&& (profilesArray[profidx].indexOf("Fabric") >= 0   //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("fabric") >= 0    //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("FABRIC") >= 0    //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("Switch") >= 0    //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("switch") >= 0    //$NON-NLS-1$
											|| profilesArray[profidx].indexOf("SWITCH") >= 0))  {   //$NON-NLS-1$
								use_generic_indxns = false;
							}
						}
					}
				}
			}
		} 
		
		if(use_generic_indxns) {
			// The generic processor also receives the namespace array on removal.
			genericCimMonitor.removeDataSource(ds, namespaces);
		}
		else {
			// Switch qualification is recomputed per namespace exactly as in add, so fabric and
			// switch removal is skipped under the same condition.
			boolean bAtLeastOneNamespaceSupportsIndications = false;
			HashMap profilesMap = new HashMap();
			HashMap subprofilesMap = new HashMap();
			for(int nspaceidx = 0; nspaceidx < namespace_ids.length; ++nspaceidx){
				DBConnection mConnection = ServiceUtils.getConnection();
				ArrayList mCimkeySwitches = new ArrayList();
				try{
					boolean bAtLeastOneCimomSupportsIndications = false;
					mCimkeySwitches = ExternalKeyManager.getCimkeySwitch(namespace_ids[nspaceidx], mConnection);
					Iterator mCKSI = mCimkeySwitches.iterator();
					while (mCKSI.hasNext())
					{
						CimkeySwitch bCimkeySwitch = (CimkeySwitch) mCKSI.next();
						String bWWN = bCimkeySwitch.getSwitchWwn();
						// Indications are supported if the namespace has a switch that is neither cisco nor qlogic
						if (!FabricDbAccess.isCiscoWWN(bWWN) && !FabricDbAccess.isQLogicWWN(bWWN)) {
							bAtLeastOneCimomSupportsIndications = true;
						}
						
					}
					bAtLeastOneNamespaceSupportsIndications = bAtLeastOneNamespaceSupportsIndications || bAtLeastOneCimomSupportsIndications;
				} finally {
					if (mConnection != null)
					mConnection.close();
				}
			
				String[] profilesArray = CimomDbAccess.getProfilesForNamespace(namespace_ids[nspaceidx], traceLogger);
					if(profilesArray != null) {
						for(int profidx =0; profidx < profilesArray.length; ++profidx) {
							profilesMap.put(profilesArray[profidx], null);
						}
					}
					String[] subprofilesArray = CimomDbAccess.getSubProfilesForNamespace(namespace_ids[nspaceidx], traceLogger);
					if(subprofilesArray != null) {
						for(int subprofidx =0; subprofidx < subprofilesArray.length; ++subprofidx) {
							subprofilesMap.put(subprofilesArray[subprofidx], null);
						}
					}
			}
			// Profile and subprofile names map to the same processors as in add, so each removal
			// reaches the processor an add would choose now.
			Iterator itrProf = profilesMap.keySet().iterator();
			Iterator itrSubProf = subprofilesMap.keySet().iterator();
			while (itrProf.hasNext()) {
				String prof = (String) itrProf.next();
				// Fabric and switch indications are only used if at least one namespace
				// supports them.
				if(prof.equalsIgnoreCase("Fabric")) {  //$NON-NLS-1$
					if (bAtLeastOneNamespaceSupportsIndications) {
						fabricProfileMonitor.removeDataSource(ds, namespaces);
					}
				} else if(prof.equalsIgnoreCase("Switch")) { //$NON-NLS-1$
					if (bAtLeastOneNamespaceSupportsIndications) {
						switchProfileMonitor.removeDataSource(ds, namespaces);
					}
				} else if(prof.equalsIgnoreCase("Array")) { //$NON-NLS-1$
					arrayProfileMonitor.removeDataSource(ds, namespaces);
					blockServicePackageMonitor.removeDataSource(ds, namespaces);
				} else if(prof.equalsIgnoreCase("NAS Head")) {  //$NON-NLS-1$
					nASHeadEventProfileMonitor.removeDataSource(ds, namespaces);
				} else if(prof.equalsIgnoreCase("Storage Virtualizer")) {  //$NON-NLS-1$
					storageVirtualizerProfileMonitor.removeDataSource(ds, namespaces);
				} else if(prof.equalsIgnoreCase("Storage Library")) {  //$NON-NLS-1$
					storageMediaLibraryProfileMonitor.removeDataSource(ds, namespaces);
				}
			}
			while (itrSubProf.hasNext()) {
				String subprof = (String) itrSubProf.next();
				if(subprof.equalsIgnoreCase("BLAD")) { //$NON-NLS-1$
					bladesSubProfileMonitor.removeDataSource(ds, namespaces);
				} else if(subprof.equalsIgnoreCase("FCTP")) { //$NON-NLS-1$
					fcTargetPortSubProfileMonitor.removeDataSource(ds, namespaces);
				} else if(subprof.equalsIgnoreCase("MCS")) { //$NON-NLS-1$
					multipleComputerSystemSubProfileMonitor.removeDataSource(ds, namespaces);
				} else if(subprof.equalsIgnoreCase("MM")) { //$NON-NLS-1$
					maskingMappingSubProfileMonitor.removeDataSource(ds, namespaces);
				}
			}
		}
	}



	/**
	 * Creates history-table partitions for a new subsystem or switch; synchronized on the factory,
	 * and errors are traced only, so handleNewDevice continues either way.
	 */
	private synchronized void addDataPartition(String deviceType, int deviceId)
	{	
		
		final String methodName = "addDataPartition"; //$NON-NLS-1$
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + ":" + deviceId); //$NON-NLS-1$

		DBConnection dbConn = null;
		// The pooled connection is obtained before the type check, so other types open and close a
		// connection without doing any work.
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbConn = (DBConnection) ds.getPooledConnection();

			// The numeric first argument differs between subsystems and switches; its meaning lies
			// in Snapshot.
			if (deviceType.equals("subsystem")) { //$NON-NLS-1$
				Snapshot.createTablePartitions(dbConn, 1, deviceId);
			} else if (deviceType.equals("switch")) { //$NON-NLS-1$
				Snapshot.createTablePartitions(dbConn, 2, deviceId);
			}
		
		} catch (Exception e) {
			// Failures are only traced, not re-thrown
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		} finally {
			// The connection is closed in finally, and a failure to close is only traced.
			if (dbConn != null) {
				try {
					dbConn.close();
				} catch (Exception exc) {
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exc);
				}
			}
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}


}
