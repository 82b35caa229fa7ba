/*
 * An in-process transceiver that lets one thread send a request and block for its answer while
 * another thread handles it, passing responses, second-phase data and job results through
 * synchronized fields with wait and notify. transmitRequest routes the request through
 * Server.serviceMgr with itself as the channel, then waits in getResponse until transmitResponse
 * stores a result. If request data was supplied and that first status is at most 4, it hands the
 * data to receiveData and waits again for the final result. close sets every availability flag and
 * wakes a waiter, so blocked calls stop waiting and fail in checkClosed. For job runs, a
 * job-received response is posted before waiting, and the request data is swapped for a
 * VMJobResults that getJobData returns.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.TStorm.server.svp.JobHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A cheap Transceiver for use with using the server itself as part of the 
 * schedule processing.
 */
public class VMTransceiver extends Transceiver {
   /**
    * Tells if this transceiver is closed.  A transceiver, once closed, is 
    * closed forever.
    */
   private boolean isClosed;
   /**
    * Tells if a result is available.
    */
   private boolean resultAvailable;
   /**
    * Tells if data is available.
    */
   private boolean dataAvailable;
   /**
    * Tells if job data is available.
    */
   private boolean jobDataAvailable;
   /**
    * An object containing data sent for two-phase requests.
    */
   private Object data;
   /**
    * A Response containing the result of the phase that just completed.
    */
   private Response result;

