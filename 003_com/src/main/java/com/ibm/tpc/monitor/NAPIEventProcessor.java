package com.ibm.tpc.monitor;

import com.ibm.log.Level;
import com.ibm.tpc.JobLogDeletionHandler;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.interfaces.INAPIEventPostProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.server.napi.db.EntityManager;
import com.ibm.tpc.server.napi.db.NapiDO;
import com.ibm.tpc.server.napi.db.NapiDO2NAPI;
import com.ibm.tpc.server.napi.db.NapiEntityContext;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Single background thread that wakes every poll interval, starts event polls for each monitored
 * storage device and keeps one DSEventListener per DS8K data source address.
 */
public class NAPIEventProcessor extends Thread implements DataSourceEventProcessor
{
	/**
	 * Keyed by data source IP address, so at most one listener exists per address; access to it is
	 * guarded by synchronizing on the table itself.
	 */
	private Hashtable<String,DSEventListener> DSEventListeners = new Hashtable<String,DSEventListener>();
	private IEventMonitorService eventMonitor = null;
	private Thread thisThread = null;
	private NAPIEventQueue eventQueue = null;
	private NAPIEventWorkerPool pool = null;
	/**
	 * Starts at -1 so that the first increment yields 0 and the first poll cycle includes an
	 * Elastic status poll.
	 */
	private int elasticDelayCounter = -1;

    private static NAPIEventProcessor SINGLETON = null;

    private static ILogger traceLogger = null;
    
    private static final Class<? extends INAPIEventPostProcessor> SVC_POSTPROCESSOR = NAPISVCEventPostProcessor.class;
    private static final Class<? extends INAPIEventPostProcessor> XIV_POSTPROCESSOR = NAPIXIVEventPostProcessor.class;
    private static final Class<? extends INAPIEventPostProcessor> ELASTIC_POSTPROCESSOR = NAPIElasticEventPostProcessor.class;
    
    /**
     * Maps device name to its running post-process thread. An entry means a poll is in progress
     * and blocks a new one for that device. A null value can also be stored, and it still blocks
     * new polls.
     */
    private static Map<String, NAPIEventPostProcessThread> sPolledDevices = 
                              Collections.synchronizedMap(new HashMap<String, NAPIEventPostProcessThread>());
    
	static 
	{
		// Shares one trace logger with the event correlator classes through LogConstants.
		// NAPIEventQueue assigns the same logger again.
		LogConstants.traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");     
		LogConstants.msgLogger.setMessageFile(LogConstants.MSG_FILE);
		traceLogger = LogConstants.traceLogger;
	}

	/**
	 * Constructor
	 */
	private NAPIEventProcessor()
	{
		super("NAPIEventProcessor Thread");
		eventQueue = new NAPIEventQueue();
		pool = new NAPIEventWorkerPool(eventQueue);
	}
	/**
	 * Singleton access method.
	 * 
	 * @return an instance of the NAPIEventProcessor - only one will be created.
	 */
	public static synchronized NAPIEventProcessor getInstance()
	{
		if (SINGLETON == null)
		{
			SINGLETON = new NAPIEventProcessor();
			// The thread is started inside the synchronized block, so callers never get an
			// instance whose poll loop is not running.
			SINGLETON.start();
		}
		return SINGLETON;
	}
	
	/**
	 * DataSourceEventProcessor interface method for adding a data source for event 
	 * processing.  For devices which have an event listener, this method will start 
	 * an event listener for the device.
	 * @param ds - NAPI data source to start listening for events.
	 * @return true if the data source was added for event processing.
	 */
	public synchronized boolean addDataSource(DataSource ds) throws Exception
	{
		NAPI napi = (NAPI) ds.getIdentifier();
		NAPIManager napiMgr = NAPIManager.getNAPIManager();
		boolean mReturn = false;

		// Simulated devices report success without starting a listener.
		if (napiMgr.isSimulatedDeviceEnabled() && napiMgr.isSimulatedDevice(napi))
		{
			return true;
		}
		
		// Only DS8K devices get a push listener. Every other type returns false and is picked up
		// by the poll loop instead.
		if (StorageSubsystemType.DS8K.equals(napi.getDeviceType()))
		{
			mReturn = startESSNIEventListener(napi);
		}
		
		return mReturn;
	}
	

