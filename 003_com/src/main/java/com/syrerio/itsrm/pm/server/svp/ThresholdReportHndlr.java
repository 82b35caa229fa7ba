/*
 * Handles a threshold-report request. deviceAPI checks that the request carries a
 * ThresholdReportReq, binds a reporting proxy registered as "PerformanceManagerService" at the
 * request's device-server host and port, and forwards the threshold id, cid, timestamp, metrics
 * and maximum volume count. The result is wrapped in a PerfReport with status 0 and placed on the
 * response. No exception leaves the method: each failure is traced, then either logged under a
 * message stem and key or written to the response through ResponseLibrary. The int result is 0 on
 * every path, so callers must read the outcome from the response, not from the return value.
 */
package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.pm.common.ThresholdReportReq;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

/**
 * This implements the ThresholdReport Service request handler.
 * 
 * DeviceRequest.requestData contains an instance of ThresholdReportReq
 * containing the information needed to call the performance manager service.
 *   
 * The Response.responseData upon exit is a PerfReport structure containing 
 * the data returned by the getThresholdReport call and a status of 0.
 */
public class ThresholdReportHndlr extends DeviceRequestHndlr
{

   /* (non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr#deviceAPI(com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest, com.syrerio.itsrm.request.Response)
    */
   public int deviceAPI(DeviceRequest request, 
                        Response response)
   {
      String methodName = "deviceAPI";
      if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), 
                                                     methodName,
                                                     "request, response");
      // Nothing reassigns retval, so both exit traces and both returns report 0, even when an
      // error was recorded on the response.
      int retval = 0;
      
      // Both tests must pass. Any other payload, including null, goes to the else branch, which
      // reports GEN7001E instead of calling the service.
      if (   (request.requestData != null) 
          && (request.requestData instanceof ThresholdReportReq))
      {
               
         // All four typed catches below share these keys: stem is the primary message id, and
         // specific is passed as the keyed insert when the throwable is logged.
         String stem = "SRV085400E";
         String specific = "SRV085515L";
         try
         { 
            // The proxy is bound on every call and not kept on the handler, so each request
            // resolves the service again from the host and port it carries.
            IPerfReportingService reportProxy = (IPerfReportingService)ServiceRegistry.bind(request.deviceServerHost, 
                                                                                             request.deviceServerPort, 
                                                                                             "PerformanceManagerService", 
                                                                                             IPerfReportingService.class);
            // This cast cannot fail, because the enclosing if already confirmed the payload type.
            ThresholdReportReq req = (ThresholdReportReq)request.requestData;
            PerfReport report = new PerfReport();
            // Status is set before the remote call. If getThresholdReport throws, this report is
            // dropped and responseData is not assigned in this method.
            report.status = 0;
            report.data = reportProxy.getThresholdReport(req.iThresholdId,
                                                         req.cid,
                                                         req.timeStamp,
                                                         req.metrics,
                                                         req.iMaxVols);
            // This line runs only when the remote call returned normally, so a PerfReport in
            // responseData together with response status 0 marks success.
            response.responseData = report;
            response.status = 0;
         }
         catch (TPCRemoteException e) 
         {
            // The four typed catches differ only in the exception type they match; each traces,
            // logs with stack under stem/specific and converts the exception into a response
            // error.
            if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName, e);
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            ResponseLibrary.error(response, e);
         }
         catch (TPCServerException e) 
         { 
            if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName, e);
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            ResponseLibrary.error(response, e);
         }
         catch (com.ibm.tpc.common.api.InvalidParameterException e) 
         {
            if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName, e);
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            ResponseLibrary.error(response, e);
         } 
         catch (MissingParameterException e) 
         {
            if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName, e);
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            ResponseLibrary.error(response, e);
         }
         catch (Throwable t) 
         {
            // This is the catch-all for anything the typed catches missed, including runtime
            // errors from the bind or the cast. Unlike them, it writes nothing to MessageLog and
            // passes the throwable and the specific key to setResponse.
            if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName, t);
            ResponseLibrary.setResponse(response, t, specific);
         }
         if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
                                                       methodName, 
                                                       retval);
         return retval;
      }
      else 
      {
         // o is either null or the class description of the unexpected payload, for example "class
         // java.lang.String" for a String. It becomes the first insert of GEN7001E, and the
         // expected type name is the second.
         Object o = (request.requestData == null) ? 
                    null : request.requestData.getClass().toString();
         if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                               this.getClass().getName(), 
                                                               methodName,
                                                               "The request data was " + o +
                                                               " instead of an instance of ThresholdReportReq.");
         ResponseLibrary.error(response, 
                               new com.syrerio.itsrm.pm.common.InvalidParameterException("GEN7001E", 
                                                                                        1, 
                                                                                        new Object[] {o, "ThresholdReportReq"}));
         if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
                                                       methodName, 
                                                       retval);
         return retval;
      }
   }
}
