package com.syrerio.itsrm.server.nativeagent;

import com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData;
import com.syrerio.itsrm.TStorm.server.svp.DiscoveryHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;

/**
 * This class implements NetWare Fabric Discovery
 *
 */
public class NetwareDiscoveryJobRunner extends NativeAgentJobRunner {

    private static String className = NetwareDiscoveryJobRunner.class.getName();

    /**
     * Execute the discovery specific commands against a NetWare machine.
     *
     * <p>
     * Transmit the discovery data file and call the discovery exe with it.
     * </p>
     *
     * @param sraClient The SRAClient instance that will be used to communicate with the target machine
     * @param request The JobRun we are trying to execute
     * @param agentAddress The address of the machine to discover
     *
     * @return Response object including status of call.
     */
    @Override
    Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress) {
        final String methodName = "executeSpecificJobOnSRA";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "sraClient, request, agentAddress");
        }

        // Starts as status 12. That status is returned unchanged when the request holds no JobRun
        // or when createSRADiscoveryData returns null.
        Response response = Response.getResponse((short) 12, null);

        // When the request data is not a JobRun, isDesiredType fills in the response and the
        // method returns it at once.
        if (!RequestChecker.isDesiredType(JobRun.class, request, response)) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName);
            }
            return response;
        }

        final JobRun jobData = (JobRun) request.requestData;
        try {
            // build the DiscoveryData object
            DiscoveryData ddata = new DiscoveryData();
            DiscoveryHndlr dh = new DiscoveryHndlr();
            // This result replaces the freshly built DiscoveryData. If it is null, nothing is sent
            // to the agent.
            ddata = dh.createSRADiscoveryData(jobData, agentAddress.computerID);

            if (ddata != null) {
                // The data file has to be on the agent before doDiscovery runs, because its name
                // is passed on the -discover command.
                final String dataFileForAgent = DomainDiscoveryJobRunner.putDataFileOnSRA(sraClient, agentAddress, jobData, ddata);
                // execute the -discover command
                response = DomainDiscoveryJobRunner.doDiscovery(sraClient, agentAddress, jobData, dataFileForAgent);
            }
        } catch (GeneralException ge) {
            response = Response.getResponse((short) 12, null);
            response.errorMessage = ge.getMessage();
        } catch (Exception e) {
            response = Response.getResponse((short) 12, null);
            response.errorMessage = e.getMessage();
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName);
        }

        return response;

    }

    /**
     * The server does get notified of the job completion for this type of job.
     */
    boolean serverIsNotifiedOfJobCompletion() {
        return true;
    }

}
