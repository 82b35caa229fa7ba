/*
 * Takes CIM indication events and discovery-complete events from pub/sub topics, keeps only
 * indications from disk CIMOMs, and passes those on through a chain of queues and threads.
 * startup() builds the entry, buffer and worker queues, the threads that connect them, the handler
 * registrations and the two subscriptions. It must run before onMessage() or shutdown(), because
 * every queue, thread and cache field stays null until it does. onMessage() checks each indication
 * against two caches guarded by one lock, falls back to a database lookup, and adds disk
 * indications to the entry queue. Discovery-complete events empty both caches.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.disk.api.IDiskMonitorService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.discovery.DiscoveryCompleteEvent;
import com.ibm.tpc.disk.monitor.AffectedHostAnalyzer;
import com.ibm.tpc.disk.monitor.DiskDriveCreationHandler;
import com.ibm.tpc.disk.monitor.DiskDriveDeletionHandler;
import com.ibm.tpc.disk.monitor.DiskDriveModificationHandler;
import com.ibm.tpc.disk.monitor.DiskEventQueue;
import com.ibm.tpc.disk.monitor.DiskExpiringEventQueue;
import com.ibm.tpc.disk.monitor.DiskFilterThread;
import com.ibm.tpc.disk.monitor.DiskIndicationHandlerFactory;
import com.ibm.tpc.disk.monitor.DiskMonitorHelper;
import com.ibm.tpc.disk.monitor.DiskWorkerThread;
import com.ibm.tpc.disk.monitor.ESSPhysicalPackageCreationHandler;
import com.ibm.tpc.disk.monitor.ESSPhysicalPackageDeletionHandler;
import com.ibm.tpc.disk.monitor.ESSPhysicalPackageModificationHandler;
import com.ibm.tpc.disk.monitor.ExtentCreationHandler;
import com.ibm.tpc.disk.monitor.ExtentDeletionHandler;
import com.ibm.tpc.disk.monitor.ExtentModificationHandler;
import com.ibm.tpc.disk.monitor.FCPortCreationHandler;
import com.ibm.tpc.disk.monitor.FCPortDeletionHandler;
import com.ibm.tpc.disk.monitor.FCPortModificationHandler;
import com.ibm.tpc.disk.monitor.PoolCreationHandler;
import com.ibm.tpc.disk.monitor.PoolDeletionHandler;
import com.ibm.tpc.disk.monitor.PoolModificationHandler;
import com.ibm.tpc.disk.monitor.ProtocolControllerForUnitCreationHandler;
import com.ibm.tpc.disk.monitor.ProtocolControllerForUnitDeletionHandler;
import com.ibm.tpc.disk.monitor.SubsystemCreationHandler;
import com.ibm.tpc.disk.monitor.SubsystemDeletionHandler;
import com.ibm.tpc.disk.monitor.SubsystemModificationHandler;
import com.ibm.tpc.disk.monitor.VolumeCreationHandler;
import com.ibm.tpc.disk.monitor.VolumeDeletionHandler;
import com.ibm.tpc.disk.monitor.VolumeModificationHandler;
import com.ibm.tpc.monitor.eventcorrelator.AlertDispatcherThread;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.middleware.MessagingService.jms.MSTopicConnectionFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;

import java.io.InvalidClassException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TopicSubscriber;

import org.sblim.cimclient.internal.wbem.indications.CIMEvent;

/**
 * Acts as a service with a lifecycle, as the JMS listener for both subscriptions created in
 * startup(), and as a CLI command target through dispatch().
 */
public class DiskMonitorService implements IDiskMonitorService, javax.jms.MessageListener, ICliDispatcher {
    public static final String COPYRIGHT =
        "\n" + "    Licensed Materials - Property of Example Company\n" + "    5608-VC4\n"
            + "    (c) Copyright Example Company 2005  All Rights Reserved.\n"
            + "    US Government Users Restricted Rights - Use, duplication or\n"
            + "    disclosure restricted by GSA ADP Schedule Contract with\n" + "    Example Company\n";

