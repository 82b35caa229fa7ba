package com.ibm.tpc.tsm;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.LogFileHandler;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.tsm.api.ITSMManagerService;
import com.ibm.tpc.tsm.api.TSMConnectionStatus;
import com.ibm.tpc.tsm.api.TSMServerRegInfo;
import com.ibm.tpc.tsm.collection.DiscoverTSMServerProcess;
import com.ibm.tpc.tsm.collection.ProbeTSMServerProcess;
import com.ibm.tpc.tsm.collection.TSMDiscoveryDispatcher;
import com.ibm.tpc.tsm.collection.TSMProbeDispatcher;
import com.ibm.tpc.tsm.parser.TSMParser;
import com.ibm.tpc.tsm.scanner.TSMScanner;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The TSM Manager Service is responsible for the discovery and data
 * collection for all TSM-related resources.<p>
 *
 * In addition to the methods defined on IService and
 * ICliDispatcher, the TSMManagerService's primary responsibility is
 * to provide various TSM registry, data reporting, and collection
 * operations.  These methods are used by both the TPC for Tape GUI
 * and CLI client interfaces.
 *
 */

public class TSMManagerService implements ITSMManagerService, IService, ICliDispatcher
{
    /**
     * The run status is changed through startup and shutdown and read through getStatus.
     */
    public Status cStatus = new Status(5, 6);
    /**
     * These are static but are replaced every time a TSMManagerService is built, so the newest
     * instance's helpers serve every instance.
     */
    static TSMRegistryService cRegOps = null;
    static TSMReportingService cRepOps = null;
    static TSMCollectionService cCollOps = null;
    protected static String className = TSMManagerService.class.getName();
    protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;
    HashSet cTSMScanners = null;
    HashSet cTSMParsers = null;

    /**
     * Initialize the message and trace loggers.  Register the
     * discovery and probe dispatchers and processes.
     */
    static
    {
        // Runs once, when the class loads, before any instance exists.
        msgLogger = LogManagerFactory.getMessageLogger(TSMManagerConstants.MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TSMManagerConstants.TRACE_NAME);

        msgLogger.setMessageFile(TSMManagerConstants.MSG_FILE);

        // setup TSM specific dispatchers for multiple processes.
        Router.getRouter().addProcess(TSMManagerConstants.DISCOVERMULTITSMPROCESSNAME,
                                      new TSMDiscoveryDispatcher(TSMManagerConstants.DISCOVERMULTITSMPROCESSNAME, false));
        // Dispatchers are added under the multi-server process names, so discover calls that use
        // these names in TSMCollectionService are routed here.
        Router.getRouter().addProcess(TSMManagerConstants.PROBEMULTITSMPROCESSNAME,
                                      new TSMProbeDispatcher(TSMManagerConstants.PROBEMULTITSMPROCESSNAME, false));
        // If registration fails, the error is only printed. Class loading continues without the
        // single-server processes.
        try
        {
            Router.getRouter().registerProcess(DiscoverTSMServerProcess.class);
            Router.getRouter().registerProcess(ProbeTSMServerProcess.class);
        }
        catch(java.io.InvalidClassException bEx)
        {
            bEx.printStackTrace(System.err);
        }
    }

    /**
     * Creates fresh registry, reporting and collection helpers, and overwrites the static fields
     * shared by all instances.
     */
    public TSMManagerService()
    {
        cRegOps = new TSMRegistryService();
        cRepOps = new TSMReportingService();
        cCollOps = new TSMCollectionService();
    }

    /**
     * @return version of this sevice
     */
    public String getVersion()
    {
        // A fixed string. It is separate from the TPCVersion returned by getAPIVersion.
        return "5.2.4.1";
    }

    /**
     * @return the name of this service (same as the class)
     */
    public String getName()
    {
        return TSMManagerConstants.SERVICE_NAME;
    }

    /**
     * @return always returns false.
     */
    public boolean saveState()
    {
        // The service keeps no state to save, restore or remove; these three methods only report
        // false.
        return false;
    }

    /**
     * @return always returns false.
     */
    public boolean restore()
    {
        return false;
    }

    /**
     * @return always returns false.
     */
    public boolean remove()
    {
        return false;
    }

