package com.ibm.saas.agent;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.config.CollectorConfiguration;
import com.ibm.saas.agent.connector.IDeviceServerAccessor;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.saas.agent.services.CleanupEPService;
import com.ibm.saas.agent.tasks.EPTaskUtil;
import com.ibm.saas.agent.tasks.KillTask;
import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.upload.client.UploadServiceExecutor;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.saas.request.CollectorShutdownNotification;
import com.ibm.tpc.saas.request.CollectorStoppedNotification;
import com.ibm.tpc.saas.request.Result;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.CompletionService;
import java.util.concurrent.TimeUnit;

/**
 * This class manages the data collector.
 */

public class Collector {

	private static final String CLASS = Collector.class.getName();

	//thread that does periodic maintenance
	private Thread maintenanceCheckThread = null;

	//the collectors identity (i.e. what entry point i am)
	private static CollectorIdentification collectorIdentification = null;

	//the collectors configuration properties
	private static CollectorConfiguration collectorConfiguration = null;

	/**
	 * An object with which we can perform various operations, including sending
	 * the device server a message.
	 */
	private static IDeviceServerAccessor deviceServerAccessor = null;

	//true: the collector is stopping
	public static boolean stopRequested = false;

	//ID used for internal logging and naming Tasks
	//all use of this field must be within a synchronized block of internalProcessIDSync
	private static int internalProcessID = -1;
	private static Object internalProcessIDSync = new Object();

	/**
	 * Constructor
	 * @param deviceServerAccessor the accessor used to talk to the device server
	 * @param executorCompletionService (Future<TaskResult>, TaskToRunWrapper) These are the tasks that are dispatched to the 
	 * device server and the completion service
	 * @param collectorConfiguration the current config settings for the collector
	 * @param collectorStatus the current status of the collector (i.e. offline, running)
	 * @param collectorIdentification the properties that identify this entry point to the device server
	 */
	public Collector(IDeviceServerAccessor deviceServerAccessor,
			CompletionService<Result> executorCompletionService,
			CollectorConfiguration collectorConfiguration,
			CollectorStatus collectorStatus,
			CollectorIdentification collectorIdentification) {
		this.completionService = executorCompletionService;
		this.collectorStatus = collectorStatus;
		// These are static, so constructing a second Collector replaces the configuration,
		// identity and accessor seen by every static getter.
		Collector.collectorConfiguration = collectorConfiguration;
		Collector.collectorIdentification = collectorIdentification;
		Collector.deviceServerAccessor = deviceServerAccessor;
	}


	/*
	 * Following method gets the properties that needs to be passed to
	 * UploadService.
	 */
	private Properties getServiceProperties() {
		Properties props = new Properties();

		String host = getCollectorConfiguration().getHostname();
		String dcHost = getCollectorIdentification().getHostName();
		String dcID = getCollectorIdentification().getIdentificationName();
		String siPort = Integer.toString(getCollectorConfiguration()
				.getRestServicePort());
		String ucpSize = Integer.toString(getCollectorConfiguration()
				.getUploadThreadPoolSize());
		String ucpTimeout = Integer.toString(getCollectorConfiguration()
				.getUploadShutDownTimeout());
		String commTimeout = Integer.toString(getCollectorConfiguration()
				.getCounterCommunictionTimeout());

		// The port, pool size and timeout strings come from Integer.toString and are never null,
		// so only host, dcHost and dcID can actually be skipped here.
		if (host != null)
			props.setProperty("host", host);

		//decrypt the installation password, so that such actual value can be passed to
		//the UploadService api's.
		try {
			// A failed decrypt is logged and the password property is simply left out; startup
			// carries on without it.
			String pwd = SRMCrypto.decrypt(getCollectorConfiguration().getInstallationPass());
			if (pwd != null) {
				props.setProperty("password", pwd);	
			}
		} catch (Exception x) {
			LogWrapper.exception(CLASS, "getUploadServiceProperties", x,
					"The installation password is unusable. Confirm that the value for installationPass in the setup.properties configuration file is correct.");
		}

		if (dcHost != null)
			props.setProperty("dc-host", dcHost);
		if (dcID != null)
			props.setProperty("dc-dir",dcID.replaceFirst(getCollectorIdentification().getHostName()+"/",""));

		//tenant ID is 1, which would be default. 
		props.setProperty("tenant-id", "1");

		if (siPort != null)
			props.setProperty("si-port", siPort);
		if (ucpSize != null)
			props.setProperty("dcupload-threadpool-size", ucpSize);
		if (ucpTimeout != null)
			props.setProperty("dcupload-shutdown-timeout", ucpTimeout);
		if (commTimeout != null)
			props.setProperty("commTimeout", commTimeout);
		return props;

	}


