package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.req.ProbeNativeAgent;

/**
 * This class implements the multipath probe job
 *
 */
public class PathPlannerJobRunner extends NativeAgentJobRunner {

    private static String className = PathPlannerJobRunner.class.getName();

    /**
     * Execute the multipath commands against a target machine.
     *
     * <p>
     * Call the multipath exe with the appropriate arguments.
     * </p>
     * The output of the executed command is added to the response object as its error message where it failed
     *
     * @param sraClient The SRAClient instance that will be used to communicate with the target machine
     * @param request The request holding the multipath options as a String[]
     * @param agentAddress The address of the machine to run the probe on
     *
     * @return Response object including status of call.
     */
    @Override
    Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, "executeSpecificJobOnSRA", new String[] { "sraClient", "request", "agentAddress" }, new Object[] {
                    sraClient, request, agentAddress });
        }

        // Starts as status 0 so that a later status of 12 can only mean setResponseError flagged
        // the request as the wrong type.
        Response response = Response.getResponse((short) 0, null);

        if (request != null && request.requestData != null) {
            if (!(request.requestData instanceof String[])) {
                Server.setResponseError(response, "GEN0022E", new String[] { "String[]", request.requestData.getClass().getName() });
            }
        } else {
            Server.setResponseError(response, "GEN0022E", new String[] { "String[]", "null" });
        }

        // the request was not of the desired type
        if (response.status == 12) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(this.getClass().getName(), "executeSpecificJobOnSRA", response);
            }
            return response;
        }

        // From here on the default is failure (12), which is what is returned if the planner
        // executable name comes back empty.
        response = Response.getResponse((short) 12, null);

        final String[] multipathOptions = (String[]) request.requestData;

        String plannerCmd = sraClient.getExecutableFileName("PathPlanner");
        // The path is quoted so that it still works as a single argument when it contains spaces.
        plannerCmd = "\"" + plannerCmd + "\"";

        // If the first option is 5 and it is followed by a run number and a schedule run number, the
        // associated probe is started once the multipath run finishes.
        int runNumber = -1;
        int schedRunNumber = -1;
        int len = multipathOptions.length;

        // This throws ArrayIndexOutOfBoundsException when the options array is empty.
        String strMultipathOptions = multipathOptions[0];
        // Example: {"5","17","3"} gives run number 17 and schedule run number 3, and only "5" is
        // sent to the planner. Any other length with "5" first passes every option through and
        // leaves both numbers at -1.
        if (String.valueOf(5).equals(multipathOptions[0]) && len == 3) {
            // This is a multipath run that we should start the associated probe after the run finishes
            runNumber = Integer.parseInt(multipathOptions[1]);
            schedRunNumber = Integer.parseInt(multipathOptions[2]);
            // we don't want to add the runnumber and schedRunNumber to the multipath options for the client
            len = 1;
        }

        for (int i = 1; i < len; i++) {
            strMultipathOptions = strMultipathOptions + ";" + multipathOptions[i];
        }

        // The options are joined with ';' and then quoted so the agent receives them as a single
        // argument. Example: {"1","a","b"} becomes "1;a;b".
        strMultipathOptions = "\"" + strMultipathOptions + "\"";

        if (plannerCmd.length() > 0) {

            // create the arguments for the command
            String multipathArgs = " -multipath " + strMultipathOptions + " -serverName " + Server.getServerName();

            // specify the debug level
            if ((agentAddress.getsDebugLevel() >= 0) && (agentAddress.getsDebugLevel() <= 2)) {
                multipathArgs = multipathArgs + " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
            }

            ExecResult execResult = null;

            try {
                execResult = sraClient.exec(plannerCmd, multipathArgs);

                String stdOut = "";
                if (execResult.byteStdout != null) {
                    stdOut = new String(execResult.byteStdout);
                }
                String stdErr = "";
                if (execResult.byteStderr != null) {
                    stdErr = new String(execResult.byteStderr);
                }

                final short cmdRetValue = execResult.sReturnValue;
                response.status = cmdRetValue;

                switch (cmdRetValue) {
                // failed
                case 2:
                case 3:
                    response = Response.getResponse((short) 12, null);
                    if (stdOut.length() != 0) {
                        response.errorMessage = stdOut;
                    }
                    // Exit codes 2 and 3 are reported as status 107, and the stdout text is used
                    // as the error message.
                    response.status = 107;
                    break;
                // completed
                case 0:
                    response = Response.getResponse(cmdRetValue, null);
                    // This also runs when "5" came without the two run numbers, in which case the
                    // probe is started with -1 for both.
                    if (String.valueOf(5).equals(multipathOptions[0])) {
                        // The probe's status replaces the success status of the multipath run.
                        response.status = startProbeExecution(agentAddress, runNumber, schedRunNumber);
                    }
                    break;
                case 4:
                    response = Response.getResponse(cmdRetValue, null);
                    if (stdErr.length() != 0) {
                        response.errorMessage = stdErr;
                    }
                    break;
                default:
                    response = Response.getResponse(cmdRetValue, null);
                    if (stdErr.length() != 0) {
                        response.errorMessage = stdErr;
                    }
                    break;

                }
                // Failures are written to the trace only, and only when tracing is enabled.
                if ((cmdRetValue != 0) && TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, className, "executeSpecificJobOnSRA",
                                             "Multipath command with options list: " + strMultipathOptions + " failed on host "
                                                     + agentAddress.getHostAddress());
                    if (stdOut.length() != 0) {
                        TraceLogger.traceMessage(3, className, "executeSpecificJobOnSRA",
                                                 "ExecResult.stdOut returned: " + stdOut);
                    }
                    if (stdErr.length() != 0) {
                        TraceLogger.traceMessage(3, className, "executeSpecificJobOnSRA",
                                                 "ExecResult.stdErr returned: " + stdErr);
                    }
                }
            } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, className, "executeSpecificJobOnSRA",
                                             "Multipath execution on " + agentAddress.getHostAddress() + " has failed.");
                    TraceLogger.exception(this.getClass().getName(), "executeSpecificJobOnSRA", e);
                }
                Server.setResponseError(response, e);
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(this.getClass().getName(), "executeSpecificJobOnSRA", response);

        }

        return response;

    }

    /**
     * Start the probe associated with this path planner run once the path planner job finishes
     */
    private short startProbeExecution(AgentManager.AgentAddress agentAddress, int runNumber, int schedRunNumber) {
        Response response = Response.getResponse((short) 0, null);
        final Request request = new Request();
        final ProbeNativeAgent probeNativeAgent = new ProbeNativeAgent();

        // need to create a jobRun with the runNumber and scheduleRunNumber set.
        JobRun probeJobRun = new JobRun();
        // give the probe job run a name
        probeJobRun.jobName = "planner";
        // The request shares this JobRun object, so the fields set on it below are what the probe
        // sees.
        request.requestData = probeJobRun;
        probeJobRun.runNumber = runNumber;
        probeJobRun.schedRunNumber = schedRunNumber;

        response = probeNativeAgent.runProbeOnAgent(request, agentAddress);
        return response.status;
    }

}