    /**
     * Set the state to initializing, and then to running.
     * @return true if startup succeeded, false if it failed
     */
    public boolean startup()
    {
        // Declared but not used in this method.
        String methodName = "startup";

        try
        {
            // initializing
            cStatus.setRunStatus(9);

            // Recreated on every startup, so a second call without shutdown replaces the earlier
            // set without shutting those scanners down.
            cTSMScanners = new HashSet();

            //TODO decide the number of scanners and threads to run
            int mNumScanners = 1;

            // mNumScanners is 1, so this loop adds exactly one scanner.
            for(int i=0; i<mNumScanners; i++)
            {
                // we have only one agent now.
                cTSMScanners.add(new TSMScanner());
            }

            cTSMParsers = new HashSet();

            //TODO decide the number of parsers and threads to run
            int mNumParsers = mNumScanners;

            // One parser is created for each scanner, so the two counts stay equal.
            for(int i=0; i<mNumParsers; i++)
            {
                // we have only one agent now.
                cTSMParsers.add(new TSMParser());
            }

        }
        catch(Throwable t)
        {
            // On any failure the partly built scanners and parsers are shut down, and the method
            // returns false.
            t.printStackTrace();
            shutdown();
            return false;
        }

        // running
        cStatus.setRunStatus(8);
        return true;
    }

    /**
     * Set the state to stopping, and then to stopped.
     * @return always returns true
     */
    public boolean shutdown()
    {
        // stopping
        cStatus.setRunStatus(11);

        // The null checks let shutdown run safely before startup, or run twice. Setting the set to
        // null afterwards stops scanners from being shut down a second time.
        if (cTSMScanners != null)
        {
            for (Iterator it = cTSMScanners.iterator(); it.hasNext();){
                ((TSMScanner)it.next()).shutdown();
            }
            cTSMScanners = null;
        }

        // Parsers are stopped after scanners, in the same way.
        if (cTSMParsers != null)
        {
            for (Iterator it = cTSMParsers.iterator(); it.hasNext();){
                ((TSMParser)it.next()).shutdown();
            }
            cTSMParsers = null;
        }

        // stopped
        cStatus.setRunStatus(10);

        return true;
    }

    /**
     * @return This service's description
     */
    public String getDescription()
    {
        return "Performs discovery and data collection for TSM resources";
    }

    /**
     * The current service status, as defined on IStatus.
     * @see com.syrerio.sanmgmt.middleware.data.Status
     * @return The current service status
     */
    public Status getStatus()
    {
        return cStatus;
    }

    /**
     * @return A String containing this service's statistics
     */
    public String getStats()
    {
        return "OK (I think)";
    }

    /**
     * @return The localized service name
     */
    public String getLocalizedName(Locale pLocal)
    {
        // Throws MissingResourceException if the bundle or key cannot be found for this locale or
        // its fallbacks.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", pLocal);
        return rb.getString("TSMManagerService_Name");
    }

    /**
     * @return The localized service description
     */
    public String getLocalizedDescription(Locale pLocal)
    {
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", pLocal);
        return rb.getString("TSMManagerService_Description");
    }

    /**
     * @return null.  This service supports all roles and licenses.
     */
    public Hashtable[] getRoleAndLicenseMaps()
    {
        // null means no role or license restrictions apply.
        return null;
    }

    /**
     * Dispatch method dynamically invokes other methods with the same
     * name & number of args.  This automatically gets invoked by the
     * master cli.
     * @param pMethod The method name to invoke
     * @param pArgs An array of arguments to pass thru to the method
     * @return A String representing the output of the method invoked.
     */
    public String dispatch(String pMethod, String[] pArgs)
    {
        // Reflection picks a public method on this object that matches the name and argument
        // count, and its result is returned as a String.
        return CliDispatcher.dispatch(this, pMethod, pArgs);
    }

    //================================================================
    // ITSMManagerService implementation. //////////////////////////////////

    //----------------------------------------------------------------
    // Collection operations.
    //

    /**
     * @return A TPCAsyncResult object, representing an asynchronous
     * result.  Use getJobStatus and/or waitForJobToComplete to get
     * the processing results of this call.
     * @param pServerIDs The TSM Server IDs to discover
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     * @exception InvalidParameterException If an invalid parameter is
     * passed to this method.
     * @exception MissingParameterException If a required parameter is
     * missing.
     */
    public TPCAsyncResult discoverTSMServers(String[] pServerIDs)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException
    {
        // The collection, registry and reporting calls below all delegate to the static helpers
        // set up by the constructor.
        return cCollOps.discoverTSMServers(pServerIDs);
    }