	/**
	 * Start the collector
	 */
	public void startCollector() {
		final String method="startCollector"; 
		LogWrapper.entry(CLASS, method);

		//set the current time zone offset
		if(collectorIdentification!=null){
			collectorIdentification.setTimeZone(TimeZone.getDefault().getID());
			//set the last startup time
			collectorIdentification.setLastStartTime(System.currentTimeMillis());
		}

		// Runs before any worker thread is started; attemptCleanup dereferences
		// collectorIdentification without the null check used just above.
		attemptCleanup();

		KeepInContactWithDeviceServer.initialize(collectorStatus,	collectorIdentification);

		//Start the DC and UploadService, pass along the properties from setup status
		//pass along the status and identification
		if (Toggles.MultiTenantPM_Phase1.isToggleOn()) 
		{
			// The same properties object is passed to both the controller and the upload service.
			// A failure to start the controller is logged, and the upload service still starts.
			Properties props = getServiceProperties();
			try {
				ControllerService.init(props);
			} catch (DataCollectorManagerException e) {
				LogWrapper.exception(CLASS,method, e, "Exception Occured in Starting DC");
			}
			UploadServiceExecutor.getInstance().init(props);		

			//start up the system action process thread
			this.startSystemActionProcessThread();
		}

		//Start up all the threads that will handle the messages to and from the dispatch servlet
		dispatchFromIncomingQueue();
		respondToServer();
		startMaintenance();

		LogWrapper.exit(CLASS, method);
	}


	/**
	 * Starts the thread that takes system actions sent by the CC and routes them 
	 * to the appropriate collector. (Steps and Tasks)
	 */
	private void startSystemActionProcessThread(){
		final String method = "startSystemActionProcessThread";
		LogWrapper.text(CLASS, method, "Starting the SystemActionProcessThread");
		Runnable sysActionRequest = new SystemActionProcessThread(ControllerService.getCompletionService(), this.completionService);
		this.systemActionProcessThread = new Thread(sysActionRequest, "SystemActionProcessThread");
		this.systemActionProcessThread.start();    	
	}


	/**
	 * Stops the thread that takes system actions sent by the CC and routes them 
	 * to the appropriate collector. (Steps and Tasks)
	 */
	private void stopSystemActionProcessThread(){
		try {
			// Waits up to 20 s for the thread to finish, then interrupts it. Assumes
			// startSystemActionProcessThread ran first, which only happens when the same toggle
			// was on at start.
			this.systemActionProcessThread.join(20000);
		} catch (InterruptedException e) { }    

		if (this.systemActionProcessThread.isAlive()) {
			this.systemActionProcessThread.interrupt();
		}
	}


	/** keep track of the threads spawned to process the incoming queue*/
	private Thread dispatchThread = null;


	private CompletionService<Result> completionService = null;


	/**keep track of the thread that respond to the server */
	private Thread respondThread = null;

	/** keep track of the thread that pulls from the System Action Completion Service */
	private Thread systemActionProcessThread = null; 

	/** track the collector status*/
	private CollectorStatus collectorStatus = null;


