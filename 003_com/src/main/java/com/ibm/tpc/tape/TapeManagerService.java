/*
 * Exposes tape-library discovery, probing and reporting as a service. Reporting calls go to
 * TapeReportingService, collection calls to TapeCollectionService, and deletion and user
 * attributes to TapeManagementService, while CIMOM calls go to the shared CIMOMManager. startup
 * must run before onMessage or shutdown: it builds two CIMOM lookup caches, resets stale probe
 * rows in the database, starts a TapeMonitor fed by a DiskEventQueue, and subscribes this object
 * to JMS topics for CIM indications and discovery completion. onMessage queues indications only
 * when their source is a tape CIMOM, and clears the caches when a discovery completes.
 */
package com.ibm.tpc.tape;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.LogFileHandler;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.discovery.DiscoveryCompleteEvent;
import com.ibm.tpc.disk.monitor.DiskEventQueue;
import com.ibm.tpc.disk.monitor.DiskMonitorHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.tape.api.ITapeManagerService;
import com.ibm.tpc.tape.api.TapeVersion;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TopicSubscriber;

import org.sblim.cimclient.internal.wbem.indications.CIMEvent;

/**
*  This service is responsible for discovering and monitoring tape resources.
**/
public class TapeManagerService implements ITapeManagerService, IService, ICliDispatcher,
       MessageListener{
    
    /**
     * Status object returned by getStatus; startup sets its run status to 9 and then 8, and
     * shutdown sets it to 11 and then 10.
     */
    public Status cStatus = new Status(5, 6);
    /**
     * Static, so every instance shares it; each constructor call replaces it, and the most
     * recently built instance's helper serves all instances.
     */
    static TapeReportingService cRepOps = null;
    /**
     * Static like cRepOps and replaced the same way by each constructor call; used by discovery
     * and probe methods.
     */
    static TapeCollectionService cCollOps = null;
    /**
     * Per-instance helper for deleting tape libraries and setting user-provided attributes.
     */
    private TapeManagementService cMgmtOps = null;
    /**
     * Created in startup and closed last in shutdown, after both subscribers that were made from
     * it.
     */
    private static Factory factory;
    /**
     * Subscription whose messages arrive in onMessage as CIMIndicationEvent objects.
     */
    private static TopicSubscriber subscriber;
    /**
     * Subscription whose DiscoveryCompleteEvent messages make onMessage empty both CIMOM caches.
     */
    private static TopicSubscriber cDiscoveryCompleteSubscriber = null;
    /**
     * Holds Integer results whose positive value marks a tape source. This map is also the lock
     * for both caches, so it must exist, which startup ensures, before onMessage or
     * isTapeIndication runs.
     */
    private Map cTapeCIMOMsByID = null; // caches tape CIMOM lookups by ID
    /**
     * Keyed by InetAddress.toString() of the indication's source, and read only after an ID lookup
     * misses.
     */
    private Map cTapeCIMOMsByAddress = null; // caches tape CIMOM lookups by address
    /**
     * Consumer of cEventQueue, started in startup and stopped last in shutdown.
     */
    static TapeMonitor cMon = null;
    /**
     * Queue that links onMessage, which adds tape indications, to the TapeMonitor, which gets it
     * at construction.
     */
    private DiskEventQueue cEventQueue;
    /**
     * Class name passed to every trace and message log record.
     */
    protected static String className = TapeManagerService.class.getName();
    protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;

    static {
        // Loggers are created once per class load, so all instances write to the same message and
        // trace loggers.
        msgLogger = LogManagerFactory.getMessageLogger("san.TapeManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.TapeManagerTraceLogger");
        // Binds the message logger to the resource bundle it uses for message text.
        msgLogger.setMessageFile("com.ibm.tpc.tape.api.resources.TapeManagerMsgs");
    }

    /**
    * No argument constructor. Constructs an uninitialized Tape Manager.
    **/
    public TapeManagerService() {
        // The helpers are built eagerly, so reporting and collection calls work before startup;
        // only the monitor, caches and subscriptions need startup.
        cRepOps = new TapeReportingService();
        cCollOps = new TapeCollectionService();
        cMgmtOps = new TapeManagementService();
    }
    
    /********************************************************************/
    /*** Tape reporting methods *****************************************/
    /********************************************************************/

    public String[] getTapeLibraries(java.util.HashMap pAttributes)
    throws  TPCServerException,
            InvalidParameterException {
        // Pure pass-through; filtering by pAttributes and the exceptions thrown come from the
        // reporting helper.
        return cRepOps.getTapeLibraries(pAttributes);
    }

    /**
     * Overload without an attribute filter; the CLI commands below use it to number libraries.
     */
    public String[] getTapeLibraries() 
    throws  TPCServerException,
            InvalidParameterException { 
        return cRepOps.getTapeLibraries(); 
    }

    /********************************************************************/
    /*** CIMOM methods **************************************************/
    /********************************************************************/

    public TPCAsyncResult discoverCIMOMs(String[] pCIMOMLocations,
                                         Boolean pRecursive) {
        // CIMOM methods fetch the process-wide CIMOMManager on every call and keep no state here.
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.discoverCIMOMs(pCIMOMLocations, pRecursive);
    }

    /**
     * Primitive overload beside the Boolean one, so callers with either type match; both delegate
     * the same way.
     */
    public TPCAsyncResult discoverCIMOMs(String[] pCIMOMLocations,
                                         boolean pRecursive) {
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.discoverCIMOMs(pCIMOMLocations, pRecursive);
    }

    public CIMOM[] getCIMOMs() {
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        // Uses the manager's getCIMOMsWithoutPW variant rather than a plain getter.
        return cm.getCIMOMsWithoutPW(); 
    }

    /**
     * Returns only the IDs of the CIMOMs the manager holds.
     */
    public String[] getCIMOMIDs() {
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.getCIMOMIDs();
    }

    /**
     * Calls that change CIMOM definitions carry the Authorize annotation for the TPC_ADMIN
     * function group, and the read and test calls do not.
     */
    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public void modifyCIMOMs(CIMOM[] pCIMOMs) {
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        cm.modifyCIMOMs(pCIMOMs);
    }

    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public String[] addCIMOMs(CIMOM[] pCIMOMs) { 
        // The returned IDs come straight from the manager.
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.addCIMOMs(pCIMOMs);
    }

    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public void deleteCIMOMs(String[] pCIMOMIDs) {
        // Deletion is by the IDs the manager issued, as returned by getCIMOMIDs or addCIMOMs.
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        cm.deleteCIMOMs(pCIMOMIDs);
     }

    public com.ibm.tpc.common.api.CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] pCIMOMs) {
        // Passes the array through unchanged; any difference from the Wait variant lies in
        // CIMOMManager.
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.testCIMOMConnection(pCIMOMs);
     }

    public com.ibm.tpc.common.api.CIMOMConnectionStatus[] testCIMOMConnectionWait(CIMOM[] pCIMOMs) {
        // Same pass-through as testCIMOMConnection, using the manager's Wait variant.
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.testCIMOMConnectionWait(pCIMOMs);
     }

    /**********************************
    ***      G E N E R A L S    *******
    **********************************/
    
    public com.ibm.tpc.common.api.TPCAsyncResult getJobStatus(String pJobId) {
        // Job calls take a job ID, such as the one returned in a TPCAsyncResult from discovery or
        // probe, and pass it to ServiceUtils.
        return com.ibm.tpc.ServiceUtils.getJobStatus(pJobId);
    }

    public com.ibm.tpc.common.api.TPCAsyncResult waitForJobToComplete(String pJobId) {
        return com.ibm.tpc.ServiceUtils.waitForJobToComplete(pJobId);  
    }

    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public void cancelJob(String pJobId) {
        // Only cancelling a job is restricted to administrators; status and wait are open.
        com.ibm.tpc.ServiceUtils.cancelJob(pJobId);
    }

    public com.ibm.tpc.common.api.TPCVersion getAPIVersion() {
        // A fresh TapeVersion object is returned on each call.
        return new TapeVersion();
    }

    public String getVersion() {
        return "5.2.4.1";
    }

    public String getName() {
        return "TapeManagerService";
    }

    public String getLocalizedName(Locale locale) {
        // The bundle is looked up for the caller's locale on each call; ResourceBundle falls back
        // to less specific bundles and throws MissingResourceException if the key is missing.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
        return rb.getString("TapeManagerService_Name");
    }

    public String getLocalizedDescription(Locale locale) {
       // Same bundle as getLocalizedName, with the description key.
       ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
       return rb.getString("TapeManagerService_Description");
    }

    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public boolean saveState() {
        // Returns false unconditionally; no state is saved.
        return false;
    }

    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public boolean restore() {  
        // Returns false unconditionally, with nothing restored.
        return false;
    }

    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public boolean remove() {
        // Returns false unconditionally, leaving the service in place.
        return false;
    }
    
    /**
     * The order matters: the caches and queue exist before the subscriptions, so an indication
     * that arrives at once finds the lock object and queue ready.
     */
    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public boolean startup() {
        final String methodName = "startup";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName+"_XXXX_traceLogger");
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,methodName+"_YYYY_TraceLogger");
        // Install and run status are set first, so getStatus shows run status 9 while
        // initialization is in progress.
        cStatus.setInstallStatus(5);
        cStatus.setRunStatus(9);
        // Fresh maps on each startup drop any results cached by an earlier run.
        cTapeCIMOMsByID = new HashMap();
        cTapeCIMOMsByAddress = new HashMap();
        // The boolean result is ignored, so startup goes on even when the database reset fails.
        resetProbeAndCollectionStatus();
        // The same queue instance is given to the monitor and used by onMessage, which connects
        // producer and consumer.
        cEventQueue = new DiskEventQueue();
        cMon = new TapeMonitor(cEventQueue);
        // The monitor starts before any subscription, so queued indications have a consumer from
        // the start.
        cMon.start();
        try {
            factory = FactoryFactory.createFactory(
                     2, null);
            // Subscribes to the topic named after the CIMIndicationEvent class, with this object
            // as listener.
            subscriber = (TopicSubscriber)factory.createSubscriber(
                        com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent.class.getName(),
                                                              null, null, this);
            // A second subscription on the same factory, again with this object as listener, so
            // onMessage must tell the two payload types apart.
            cDiscoveryCompleteSubscriber = (TopicSubscriber)factory.createSubscriber(
                        com.ibm.tpc.disk.discovery.DiscoveryCompleteEvent.class.getName(),
                                                              null, null, this);
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO,className,methodName,
                                 "Successfully subscribed for CIMIndicationEvents");
        }
        catch (Exception e) {
            // A failed subscription is only logged. startup still sets run status 8 and returns
            // true, and the monitor runs with no indications arriving.
            if (msgLogger.isLogging())
                msgLogger.exception(IRecordType.TYPE_ERR,className,methodName, e,"Subscription for CIMIndicationEvents failed");
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERR,className,methodName,e,"Subscription for CIMIndicationEvents failed");
        }
        cStatus.setRunStatus(8);
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        return true;
    }
    
    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
    public boolean shutdown() {
        // Subscribers are closed before the factory, and each close swallows its JMSException so
        // one failure does not stop the rest.
        cStatus.setRunStatus(11);
        try {
            cDiscoveryCompleteSubscriber.close();
        } catch (JMSException pEx) {}
        try {
            subscriber.close();
        } catch (JMSException pEx) {}
        try {
            factory.close();
        } catch (JMSException pEx) {}
        // The monitor stops only after both subscriptions are closed, so nothing more can be
        // queued for it.
        cMon.shutdown();
        cStatus.setRunStatus(10);
        return true;
    }

    public String getDescription() {
        return "Performs discovery and data collection for tape resources";
    }

    public Status getStatus() {
        return cStatus;
    }

    public String getStats() {
        return "OK (I think)";
    }

    /**
     * Hands the command name and string arguments to CliDispatcher with this object; the commands
     * listed by help are the methods under the CliDispatcher heading below.
     */
    public String dispatch(String pMethod, String[] pArgs) {
        return CliDispatcher.dispatch(this,pMethod,pArgs);
    }
    
    /********************************************************************/
    /*** Tape component collection methods ******************************/
    /********************************************************************/

    public TPCAsyncResult discoverTapeLibraries(String[] pCimomIDs)
            throws TPCServerException,
                   InvalidParameterException,
                   MissingParameterException {
        // Delegates to the collection helper, which returns an asynchronous job handle.
        return cCollOps.discoverTapeLibraries(pCimomIDs);
    }
    
    public TPCAsyncResult discoverDevicesFromCIMOM(String[] pCimomIDs) 
               throws TPCServerException,
                      InvalidParameterException,
                      MissingParameterException {
    	// Unlike discoverTapeLibraries, this goes through CIMOMManager rather than the collection
    	// helper.
    	CIMOMManager mCM = CIMOMManager.getCIMOMManager();
    	return mCM.discoverDevicesFromCIMOM(pCimomIDs);
    }

    public TPCAsyncResult discoverDevicesFromCIMOM(String[] pCimomIDs,String toplevelType) 
               throws TPCServerException,
                      InvalidParameterException,
                      MissingParameterException {
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
          // Same as the single-argument form, but also passes toplevelType to the manager.
          return mCM.discoverDevicesFromCIMOM(pCimomIDs, toplevelType);
      }

    public TPCAsyncResult probeTapeLibraries(String[] pTapeLibIDs,
                                             Integer pCollectionType)
            throws TPCServerException,
                   InvalidParameterException,
                   MissingParameterException {
        // Boxed overload; the CLI probe commands use the int overload below with 2 or 3.
        return cCollOps.probeTapeLibraries(pTapeLibIDs, pCollectionType);
    }

    public TPCAsyncResult probeTapeLibraries(String[] pTapeLibIDs,
                                             int pCollectionType)
            throws TPCServerException,
                   InvalidParameterException,
                   MissingParameterException {
        // Primitive overload with the same delegation as the boxed one.
        return cCollOps.probeTapeLibraries(pTapeLibIDs, pCollectionType);
    }

    public HashMap[] getTapeLibraryAttributes(String[] pTapeLibIDs,
                                              String[] attributeNames)
            throws TPCServerException,
                   InvalidParameterException {
        // The CLI passes null attribute names here and prints the first result map.
        return cRepOps.getTapeLibraryAttributes(pTapeLibIDs, attributeNames);
    }

    public String[] getComponents(int pComponentType,
                                  String pTapeLibID,
                                  HashMap pAttributes)
            throws TPCServerException,
                   InvalidParameterException,
                   MissingParameterException {
        // Component queries pass through to the reporting helper, and the integer component type
        // selects what is searched.
        return cRepOps.getComponents(pComponentType, pTapeLibID, pAttributes);
    }

   public HashMap[] getComponentAttributes(int pComponentType,
                                            String[] pComponentIDs,
                                            String[] pAttributeNames)
            throws TPCServerException,
                   InvalidParameterException,
                   MissingParameterException {
        return cRepOps.getComponentAttributes(pComponentType, pComponentIDs, pAttributeNames); 
    }

    
 public String getCartrigeAttrByLocationID(String portLocationId,String[] cartridgeattr)
     {
    	 
    	// Declares no checked exceptions and passes the port location ID and attribute names
    	// straight through.
    	return  cRepOps.getCartrigeAttrByLocationID(portLocationId, cartridgeattr); 
    	 
     }

    public String[] getComponentNodes(int pComponentType,
                                      String[] pComponentIDs)
            throws TPCServerException,
                   InvalidParameterException,
                   MissingParameterException {
        // Reporting pass-through; the results and errors come from the reporting helper.
        return cRepOps.getComponentNodes(pComponentType, pComponentIDs);
    }

    public String[] getComponentPorts(int pComponentType,
                                      String pComponentID)
            throws TPCServerException,
                   InvalidParameterException,
                   MissingParameterException {
        // Takes a single component ID, unlike the array-based neighbours.
        return cRepOps.getComponentPorts(pComponentType, pComponentID);
    }

    public String[] getComponentLocation(int pComponentType,
                                         String[] pComponentIDs)
            throws TPCServerException,
                   InvalidParameterException,
                   MissingParameterException {
        // Reporting pass-through using the same component type codes as getComponents.
        return cRepOps.getComponentLocation(pComponentType, pComponentIDs);
    }

    
    
    /********************************************************************/
    /*** Methods for CliDispatcher **************************************/
    /********************************************************************/

    public String help() {
        // Text shown to CLI users; each line names a dispatchable method and its argument.
        String ret = "Commands accepted by the Tape Manager CLI:\n\n";
        ret += "  startDiscovery <URL>: Start discovery of tape library at the given CIMOM URL\n";
        ret += "  listTapeLibraries: Lists previously discovered tape libraries\n";
        ret += "  attrsOfTapeLibrary <number>: Lists attribute of selected tape library\n";
        ret += "  startProbe <number>: Start basic probe of selected tape library\n";
        ret += "  startDetailedProbe <number>: Start detailed probe of selected tape library\n";
        return ret;
    }
    
    public String listTapeLibraries() {
        String ret = "";
        // Each library goes on its own line in getTapeLibraries order; the other commands' numbers
        // are 1-based positions in this order, and an empty list yields an empty string.
        String[] libs = getTapeLibraries();
        for (int i=0; i<libs.length; i++) ret+=libs[i]+"\n";
        return ret;
    }
    
    public String attrsOfTapeLibrary(int nr) {
        String[] libs = getTapeLibraries();
        // Converts the 1-based number to an index: with 3 libraries, nr 1 gives libs[0] and nr 0
        // or 4 gives the error text; with no libraries every number fails, with the message saying
        // between 1 and 0.
        if (nr<1 || nr>libs.length) return "Error, argument must be between 1 and "+libs.length;
        // Requests one library with null attribute names and takes the single result map.
        HashMap hmAttrs = getTapeLibraryAttributes(new String[] { libs[nr-1] }, null)[0];
        return hmAttrs.toString();
    }
    
    public String startDiscovery(String pCimomURL) {
        // The given URL becomes the only element of the array passed to discoverTapeLibraries, and
        // the reply carries the job ID of the started job.
        TPCAsyncResult mResult = discoverTapeLibraries(new String[] { pCimomURL });
        return "Discovery of tape library started, job ID: "+mResult.getJobId();
    }
    
    public String startProbe(int nr) {
        // The list is read again on each call, so the number refers to the current order shown by
        // listTapeLibraries.
        String[] libs = getTapeLibraries();
        if (nr<1 || nr>libs.length) return "Error, argument must be between 1 and "+libs.length;
        // 2 requests a basic probe
        TPCAsyncResult mResult = probeTapeLibraries(new String[] { libs[nr-1] }, 
                                                    2);
        return "Basic probe of tape library started, job ID: "+mResult.getJobId();
    }
    
    public String startDetailedProbe(int nr) {
        // Same range check and 1-based selection as startProbe, followed by the detailed probe.
        String[] libs = getTapeLibraries();
        if (nr<1 || nr>libs.length) return "Error, argument must be between 1 and "+libs.length;
        // 3 requests a detailed probe
        TPCAsyncResult mResult = probeTapeLibraries(new String[] { libs[nr-1] }, 
                                                    3);
        return "Detailed probe of tape library started, job ID: "+mResult.getJobId();
    }
        
    /**
     * Called on the JMS delivery thread for both subscriptions; anything that is not an
     * ObjectMessage is ignored apart from entry and exit tracing.
     */
    public void onMessage(Message pMsg) {
        final String methodName = "onMessage";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
        if (pMsg instanceof ObjectMessage) {
           try {
                Serializable ser = ((ObjectMessage)pMsg).getObject();
                if (ser instanceof com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent) {
                    CIMIndicationEvent cie = (CIMIndicationEvent) ser;
                    if (traceLogger.isLogging())
                       traceLogger.text(IRecordType.TYPE_INFO,className,methodName,
                                        "Received CIMIndication: "+cie.getCIMInstance());
                    // Indications with no source cop are dropped; the rest are queued only when
                    // isTapeIndication returns a positive value, otherwise they are traced and
                    // discarded.
                    if (cie.getSourceCop() == null) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_INFO,className,methodName,
                                             "Ignoring CIMIndication with null sourec cop");
                    } else
                        // filter out non-Tape indications
                        if (isTapeIndication(cie) > 0) {
                            if (Configuration.debug)
                                System.out.println("TapeManagerService received indication, putting on queue");
                            // Queued for TapeMonitor rather than handled here, so the delivery
                            // thread returns quickly.
                            cEventQueue.add(cie);
                        } else {
                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_INFO,className,methodName,
                                                 "Ignoring non-Tape CIMIndication: "+cie.getCIMInstance());
                        } 
                } 
                else if (ser instanceof DiscoveryCompleteEvent) {
                    DiscoveryCompleteEvent bEvt = (DiscoveryCompleteEvent)ser;
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO,className,methodName,
                                         "Discovery complete (for CIMOMs "+
                                         DiskMessageHelper.toMsgString(bEvt.getCimomUrls())+
                                         "). Clearing caches.");
                    // Both caches are cleared under the same lock isTapeIndication holds, so a
                    // lookup never sees one map cleared and the other not.
                    synchronized(cTapeCIMOMsByID) {
                       cTapeCIMOMsByID.clear();
                       cTapeCIMOMsByAddress.clear();
                    }
                }
                else if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,className,methodName,
                                     "Received unexpected indication of type "+ser.getClass().getName());
           } catch (JMSException pEx) {
               // A failure to read the message body is logged to both loggers and the message is
               // then dropped.
               if (msgLogger.isLogging())
                  msgLogger.exception(IRecordType.TYPE_ERR,className,methodName,pEx);
               if (traceLogger.isLogging())
                  traceLogger.exception(IRecordType.TYPE_ERR,className,methodName,pEx);
           }
        }
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
    }

    /**
     * Lookup order is the ID cache, then the address cache, then the T_RES_CIMKEY_TAPE_LIBRARY
     * table through DiskMonitorHelper, which is handed both maps; a cache hit returns at once
     * without a database query.
     */
    private int isTapeIndication(CIMIndicationEvent pEvent) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"isTapeIndication", new Object[] {pEvent});
        Integer mRes = null;
        try {
            CIMEvent mCIMEvt = pEvent.getCIMEvent();
            String mID = mCIMEvt.getID();
            InetAddress mAddr = mCIMEvt.getInetAddress();
            // The whole lookup, including the database query, runs under the lock, so concurrent
            // indications and cache clears wait on each other.
            synchronized(cTapeCIMOMsByID) {
               mRes = (Integer)cTapeCIMOMsByID.get(mID);
               if (mRes != null) {
                    mLTH.traceHigh("Found in ID cache");
                    return mRes.intValue();
               }
               // With no source address the address cache is skipped and the lookup goes straight
               // to the database.
               if (mAddr != null)
                   mRes = (Integer)cTapeCIMOMsByAddress.get(mAddr.toString());
               if (mRes != null) {
                   mLTH.traceHigh("Found in address cache");
                   return mRes.intValue();
               }
               mRes = DiskMonitorHelper.retrieveFromDB(mID,mAddr,"T_RES_CIMKEY_TAPE_LIBRARY",
                                                       new Map[] { cTapeCIMOMsByID, cTapeCIMOMsByAddress });
               return mRes.intValue();
            }
        }
        finally {
            // Runs on every exit path, including exceptions, and traces whatever mRes held at that
            // point.
            mLTH.exit(mRes);
        }
    }

    /**
     * The local-log variants let LogFileHandler exceptions propagate; the new ReadLogResponse is
     * overwritten by the handler's result.
     */
    public ReadLogResponse getLog(String logType,
                                  byte pDirection,
                                  LogFilePos position,
                                  int pLinesDesired)
    throws TPCRemoteException {
        final String methodName = "getLog";
     if (traceLogger.isLogging()) 
                 traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
        ReadLogResponse rlr = new ReadLogResponse();
        rlr = LogFileHandler.getLog(logType,pDirection,position,pLinesDesired);
    if (traceLogger.isLogging()) 
        traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);   
        return rlr;
    }

    /**
     * Same as the overload above, but forwards a search string to LogFileHandler.
     */
    public ReadLogResponse getLog(String logType,
                                  byte pDirection,
                                  LogFilePos position,
                                  String pSearch,
                                  int pLinesDesired)
    throws TPCRemoteException {
        final String methodName = "getLog";
        if (traceLogger.isLogging()) 
               traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
        ReadLogResponse rlr = new ReadLogResponse();
        rlr = LogFileHandler.getLog(logType,pDirection,position,pSearch,pLinesDesired);
        if (traceLogger.isLogging()) 
                 traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);       
        return rlr;
    }

    /**
     * The agent variants catch any Exception, trace it and return null instead of throwing.
     */
    public ReadLogResponse getLog(int pAgentID,
                                  String logType,
                                  byte pDirection,
                                  LogFilePos position,
                                  int pLinesDesired)
    throws TPCRemoteException {
     final String methodName = "getLog";
     if (traceLogger.isLogging()) 
                 traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
     ReadLogResponse rlr = new ReadLogResponse();
       try { 
    	   // Reads the log of the given agent rather than the local server.
    	   rlr = LogFileHandler.getLog(pAgentID,logType,pDirection, position,pLinesDesired);
       } catch (Exception pEx) {
           if (traceLogger.isLogging())
        	   traceLogger.exception(IRecordType.TYPE_ENTRY, className,methodName,pEx);
        rlr = null;
       } 
     if (traceLogger.isLogging()) 
                 traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
     return rlr;
             }

    /**
     * Agent variant with a search string; failures are handled the same way as in the overload
     * above.
     */
    public ReadLogResponse getLog(int pAgentID,
                                  String logType,
                                  byte pDirection,
                                  LogFilePos position,
                                  String pSearch,
                                  int pLinesDesired)
    throws TPCRemoteException {
     final String methodName = "getLog";
     if (traceLogger.isLogging()) 
                 traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName);
     ReadLogResponse rlr = new ReadLogResponse();

       try {
  
        rlr = LogFileHandler.getLog(pAgentID,logType,pDirection,
                                    position,pSearch,pLinesDesired);
       } catch (Exception pEx) {
            if (traceLogger.isLogging())
                 traceLogger.exception(IRecordType.TYPE_ENTRY, className,methodName,pEx);
         rlr = null;
       }
 
     if (traceLogger.isLogging()) 
                 traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName);
     return rlr;
    }
     /**
      * Delegates to DiskManager. A TPCRuntimeException is traced and rethrown unchanged, while any
      * other RuntimeException becomes a TPCServerException with message HWN021503E.
      */
     public ArrayList getCIMOMtoDevices(String pCIMOM_URL) throws TPCRemoteException,
     TPCServerException{
    	 LogTraceHelper mLTH = LogTraceHelper.entry(this,"getCIMOMtoDevices",new Object[] {pCIMOM_URL});
         ArrayList mReturn = null;
         try {
             mLTH.traceDMInvokation(new Object[] { pCIMOM_URL });
             mReturn = DiskManager.get().getCIMOMtoDevices(pCIMOM_URL);
             return mReturn;
         } catch(TPCRuntimeException pEx) {
             mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.",pEx);
             throw pEx;
         } catch (RuntimeException pEx) {
             throw DiskMessageHelper.getTPCServerException("HWN021503E",null,pEx,mLTH);
         } finally {
             // Runs in finally, so on failure the return value traced is the initial null.
             mLTH.traceDMReturn(mReturn);
             mLTH.exit(mReturn);
         }
     }
    public int getCIMOMIDforServiceURL(String url) throws TPCServerException {
    	CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        // Maps a service URL to its integer CIMOM ID through the manager.
        return mCM.getCIMOMIDforServiceURL(url);
    }
    /**
     * Called from startup so that no tape library stays marked as probing after a restart. Returns
     * false when there is no connection, the update fails or the close fails.
     */
    private boolean resetProbeAndCollectionStatus() {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"resetProbeAndCollectionStatus",null);
        boolean mResult = false;
        DBConnection con = ServiceUtils.getConnection();
        // Without a connection the update is skipped and false is returned at once.
        if (con == null) {
            mLTH.traceError("No DB connection received",null);
            mLTH.exit(new Boolean(false));
            return false;
        }
        // moves libraries left in running probe status ('0') back to idle ('1')
        String mUpdateSQL = "UPDATE "+TResTapeLibraryTable.getTablename()+
                            " SET "+"PROBE_STATUS"+" = '"+"1"+"', "+
                            "COLLECTION_STATUS"+" = "+9+
                            " WHERE "+"PROBE_STATUS"+" = '"+"0"+
                            "'";
        // The statement is UPDATE <table> SET PROBE_STATUS = '1', COLLECTION_STATUS = 9 WHERE
        // PROBE_STATUS = '0'; it is traced before it runs, so it appears in the trace even if
        // execution fails.
        mLTH.traceHigh(mUpdateSQL);
        try {
            // The empty Hashtable supplies no bind values, since the statement holds only
            // literals; the returned row count is logged.
            int mNumberUpdated = ComplexQuery.sqlUpdate(con,mUpdateSQL,new Hashtable());
            mLTH.traceInfo("Cleared running status from "+mNumberUpdated+" tape library records.");
            mResult = true;
        } catch(Exception e) {
            mLTH.traceError("Error cleaning probe status. Query issued: "+mUpdateSQL,e);
        } finally {
            // The connection is closed whatever the outcome; a failed close turns the result to
            // false even after a successful update.
            try {
                if (con != null) {
                    con.close();
                }
            } catch(Exception mE) {
                mLTH.traceError("Error closing DB connection: ",mE);
                mResult = false;
            }
        }
        mLTH.exit(new Boolean(mResult));
        return mResult;
        
    }

    /**
     * Deletion is restricted to administrators and handled entirely by the management helper.
     */
    @Authorize(functionGroups = com.ibm.tpc.authorization.data.FunctionGroup.TPC_ADMIN)
	    public TPCResult[] deleteTapeLibraries(String[] tapeLibIDs)
	            throws TPCServerException,
	                   InvalidParameterException,
	                   MissingParameterException {
	        
	        return cMgmtOps.deleteTapeLibraries(tapeLibIDs);
	    	}

    public TPCResult setUserProvidedAttributes(String tapeLibraryKey, UserProvidedDeviceProperties userProperties) throws TPCServerException {
        // Not restricted by Authorize, unlike deleteTapeLibraries; it passes through to the
        // management helper.
        return cMgmtOps.setUserProvidedAttributes(tapeLibraryKey,userProperties);
    }

    public com.ibm.tpc.common.api.TPCResult testDeviceConnectionAndUpdateEntityStatus(  com.ibm.tpc.common.api.CIMOM cimom,
                                                                                        String entityNaturalKey, 
                                                                                        String entityType) 
    throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException {
	    // Passes the CIMOM, entity key and entity type unchanged to CIMOMManager.
	    CIMOMManager cm = CIMOMManager.getCIMOMManager();
			return cm.testDeviceConnectionAndUpdateEntityStatus(cimom, entityNaturalKey, entityType);
    }
	
    /**
     * Mark a given schedule for external process.
     * @param scheduleID The schedule Id to be marked.
     * @param actionType The action type which suggests the type of external process involved
     * @return true if the mark operation is successful, false otherwise
     */
    public boolean markActionForExternalProcess(int scheduleID, short actionType) {
        // Delegates to ServiceUtils and returns its boolean result unchanged.
        return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
    }
    
}
