/*
 * Answers a state-change request by first sending the response and then asking the agent
 * environment to start a shutdown. Because the response is sent inside handleShutdown, it returns
 * true to tell the caller not to send it again. It returns false only when the request data is not
 * a StateChangeReq.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.StateChangeReq;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

/**
* Handles generic shutdown request.
*/
public class ShutdownHandler implements ShutdownRequestHandler {
   private Class stateChangeClass;

   public ShutdownHandler() {
      StateChangeReq req = new StateChangeReq();

      // The class object comes from a throwaway instance and is only used for the type check in
      // handleShutdown.
      stateChangeClass = req.getClass();
   }

   /**
    * All of this handler's work is done in handleShutdown, and handle leaves the response
    * untouched.
    */
   public void handle(Request request, Response response, Socket connection) {}

   public boolean handleShutdown(Request request, Response response,
         Transceiver transceiver, Socket connection) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(
               ShutdownHandler.class.getName(),
               "handleShutdown",
               "request, response, transceiver, connection");
      if (!RequestChecker.isDesiredType(stateChangeClass, request, response)) {
         boolean traceResult = false;

         if (TraceLogger.enableTrace)
            TraceLogger.exit(ShutdownHandler.class.getName(), "handleShutdown", traceResult);
         return traceResult;
      }
      StateChangeReq requestData
            = (StateChangeReq) request.requestData;
      byte mode = requestData.newState;
      byte targetState;
      // Mode 1 maps to target state 2 and every other mode maps to 3; for example, mode 2 gives 3.
      if (mode == 1) targetState
               = 2;
      else targetState = 3;
      response.status = 0;
      // The acknowledgement goes out before initiateShutdown, which may stop the agent service at
      // once.
      transceiver.transmitResponse(request, response);
      // The mode indexes Constants.shutdownType directly, and a null entry skips localization and
      // is logged as it stands.
      String shutdownType = Constants.shutdownType[mode];

      if (shutdownType != null)
         shutdownType = MessageLog.getMessageNoID(shutdownType);
      MessageLog.logMessage("AGT0059I", shutdownType);
      Agent.agentEnvironment.initiateShutdown(mode, targetState);
      boolean traceResult = true;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(ShutdownHandler.class.getName(), "handleShutdown", traceResult);
      return traceResult;

   }

}
// End of class ShutdownHandler