	/**
	 * Stop the collector.
	 */
	public void stopCollector() {
		final String method = "stopCollector"; 
		LogWrapper.entry(CLASS, method);

		final long THREAD_JOIN_TIME = 60000L;

		// Takes a new process ID for this shutdown; the same ID is passed to KillTask and used for
		// error logging below.
		int processID = getInternalProcessID();

		// Set before any thread is joined so loops that poll this flag begin winding down while
		// the waits below run.
		stopRequested = true;

		//stop the system action process thread
		if (Toggles.MultiTenantPM_Phase1.isToggleOn()){
			stopSystemActionProcessThread();
			UploadServiceExecutor.getInstance().stop();
			try {
				ControllerService.stop();
			} catch (DataCollectorManagerException e) {
				LogWrapper.exception(CLASS,method, e, "Exception Occured in Stop DC");
			}				
		}

		// The shutdown notice goes out before dispatch is joined; the stopped notice follows only
		// after all threads are joined or timed out.
		CollectorUtil.sendResultToDeviceServer(0, new CollectorShutdownNotification(), null, collectorStatus, collectorIdentification);

		//stop the thread processing the dispatch servlet incoming message queue
		try
		{
			// Dispatch gets 20 s to stop on its own after stopRequested is set; it is interrupted
			// only if still alive after that.
			this.dispatchThread.join(20000);
		} catch (InterruptedException e1) {}
		if (this.dispatchThread.isAlive()) {
			// Since dispatch was unable to stop gracefully, interrupt it.
			this.dispatchThread.interrupt();
		}



		// Task.call() should NOT throw Exceptions
		long time = System.currentTimeMillis();
		KillTask killTask = new KillTask(processID);
		try
		{
			Result killResult  = killTask.call();
			if (killResult.isSuccess())
			{
				// Waits up to 6 x 10000 ms = 60 s for tracked tasks to drain, checking emptiness
				// before each sleep, so an already empty tracker skips the loop entirely.
				int maxWaitIterations = 6;
				for (int i = 0; !TaskTracker.getInstance().isEmpty() && i < maxWaitIterations; i++) {
					try {
						Thread.sleep(10000L);
					} catch (InterruptedException e1) {}
				}

				// One further 10 s pause runs even when the tracker emptied, giving finished tasks
				// time before the respond thread is interrupted.
				try {
					Thread.sleep(10000L);
				} catch (InterruptedException e1) {}
			}

		} catch (Exception e) {
			LogWrapper.exception(processID, CLASS, method, e);
		}

		// Respond is interrupted only after tasks are killed and drained, so results of tasks that
		// finished during shutdown can still be sent.
		this.respondThread.interrupt();
		long time2 = System.currentTimeMillis();

		this.maintenanceCheckThread.interrupt();
		long time3 = System.currentTimeMillis();

		KeepInContactWithDeviceServer.cancel();

		// All three joins share one 60000 ms budget measured from when each thread was signalled.
		// For example, if 45000 ms have passed since the kill step began, dispatch gets at most
		// 15000 ms more; at zero or below the join is skipped.
		long leftover = THREAD_JOIN_TIME - (System.currentTimeMillis() - time);
		if (leftover > 0) {
			try {
				this.dispatchThread.join(leftover);
			} catch (InterruptedException e) {}
		}

		leftover = THREAD_JOIN_TIME - (System.currentTimeMillis() - time2);
		if (leftover > 0) {
			try {
				this.respondThread.join(leftover);
			} catch (InterruptedException e) {}
		}

		leftover = THREAD_JOIN_TIME - (System.currentTimeMillis() - time3);
		if (leftover > 0) {
			try {
				this.maintenanceCheckThread.join(leftover);
			} catch (InterruptedException e) {}
		}

		CollectorUtil.sendResultToDeviceServer(0, new CollectorStoppedNotification(), null, collectorStatus, collectorIdentification);

		// Blocks until pending sends finish or the timeout passes, so the stopped notification is
		// not lost when the process exits.
		CollectorUtil.waitForSendResultToDeviceServerThreads(THREAD_JOIN_TIME);

		LogWrapper.exit(CLASS, method);
	}

