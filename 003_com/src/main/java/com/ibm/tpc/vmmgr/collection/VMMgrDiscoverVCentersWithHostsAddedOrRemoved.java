/*
 * Runs a background daemon thread that periodically polls every data source of type 0 for host and
 * cluster changes and starts a discovery job for a data source when its event history shows such a
 * change or when no baseline time exists for it yet. Callers obtain the single instance with
 * getInstance(), start it with startup() and stop it with shutdown(), which sets the volatile flag
 * that every loop in run() checks. Each pass of run() first checks the job launched for a data
 * source on the previous pass, then reads events between the stored baseline time and the
 * vCenter's current time, then either launches discovery or advances the baseline. The three
 * per-data-source maps are read and written only by the run() thread, keyed by the data source
 * unique id.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.ibm.tpc.vmmgr.api.impl.VMManagerConfigSvc;
import com.ibm.tpc.vmmgr.client.VIClientPool;
import com.ibm.tpc.vmmgr.client.VIClientWrapper;
import com.ibm.tpc.vmmgr.client.VIClientWrapperIf;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.vmware.vim25.ClusterCreatedEvent;
import com.vmware.vim25.ClusterDestroyedEvent;
import com.vmware.vim25.Event;
import com.vmware.vim25.EventFilterSpec;
import com.vmware.vim25.EventFilterSpecByTime;
import com.vmware.vim25.HostAddedEvent;
import com.vmware.vim25.HostConnectedEvent;
import com.vmware.vim25.HostConnectionLostEvent;
import com.vmware.vim25.HostDisconnectedEvent;
import com.vmware.vim25.HostRemovedEvent;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.TaskEvent;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.VimPortType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This class is responsible for polling set of vCenter servers for the changes in the managed hosts.
 * If any of the vCenter servers has published an event related to managed hosts or clusters
 * (added, removed, connected, disconnected and similar) then the discover procedure is started
 * for this vCenter server.
 */
public class VMMgrDiscoverVCentersWithHostsAddedOrRemoved extends Thread
{
    ////////////////////////////////////////////////////////////////////////////////////
    //
    // CONSTANTS DECLARATIONS
    //
    ////////////////////////////////////////////////////////////////////////////////////

    public static String VCENTER_POLLING_INTERVAL_NAME = "VMWare.vCenterPollingInterval";
    /**
     * Default pause between polling passes, 3,600,000 ms = 60 min; run() also falls back to it
     * when the configured value is zero or negative.
     */
    public static long VCENTER_DEFAULT_POLLING_INTERVAL = 3600000; // 1 hour (in msec)
    /**
     * One-time delay of 120,000 ms = 2 min before the first pass; an interrupt during it only
     * shortens the wait, and polling then begins unless shutdown has already been flagged.
     */
    public static long VCENTER_POLLING_INITIAL_DELAY = 120000; // 2 minutes (in msec)

    ////////////////////////////////////////////////////////////////////////////////////
    //
    // FIELDS DECLARATIONS
    //
    ////////////////////////////////////////////////////////////////////////////////////
	
    private static VMMgrDiscoverVCentersWithHostsAddedOrRemoved instance = null;
	/**
	 * Used as the class argument on every trace call; the tracer itself is set in the static
	 * block, and every call site checks it for null first.
	 */
	private static String className = VMMgrDiscoverVCentersWithHostsAddedOrRemoved.class.getName();
	private static ITracer traceLogger = null;
	
	/**
	 * vCenter-side time up to which a data source is known to be covered, either by a discovery
	 * job that finished with status 1 or 3 or by an event window that held no relevant events. It
	 * is the begin time of the next event query, and a missing entry forces an unconditional
	 * discovery.
	 */
	private HashMap<Integer, XMLGregorianCalendar> latestSuccessfulDiscoveryRemoteTimes = new HashMap<Integer, XMLGregorianCalendar>();
    /**
     * vCenter time captured when a discovery job was launched; it becomes the successful baseline
     * only after the next pass sees that job finished with status 1 or 3 and no return exception,
     * so a failed job never advances the baseline.
     */
    private HashMap<Integer, XMLGregorianCalendar> latestTestedDiscoveryRemoteTimes = new HashMap<Integer, XMLGregorianCalendar>();
    /**
     * Job id of the discovery launched on the previous pass, checked at the start of the next pass
     * and then removed unless the job is still busy.
     */
    private HashMap<Integer, String> latestDiscoveryJobs = new HashMap<Integer, String>();
    
