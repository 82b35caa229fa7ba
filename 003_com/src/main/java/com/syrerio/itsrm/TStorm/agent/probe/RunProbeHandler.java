/*
 * Handles an agent request that carries a probe definition. It first checks that the request data
 * is a ProbeDefResp, then checks authorization on the connection. If both pass, it hands an Execer
 * to Agent.breadLine; when the Execer is executed, it runs the probe through ExecProbe.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.AgentRequestHandler;
import com.syrerio.itsrm.agent.svp.Assignable;
import com.syrerio.itsrm.agent.svp.AuthChecker;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.net.Socket;

public class RunProbeHandler implements AgentRequestHandler {
   
   /**
    * Wraps one probe definition so it can be assigned to the agent's work line and run later;
    * execute builds an ExecProbe from the stored definition and calls its main.
    */
   private static class Execer implements Assignable {
      
      private ProbeDefResp probeDef;
      
      public Execer(ProbeDefResp pProbeDef) {
         probeDef = pProbeDef;
      }
      
      public void execute() {
         Executable job = new ExecProbe(probeDef);
         job.main();
      }
   }

   public void handle(Request request, Response response, Socket connection) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RunProbeHandler.class.getName(), "handle", "request, response, connection");
      // Stops here when the request data is not a ProbeDefResp, so authorization is never checked
      // and nothing is cast.
      if (!RequestChecker.isDesiredType(ProbeDefResp.class, request, response)) {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(RunProbeHandler.class.getName(), "handle");
         return;
      }
      // If authorization fails, nothing is queued, but the trace exit below still runs.
      if (AuthChecker.check(request, response, connection)) {
         ProbeDefResp probeDef = (ProbeDefResp)request.requestData;
         Agent.breadLine.assign(new Execer(probeDef));
      }
      if (TraceLogger.enableTrace)
         TraceLogger.exit(RunProbeHandler.class.getName(), "handle");
   }
}
