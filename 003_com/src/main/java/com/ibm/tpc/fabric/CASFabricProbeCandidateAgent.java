/*
 * A fabric probe candidate agent for one CAS, built by CASCandidateFabricProbeAgentsApi with the
 * CAS address as agent id and the version, host id and port passed straight to
 * FabricProbeCandidateAgent. processingForNotRunAgent handles an agent that did not run. It puts
 * the agent's identity and a scanner kind taken from its scan id into a table and passes that to
 * the Router as a ProcessMissingInbandAgent request for the given discovery request.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.Discover;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;

/*
 * This class maintains the fabric discoveryagent information
 */
public class CASFabricProbeCandidateAgent extends FabricProbeCandidateAgent {

    static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
    static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";
    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;

    /**
     * Shared by every instance and set up once in the static block below.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    // Input for getting the Current Class name along with package name
    // using Tracelogger interface for currentClass.
    private final static String className = CASFabricProbeCandidateAgent.class
            .getName();

    static {
        // Runs once per class load, so msgLogger has its message file before
        // processingForNotRunAgent can report an error.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

        // set the message file here
        msgLogger.setMessageFile(MSG_FILE);
    }

    /**
     * When built by getSortedCandidateAgents, agentId is the CAS IP address and scanId has the
     * form PI1: followed by that address.
     */
    public CASFabricProbeCandidateAgent(int id, String agentId,
            String scanId, String agentType,
            FabricProbeCapabilityGrid grid, String version,
            String hostId, String agentPort) {
        super(id, agentId, scanId, agentType, grid, version,
                hostId, agentPort);
    }

    public boolean ping() {
        final String methodName = "ping";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        boolean pingResult = true;

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return pingResult;
    }

    /*
     * marks the entities of an agent that did not run as missing
     */
    public void processingForNotRunAgent(String discoverRequestId) {

        final String methodName = "processingForNotRunAgent";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        try {
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className,
                        methodName, "performing not run processing for scanner id  " +
                        getScanId().toString().trim());

            Hashtable parmsHash = new Hashtable();
            // AGENT carries agentId, version and hostId, in that order, as one String array.
            parmsHash.put("AGENT", new String[] { getAgentId(), getVersion(),
                    getHostId() });

            // contains matches the tag anywhere in the scan id, and PI1 is tested first, so an id
            // holding both gets Topology; an id with neither leaves SCANNER out of the table.
            if(getScanId().contains("PI1"))
            {
                parmsHash.put("SCANNER", "Topology");    
            }
            else if(getScanId().contains("PI2"))
            {
                parmsHash.put("SCANNER", "AttributePEOnly");   
            }
            
            // The request id links this missing-agent processing to the discovery run passed in by
            // the caller.
            Router.getRouter().perform(Discover.ProcessMissingInbandAgent,
                    parmsHash, discoverRequestId);

        } catch (Exception e) {
            // Failures are logged and not rethrown, so the caller is not told that the processing
            // failed.
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                    methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className,
                        methodName, "Error marking missing entities for scan id " +
                        getScanId().toString().trim());
                traceLogger.exception(IRecordType.TYPE_ERROR, className,
                        methodName, e);
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    public void endProcessing() {
        final String methodName = "endProcessing";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
}