    /**
     * Volatile so that a shutdown() call from another thread is seen by the loops in run() without
     * locking; startup() resets it to false before starting.
     */
    private volatile boolean shutdownInProgress = false;

    // Assign the traceLogger when loading the class
    static
    {
            traceLogger = LogAndTraceManager.getProcessTracer();
    }
    
    ////////////////////////////////////////////////////////////////////////////////////
    //
    // CONSTRUCTORS
    //
    ////////////////////////////////////////////////////////////////////////////////////

    /**
     * Creates this class of object.
     */
    private VMMgrDiscoverVCentersWithHostsAddedOrRemoved() 
    {
        // Daemon thread, so a running poll does not keep the JVM from exiting.
        super ("VMMgrDiscoverVCentersWithHostsAddedOrRemoved Thread");
        setDaemon(true);
    }
    
    ////////////////////////////////////////////////////////////////////////////////////
    //
    // 1. Instance Access Methods
    //
    ////////////////////////////////////////////////////////////////////////////////////

    /**
     * Gets the singleton instance of the this class.
     * @return Singleton instance as a VMMgrDiscoverVCentersWithHostsAddedOrRemoved object.
     */
    public synchronized static VMMgrDiscoverVCentersWithHostsAddedOrRemoved getInstance()
    {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null)
        {
            instance = new VMMgrDiscoverVCentersWithHostsAddedOrRemoved();
        }
        
        return instance;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //
    // 2. Thread Lifecycle Methods
    //
    ////////////////////////////////////////////////////////////////////////////////////

    /**
     * Starts this thread.
     */
    public synchronized void startup()
    {
            final String methodName = "startup";

            // Ensure that the thread is not already running.
            if (isAlive())
            {
                // Alive and not shutting down means a second startup(); after the warning, control
                // still falls through to start(), which throws for an already started thread, and
                // that is caught and logged below.
                if (!shutdownInProgress)
                {
                    // Thread is already running and active. They must have tried
                    // to start two or more of these to run simultaneously.
                    if (traceLogger != null)
                    {
                            traceLogger.warning(className, methodName,
                                            "The VMMgrDiscoverVCentersWithHostsAddedOrRemoved thread is already running.",
                                            new Object[] {});
                    }
                }
                else
                {
                    // Wait for the thread to finish shutting down before continuing.
                    try
                    {
                        // Waits up to 3 * 60 * 1000 = 180,000 ms for run() to notice the shutdown
                        // flag and return; if it has not returned by then, start() below is
                        // reached with the thread still alive.
                        join(3 * 60 * 1000);
                    }
                    catch (Exception exc)
                    {
                        // Ignore.
                    }
                }
            }

        // Start the thread.
        shutdownInProgress = false;
        
        try
        {
            // Thread.start() may be called only once per Thread object, so a second call on this
            // singleton throws IllegalThreadStateException, which lands in the catch below as a
            // warning.
            start();
        }
        catch (Exception exc)
        {
            if (traceLogger != null)
            {
                traceLogger.warning(className, methodName,
                                "Failed to start the VMMgrDiscoverVCentersWithHostsAddedOrRemoved thread.",
                                new Object[] {});
            }
        }
    }

