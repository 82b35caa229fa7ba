package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 *  ScheduleHandler is called when a server receives the status of a
 *  scheduled job and completes the job in its run.
 *
 */

public class ScheduleHandler implements RequestHandler {

    // Object that completes the runs.
    ScheduleComplete completeRoutine;

     // Object that manages the running runs.
    ScheduleRunning runningRoutine;

    /**
     *  Gets the infrastructure objects needed by the handler.
     */
    public ScheduleHandler()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleHandler.class.getName(),
                "ScheduleHandler", "");

        // Get infrastructure objects.
        completeRoutine = new ScheduleComplete();
        runningRoutine = SchCommon.runningRoutine;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleHandler.class.getName(),
                "ScheduleHandler");
    }

    /**
     *  Handles a request reporting the status of a scheduled job and
     *  completes the job in its run.
     *
     *  @param request
     *        the request
     *  @param transceiver
     *        the transceiver used to read the request data
     *  @return
     *        the response, or null if the request data could not be read
     */

    public Response handle(Request request, Transceiver transceiver)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ScheduleHandler.class.getName(),
            "handle", "request, transceiver");

        // This first response is only the acknowledgement sent back over the socket when sCommType
        // is 0; it is replaced before any work is done.
        Response response = new Response((short) 0, null, (byte)0);

        // While the server is being stopped we should not
        // process any more requests
        if(SchCommon.stopped) {
           // While the scheduler is stopping, reports are rejected with status 24 and nothing is
           // read from the transceiver.
           response.status = 24;
           response.setException(new StorageException("SRV0024E",
                                        null));
        } else if (request.sCommType == 0 &&
                   !transceiver.transmitResponse(request, response)) {
            // A null response tells the caller the acknowledgement could not be sent, and the job
            // data is never read.
            response = null;
        } else {
            // Create a second response object
            response = new Response((short) 0, null);

            if (request.sCommType == 0) {
                // Receive the request from the socket
                request.requestData = (Serializable)transceiver.receiveData(request);
            } else {
                // Received a request from a JSS
                if (transceiver != null) {
                    if (request.requestData == null) {
                        // JSS requests with no payload use the agent's binary wire format. If it
                        // cannot be read, null is returned and no response is sent.
                        request.requestData = readDataForStartedJob(
                            request, transceiver);
                        if (request.requestData == null) {
                            MessageLog.logMessage("JSS0085E",
                                request.machineName);
                            return null;
                        }
                    }
                }
            }

            if (!RequestChecker.isDesiredType(StartedJob.class, request, 
                response)) {
                MessageLog.logMessage("JSS0022E");
            } else {
                // Complete the job.
                StartedJob startedJob = (StartedJob)request.requestData;
                if (startedJob == null) {
                    MessageLog.logMessage("JSS0085E", request.machineName);
                    return null;
                }
                // Nothing to do for a job without a run number
                if (startedJob.runNumber == 0) {
                    return response;
                }
                SchRunNode runPtr;
                // A status 69 report with no finish time does not trigger a restart of an unknown
                // run; getRun is called with false.
                if (startedJob.jobStatus == 69 &&
                    startedJob.finished <= 0) {
                    runPtr = runningRoutine.getRun(startedJob.runNumber, false);
                } else {
                    runPtr = runningRoutine.getRun(startedJob.runNumber);
                    if (runPtr == null) {
                        // A run that is not in memory is queued for restart and then looked up
                        // again, so a job finishing after a server restart can still be completed.
                        SchCommon.buildTask.addRestart(startedJob.runNumber);
                        runPtr = runningRoutine.getRun(startedJob.runNumber);
                    }
                }
                if (runPtr == null) {
                    MessageLog.logMessage("JSS0021E",
                                          Integer.toString(startedJob.runNumber),
                                          Integer.toString(startedJob.exitCode));
                } else {
                    completeRoutine.process(runPtr, startedJob);
                }
            }

        } 

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ScheduleHandler.class.getName(),
                "handle", response);
        return(response);
    }

    /**
     *  Read the status information sent by native and network 
     *  agents when a scheduled job completes.
     *
     *  @param request
     *        the request from the agent
     *  @param transceiver
     *        the socket transceiver the data is read from
     *  @return
     *        A StartedJob object that has the information sent by the agent,
     *        or null if it could not be read.
     */

    public static StartedJob readDataForStartedJob (Request request,
                    Transceiver transceiver)
    {
        if (transceiver == null || request == null) return null;

        // When the agent cannot be identified, it is treated as pre-4.2, so the trailing hints
        // field is not read.
        boolean pre42SRA = true;
        AgentManager.AgentAddress agentAddress = Server.agentMgr.getComputerID(
           request.strGUID, request.strInstallLoc);
        if (agentAddress != null) {
           pre42SRA = !Server.agentMgr.agentVersionAtOrAbove(SoftwareVersion.VERSION_4_2_0, 
              agentAddress.computerID);
        } else {
           // if cannot determine the computerID, log a message
           MessageLog.logMessage("SRV0040E", request.machineName + " (GUID: " + request.strGUID + ")");
        }

        InputStream inputStream =
                ((SocketTransceiver)transceiver).getInputStream();
        StartedJob startedJob = new StartedJob(null);
        if (agentAddress != null) {
           startedJob.sraCID = agentAddress.computerID;
        }
        boolean disconnect = false;
        try {
            byte [] byteBuffer = new byte[1024];

            // The field order is fixed by the agent protocol: status byte, exit code, run number,
            // log name length and bytes, start, finish, and then hints for 4.2 agents.
            startedJob.jobStatus = (byte)inputStream.read();

            startedJob.exitCode =
                            SocketTransceiver.readInt(inputStream);
            startedJob.runNumber =
                          SocketTransceiver.readInt(inputStream);

            // Read the log file name.
            int iDataLength =
                          SocketTransceiver.readInt(inputStream);
            // The log name must be between 1 and 1024 bytes, or the whole report is rejected with
            // null. Reads repeat until the announced length has arrived or the stream ends.
            if (iDataLength <= 0 || iDataLength > byteBuffer.length) return null;
            int iDataRead = 0;
            int iChunk;
            while (iDataRead < iDataLength &&
                   (iChunk = inputStream.read(byteBuffer, iDataRead,
                                              iDataLength - iDataRead)) > 0) {
                iDataRead += iChunk;
            }
            if (iDataRead > 0) {
                startedJob.logFileName = new String(byteBuffer, 0, iDataRead);
            }
            startedJob.started =
                          SocketTransceiver.readInt(
                          ((SocketTransceiver)transceiver).getInputStream());
            // This converts from seconds to milliseconds
            startedJob.started *= 1000L;
            startedJob.finished =
                          SocketTransceiver.readInt(
                          ((SocketTransceiver)transceiver).getInputStream());
            startedJob.finished *= 1000L;
            // Agents at 4.2 or above also send hints
            if (pre42SRA == false && agentAddress != null) {
               iDataLength =
                             SocketTransceiver.readInt(inputStream);
               // Here a length of 0 is allowed and means no hints; an out-of-range length rejects
               // the report.
               if (iDataLength < 0 || iDataLength > byteBuffer.length) return null;
               iDataRead = 0;
               while (iDataRead < iDataLength &&
                      (iChunk = inputStream.read(byteBuffer, iDataRead,
                                                 iDataLength - iDataRead)) > 0) {
                   iDataRead += iChunk;
               }
               if (iDataRead > 0) {
                   startedJob.hints = new String(byteBuffer, 0, iDataRead);
               }
            }

        } catch (IOException ioe) {
            System.out.println(ioe);
            MessageLog.logMessage("JSS0084E", ioe);
            return null;
        }
        return startedJob;
    }
}