   public void returnTransceiver()
   {  }
   /**
    * Runs the whole exchange while holding this object's monitor. The handler thread cannot enter
    * any synchronized method here until this thread gives up the monitor in wait().
    */
   public synchronized Response transmitRequest(Request request, 
                                                Object requestData)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), 
                           "transmitRequest", "request, requestData");
      // If routing fails, nothing is waited for and the caller gets null.
      if (!Server.serviceMgr.routeRequest(request, this)) {
         Response traceResult = null;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(VMTransceiver.class.getName(), 
                             "transmitRequest", traceResult);
         return null;
      }
      // For type 4 subtype 5 and type 8 subtype 1, a job-received response is posted before any
      // wait. getResponse below then reads that posted response as the phase 0 result.
      if ((request.typeCode == 4 && 
           request.subType == 5)
           ||
          (request.typeCode == 8 && 
           request.subType == 1)
           ||
          (request.typeCode == 8 && 
           request.subType == 1)
           ||
          (request.typeCode == 8 && 
           request.subType == 1))
      {
         if (!sendJobReceivedResponse(request)) {
            Response traceResult = null;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(VMTransceiver.class.getName(), 
                                "transmitRequest", traceResult);
            return null;
         }
      }
      // Phase 0 means a single exchange with no data. Phase 1 means the request carries data for a
      // second phase; the value is used only in log explanations.
      int phase = (requestData == null ? 0 : 1);
      Response response = getResponse(request, phase);
      // A first status of 4 or lower lets the data phase go ahead. For example, status 8, or a
      // null response, returns at once without sending the data.
      if (requestData != null && response != null && response.status <= 4) {
         try {
            // The data is stored and flagged before checkClosed. If the channel is closed, the
            // exception path returns null, and receiveData never gets a normal handoff.
            data = requestData;
            dataAvailable = true;
            checkClosed();
            // Wakes a thread blocked in receiveData. Only one waiter is woken.
            notify();
         } catch (LocalizableException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(VMTransceiver.class.getName(), 
                                     "transmitRequest", e);
            MessageLog.logMessage("SRV0069E",
                                  RequestCode.serviceNames[request.typeCode]);
                                  // service is $1
            e.print();
            logTransmitExplanation(request, 2);
            Response traceResult = null;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(VMTransceiver.class.getName(), 
                                "transmitRequest", traceResult);
            return null;
         }
         // Phase 2 waits for the response the handler sends after it has consumed the data.
         Response traceResult = getResponse(request, 2);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(VMTransceiver.class.getName(), 
                             "transmitRequest", traceResult);
         return traceResult;
      } else {  // only one response given, or an error occurred
         Response traceResult = response;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(VMTransceiver.class.getName(), 
                             "transmitRequest", traceResult);
         return traceResult;
      }
   }

   /**
    * Stores the response for the thread waiting in getResponse. The result and flag are set before
    * checkClosed, so on a closed channel they stay set even though false is returned.
    */
   public synchronized boolean transmitResponse(Request request, 
                                                Response response)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), 
                           "transmitResponse", "request, response");
      // Any nonzero status is logged before the response is checked.
      if (response.status != 0)
         logResponse(request, response);
      try {
         checkResponseToSend(request, response);
         result = response;
         resultAvailable = true;
         checkClosed();
         notify();
      } catch (LocalizableException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(VMTransceiver.class.getName(), 
                                  "transmitResponse", e);
         MessageLog.logMessage("SRV0071E");
         e.print();
         boolean traceResult = false;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(VMTransceiver.class.getName(), 
                             "transmitResponse", traceResult);
         return traceResult;
      }
      boolean traceResult = true;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(VMTransceiver.class.getName(), 
                          "transmitResponse", traceResult);
      return traceResult;
   }

   /**
    * Incoming requests are not supplied through this transceiver. Each call logs SRV0072E and
    * returns null.
    */
   public synchronized Request receiveRequest()
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), 
                           "receiveRequest", "");
      MessageLog.logMessage("SRV0072E");
      Request traceResult = null;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(VMTransceiver.class.getName(), 
                          "receiveRequest", traceResult);
      return null;
   }

   /**
    * Blocks until transmitRequest hands over phase data, or until close sets dataAvailable.
    */
   public synchronized Object receiveData(Request request)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), 
                           "receiveData", "request");
      try {
         checkTwoPhase(request);
         // The loop re-tests the flag after each wakeup. An interrupt is only traced, so waiting
         // continues.
         while (!dataAvailable) {
            try {
               wait();
            } catch (InterruptedException e) {
               if (TraceLogger.enableTrace)
                  TraceLogger.exception(VMTransceiver.class.getName(), 
                                        "receiveData", e);
            }
         }
         // After close, dataAvailable is also true, so this throws, and the catch below clears the
         // data.
         checkClosed();
      } catch (LocalizableException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(VMTransceiver.class.getName(), 
                                  "receiveData", e);
         MessageLog.logMessage("SRV0073E");
         e.print();
         data = null;
      }
      // Taking the data and clearing both fields makes a later call wait for fresh data instead of
      // seeing the same object again.
      Object r = data;
      data = null;
      dataAvailable = false;
      // A null result, whether from close or from null data, is logged with the request's type and
      // subtype.
      if (r == null)
         MessageLog.logMessage("GEN0020I", new Integer(request.typeCode),
                               new Integer(request.subType));
      Object traceResult = r;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(VMTransceiver.class.getName(), 
                          "receiveData", traceResult);
      return r;
   }

   /**
    * Returns true only on the first call. Later calls change nothing and return false.
    */
   public synchronized boolean close()
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), "close", "");
      if (!isClosed) {
         isClosed = true;
         // Setting all three flags lets any waiting loop exit, and checkClosed then reports the
         // closed state.
         resultAvailable = true;
         dataAvailable = true;
         jobDataAvailable = true;
         notify();
         boolean traceResult = true;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(VMTransceiver.class.getName(), 
                             "close", traceResult);
         return traceResult;
      } else {
         boolean traceResult = false;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(VMTransceiver.class.getName(), 
                             "close", traceResult);
         return traceResult;
      }
   }

   /**
    * Wait for the result of a request phase and return it.
    * @param request the request being handled.
    * @param phase the phase being handled.
    */
   private Response getResponse(Request request, int phase)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), 
                           "getResponse", "request, phase");
      // Called only from transmitRequest, so the monitor needed for wait() is already held.
      while (!resultAvailable) {
         try {
            wait();
         } catch (InterruptedException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(VMTransceiver.class.getName(), 
                                     "getResponse", e);
         }
      }
      // Cleared at once so the next phase waits for a new response.
      resultAvailable = false;
      try {
         // A null result follows close or a null response. If the channel is closed, checkClosed
         // throws, the catch leaves the null alone, and null is returned.
         if (result == null) {
            MessageLog.logMessage("SRV0075E",
                                  RequestCode.serviceNames[request.typeCode]);
                                  // service is $1
            logTransmitExplanation(request, phase);
            checkClosed();
            Response traceResult = null;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(VMTransceiver.class.getName(), 
                                "getResponse", traceResult);
            return traceResult;
         }
         if (result.status != 0) {
            MessageLog.logMessage("SRV0074I",
                                  RequestCode.serviceNames[request.typeCode]);
                                  // service is $1
            logReceivedResponse(result);
            logTransmitExplanation(request, phase);
         }
         // Only responses with status 0 to 4 are validated. If validation throws, the catch forces
         // status 12, so the caller sees a failure instead of the original status.
         if (result.status <= 4)
            checkReceivedResponse(request, phase, result);
      } catch (LocalizableException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(VMTransceiver.class.getName(), 
                                  "getResponse", e);
         if (result != null)        //The method checkReceivedResponse() can
            result.status = 12;     //cause an Exception to be caught here.
      }
      // Clearing result stops the phase 2 wait from reusing the phase 1 response.
      Response r = result;
      result = null;
      Response traceResult = r;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(VMTransceiver.class.getName(), 
                          "getResponse", traceResult);
      return r;
   }

   /**
    * Waits until sendJobReceivedResponse has sent its response, or until close. It then expects
    * request.requestData to have been replaced by a VMJobResults.
    */
   public synchronized VMJobResults getJobData(Request request)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), 
                           "getJobData", "request");
      while (!jobDataAvailable) {
         try {
            wait();
         } catch (InterruptedException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(VMTransceiver.class.getName(), 
                                     "getJobData", e);
         }
      }
      VMJobResults jobData = null;
      // A scratch response used only to collect the error message from a failed type check.
      Response response = new Response((short) 0, null);
      if (RequestChecker.isDesiredType(VMJobResults.class, request, response))
         jobData = (VMJobResults) request.requestData;
      else {
         MessageLog.getThreadLog().println(response.getErrorMessage());
         try {
            // Called only so a closed channel gets its message printed. In either case the result
            // is null.
            checkClosed();
         } catch (LocalizableException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(VMTransceiver.class.getName(), 
                                     "getJobData", e);
            e.print();
         }
      }
      VMJobResults traceResult = jobData;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(VMTransceiver.class.getName(), 
                          "getJobData", traceResult);
      return jobData;
   }

   /**
    * Check to see if the transceiver has been closed and throw a 
    * LocalizableException if it has.
    * 
    * @exception LocalizableException if the transceiver is closed.
    */
   private void checkClosed()
   throws LocalizableException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), "checkClosed", "");
      if (isClosed) {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(VMTransceiver.class.getName(), "checkClosed");
         throw new LocalizableException("SRV0070E", null);
              // communication is closed
      }
      if (TraceLogger.enableTrace)
         TraceLogger.exit(VMTransceiver.class.getName(), "checkClosed");
   }

   /**
    * Output an explanation of how a request was transmitted.
    * @param request the request in question.
    * @param phase the phase in question.
    */
   private void logTransmitExplanation(Request request, int phase)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), 
                           "logTransmitExplanation", "request, phase");
      if (phase == 0)
         MessageLog.logMessage("GEN0016I", new Integer(request.typeCode),
                               new Integer(request.subType));
      else
         MessageLog.logMessage("GEN0017I", new Integer(request.typeCode),
                               new Integer(request.subType),
                               new Integer(phase));
      if (TraceLogger.enableTrace)
         TraceLogger.exit(VMTransceiver.class.getName(), 
                          "logTransmitExplanation");
   }

   /**
    * Posts the phase 0 response for a job-run request and returns whether it was sent.
    */
   private boolean sendJobReceivedResponse(Request request)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(VMTransceiver.class.getName(), 
                           "sendJobReceivedResponse", "request");
      Response response = Response.getResponse((short) 0, null);
      // When the data is not a JobRun, the response that the failed type check filled in is sent
      // as the result.
      if (!RequestChecker.isDesiredType(JobRun.class, request, response)) {
         boolean traceResult = transmitResponse(request, response);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(VMTransceiver.class.getName(), 
                             "sendJobReceivedResponse", traceResult);
         return traceResult;
      }
      JobRun jobRun = (JobRun) request.requestData;
      VMJobResults jobResults = new VMJobResults(jobRun, true);
      // getJobData is released only if the send succeeded. transmitResponse stores this same
      // response object, and the waiter cannot run before the monitor is released, so the log data
      // attached below still reaches the waiting thread.
      jobDataAvailable = transmitResponse(request, response);
      if (jobDataAvailable) {
         if (JobHndlr.jobNeedsLogFile(jobRun)) {
            response.responseData = jobResults.createJobLog();
            // job is placed on job queue
            jobResults.logMessage("STS0306I", null);
            jobResults.closeJobLog();
         }
         // Replaces the JobRun with its VMJobResults so the type check in getJobData succeeds.
         request.requestData = jobResults;
         JobHndlr.addToJobTable(jobRun);
      }
      boolean traceResult = jobDataAvailable;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(VMTransceiver.class.getName(), 
                          "sendJobReceivedResponse", traceResult);
      return traceResult;
   }
}