    /**
     * @return A TPCAsyncResult object, representing an asynchronous
     * result.  Use getJobStatus and/or waitForJobToComplete to get
     * the processing results of this call.
     * @param pServerIDs The TSM Server IDs to probe
     * @exception TPCServerException If we encounter an exception on
     * the server during the processing of this call.
     * @exception TPCRemoteException If we encounter an exception on
     * the client side during the processing of this call.
     * @exception InvalidParameterException If an invalid parameter is
     * passed to this method.
     * @exception MissingParameterException If a required parameter is
     * missing.
     */
    public TPCAsyncResult probeTSMServers(String[] pServerIDs)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException
    {
        return cCollOps.probeTSMServers(pServerIDs);
    }

    //----------------------------------------------------------------
    // Registry operations.
    //

    /**
     * Adds each of the specified servers to the repository.
     * Some aspects of the corresponding TPC for Tape entity
     * may not be initialized until after the server has been discovered.
     *
     * @param pServers - The list of <code>TSMServerRegInfo</code>'s.
     * @return An array containing the keys corresponding to each of
     * the servers which were added.  If the server already exists, it
     * will not be added.  In this case, the key will be displayed as
     * --.<p>
     *
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public String[] addTSMServers(TSMServerRegInfo[] pServers)
        throws TPCServerException, TPCRemoteException
    {
        return cRegOps.addTSMServers(pServers);
    }
    
    /**
     * Updates the specified TSM servers in the repository..
     *
     * @param pServers the list of TSMServerRegInfo's containing the
     * information that we want to update.
     * @return A String array of the keys for each TSM server that was
     * updated.<p>
     *
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public String[] modifyTSMServers(TSMServerRegInfo[] pServers)
        throws TPCServerException, TPCRemoteException
    {
        return cRegOps.modifyTSMServers(pServers);
    }

    /**
     * Deletes the TSM servers specified by the given IDs.<p>
     *
     * @param pServerIDs The TSM Server IDs to delete
     * @return A String array containing the IDs of the TSM servers
     * that were deleted.
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public String[] deleteTSMServers(String[] pServerIDs)
        throws TPCServerException, TPCRemoteException
    {
        return cRegOps.deleteTSMServers(pServerIDs);
    }

    /**
     * Tests the connectivity of the specified TSM servers, using the
     * credentials provided in the TSMServerRegInfo
     * object.  Note: the specified information does not have to be
     * valid in order to add a server to TPC for Tape.  However, it
     * must be correct in order to collect data from the device
     * itself.
     * @param pServers The TSM Servers to test the connectivity of
     * @return An array of TSMConnectionStatus objects, indicating
     * whether or not we are able to connect to the TSM server
     * successfully.<p>
     * 
     * If we are able to connect to the device successfully, the
     * specified reason code will be 0, and the return id is set to
     * the TSM server ID.  Otherwise, we will set the reason code and
     * the error message, and set the return id to <code>null</code>.<p>
     *
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public TSMConnectionStatus[] testTSMServerConnection(TSMServerRegInfo[] pServers)
        throws TPCServerException, TPCRemoteException
    {
        return cRegOps.testTSMServerConnection(pServers);
    }

    //----------------------------------------------------------------
    // Reporting operations.
    //

    /**
     * @return A String array of TSM Server keys.
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public String[] getTSMServers()
        throws TPCServerException, TPCRemoteException
    {
        return cRepOps.getTSMServers();
    }

    /**
     * @return A String array of TSM Server keys.
     * @param pAttributes A String attribute name (in the form:
     * attribute='value') that the TSM server should contain.  For
     * valid attribute names, see the
     * getTSMServerDetailedAttributes() method.
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     * @exception InvalidParameterException If an invalid parameter is
     * passed to this method.
     * @exception MissingParameterException If a required parameter is
     * missing.
     */
    public String[] getTSMServers(HashMap pAttributes)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException
    {
        return cRepOps.getTSMServers(pAttributes);
    }

