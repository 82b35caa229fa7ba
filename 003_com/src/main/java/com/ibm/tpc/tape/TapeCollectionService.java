package com.ibm.tpc.tape;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.discovery.TopLevelDiscoveryProcess;
import com.ibm.tpc.disk.discovery.TopLevelProcess;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.tape.api.ITapeCollectionService;
import com.ibm.tpc.tape.collection.ProbeTapeLibraryProcess;
import com.ibm.tpc.tape.collection.TapeProbeDispatcher;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Hashtable;
import java.util.Properties;

/**
 * The TapeCollectionService implements the interface which defines the tape
 * manager service. Tape Collection Service manages the
 * following resources :
 * <ul>
 * <li>DiscoverTapeLibrary</li>
 * <li>ProbeTapeLibrary</li>
 * </ul>
 */
public class TapeCollectionService implements ITapeCollectionService
{
    /**
     * Constant class name to use in trace messages.
     */
    protected static String className = TapeCollectionService.class.getName();

    /**
     * logger to use for writing msg information.
     */
    protected static ILogger msgLogger = null;

    /**
     * logger to use for writing trace information.
     */
    protected static ILogger traceLogger = null;

    /**
     * Bound once in the constructor; every request method calls through it, so a failed bind there
     * leaves it null for later calls.
     */
    IDiscover cDiscoverProxy;

    /**
     * Loggers are set up once per class load and shared by all instances; the message file must be
     * set before any message is logged.
     */
    static
    {
        msgLogger = LogManagerFactory.getMessageLogger("san.TapeManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.TapeManagerTraceLogger"); 
        msgLogger.setMessageFile("com.ibm.tpc.tape.api.resources.TapeManagerMsgs");
    }

    /**
     * Constructor.
     */
    public TapeCollectionService()
    {
        // Each process is registered with the router under the same string passed to its
        // constructor; the discover calls below refer to these names, so a rename has to change
        // both places.
        Router.getRouter().addProcess("collectDevicesFromCIMOM", new TopLevelDiscoveryProcess("collectDevicesFromCIMOM", false));
        Router.getRouter().addProcess("dispatchDiscoveryProcess", new TopLevelProcess("dispatchDiscoveryProcess", true));
        Router.getRouter().addProcess("collectDataFromTapeLibrary", new TapeProbeDispatcher("collectDataFromTapeLibrary", false));
        // The single-library probe process is registered so that the dispatcher registered above
        // can hand one library to it.
        Router.getRouter().addProcess("collectDataFromSingleTapeLibrary", new ProbeTapeLibraryProcess("collectDataFromSingleTapeLibrary",true));
        cDiscoverProxy = (IDiscover)ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
    }

    /**
     * Starts a discovery job through the DISCOVER service.
     * 
     * @param pCimomIDs
     *            the cimom identifiers to discover.
     * @return the status of the started job.
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCAsyncResult discoverTapeLibraries(String[] pCimomIDs) throws TPCServerException,
            InvalidParameterException, MissingParameterException
    {
        String methodName = "discoverTapeLibraries";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // An empty array is rejected the same way as null, so a discovery job always names at
        // least one CIMOM.
        if (pCimomIDs == null || pCimomIDs.length == 0)
            throw new MissingParameterException(1,new TPCMessage("HWNTM0002E", new String[] { "pCimomIDs" }));

        Hashtable mParams = new Hashtable();
        // Placeholder result that is always replaced by the job status returned below.
        TPCAsyncResult mReturn = new TPCAsyncResult(0, -1);

        // The parameter keys and the "ToplevelALL" type are read by the dispatch process, so their
        // spelling must match what it looks up.
        mParams.put("CIMOMID_PARAM", pCimomIDs);
        mParams.put("Type", "ToplevelALL");
        // Starts the job asynchronously and returns only its identifier; the status read straight
        // afterwards reflects the job's state at that moment, not its result.
        String mJob = cDiscoverProxy.discover("dispatchDiscoveryProcess", mParams);
        mReturn = cDiscoverProxy.getJobStatus(mJob);

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return mReturn;
    }


    /**
     * Starts a probe job for the given tape libraries.
     * 
     * @param pTapeLibIDs
     *            the TapeLibrary identifiers to PROBE.
     * @param pCollectionType
     *            One of the following integers:
     *            <dl>
     *            <dt>2
     *            <dd>Basic: basic collection
     *            <dt>3
     *            <dd>Detail: detail collection
     *            </dl>
     * @return the status of the started job.
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCAsyncResult probeTapeLibraries(String[] pTapeLibIDs, Integer pCollectionType)
            throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        // Unboxing throws NullPointerException when pCollectionType is null, before any validation
        // of the library IDs.
        return (probeTapeLibraries(pTapeLibIDs, pCollectionType.intValue()));
    }

    /**
     * Starts a probe job for the given tape libraries.
     * 
     * @param pTapeLibIDs
     *            the tapelibrary identifiers to PROBE.
     * @param pCollectionType
     *            One of the following integers:
     *            <dl>
     *            <dt>2
     *            <dd>Basic: basic collection
     *            <dt>3
     *            <dd>Detail: detail collection
     *            </dl>
     * @return the status of the started job.
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCAsyncResult probeTapeLibraries(String[] pTapeLibIDs, int pCollectionType)
            throws TPCServerException, InvalidParameterException, MissingParameterException
    {

        String methodName = "probeTapeLibraries";

        if (traceLogger.isLogging())
            traceLogger
                    .entry(IRecordType.TYPE_ENTRY, className, methodName, new Integer(pCollectionType));

        // Null and empty are both reported as a missing parameter, just as in discovery.
        if (pTapeLibIDs == null || pTapeLibIDs.length == 0)
            throw new MissingParameterException(1, new TPCMessage("HWNTM0002E",
                    new String[] { "pTapeLibIDs" }));

        // Only 2 (basic) and 3 (detail) are accepted; any other value, such as 1, fails here
        // before a job is created.
        if (pCollectionType != 2 && pCollectionType != 3)
            throw new InvalidParameterException(1, new TPCMessage("HWNTM0003E",
                    new String[] { "Invalid collection type: "
                            + new Integer(pCollectionType) }));

        TPCAsyncResult mReturn = new TPCAsyncResult(0, -1);
        Properties mParams = new Properties();

        // Properties is used as a plain map here because the values are an array and an Integer,
        // not strings, so its string-only getters would not return them.
        mParams.put("TAPELIBRARY", pTapeLibIDs);
        mParams.put("COLLTYPE", new Integer(pCollectionType));

        // The process name has to match the name registered for TapeProbeDispatcher in the
        // constructor.
        String mJob = cDiscoverProxy.discover("collectDataFromTapeLibrary", mParams);
        mReturn = cDiscoverProxy.getJobStatus(mJob);

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return mReturn;
    }

}
