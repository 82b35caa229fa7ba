package com.ibm.tpc.tsm;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.tsm.api.ITSMCollectionService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Hashtable;

/**
 * Starts the discovery and probe jobs for TSM servers through the
 * discover service.<p>
 *
 */

public class TSMCollectionService implements ITSMCollectionService
{
    /**
     * Bound once per instance when the object is built; both collection methods send their jobs
     * through this proxy.
     */
    IDiscover cDiscoverProxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
    protected static String className = TSMManagerService.class.getName();
    protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;

    /**
     * Initialize the message and trace loggers.
     */
    static {
        // The loggers are static, so they are set up once when the class loads, before any
        // instance method can trace.
        msgLogger = LogManagerFactory.getMessageLogger(TSMManagerConstants.MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TSMManagerConstants.TRACE_NAME);
        // The message file must be set before any message is logged through msgLogger.
        msgLogger.setMessageFile(TSMManagerConstants.MSG_FILE);
    }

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
        // Used only as the method name in the entry and exit trace records.
        String methodName = "discoverTSMServers";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }


        // Only an empty array is rejected here. A null array passes this check and is put into the
        // parameter table as it stands.
        if (pServerIDs != null && pServerIDs.length == 0)
            throw new MissingParameterException(1,
                                                new TPCMessage(TSMManagerMessages.MISSING_PARAMETER, new String[] {"pServerIDs"}));

        // The discover service reads the server IDs from this table under
        // PARAM_MULTIPLE_TSM_SERVER_IDS.
        Hashtable mParams = new Hashtable();

        // This initial value is always overwritten by the job status below, so it is never
        // returned.
        TPCAsyncResult mReturn = new TPCAsyncResult(0, -1);

        mParams.put(TSMManagerConstants.PARAM_MULTIPLE_TSM_SERVER_IDS, pServerIDs);
        String mJob;

        // Submits the multi-server discovery process, which TSMManagerService registers by this
        // same name with the Router, and returns a job ID.
        mJob = cDiscoverProxy.discover(TSMManagerConstants.DISCOVERMULTITSMPROCESSNAME, mParams);

        // Returns the job's status at submission time rather than waiting for it to finish.
        // Callers poll with getJobStatus or block with waitForJobToComplete.
        mReturn = cDiscoverProxy.getJobStatus(mJob);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return mReturn;
    }

    /**
     * @param pServerIDs - The TSM Server IDs to probe.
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
        // Used only as the method name in the entry and exit trace records.
        String methodName = "probeTSMServers";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }


        // Same rule as discoverTSMServers: an empty array throws, while a null array is passed
        // through.
        if (pServerIDs != null && pServerIDs.length == 0)
            throw new MissingParameterException(1,
                                                new TPCMessage(TSMManagerMessages.MISSING_PARAMETER, new String[] {"pServerIDs"}));

        Hashtable mParams = new Hashtable();

        TPCAsyncResult mReturn = new TPCAsyncResult(0, -1);

        mParams.put(TSMManagerConstants.PARAM_MULTIPLE_TSM_SERVER_IDS, pServerIDs);
        String mJob;

        // Only the process name differs from discoverTSMServers; it picks the multi-server probe
        // dispatcher registered by TSMManagerService.
        mJob = cDiscoverProxy.discover(TSMManagerConstants.PROBEMULTITSMPROCESSNAME, mParams);

        // Returns the job's current status, not its final result.
        mReturn = cDiscoverProxy.getJobStatus(mJob);

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return mReturn;
    }

}