	/**
	 * Method called when adding a data source in order to start an event listener for 
	 * those device types which support an event listener (currently only a DS8000).
	 *
	 * @param napi interface to the device on which to start the event listener. 
	 * @return true if the event listener was started.
	 */
	private boolean startESSNIEventListener(NAPI napi)
	{
		boolean mReturn = false;
		String key = napi.getDataSourceIpAddress();
		DSEventListener listener = null;
		
		try
		{
			// Checking and inserting under the same lock keeps two concurrent callers from
			// creating two listeners for one address.
			synchronized(DSEventListeners)
		    {
				// A duplicate address is skipped and returns false even though a listener is
				// already running for it.
				if (!DSEventListeners.containsKey(key))
				{
					// Uses the event monitor currently set. A listener created before
					// setEventMonitor is called receives null.
					listener = new DSEventListener(eventMonitor);
	    			String password = napi.getPassword();
	    			int id = napi.getSubsystemId();
					listener.initialize(napi.getNapiIP(), napi.getUserId(), password,
							napi.getSecondaryIP(), id);
					// The listener is stored only after initialize succeeds. If initialize throws,
					// nothing is stored and a later cycle retries.
					DSEventListeners.put(key, listener);
	    			mReturn = true;
				}
		    }
		}
		catch (Throwable e)
		{
			traceLogger.exception(Level.ERROR, this, "startESSNIEventListener", e, 
					"Unable to register DSEventListener for " + key);
		}
		
		return mReturn;
	}

	/**
	 * DataSourceEventProcessor method to remove the supplied data source from event processing.
	 * For devices which have an event listener, this method will shut down the event listener 
	 * for the supplied device.
	 * 
	 * @param ds DataSource object for which you wish to remove event processing.
	 * @param namespaces namespaces associated with the data source.
	 * @return true if the device was removed.
	 */
	public synchronized boolean removeDataSource(DataSource ds, 
			Cimom2namespace[] namespaces)
	{
		RegisteredNapi napi = (RegisteredNapi) ds.getIdentifier();
		
		String key = napi.getIpAddress();
		
    	// The key comes from RegisteredNapi.getIpAddress, while listeners are stored under
    	// NAPI.getDataSourceIpAddress. Removal finds the listener only when the two addresses are
    	// equal.
    	if (StorageSubsystemType.DS8K.equals(StorageSubsystemType.getType(napi.getDeviceType())))
    	{
			final DSEventListener listener = DSEventListeners.remove(key);
			if (listener != null)
			{
				// Shutdown runs on its own daemon thread so this synchronized method does not
				// block on a slow device. Being a daemon, it cannot keep the JVM alive.
				Thread shutdownThread = new Thread("DSEventListener shutdown - " + key) 
				{
					public void run()
					{
						listener.shutdown();
					}			
				};
				shutdownThread.setDaemon(true);
				shutdownThread.start();
			}
    	}

		// Always returns true, whether or not a listener was found.
		return true;
	}
	
	/**
	 * Return the pool of available NAPI event worker threads
	 * @return the NAPI event worker pool
	 */
	public NAPIEventWorkerPool getPool()
	{
		return pool;
	}

	/**
	 * Set the IEventMonitorService which is handed to newly created 
	 * event listeners so that they can post the events they receive.
	 * 
	 * @param eventMonitor the event monitor service to use.
	 */
	public synchronized void setEventMonitor(IEventMonitorService eventMonitor)
	{
		this.eventMonitor = eventMonitor;
	}
	
