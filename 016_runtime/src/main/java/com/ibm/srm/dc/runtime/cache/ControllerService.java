/*
 * Acts as the static control hub of the data collector runtime: init stores the configuration
 * properties, then starts the Sundial scheduler, the task thread pool, the upload service, the
 * event/endpoint monitor thread, the heartbeat thread, the hourly cleanup job, the weekly probe
 * balancer job and, when toggled on, the store-and-forward cache. The stored properties back most
 * getters, so those getters need init or setConfiguration to have run first.
 * processSystemActionList takes each incoming system action, validates it and hands it by type to
 * the system caches, the performance, probe and event schedulers and the request processor,
 * writing audit entries and queuing results. The probe balancer methods rebalance probe job
 * triggers over the days from a given start to the end of the current week, and stop shuts the
 * background services down in a fixed order.
 */
package com.ibm.srm.dc.runtime.cache;

import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.dc.common.audit.AuditManager;
import com.ibm.srm.dc.common.audit.AuditStatus;
import com.ibm.srm.dc.common.upload.UploadTask;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.dc.common.util.TrackContactWithRestService;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.eventmonitor.EventEPRequestMonitor;
import com.ibm.srm.dc.runtime.eventmonitor.EventMonitorService;
import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.dc.runtime.heartbeat.HeartBeat;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.request.NonSchedulerRequestProcessor;
import com.ibm.srm.dc.runtime.schedulebalancer.AllowedTimeWindowInfo;
import com.ibm.srm.dc.runtime.schedulebalancer.BalanceOneWeek;
import com.ibm.srm.dc.runtime.schedulebalancer.BalancerUtil;
import com.ibm.srm.dc.runtime.schedulebalancer.ScheduledJob;
import com.ibm.srm.dc.runtime.schedulebalancer.WeekBalanceAlgorithm;
import com.ibm.srm.dc.runtime.scheduler.PMSchedulerService;
import com.ibm.srm.dc.runtime.scheduler.ProbeSchedulerService;
import com.ibm.srm.dc.runtime.scheduler.job.CleanupJob;
import com.ibm.srm.dc.runtime.scheduler.job.FilesystemCleanupThread;
import com.ibm.srm.dc.runtime.scheduler.job.ProbeBalancerJob;
import com.ibm.srm.dc.runtime.scheduler.job.SystemActionRequest;
import com.ibm.srm.dc.runtime.sf.StoreAndForwardCache;
import com.ibm.srm.dc.runtime.upload.client.UploadServiceExecutor;
import com.ibm.srm.dc.runtime.upload.client.UploadUtil;
import com.ibm.srm.dc.runtime.util.AuditUtil;
import com.ibm.srm.dc.runtime.util.SchedulerUtil;
import com.ibm.srm.dc.runtime.util.TaskRequestUtil;
import com.ibm.srm.dc.runtime.util.ValidateSystemAction;
import com.ibm.srm.dcm.api.DCMException;
import com.ibm.srm.dcm.api.rest.DCMClient;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.runtime.Crypto;
import com.ibm.tpc.featuretoggle.Toggles;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.knowm.sundial.SundialJobScheduler;
import org.knowm.sundial.exceptions.SundialSchedulerException;
import org.quartz.exceptions.SchedulerException;
import org.quartz.triggers.Trigger;

/**
 * Component which delivers service needed by other components.
 */
public class ControllerService {
	/**
	 * Shared tracer; every method logs through it with CLASS_NAME and its own method name.
	 */
	private static final ITracer TRACER = LoggerUtil.getTracer();
	private static final String CLASS_NAME = "ControllerService";
	/**
	 * Set by dispatchHeartBeat during init and dereferenced by stop, so stop must only be called
	 * after init has started the heartbeat.
	 */
	private static Thread heartbeatThread = null;
	/**
	 * Reference to the event/endpoint request monitor thread started during init.
	 */
	private static Thread eventEPRequestThread = null;
	// Cloud DCM Client
	private static DCMClient cloudDCMClient;
	/**
	 * DCM cluster URL taken from the clusterURL property by createDCMClient; it is not the same
	 * value as getSIName, which reads the host property.
	 */
	private static String host;
	private static int port;
	private static String dcUserName;
	private static String dcUserPwdEnc;
	/**
	 * Configuration shared by all getters; replaced by init or setConfiguration. Only
	 * getConfigProperty and getCloudClient check it for null, so the other getters throw
	 * NullPointerException if neither has been called.
	 */
	private static Properties collectorConfigProperties = null;
	// DataCollector information was retrieved from DCM. It's null, before
		// heart beat.
	private static DataCollector collector = null;
	
	//if stop collector requested, don't allow certificate creation
	private static boolean collectorStopRequested = false;

	// used for ThreadPool implementation
	private static CompletionService<SystemActionRequest> taskRequestCompletionService;
	