    /**
     * Expiration value given to both the creation and deletion buffer queues. It is passed through
     * as is, so its unit is whatever DiskExpiringEventQueue expects.
     */
    private static final long BUFFERQUEUEEXPIRATION = 60000L;
    /**
     * Depth given to each of the two expiring buffer queues.
     */
    private static final int BUFFERQUEUEDEPTH = 200;

    /**
     * The three thread fields are written in startup() and read in shutdown(), which may run on
     * other threads, so they are volatile to make the latest references visible.
     */
    private volatile DiskFilterThread cFilterThread = null;
    private volatile DiskWorkerThread cWorkerThread = null;
    private volatile AlertDispatcherThread cAlertDispatcherThread = null;

    /**
     * Indications flow from the entry queue through the filter thread, which also holds both
     * buffer queues, into the worker queue that the worker thread drains. Only the entry queue is
     * filled directly by this class.
     */
    private DiskEventQueue cEntryQueue = null;
    private DiskExpiringEventQueue cCreationBufferQueue = null;
    private DiskExpiringEventQueue cDeletionBufferQueue = null;
    private DiskEventQueue cWorkerQueue = null;

    /**
     * Starts with the status codes given to the constructor. startup() and shutdown() overwrite
     * them as the service changes state.
     */
    private Status cStatus = new Status(5, 6);

    /**
     * These are static, so all instances share the factory and subscribers, and each call to
     * startup() replaces the previous references.
     */
    private static Factory cFactory = null;
    private static TopicSubscriber cIndicationSubscriber = null;
    private static TopicSubscriber cDiscoveryCompleteSubscriber = null;

    @SuppressWarnings("unused")
    private MSTopicConnectionFactory cTopicConnector = null;

    /**
     * Caches the integer result of the disk check, keyed by CIM event ID and by the address
     * string. The ID map's monitor also guards the address map, so a lookup and a clear never
     * interleave. Both maps are created in startup().
     */
    private Map cDiskCIMOMsByID = null;
    private Map cDiskCIMOMsByAddress = null;

    public DiskMonitorService() {
        super();
    }

    ///////////////////////////////////////////////////////////////////////////////////
    //
    // Service methods
    //
    ///////////////////////////////////////////////////////////////////////////////////
    public String getVersion() {
        return "5.2.4.1";
    }

    public String getName() {
        return "DiskMonitorService";
    }

    public String getLocalizedName(Locale locale) {
        // ResourceBundle.getBundle and getString throw MissingResourceException if the bundle or
        // the key cannot be found for the locale.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
        return (rb.getString("DiskMonitorService_Name"));
    }

    public String getLocalizedDescription(Locale locale) {
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
        return (rb.getString("DiskMonitorService_Description"));
    }