    ///////////////////////////////////////////////////
    /**
     * Runs this thread.
     */
    public void run()
    {
        final String methodName = "run";

        // Bound once per thread run and used for listing data sources, querying job status and
        // launching discovery jobs.
        IVMManagerService vmManagerService = (IVMManagerService)ServiceRegistry.bindLocal("VMManagerService", IVMManagerService.class);

        try
        {
            // The interrupt from shutdown() ends this sleep early, and the while condition then
            // stops the loop.
            Thread.sleep(VCENTER_POLLING_INITIAL_DELAY);
        }
        catch (InterruptedException exc)
        {
        }        
        
        // Reset to false for each data source; set true only by relevant events or by a missing
        // baseline.
        boolean discoveryNeeded;
        
        // Each pass visits all data sources once and then sleeps for the polling interval.
        while (!shutdownInProgress)
        {
            VMWareDatasource[] allDatasources = null;
            
            try
            {
                allDatasources = vmManagerService.getVMwareDatasources();
            }
            catch (Exception exc)
            {
                if (traceLogger != null)
                {
                    traceLogger.error(className, methodName, "Failed to retrieve the VMWare data sources.", exc);
                }
            }

            // A failed or empty listing skips straight to the sleep, and the next pass tries
            // again.
            if (allDatasources != null && allDatasources.length > 0)
            {
                for (VMWareDatasource datasource : allDatasources)
                {
                    // Checked between data sources so that shutdown does not wait for the
                    // remaining vCenters to be contacted.
                    if (shutdownInProgress)
                    {
                        break;
                    }
                    
                    // only vCenter data sources are polled
                    if (datasource.getType() == 0)
                    {
                        int uniqueId = datasource.getUniqueId();
                        
                        TPCAsyncResult jobResult = null;
                        
                        // An id exists only if the previous pass launched discovery for this data
                        // source.
                        String jobId = latestDiscoveryJobs.get(uniqueId);
                        if (jobId != null)
                        {
                            try
                            {
                                jobResult = vmManagerService.getJobStatus(jobId);
                            }
                            catch (Exception exc)
                            {
                                if (traceLogger != null)
                                {
                                    traceLogger.error(className, methodName, "Failed to retrieve status of the latest discovery job for the " + datasource.getHost() + " vCenter.", exc);
                                }
                            }
                        }                        
                        
                        if (jobResult != null)
                        {
                            int jobStatus = jobResult.getStatus();
                            // Statuses 2, -1 and -2 count as still running; continue keeps the job
                            // id and tested time in their maps, so the same job is checked again
                            // next pass and no event query or new job is issued meanwhile.
                            if (jobStatus == 2 || jobStatus == -1 || jobStatus == -2)
                            {
                                // skip this data source - it's busy with discovery now
                                
                                if (traceLogger != null)
                                {
                                    traceLogger.info(className, methodName,
                                            "The previous discovery job " + jobId + " for the " + datasource.getHost() + " vCenter was not finished yet.",
                                            new Object[] {});
                                }
                                continue;
                            }
                            else
                            {
                                // Example: a job launched at vCenter time T1 is seen next pass
                                // with status 1 and no exception, so T1 becomes the baseline and
                                // the event query below starts at T1.
                                if (jobResult.getReturnException() == null &&
                                    (jobStatus == 1 || jobStatus == 3))
                                {
                                    if (traceLogger != null)
                                    {
                                        traceLogger.info(className, methodName,
                                                "The previous discovery job " + jobId + " for the " + datasource.getHost() + " vCenter finished " +
                                                        (jobStatus == 1 ? "successfully." : "with warning."),
                                                        new Object[] {});
                                    }
                                    
                                    XMLGregorianCalendar latestTestedRemoteTime = latestTestedDiscoveryRemoteTimes.get(uniqueId);
                                    if (latestTestedRemoteTime != null)
                                    {
                                        latestSuccessfulDiscoveryRemoteTimes.put(uniqueId, latestTestedRemoteTime);
                                    }
                                }
                                else
                                {
                                    // Any other outcome leaves the baseline untouched, so the next
                                    // event window again starts at the older baseline, or
                                    // discovery is repeated if no baseline exists.
                                    if (traceLogger != null)
                                    {
                                        traceLogger.error(className, methodName,
                                                "The previous discovery job " + jobId + " for the " + datasource.getHost() + " vCenter failed.",
                                                new Object[] {});
                                    }
                                }
                            }
                        }
                        
                        // Both entries are cleared once the job has left the busy states; this
                        // also happens when the status query failed and jobResult stayed null, in
                        // which case that job is no longer tracked and its time is not promoted.
                        latestTestedDiscoveryRemoteTimes.remove(uniqueId);
                        latestDiscoveryJobs.remove(uniqueId);

                        discoveryNeeded = false;

                        VIClientWrapperIf vcClient = null;
                        VimPortType vimService = null;
                        
                        XMLGregorianCalendar currentRemoteTime = null;                        
                        
                        try
                        {
                            try
                            {
                                // The client comes from a shared pool and must be returned; the
                                // outer finally below frees it on every exit path, including each
                                // continue.
                                vcClient = VIClientPool.getInstance().getClient(datasource.getHost(), (datasource.isSSL() ? VIClientWrapper.ConnectionType.HTTPS_CONNECTION : VIClientWrapper.ConnectionType.HTTP_CONNECTION),
                                        datasource.getUser(), datasource.getPassword(), new Integer(datasource.getPort()));
                            }
                            catch (Exception exc)
                            {
                                if (traceLogger != null)
                                {
                                    traceLogger.error(className, methodName, "Failed to instantiate VIClientWrapper for " + datasource.getHost() + " vCenter.", exc);
                                }
                            }
                            
                            if (vcClient != null)
                            {
                                // A client without a successful connection yields no port, so this
                                // data source is skipped for this pass with its baseline
                                // unchanged.
                                if (vcClient.getConnectionState() != VMWareConnectionStatus.SUCCESS)
                                {
                                    if (traceLogger != null)
                                    {
                                        traceLogger.error(className, methodName, "Failed to estable session with " + datasource.getHost() + " vCenter.", new Object[] {});
                                    }
                                }
                                else
                                {
                                    vimService = vcClient.getVimPort();
                                }
                            }
                            
                            if (vimService != null)
                            {
                                // Reference to the root ServiceInstance object, used for both the
                                // time query and retrieving the event manager.
                                ManagedObjectReference svcRef = new ManagedObjectReference();
                                svcRef.setType("ServiceInstance");
                                svcRef.setValue("ServiceInstance");

                                try
                                {
                                    // The vCenter's own clock is used so that the event window
                                    // bounds compare with event times recorded on that server
                                    // rather than with the local clock.
                                    currentRemoteTime = vimService.currentTime(svcRef);
                                }
                                catch (Exception exc)
                                {
                                    if (traceLogger != null)
                                    {
                                        traceLogger.error(className, methodName, "Failed to retrieve the current time from the " + datasource.getHost() + " vCenter.", exc);
                                    }
                                }

                                if (currentRemoteTime != null)
                                {
                                    XMLGregorianCalendar latestSuccessfulRemoteTime = latestSuccessfulDiscoveryRemoteTimes.get(uniqueId);
                                    
                                    // With no baseline (first pass, or every earlier job failed or
                                    // was never launched), events are not read and discovery is
                                    // started unconditionally.
                                    if (latestSuccessfulRemoteTime != null)
                                    {
                                        ManagedObjectReference eventHistoryCollector = null;
                                        try
                                        {
                                            EventFilterSpec eventFilterSpec = new EventFilterSpec();
                                            EventFilterSpecByTime eventFilterSpecByTime = new EventFilterSpecByTime();
                                            
                                            // The window runs from the last covered time to now;
                                            // the same currentRemoteTime becomes the next baseline
                                            // if nothing is found or the launched job succeeds.
                                            eventFilterSpecByTime.setBeginTime(latestSuccessfulRemoteTime);
                                            eventFilterSpecByTime.setEndTime(currentRemoteTime);
                                            eventFilterSpec.setTime(eventFilterSpecByTime);
                                            
                                            // The collector is a server-side object, so the
                                            // finally below destroys it even when reading fails.
                                            eventHistoryCollector = vimService.createCollectorForEvents(vimService.retrieveServiceContent(svcRef).getEventManager(), eventFilterSpec);
        
                                            List<Event> eventCollection;
                                            
                                            HashSet<String> foundEventTypes = new HashSet<String>();
                                            
                                            // Process events
                                            while (!shutdownInProgress)
                                            {
                                                eventCollection = null;
                                                
                                                // Reads at most 100 events per call, repeating until
                                                // a null or empty page; a shutdown between pages
                                                // stops reading, and whatever was found so far still
                                                // counts.
                                                eventCollection = vimService.readNextEvents(eventHistoryCollector, 100);
                                                
                                                if (eventCollection == null || eventCollection.isEmpty())
                                                {
                                                    break;
                                                }
                                                else
                                                {
                                                    for (Event event : eventCollection)
                                                    {
                                                        // Only host add, remove, connect, disconnect and
                                                        // connection-lost events, cluster create and destroy
                                                        // events, and task events named in
                                                        // isSignificantTaskEvent mark the data source for
                                                        // discovery.
                                                        if ((event instanceof HostAddedEvent) ||
                                                            (event instanceof HostRemovedEvent) ||
                                                            (event instanceof HostConnectedEvent) ||
                                                            (event instanceof HostDisconnectedEvent) ||
                                                            (event instanceof HostConnectionLostEvent) ||
                                                            (event instanceof ClusterCreatedEvent) ||
                                                            (event instanceof ClusterDestroyedEvent) ||
                                                            ((event instanceof TaskEvent) && isSignificantTaskEvent((TaskEvent)event)))
                                                        {
                                                            // Task events are labelled with their task name, for
                                                            // example "TaskEvent(AddHost_Task)"; the set keeps
                                                            // one entry per label, so repeated events are traced
                                                            // once.
                                                            String eventDisplayType = (event instanceof TaskEvent ?
                                                                    "TaskEvent(" + ((TaskEvent)event).getInfo().getName() + ")" :
                                                                    event.getClass().getSimpleName());
                                                            
                                                            foundEventTypes.add(eventDisplayType);
                                                        }
                                                    }
                                                }
                                            }
                                            
                                            if (!foundEventTypes.isEmpty())
                                            {
                                                discoveryNeeded = true;
                                                
                                                if (traceLogger != null)
                                                {
                                                    String[] foundEventTypesArray = foundEventTypes.toArray(new String[0]);

                                                    String traceText;
                                                    if (foundEventTypesArray.length == 1)
                                                    {
                                                        traceText = "A " + foundEventTypesArray[0] + " event type was found for the " + datasource.getHost() + " vCenter.";
                                                    }
                                                    else
                                                    {
                                                        Arrays.sort(foundEventTypesArray);
                                                        String listFoundEventTypes = Arrays.toString(foundEventTypesArray);
                                                        // Arrays.toString gives "[A, B]"; removing the first
                                                        // and last characters leaves "A, B" for the trace
                                                        // line.
                                                        listFoundEventTypes = listFoundEventTypes.substring(1, listFoundEventTypes.length()-1).trim();
                                                        traceText = "The following event types were found for the " + datasource.getHost() + " vCenter: " + listFoundEventTypes + '.';
                                                    }
                                                    
                                                    traceLogger.info(className, methodName, traceText, new Object[] {});
                                                }
                                            }
                                        }
                                        catch (Exception exc)
                                        {
                                            if (traceLogger != null)
                                            {
                                                traceLogger.error(className, methodName, "Failed to retrieve the events from the " + datasource.getHost() + " vCenter.", exc);
                                            }
                                            // A failed query skips discovery and leaves the
                                            // baseline as it was for this pass; the inner finally
                                            // destroys the collector, and then the outer finally
                                            // returns the client.
                                            continue;
                                        }
                                        finally
                                        {
                                            if (eventHistoryCollector != null)
                                            {
                                                try
                                                {
                                                    vimService.destroyCollector(eventHistoryCollector);
                                                }
                                                catch (Exception exc)
                                                {
                                                    // Ignore.
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Missing baseline: discovery is started, and
                                        // currentRemoteTime becomes the tested time for that job.
                                        discoveryNeeded = true;
                                    }
                                }
                                else
                                {
                                    // Without the vCenter time no window can be built, so the data
                                    // source is skipped and its baseline stays as it was.
                                    continue;
                                }
                            }
                            else
                            {
                                continue;
                            }
                        }
                        finally
                        {
                            // Runs after every path through the try, including the continue
                            // statements, so each pooled client is returned exactly once per data
                            // source.
                            if (vcClient != null)
                            {
                                VIClientPool.getInstance().freeClient(vcClient);
                                vcClient = null;
                            }
                        }
                        
                        // A shutdown flagged at this point skips the launch and falls through to
                        // the baseline update below.
                        if (discoveryNeeded && !shutdownInProgress)
                        {
                            jobId = null;
                            jobResult = null;

                            try
                            {
                                // Discovery is requested for this single data source, identified
                                // by its unique id as a string.
                                jobResult = vmManagerService.discoverHypervisors(new String[] { Integer.toString(uniqueId) });
                                if (jobResult != null)
                                {
                                    jobId = jobResult.getJobId();
                                }
                                
                                // Without a job id nothing is stored, so the baseline is not
                                // advanced and the same window is checked again next pass.
                                if (jobId != null)
                                {
                                    // Records the window end as the tested time; it becomes the
                                    // baseline only after the job is seen to complete
                                    // successfully.
                                    latestTestedDiscoveryRemoteTimes.put(uniqueId, currentRemoteTime);
                                    latestDiscoveryJobs.put(uniqueId, jobId);

                                    if (traceLogger != null)
                                    {
                                        traceLogger.info(className, methodName,
                                                "The discovery process for the " + datasource.getHost() + " vCenter has been started with jobId " + jobId,
                                                new Object[] {});
                                    }                                
                                }
                                else
                                {
                                    if (traceLogger != null)
                                    {
                                        traceLogger.error(className, methodName, "Failed to start discovery for the " + datasource.getHost() + " vCenter.", new Object[] {});
                                    }                                
                                }
                            }
                            catch (Exception exc)
                            {
                                if (traceLogger != null)
                                {
                                    traceLogger.error(className, methodName, "Failed to start discovery for the " + datasource.getHost() + " vCenter.", exc);
                                }                                
                            }
                            
                            // Skips the baseline update below so the window is not marked covered
                            // before the launched job has finished.
                            continue;
                        }
                        
                        // No relevant events were found, so the window end becomes the new
                        // baseline; at this point currentRemoteTime is non-null, because every
                        // path that left it null has already continued.
                        latestSuccessfulDiscoveryRemoteTimes.put(uniqueId, currentRemoteTime);
                    }
                }
            }

            if (!shutdownInProgress)
            {
                // Read on every pass, so a changed configuration value takes effect at the next
                // sleep; a zero or negative value is replaced by the one-hour default.
                long poolInterval = VMManagerConfigSvc.getLongConfigValue(VCENTER_POLLING_INTERVAL_NAME, VCENTER_DEFAULT_POLLING_INTERVAL);
                if (poolInterval <= 0)
                {
                    poolInterval = VCENTER_DEFAULT_POLLING_INTERVAL;
                }

                try
                {
                    // The interrupt from shutdown() ends this sleep early, and the loop condition
                    // then stops the thread.
                    Thread.sleep(poolInterval);
                }
                catch (InterruptedException exc)
                {
                }        
            }
        }
    }
    
    ///////////////////////////////////////////////////
    
    private boolean isSignificantTaskEvent(TaskEvent event)
    {
        // Task names compared case-insensitively against TaskInfo.getName(); a match marks a task
        // event as relevant.
        String[] significantTaskEventNames =
        {
            "MoveInto_Task",
            "MoveIntoFolder_Task",
            "AddHost_Task",
            "Destroy_Task"
        };
        
        boolean result = false;
        
        TaskInfo taskInfo = event.getInfo();
        // A task event without info is not treated as relevant.
        if (taskInfo != null)
        {
            String taskName = taskInfo.getName();
            
            for (String tn : significantTaskEventNames)
            {
                // equalsIgnoreCase returns false for a null task name, so an unnamed task never
                // matches.
                if (tn.equalsIgnoreCase(taskName))
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    
    ///////////////////////////////////////////////////
    
    public synchronized void shutdown()
    {
        // Only the first call acts; later calls return at once until startup() clears the flag.
        if (!shutdownInProgress)
        {
            shutdownInProgress = true;

            if (isAlive())
            {
                // Shutdown the thread.
                try
                {
                    // The interrupt wakes run() from either of its sleeps; join then waits at most
                    // 60,000 ms and returns even if a vCenter call is still in progress.
                    interrupt();
                    join(60 * 1000);
                }
                catch (Exception exc)
                {
                    // We don't care.
                }
            }
        }
    }    
}