	/**
	 * 600 * 1000 = 600,000 ms; runDayBalancerAlgorithm adds it to the current time, so a balance
	 * run at 12:00:00 hands the algorithm 12:10:00.
	 */
	private static final long DELAY_BALANCER = 600 * 1000; //Default Delay for 10 min
	/**
	 * Time window passed to the week balancer; it is null until init sets it, so balancing before
	 * init passes null through.
	 */
	private static AllowedTimeWindowInfo allowedTimeWindowInfo = null;
	/**
	 * Startup order matters: properties are stored first because getDCDir and getDCLogDir read
	 * them later in this method, and the scheduler is started before createCleanupJob and
	 * createProbeDayBalancerJob add jobs and triggers to it.
	 */
	public static void init(Properties property) throws DataCollectorManagerException {
		collectorConfigProperties = property;
		// Contact tracking is rooted at the dc-dir property before any service that could contact
		// the REST service is started.
		TrackContactWithRestService.initialize(property.getProperty("dc-dir"));

		// Start the Sundial scheduler
		startScheduler();
		// ThreadPool Implementation for Task Request
		createTaskCompletionService();
		// Get upload service running
		dispatchUploadService(property);
		
		// Start event & EP monitoring Service
		dispatchEventEPRequestService(property);
		// Start the Heart Beat 
		dispatchHeartBeat(property);
		// Start cleanup service.
		createCleanupJob();
		
		// The event monitor keeps its files under the same dc-dir root as the rest of the
		// collector.
		EventMonitorService.getInstance().setBaseDir(getDCDir());
		// Set before the balancer job is created so that any balancing run triggered by that job
		// sees a full-day window instead of null.
		allowedTimeWindowInfo = AllowedTimeWindowInfo.FULL_DAY;
		createProbeDayBalancerJob();
		dispatchStoreAndForwardCache();
	}
	
	/**
	 * Sizes default to 1024 MB each when the keys are absent; a value that is not a plain integer
	 * makes Long.parseLong throw NumberFormatException, which propagates out of init.
	 */
	private static void dispatchStoreAndForwardCache() {
		// only when the store and forward feature toggle is on
		if (Toggles.MultiTenant_StoreAndForward.isToggleOn()) {
			// cache limits in MB
			StoreAndForwardCache.init(collectorConfigProperties, Long.parseLong(getConfigProperty("sf-max-cache-size", "1024")),
					Long.parseLong(getConfigProperty("sf-min-free-space", "1024")));
			// The upload side of the cache is started only after the cache has been sized by init.
			StoreAndForwardCache.initCacheUpload();
		}
	}
	/**
	 * Get property related to DataCollector
	 * @param propertyName
	 * @param defaultValue
	 * @return
	 */
	public static String getConfigProperty(String propertyName, String defaultValue) {
		// The null check lets callers use this method before init, in which case the default is
		// returned unchanged.
		if (collectorConfigProperties != null) {
			return collectorConfigProperties.getProperty(propertyName, defaultValue);
		}
		return defaultValue;
	}
	
	
	/**
	 * Create DCM client object which requires to communicate with DCM service
	 * @param prop
	 * @throws DCMException 
	 */
	public static void createDCMClient(Properties prop) throws DCMException {
		// Cleared first so that if the DCMClient constructor throws, the field stays null and the
		// next getCloudClient call retries the creation.
		cloudDCMClient = null;
		host = prop.getProperty("clusterURL", "https://dcm-cluster.example");
		String token = prop.getProperty("token");
		String protocol = prop.getProperty("protocol");
		// A token picks the token-based constructor; protocol is passed as read and may be null
		// when the key is missing.
		if (token != null)
			cloudDCMClient = new DCMClient(host, token, protocol);
		else
			cloudDCMClient = new DCMClient(host, protocol);
	}
	


	
	/**
	 * Replaces the configuration without starting any service; later getter calls read the new
	 * object.
	 */
	public static void setConfiguration(Properties property) {
		collectorConfigProperties = property;
	}
	
	/**
	 * DataCollector identifier set it after successful heartbeat sync
	 * @param identifier
	 */
	public static void setDataCollector(DataCollector identifier){
		// Stored as given, so passing null clears the collector known to getDataCollector.
		collector = identifier;
	}//setDataCollector
	
	public static DataCollector getDataCollector(){
		return collector;
	}//getDataCollector
	
	/**
	 * @return the DCName
	 */
	public static String getDCName() {
		// Returns null when dc-host is absent.
		return collectorConfigProperties.getProperty("dc-host");
	}

	/**
	 * @return the DCDir
	 */
	public static String getDCDir() {
		// Returns null when dc-dir is absent; processSystemActionList checks for that, but
		// getDCLogDir would throw NullPointerException.
		return collectorConfigProperties.getProperty("dc-dir");
	}
	
	/**
	 * @return the DCLogDir
	 */
	public static String getDCLogDir() {
		// With dc-dir "/opt/dc" and '/' as separator the result is "/opt/dc/log/", always ending
		// with a separator so file names can be appended directly.
		return getDCDir().concat(File.separator).concat("log").concat(File.separator);
	}

	/**
	 * convert tenant id string to UUID.
	 * 
	 * @return the Tenant UUID or null (if 1).
	 */
	public static UUID getTenantUUID() {
		// "1" marks the default tenant and yields null; any other text goes to UUID.fromString,
		// which throws IllegalArgumentException if it is not in UUID form.
		String tenantUUIDText = getTenantUUIDString();
		if (!"1".equals(tenantUUIDText))
			return UUID.fromString(tenantUUIDText);
		return null;
	}
	
	/**
	 * Get Tenant UUID String.
	 * 
	 * @return the Tenant UUID String or "1".
	 */
	public static String getTenantUUIDString() {
		// Falls back to "1" when no tenant key is present, which getTenantUUID maps to null.
		return collectorConfigProperties.getProperty("tenant", "1");
	}
	
	/**
	 * Is the limit check lenient?
	 * 
	 * @return Boolean True if lenient, or False (default) otherwise.
	 */
	public static Boolean getLimitCheckLenient() {
		// Boolean.valueOf is true only for "true" ignoring case; any other value, including a
		// missing key, gives false.
		return Boolean.valueOf(collectorConfigProperties.getProperty("limit_check_lienient", "false"));
	}

	/**
	 * @return the legacy ID of this data collector.
	 */
	public static String getDCLegacyID() {
		// Returns null when dc-id is absent.
		return collectorConfigProperties.getProperty("dc-id");
	}
	
