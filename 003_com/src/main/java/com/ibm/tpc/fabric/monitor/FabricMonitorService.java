package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.fabric.api.IFabricMonitorService;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.middleware.data.Status;

import java.io.InvalidClassException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implementation of a service class for fabric manager.
 * This service handles fabric related events from CIMOMs.
 */
public class FabricMonitorService implements IFabricMonitorService{

    /***************************************************************************
	** How long the buffer queues hold indication entries before they expire.
	***************************************************************************/
	
	private static final long BUFFERQUEUEEXPIRATION = 60000L; // 1 minute
	
    /**
     * The maximum number of entries in each buffer queue.
     */
    private static final int BUFFERQUEUEDEPTH = 200;
    
    public static final String COPYRIGHT = "\n" + 
	"    Licensed Materials - Property of IBM\n" +
	"    5608-VC4\n" +
	"    (c) Copyright IBM Corp. 2007  All Rights Reserved.\n" +
	"    US Government Users Restricted Rights - Use, duplication or\n" +
	"    disclosure restricted by GSA ADP Schedule Contract with\n" +
	"    IBM Corp.\n";

    

    
    /**
     * Member for fabric filter thread that handles the indication objects
     */
    private FabricFilterThread cFilterThread = null;
    
    /**
     * Member for fabric indication worker thread that processes the filtered indications.
     */
    private FabricIndicationWorkerThread cWorkerThread = null;
    
    /**
     * Member for managing the entry of the incoming event flow
     */
    private FabricEventQueue cEntryQueue = null;
    
    /**
     * Member for buffering instance creation indications.
     */
    private FabricExpiringEventQueue cCreationBufferQueue = null;
    
    /**
     * Member for buffering instance deletion indications.
     * Serves the same purpose like cCreationBufferQueue, but for deletions.
     */
    private FabricExpiringEventQueue cDeletionBufferQueue = null; 
    
    /**
     * Member for managing the work item queue for the IndicationWorkerThread.
     */
    private FabricEventQueue cWorkerQueue = null;
    
    /**
     * Member for fabric services overall status
     */
    private Status cStatus = new Status(5, 6);  


    /**
     * Query the version of the service.
     * @return String for the current version.
     **/
    public String getVersion()
    {
      return "5.2.4.1";
    }              

    /**
     * Returns the technical name of the service/component
     * @return The name of the component as String
     */
    public String getName() {    
        return "FabricMonitorService";
    }

    /**
     * Returns the localized name of the service/component in the specified locale
     * @param pLocale The requested locale
     * @return The name of the component as String
     */
    public String getLocalizedName(Locale pLocale) {
        // ResourceBundle.getBundle throws MissingResourceException if the bundle cannot be found,
        // and getString throws the same if the key is absent.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",pLocale);
	    return rb.getString("FabricMonitorService_Name");
    }

    /**
     * Returns the localized description of the service/component in the specified locale
     * @param pLocale The requested locale
     * @return The description as String
     */
    public String getLocalizedDescription(Locale pLocale) {
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",pLocale);
	    return rb.getString("FabricMonitorService_Description");
    }

    /**
     * Persists the current state of the service.
     * 
     * @return True, if storing the current state was successful.
     */
    public boolean saveState() {
        
        return true;
    } 

    /**
     * Restores the persisted state of the service.
     * 
     * @return True, if restoring the state was successful.
     */
    public boolean restore() {
        return true;
    }
    