	/**
	 * Returns the collector configuration properties
	 * @return the value of collectorConfiguration
	 */
	public static CollectorConfiguration getCollectorConfiguration() {
		return collectorConfiguration;
	}


	/** 
	 * sets the collector configuration properties
	 * @param collectorConfiguration The new set of properties
	 */
	public synchronized static void setCollectorConfiguration(CollectorConfiguration collectorConfiguration) {
		// The setter is synchronized but the getter is not, and the field is not volatile, so
		// other threads are not guaranteed to see the new value promptly.
		Collector.collectorConfiguration = collectorConfiguration;
	}

	/**
	 * Returns the entry point identification properties
	 * @return the entry point identification properties
	 */
	public static CollectorIdentification getCollectorIdentification() {
		return collectorIdentification;
	}

	/**
	 * Returns an object that can accept a message and forward it through the deviceServerAccessor.
	 * @return the device server accessor
	 */
	public static IDeviceServerAccessor getDeviceServerAccessor() {
		return deviceServerAccessor;
	}

	/**
	 * Pull jobs off the queue and send them to theThreadManager
	 */
	private void dispatchFromIncomingQueue() {
		final String method = "dispatchFromIncomingQueue"; 

		LogWrapper.text(CLASS, method, "Starting the dispatcher");
		Runnable receiveJobRequests = new Dispatch(collectorIdentification, this.completionService, this.collectorStatus, collectorConfiguration.getLogSyncFreq());
		this.dispatchThread = new Thread(receiveJobRequests, "Dispatch");
		this.dispatchThread.start();
	}

	/**
	 * Starts the thread that responds to the device server.
	 */
	private void respondToServer() {
		final String method = "respondToServer";

		LogWrapper.text(CLASS, method, "Starting thread to respond to server requests.");
		// Start up thread to respond to queue's containing responses to CollectorMessages (i.e. HeartBeat, etc.).
		Runnable respond = new Respond(this.completionService, this.collectorStatus);
		this.respondThread = new Thread(respond, "Respond");
		this.respondThread.start();   
	}


	private void attemptCleanup() {
		// Pending working-directory deletions are processed only for a non-embedded collector.
		if (!collectorIdentification.isEmbedded()) {
			CleanupEPService.getInstance().deletePending(new File(EPTaskUtil.getWorkingDirectory("")));
		}
	}
	/**
	 * Hands out a fresh internal process ID on each call, counting down from -1 under the lock so
	 * concurrent callers never get the same value.
	 */
	public static int getInternalProcessID() {
		synchronized (internalProcessIDSync) {
			// Wraps back to -1 before the decrement would overflow, so IDs stay negative forever:
			// -1, -2, ... down to MIN_VALUE, then -1 again. IDs can repeat after wraparound but
			// never become zero or positive.
			if (internalProcessID == Integer.MIN_VALUE) {
				internalProcessID = -1;
			}
			return internalProcessID--;
		}
	}  

	private void startMaintenance() {
		final String method = "startMaintenance";

		LogWrapper.text(CLASS, method, "Starting thread to do maintenance.");
		// A value greater than zero sets both the initial delay and the period in milliseconds;
		// zero or negative falls back to MaintenanceCheck's default schedule.
		long delay = collectorConfiguration.getMaintenanceFrequency();
		Runnable maintenanceCheck = null;
		if (delay > 0) {
			maintenanceCheck = new MaintenanceCheck(delay, delay, TimeUnit.MILLISECONDS);
		} else {
			maintenanceCheck = new MaintenanceCheck();
		}
		this.maintenanceCheckThread = new Thread(maintenanceCheck, "MaintenanceCheck");
		this.maintenanceCheckThread.start();
	}
}