	/**
	 * @return the collector UUID, or null if not set.
	 */
	public static UUID getDCUUID() {
		// A missing collector-id yields null; a present but malformed value makes UUID.fromString
		// throw IllegalArgumentException.
		String id = collectorConfigProperties.getProperty("collector-id");
		return (id != null ? UUID.fromString(id) : null);
	}

	
	/**
	 * @return whether automation is enabled
	 */
	public static Boolean getEnableAutomation() {
		// Only a case-insensitive "true" enables automation; anything else is false.
		return Boolean.valueOf(collectorConfigProperties.getProperty("enableAutomation", "false"));
	}

	public static Boolean getEnableAudit() {
		// Same parsing as automation: only a case-insensitive "true" enables audit.
		return Boolean.valueOf(collectorConfigProperties.getProperty("enableAudit", "false"));
	}
	
	/**
	 * Get the fqdn of the System Image to which this DC is connected.
	 * 
	 * @return fqdn host name of the console
	 */
	public static String getSIName() {
		// Reads the host property, which is separate from the DCM cluster URL held in the host
		// field.
		return collectorConfigProperties.getProperty("host");
	}

	public static String getAvoidPersistentConn() {
		// Returned as text; callers do their own parsing of "true"/"false".
		return collectorConfigProperties.getProperty("svc_persistent_connection_disable", "false");
	}
	public static String getPerfDefaultsForLabEnable() {
		return collectorConfigProperties.getProperty("PerfDefaultsForLab", "false");
	}
	
	public static String getSplitChunkSize() {
		// No default, so callers get null when splitChunkSize is not configured.
		return collectorConfigProperties.getProperty("splitChunkSize");
	}

	public static String getCommTimeout() {
		// Default is the text "300", returned unparsed.
		return collectorConfigProperties.getProperty("commTimeout", Integer.toString(300));
	}
	public static String getSvcStatsCollWaitTime() {
		// Default is the text "5", returned unparsed.
		return collectorConfigProperties.getProperty("svcStatsCollWaitTime", Integer.toString(5));
	}
	/**
	 * Start the Heart Beat processing/monitoring thread
	 */
	private static void dispatchHeartBeat(Properties property){
		// HeartBeat runs on its own named thread; the thread reference is kept so stop can join
		// and interrupt it.
		Runnable jobs = new HeartBeat();
		heartbeatThread = new Thread(jobs, "HeartBeat");
		heartbeatThread.start();
	}

	/**
	 * Start the UploadService Queue Consumer thread
	 */
	private static void dispatchUploadService(Properties property) {
		// Both upload components are configured from the same properties object that init
		// received.
		UploadServiceExecutor.getInstance().init(property);
		UploadTask.init(property);
	}

	/**
	 * Start event / endpoint request service
	 */
	private static void dispatchEventEPRequestService(Properties property) {
		// The monitor singleton is the Runnable itself and is configured with init before its
		// thread starts, so the thread sees the configured state.
		Runnable mpRequestMonitor = EventEPRequestMonitor.getInstance();
		EventEPRequestMonitor.getInstance().init(property);
		eventEPRequestThread = new Thread(mpRequestMonitor, "eventEPRequestMonitor");
		eventEPRequestThread.start();
	}
	/**
	 * create ThreadPool for TaskRequestThread execution
	 */
	
	private static void createTaskCompletionService() {
		// A cached pool creates threads on demand and reuses idle ones, so the number of
		// concurrent task requests is not capped here.
		ExecutorService taskRequestExecutorService = Executors.newCachedThreadPool();
		// Wrapping the pool in a completion service lets consumers take finished
		// SystemActionRequest results in the order they complete, not the order submitted.
		taskRequestCompletionService = new ExecutorCompletionService<SystemActionRequest>(taskRequestExecutorService);
	}
	
	public static CompletionService<SystemActionRequest> getCompletionService() {
		// Null until init has created the pool.
		return taskRequestCompletionService;
	}
	
	
	/**
	 * start Sundial scheduler
	 */
	private static void startScheduler() {
		// Starting only when no scheduler exists keeps a repeated init from starting a second
		// scheduler; the argument is the Sundial worker thread count.
		if (SundialJobScheduler.getScheduler() == null) {
            SundialJobScheduler.startScheduler(10);
        }
	}
	
	/**
	 * Starts the filesystem cleanup thread and registers an hourly cleanup job; a scheduler
	 * failure is only logged, so init continues without the hourly job.
	 */
	private static void createCleanupJob() {
		final String METHOD = "createCleanupJob";
		try {
			// start the file system cleanup thread
			FilesystemCleanupThread.getInstance().setDcLogFolderPath(getDCLogDir());
			FilesystemCleanupThread.getInstance().start();

			// The job is added with no parameters and with concurrent runs disallowed, and it must
			// exist before the trigger below names it.
			SundialJobScheduler.addJob("epCleanupJob",
					CleanupJob.class.getName(), null, false);
			SchedulerUtil.setCalenderDate(Schedule.IntervalUnit.HOUR);
			// trigger runs every hour
			String cronEx = SchedulerUtil.getHourCronExpes(1);
			// Binds the hourly cron expression to the job added above.
			SundialJobScheduler.addCronTrigger("epCleanupTrigger",
					"epCleanupJob", cronEx);

			TRACER.info(CLASS_NAME, METHOD, "cleanup job added", cronEx);
			
		} catch (SundialSchedulerException e) {
			// The exception is logged and swallowed, so init carries on with the remaining
			// services.
			TRACER.warning(CLASS_NAME, METHOD, "error while adding job ", "epCleanupJob");
		}
	}
	
	