	/**
	 * Event poll loop - wait for the configured interval and then kick-off 
	 * processing to determine if a poll should be done for each of the 
	 * monitored storage devices.
	 */
	public void run()
	{
		final String METHOD = "run";
		traceLogger.entry(Level.INFO, this, METHOD, "NAPI Event Processor thread has started.");
		thisThread = Thread.currentThread();
		thisThread.setName(this.getClass().getSimpleName());
		int pollInterval;
		try
		{
			while (true)
			{
				// The interval is read again every cycle, so configuration changes apply without a
				// restart.
				pollInterval = getPollInterval();
				Thread.sleep(pollInterval);
				traceLogger.text(Level.INFO, this, METHOD, 
						"Waiting for " + pollInterval	+ " milliseconds");
				// The inner catch keeps one failed poll cycle from ending the loop. Only an
				// interrupt during sleep ends it.
				try
				{
					startEventPollWithEP();
				}
				catch (Throwable th)
				{
					traceLogger.exception(Level.ERROR, this, METHOD, th, "Unable to poll for NAPI events.");
				}
			}
		}
		catch (InterruptedException e)
		{
			traceLogger.exception(Level.INFO, this, METHOD, e);
		}
		finally
		{
			// Runs on every exit path, so all push listeners stop along with the thread.
			for(DSEventListener dsListener : DSEventListeners.values())
		    {
				dsListener.shutdown();
		    }
		}
		traceLogger.exit(Level.INFO, this, METHOD, "NAPI Event Processor thread is exiting.");
	}
	
    /**
     * Properly shut down the event processing thread.
     */
    public synchronized void shutdown()
    {
    	// Post-process threads are asked to terminate before the main loop is interrupted. A null
    	// entry placed by terminateEventPoll is skipped.
    	for (NAPIEventPostProcessThread eventPoll : sPolledDevices.values())
    	{
    		if (eventPoll != null)
    			eventPoll.terminate();
    	}
        
        if (thisThread != null)
        {
            try
            {
                thisThread.interrupt();
                // Waits at most 15 seconds. After that, shutdown continues even if the thread is
                // still running.
                thisThread.join(15000);
            }
            catch (Exception exc)
            {
                traceLogger.exception(Level.ERROR, this, "shutdown", exc,
                        "Unable to shut down NAPI Event Processor thread.");
            }
        }
        
        thisThread = null;
        if (pool != null)
            pool.close();
    }
    
	/**
	 * Determine what the polling interval is for event polling against storage which 
	 * does not have an existing event listener implementation to push updates.
	 * 
	 * Default is 60 seconds unless otherwise specified.
	 * @return value of poll interval in milliseconds.
	 */
	public static int getPollInterval()
	{
		// The key is spelled "Intervall" and must match exactly. The value is in milliseconds,
		// default 60000 (60 s).
		return DiskManagerConfigSvc.getIntConfigValue("NAPI.EventPollIntervall", 60000);
	}
	
	private static int getElasticStatusPollDelay()
    {
	    // This is a count of poll cycles, not a time. With the default 3, Elastic status polls run
	    // in cycles 0, 3, 6 and so on.
	    return DiskManagerConfigSvc.getIntConfigValue("NAPI.GPFSPollIntervallDelay", 3);
    }
	
	/**
	 * Get the flag that determines whether stale NAPI event logs are to be purged.
	 * Defaults to true.
	 * 
	 * @return purge event logs setting value.
	 */
	public static boolean getPurgeEventLogsValue()
	{
		return DiskManagerConfigSvc.getBooleanConfigValue(
				"NAPI.PurgeEventLogs", true);
	}
	
	/**
	 * Get the flag that determines whether events zip files (.ZIP) should be removed from NAPI work directory<br>
	 * that have been created during Event processing
	 * Defaults to true.
	 * 
	 * @return remove event zip files setting value.
	 */
	public static boolean getRemoveEventZipFilesValue()
	{
		return DiskManagerConfigSvc.getBooleanConfigValue(
				"NAPI.RemoveEventZipFiles", true);
	}
	