    /**
     * Removes the service.
     * 
     * @return always true.
     */
    public boolean remove()
    {
        return true;
    }
    
    
    /**
     * Starts the service: sets its status, creates the queues and threads
     * and registers the fabric indication handlers.
     * @return true if Service was successfully started and false if the service could not be started.
     */
    public boolean startup(){
        boolean mResult = true; // default return value
        // Entry log message
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "startup", null);   
        try {
            /********************************************************************************
    		** Set the service components internal status.
    		********************************************************************************/
	        mLTH.traceInfo("setting install status to INSTALLED");
	        // The status codes are the numbers that Status uses; this method moves through 9 and
	        // then 8, and shutdown moves through 11 and then 10.
	        cStatus.setInstallStatus(5);
	        mLTH.traceInfo("setting status to STARTING and RUNNING");
	        cStatus.setRunStatus(9);
	        /********************************************************************************
    		** Set the status to RUNNING.
	        ********************************************************************************/
	        cStatus.setRunStatus(8);
			/********************************************************************************
    		** Create indication entry queue for incoming indications.
    		********************************************************************************/
			mLTH.traceInfo("creating entry, buffer and work queue");
			// The entry queue must exist before any call to addIndicationEntry, which adds to it
			// without a null check; calling that method before startup throws a
			// NullPointerException.
			cEntryQueue = new FabricEventQueue();		
			/********************************************************************************
    		** Create buffer queue for creation and deletion indications.
    		********************************************************************************/
	        cCreationBufferQueue = new FabricExpiringEventQueue(BUFFERQUEUEDEPTH, BUFFERQUEUEEXPIRATION);
			cDeletionBufferQueue = new FabricExpiringEventQueue(BUFFERQUEUEDEPTH, BUFFERQUEUEEXPIRATION);
			/********************************************************************************
    		** Create worker queue for filtered indications.
    		********************************************************************************/
			cWorkerQueue = new FabricEventQueue();
			/********************************************************************************
    		** Create the filter indication thread.
    		********************************************************************************/
			mLTH.traceInfo("creating buffer thread");
			// The filter thread is given all four queues, so every queue has to be created before
			// this constructor runs. Nothing here calls start on either thread.
			cFilterThread = new FabricFilterThread(cEntryQueue, 
			                                       cWorkerQueue, 
			                                       cCreationBufferQueue,
			                                       cDeletionBufferQueue);
    		/********************************************************************************
    		** Create the worker thread that processes filtered indications.
    		********************************************************************************/
			mLTH.traceInfo("creating worker thread");
			cWorkerThread = new FabricIndicationWorkerThread(cWorkerQueue);

            /*******************************************************************************
             * Register all the indication handlers for fabric management.
             *******************************************************************************/
            try {
                // Each handler class is registered through the factory singleton. The first
                // InvalidClassException skips every registration that follows, but the queues and
                // threads created above are kept.
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.ActiveZoneSetIndicationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.DeactiveZoneSetIndicationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.BladeCreationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.BladeModificationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.BladeDeletionHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.FabricPortCreationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.FabricPortModificationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.FabricPortDeletionHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.SwitchCreationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.SwitchModificationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.SwitchDeletionHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.ZoneDatabaseIndicationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.AdminDomainCreationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.AdminDomainDeletionHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.FabricNodeCreationHandler.class);
                FabricIndicationHandlerFactory.getInstance().registerHandler(com.ibm.tpc.fabric.monitor.FabricNodeDeletionHandler.class);
            } catch(InvalidClassException pEx ) {
                // A failed registration makes startup return false, yet the run status has already
                // been set to RUNNING and stays that way.
                mLTH.traceError("registration for CIMIndicationHandler failed because of " + pEx.getMessage(), pEx);
                mResult = false;
            }
            
        } finally {
            // The exit trace runs in finally, so it is written even when an unchecked exception
            // escapes.
            mLTH.exit(Boolean.valueOf(mResult));
        }
        return mResult;
    }
    


    /**
     * Stops the service: stops the threads and empties the queues.
     * @return true if successful
     */
    public boolean shutdown()
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null);
        boolean mResult = true;
        try {
	        /********************************************************************************
    		** Set the status to STOPPING.
	        ********************************************************************************/
	        mLTH.traceInfo("setting status to STOPPING");
	        cStatus.setRunStatus(11);
	        /********************************************************************************
    		** Stop the filter and worker thread.
	        ********************************************************************************/
	        mLTH.traceInfo("shutting down filter and worker thread");
	        // shutdown assumes startup has already run; before that the thread and queue fields
	        // are null and this line throws a NullPointerException.
	        if(cFilterThread.isAlive()){
	            cFilterThread.shutdown();
	        }
			if(cWorkerThread.isAlive()){
			    cWorkerThread.shutdown();
			}
	        /********************************************************************************
    		** Empty all queues, deleting unhandled indications.
	        ********************************************************************************/
	        if(!cEntryQueue.isEmpty()){
	            // A queue is shut down only when it still holds entries, so an empty queue is left
	            // as it is.
	            mLTH.traceInfo("shutting down entry queue will delete unhandled indications, restarting DeviceServer will refresh inventory collection");
	            cEntryQueue.shutdown();
	        }
	        if(!cCreationBufferQueue.isEmpty()){
	            mLTH.traceInfo("shutting down InstCreation buffer queue will delete unhandled indications, restarting DeviceServer will refresh inventory collection");
	            cCreationBufferQueue.shutdown();
	        }
	        if(!cDeletionBufferQueue.isEmpty()){
	            mLTH.traceInfo("shutting down InstDeletion buffer queue will delete unhandled indications, restarting DeviceServer will refresh inventory collection");
	            cDeletionBufferQueue.shutdown();
	        }
	        if(!cWorkerQueue.isEmpty()){
	            mLTH.traceInfo("shutting down worker queue will delete unhandled indications, restarting DeviceServer will refresh inventory collection");
	            cWorkerQueue.shutdown();
	        }
			/********************************************************************************
    		** Set the status to STOPPED.
	        ********************************************************************************/
	        mLTH.traceInfo("setting status to STOPPED");
	        // STOPPED is set only once both threads and all queues have been handled; an exception
	        // before this line leaves the status at STOPPING.
	        cStatus.setRunStatus(10);
        } finally {
            mLTH.exit(Boolean.valueOf(mResult));
        }
        
        // Always true; no branch in this method sets mResult to false.
        return mResult;
    }
    
    

	/**
	 * Returns a short description of the component. 
	 * @return The description as String
	 */
    public String getDescription()
    {
      return "Fabric Monitor: This service handles fabric related events from CIMOMs.";
    }
    
    
    /**
     * Returns the current status of the service.
     * 
     * @return an instance of the class Status
     * @see Status
     */
    public Status getStatus()
    {
        return cStatus;
    }
    
    /**
     * Returns the current service statistics in a human readable format. If there are no statistics an appropriate String is returned.
     * @return The statistics as String.
     */    
    public String getStats()
    {
        return "No statistics are available";
    }


	/**
	 * Adds an indication to the entry queue of this service.
	 * @param pIndication the incoming indication
	 */
    public void addIndicationEntry(CIMIndicationEvent pIndication)
    {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "addIndicationEntry", new Object[]{pIndication});
		// pass on the indication to the entry queue for filtering.
		cEntryQueue.add(pIndication);    	
		mLTH.exit(null);
    }

}