	/**
	 * Stop the heartbeat thread, the scheduler, the upload service and event monitoring.
	 */
	public static void stop() throws DataCollectorManagerException {
		// Waits up to 20 * 1000 = 20,000 ms for the heartbeat thread to finish; an interruption of
		// the wait is ignored and shutdown continues.
		try{
			// Stop & join HeartBeat thread
			heartbeatThread.join(20*1000l);
		} catch(InterruptedException e) {}

		// A heartbeat still running after the timeout is interrupted; shutdown then proceeds to
		// the scheduler, upload service and event monitor in that order.
		if(heartbeatThread.isAlive())
			heartbeatThread.interrupt();
		
		// shut down Sundial Scheduling
		SundialJobScheduler.shutdown();

		// Stop the UploadService consumer loop
		UploadServiceExecutor.getInstance().stop();

		// shut down EventMonitorService
		EventMonitorService.getInstance().shutdown();
	}
	
	/**
	 * Queue a system action result. Not yet implemented.
	 * @param systemActionResult
	 */
	public static void queueSystemActionResult(SystemActionResult systemActionResult) {
		final String METHOD = "queueSystemActionResult";
	}
	
	/**
	 * Queue OperationResult
	 * @param systemAction
	 * @param result
	 */
	private static void queueSystemActionResult(SystemAction systemAction, Result result) {
		// The result is tagged with the action's type and request ID so it can be matched to the
		// action that produced it.
		SystemActionResult systemActionResult = SystemActionResult.newBuilder().setActionType(systemAction.getActionType()).
				setRequestID(systemAction.getRequestID()).setResult(result).build();
		queueSystemActionResult(systemActionResult);
	}