	private void startEventPollWithEP()
	{
		final String METHOD = "startEventPollWithEP";
		
		traceLogger.entry(Level.INFO, this, METHOD);
		
		try
		{
			Hashtable<Integer, NAPI> napiHT = getSS2NAPI();
			NAPIManager napiMgr = NAPIManager.getNAPIManager();
			
			// With no devices, no log purge happens and the Elastic counter does not advance.
			if(napiHT.size() == 0)
			{
				return;
			}
			
			// Purge NAPI event log file if the option is set.
			purgeEventLogFiles();

			// Elastic status polls only run every n-th poll cycle
			boolean startElasticStatusPoll = getElasticStatusPollStart();
			
			for(Enumeration<NAPI> napiEnum = napiHT.elements(); napiEnum.hasMoreElements();)
			{
				NAPI napi = napiEnum.nextElement();
				Class<? extends INAPIEventPostProcessor> pp = null;
				
				// If the event poll is still running against this device don't start a
				// new poll
				if (sPolledDevices.containsKey(napi.getName()))
				{
					traceLogger.text(IRecordType.TYPE_INFO, this, METHOD, "Event poll in progress for device " + napi.getName());
					continue;
				}
				
				if (napiMgr.isSimulatedDeviceEnabled() && napiMgr.isSimulatedDevice(napi))
				{
					traceLogger.text(IRecordType.TYPE_INFO, this, METHOD, "No event polling for simulated device " + napi);
					continue;
				}
				
				
				if(napi.getDeviceType() == StorageSubsystemType.SVC || napi.getDeviceType() == StorageSubsystemType.SVC4
						|| napi.getDeviceType() == StorageSubsystemType.SVC5 || napi.getDeviceType() == StorageSubsystemType.SVC6_SVC7_1
						|| napi.getDeviceType() == StorageSubsystemType.STORWIZE || napi.getDeviceType() == StorageSubsystemType.IFS )
				{																																
					pp = SVC_POSTPROCESSOR;
				}
				else if(napi.getDeviceType() == StorageSubsystemType.XIV)
				{
					pp = XIV_POSTPROCESSOR;
				}
				else if(napi.getDeviceType() == StorageSubsystemType.DS8K)
				{
					// For DS8K, no poll thread is started. This re-attempts the push listener,
					// which is a no-op if one already exists.
					startESSNIEventListener(napi);
				}
				else if (napi.getDeviceType() == StorageSubsystemType.ELASTIC && startElasticStatusPoll)
				{
				    // Skips the status poll while a probe of this cluster is running, so the two
				    // do not overlap.
				    if (!eventQueue.isProbeRunning(napi.getName()))
				    {
				    	pp = ELASTIC_POSTPROCESSOR;
				    }
				    else
				    {
						traceLogger.text(IRecordType.TYPE_INFO, this, METHOD, "Probe in progress for GPFS cluster" + napi.getName());
				    }
				}
				

                if (pp != null)
                {
                	NAPIEventPostProcessThread th = new NAPIEventPostProcessThread(napi, pp);
					traceLogger.text(IRecordType.TYPE_INFO, this, METHOD, "Start Eventpoll for device " + napi.getName());
                	// The entry is registered before start(), so a fast thread's
                	// notifyEventPollFinished cannot run ahead of the put and leave a stale entry.
                	sPolledDevices.put(napi.getName(), th);
					th.start();
			    }
				
			}// end for
							
		} catch (Exception e)
		{
			traceLogger.exception(Level.ERROR, this, METHOD, e);
		}
		finally
		{
			traceLogger.exit(Level.INFO, this, METHOD);
		}
		
	}
	