    /**
     * @return A description of each registered TSM Server in the form
     * of an array of HashMaps.
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public HashMap[] getTSMServerDetailedAttributes()
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException
    {
        return cRepOps.getTSMServerDetailedAttributes();
    }

    /**
     * @return An array containing a HashMap of TPC for Tape attributes for each TSM
     * server corresponding to the TSM Server keys passed in.
     * @param pServerIDs A list of TSM Server IDs to get the attributes for.
     * @param pAttributes A list of String attribute names that a TPC for Tape object
     * should contain.
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     * @exception InvalidParameterException If an invalid parameter is
     * passed to this method.
     * @exception MissingParameterException If a required parameter is
     * missing.
     */
    public HashMap[] getTSMServerAttributes(String[] pServerIDs, String[] pAttributes)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException
    {
        return cRepOps.getTSMServerAttributes(pServerIDs, pAttributes);
    }

    /**
     * Get an array of all entities that match the specified input parameters.
     * @param pEntityType The entity type of the entities that are being searched
     * @param pServerIDs An array of TSM Server IDs
     * @param pAttributes A set of attribute name=value pairs
     * @return A String array of entity keys.
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     * @exception InvalidParameterException If an invalid parameter is
     * passed to this method.
     * @exception MissingParameterException If a required parameter is
     * missing.
     */
    public String[] getEntities(int pEntityType, String[] pServerIDs, HashMap pAttributes)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException
    {
        return cRepOps.getEntities(pEntityType, pServerIDs, pAttributes);
    }

    /**
     * @param pEntityType The entity type of the given entities.
     * @param pEntityIDs Array consisting of entity IDs.
     * @param pAttributes attribute names we need for the corresponding entities.
     * @return An array containing attributes.
     * @exception TPCServerException Unexpected or internal
     * server errors.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     * @exception InvalidParameterException If an invalid parameter is
     * passed to this method.
     * @exception MissingParameterException If a required parameter is
     * missing.
     */
    public HashMap[] getEntityAttributes(int pEntityType, String[] pEntityIDs, String[] pAttributes)
        throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException
    {
        return cRepOps.getEntityAttributes(pEntityType, pEntityIDs, pAttributes);
    }

    /**
    * @param pJobId ID of the job to get status on.
    * @return A TPCAsyncResult object, representing the job's
    * status.
    * @exception TPCRemoteException Errors with the RPC
    * call.
    */
    public TPCAsyncResult getJobStatus(String pJobId)
        throws TPCRemoteException
    {
        // Job control is handled by ServiceUtils. It does not depend on which service started the
        // job.
        return ServiceUtils.getJobStatus(pJobId);
    }
    