	/**
	 * Validate and perform each system action of the list.
	 * @param sysActionList
	 * @param response
	 */
	public static void processSystemActionList(SystemActionList sysActionList, boolean response) {
		// Runs each action in list order; an exception that escapes an action's own handling
		// reaches the outer catch and ends processing of the remaining actions in the list.
		final String METHOD = "processSystemActionList";
		SystemActionType systemActionType = null;
		String content = null;
		Result result = null;
		SystemAction systemAction = null;
		
		// Service singletons are fetched once and reused for every action in the list.
		PMSchedulerService pmSchedulerService = PMSchedulerService.getInstance();
		ProbeSchedulerService probeSchedulerService = ProbeSchedulerService.getInstance();
		NonSchedulerRequestProcessor nonSchedulerRequestProcessor = NonSchedulerRequestProcessor.getInstance();
		EventMonitorService emService = EventMonitorService.getInstance();

		try{
			// Walks the list by index up to getActionsCount, so an empty list does nothing.
			for (int iter = 0; iter < sysActionList.getActionsCount(); iter++) {
				systemAction = sysActionList.getActions().get(iter);
				
				// Natural-key lookup and validation apply only to non-null entries.
				if(systemAction != null){
					// just in case system has no natural key
					if (systemAction.getSystem() != null) {
						TopLevelSystemID systemID = systemAction.getSystem().getSystemID();
						
						// if needed, get the naturalKey and add it to the systemAction
						if (systemID != null && getDCDir() != null && systemID.getSystemUUID() != null && systemID.getSystemType() != 0) {							
							// retrieve the device elements  - should have natural key property saved already
							String propsFileName = StatsUtil.getPropsFilePath(getDCDir().concat(File.separator).concat("data"), systemID.getSystemUUID(), systemID.getSystemType());
							File file = new File(propsFileName);

							if (propsFileName != null && file.exists()) {
								// read the naturalKey from systemID file
								String naturalKey = StatsUtil.readFromPropsFile(propsFileName, "device_natural_key", TRACER).getStringValue();
								if (naturalKey != null) {
									// builds a system ID with the stored natural key; the built value is not kept
									systemAction.getSystem().getSystemID().toBuilder().setNaturalKey(naturalKey).build();
								}
							}
						}
					}
					// A null validation result or any status other than ERROR lets the action
					// proceed.
					result = ValidateSystemAction.validateSysAction(systemAction);

					// An ERROR result is logged, optionally queued as the response, and the action
					// is skipped with continue so the rest of the list still runs.
					if (result != null && (result.getStatus() == Result.Status.ERROR)) {
						TRACER.error(CLASS_NAME, METHOD, "SystemAction validation failed. Result: ", result.toString());
						
						// report the validation failure
						if (response) {
							queueSystemActionResult(systemAction, result);
						}
						TRACER.warning(CLASS_NAME, METHOD, "Validation results didn't send to server.");
						
						// skip actions with invalid systemAction info
						continue;
					}
				}

				// Dispatch is by action type; a type matching no branch is silently ignored with
				// no result queued.
				systemActionType = systemAction.getActionType();
				// Add
				if (systemActionType == SystemActionType.ADD) {
					// Status starts as SUCCESS and is switched to ERROR only in the catch, so the
					// queued result reflects whether the add path threw.
					boolean added = false;
					Result.Status status = Result.Status.SUCCESS;
					SystemActionInfo sysInfo = new SystemActionInfo();
					try {
						sysInfo.setSysAction(systemAction);
						// addSystem reports whether the system was new; the audit text below
						// distinguishes a new add from a repeat.
						added = SystemActionCache.addSystem(sysInfo);
						// Export Certificate if provided
						if (systemAction.getCredentials().getCertificate() != null 
								&& systemAction.getCredentials().getCertificate().length>0) {
							// The certificate is written after the cache add, so a failure here
							// leaves the system cached but reports ERROR and a failed audit.
							createCertifile(systemAction);
						}
												
						if(added){
							content = "Add device action performed";											
						}else{
							content = "This Device was already added";
						}
						// Audit
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content));

					} catch (DataCollectorException e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing ADD system action", e);
						
						// Audit
						content =  e.getMessage() == null ?  "Error while Adding Device" :  "Error while Adding Device " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));
					}
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}
				}
				// Remove
				else if (systemActionType == SystemActionType.REMOVE) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// stop and remove event monitoring
						emService.removeAndStopJob(systemAction.getSystem().getSystemID());

						SystemActionCache.removePerformanceSystem(systemAction.getSystem().getSystemID());
						pmSchedulerService.removeAndStopJob(systemAction.getSystem().getSystemID());
						
						SystemActionCache.removeProbeSystem(systemAction.getSystem().getSystemID());
						probeSchedulerService.removeAndStopJob(systemAction.getSystem().getSystemID());
						
						// Audit
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content));
					} catch (Exception e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing Remove Job system action", e);
						// Audit
						content =  e.getMessage() == null ?  "Error while Removing Job" :  "Error while Removing job " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));
					}
						
					// kill process
					nonSchedulerRequestProcessor.processRequest(systemAction.getSystem(), RequestType.KILL);	
					
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}
				}
				// Update Credentials
				else if (systemActionType == SystemActionType.UPDATE_CREDENTIALS) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// Credentials are updated in the cache before any supplied certificate is
						// written, so the certificate file matches the stored user name.
						SystemActionCache.updateCredentials(systemAction.getSystem().getSystemID(), systemAction.getCredentials());
						// Process provided Certificate if any
						if (systemAction.getCredentials().getCertificate() != null
								&& systemAction.getCredentials().getCertificate().length > 0) {
							createCertifile(systemAction);
						}
						// Audit
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content));
					} catch (Exception e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing UPDATE_CREDENTIALS system action",e);
						// Audit
						content =  e.getMessage() == null ?  "Error while updating credentials" :  "Error while updating credentials " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));
					}
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}					
				}
				// Update PerformanceSchedule
				else if (systemActionType == SystemActionType.UPDATE_PERFORMANCE_SCHEDULE) {
					
					// Stays 0 when the performance cache is empty or the action has no system;
					// that 0 is what the audit records as the previous schedule.
					int previousSchedule = 0;
					
					// Get previous schedule value for Audit
					if (!SystemActionCache.isPerformanceSystemActionEmpty() && systemAction.getSystem() !=null ) {
						previousSchedule = SystemActionCache.getPerformanceSchedule(systemAction.getSystem().getSystemID());
					}
					
					Result.Status status = Result.Status.SUCCESS;
					try {
						// The cache is updated first and the scheduler job rescheduled afterwards;
						// only DataCollectorException is handled here, other exceptions reach the
						// outer catch.
						SystemActionCache.updatePerformanceSchedule(systemAction.getSystem().getSystemID(), systemAction
								.getDataCollectionSchedule().getPerformanceSchedule());
						if (systemAction.getCredentials() != null && systemAction.getCredentials().getCertificate() != null && systemAction.getCredentials().getCertificate().length>0) {
							createCertifile(systemAction);
						}

						// reschedule the job with the new schedule
						pmSchedulerService.updateJob(systemAction.getSystem().getSystemID(), 
								systemAction.getDataCollectionSchedule());
						
						// Audit
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content, previousSchedule));

					} catch (DataCollectorException e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing UPDATE_PERFORMANCE_SCHEDULE system action", e);
						
						// Audit
						content =  e.getMessage() == null ?  "Error while updating performance schedule" :  "Error while updating performance schedule " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content, previousSchedule));
					}					
	
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}					
				}
				// Update Probe Schedule
				else if (systemActionType == SystemActionType.UPDATE_PROBE_SCHEDULE) {
					
					// Stays 0 when the probe cache is empty or the action has no system; that 0 is
					// what the audit records as the previous schedule.
					int previousSchedule = 0;
					
					// Get previous schedule value for Audit
					if (!SystemActionCache.isProbeSystemActionEmpty() && systemAction.getSystem() != null) {
						previousSchedule = SystemActionCache.getProbeSchedule(systemAction.getSystem().getSystemID());
					}					
					
					Result.Status status = Result.Status.SUCCESS;
					try {
						// Same order as the performance case: cache, then certificate, then the
						// probe job reschedule.
						SystemActionCache.updateProbeSchedule(systemAction.getSystem().getSystemID(), systemAction
								.getDataCollectionSchedule().getProbeSchedule());
						// Process provided Certificate if any
						if (systemAction.getCredentials() != null && systemAction.getCredentials().getCertificate() != null && systemAction.getCredentials().getCertificate().length>0) {
							createCertifile(systemAction);
						}

						// reschedule the job with the new schedule
						probeSchedulerService.updateJob(systemAction.getSystem().getSystemID(), 
								systemAction.getDataCollectionSchedule());
						
						// Audit
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content, previousSchedule));

					} catch (DataCollectorException e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing UPDATE_PROBE_SCHEDULE system action", e);
						// Audit
						content =  e.getMessage() == null ?  "Error while updating probe schedule" :  "Error while updating probe schedule " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content, previousSchedule));
					}					
	
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}						
				}				
				// Start Performance
				else if (systemActionType == SystemActionType.START_PERFORMANCE) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// The action is recorded in the cache before the performance job is
						// started for it.
						SystemActionCache.startPerformance(systemAction);
				
						// start the performance collection job
						pmSchedulerService.startJob(systemAction.getSystem().getSystemID(), 
									systemAction.getDataCollectionSchedule());
						// Audit
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content));
										
					} catch (DataCollectorException e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing START_PERFORMANCE system action", e);
	
						// Audit
						content =  e.getMessage() == null ?  "Error while starting performance" :  "Error while starting performance " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));

					}
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}				
				}
				// Stop Performance
				else if (systemActionType == SystemActionType.STOP_PERFORMANCE) {
					Result.Status status = Result.Status.SUCCESS;
					// result2 is a separate result that picks up the exception message on failure;
					// it goes to the stop-performance upload, while the queued response carries
					// only the status.
					Result result2 = Result.newBuilder().setStatus(status).build();
					try {
						SystemActionCache.stopPerformance(systemAction.getSystem().getSystemID());

						// stop the performance collection job
						pmSchedulerService.stopJob(systemAction.getSystem().getSystemID());
						// Audit

						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content));
										
					} catch (DataCollectorException e) {
						status = Result.Status.ERROR;
						// Example: a DataCollectorException with message "x" turns result2 into
						// status ERROR with trace message "x".
						result2 = result2.toBuilder().setStatus(status).setTraceMessage(e.getMessage()).build();
						TRACER.error(CLASS_NAME, METHOD, "Error processing STOP_PERFORMANCE system action", e);
						// Audit
						content =  e.getMessage() == null ?  "Error while stopping performance" :  "Error while stopping performance " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));
					}					
					// kill process
					nonSchedulerRequestProcessor.processRequest(systemAction.getSystem(), RequestType.KILL);	
					
					// The stop result is uploaded regardless of the response flag and regardless
					// of success.
					UploadUtil.uploadStopPerformanceResult(systemAction,result2);
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}								
				}
				// Test Connection
				else if (systemActionType == SystemActionType.TEST_CONNECTION) {
					// Success is not queued from this branch; only a failure in the cache,
					// certificate or request step queues an ERROR result here.
					Result.Status status = Result.Status.SUCCESS;
					try {
						SystemActionCache.startTestConnection(systemAction);

						if(systemAction.getCredentials().getCertificate() != null 
								&& systemAction.getCredentials().getCertificate().length>0) {
							createCertifile(systemAction);
						}
						// The test itself is handed to the request processor once the cache entry
						// and any certificate are in place.
						nonSchedulerRequestProcessor.processRequest(systemAction.getSystem(), RequestType.TESTCONNECTION);
					} catch (Exception e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing TEST_CONNECTION system action", e);
						if (response) {
							queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
						}
					}
				}
				// Start Miniprobe
				else if (systemActionType == SystemActionType.START_MINIPROBE) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// As with test connection, only a failure queues a result from this
						// branch.
						SystemActionCache.startMiniprobe(systemAction);

						if(systemAction.getCredentials().getCertificate() != null 
								&& systemAction.getCredentials().getCertificate().length>0) {
							createCertifile(systemAction);
						}
						nonSchedulerRequestProcessor.processRequest(systemAction.getSystem(), RequestType.MINIPROBE);
					} catch (Exception e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing START_MINIPROBE system action", e);
						if (response) {
							queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
						}
					}
					
				// Start Event Monitoring
				}else if (systemActionType == SystemActionType.START_EVENT_MONITORING) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// The second argument is passed as null for event monitor start requests.
						emService.addAndStartJob(systemAction.getSystem().getSystemID(), null);

						// Audit
						content = "Start event monitoring performed";
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content));
					} catch (DataCollectorException e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing START_EVENT_MONITORING system action", e);
						
						// Audit
						content =  e.getMessage() == null ?  "Error while starting event monitoring " :  "Error while starting event monitoring " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));
					}
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}				
				}
				// Stop EventMonitoring
				else if (systemActionType == SystemActionType.STOP_EVENT_MONITORING) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						emService.stopJob(systemAction.getSystem().getSystemID());

						// Audit
						content = "Stop event monitoring performed";
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content));
					} catch (DataCollectorException e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing STOP_EVENT_MONITORING system action", e);
						// Audit
						content =  e.getMessage() == null ?  "Error while stopping event monitoring " :  "Error while stopping event monitoring " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));
					}
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}
				}
				// Start Probe
				else if (systemActionType == SystemActionType.START_FULLPROBE) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// The probe is recorded in the cache before balancing, so the balancer
						// sees this device among the probe system actions.
						SystemActionCache.startProbe(systemAction);
						TRACER.info(CLASS_NAME, METHOD, "Executing probe job balancer algorithm");
						// On success no audit entry is written from this branch; any exception,
						// not only DataCollectorException, marks the result ERROR.
						runProbeJobAndBalancer(systemAction);
					
					} catch (Exception e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing START_FULLPROBE system action", e);
						// Audit
						content =  e.getMessage() == null ?  "Error while starting probe" :  "Error while starting probe " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));
					}
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}					
				}
				// Start Discovery
				else if (systemActionType == SystemActionType.START_DISCOVERY) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// The cache entry and any certificate are set before the discovery request
						// is handed to the request processor.
						SystemActionCache.startDiscovery(systemAction);
				
						if(systemAction.getCredentials().getCertificate() != null 
								&& systemAction.getCredentials().getCertificate().length>0) {
							createCertifile(systemAction);
						}
						nonSchedulerRequestProcessor.processRequest(systemAction.getSystem(), RequestType.DISCOVERY);
						
					} catch (Exception e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing Start Discovery system action", e);
						if (response) {
							queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
						}
					}
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}				
				}
				// Start Event Log Collection
				else if (systemActionType == SystemActionType.START_EVENT_LOG_COLLECTION) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// The cache entry and any certificate are set before the event log
						// collection request is sent.
						SystemActionCache.startEventLogCollection(systemAction);

						if(systemAction.getCredentials().getCertificate() != null 
								&& systemAction.getCredentials().getCertificate().length>0) {
							createCertifile(systemAction);
						}
						nonSchedulerRequestProcessor.processRequest(systemAction.getSystem(), RequestType.EVENTLOGCOLLECTION);
					} catch (Exception e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing TEST_CONNECTION system action", e);
						if (response) {
							queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
						}
					}
				}
				// Stop Probe
				else if (systemActionType == SystemActionType.STOP_FULLPROBE) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// Order is cache stop, then scheduler job stop, then a kill request sent
						// outside the try whether or not the stop succeeded.
						SystemActionCache.stopProbe(systemAction.getSystem().getSystemID());
						// STOP PROBE job!
						probeSchedulerService.stopJob(systemAction.getSystem().getSystemID());
						// Audit
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.SUCCESS, content));
										
					} catch (DataCollectorException e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing STOP_FULLPROBE system action", e);
						// Audit
						content =  e.getMessage() == null ?  "Error while stopping probe" :  "Error while stopping probe " + e.getMessage();
						AuditManager.log(AuditUtil.getDcmsAuditEntry(getSIName(), systemAction, AuditStatus.FAILURE, content));
					}					
					// kill process
					nonSchedulerRequestProcessor.processRequest(systemAction.getSystem(), RequestType.KILL);	
					if (response) {
						queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
					}								
				}				
				// DC Upgrade
				else if (systemActionType == SystemActionType.UPGRADE_DATA_COLLECTOR) {
					Result.Status status = Result.Status.SUCCESS;
					try {
						// Only a failure queues a result from this branch.
						SystemActionCache.startUpgrade(systemAction);
					} catch (Exception e) {
						status = Result.Status.ERROR;
						TRACER.error(CLASS_NAME, METHOD, "Error processing UPGRADE_DATA_COLLECTOR system action", e);
						if (response) {
							queueSystemActionResult(systemAction, Result.newBuilder().setStatus(status).build());
						}
					}
				}
			}
		}catch(SundialSchedulerException e){
			TRACER.error(CLASS_NAME, METHOD, "SundialSchedulerException while processing System Action List", e);
		}catch(DataCollectorException e){
			TRACER.error(CLASS_NAME, METHOD, "DataCollectorException while processing System Action List", e);
		}catch(Exception e){
			TRACER.error(CLASS_NAME, METHOD, "Exception while processing System Action List", e);
		}

	}

	/**
	 * Decrypt the certificate of the system action and write it to the certificate directory.
	 * @param systemAction
	 * @throws DataCollectorException
	 */
	private static void createCertifile(SystemAction systemAction) throws DataCollectorException {
		final String METHOD = "createCertifile";
		// The user name is part of the certificate file path, so each user of a system gets its
		// own file.
		String userName = systemAction.getCredentials().getUserName();
		// The natural key must contain at least three ':'-separated parts; the third part names
		// the certificate file. A shorter key throws a DataCollectorException.
		String[] keyParts = systemAction.getSystem().getSystemID().getNaturalKey().split(":");
		if (keyParts.length < 3) {
			throw new DataCollectorException("Natural key has too few parts to name the certificate file");
		}
		// Example: natural key "a:b:c:d" splits into four parts and names the file from "c".
		String internalName = keyParts[2];
		byte[] certi = systemAction.getCredentials().getCertificate();
		// certificate directory path
		String certLocDir = StatsUtil.getCertDirPath();
		File certiDir = new File(certLocDir);
		// The certificate directory is created if needed; failure throws before any decryption is
		// done.
		if (!TaskRequestUtil.createDirectory(certLocDir)) {
			TRACER.error(CLASS_NAME, METHOD, "Fail to create Directory", certiDir);				
			throw new DataCollectorException("Fail to create Directory" + certiDir);
		}
		// The path is derived from the internal name and user name, so a later certificate for the
		// same pair overwrites the earlier one.
		String certLocation = StatsUtil.getCertiPath(internalName, userName);
		try {
			// The decrypted bytes are written to disk, not the bytes received in the action.
			byte[] cert = Crypto.safeDecrypt(certi);
			// The file is created if missing and truncated if it exists, so no bytes of an
			// earlier certificate remain.
			Files.write(Paths.get(certLocation), cert, StandardOpenOption.CREATE,
					StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
		} catch (IOException e) {
			// While a collector stop is in progress the write failure is only logged, so the
			// caller proceeds as if the certificate were written.
			if(!collectorStopRequested){
				TRACER.error(CLASS_NAME, METHOD, "Fail to create certificate file ");
				throw new DataCollectorException("Fail to create certificate file ", e);
			}
			TRACER.error(CLASS_NAME, METHOD, "Fail to create certificate file because stop data collector is inprogress");
		}
	}

	/**
	 * get DCM Client, creating it if not yet created
	 * @return
	 */
	public static DCMClient getCloudClient() {
		// The client is created lazily and only once configuration exists; a creation failure is
		// logged and null returned, and the next call tries again.
		if (cloudDCMClient == null && collectorConfigProperties != null){ 
			try {
				ControllerService.createDCMClient(collectorConfigProperties);
			} catch (DCMException e) {
				TRACER.error(CLASS_NAME,"getClient","Unable to connect to DCM service in IBM Cloud.", e);	
			}// try catch
		}// cloudDCMClient is null!
		return cloudDCMClient;
	}
	
	

	/** Return the status of "collectorStopRequested" flag.
	 * @return
	 */
	public static boolean isCollectorStopRequested() {
		// Read by createCertifile to decide whether a certificate write failure is raised or only
		// logged.
		return collectorStopRequested;
	}

	/**
	 * Set "collectorStopRequested" flag
	 * @param collectorStopRequested
	 */
	public static void setCollectorStopRequested(boolean collectorStopRequested) {
		ControllerService.collectorStopRequested = collectorStopRequested;
	}

	/**
	 * get the DCM cluster URL
	 * @return
	 */
	public static String getHost() {
		// Null until createDCMClient has run, directly or through getCloudClient.
		return ControllerService.host;
	}

	/**
	 * get the port
	 * @return
	 */
	public static int getPort() {
		// Returns the stored port field as is.
		return ControllerService.port;
	}

	/**
	 * Runs the probe day balancer starting one day later if the probe was never
	 * submitted for this device; in that case the device's probe job is also started.
	 * @param systemAction
	 */
	public static void runProbeJobAndBalancer(SystemAction systemAction) throws Exception {
		// Example: if the device was never submitted, the timestamp is moved ahead by 24 * 60 * 60
		// * 1000 = 86,400,000 ms before getNextDay picks the first day to balance.
		final String methodName = "runProbeJobAndBalancer";
		ProbeSchedulerService probeSchedulerService = ProbeSchedulerService.getInstance();	
		long nextProbeBalanceTime = System.currentTimeMillis();
		long lastProbeSubmitTime = BalancerUtil.getLastSubmitTime(systemAction);
		
		if(lastProbeSubmitTime == 0){
			nextProbeBalanceTime += 24l*60l*60l*1000l;
		}
		// getNextDay turns the chosen timestamp into the first date handed to the balancer.
		java.util.Date firstDayToBalance = BalancerUtil.getNextDay(nextProbeBalanceTime);
		
		// Balancing runs before a first-time device's probe job is started; any exception
		// propagates to the caller.
		ControllerService.runDayBalancerAlgorithm(firstDayToBalance);
		
		// first probe for this device: create its probe job schedule
		if(lastProbeSubmitTime == 0) {
			TRACER.info(CLASS_NAME, methodName, "Probe running for the first time for device with uuid:"
					+ systemAction.getSystem().getSystemID().getSystemUUID());
			// A probe job is started only for a device with no recorded submission time; known
			// devices only get their triggers rebalanced.
			probeSchedulerService.startJob(systemAction.getSystem().getSystemID(), systemAction.getDataCollectionSchedule());
		}
		
	}
	
	/**
	 * Method to run the probe balancer algorithm from the day specified to the end of the current week.
	 * Each balanced job is updated with its new probe triggers.
	 * @param firstDayToBalance
	 * @throws Exception
	 */
	public static void runDayBalancerAlgorithm(Date firstDayToBalance) throws Exception {
		String method = "runDayBalancerAlgorithm";
		ProbeSchedulerService probeSchedulerService = ProbeSchedulerService.getInstance();
		long currentTime = System.currentTimeMillis();
		// Every cached probe system action is turned into a scheduled job, so each balance run
		// reconsiders all probe devices, not just the one that triggered it.
		Collection<SystemAction> systemActions = SystemActionCache.getProbeSystemActions();
		ArrayList<ScheduledJob> scheduledJobs = BalancerUtil.getAllProbejobs(systemActions);

		TRACER.debug(CLASS_NAME, method, "firstDayToBalance: " + firstDayToBalance);
		// lastDayToBalance is the last day of the current week
		Date lastDayToBalance = BalancerUtil.getLastDayOfCurrentWeek(
								currentTime, BalancerUtil.getDayStartOfWeek());
		TRACER.debug(CLASS_NAME, method, "lastDayToBalance: " + lastDayToBalance);
		WeekBalanceAlgorithm balanceOneWeek = new BalanceOneWeek();
		// The algorithm receives the current time plus the 10-minute delay together with the
		// stored time window.
		List<ScheduledJob> balancedJobs = balanceOneWeek.apply(scheduledJobs, firstDayToBalance, 
				lastDayToBalance, allowedTimeWindowInfo,currentTime + DELAY_BALANCER, true);

		// Each balanced job is pushed back into the probe scheduler, replacing its triggers with
		// the balanced ones.
		for(ScheduledJob schJob : balancedJobs){
			TRACER.debug(CLASS_NAME, method, "original start date: " + schJob.getStartDate()  +
					"Balanced start date: " + schJob.printProbeTriggers());

			//Update the probe job with new trigger as per the balanced algorithm
			probeSchedulerService.updateJob(schJob.getProbeSchedule(), schJob);
		}
	}

	
	/**
	 * create probe days balancer job to run every 7 days from the first day of the current week.
	 */
	private static void createProbeDayBalancerJob() {
		// Registers the weekly job that rebalances probe schedules; scheduler errors are logged
		// and swallowed, so init continues without it.
		final String METHOD = "createProbeDayBalancerJob";
		String jobName = "probejob_daybalancer";
		String triggerName = jobName + "_probeTrigger";
		try {
			// Concurrent runs of the balancer job are disallowed.
			SundialJobScheduler.addJob(jobName, ProbeBalancerJob.class.getName(), null, false);
			
			// trigger gets executed every week
			Date startDate = BalancerUtil.getFirstDayOfCurrentWeek(System.currentTimeMillis(), 
											BalancerUtil.getDayStartOfWeek());
			
			// repeats every week indefinitely
			SundialJobScheduler.addSimpleTrigger(triggerName, jobName, -1,
					TimeUnit.DAYS.toMillis(7), startDate, null);
			// The trigger is read back from the running scheduler only to log its next fire time
			// after the start date.
			Trigger trigger = SundialJobScheduler.getScheduler().getTrigger(triggerName);
			TRACER.info(CLASS_NAME, METHOD, "Probe DayBalancer job added with next schedule time : ", trigger.getFireTimeAfter(startDate));
		} catch (SundialSchedulerException e) {
			TRACER.error(CLASS_NAME,METHOD,"error while adding job ", jobName, e);
		} catch (SchedulerException e) {
			TRACER.error(CLASS_NAME,METHOD,"error while adding job ", jobName, e);
		}
				
	}// createProbeDayBalancerJob
	
	
}// ControllerService