	private boolean getElasticStatusPollStart()
    {
	    // Cycles the counter through 0..delay-1. A configured delay of 0 throws
	    // ArithmeticException, which ends the cycle in the caller's catch.
	    elasticDelayCounter = ++elasticDelayCounter % getElasticStatusPollDelay();
	    return elasticDelayCounter == 0 ? true : false;
    }
	
	
	/**
	 * Get HashTable containing setup NAPI objects for event polling
	 * StorWize V7000 are taken instead of SONAS as RemoteManager in case of Multiple Rackstorage system 
	 * @return Hashtable<Integer, NAPI>  containing the setuped NAPI
	 */
	private Hashtable<Integer, NAPI> getSS2NAPI()
	{
		// Keyed by subsystem id, so at most one NAPI is returned per subsystem. A duplicate id
		// that is not V7000U/SONAS replaces the earlier entry.
		Hashtable<Integer, NAPI> ss2NAPIHT =new Hashtable<Integer, NAPI>();			
		try
		{	
			EntityManager<NapiDO> entityManager = new EntityManager<NapiDO>();
			NapiEntityContext<NapiDO> context = new NapiEntityContext<NapiDO>(NapiDO.class);
			entityManager.setEntityContext(context);

			List<NapiDO> napiDOs = entityManager.fetch(NapiDO.class);
    		NAPI napi;
    		boolean bIsChildNapi= false;   
    		for (NapiDO napiDO : napiDOs) 
    		{       			
				napi = NapiDO2NAPI.convert(napiDO);			
				
				bIsChildNapi= false;
				// Device types are compared by reference (==), so this depends on getType
				// returning shared instances.
				if (napi.getDeviceType()==(StorageSubsystemType.getType("Storwize V7000U")) || napi.getDeviceType()== (StorageSubsystemType.getType("SONAS")))
				{					
					NAPI napiTemp =  ss2NAPIHT.get(napi.getSubsystemId());
					if (napiTemp != null)
					{
						if (napiTemp.getDeviceType()==(StorageSubsystemType.getType("SONAS")) && napi.getDeviceType() == (StorageSubsystemType.getType("Storwize V7000U")))
						{
							// A SONAS entry stored first is demoted to secondary of the V7000U,
							// which then takes its place in the table.
							ss2NAPIHT.remove(napi.getSubsystemId());
							napi.setSecondaryNapi(napiTemp);
						}
						if (napiTemp.getDeviceType()==(StorageSubsystemType.getType("Storwize V7000U")) && napi.getDeviceType()== (StorageSubsystemType.getType("SONAS")))
						{
							napiTemp.setSecondaryNapi(napi);
							// A SONAS seen after its V7000U is attached as secondary and not
							// stored on its own.
							bIsChildNapi=true;
						}						
						
					}					
				}	
				if (bIsChildNapi == false)
				{
					ss2NAPIHT.put( napi.getSubsystemId(), napi );
				}						
			}// end for		
		}
		catch (SQLException sqle) 
		{
            // On an SQL failure, whatever was collected so far is returned. That may be empty or
            // partial.
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR, this, "getSS2NAPI()", sqle);
            }
            
        }
		
		return ss2NAPIHT;
	}
	
	/**
	 * Add an event to the event queue for further processing.
	 * 
	 * @param event - descriptive Structure which describes the event to be processed.
	 */
	public static void postNAPIEvent(NAPIEvent event)
	{
		// Calling this triggers creation and start of the singleton on first use.
		getInstance().pool.addEvent(event);
	}
	
	public static boolean isEventBlocked(NAPIEvent event)
	{
		return getInstance().eventQueue.isEventBlocked(event);
	}
	
	/**
	 * Purge the NAPI event log files beyond the configured 
	 * number of retained files.
	 */
	private void purgeEventLogFiles()
    {
		if (getPurgeEventLogsValue())
		{
		   	int filesToKeep = JobLogDeletionHandler.getRetentionFilesNumber();
	    	
	    	// If the file count is not configured turn to the default
	    	filesToKeep = filesToKeep < 0 ? 120 : filesToKeep;

	    	// Allow the External process manager to execute the event log spool file purge   	
	    	ExternalProcessMgr.getInstance().purgeLogFilesWithPrefix(
	    			NAPIEventPostProcessThread.EVENTFILE_PREFIXES, filesToKeep);						
		}
    }	
	
	public static void notifyProbeStarted(String ssName)
	{		
		getInstance().eventQueue.notifyProbeStarted(ssName);
	}
	
	public static void notifyProbeFinished(String ssName)
	{			
		getInstance().eventQueue.notifyProbeFinished(ssName);
	}
			
	/** The probe of a system of the given type started; the queue keys systems by name alone. */
	public static void notifyProbeStarted(String ssName, StorageSubsystemType type)
	{
		notifyProbeStarted(ssName);
	}

	public static void notifyProbeFinished(String ssName, StorageSubsystemType type)
	{
		notifyProbeFinished(ssName);
	}

	public static void notifyEventPollFinished(String ssName)
	{
		sPolledDevices.remove(ssName);
	}
	
	public static void terminateEventPoll(String ssName)
	{
		NAPIEventPostProcessThread eventPostProcess = sPolledDevices.get(ssName);
		
		if( eventPostProcess != null)
		    eventPostProcess.terminate();
		else
		    sPolledDevices.put(ssName, null);
			
	}
	
}