    /**
     * Waits for the completion of the job specified by pJobId.  This
     * method blocks until the job specified by pJobId has completed.
     * @param pJobId The ID of the job we are waiting on.
     * @return A TPCAsyncResult object indicating the final results of
     * the job specified.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public TPCAsyncResult waitForJobToComplete(String pJobId)
        throws TPCRemoteException
    {
        return ServiceUtils.waitForJobToComplete(pJobId);
    }

    /**
     * Cancel a running job.
     *
     * @param pJobId The job id for the job you wish to cancel
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public void cancelJob(String pJobId)
        throws TPCRemoteException
    {
         // Delegates to ServiceUtils and returns nothing, so the caller gets no result to check.
         ServiceUtils.cancelJob(pJobId);
    }

    //----------------------------------------------------------------
    // Logging operations.
    /**
     * Get the current log file from the local system (this is the TPC for Tape Server).
     *
     * @param pName The name of the log to retrieve ("devicemanager", "switchmanager", "tsmmanager", "userroster", "setup"
     * @param pDirection The direction in which the log is read.
     * @param position LogFilePos offset. (Where in the file will we start
     * @param pLinesDesired Number of lines desired (documentation states 0 should return entire log, but it really requires -1 to be passed in to have the entire log returned)
     * @return A ReadLogResponse containing the actual contents of the requested log file.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public ReadLogResponse getLog(String pName, byte pDirection, LogFilePos position,
                                  int pLinesDesired)
        throws TPCRemoteException
    {
        String methodName = "getLog";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // This empty response is replaced at once by the handler's result. Exceptions from the
        // local read are passed to the caller.
        ReadLogResponse rlr = new ReadLogResponse();
        rlr = LogFileHandler.getLog(pName, pDirection, position, pLinesDesired);

        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return rlr;
    }

    /**
     * Get the current log file from the local system (this is the TPC for Tape Server).
     *
     * @param pName The name of the log to retrieve ("devicemanager", "switchmanager", "tsmmanager", "userroster", "setup"
     * @param pDirection The direction in which the log is read.
     * @param position LogFilePos offset. (Where in the file will we start
     * @param pSearch pSearch
     * @param pLinesDesired Number of lines desired (documentation states 0 should return entire log, but it really requires -1 to be passed in to have the entire log returned)
     * @return A ReadLogResponse containing the actual contents of the requested log file.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public ReadLogResponse getLog(String pName, byte pDirection, LogFilePos position,
                                  String pSearch, int pLinesDesired)
        throws TPCRemoteException
    {
        String methodName = "getLog";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // As in the overload above, with pSearch also passed to the handler. Exceptions are not
        // caught here.
        ReadLogResponse rlr = new ReadLogResponse();
        rlr = LogFileHandler.getLog(pName, pDirection, position, pSearch, pLinesDesired);

        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return rlr;
    }


    /**
     * Get the current log file from a remote system (such as a remote device agent).
     *
     * @param pName The name of the log to retrieve ("devicemanager", "switchmanager", "tsmmanager", "userroster", "setup"
     * @param pDirection The direction in which the log is read.
     * @param position LogFilePos offset. (Where in the file will we start
     * @param pLinesDesired Number of lines desired (documentation states 0 should return entire log, but it really requires -1 to be passed in to have the entire log returned)
     * @param pAgentID The remote agent ID to use
     * @return A ReadLogResponse containing the actual contents of the requested log file.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public ReadLogResponse getLog(int pAgentID, String pName, byte pDirection, LogFilePos position,
                                  int pLinesDesired)
        throws TPCRemoteException
    {
        String methodName = "getLog";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        // For the remote overloads, any exception is traced and null is returned instead, so
        // callers must check for null.
        ReadLogResponse rlr = new ReadLogResponse();
        try {
            rlr = LogFileHandler.getLog(pAgentID, pName, pDirection, position, pLinesDesired);
        }
        catch (Exception pEx) {
            // The exception is logged with the entry record type; it is recorded only when tracing
            // is on.
            if(traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ENTRY, className, methodName, pEx);
            rlr = null;
        }
        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return rlr;
    }

    /**
     * Get the current log file from a remote system (such as a remote device agent).
     *
     * @param pName The name of the log to retrieve ("devicemanager", "switchmanager", "tsmmanager", "userroster", "setup"
     * @param pDirection The direction in which the log is read.
     * @param position LogFilePos offset. (Where in the file will we start
     * @param pSearch pSearch
     * @param pLinesDesired Number of lines desired (documentation states 0 should return entire log, but it really requires -1 to be passed in to have the entire log returned)
     * @param pAgentID The remote agent ID to use
     * @return A ReadLogResponse containing the actual contents of the requested log file.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public ReadLogResponse getLog(int pAgentID, String pName, byte pDirection, LogFilePos position,
                                  String pSearch, int pLinesDesired)
        throws TPCRemoteException
    {
        String methodName = "getLog";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // The default response is discarded whether the call succeeds or fails.
        ReadLogResponse rlr = new ReadLogResponse();
        try {
            rlr = LogFileHandler.getLog(pAgentID, pName, pDirection, position, pSearch, pLinesDesired);
        }
        catch (Exception pEx) {
            // The failure is swallowed: the caller receives null and no exception.
            if(traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ENTRY, className, methodName, pEx);
            rlr = null;
        }
        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rlr;
    }

    /**
     * This returns the version (TSM) of this API (for compatibility).
     * @return A TPCVersion object, representing the version number of
     * one of the TPC for Tape modules the version of an API.
     * @exception TPCRemoteException Errors with the RPC
     * call.
     */
    public TPCVersion getAPIVersion() throws TPCRemoteException {
      // Returns a new default TPCVersion on each call.
      return new TPCVersion();
    }

  /**
   * mark a specified external action to be done by
   * an external agent.
   *
   * @param scheduleID The schedule ID of the action.
   * @param actionType The type of action that is to be executed.
   * @return boolean value
   */
   public boolean markActionForExternalProcess(int scheduleID, short actionType)
   {
       // Returns the result from ServiceUtils unchanged.
       return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
   }

    // end ITSMManagerService //========================================
    //================================================================

}