    /**
     * saveState, restore and remove carry the same Authorize annotation as startup and shutdown,
     * but do no work and always return true.
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean saveState() {
        return true;
    }

    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean restore() {
        return true;
    }

    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean remove() {
        return true;
    }

    /**
     * Returns true only if handler registration and both subscriptions succeed. A failure in the
     * registration block is logged and recorded, but the subscription step still runs, so a false
     * result can come with live subscriptions.
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean startup() {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "startup", null);
        boolean mResult = true;
        try {
            mLTH.traceInfo("setting install status to INSTALLED");
            cStatus.setInstallStatus(5);

            mLTH.traceInfo("setting status to STARTING and RUNNING");
            // This run status is in place while the queues and threads are built, and is replaced
            // once they exist.
            cStatus.setRunStatus(9);
            mLTH.traceInfo("creating entry, buffer and work queue");
            // The queues are created before the threads because each thread constructor receives
            // the queues it works on.
            cEntryQueue = new DiskEventQueue();
            cDiskCIMOMsByID = new HashMap();
            cDiskCIMOMsByAddress = new HashMap();
            cCreationBufferQueue = new DiskExpiringEventQueue(BUFFERQUEUEDEPTH, BUFFERQUEUEEXPIRATION);
            cDeletionBufferQueue = new DiskExpiringEventQueue(BUFFERQUEUEDEPTH, BUFFERQUEUEEXPIRATION);
            cWorkerQueue = new DiskEventQueue();
            mLTH.traceInfo("creating buffer thread");
            // The filter thread gets the entry queue as its source, the worker queue as its
            // destination, and both expiring buffers.
            cFilterThread =
                new DiskFilterThread(cEntryQueue, cWorkerQueue, cCreationBufferQueue, cDeletionBufferQueue);
            mLTH.traceInfo("creating worker thread");
            cWorkerThread = new DiskWorkerThread(cWorkerQueue);
            mLTH.traceInfo("creating alert dispatcher thread");
            cAlertDispatcherThread = new AlertDispatcherThread();
            cStatus.setRunStatus(8);
            // Registration stops at the first InvalidClassException, so any handlers listed after
            // the failing one are not registered.
            try {
                DiskIndicationHandlerFactory.getInstance().registerHandler(VolumeCreationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(VolumeModificationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(VolumeDeletionHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(SubsystemCreationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(SubsystemModificationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(SubsystemDeletionHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(ProtocolControllerForUnitCreationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(ProtocolControllerForUnitDeletionHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(PoolCreationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(PoolModificationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(PoolDeletionHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(FCPortCreationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(FCPortModificationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(FCPortDeletionHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(ExtentCreationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(ExtentModificationHandler.class);
                DiskIndicationHandlerFactory.getInstance().registerHandler(ExtentDeletionHandler.class);
				
                DiskIndicationHandlerFactory.getInstance().registerHandler(ESSPhysicalPackageCreationHandler.class);
				DiskIndicationHandlerFactory.getInstance().registerHandler(ESSPhysicalPackageModificationHandler.class);
				DiskIndicationHandlerFactory.getInstance().registerHandler(ESSPhysicalPackageDeletionHandler.class);
				DiskIndicationHandlerFactory.getInstance().registerHandler(DiskDriveCreationHandler.class);
				DiskIndicationHandlerFactory.getInstance().registerHandler(DiskDriveModificationHandler.class);
				DiskIndicationHandlerFactory.getInstance().registerHandler(DiskDriveDeletionHandler.class);
            } catch (InvalidClassException pEx) {
                mLTH.traceError("registration for CIMIndicationHandler failed because of " + pEx.getMessage(), pEx);
                mResult = false;
            }
            try {
                mLTH.traceInfo("creating factory");
                // The factory is kept in a static field so shutdown() can close it after the
                // subscribers.
                cFactory = FactoryFactory.createFactory(2, null);
                mLTH.traceInfo("subscribing for CIMIndicationEvents on pub/sub using listener");
                // Each topic is named after an event class, and both subscriptions pass this
                // object as the listener, so both event types arrive in onMessage().
                cIndicationSubscriber = cFactory.createSubscriber(CIMIndicationEvent.class.getName(), null, null, this);
                cDiscoveryCompleteSubscriber = cFactory.createSubscriber(DiscoveryCompleteEvent.class.getName(), null, null, this);
            } catch (Exception pEx) {
                mLTH.traceError(
                    "subscription for CIMIndicationEvents on pub/sub failed because of " + pEx.getMessage(),
                    pEx);
                mResult = false;
            }
            // The finally block still runs after this return, so the exit trace always records the
            // final result.
            return mResult;
        } finally {
            mLTH.exit(new Boolean(mResult));
        }
    }

    /**
     * Stops the threads first, then shuts down any queue that still holds entries, then closes the
     * subscriptions and the factory. Returns false only if closing fails. The final run status is
     * set even in that case.
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean shutdown() {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null);
        boolean mResult = true;
        try {
            mLTH.traceInfo("setting status to STOPPING");
            cStatus.setRunStatus(11);
            mLTH.traceInfo("shutting down filter and worker thread");
            // A thread is asked to shut down only if isAlive() reports it running. Threads are
            // stopped before the queues so they no longer take work from queues being shut down.
            if (cFilterThread.isAlive())
                cFilterThread.shutdown();
            if (cWorkerThread.isAlive())
                cWorkerThread.shutdown();
            mLTH.traceInfo("shutting down alert dispatcher thread");
            if (cAlertDispatcherThread.isAlive())
                cAlertDispatcherThread.shutdown();
                
            // Each queue is shut down only when it is non-empty, and the trace notes that pending
            // indications are dropped. Empty queues are left as they are.
            if (!cEntryQueue.isEmpty()) {
                mLTH.traceInfo("shutting down entry queue will delete unhandled indications, restarting DeviceServer will refresh inventory collection");
                cEntryQueue.shutdown();
            }
            if (!cCreationBufferQueue.isEmpty()) {
                mLTH.traceInfo("shutting down InstCreation buffer queue will delete unhandled indications, restarting DeviceServer will refresh inventory collection");
                cCreationBufferQueue.shutdown();
            }
            if (!cDeletionBufferQueue.isEmpty()) {
                mLTH.traceInfo("shutting down InstDeletion buffer queue will delete unhandled indications, restarting DeviceServer will refresh inventory collection");
                cDeletionBufferQueue.shutdown();
            }
            if (!cWorkerQueue.isEmpty()) {
                mLTH.traceInfo("shutting down worker queue will delete unhandled indications, restarting DeviceServer will refresh inventory collection");
                cWorkerQueue.shutdown();
            }
            try {
                mLTH.traceInfo("unsubscring: closing subscriber and factory");
                // If a close throws, the remaining closes in this block are skipped and the catch
                // sets the result to false.
                cIndicationSubscriber.close();
                cDiscoveryCompleteSubscriber.close();
                cFactory.close();
            } catch (Exception pEx) {
                mLTH.traceError("HWN099993E", pEx);
                mResult = false;
            } finally {
                // The status update sits in finally so the stopped status is recorded whether or
                // not closing succeeded.
                mLTH.traceInfo("setting status to STOPPED");
                cStatus.setRunStatus(10);
            }
            return mResult;
        } finally {
            mLTH.exit(new Boolean(mResult));
        }
    }

    public String getDescription() {
        return ("Disk Monitor: This service handles disk related events.");
    }

    public Status getStatus() {
        return cStatus;
    }

    public String getStats() {
        return ("No statistics are available");
    }

    ///////////////////////////////////////////////////////////////////////////////////
    //
    // MessageListener methods: onMessage
    //
    ///////////////////////////////////////////////////////////////////////////////////
    public void onMessage(Message pMessage) {
        // Handles both subscribed event types. An indication whose source is not null and that
        // isDiskIndication rates above zero goes onto the entry queue. A discovery-complete event
        // empties both CIMOM caches so later indications are looked up again. Any other TPCEvent
        // is only traced. A JMSException from reading the message is logged, not rethrown.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "onMessage", new Object[]
        {
            pMessage });
        try {
            // Only a JMSException is caught, so the message must be an ObjectMessage holding a
            // TPCEvent, or the cast fails out of this method.
            ObjectMessage mObjMsg = (ObjectMessage) pMessage;
            TPCEvent mEvent = (TPCEvent) mObjMsg.getObject();
            
            if ((mEvent instanceof CIMIndicationEvent)) {
                CIMIndicationEvent bEvt = (CIMIndicationEvent) mEvent;
                // An indication whose getSourceCop() is null is dropped before the cache lookup,
                // so it never reaches the entry queue.
                if (bEvt.getSourceCop() == null) {
                    mLTH.traceWarning("ignoring CIMIndicationEvent with null source cop");
                } else if (isDiskIndication(bEvt) > 0) {
                    mLTH.traceInfo("adding indication to entry queue");
                    cEntryQueue.add(bEvt);
                } else {
                    mLTH.traceInfo("ignoring non-Disk event");
                }
            } else  if (mEvent instanceof DiscoveryCompleteEvent) {
            	DiscoveryCompleteEvent bEvt = (DiscoveryCompleteEvent) mEvent;
            	mLTH.traceInfo("Discovery complete (for CIMOMs " + DiskMessageHelper.toMsgString(bEvt.getCimomUrls()) + "). Clearing caches.");
            	// Clearing under the same lock that isDiskIndication holds means a lookup sees
            	// either both maps cleared or neither.
            	synchronized (cDiskCIMOMsByID) {
            	    cDiskCIMOMsByID.clear();
            	    cDiskCIMOMsByAddress.clear();
            	}
        	} else {
                mLTH.traceInfo("ignoring non-indication event");
            }
        } catch (JMSException pEx) {
            mLTH.traceError("HWN099993E", pEx);
        } finally {
            mLTH.exit(null);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    //
    // Private implementation methods
    //
    ///////////////////////////////////////////////////////////////////////////////////
    private int isDiskIndication(CIMIndicationEvent pEvent) {
        // Resolves the event's CIMOM to an integer in three steps: the ID cache, then the address
        // cache, then DiskMonitorHelper.retrieveFromDB. The first hit is returned. The whole
        // lookup holds the ID map's monitor, so concurrent messages are checked one at a time. The
        // exit trace logs the Integer that was found, or null if a step threw first.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "isDiskIndication", new Object[]
        {
            pEvent });
        Integer mRes = null;
        try {
            CIMEvent mCIMEvt = pEvent.getCIMEvent();
            String mID = mCIMEvt.getID();
            InetAddress mAddr = mCIMEvt.getInetAddress();
            // The database fallback also runs inside this lock, so a slow lookup holds up other
            // checks and cache clears until it returns.
            synchronized (cDiskCIMOMsByID) {
                mRes = (Integer) cDiskCIMOMsByID.get(mID);
                if (mRes != null) {
                    mLTH.traceHigh("Found in ID cache");
                    return mRes.intValue();
                }
                // With a null address the address cache is skipped, and mRes stays null from the
                // ID miss, so control goes straight to the database lookup.
                if (mAddr != null)
                    mRes = (Integer) cDiskCIMOMsByAddress.get(mAddr.toString());
                if (mRes != null) {
                    mLTH.traceHigh("Found in address cache");
                    return mRes.intValue();
                }
                // Passes the ID, the address, a table name and both cache maps to the helper.
                // These are the same map objects this class reads and clears.
                mRes =
                    DiskMonitorHelper.retrieveFromDB(mID, mAddr, "T_RES_CIMKEY_SUBSYSTEM", new Map[]
                    {
                        cDiskCIMOMsByID,
                        cDiskCIMOMsByAddress });
                // Unboxing requires the helper to return a non-null Integer. A null would throw
                // NullPointerException here.
                return mRes.intValue();
            }
        } finally {
            mLTH.exit(mRes);
        }
    }

	/**
	 * Passes the CLI method name and arguments to DiskCliDispatcher along with this service, and
	 * returns its string unchanged.
	 */
	public String dispatch(String method, String[] args) {
    	return DiskCliDispatcher.dispatch(this, method, args);
    }    
    

    /**
     * Prints the hosts affected by each given resource ID, followed by the
     * results for the ID "0" and for a null ID.
     */
    public static void getAffectedHostTest(String pSSID,
                                    String pVID,
                                    String pPortID,
                                    String pPoolID,
                                    String pNID,
                                    String pEID,
                                    String pDGID, 
                                    String pDDID
    ) {
        // For each resource type, the non-null ID is looked up first, then the literal "0", then a
        // null ID. So every non-null argument causes three lookups of that type.
        String bBadID = "0";
        String bNnID = null;
        List bHosts = null;

        // Each non-null parameter enables one block. All blocks follow the same steps, and a null
        // parameter skips that resource type entirely.
        if (pSSID != null) {
            bHosts = AffectedHostAnalyzer.getAffectedHostsForStorageSystem(pSSID);
            System.out.println("StorageSystem with ID " + pSSID + " affecting Hosts " + bHosts.toString());
            // The detailed analysis runs only when the plain lookup finds no hosts, and prints
            // which related resources were found.
            if (bHosts.size() == 0) {
                HashMap bAnalysisResult = AffectedHostAnalyzer.analyzeAffectedHostsForStorageSystem(pSSID);
                analyzeResult(bAnalysisResult);
            }
            bHosts = AffectedHostAnalyzer.getAffectedHostsForStorageSystem(bBadID);
            System.out.println("StorageSystem with ID " + bBadID + " affecting Hosts " + bHosts.toString());
            // bNnID is null, so the printed line reads "ID null". bHosts.toString() needs each
            // lookup to return a non-null list.
            bHosts = AffectedHostAnalyzer.getAffectedHostsForStorageSystem(bNnID);
            System.out.println("StorageSystem with ID " + bNnID + " affecting Hosts " + bHosts.toString());
        }
        
        if (pVID != null) {
            bHosts = AffectedHostAnalyzer.getAffectedHostsForVolume(pVID);
            System.out.println("Volume with ID " + pVID + " affecting Hosts " + bHosts.toString());
            if (bHosts.size() == 0) {
                HashMap bAnalysisResult = AffectedHostAnalyzer.analyzeAffectedHostsForVolume(pVID);
                analyzeResult(bAnalysisResult);
            }            
            bHosts = AffectedHostAnalyzer.getAffectedHostsForVolume(bBadID);
            System.out.println("Volume with ID " + bBadID + " affecting Hosts " + bHosts.toString());
            bHosts = AffectedHostAnalyzer.getAffectedHostsForVolume(bNnID);
            System.out.println("Volume with ID " + bNnID + " affecting Hosts " + bHosts.toString());
        }
        
        if (pPortID != null) {
            bHosts = AffectedHostAnalyzer.getAffectedHostsForPort(pPortID);
            System.out.println("Port with ID " + pPortID + " affecting Hosts " + bHosts.toString());
            if (bHosts.size() == 0) {
                HashMap bAnalysisResult = AffectedHostAnalyzer.analyzeAffectedHostsForPort(pPortID);
                analyzeResult(bAnalysisResult);
            }            
            bHosts = AffectedHostAnalyzer.getAffectedHostsForPort(bBadID);
            System.out.println("Port with ID " + bBadID + " affecting Hosts " + bHosts.toString());
            bHosts = AffectedHostAnalyzer.getAffectedHostsForPort(bNnID);
            System.out.println("Port with ID " + bNnID + " affecting Hosts " + bHosts.toString());
        }
        
        // Same steps for pools: lookup, analysis if no hosts, then the "0" and null probes.
        if (pPoolID != null) {
            bHosts = AffectedHostAnalyzer.getAffectedHostsForPool(pPoolID);
            System.out.println("Pool with ID " + pPoolID + " affecting Hosts " + bHosts.toString());
            if (bHosts.size() == 0) {
                HashMap bAnalysisResult = AffectedHostAnalyzer.analyzeAffectedHostsForPool(pPoolID);
                analyzeResult(bAnalysisResult);
            }            
            bHosts = AffectedHostAnalyzer.getAffectedHostsForPool(bBadID);
            System.out.println("Pool with ID " + bBadID + " affecting Hosts " + bHosts.toString());
            bHosts = AffectedHostAnalyzer.getAffectedHostsForPool(bNnID);
            System.out.println("Pool with ID " + bNnID + " affecting Hosts " + bHosts.toString());
        }
        
        if (pNID != null) {
            bHosts = AffectedHostAnalyzer.getAffectedHostsForNode(pNID);
            System.out.println("Node with ID " + pNID + " affecting Hosts " + bHosts.toString());
            if (bHosts.size() == 0) {
                HashMap bAnalysisResult = AffectedHostAnalyzer.analyzeAffectedHostsForNode(pNID);
                analyzeResult(bAnalysisResult);
            }            
            bHosts = AffectedHostAnalyzer.getAffectedHostsForNode(bBadID);
            System.out.println("Node with ID " + bBadID + " affecting Hosts " + bHosts.toString());
            bHosts = AffectedHostAnalyzer.getAffectedHostsForNode(bNnID);
            System.out.println("Node with ID " + bNnID + " affecting Hosts " + bHosts.toString());
        }
        
        // Same steps for extents. The extent and analysis methods of AffectedHostAnalyzer are used
        // here.
        if (pEID != null) {
            bHosts = AffectedHostAnalyzer.getAffectedHostsForExtent(pEID);
            System.out.println("Extent with ID " + pEID + " affecting Hosts " + bHosts.toString());
            if (bHosts.size() == 0) {
                HashMap bAnalysisResult = AffectedHostAnalyzer.analyzeAffectedHostsForExtent(pEID);
                analyzeResult(bAnalysisResult);
            }            
            bHosts = AffectedHostAnalyzer.getAffectedHostsForExtent(bBadID);
            System.out.println("Extent with ID " + bBadID + " affecting Hosts " + bHosts.toString());
            bHosts = AffectedHostAnalyzer.getAffectedHostsForExtent(bNnID);
            System.out.println("Extent with ID " + bNnID + " affecting Hosts " + bHosts.toString());
        }

        // Same steps for disk groups, with the DiskGroup label in the output.
        if (pDGID != null) {
            bHosts = AffectedHostAnalyzer.getAffectedHostsForDiskGroup(pDGID);
            System.out.println("DiskGroup with ID " + pDGID + " affecting Hosts " + bHosts.toString());
            if (bHosts.size() == 0) {
                HashMap bAnalysisResult = AffectedHostAnalyzer.analyzeAffectedHostsForDiskGroup(pDGID);
                analyzeResult(bAnalysisResult);
            }            
            bHosts = AffectedHostAnalyzer.getAffectedHostsForDiskGroup(bBadID);
            System.out.println("DiskGroup with ID " + bBadID + " affecting Hosts " + bHosts.toString());
            bHosts = AffectedHostAnalyzer.getAffectedHostsForDiskGroup(bNnID);
            System.out.println("DiskGroup with ID " + bNnID + " affecting Hosts " + bHosts.toString());
        }
        
        // Same steps for disk drives, the last resource type checked.
        if (pDDID != null) {
            bHosts = AffectedHostAnalyzer.getAffectedHostsForDiskDrive(pDDID);
            System.out.println("DiskDrive with ID " + pDDID + " affecting Hosts " + bHosts.toString());
            if (bHosts.size() == 0) {
                HashMap bAnalysisResult = AffectedHostAnalyzer.analyzeAffectedHostsForDiskDrive(pDDID);
                analyzeResult(bAnalysisResult);
            }            
            bHosts = AffectedHostAnalyzer.getAffectedHostsForDiskDrive(bBadID);
            System.out.println("DiskDrive with ID " + bBadID + " affecting Hosts " + bHosts.toString());
            bHosts = AffectedHostAnalyzer.getAffectedHostsForDiskDrive(bNnID);
            System.out.println("DiskDrive with ID " + bNnID + " affecting Hosts " + bHosts.toString());
        }
    }
    
    /**
     * Prints one line for each map entry, with the key as the related resource type and the value
     * list as its IDs. An empty map prints nothing.
     */
    private static void analyzeResult(HashMap bAnalysisResult) {
        Set bKeys = bAnalysisResult.keySet();
        Iterator bIt = bKeys.iterator();
        while (bIt.hasNext()) {
            // Each key must be a String and each value a List, or these casts throw
            // ClassCastException.
            String bKey = (String) bIt.next();
            List bValues = (List) bAnalysisResult.get(bKey);
            System.out.println("Found related " + bKey + " with these IDs " + bValues.toString());
        }
    }

}
